package com.pelridor.xchat_core.find.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A voice group post opened on its own page, with its comments (playerList).
 */
public class VoiceGroupDetailInfo implements Serializable {

    private long id;
    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private String context;
    private long createDate;
    private Integer topicId;
    private String title;
    private String description;
    private String picUrl;
    private Long roomUid;
    private int likeNum;
    private int playerNum;
    private boolean isLike;
    private boolean fans;
    private int layoutType;
    private List<PictureListInfo> picList;
    private List<PlayerListBean> playerList;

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

    public List<PlayerListBean> getPlayerList() {
        return playerList;
    }

    public void setPlayerList(List<PlayerListBean> playerList) {
        this.playerList = playerList;
    }
    /** A comment on the post; type 2 is a reply to playerNick. */
    public static class PlayerListBean implements Serializable {

        private long id;
        private long uid;
        private String nick;
        private String avatar;
        private String context;
        private long createDate;
        private int likeNum;
        private boolean isLike;
        private int type;
        private String playerNick;
    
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
    
        public int getLikeNum() {
            return likeNum;
        }
    
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }
    
        public boolean isIsLike() {
            return isLike;
        }
    
        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }
    
        public int getType() {
            return type;
        }
    
        public void setType(int type) {
            this.type = type;
        }
    
        public String getPlayerNick() {
            return playerNick;
        }
    
        public void setPlayerNick(String playerNick) {
            this.playerNick = playerNick;
        }
    
    }
}
