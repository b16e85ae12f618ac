/*
 * Models a server response as the PublicResult base plus an info list of product entries. Each
 * InfoBean keeps its fields as strings with plain getters and setters. HairProductsListAdapter
 * reads the image, name, price, spec and content values to fill a row. pp_id and lx_id are carried
 * alongside the displayed fields.
 */
package com.garlefen.future.app.feature.home.my.hariproducts.bean;

import com.garlefen.future.app.base.Entity;
import com.garlefen.future.http.PublicResult;

import java.util.List;

public class HairProductsListBean extends PublicResult {

    /**
     * Stays null until setInfo is called; getInfo returns this same list reference, not a copy.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Each entry extends Entity, so it carries whatever that base type declares besides the fields
     * below.
     */
    public static class InfoBean extends Entity {

        private String jj_id;
        private String jj_image;
        private String jj_name;
        /**
         * Stored as text, so no numeric parsing or rounding happens here; the adapter shows it as
         * given.
         */
        private String jj_price;
        private String jj_gg;
        /**
         * If this is null or empty, the adapter hides the description line for the row.
         */
        private String jj_content;

        /**
         * pp_id and lx_id are not read by the adapter's binding code; they travel with the entry
         * for other callers.
         */
        private String pp_id;
        private String lx_id;


        public String getJj_id() {
            return jj_id;
        }

        public void setJj_id(String jj_id) {
            this.jj_id = jj_id;
        }

        public String getJj_image() {
            return jj_image;
        }

        public void setJj_image(String jj_image) {
            this.jj_image = jj_image;
        }

        public String getJj_name() {
            return jj_name;
        }

        public void setJj_name(String jj_name) {
            this.jj_name = jj_name;
        }

        public String getJj_price() {
            return jj_price;
        }

        public void setJj_price(String jj_price) {
            this.jj_price = jj_price;
        }

        public String getJj_gg() {
            return jj_gg;
        }

        public void setJj_gg(String jj_gg) {
            this.jj_gg = jj_gg;
        }

        public String getJj_content() {
            return jj_content;
        }

        public void setJj_content(String jj_content) {
            this.jj_content = jj_content;
        }

        public String getPp_id() {
            return pp_id;
        }

        public void setPp_id(String pp_id) {
            this.pp_id = pp_id;
        }

        public String getLx_id() {
            return lx_id;
        }

        public void setLx_id(String lx_id) {
            this.lx_id = lx_id;
        }
    }
}
