/*
 * Holds one tab record as a mutable bean, where each private field is read through a matching
 * getter and written through a matching setter. The setters do no validation, no value is derived
 * from another, and the fields share no state. Until a setter runs, numeric fields read 0, the two
 * booleans read false and the String fields read null, so callers must null-check name,
 * description, pict, tmpstr and children.
 */
package com.pelridor.xchat_core.find.bean;

public class PlayGameTabInfo {
    private long createTime;
    private String description;
    private int id;
    private String name;
    private int seq;
    private boolean status;
    private boolean istop;
    private String tmpstr;
    private String pict;
    /**
     * children is held as one String rather than a collection, so this bean does no splitting or
     * parsing of it.
     */
    private String children;
    private int type;
    private int leftLevel;

    public String getChildren() {
        return children;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getLeftLevel() {
        return leftLevel;
    }

    public String getName() {
        return name;
    }

    public String getPict() {
        return pict;
    }

    public int getSeq() {
        return seq;
    }

    public String getTmpstr() {
        return tmpstr;
    }

    public int getType() {
        return type;
    }

    /**
     * Under JavaBeans naming, isIstop exposes the boolean property istop, paired with setIstop.
     */
    public boolean isIstop() {
        return istop;
    }

    public boolean isStatus() {
        return status;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public void setLeftLevel(int leftLevel) {
        this.leftLevel = leftLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTmpstr(String tmpstr) {
        this.tmpstr = tmpstr;
    }

    public void setType(int type) {
        this.type = type;
    }
}
