/*
 * Response model that adds to PublicResult an info list of entries, each holding a cc id, a name
 * and an image string. Entries have getters only, so they cannot be changed after they are filled
 * in.
 */
package com.garlefen.future.bean;

import com.garlefen.future.app.base.Entity;
import com.garlefen.future.http.PublicResult;

import java.util.List;

public class FashionListBean extends PublicResult {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean extends Entity {

        private String cc_id;
        private String cc_name;
        private String cc_image;

        public String getCc_id() {
            return cc_id;
        }

        public String getCc_name() {
            return cc_name;
        }

        public String getCc_image() {
            return cc_image;
        }
    }
}
