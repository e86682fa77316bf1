package com.pelridor.xchat_framework.friend;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's black list, as the server sends it.
 */
public class BlackInfo implements Serializable {

    private List<BlackInfoBean> list;

    public List<BlackInfoBean> getList() {
        return list;
    }

    public void setList(List<BlackInfoBean> list) {
        this.list = list;
    }

    /**
     * One blocked user: uid is the owner of the list, blacklistUid the user blocked.
     */
    public static class BlackInfoBean implements Serializable, com.ellevik.ybcomponent.base.adapter.IItemData {
        private long uid;
        private long blacklistUid;
        private String nick;
        private String avatar;

        public long getUid() {
            return uid;
        }

        public long getBlacklistUid() {
            return blacklistUid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
