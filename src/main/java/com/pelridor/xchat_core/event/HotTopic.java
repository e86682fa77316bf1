/*
 * A topic entry as listed in TopicList, adding two picture fields to what BaseTopic holds.
 */
package com.pelridor.xchat_core.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class HotTopic extends BaseTopic {
    /**
     * JSON keys topicPic and topicPicAr map to pic and picAr for both fastjson and Gson.
     */
    @JSONField(
            name = "topicPic"
    )
    @SerializedName("topicPic")
    private String pic;
    @JSONField(
            name = "topicPicAr"
    )
    @SerializedName("topicPicAr")
    private String picAr;

    public HotTopic() {
    }

    public String getPic() {
        return this.pic;
    }

    public String getPicAr() {
        return this.picAr;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicAr(String picAr) {
        this.picAr = picAr;
    }
}
