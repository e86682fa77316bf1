/*
 * Serves as the row model for a multi-type list adapter. MultiItemEntity makes the adapter call
 * getItemType to pick a row layout. itemType is a plain settable field, so whoever builds the list
 * decides each row's kind. Post rows fill the author and post fields; the special rows fill only
 * userInfoList or recommendModuleInfoList and leave the rest at defaults. The class holds no logic
 * beyond getters and setters.
 */
package com.pelridor.xchat_core.find.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A voice group post as the lists show it: author, text, pictures, topic, likes and comment count.
 * itemType tells the list's row kind (a post, or the rows of popular users and recommended
 * modules, which carry userInfoList or recommendModuleInfoList instead).
 */
public class VoiceGroupInfo implements MultiItemEntity, Serializable {

    private long id;
    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private String context;
    private long createDate;
    /**
     * Boxed, so a missing topic stays null instead of 0. getTopicId can return null, and unboxing
     * that into an int throws.
     */
    private Integer topicId;
    private String title;
    private String description;
    private String picUrl;
    /**
     * Boxed like topicId: null means no room is linked. Auto-unboxing a null getRoomUid result
     * throws NullPointerException.
     */
    private Long roomUid;
    private int likeNum;
    private int playerNum;
    /**
     * setIsLike and setLikeNum are independent, so a like toggle must update both.
     */
    private boolean isLike;
    private boolean fans;
    /**
     * Separate from itemType. itemType picks the list row, while layoutType is only stored and
     * returned here.
     */
    private int layoutType;
    private List<PictureListInfo> picList;
    /**
     * Returned by getItemType for the MultiItemEntity adapter. It starts at 0 when not set, so
     * every row without an explicit type gets the layout registered for 0.
     */
    private int itemType;
    private List<RecommendModuleInfo> recommendModuleInfoList;
    /**
     * For a row holding this list to serialize, UserInfo must be Serializable. The same holds for
     * RecommendModuleInfo in its list and PictureListInfo in picList.
     */
    private List<UserInfo> userInfoList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(Long roomUid) {
        this.roomUid = roomUid;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNum = playerNum;
    }

    /**
     * Named isIsLike because the field itself is isLike.
     */
    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public List<PictureListInfo> getPicList() {
        return picList;
    }

    public void setPicList(List<PictureListInfo> picList) {
        this.picList = picList;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<RecommendModuleInfo> getRecommendModuleInfoList() {
        return recommendModuleInfoList;
    }

    public void setRecommendModuleInfoList(List<RecommendModuleInfo> recommendModuleInfoList) {
        this.recommendModuleInfoList = recommendModuleInfoList;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
