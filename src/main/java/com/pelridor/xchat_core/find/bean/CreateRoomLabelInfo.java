/*
 * Holds one label group offered when a room is created: a name, an int type, a typeEnum string, a
 * selection flag and a list of TagListBean tags, and it can cross Android components as a Parcel.
 * The outer writeToParcel writes name, type, typeEnum and then tagList through writeList, and the
 * protected Parcel constructor reads them back in that same order, handing each tag to
 * TagListBean's own parcel code. titleList, isSelected, isCustomTag and tagIdList are not written,
 * so an instance rebuilt from a Parcel has those lists null and those flags false. TagListBean
 * keeps its own field-by-field Parcel layout and Creator.
 */
package com.pelridor.xchat_core.find.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CreateRoomLabelInfo implements Parcelable {

    /**
     * Reached only through its getter and setter; neither toString nor the parcel code reads it.
     */
    private List<String> titleList;
    private String name;
    private int type;
    private String typeEnum;
    /**
     * Starts false on both constructors, because neither the no-arg constructor nor the Parcel
     * constructor sets it.
     */
    private boolean isSelected;
    private List<TagListBean> tagList;
    private boolean isCustomTag;
    /**
     * A list of boxed Integers that stays null until setTagIdList is called, and it is not carried
     * across a Parcel.
     */
    private List<Integer> tagIdList;

    public List<Integer> getTagIdList() {
        return tagIdList;
    }

    public void setTagIdList(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(String typeEnum) {
        this.typeEnum = typeEnum;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public boolean isCustomTag() {
        return isCustomTag;
    }

    public void setCustomTag(boolean customTag) {
        isCustomTag = customTag;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    /**
     * Leaves every list null and every flag false, so getTagList and the other list getters return
     * null until a setter runs; only the Parcel constructor creates tagList itself.
     */
    public CreateRoomLabelInfo() {
    }

    @Override
    public String toString() {
        // Prints tagList through List.toString, which in turn calls TagListBean.toString on each
        // element, so a long tag list gives a long string.
        return "CreateRoomLabelInfo{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", typeEnum='" + typeEnum + '\'' +
                ", tagList=" + tagList +
                '}';
    }

    /**
     * One tag inside the group, parceled on its own so that writeList in the outer class can store
     * each element as a Parcelable.
     */
    public static class TagListBean implements Parcelable {

        private boolean isSelected;
        /**
         * An int rather than a boolean, and it is parceled with writeInt; the outer isCustomTag is
         * a separate boolean with no link to this field.
         */
        private int isCustomLabel;
        private String children;
        private long createTime;
        private String description;
        private int id;
        private boolean istop;
        private int leftLevel;
        private String name;
        private String pict;
        private int seq;
        private boolean status;
        private String tmpstr;
        private int type;
        private String defPic;
        private String optPic;
        private int tmpint;
        /**
         * Has a getter and a setter but is left out of toString, writeToParcel and the Parcel
         * constructor, so it reads 0 after a round trip.
         */
        private int bgResId;

        public int getBgResId() {
            return bgResId;
        }

        public void setBgResId(int bgResId) {
            this.bgResId = bgResId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getIsCustomLabel() {
            return isCustomLabel;
        }

        public void setIsCustomLabel(int isCustomLabel) {
            this.isCustomLabel = isCustomLabel;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIstop() {
            return istop;
        }

        public void setIstop(boolean istop) {
            this.istop = istop;
        }

        public int getLeftLevel() {
            return leftLevel;
        }

        public void setLeftLevel(int leftLevel) {
            this.leftLevel = leftLevel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPict() {
            return pict;
        }

        public void setPict(String pict) {
            this.pict = pict;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getTmpstr() {
            return tmpstr;
        }

        public void setTmpstr(String tmpstr) {
            this.tmpstr = tmpstr;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDefPic() {
            return defPic;
        }

        public void setDefPic(String defPic) {
            this.defPic = defPic;
        }

        public String getOptPic() {
            return optPic;
        }

        public void setOptPic(String optPic) {
            this.optPic = optPic;
        }

        public int getTmpint() {
            return tmpint;
        }

        public void setTmpint(int tmpint) {
            this.tmpint = tmpint;
        }

        @Override
        public String toString() {
            return "TagListBean{" +
                    "isSelected=" + isSelected +
                    ", isCustomLabel=" + isCustomLabel +
                    ", children='" + children + '\'' +
                    ", createTime=" + createTime +
                    ", description='" + description + '\'' +
                    ", id=" + id +
                    ", istop=" + istop +
                    ", leftLevel=" + leftLevel +
                    ", name='" + name + '\'' +
                    ", pict='" + pict + '\'' +
                    ", seq=" + seq +
                    ", status=" + status +
                    ", tmpstr='" + tmpstr + '\'' +
                    ", type=" + type +
                    ", defPic='" + defPic + '\'' +
                    ", optPic='" + optPic + '\'' +
                    ", tmpint=" + tmpint +
                    '}';
        }

        public TagListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean goes out as one byte, 1 for true and 0 for false. The seventeen writes
            // must keep the order and types of the reads in TagListBean(Parcel), because a Parcel
            // stores no field names; swapping the id and leftLevel writes, for example, raises no
            // error but swaps those two values on read.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.isCustomLabel);
            dest.writeString(this.children);
            dest.writeLong(this.createTime);
            dest.writeString(this.description);
            dest.writeInt(this.id);
            dest.writeByte(this.istop ? (byte) 1 : (byte) 0);
            dest.writeInt(this.leftLevel);
            dest.writeString(this.name);
            dest.writeString(this.pict);
            dest.writeInt(this.seq);
            dest.writeByte(this.status ? (byte) 1 : (byte) 0);
            dest.writeString(this.tmpstr);
            dest.writeInt(this.type);
            dest.writeString(this.defPic);
            dest.writeString(this.optPic);
            dest.writeInt(this.tmpint);
        }

        protected TagListBean(Parcel in) {
            // The reads replay writeToParcel step for step, and any non-zero byte gives true, so
            // the byte 1 written for a true isSelected comes back as true.
            this.isSelected = in.readByte() != 0;
            this.isCustomLabel = in.readInt();
            this.children = in.readString();
            this.createTime = in.readLong();
            this.description = in.readString();
            this.id = in.readInt();
            this.istop = in.readByte() != 0;
            this.leftLevel = in.readInt();
            this.name = in.readString();
            this.pict = in.readString();
            this.seq = in.readInt();
            this.status = in.readByte() != 0;
            this.tmpstr = in.readString();
            this.type = in.readInt();
            this.defPic = in.readString();
            this.optPic = in.readString();
            this.tmpint = in.readInt();
        }

        /**
         * Android finds this static field by name when it rebuilds a TagListBean. createFromParcel
         * hands the work to the protected constructor, and newArray only sizes a typed array.
         */
        public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
            @Override
            public TagListBean createFromParcel(Parcel source) {
                return new TagListBean(source);
            }

            @Override
            public TagListBean[] newArray(int size) {
                return new TagListBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each tag through Parcel.writeValue, which marks the element as
        // Parcelable and records its class name, so the reader needs a class loader that can find
        // TagListBean.
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.typeEnum);
        dest.writeList(this.tagList);
    }

    protected CreateRoomLabelInfo(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.typeEnum = in.readString();
        // A new ArrayList is made first because readList appends into the list it is given rather
        // than returning one; tagList is therefore non-null after unparceling.
        this.tagList = new ArrayList<TagListBean>();
        in.readList(this.tagList, TagListBean.class.getClassLoader());
    }

    /**
     * Android looks this field up when it rebuilds the outer object; createFromParcel runs the
     * protected Parcel constructor above.
     */
    public static final Creator<CreateRoomLabelInfo> CREATOR = new Creator<CreateRoomLabelInfo>() {
        @Override
        public CreateRoomLabelInfo createFromParcel(Parcel source) {
            return new CreateRoomLabelInfo(source);
        }

        @Override
        public CreateRoomLabelInfo[] newArray(int size) {
            return new CreateRoomLabelInfo[size];
        }
    };
}
