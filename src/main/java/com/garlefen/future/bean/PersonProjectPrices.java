/*
 * Pairs a project name with its price, both as text, in a class that extends Entity.
 */
package com.garlefen.future.bean;

import com.garlefen.future.app.base.Entity;

/**
 * 个人中心   项目明细
 *
 */

public class PersonProjectPrices extends Entity {

    private String projectName;
    /**
     * The price is a String, so sorting or totalling needs parsing first; as text, "90" sorts
     * after "100".
     */
    private String projectPrices;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectPrices() {
        return projectPrices;
    }

    public void setProjectPrices(String projectPrices) {
        this.projectPrices = projectPrices;
    }

}
