/*
 * Plain holder for a mac_id and a name; unlike EqListBean.InfoBean it is neither a PublicResult
 * nor Serializable.
 */
package com.garlefen.future.bean;

public class BandingBean {

    private String mac_id;
    private String name;

    public String getMac_id() {
        return mac_id;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
