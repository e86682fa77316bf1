/*
 * Carries the lists behind a make-friends page and moves them between Android components as one
 * Parcel. The six list fields are filled either by setters or by the Parcel constructor.
 * writeToParcel and that constructor must handle the lists in the same order, because a Parcel is
 * read back strictly in sequence. CharmListBean and its nested types implement Serializable rather
 * than Parcelable, so writeList stores their entries through Java serialization, while
 * LoverMatchUserHeadInfo entries are stored as Parcelables. Getters hand out the stored list
 * itself, so a change made by one caller is seen by every other holder of this object.
 */
package com.pelridor.xchat_core.find.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 交友配置信息
 */
public class FindMakeFriendsInfo implements Parcelable {
    /**
     * gender : 1
     * avatar : string
     * charmLevel : 1
     * nick : string
     * uid : 1
     */

    private List<CharmListBean> charmList;

    /**
     * Entries are of a type defined outside this file. It is carried through a Parcel by
     * writeList/readList, like every other list here.
     */
    private List<ColumnListBean> columnList;
    /**
     * femaleList and manList share one element type, but each is written and read as its own list,
     * so an entry never moves from one to the other in a Parcel round trip.
     */
    private List<WarmAccompanyListBean> femaleList;
    private List<WarmAccompanyListBean> manList;
    private List<RoomListBeanX> roomList;
    /**
     * Unlike charmList, the entries here are Parcelable, so writeList stores each one as its class
     * name followed by its own writeToParcel output.
     */
    private List<LoverMatchUserHeadInfo> mateList;

    /**
     * Returns the stored reference, not a copy, so adding to the result changes this object. After
     * the public constructor it stays null until setCharmList runs.
     */
    public List<CharmListBean> getCharmList() {
        return charmList;
    }

    /**
     * Keeps the caller's list as it is, null included, so a later change to that list also shows
     * up here; the other list setters behave the same way.
     */
    public void setCharmList(List<CharmListBean> charmList) {
        this.charmList = charmList;
    }

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnListBean> columnList) {
        this.columnList = columnList;
    }

    public List<WarmAccompanyListBean> getFemaleList() {
        return femaleList;
    }

    public void setFemaleList(List<WarmAccompanyListBean> femaleList) {
        this.femaleList = femaleList;
    }

    public List<WarmAccompanyListBean> getManList() {
        return manList;
    }

    public void setManList(List<WarmAccompanyListBean> manList) {
        this.manList = manList;
    }

    public List<RoomListBeanX> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomListBeanX> roomList) {
        this.roomList = roomList;
    }

    public List<LoverMatchUserHeadInfo> getMateList() {
        return mateList;
    }

    public void setMateList(List<LoverMatchUserHeadInfo> mateList) {
        this.mateList = mateList;
    }

    /**
     * Implements only Serializable, so writeList stores each entry in charmList as a
     * Java-serialized object. Every field it holds must therefore be serializable at runtime,
     * including its nested beans and the concrete List class used; otherwise writing the Parcel
     * throws.
     */
    public static class CharmListBean implements Serializable {
        private int gender;
        private String avatar;
        private int charmLevel;
        private String nick;
        private int uid;
        /**
         * Pairs with headwearName, which is declared further down. Java resolves fields by name,
         * so their position in the source does not matter.
         */
        private String headwearUrl;
        private long birth;
        private String carName;
        private String carUrl;
        private int chargeNum;
        private long createTime;
        private int defUser;
        /**
         * selnerexNo and uid are 32-bit ints. A value larger than Integer.MAX_VALUE cannot be held in
         * them.
         */
        private int selnerexNo;
        private int experLevel;
        private int fansNum;
        private int findNewUsers;
        private int followNum;
        private boolean hasPrettySelnerexNo;
        private boolean hasRegPacket;
        private String phone;
        /**
         * Serialized together with its owner, so the list object stored here must be of a
         * serializable class such as ArrayList; its PrivatePhotoBean entries are Serializable as
         * well.
         */
        private List<PrivatePhotoBean> privatePhoto;
        private boolean realNameAudit;
        private String userDesc;
        private String userVoice;
        /**
         * May be null; Java serialization writes a null reference and reads it back as null.
         */
        private VoiceCardBean voiceCard;
        private int voiceDura;
        private boolean voiceHide;

        public String getHeadwearUrl() {
            return headwearUrl;
        }

        public void setHeadwearUrl(String headwearUrl) {
            this.headwearUrl = headwearUrl;
        }

        public String getHeadwearName() {
            return headwearName;
        }

        public void setHeadwearName(String headwearName) {
            this.headwearName = headwearName;
        }

        /**
         * Declared after its accessors, which is legal in Java; moving it would change neither
         * access nor serialization.
         */
        private String headwearName;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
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

        public long getBirth() {
            return birth;
        }

        public void setBirth(long birth) {
            this.birth = birth;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getCarUrl() {
            return carUrl;
        }

        public void setCarUrl(String carUrl) {
            this.carUrl = carUrl;
        }

        public int getChargeNum() {
            return chargeNum;
        }

        public void setChargeNum(int chargeNum) {
            this.chargeNum = chargeNum;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getDefUser() {
            return defUser;
        }

        public void setDefUser(int defUser) {
            this.defUser = defUser;
        }

        public int getSelnerexNo() {
            return selnerexNo;
        }

        public void setSelnerexNo(int selnerexNo) {
            this.selnerexNo = selnerexNo;
        }

        public int getExperLevel() {
            return experLevel;
        }

        public void setExperLevel(int experLevel) {
            this.experLevel = experLevel;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getFindNewUsers() {
            return findNewUsers;
        }

        public void setFindNewUsers(int findNewUsers) {
            this.findNewUsers = findNewUsers;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public boolean isHasPrettySelnerexNo() {
            return hasPrettySelnerexNo;
        }

        public void setHasPrettySelnerexNo(boolean hasPrettySelnerexNo) {
            this.hasPrettySelnerexNo = hasPrettySelnerexNo;
        }

        public boolean isHasRegPacket() {
            return hasRegPacket;
        }

        public void setHasRegPacket(boolean hasRegPacket) {
            this.hasRegPacket = hasRegPacket;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<PrivatePhotoBean> getPrivatePhoto() {
            return privatePhoto;
        }

        public void setPrivatePhoto(List<PrivatePhotoBean> privatePhoto) {
            this.privatePhoto = privatePhoto;
        }

        public boolean isRealNameAudit() {
            return realNameAudit;
        }

        public void setRealNameAudit(boolean realNameAudit) {
            this.realNameAudit = realNameAudit;
        }

        public String getUserDesc() {
            return userDesc;
        }

        public void setUserDesc(String userDesc) {
            this.userDesc = userDesc;
        }

        public String getUserVoice() {
            return userVoice;
        }

        public void setUserVoice(String userVoice) {
            this.userVoice = userVoice;
        }

        public VoiceCardBean getVoiceCard() {
            return voiceCard;
        }

        public void setVoiceCard(VoiceCardBean voiceCard) {
            this.voiceCard = voiceCard;
        }

        public int getVoiceDura() {
            return voiceDura;
        }

        public void setVoiceDura(int voiceDura) {
            this.voiceDura = voiceDura;
        }

        public boolean isVoiceHide() {
            return voiceHide;
        }

        public void setVoiceHide(boolean voiceHide) {
            this.voiceHide = voiceHide;
        }

        /**
         * Reached only through the voiceCard field of CharmListBean and serialized with it. For
         * that reason it and AuxiliaryToneListBean implement Serializable; a field of a
         * non-serializable type added here would make serializing the owner fail.
         */
        public static class VoiceCardBean implements Serializable {
            private String auxiliaryTone;
            /**
             * Held alongside the single auxiliaryTone string. The two are set independently, and
             * nothing here keeps them consistent.
             */
            private List<AuxiliaryToneListBean> auxiliaryToneList;
            private String avatar;
            private String bestMatch;
            private int charmLevel;
            private long createDate;
            private String masterTone;
            private int masterTonePro;
            private String nick;
            private String similarPerson;
            /**
             * Stored apart from the owning CharmListBean's uid, and no code here checks that the
             * two match.
             */
            private int uid;
            private String url;
            private int voiceScore;

            public String getAuxiliaryTone() {
                return auxiliaryTone;
            }

            public void setAuxiliaryTone(String auxiliaryTone) {
                this.auxiliaryTone = auxiliaryTone;
            }

            public List<AuxiliaryToneListBean> getAuxiliaryToneList() {
                return auxiliaryToneList;
            }

            public void setAuxiliaryToneList(List<AuxiliaryToneListBean> auxiliaryToneList) {
                this.auxiliaryToneList = auxiliaryToneList;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getBestMatch() {
                return bestMatch;
            }

            public void setBestMatch(String bestMatch) {
                this.bestMatch = bestMatch;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getMasterTone() {
                return masterTone;
            }

            public void setMasterTone(String masterTone) {
                this.masterTone = masterTone;
            }

            public int getMasterTonePro() {
                return masterTonePro;
            }

            public void setMasterTonePro(int masterTonePro) {
                this.masterTonePro = masterTonePro;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getSimilarPerson() {
                return similarPerson;
            }

            public void setSimilarPerson(String similarPerson) {
                this.similarPerson = similarPerson;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getVoiceScore() {
                return voiceScore;
            }

            public void setVoiceScore(int voiceScore) {
                this.voiceScore = voiceScore;
            }

            /**
             * Pairs a name with an int; setTonePro stores any value, with no range check.
             */
            public static class AuxiliaryToneListBean implements Serializable {
                private String toneName;
                private int tonePro;

                public String getToneName() {
                    return toneName;
                }

                public void setToneName(String toneName) {
                    this.toneName = toneName;
                }

                public int getTonePro() {
                    return tonePro;
                }

                public void setTonePro(int tonePro) {
                    this.tonePro = tonePro;
                }
            }
        }

        /**
         * Element of privatePhoto. The list keeps whatever order the caller gave it; nothing here
         * sorts entries by seqNo.
         */
        public static class PrivatePhotoBean implements Serializable {
            private long createTime;
            private String photoUrl;
            private int pid;
            private int seqNo;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }
        }
    }

    /**
     * Relies on each list's own toString. CharmListBean overrides none, so its entries print as
     * class name plus hash code, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "FindMakeFriendsInfo{" +
                "charmList=" + charmList +
                ", columnList=" + columnList +
                ", femaleList=" + femaleList +
                ", manList=" + manList +
                ", roomList=" + roomList +
                ", mateList=" + mateList +
                '}';
    }

    /**
     * Leaves all six lists null; only the Parcel constructor starts them as empty lists.
     */
    public FindMakeFriendsInfo() {

    }

    /**
     * Zero means the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six lists in a fixed order that the Parcel constructor reads back one by one, so
     * a new field must go at the same position in both methods. writeList stores the size first
     * and then each entry with a type tag. For example, with two charm entries and an empty mate
     * list, the Parcel starts with size 2 and two serialized beans and ends with size 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.charmList);
        dest.writeList(this.columnList);
        dest.writeList(this.femaleList);
        dest.writeList(this.manList);
        dest.writeList(this.roomList);
        dest.writeList(this.mateList);
    }

    /**
     * Each field gets a fresh ArrayList before readList appends into it, so no list field is null
     * after this constructor. The class loader passed with each list helps the Parcel resolve the
     * element classes it meets. Reading in any order other than writeToParcel's would read one
     * list's data into another list.
     */
    protected FindMakeFriendsInfo(Parcel in) {
        this.charmList = new ArrayList<CharmListBean>();
        in.readList(this.charmList, CharmListBean.class.getClassLoader());
        this.columnList = new ArrayList<ColumnListBean>();
        in.readList(this.columnList, ColumnListBean.class.getClassLoader());
        this.femaleList = new ArrayList<WarmAccompanyListBean>();
        in.readList(this.femaleList, WarmAccompanyListBean.class.getClassLoader());
        this.manList = new ArrayList<WarmAccompanyListBean>();
        in.readList(this.manList, WarmAccompanyListBean.class.getClassLoader());
        this.roomList = new ArrayList<RoomListBeanX>();
        in.readList(this.roomList, RoomListBeanX.class.getClassLoader());
        this.mateList = new ArrayList<LoverMatchUserHeadInfo>();
        in.readList(this.mateList, LoverMatchUserHeadInfo.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding an instance;
     * createFromParcel simply hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<FindMakeFriendsInfo> CREATOR = new Parcelable.Creator<FindMakeFriendsInfo>() {
        @Override
        public FindMakeFriendsInfo createFromParcel(Parcel source) {
            return new FindMakeFriendsInfo(source);
        }

        @Override
        public FindMakeFriendsInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for callers that
            // unparcel arrays of this type.
            return new FindMakeFriendsInfo[size];
        }
    };
}
