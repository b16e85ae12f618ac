/*
 * Response model whose single info object holds an order's ids, price and product name as strings.
 * All three fields are read-only.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.io.Serializable;

public class OrderBean extends PublicResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String orderids;
        /**
         * The price is a String, so callers must parse it before doing any arithmetic on it.
         */
        private String order_price;
        private String product_name;

        public String getOrderids() {
            return orderids;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getProduct_name() {
            return product_name;
        }
    }
}
