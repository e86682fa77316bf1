/*
 * One page of user search results: content holds the users found, and each has a uid, a nick, an
 * avatar and the selnerexNo that is shown as the user's id. Both the page and each user are
 * Serializable, so they can be written out whole.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of users found by a search.
 */
public class SearchUserBean implements Serializable {

    /**
     * Null until setContent is called, so callers must check it before looping over it.
     */
    private List<UserBean> content;

    public List<UserBean> getContent() {
        return content;
    }

    public void setContent(List<UserBean> content) {
        this.content = content;
    }
    /** A user found: id, name, picture and the number shown as the user's id. */
    public static class UserBean implements Serializable {

        private long uid;
        private String nick;
        private String avatar;
        /**
         * The number shown to people as the user's id, kept apart from the internal uid.
         */
        private long selnerexNo;
    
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
    
        public long getSelnerexNo() {
            return selnerexNo;
        }
    
        public void setSelnerexNo(long selnerexNo) {
            this.selnerexNo = selnerexNo;
        }
    
    }
}
