/*
 * Serializable holder for one channel's name, id and tag, plus two ints for a selected flag and a
 * selection order, exposed only through plain getters and setters. Java serialization writes every
 * one of these fields, including channelTag, which is declared after the accessors.
 */
package com.garlefen.future.app.feature.archivesDetail;

import java.io.Serializable;

public class ArchivesDetailEntity implements Serializable {

    private String channelName;
    private String channelId;
    private int isSelected;
    private int selectedOrder;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public int getSelectedOrder() {
        return selectedOrder;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setSelectedOrder(int selectedOrder) {
        this.selectedOrder = selectedOrder;
    }
    private String channelTag;

    public String getChannelTag() {
        return channelTag;
    }

    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }
}
