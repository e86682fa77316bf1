/*
 * Holds a room notice payload on top of the medal data of BaseMedalDtoAttachment: an activity
 * type, two replacement texts, a url, and bid, winner and discount strings. packData appends these
 * keys to the parent's JSON. parseData first lets the parent read its part, then reads each key
 * here. Both sides use the same key names, so renaming one breaks the round trip.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class RoomActionNoticeAttachment extends BaseMedalDtoAttachment {
    private String bidGold;
    private String discount;

    public RoomActionNoticeAttachment() {
    }

    public RoomActionNoticeAttachment(int main, int sub) {
        super(main, sub);
    }

    /**
     * Defaults to 0, which parseData also uses when activityType is absent.
     */
    private int activityType = 0;
    private String replaceContent1;
    private String replaceContent2;
    private String url;
    private String winnerGoods;
    private String winnerGold;

    public int getActivityType() {
        return activityType;
    }

    public String getBidGold() {
        return bidGold;
    }

    public String getDiscount() {
        return discount;
    }

    public String getReplaceContent1() {
        return replaceContent1;
    }

    public String getReplaceContent2() {
        return replaceContent2;
    }

    public String getUrl() {
        return url;
    }

    public String getWinnerGold() {
        return winnerGold;
    }

    public String getWinnerGoods() {
        return winnerGoods;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        // The parent's keys are written first, so a key here with the same name replaces the
        // parent's value.
        JSONObject data = super.packData();
        data.put("activityType", this.activityType);
        data.put("replaceContent1", this.replaceContent1);
        data.put("replaceContent2", this.replaceContent2);
        data.put("url", this.url);
        data.put("bidGold", this.bidGold);
        data.put("winnerGoods", this.winnerGoods);
        data.put("winnerGold", this.winnerGold);
        data.put("discount", this.discount);
        return data;
    }

    @Override
    protected void parseData(JSONObject object) {
        super.parseData(object);
        // Each field is read in its own try block, so a value that fails to convert is logged and
        // skipped while the remaining fields are still read. An absent key resets the field to
        // null (or 0), so parsing into a reused instance clears the fields the new JSON lacks.
        try {
            this.url = object.containsKey("url") ? object.getString("url") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String discountValue = null;
        try {
            this.replaceContent1 = object.containsKey("replaceContent1") ? object.getString("replaceContent1") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.replaceContent2 = object.containsKey("replaceContent2") ? object.getString("replaceContent2") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getIntValue converts the stored value to int. If it throws, for example on a text
            // like "abc", the assignment never runs and activityType keeps its previous value,
            // which is 0 on a fresh instance.
            this.activityType = object.containsKey("activityType") ? object.getIntValue("activityType") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.bidGold = object.containsKey("bidGold") ? object.getString("bidGold") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.winnerGoods = object.containsKey("winnerGoods") ? object.getString("winnerGoods") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.winnerGold = object.containsKey("winnerGold") ? object.getString("winnerGold") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // discountValue stays null unless the key is present, which gives the same result as
            // the ternaries above.
            if (object.containsKey("discount")) {
                discountValue = object.getString("discount");
            }
            this.discount = discountValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setBidGold(String bidGold) {
        this.bidGold = bidGold;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setReplaceContent1(String replaceContent1) {
        this.replaceContent1 = replaceContent1;
    }

    public void setReplaceContent2(String replaceContent2) {
        this.replaceContent2 = replaceContent2;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWinnerGold(String winnerGold) {
        this.winnerGold = winnerGold;
    }

    public void setWinnerGoods(String winnerGoods) {
        this.winnerGoods = winnerGoods;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a debug string of the notice fields; the medal data from the parent is not
        // included.
        return "RoomActionNoticeAttachment{" +
                "activityType='" + activityType +
                "'" +
                "replaceContent1='" + replaceContent1 + '\'' +
                ", replaceContent2='" + replaceContent2 + '\'' +
                ", url='" + url + '\'' +
                ", bidGold='" + bidGold + '\'' +
                ", winnerGoods='" + winnerGoods + '\'' +
                ", winnerGold='" + winnerGold + '\'' +
                ", discount='" + discount + '\'' +
                '}';
    }
}
