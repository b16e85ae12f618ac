/*
 * Response model whose single info object holds a usetype string and a usecontent string. Both are
 * read-only.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.io.Serializable;

public class ScreenDataModel extends PublicResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String usetype;
        private String usecontent;

        public String getUsetype() {
            return usetype;
        }

        public String getUsecontent() {
            return usecontent;
        }
    }
}
