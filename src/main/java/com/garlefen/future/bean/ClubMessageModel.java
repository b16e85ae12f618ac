/*
 * Response model whose info field is a single object rather than a list. It holds a club's id,
 * title, shopowner and code image, all as strings.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.io.Serializable;

public class ClubMessageModel extends PublicResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String club_id;
        private String title;
        private String shopowner;
        private String code_image;

        public String getClub_id() {
            return club_id;
        }

        public void setClub_id(String club_id) {
            this.club_id = club_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * shopowner and code_image have getters only, while club_id and title can also be set.
         */
        public String getShopowner() {
            return shopowner;
        }

        public String getCode_image() {
            return code_image;
        }
    }
}
