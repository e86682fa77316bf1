package com.pelridor.xchat_core.find.bean;

/**
 * Data of a CP page: the inviting and the accepting partner with their signs, the intimacy
 * (closeLevel), the CP type (1 = formal CP, else a one-week CP), the days together / left
 * (create_date), the CP gift level and its animation.
 */
public class CpUserPageVo {

    private CpUserBean inviteUser;
    private CpUserBean recUser;
    private String inviteSign;
    private String recSign;
    private int closeLevel;
    private int cpType;
    private int create_date;
    private int cpGiftLevel;
    private String vggUrl;

    public CpUserBean getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(CpUserBean inviteUser) {
        this.inviteUser = inviteUser;
    }

    public CpUserBean getRecUser() {
        return recUser;
    }

    public void setRecUser(CpUserBean recUser) {
        this.recUser = recUser;
    }

    public String getInviteSign() {
        return inviteSign;
    }

    public void setInviteSign(String inviteSign) {
        this.inviteSign = inviteSign;
    }

    public String getRecSign() {
        return recSign;
    }

    public void setRecSign(String recSign) {
        this.recSign = recSign;
    }

    public int getCloseLevel() {
        return closeLevel;
    }

    public void setCloseLevel(int closeLevel) {
        this.closeLevel = closeLevel;
    }

    public int getCpType() {
        return cpType;
    }

    public void setCpType(int cpType) {
        this.cpType = cpType;
    }

    public int getCreate_date() {
        return create_date;
    }

    public void setCreate_date(int create_date) {
        this.create_date = create_date;
    }

    public int getCpGiftLevel() {
        return cpGiftLevel;
    }

    public void setCpGiftLevel(int cpGiftLevel) {
        this.cpGiftLevel = cpGiftLevel;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }
}
