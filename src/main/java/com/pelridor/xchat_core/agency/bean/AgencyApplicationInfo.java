/*
 * Holds one application record as plain fields that are set and read through paired accessors,
 * with no validation or derived values. It implements Serializable, so Java object serialization
 * can write an instance. Every field is a String, int or boolean, and each of these types
 * serializes.
 */
package com.pelridor.xchat_core.agency.bean;

import java.io.Serializable;

public class AgencyApplicationInfo implements Serializable {

    /**
     * Held as a String here, while the labor identifiers beside it are ints.
     */
    private String selnerexNo;
    private int laborId;
    private int laborNo;
    private int laborUserApplicationId;
    private String name;
    /**
     * The field keeps its is prefix but the accessors drop it: isInApplication() reads it and
     * setInApplication writes it. A new object starts as false.
     */
    private boolean isInApplication;

    public String getSelnerexNo() {
        return selnerexNo;
    }

    public int getLaborId() {
        return laborId;
    }

    public int getLaborNo() {
        return laborNo;
    }

    public int getLaborUserApplicationId() {
        return laborUserApplicationId;
    }

    public String getName() {
        return name;
    }

    public boolean isInApplication() {
        return isInApplication;
    }

    public void setSelnerexNo(String selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setInApplication(boolean inApplication) {
        isInApplication = inApplication;
    }

    public void setLaborId(int laborId) {
        this.laborId = laborId;
    }

    public void setLaborNo(int laborNo) {
        this.laborNo = laborNo;
    }

    public void setLaborUserApplicationId(int laborUserApplicationId) {
        this.laborUserApplicationId = laborUserApplicationId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
