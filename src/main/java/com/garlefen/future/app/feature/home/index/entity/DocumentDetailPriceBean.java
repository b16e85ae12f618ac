/*
 * A plain holder of six string fields: hr_fg, hr_gj and four variants with an hr_fg_ suffix. Each
 * field is read and written only through its own getter and setter.
 */
package com.garlefen.future.app.feature.home.index.entity;

/**
 * Unlike CategoryEntity and DesignResuleBean, this class does not implement Serializable, so
 * default Java serialization cannot write it.
 */
public class DocumentDetailPriceBean {
    /**
     * Fields start null and stay null until their setter runs.
     */
    private String hr_fg;
    private String hr_gj;
    private String hr_fg_q;
    private String hr_fg_r;
    private String hr_fg_a;
    private String hr_fg_k;

    public String getHr_fg() {
        return hr_fg;
    }

    public void setHr_fg(String hr_fg) {
        this.hr_fg = hr_fg;
    }

    public String getHr_gj() {
        return hr_gj;
    }

    public void setHr_gj(String hr_gj) {
        this.hr_gj = hr_gj;
    }

    public String getHr_fg_q() {
        return hr_fg_q;
    }

    public void setHr_fg_q(String hr_fg_q) {
        this.hr_fg_q = hr_fg_q;
    }

    public String getHr_fg_r() {
        return hr_fg_r;
    }

    public void setHr_fg_r(String hr_fg_r) {
        this.hr_fg_r = hr_fg_r;
    }

    public String getHr_fg_a() {
        return hr_fg_a;
    }

    public void setHr_fg_a(String hr_fg_a) {
        this.hr_fg_a = hr_fg_a;
    }

    public String getHr_fg_k() {
        return hr_fg_k;
    }

    public void setHr_fg_k(String hr_fg_k) {
        this.hr_fg_k = hr_fg_k;
    }
}
