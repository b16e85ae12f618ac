/*
 * One selectable option: a type name plus a flag for whether it is chosen. It implements
 * Serializable, so it can go wherever serialized objects are needed.
 */
package com.garlefen.future.bean;

import java.io.Serializable;

public class HairTypeModel implements Serializable {

    private  boolean isSelect;
    private String typeName;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


}
