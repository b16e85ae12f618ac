/*
 * Response model whose single info object holds content text and an images string. Only the
 * content can be set; images is read-only.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.io.Serializable;

public class IntroductionMessageModel extends PublicResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String content;
        private String images;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * images is a single String, not a list, so any splitting of it happens elsewhere.
         */
        public String getImages() {
            return images;
        }
    }
}
