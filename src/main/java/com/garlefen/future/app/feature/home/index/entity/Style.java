/*
 * Lists the item styles, each with an int value and optionally a bean class and template names,
 * and maps an int or a template name back to a style. Only PRODUCT_SIGNLE has a class and a
 * template name, so the name lookups match only "productSignle" and give INVALID, or -1, for any
 * other name.
 */
package com.garlefen.future.app.feature.home.index.entity;

import android.text.TextUtils;

import java.util.ArrayList;

public enum Style {
    /**
     * 无效
     */
    INVALID(-1),
    FOOTER(2),
    EMPTY(3),
    REFRESH(4),
    PRODUCT_SIGNLE(5, CustomerEntity.class, new String[]{"productSignle"}),
    /*最大值*/
    MAX(6);
    private int styleValue = -1;
    //模板名称
    private ArrayList<String> tplNames = new ArrayList<>();
    //模板对应的JAVABEAN
    private Class clz;

    Style(int value) {
        this.styleValue = value;
    }

    Style(int value, Class clz) {
        this.styleValue = value;
        this.clz = clz;
    }

    Style(int value, Class cls, String[] types) {
        styleValue = value;
        this.clz = cls;

        if (types != null) {
            for (String t : types) {
                tplNames.add(t);
            }
        }

    }

    public Class getClassName() {
        return this.clz;
    }

    public int toIntValue() {
        return styleValue;
    }

    /**
     * Returns 1 for PRODUCT_SIGNLE and 0 for every other constant.
     */
    public int getTypeCount() {
        return this.tplNames.size();
    }

    /**
     * Gives the first template name, or an empty string when there is none.
     */
    public String toTplName() {
        if (tplNames.size() > 0) {
            return tplNames.get(0);
        }
        return "";
    }


    /**
     * Returns null rather than INVALID for zero, for negatives (including INVALID's own -1) and
     * for values no constant has, such as 1. For example, 2 gives FOOTER.
     */
    public static Style valueIntOf(int index) {
        if (index <= 0) {
            return null;
        }

        Style result = null;

        for (Style style : Style.values()) {
            if (style.toIntValue() == index) {
                result = style;
                break;
            }
        }

        return result;
    }

    public static Style tplNameOf(String tplName) {
        if (TextUtils.isEmpty(tplName)) {
            return Style.INVALID;
        }

        for (Style value : Style.values()) {
            // The first constant in declaration order that lists the name wins.
            if (value.tplNames.contains(tplName)) {
                return value;
            }
        }
        return Style.INVALID;
    }

    /**
     * Runs the same search as tplNameOf but returns the int value, so an empty or unknown name
     * gives -1.
     */
    public static int valueOfTplName(String tplName) {
        if (TextUtils.isEmpty(tplName)) {
            return Style.INVALID.toIntValue();
        }

        for (Style value : Style.values()) {
            if (value.tplNames.contains(tplName)) {
                return value.toIntValue();
            }
        }

        return Style.INVALID.toIntValue();
    }


}
