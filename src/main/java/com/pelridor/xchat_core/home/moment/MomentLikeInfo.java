/*
 * One like on a moment, carrying only the liker's identity and time from BaseCommentUser; an entry
 * can be built locally from a UserInfo.
 */
package com.pelridor.xchat_core.home.moment;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.time.DateTime;

/**
 * 文件描述：动态点赞对象
 *
 */
public class MomentLikeInfo extends BaseCommentUser {
    public MomentLikeInfo() {
        super();
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Copies uid, nick and avatar from the user, with an empty id and the current time as creation
     * time. A null user gives an entry with every field at its default.
     */
    public MomentLikeInfo(UserInfo ui) {
        if (ui == null) return;
        setId("");
        setUid(ui.getUid());
        setNick(ui.getNick());
        setAvatar(ui.getAvatar());
        setCreateTime(DateTime.currentTimeMillis());
    }
}
