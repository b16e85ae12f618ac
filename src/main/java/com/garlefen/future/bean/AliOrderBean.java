/*
 * Response type that adds one string field, info, to the fields PublicResult provides.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

public class AliOrderBean extends PublicResult {

    String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
