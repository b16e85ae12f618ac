/*
 * Holds a list response of devices: info is a List of InfoBean rows. Each row has text fields with
 * the same names as in EquimentDetailBean.InfoBean, but without its rental counters or renew_list.
 * Rows extend Entity, unlike the detail's InfoBean. Getters and setters store and return values
 * unchanged.
 */
package com.garlefen.future.bean;

import com.garlefen.future.app.base.Entity;
import com.garlefen.future.http.PublicResult;

import java.util.List;

public class EquimentListBean extends PublicResult {

    /**
     * Null until set, which is not the same as empty; check it before iterating or sizing the
     * list.
     */
    private List<InfoBean> info;


    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * The sample lists four keys, but the class also carries state, deposit, ok_rent, bud_times,
     * end_times and mac_id; these stay null for rows whose response lacks them.
     */
    public static class InfoBean extends Entity {
        /**
         * e_id : 1
         * e_name : 智能植发仪
         * specifi : 智能曲线立体扫描头发检测浓密查看
         * image : uploads/device/32.png
         */

        private String e_id;
        private String e_name;
        private String specifi;
        /**
         * image holds a relative path in the sample, not a full address.
         */
        private String image;
        private String state;
        private String deposit;
        private String ok_rent;
        private String bud_times;
        private String end_times;

        public String getMac_id() {
            return mac_id;
        }

        public void setMac_id(String mac_id) {
            this.mac_id = mac_id;
        }

        /**
         * mac_id is declared after its getter and setter; Java allows this, and it changes nothing
         * at run time.
         */
        private String mac_id;

        public String getE_id() {
            return e_id;
        }

        public void setE_id(String e_id) {
            this.e_id = e_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getE_name() {
            return e_name;
        }

        public void setE_name(String e_name) {
            this.e_name = e_name;
        }


        public String getBud_times() {
            return bud_times;
        }

        public void setBud_times(String bud_times) {
            this.bud_times = bud_times;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getOk_rent() {
            return ok_rent;
        }

        public void setOk_rent(String ok_rent) {
            this.ok_rent = ok_rent;
        }

        public String getSpecifi() {
            return specifi;
        }

        public void setSpecifi(String specifi) {
            this.specifi = specifi;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getEnd_times() {
            return end_times;
        }

        public void setEnd_times(String end_times) {
            this.end_times = end_times;
        }
    }
}
