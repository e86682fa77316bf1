/*
 * Serializable bean for one emoji category, as returned by the emoji list endpoint and cached
 * through EmojiListInfo: its id, icon, name, sort value and the items in it. EmojiCoreImpl walks
 * faceVos to find an item by face id.
 */
package com.pelridor.xchat_core.emoji;

import androidx.annotation.NonNull;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;
import java.util.List;

@DontProguardClass
public class EmojiInfo implements Serializable {

    /**
     * 表情分类id
     */
    private String faceParentId;
    /**
     * 表情分类icon
     */
    private String icon;

    /**
     * 表情分类名称
     */
    private String faceParentName;

    /**
     * 排序值
     */
    private int seqNo;
    /**
     * 表情信息
     */
    private List<EmojiItem> faceVos;

    public String getFaceParentId() {
        return faceParentId;
    }

    public String getFaceParentName() {
        return faceParentName;
    }

    /**
     * May be null or empty; findEmojiItemByFaceId skips such categories.
     */
    public List<EmojiItem> getFaceVos() {
        return faceVos;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Sort value as received; nothing in this class orders categories by it.
     */
    public int getSeqNo() {
        return seqNo;
    }

    public void setFaceParentId(String faceParentId) {
        this.faceParentId = faceParentId;
    }

    public void setFaceParentName(String faceParentName) {
        this.faceParentName = faceParentName;
    }

    public void setFaceVos(List<EmojiItem> faceVos) {
        this.faceVos = faceVos;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    @NonNull
    @Override
    public String toString() {
        // faceVos is printed through List.toString, which calls each EmojiItem's toString in turn.
        return "EmojiInfo{" +
                "faceParentId='" + faceParentId + '\'' +
                ", icon='" + icon + '\'' +
                ", faceParentName='" + faceParentName + '\'' +
                ", seqNo=" + seqNo +
                ", faceVos=" + faceVos +
                '}';
    }
}
