/*
 * Pairs two people, each described by an avatar, gender, nick and uid, and moves the pair through
 * an Android Parcel. The outer class writes each nested bean with writeParcelable, which stores
 * the bean's class name before its fields, and reads the beans back in the same order using each
 * bean's class loader. ManBean and FemaleBean share one layout and one field order, so any change
 * to a field must be made in both the writer and the reader of that class.
 */
package com.pelridor.xchat_core.find.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoverMatchUserHeadInfo implements Parcelable {

    /**
     * Either person may be null; writeParcelable and readParcelable carry a null through the
     * Parcel as null.
     */
    private FemaleBean female;
    private ManBean man;

    public FemaleBean getFemale() {
        return female;
    }

    public void setFemale(FemaleBean female) {
        this.female = female;
    }

    public ManBean getMan() {
        return man;
    }

    public void setMan(ManBean man) {
        this.man = man;
    }

    /**
     * Delegates to the nested beans' own toString, so the output lists all four fields of each
     * person, or null for a missing one.
     */
    @Override
    public String toString() {
        return "LoverMatchUserHeadInfo{" +
                "female=" + female +
                ", man=" + man +
                '}';
    }

    /**
     * Leaves both people null until the setters run.
     */
    public LoverMatchUserHeadInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes female before man, matching the reads in the protected constructor. The flags are
     * passed on unchanged to each nested bean's writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.female, flags);
        dest.writeParcelable(this.man, flags);
    }

    /**
     * Each class loader lets the Parcel find the nested class named by writeParcelable. Swapping
     * the two reads would put the stored female entry into the man field.
     */
    protected LoverMatchUserHeadInfo(Parcel in) {
        this.female = in.readParcelable(FemaleBean.class.getClassLoader());
        this.man = in.readParcelable(ManBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LoverMatchUserHeadInfo> CREATOR = new Parcelable.Creator<LoverMatchUserHeadInfo>() {
        @Override
        public LoverMatchUserHeadInfo createFromParcel(Parcel source) {
            return new LoverMatchUserHeadInfo(source);
        }

        @Override
        public LoverMatchUserHeadInfo[] newArray(int size) {
            return new LoverMatchUserHeadInfo[size];
        }
    };

    /**
     * Holds one person as two strings and two ints; gender and uid are stored as given, with no
     * range check.
     */
    public static class ManBean implements Parcelable {
        /**
         * avatar : string
         * gender : 1
         * nick : string
         * uid : 1
         */

        private String avatar;
        private int gender;
        private String nick;
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "ManBean{" +
                    "avatar='" + avatar + '\'' +
                    ", gender=" + gender +
                    ", nick='" + nick + '\'' +
                    ", uid=" + uid +
                    '}';
        }

        public ManBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes a string, an int, a string and an int. For avatar "a", gender 1, nick "n" and uid
         * 7, the reader must take a string, an int, a string and an int in that order to get the
         * same four values back. A null avatar or nick is written as a null string and read back
         * as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avatar);
            dest.writeInt(this.gender);
            dest.writeString(this.nick);
            dest.writeInt(this.uid);
        }

        /**
         * Mirrors writeToParcel field for field; reordering either method alone would misread
         * every field after the change.
         */
        protected ManBean(Parcel in) {
            this.avatar = in.readString();
            this.gender = in.readInt();
            this.nick = in.readString();
            this.uid = in.readInt();
        }

        /**
         * Found by the name CREATOR when readParcelable rebuilds a ManBean from the class name
         * stored in the Parcel.
         */
        public static final Creator<ManBean> CREATOR = new Creator<ManBean>() {
            @Override
            public ManBean createFromParcel(Parcel source) {
                return new ManBean(source);
            }

            @Override
            public ManBean[] newArray(int size) {
                return new ManBean[size];
            }
        };
    }

    /**
     * Same four fields and the same Parcel order as ManBean. Because the class name is stored with
     * each bean, a Parcel written from one type is never read back as the other.
     */
    public static class FemaleBean implements Parcelable {
        /**
         * avatar : string
         * gender : 1
         * nick : string
         * uid : 1
         */

        private String avatar;
        private int gender;
        private String nick;
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "FemaleBean{" +
                    "avatar='" + avatar + '\'' +
                    ", gender=" + gender +
                    ", nick='" + nick + '\'' +
                    ", uid=" + uid +
                    '}';
        }

        public FemaleBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses the same string, int, string, int order as ManBean, and the FemaleBean Parcel
         * constructor reads the fields back in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avatar);
            dest.writeInt(this.gender);
            dest.writeString(this.nick);
            dest.writeInt(this.uid);
        }

        protected FemaleBean(Parcel in) {
            this.avatar = in.readString();
            this.gender = in.readInt();
            this.nick = in.readString();
            this.uid = in.readInt();
        }

        /**
         * Used when the outer class calls readParcelable to rebuild the female entry from its
         * stored class name.
         */
        public static final Creator<FemaleBean> CREATOR = new Creator<FemaleBean>() {
            @Override
            public FemaleBean createFromParcel(Parcel source) {
                return new FemaleBean(source);
            }

            @Override
            public FemaleBean[] newArray(int size) {
                return new FemaleBean[size];
            }
        };
    }
}
