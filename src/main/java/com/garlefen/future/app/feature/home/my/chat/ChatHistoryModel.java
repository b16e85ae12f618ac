/*
 * Response model that adds to PublicResult an info list of chat entries, each holding state, type,
 * image and content strings. InfoBean implements Serializable, so entries can be put into an
 * Intent or a Bundle.
 */
package com.garlefen.future.app.feature.home.my.chat;

import com.garlefen.future.http.PublicResult;

import java.io.Serializable;
import java.util.List;

public class ChatHistoryModel extends PublicResult {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * This class has getters only, so no code shown here can change an entry after it is filled
     * in.
     */
    public static class InfoBean implements Serializable {

        private String sms_state;
        private String sms_types;
        private String sms_image;
        private String sms_content;

        public String getSms_state() {
            return sms_state;
        }

        public String getSms_types() {
            return sms_types;
        }

        public String getSms_image() {
            return sms_image;
        }

        public String getSms_content() {
            return sms_content;
        }
    }
}
