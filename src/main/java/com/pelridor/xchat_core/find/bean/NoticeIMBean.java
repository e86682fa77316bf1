/*
 * Holds one page of notice messages, a pageCount plus a list of DataBean entries, and moves it
 * between Android components as a Parcel. The outer writeToParcel writes pageCount and then the
 * list with writeTypedList, and the Parcel constructor reads them back in that order, rebuilding
 * each entry through DataBean.CREATOR. Each DataBean writes its seventeen fields in a fixed order
 * that its own Parcel constructor replays exactly.
 */
package com.pelridor.xchat_core.find.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoticeIMBean implements Parcelable {

    /**
     * Parceled as a plain int; nothing here ties it to the size of data.
     */
    private int pageCount;
    /**
     * May be null; writeToParcel and the Parcel constructor carry a null list over as null.
     */
    private List<DataBean> data;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One notice entry. Its ids, such as uid, momentId, commentId, fromUid and toUid, are Strings
     * here and go through the parcel unchanged with writeString.
     */
    public static class DataBean implements Parcelable {

        private String brief;
        private String commentId;
        private String commentUid;
        private long createTime;
        private String fromUid;
        private String id;
        /**
         * An int, not a boolean, parceled with writeInt, so any value the sender set survives the
         * round trip as is.
         */
        private int isRead;
        private String momentId;
        private String momentMsgBriefDTO;
        private String momentUid;
        private int msgClass;
        private int status;
        private String toUid;
        private int type;
        private String uid;
        private long updateTime;
        private String formUserAvatar;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (id, uid, momentId, ... formUserAvatar) differs from the field
            // declaration order above. Only the match with DataBean(Parcel) matters, so a new
            // field has to be added at the same position in both places.
            dest.writeString(this.id);
            dest.writeString(this.uid);
            dest.writeString(this.momentId);
            dest.writeString(this.momentUid);
            dest.writeString(this.commentId);
            dest.writeString(this.commentUid);
            dest.writeString(this.fromUid);
            dest.writeString(this.toUid);
            dest.writeInt(this.type);
            dest.writeInt(this.msgClass);
            dest.writeInt(this.isRead);
            dest.writeInt(this.status);
            dest.writeString(this.brief);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
            dest.writeString(this.momentMsgBriefDTO);
            dest.writeString(this.formUserAvatar);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-arg one; without
         * it the only way to build an entry would be from a Parcel.
         */
        public DataBean() {
        }

        /**
         * Reads each field with the type and at the place it was written: eight Strings, four
         * ints, one String, two longs, then two Strings. Reading one of the longs as an int would
         * shift every later field.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.uid = in.readString();
            this.momentId = in.readString();
            this.momentUid = in.readString();
            this.commentId = in.readString();
            this.commentUid = in.readString();
            this.fromUid = in.readString();
            this.toUid = in.readString();
            this.type = in.readInt();
            this.msgClass = in.readInt();
            this.isRead = in.readInt();
            this.status = in.readInt();
            this.brief = in.readString();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.momentMsgBriefDTO = in.readString();
            this.formUserAvatar = in.readString();
        }

        /**
         * Also passed to createTypedArrayList in the outer constructor, which calls
         * createFromParcel once for each list element.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getFormUserAvatar() {
            return formUserAvatar;
        }

        public void setFormUserAvatar(String formUserAvatar) {
            this.formUserAvatar = formUserAvatar;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCommentUid() {
            return commentUid;
        }

        public void setCommentUid(String commentUid) {
            this.commentUid = commentUid;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getFromUid() {
            return fromUid;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getMomentId() {
            return momentId;
        }

        public void setMomentId(String momentId) {
            this.momentId = momentId;
        }

        public String getMomentMsgBriefDTO() {
            return momentMsgBriefDTO;
        }

        public void setMomentMsgBriefDTO(String momentMsgBriefDTO) {
            this.momentMsgBriefDTO = momentMsgBriefDTO;
        }

        public String getMomentUid() {
            return momentUid;
        }

        public void setMomentUid(String momentUid) {
            this.momentUid = momentUid;
        }

        public int getMsgClass() {
            return msgClass;
        }

        public void setMsgClass(int msgClass) {
            this.msgClass = msgClass;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getToUid() {
            return toUid;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageCount);
        // writeTypedList writes the element count and then each DataBean's fields. A null list is
        // written as count -1, which createTypedArrayList turns back into null, and an empty list
        // comes back empty.
        dest.writeTypedList(this.data);
    }

    public NoticeIMBean() {
    }

    protected NoticeIMBean(Parcel in) {
        this.pageCount = in.readInt();
        // Must come after the pageCount read, matching the write order: the int first, then the
        // typed list.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android looks this field up by name to rebuild a NoticeIMBean; createFromParcel runs the
     * protected constructor above.
     */
    public static final Creator<NoticeIMBean> CREATOR = new Creator<NoticeIMBean>() {
        @Override
        public NoticeIMBean createFromParcel(Parcel source) {
            return new NoticeIMBean(source);
        }

        @Override
        public NoticeIMBean[] newArray(int size) {
            return new NoticeIMBean[size];
        }
    };
}
