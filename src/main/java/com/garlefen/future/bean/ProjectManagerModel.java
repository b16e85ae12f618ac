/*
 * Response model that adds to PublicResult an info list of Serializable entries, each with an id,
 * name and price. Every field is a read-only string.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.io.Serializable;
import java.util.List;

public class ProjectManagerModel extends PublicResult {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String cd_id;
        private String cd_name;
        private String cd_price;

        public String getCd_id() {
            return cd_id;
        }

        public String getCd_name() {
            return cd_name;
        }

        public String getCd_price() {
            return cd_price;
        }
    }
}
