/*
 * One item of a moment feed: the moment, its author's UserInfo, whether the viewer follows the
 * author and has liked the moment, and a locally held position. Reading the moment through
 * getMomentInfo parses its media JSON on first access, and getVideoUrl relies on that to pick a
 * playable address.
 */
package com.pelridor.xchat_core.home.moment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;

/**
 * 文件描述：动态列表对象
 *
 */
public class MomentListInfo implements Serializable, IItemData {
    private boolean isFans; //是否已关注 true 已关注
    private boolean isLike; //是否点赞 true 已点赞
    private MomentInfo momentInfo; //动态数据
    private UserInfo userInfo; //用户数据

    /**
     * 本地数据
     */
    private int posByLocal;

    public MomentInfo getMomentInfo() {
        // build() parses only once per MomentInfo until resetBuild is called, so repeated getter
        // calls are cheap; the media meta getters return null until it has run.
        if (momentInfo != null) momentInfo.build();
        return momentInfo;
    }

    public int getPosByLocal() {
        return posByLocal;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }


    @Nullable
    public String getVideoUrl(){
        MomentInfo info = getMomentInfo();
        if(info==null){
            return null;
        }

        MomentTypeMeta videoMeta = info.getVideoMeta();
        if(videoMeta==null){
            return null;
        }

        String url = videoMeta.getUrl();
        return TextUtils.isEmpty(url)?videoMeta.getLocalUrl():url;
    }

    public boolean isFans() {
        return isFans;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setMomentInfo(MomentInfo momentInfo) {
        this.momentInfo = momentInfo;
    }

    public void setPosByLocal(int posByLocal) {
        this.posByLocal = posByLocal;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "MomentListInfo{" +
                "isFans=" + isFans +
                ", isLike=" + isLike +
                ", momentInfo=" + momentInfo +
                ", userInfo=" + userInfo +
                ", posByLocal=" + posByLocal +
                '}';
    }
}
