/*
 * Holds the response for one device: PublicResult adds the shared fields, info holds one InfoBean,
 * and InfoBean holds renew_list, a list of RenewListBean rows. Every field apart from that list is
 * a String, so amounts such as deposit and price, and counts such as ok_rent_time, stay text until
 * a caller parses them. The sample in the comment below shows ok_rent_time, ok_use_time and
 * use_time_num as JSON numbers while the fields are Strings, so whatever fills these beans must
 * turn those numbers into text. The beans themselves do no conversion or checking.
 */
package com.garlefen.future.bean;

import com.garlefen.future.app.base.Entity;
import com.garlefen.future.http.PublicResult;

import java.util.List;

public class EquimentDetailBean extends PublicResult {


    /**
     * info : {"e_id":"1","e_name":"智能植发仪","state":"派发设备","specifi":"智能曲线立体扫描头发检测浓密查看","deposit":"0.01","image":"Uploads/device/32.png","bud_times":"1","ok_rent":"1","end_times":"2018-09-28 10:00:00","mac_id":"ABCDEFG","ok_rent_time":2880,"ok_use_time":164451,"emp_types":"0","renew_list":[{"price":"0.01","use_time":"20180921-20180921","use_time_num":150231,"use_con":"32","discount":"1"}]}
     * msg : 成功
     * code : 200
     */

    private InfoBean info;

    /**
     * Null until set; callers check it before reading nested fields.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Field names match the sample keys exactly, underscores included.
     */
    public static class InfoBean {
        /**
         * e_id : 1
         * e_name : 智能植发仪
         * state : 派发设备
         * specifi : 智能曲线立体扫描头发检测浓密查看
         * deposit : 0.01
         * image : Uploads/device/32.png
         * bud_times : 1
         * ok_rent : 1
         * end_times : 2018-09-28 10:00:00
         * mac_id : ABCDEFG
         * ok_rent_time : 2880
         * ok_use_time : 164451
         * emp_types : 0
         * renew_list : [{"price":"0.01","use_time":"20180921-20180921","use_time_num":150231,"use_con":"32","discount":"1"}]
         */

        private String e_id;
        private String e_name;
        private String state;
        private String specifi;
        /**
         * deposit holds a decimal amount as text in the sample. Parsing it with BigDecimal keeps
         * 0.01 exact, which a double cannot represent.
         */
        private String deposit;
        private String image;
        private String bud_times;
        private String ok_rent;
        /**
         * end_times holds a date and a time as one text value, in year-month-day
         * hour:minute:second order in the sample.
         */
        private String end_times;
        /**
         * mac_id is opaque text here; nothing in this class checks its format.
         */
        private String mac_id;
        private String ok_rent_time;
        private String ok_use_time;
        private String emp_types;
        /**
         * Stays null unless set, so check it before iterating.
         */
        private List<RenewListBean> renew_list;

        public String getEmp_types() {
            return emp_types;
        }

        public void setEmp_types(String emp_types) {
            this.emp_types = emp_types;
        }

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

        public String getOk_rent_time() {
            return ok_rent_time;
        }

        public void setOk_rent_time(String ok_rent_time) {
            this.ok_rent_time = ok_rent_time;
        }

        public String getOk_use_time() {
            return ok_use_time;
        }

        public void setOk_use_time(String ok_use_time) {
            this.ok_use_time = ok_use_time;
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

        public String getMac_id() {
            return mac_id;
        }

        public void setMac_id(String mac_id) {
            this.mac_id = mac_id;
        }

        /**
         * Returns the stored list itself, not a copy, so edits by a caller change this bean's
         * list.
         */
        public List<RenewListBean> getRenew_list() {
            return renew_list;
        }

        public void setRenew_list(List<RenewListBean> renew_list) {
            this.renew_list = renew_list;
        }

        /**
         * One row of renew_list. Like EquimentListBean.InfoBean it extends Entity, which the outer
         * InfoBean does not.
         */
        public static class RenewListBean extends Entity {

            /**
             * re_price : 0.01
             * pay_id : 20180923145242632vn058j5i0jUVr4
             * price : 0.01
             * use_time : 20180923-20181011
             * use_time_num : 1523951
             * use_con : 0
             * discount : 1
             */

            private String re_price;
            private String pay_id;
            private String price;
            /**
             * use_time holds two eight-digit parts joined by a hyphen in the sample; splitting on
             * the hyphen gives the two parts.
             */
            private String use_time;
            /**
             * use_time_num is a whole number held as text, six or seven digits in the samples,
             * which fits an int once parsed.
             */
            private String use_time_num;
            private String use_con;
            /**
             * discount is text ("1" in both samples). Nothing here applies it to price, so any
             * reduced amount is worked out by the caller.
             */
            private String discount;

            /**
             * re_price and pay_id appear in this row's sample but not in the renew_list of the
             * sample above, so rows filled from such a response keep them null.
             */
            public String getRe_price() {
                return re_price;
            }

            public void setRe_price(String re_price) {
                this.re_price = re_price;
            }

            public String getPay_id() {
                return pay_id;
            }

            public void setPay_id(String pay_id) {
                this.pay_id = pay_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUse_time() {
                return use_time;
            }

            public void setUse_time(String use_time) {
                this.use_time = use_time;
            }

            public String getUse_time_num() {
                return use_time_num;
            }

            public void setUse_time_num(String use_time_num) {
                this.use_time_num = use_time_num;
            }

            public String getUse_con() {
                return use_con;
            }

            public void setUse_con(String use_con) {
                this.use_con = use_con;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }
        }
    }
}
