/*
 * Carries one entry's author details, text, counters and two lists as a mutable bean whose getters
 * and setters read and write fields directly. The list getters return the stored reference and the
 * list setters keep the caller's reference, so a list changed after setPicList or
 * setIllegalPicList also changes here. Both lists read null until set. toString gathers every
 * field into one line.
 */
package com.pelridor.xchat_core.find.bean;

import java.util.List;

public class PublishVoiceGroupInfo {
    private String avatar;
    private String context;
    private long createDate;
    private int gender;
    private int id;
    private int likeNum;
    private String nick;
    private int playerNum;
    private int status;
    private int uid;
    /**
     * picList holds PictureListInfo objects while illegalPicList holds plain Strings, so the two
     * lists cannot be compared element by element without first mapping one type to the other.
     */
    private List<PictureListInfo> picList;
    private List<String> illegalPicList;

    public String getAvatar() {
        return avatar;
    }

    public String getContext() {
        return context;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public List<String> getIllegalPicList() {
        return illegalPicList;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getNick() {
        return nick;
    }

    public List<PictureListInfo> getPicList() {
        return picList;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIllegalPicList(List<String> illegalPicList) {
        this.illegalPicList = illegalPicList;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPicList(List<PictureListInfo> picList) {
        this.picList = picList;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNum = playerNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * String fields are wrapped in single quotes, and a null one prints as 'null'. The two lists
     * print through List.toString, so each PictureListInfo element appears as its own toString
     * output. An empty list gives picList=[], and an unset one gives picList=null.
     */
    @Override
    public String toString() {
        return "PublishVoiceGroupInfo{" +
                "avatar=\'" + avatar + '\'' +
                ", context=\'" + context + '\'' +
                ", createDate=" + createDate +
                ", gender=" + gender +
                ", id=" + id +
                ", likeNum=" + likeNum +
                ", nick=\'" + nick + '\'' +
                ", playerNum=" + playerNum +
                ", status=" + status +
                ", uid=" + uid +
                ", picList=" + picList +
                ", illegalPicList=" + illegalPicList +
                '}';
    }
}
