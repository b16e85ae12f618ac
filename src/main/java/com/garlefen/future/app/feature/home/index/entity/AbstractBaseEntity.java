/*
 * Holds the state shared by list items: a template name, a span, an index and a type that is set
 * once in the constructor and has no setter. The hooks at the end are defaults that subclasses can
 * override.
 */
package com.garlefen.future.app.feature.home.index.entity;

/**
 * <p/>
 * Description: 控件基类
 */
public abstract  class AbstractBaseEntity {


    public static final String ENTRY = "entry";
    public static final String BANNER = "banner";

    public static final String PRODUCT = "product";

    private String tplName;
    private int span;
    private int mType;
    /**
     * 索引位置
     */
    private int index;
    /**
     * The three span totals are fixed at 2, 1 and 2, and nothing in this class reads them.
     */
    public static final int totalSingleSpan = 2;
    public static final int totalTwoSpan = 1;
    public static final int totalSpan = 2;

    public AbstractBaseEntity(int type) {
        mType = type;
    }

    public String getTplName() {
        return tplName;
    }


    public int getSpan() {
        return span;
    }

    public int getType() {
        return mType;
    }


    public void setTplName(String tplName) {
        this.tplName = tplName;
    }


    public void setSpan(int span) {
        this.span = span;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * By default onVisible and setCountText do nothing, getBaseEntity returns null and getId
     * returns an empty string, unless a subclass overrides them.
     */
    public void onVisible(int pos){

    }

    public void setCountText(String string){

    }
    public IndexBaseEntity getBaseEntity (){
        return null;
    }
    public String getId(){
        return "";
    }

}
