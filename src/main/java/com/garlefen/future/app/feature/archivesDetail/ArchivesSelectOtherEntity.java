/*
 * Pairs an id string with a list of ArchivesSelectXinfoEntity. The list stays null until setP_list
 * is called.
 */
package com.garlefen.future.app.feature.archivesDetail;

import java.util.ArrayList;

public class ArchivesSelectOtherEntity {
    private String p_id;
    private ArrayList<ArchivesSelectXinfoEntity> p_list;


    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public ArrayList<ArchivesSelectXinfoEntity> getP_list() {
        return p_list;
    }

    public void setP_list(ArrayList<ArchivesSelectXinfoEntity> p_list) {
        this.p_list = p_list;
    }
}
