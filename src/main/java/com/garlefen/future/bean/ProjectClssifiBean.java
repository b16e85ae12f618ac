/*
 * Response model that adds to PublicResult an info list of entries that pair an int id with a name
 * string.
 */
package com.garlefen.future.bean;

import com.garlefen.future.app.base.Entity;
import com.garlefen.future.http.PublicResult;

import java.util.List;

public class ProjectClssifiBean extends PublicResult {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * The entries have getters only; cl_id is an int and starts at 0 when the incoming data has no
     * value for it.
     */
    public static class InfoBean extends Entity {

        private int cl_id;
        private String cl_name;

        public int getCl_id() {
            return cl_id;
        }

        public String getCl_name() {
            return cl_name;
        }
    }
}
