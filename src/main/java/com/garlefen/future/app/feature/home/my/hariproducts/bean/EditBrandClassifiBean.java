/*
 * Response model that adds to PublicResult an info list in which each entry pairs one lx id and
 * name with one pp id and name, all as strings.
 */
package com.garlefen.future.app.feature.home.my.hariproducts.bean;

import com.garlefen.future.app.base.Entity;
import com.garlefen.future.http.PublicResult;

import java.util.List;

public class EditBrandClassifiBean extends PublicResult {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Every field has a setter except lx_name, so that name can only come from how the object is
     * first filled in.
     */
    public static class InfoBean extends Entity {

        private String lx_id;
        private String lx_name;
        private String pp_id;
        private String pp_name;

        public String getLx_id() {
            return lx_id;
        }

        public void setLx_id(String lx_id) {
            this.lx_id = lx_id;
        }

        public String getLx_name() {
            return lx_name;
        }

        public String getPp_id() {
            return pp_id;
        }

        public void setPp_id(String pp_id) {
            this.pp_id = pp_id;
        }

        public String getPp_name() {
            return pp_name;
        }

        public void setPp_name(String pp_name) {
            this.pp_name = pp_name;
        }
    }
}
