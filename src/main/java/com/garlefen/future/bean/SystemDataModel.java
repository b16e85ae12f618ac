/*
 * Response model whose single info object gathers many unrelated values. They include identity,
 * club id, several content strings, years, position, wx, prices, times, employee type and count,
 * and an eq state.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.io.Serializable;

public class SystemDataModel extends PublicResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String identity;
        private String club_id;
        private String content1;
        private String content2;
        private String content;
        private String years;
        private String position;
        private String wx;
        private String pgt_pri;
        private String eng_times;
        private String emp_types;
        /**
         * emp_znums is the only int field in the class and starts at 0 when the incoming data has
         * no value for it. All other fields are strings.
         */
        private int emp_znums;
        private String eq_state;

        /**
         * Only some fields have setters: club_id, the three content fields, years, position and
         * emp_types. The rest are read-only once filled in.
         */
        public String getIdentity() {
            return identity;
        }

        public String getClub_id() {
            return club_id;
        }

        public void setClub_id(String club_id) {
            this.club_id = club_id;
        }

        public String getContent1() {
            return content1;
        }

        public void setContent1(String content1) {
            this.content1 = content1;
        }

        public String getContent2() {
            return content2;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getWx() {
            return wx;
        }

        public String getPgt_pri() {
            return pgt_pri;
        }

        public String getEng_times() {
            return eng_times;
        }

        public String getEmp_types() {
            return emp_types;
        }

        public void setEmp_types(String emp_types) {
            this.emp_types = emp_types;
        }

        public int getEmp_znums() {
            return emp_znums;
        }

        public String getEq_state() {
            return eq_state;
        }
    }
}
