/*
 * Serializable bean for one emoji: id, name, category id, picture url, gif url with its flag, svga
 * animation url with its flag, sort value, two level fields, a face type and a usable flag.
 * EmojiCoreImpl matches items by faceId and passes faceGifUrl through
 * DesCipherUtil.decryptWithFixedKey before giving it to room clients, so the value stored here is
 * in encrypted form.
 */
package com.pelridor.xchat_core.emoji;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DontProguardClass
public class EmojiItem implements Serializable {


    /**
     * 表情id
     */
    private String faceId;

    /**
     * 表情名称
     */
    private String faceName;

    /**
     * 表情分类id
     */
    private int faceParentId;

    /**
     * 表情图地址
     */
    private String facePicUrl;

    /**
     * 是否有gif图
     */
    private int hasGifUrl;

    /**
     * 表情gif图地址
     */
    private String faceGifUrl;

    // 排序值
    private int seqNo;

    /**
     * 是否有动画地址
     */
    private int hasSvgaUrl;
    /**
     * 表情动画图地址
     */
    private String svgaUrl;

    private int leftLevel;
    // 贵族等级
    private int leftNobleLevel;

    /**
     * FaceType defines 1 as MIC and 2 as CHAT, but this int is not annotated with FaceType, so any
     * value is accepted.
     */
    private int faceType;

    private boolean ableUse;

    public boolean getAbleUse() {
        return ableUse;
    }

    /**
     * Returns the stored value as is; EmojiCoreImpl decrypts it before it is used.
     */
    public String getFaceGifUrl() {
        return faceGifUrl;
    }

    /**
     * Compared with String.equals in findEmojiItemByFaceId, so a match must be exact, including
     * case.
     */
    public String getFaceId() {
        return faceId;
    }

    public String getFaceName() {
        return faceName;
    }

    /**
     * Held as an int here, whereas EmojiInfo keeps its faceParentId as a String, so comparing the
     * two needs a conversion.
     */
    public int getFaceParentId() {
        return faceParentId;
    }

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public int getFaceType() {
        return faceType;
    }

    /**
     * A flag kept as an int rather than a boolean; this class gives no meaning to its values.
     */
    public int getHasGifUrl() {
        return hasGifUrl;
    }

    public int getHasSvgaUrl() {
        return hasSvgaUrl;
    }

    public int getLeftLevel() {
        return leftLevel;
    }

    public int getLeftNobleLevel() {
        return leftNobleLevel;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setAbleUse(boolean ableUse) {
        this.ableUse = ableUse;
    }

    public void setFaceGifUrl(String faceGifUrl) {
        this.faceGifUrl = faceGifUrl;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public void setFaceParentId(int faceParentId) {
        this.faceParentId = faceParentId;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public void setHasGifUrl(int hasGifUrl) {
        this.hasGifUrl = hasGifUrl;
    }

    public void setHasSvgaUrl(int hasSvgaUrl) {
        this.hasSvgaUrl = hasSvgaUrl;
    }

    public void setLeftLevel(int leftLevel) {
        this.leftLevel = leftLevel;
    }

    public void setLeftNobleLevel(int leftNobleLevel) {
        this.leftNobleLevel = leftNobleLevel;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field, so the gif url appears in its stored form wherever the item is
        // logged.
        return "EmojiItem{" +
                "faceId='" + faceId + '\'' +
                ", faceName='" + faceName + '\'' +
                ", faceParentId=" + faceParentId +
                ", facePicUrl='" + facePicUrl + '\'' +
                ", hasGifUrl=" + hasGifUrl +
                ", faceGifUrl='" + faceGifUrl + '\'' +
                ", seqNo=" + seqNo +
                ", hasSvgaUrl=" + hasSvgaUrl +
                ", svgaUrl='" + svgaUrl + '\'' +
                ", leftLevel=" + leftLevel +
                ", leftNobleLevel=" + leftNobleLevel +
                ", faceType=" + faceType +
                ", ableUse=" + ableUse +
                '}';
    }

    /**
     * Retained only in source: lint checks annotated ints against these values, and nothing of it
     * remains at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FaceType.MIC, FaceType.CHAT})
    public @interface FaceType {
        int MIC = 1;
        int CHAT = 2;
    }
}
