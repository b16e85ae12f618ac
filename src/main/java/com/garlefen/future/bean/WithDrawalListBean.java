/*
 * Response model that adds to PublicResult an info list of entries, each with a name, price, times
 * and state.
 */
package com.garlefen.future.bean;

import com.garlefen.future.app.base.Entity;
import com.garlefen.future.http.PublicResult;

import java.util.List;

public class WithDrawalListBean extends PublicResult {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean extends Entity {

        private String name;
        /**
         * Every entry field is a String with both a getter and a setter, so callers must parse
         * price or state themselves before comparing them.
         */
        private String price;
        private String times;
        private String state;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
