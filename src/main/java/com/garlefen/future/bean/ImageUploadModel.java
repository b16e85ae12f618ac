/*
 * Response model whose single info object holds one image string returned for an upload.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.io.Serializable;

public class ImageUploadModel extends PublicResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
