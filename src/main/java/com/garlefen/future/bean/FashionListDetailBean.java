/*
 * Response model that adds to PublicResult an info list of entries, each holding an id, a name and
 * an image string. Unlike FashionListBean, every field here has a setter, so callers can edit
 * entries after they are loaded.
 */
package com.garlefen.future.bean;

import com.garlefen.future.app.base.Entity;
import com.garlefen.future.http.PublicResult;

import java.util.List;

public class FashionListDetailBean extends PublicResult {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean extends Entity {

        private String c_id;
        private String name;
        private String image;

        public String getC_id() {
            return c_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
