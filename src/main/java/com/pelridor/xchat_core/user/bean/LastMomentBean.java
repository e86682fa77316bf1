/*
 * Holds one moment record as plain fields with getters and setters and no logic, and implements
 * Serializable so whole instances can be written and read by Java serialization. There is no
 * serialVersionUID, so the JVM computes one from the class shape; adding, removing or retyping a
 * field changes that id, and instances serialized before the change then fail to deserialize.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

public class LastMomentBean implements Serializable {

    private String atUsers;
    /**
     * The counters commentNum, giftNum, likeNum and repostNum default to 0 when never set, so a
     * missing value looks the same as a real zero.
     */
    private int commentNum;
    private String content;
    /**
     * createTime and updateTime stay as raw strings, since nothing here parses or compares them.
     */
    private String createTime;
    private int giftNum;
    /**
     * id and uid are strings while repostMomentId and repostMomentUid are ints, so comparing an
     * original with its repost takes a conversion on one side.
     */
    private String id;
    /**
     * lat and lon are longs, so whatever scale the coordinates use is fixed by whoever sets them,
     * not by this class.
     */
    private long lat;
    private int likeNum;
    private long lon;
    /**
     * momentTyp, openState, postType and status are raw int codes that this class neither checks
     * nor maps.
     */
    private int momentTyp;
    private int openState;
    private int postType;
    private int repostMomentId;
    private int repostMomentUid;
    private int repostNum;
    private int status;
    private int topicId;
    private String uid;
    private String updateTime;

    public String getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(String atUsers) {
        this.atUsers = atUsers;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getLat() {
        return lat;
    }

    public void setLat(long lat) {
        this.lat = lat;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public long getLon() {
        return lon;
    }

    public void setLon(long lon) {
        this.lon = lon;
    }

    public int getMomentTyp() {
        return momentTyp;
    }

    public void setMomentTyp(int momentTyp) {
        this.momentTyp = momentTyp;
    }

    public int getOpenState() {
        return openState;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getRepostMomentId() {
        return repostMomentId;
    }

    public void setRepostMomentId(int repostMomentId) {
        this.repostMomentId = repostMomentId;
    }

    public int getRepostMomentUid() {
        return repostMomentUid;
    }

    public void setRepostMomentUid(int repostMomentUid) {
        this.repostMomentUid = repostMomentUid;
    }

    public int getRepostNum() {
        return repostNum;
    }

    public void setRepostNum(int repostNum) {
        this.repostNum = repostNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
