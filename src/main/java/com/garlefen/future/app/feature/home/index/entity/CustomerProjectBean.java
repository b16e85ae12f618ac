package com.garlefen.future.app.feature.home.index.entity;

import java.io.Serializable;

/**
 * 描述：档案项目
 */
public class CustomerProjectBean implements Serializable {
    private String p_id;
    private String p_name;
    private String pp_name;
    private String p_price;

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getPp_name() {
        return pp_name;
    }

    public void setPp_name(String pp_name) {
        this.pp_name = pp_name;
    }

    public String getP_price() {
        return p_price;
    }

    public void setP_price(String p_price) {
        this.p_price = p_price;
    }
}
