/*
 * Extends the list row with the comment list, so a detail page reuses every post field and getter
 * of VoiceGroupInfo and adds only playerList. The parent is Serializable, so the comments are
 * serialized with the post. That is why PlayerListBean implements Serializable too; without it,
 * writing a detail with a non-null playerList would fail.
 */
package com.pelridor.xchat_core.find.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A voice group post opened on its own page: the post as the lists show it, with its comments (playerList).
 */
public class VoiceGroupDetailInfo extends VoiceGroupInfo {

    /**
     * No default list is created, so this stays null until set. Check it before iterating.
     */
    private List<PlayerListBean> playerList;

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
        /**
         * The comment text. The field is named context, the same as the post's own text field.
         */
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
    
        /**
         * Named isIsLike because the boolean field itself is called isLike. Renaming either one
         * changes the name that callers use.
         */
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
