/*
 * Response model whose single info object describes a store: logo, name, time, work, phone,
 * address, content, latitude and longitude. Every field is a read-only string.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.io.Serializable;

public class StoreManagerModel extends PublicResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String store_logo;
        private String store_name;
        private String store_time;
        private String store_work;
        private String store_tel;
        private String store_address;
        private String store_content;
        /**
         * Latitude and longitude arrive as strings, so any map code must parse them to numbers
         * first. A missing or malformed value would make that parsing fail.
         */
        private String store_lat;
        private String store_long;

        public String getStore_logo() {
            return store_logo;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_time() {
            return store_time;
        }

        public String getStore_work() {
            return store_work;
        }

        public String getStore_tel() {
            return store_tel;
        }

        public String getStore_address() {
            return store_address;
        }

        public String getStore_content() {
            return store_content;
        }

        public String getStore_lat() {
            return store_lat;
        }

        public String getStore_long() {
            return store_long;
        }
    }
}
