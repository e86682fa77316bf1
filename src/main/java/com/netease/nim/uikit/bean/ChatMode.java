/*
 * Pairs a uid with its private-chat mode code, and tests whether that code lets everyone start a
 * private chat.
 */
package com.netease.nim.uikit.bean;

import android.text.TextUtils;

public class ChatMode {

    public String uid; //标识主键，通常为用户uid
    public String chatMode;

    /**
     * Modes are compared as strings; only CHAT_MODE_ALL counts as open to all.
     */
    static public final String CHAT_MODE_FRIEND = "1";
    static public final String CHAT_MODE_ALL = "0";

    /**
     * Not a friend-only mode, but isAllowAllContact still returns false for it.
     */
    static public final String CHAT_MODE_UNKNOWN = "-1";

    public ChatMode() {
    }

    public ChatMode(String uid, String chatMode) {
        this.uid = uid;
        this.chatMode = chatMode;
    }

    public String getChatMode() {
        return chatMode;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAllowAllContact() {
        return isAllowAllContact(chatMode);
    }

    public void setChatMode(String chatMode) {
        this.chatMode = chatMode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "ChatMode{" +
                "uid='" + uid + '\'' +
                ", chatMode='" + chatMode + '\'' +
                '}';
    }

    /**
     * TextUtils.equals handles null, so a null, "1", "-1" or any other code returns false; only
     * "0" returns true.
     */
    public static boolean isAllowAllContact(String chatMode){
        //0：所有人允许私聊，1：仅好友允许私聊
        return TextUtils.equals(chatMode, CHAT_MODE_ALL);
    }
}
