/*
 * Plain Serializable banner holder: every field has a getter and setter, and there is no logic.
 * The nested RankVO rows are Serializable too, which a banner with a non-null rankVOList needs in
 * order to serialize. ActBannerResp extends this type with viewType.
 */
package com.pelridor.xchat_core.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页 banner
 */
public class BannersBean implements Serializable {

    private int bannerId;
    private String bannerName;
    private String bannerPic;
    private String skipUri; // 跳转地址
    private int skipType; // 跳转类型
    /**
     * uid is a primitive and roomId a String, so an unset uid reads 0 and an unset roomId reads
     * null.
     */
    private long uid;
    private String roomId;
    /**
     * seqNo is only stored here; nothing in this class orders banners by it.
     */
    private int seqNo;
    /**
     * No default list is created, so this stays null until set. Check it before iterating.
     */
    private List<RankVO> rankVOList; // 榜单前几名

    /**
     * banner 上展示的榜单用户
     */
    public static class RankVO implements Serializable {
        /**
         * A static nested class, so a RankVO can be built and serialized without an enclosing
         * banner.
         */
        private String selnerexNo;
        private String avatar;
        private int level;
        private String headWear;

        public String getSelnerexNo() {
            return selnerexNo;
        }

        public void setSelnerexNo(String selnerexNo) {
            this.selnerexNo = selnerexNo;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getHeadWear() {
            return headWear;
        }

        public void setHeadWear(String headWear) {
            this.headWear = headWear;
        }
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getSkipUri() {
        return skipUri;
    }

    public void setSkipUri(String skipUri) {
        this.skipUri = skipUri;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public List<RankVO> getRankVOList() {
        return rankVOList;
    }

    public void setRankVOList(List<RankVO> rankVOList) {
        this.rankVOList = rankVOList;
    }
}
