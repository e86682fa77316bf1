/*
 * Holds one banner entry with its id, sequence number, name, picture, jump target, jump type and
 * new-user value. Each field has a plain getter and setter, and nothing is checked or derived.
 */
package com.pelridor.xchat_core.banner;

public class BannerInfo {

    private int bannerId;
    private int seqNo;
    private String bannerName;
    private String bannerPic;
    private String skipUri;
    private int skipType;
    /**
     * Kept as an int rather than a boolean, so callers compare it against numeric codes.
     */
    private int isNewUser;

    /**
     * Leaves every int at 0 and every string null until the setters run.
     */
    public BannerInfo() {
        super();
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void setSkipUri(String skipUri) {
        this.skipUri = skipUri;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getBannerId() {
        return bannerId;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getSkipUri() {
        return skipUri;
    }

    public int getSkipType() {
        return skipType;
    }

    public int getIsNewUser() {
        return isNewUser;
    }
}
