/*
 * Response model that adds to PublicResult an info list of chat conversation rows. Each row
 * carries ids, a name, an image, an unread count, the latest content and a time, all stored as
 * strings.
 */
package com.garlefen.future.bean;

import com.garlefen.future.app.base.Entity;
import com.garlefen.future.http.PublicResult;

import java.util.List;

public class ChatListModel extends PublicResult {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean extends Entity {

        private String s_id;
        private String u_id;
        private String s_name;
        private String s_image;
        /**
         * The unread count is kept as a String, so callers must parse it before doing any
         * arithmetic on it.
         */
        private String s_unread;
        private String s_content;
        private String s_times;

        public String getS_id() {
            return s_id;
        }

        public String getU_id() {
            return u_id;
        }

        public String getS_name() {
            return s_name;
        }

        public String getS_image() {
            return s_image;
        }

        public String getS_unread() {
            return s_unread;
        }

        public String getS_content() {
            return s_content;
        }

        /**
         * This is the only setter on the row, so the content is the only field that callers can
         * overwrite after the row is filled in.
         */
        public void setS_content(String s_content) {
            this.s_content = s_content;
        }

        public String getS_times() {
            return s_times;
        }
    }
}
