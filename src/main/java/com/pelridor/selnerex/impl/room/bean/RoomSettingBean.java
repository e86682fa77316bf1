/*
 * Holds editable room settings as private fields behind plain getters and setters, and is
 * Serializable and marked with DontProguardClass. Nothing validates values: the three switches are
 * ints rather than booleans, so any int is kept as given. A new instance reads 0 for every int and
 * null for every string.
 */
package com.pelridor.selnerex.impl.room.bean;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class RoomSettingBean implements Serializable {
    //房间背景
    private String mBackPic;
    // 标签编号
    private int mLabelId;
    // 标签
    private String mLabel;
    //房间密码
    private String mPsw;
    //房间名
    private String mName;
    //游戏币开关
    private int mGiftSwitch;
    //密聊开关
    private int mChatSwitch;
    //砸蛋
    private int mEggSwitch;

    public String getBackPic() {
        return mBackPic;
    }


    public int getChatSwitch() {
        return mChatSwitch;
    }

    public int getEggSwitch() {
        return mEggSwitch;
    }

    public int getGiftSwitch() {
        return mGiftSwitch;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getLabelId() {
        return mLabelId;
    }

    public String getName() {
        return mName;
    }

    public String getPsw() {
        return mPsw;
    }

    public void setBackPic(String backPic) {
        mBackPic = backPic;
    }

    public void setChatSwitch(int chatSwitch) {
        mChatSwitch = chatSwitch;
    }

    public void setEggSwitch(int eggSwitch) {
        mEggSwitch = eggSwitch;
    }

    public void setGiftSwitch(int giftSwitch) {
        mGiftSwitch = giftSwitch;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    /**
     * Sets only the id; the label text is set separately by setLabel, and nothing here keeps the
     * two in step.
     */
    public void setLabelId(int labelId) {
        mLabelId = labelId;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPsw(String psw) {
        mPsw = psw;
    }
}
