/*
 * A serializable holder of seven string fields, each with a plain getter and setter. It does no
 * parsing or checks of its own, and every field is null until its setter runs.
 */
package com.garlefen.future.app.feature.home.index.entity;

import java.io.Serializable;

public class DesignResuleBean implements Serializable{

    private String fz_ids;

    private String fz_name;
    /**
     * These values are kept as raw strings. The bean neither converts nor validates them, so any
     * numeric meaning has to be handled by whoever reads them.
     */
    private String qingXin;
    private String rouMei;
    private String keAi;
    private String kuGan;
    private String tiAnGenJu;

    /**
     * The tiAnGenJu accessors come first although the field is declared last. The order has no
     * effect, because default Java serialization matches fields by name.
     */
    public String getTiAnGenJu() {
        return tiAnGenJu;
    }

    public void setTiAnGenJu(String tiAnGenJu) {
        this.tiAnGenJu = tiAnGenJu;
    }

    public String getFz_ids() {
        return fz_ids;
    }

    public void setFz_ids(String fz_ids) {
        this.fz_ids = fz_ids;
    }

    public String getFz_name() {
        return fz_name;
    }

    public void setFz_name(String fz_name) {
        this.fz_name = fz_name;
    }

    public String getQingXin() {
        return qingXin;
    }

    public void setQingXin(String qingXin) {
        this.qingXin = qingXin;
    }

    public String getRouMei() {
        return rouMei;
    }

    public void setRouMei(String rouMei) {
        this.rouMei = rouMei;
    }

    public String getKeAi() {
        return keAi;
    }

    public void setKeAi(String keAi) {
        this.keAi = keAi;
    }

    public String getKuGan() {
        return kuGan;
    }

    public void setKuGan(String kuGan) {
        this.kuGan = kuGan;
    }
}
