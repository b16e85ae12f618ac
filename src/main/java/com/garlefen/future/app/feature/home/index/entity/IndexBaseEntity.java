/*
 * The base for index entities: public, writable fields that mostly default to empty strings, a
 * Style that defaults to INVALID, and an abstract span size that each subclass supplies.
 */
package com.garlefen.future.app.feature.home.index.entity;

/**
 * 描述：基类
 */

public abstract class IndexBaseEntity {

    public String originalTag;
    public String mPreTab = "";
    public String mPreTag = "";
    public String name;
    public String title = "";
    public String id = "";
    public String tag = "";
    public String type = "";

    public Style mStyle = Style.INVALID;
    public String tplName = "";

    public long timestamp;
    public long time;
    public int stype;

    public abstract int getSpanSize();
}
