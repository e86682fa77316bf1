/*
 * Holds one medal entry with its ids, level, names, pictures, descriptions and several int
 * counters, as a Serializable value of the kind BadgeBean keeps in its medals list. Fields are
 * only set and read through plain accessors. No method checks or derives anything, so unset
 * strings stay null and unset numbers stay 0. toString prints every field, in a fixed order that
 * differs from the declaration order.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class BadgeInfo implements Serializable {
    private String arName;
    private String backPic;
    private String bottomPic;
    /**
     * createDate is the only long here. The other numbers, effectiveTime included, are ints
     * limited to roughly plus or minus 2.1 billion.
     */
    private long createDate;
    // 过期时间
    private int effectiveTime;
    /**
     * exp and levelExp are held as strings, not numbers, so they are stored exactly as given with
     * no parsing.
     */
    private String exp;
    private String fontColor;
    private String id;
    /**
     * isOwn is an int rather than a boolean, so it keeps whatever number it is set to instead of
     * only two states.
     */
    private int isOwn;
    private int level;
    private String levelExp;
    private String medalDesc;
    private String medalDescAr;
    private String medalGroupId;
    private String name;
    private String picUrl;
    // 优先级
    private int seqNo;
    private int source;
    // 来源数值
    private int sourceNo;
    private int type;

    public String getArName() {
        return arName;
    }

    public String getBackPic() {
        return backPic;
    }

    public String getBottomPic() {
        return bottomPic;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public String getExp() {
        return exp;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getId() {
        return id;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelExp() {
        return levelExp;
    }

    public String getMedalDesc() {
        return medalDesc;
    }

    public String getMedalDescAr() {
        return medalDescAr;
    }

    public String getMedalGroupId() {
        return medalGroupId;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getSource() {
        return source;
    }

    public int getSourceNo() {
        return sourceNo;
    }

    public int getType() {
        return type;
    }

    public void setArName(String arName) {
        this.arName = arName;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setBottomPic(String bottomPic) {
        this.bottomPic = bottomPic;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelExp(String levelExp) {
        this.levelExp = levelExp;
    }

    public void setMedalDesc(String medalDesc) {
        this.medalDesc = medalDesc;
    }

    public void setMedalDescAr(String medalDescAr) {
        this.medalDescAr = medalDescAr;
    }

    public void setMedalGroupId(String medalGroupId) {
        this.medalGroupId = medalGroupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceNo(int sourceNo) {
        this.sourceNo = sourceNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Never returns null, because concatenation prints null fields as null. Only id, medalGroupId,
     * name and picUrl are wrapped in single quotes. For id "7", level 2 and everything else unset,
     * the output starts BadgeInfo{id='7', medalGroupId='null', level=2, name='null',
     * picUrl='null', type=0 and ends with medalDescAr=null}.
     */
    @NonNull
    @Override
    public String toString() {
        return "BadgeInfo{"
                + "id='"
                + id
                + '\''
                + ", medalGroupId='"
                + medalGroupId
                + '\''
                + ", level="
                + level
                + ", name='"
                + name
                + '\''
                + ", picUrl='"
                + picUrl
                + '\''
                + ", type="
                + type
                + ", source="
                + source
                + ", effectiveTime="
                + effectiveTime
                + ", createDate="
                + createDate
                + ", seqNo="
                + seqNo
                + ", sourceNo="
                + sourceNo
                + ", isOwn="
                + isOwn
                + ", exp="
                + exp
                + ", levelExp="
                + levelExp
                + ", arName="
                + arName
                + ", bottomPic="
                + bottomPic
                + ", backPic="
                + backPic
                + ", fontColor="
                + fontColor
                + ", medalDesc="
                + medalDesc
                + ", medalDescAr="
                + medalDescAr
                + '}';
    }
}
