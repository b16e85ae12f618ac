/*
 * Plain data holder for two string values, is_vip and is_vip_times, read and written through
 * paired getters and setters with no checks or logic; both start as null.
 */
package com.garlefen.future.event.eventbusbean;

public class MemberStateBean {

    private String is_vip;
    private String is_vip_times;

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_vip_times() {
        return is_vip_times;
    }

    public void setIs_vip_times(String is_vip_times) {
        this.is_vip_times = is_vip_times;
    }
}
