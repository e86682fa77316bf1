/*
 * Holds one notification about a moment, either a comment or a like, and converts it between a
 * fastjson JSONObject, an IM message attachment and back. Both parse methods first fill the plain
 * fields. Then, when previewInfo is non-empty, they decode that JSON string with GsonUtils into
 * the transient momentMeta. toJsonObject writes the same thirteen keys that parse(JSONObject)
 * reads and leaves momentMeta out, so on a round trip momentMeta is restored by decoding
 * previewInfo again.
 */
package com.pelridor.xchat_core.home.moment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.ellevik.ybcomponent.base.adapter.IItemData;

public class MomentNotificationInfo implements IItemData {

    /**
     * These are the values of type. isComment and isLike compare against them, so any other type
     * value, such as 0 when the key was missing, makes both return false.
     */
    public static final int TYPE_COMMENT = 1;//评论
    public static final int TYPE_LIKE = 2;//点赞

    private String id;//消息唯一id
    private String momentId;//动态id
    private int momentType;
    private int type;//1：评论，2：点赞
    private String momentUid;//动态归属用户
    private String uid;//评论/点赞用户
    private String targetId;
    private long targetTime;//评论消息创建时间
    private String targetUid;
    private String targetAvatar;
    private String targetNick;
    private String targetContent;
    private String previewInfo;//momentTypeMeta对象转Json字符串
    /**
     * Being transient, this field is skipped by Java serialization and by default Gson settings.
     * toJsonObject never writes it either. Both parse methods rebuild it from previewInfo.
     */
    private transient MomentTypeMeta momentMeta;

    /**
     * Never returns null. Each key is copied only when it is present, so absent keys leave their
     * defaults of null or 0. Any exception is printed, and the fields set up to that point are
     * returned. This covers a null jsonObject and a null targetTime, which fails to unbox into the
     * long setter.
     */
    @NonNull
    public static MomentNotificationInfo parse(JSONObject jsonObject) {
        MomentNotificationInfo momentInfo = new MomentNotificationInfo();
        try {
            if (jsonObject.containsKey("id")) {
                momentInfo.setId(jsonObject.getString("id"));
            }
            if (jsonObject.containsKey("momentId")) {
                momentInfo.setMomentId(jsonObject.getString("momentId"));
            }
            if (jsonObject.containsKey("momentType")) {
                // getIntValue yields 0 for a null value, so an explicit null reads the same as a
                // missing key.
                momentInfo.setMomentType(jsonObject.getIntValue("momentType"));
            }
            if (jsonObject.containsKey("type")) {
                momentInfo.setType(jsonObject.getIntValue("type"));
            }
            if (jsonObject.containsKey("momentUid")) {
                momentInfo.setMomentUid(jsonObject.getString("momentUid"));
            }
            if (jsonObject.containsKey("uid")) {
                momentInfo.setUid(jsonObject.getString("uid"));
            }
            if (jsonObject.containsKey("targetId")) {
                momentInfo.setTargetId(jsonObject.getString("targetId"));
            }
            if (jsonObject.containsKey("targetTime")) {
                momentInfo.setTargetTime(jsonObject.getLong("targetTime"));
            }
            if (jsonObject.containsKey("targetUid")) {
                momentInfo.setTargetUid(jsonObject.getString("targetUid"));
            }
            if (jsonObject.containsKey("targetAvatar")) {
                momentInfo.setTargetAvatar(jsonObject.getString("targetAvatar"));
            }
            if (jsonObject.containsKey("targetNick")) {
                momentInfo.setTargetNick(jsonObject.getString("targetNick"));
            }
            if (jsonObject.containsKey("targetContent")) {
                momentInfo.setTargetContent(jsonObject.getString("targetContent"));
            }
            if (jsonObject.containsKey("previewInfo")) {
                momentInfo.setPreviewInfo(jsonObject.getString("previewInfo"));
            }
            // This runs after every key is read, so previewInfo holds its final value. A malformed
            // preview string throws into the catch below, which leaves momentMeta null but keeps
            // all other fields.
            if (!TextUtils.isEmpty(momentInfo.getPreviewInfo())) {
                momentInfo.setMomentMeta(GsonUtils.fromJson(momentInfo.getPreviewInfo()
                        , MomentTypeMeta.class));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return momentInfo;
    }

    /**
     * Returns null when the attachment string is empty, when the decoded wrapper or its data
     * member is null, or when decoding throws. imMessage is dereferenced before the try block, so
     * it must not be null.
     */
    @Nullable
    public static MomentNotificationInfo parse(IMMessage imMessage) {
        String attachStr = imMessage.getAttachStr();
        if (TextUtils.isEmpty(attachStr)) {
            return null;
        }

        try {
            // The attachment is read as a JSON object whose data member holds the notification
            // fields, and Gson maps them by field name.
            MomentNotificationInfoWrapper info =
                    GsonUtils.fromJson(attachStr, MomentNotificationInfoWrapper.class);
            MomentNotificationInfo momentNotificationInfo = info == null ? null : info.data;
            // Gson does not fill the transient momentMeta, so it is built here from previewInfo,
            // just as parse(JSONObject) does.
            if (momentNotificationInfo != null && !TextUtils.isEmpty(momentNotificationInfo.previewInfo)) {
                momentNotificationInfo.setMomentMeta(GsonUtils.fromJson(momentNotificationInfo.previewInfo
                        , MomentTypeMeta.class));
            }

            return momentNotificationInfo;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null only for a null info. Null string fields are still put under their keys.
     * momentMeta is not written because previewInfo already carries it as text.
     */
    @Nullable
    public static JSONObject toJsonObject(MomentNotificationInfo info) {
        if (info == null) {
            return null;
        }

        JSONObject object = new JSONObject();

        object.put("id", info.getId());
        object.put("momentId", info.getMomentId());
        object.put("momentType", info.getMomentType());
        object.put("type", info.getType());
        object.put("momentUid", info.getMomentUid());
        object.put("uid", info.getUid());
        object.put("targetId", info.getTargetId());
        object.put("targetTime", info.getTargetTime());
        object.put("targetUid", info.getTargetUid());
        object.put("targetAvatar", info.getTargetAvatar());
        object.put("targetNick", info.getTargetNick());
        object.put("targetContent", info.getTargetContent());
        object.put("previewInfo", info.getPreviewInfo());

        return object;
    }

    public String getId() {
        return id;
    }

    public String getMomentId() {
        return momentId;
    }

    @Nullable
    public MomentTypeMeta getMomentMeta() {
        return momentMeta;
    }

    public int getMomentType() {
        return momentType;
    }

    public String getMomentUid() {
        return momentUid;
    }

    @Nullable
    public String getPreviewInfo() {
        return previewInfo;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public long getTargetTime() {
        return targetTime;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isComment() {
        return type == TYPE_COMMENT;
    }

    public boolean isLike() {
        return type == TYPE_LIKE;
    }

    /**
     * This is the instance form of toJsonObject. Because this is never null, the result is never
     * null.
     */
    public JSONObject jsonObject() {
        return toJsonObject(this);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setMomentMeta(MomentTypeMeta momentMeta) {
        this.momentMeta = momentMeta;
    }

    public void setMomentType(int momentType) {
        this.momentType = momentType;
    }

    public void setMomentUid(String momentUid) {
        this.momentUid = momentUid;
    }

    public void setPreviewInfo(String previewInfo) {
        this.previewInfo = previewInfo;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetTime(long targetTime) {
        this.targetTime = targetTime;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        return "MomentNotificationInfo{" +
                "id='" + id + '\'' +
                ", momentId='" + momentId + '\'' +
                ", momentType=" + momentType +
                ", type=" + type +
                ", momentUid='" + momentUid + '\'' +
                ", uid='" + uid + '\'' +
                ", targetId='" + targetId + '\'' +
                ", targetTime=" + targetTime +
                ", targetUid='" + targetUid + '\'' +
                ", targetAvatar='" + targetAvatar + '\'' +
                ", targetNick='" + targetNick + '\'' +
                ", targetContent='" + targetContent + '\'' +
                ", previewInfo='" + previewInfo + '\'' +
                '}';
    }
}
