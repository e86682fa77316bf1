package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * A country or area a user or room belongs to: its id, English and Arabic names, flag picture and
 * two- and three-letter codes. Passed between screens as the "countryBean" extra.
 */
public class UserAreaBean implements Serializable {

    private int id;
    private String name;
    private String arName;
    private String flag;
    private String twoCode;
    private String threeCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArName() {
        return arName;
    }

    public void setArName(String arName) {
        this.arName = arName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTwoCode() {
        return twoCode;
    }

    public void setTwoCode(String twoCode) {
        this.twoCode = twoCode;
    }

    public String getThreeCode() {
        return threeCode;
    }

    public void setThreeCode(String threeCode) {
        this.threeCode = threeCode;
    }
}
