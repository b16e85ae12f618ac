/*
 * Response model whose single info object holds two groups of fields. One group has share_
 * prefixes for image, title and url; the other has plain image, title and content. A username
 * comes with them.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.io.Serializable;

public class ShareContentBean extends PublicResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String username;
        private String share_image;
        private String share_title;
        private String share_url;
        private String image;
        private String title;
        private String content;

        /**
         * The username, share_image and share_title fields are read-only. The other fields also
         * have setters, so callers can overwrite the url, image, title and content before using
         * them.
         */
        public String getUsername() {
            return username;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
