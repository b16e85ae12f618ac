/*
 * Holds a profit response: PublicResult adds the shared fields, and info holds one InfoBean.
 * profit_num is a BigDecimal and is the only numeric field, while the three t_profit_ fields stay
 * text.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.math.BigDecimal;

/**
 * 我的收益
 *
 */

public class MyProfitBean extends PublicResult {


    /**
     * info : {"profit_num":5000,"t_profit_num":"100","t_profit_con":"是","t_profit_list":"1"}
     * msg : 成功
     * code : 200
     */

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * profit_num : 5000
         * t_profit_num : 100
         * t_profit_con : 是
         * t_profit_list : 1
         */

        private BigDecimal profit_num;
        /**
         * t_profit_num is text ("100" in the sample) and must be parsed before it can be added to
         * profit_num.
         */
        private String t_profit_num;
        private String t_profit_con;
        private String t_profit_list;

        public String getT_profit_list() {
            return t_profit_list;
        }

        public void setT_profit_list(String t_profit_list) {
            this.t_profit_list = t_profit_list;
        }

        public String getT_profit_con() {
            return t_profit_con;
        }

        public void setT_profit_con(String t_profit_con) {
            this.t_profit_con = t_profit_con;
        }

        /**
         * BigDecimal keeps decimal amounts exact, so sums avoid double rounding. Compare values
         * with compareTo, because equals also checks scale: 5000 and 5000.0 are not equal.
         */
        public BigDecimal getProfit_num() {
            return profit_num;
        }

        public void setProfit_num(BigDecimal profit_num) {
            this.profit_num = profit_num;
        }


        public String getT_profit_num() {
            return t_profit_num;
        }

        public void setT_profit_num(String t_profit_num) {
            this.t_profit_num = t_profit_num;
        }
    }
}
