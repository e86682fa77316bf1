/*
 * Carries one song record: album, artist, id, size, play count, status codes, play url, uploader
 * id and nick, local path and file status. It implements Parcelable so the record can be written
 * into an Android Parcel and rebuilt from it. writeToParcel writes all fourteen fields in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. If the two orders differ, every later field is read from the wrong bytes.
 */
package com.pelridor.xchat_core.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyMusicInfo implements Parcelable {

    /**
     * 专辑
     */
    public String album;
    /**
     * 艺术家
     */
    public String artist;
    /**
     * 时长
     */
    public int duration;
    /**
     * 音乐ID
     */
    public long id;
    /**
     * 歌唱次数
     */
    public int singCount;
    /**
     * 歌曲大小
     */
    public long size;
    /**
     * 歌曲状态
     */
    public int songStatus;
    /**
     * 标题
     */
    public String title;
    public boolean isUserSong;
    /**
     * 上传者UID
     */
    public int upUid;
    /**
     * 歌曲播放地址
     */
    public String url;
    public String userNick;
    public String localUri;
    /**
     * 文件状态
     */
    public int fileStatus;

    /**
     * Builds an empty instance with strings null, numbers 0 and isUserSong false, to be filled
     * through setters or direct field access.
     */
    public MyMusicInfo() {

    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSingCount() {
        return singCount;
    }

    public void setSingCount(int singCount) {
        this.singCount = singCount;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getSongStatus() {
        return songStatus;
    }

    public void setSongStatus(int songStatus) {
        this.songStatus = songStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isUserSong() {
        return isUserSong;
    }

    public void setUserSong(boolean userSong) {
        isUserSong = userSong;
    }

    public int getUpUid() {
        return upUid;
    }

    public void setUpUid(int upUid) {
        this.upUid = upUid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    /**
     * @return 文件状态
     */
    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    @Override
    public String toString() {
        return "MyMusicInfo{" +
                "album='" + album + '\'' +
                ", artist='" + artist + '\'' +
                ", duration=" + duration +
                ", id=" + id +
                ", singCount=" + singCount +
                ", size=" + size +
                ", songStatus=" + songStatus +
                ", title='" + title + '\'' +
                ", isUserSong=" + isUserSong +
                ", upUid=" + upUid +
                ", url='" + url + '\'' +
                ", userNick='" + userNick + '\'' +
                ", localUri='" + localUri + '\'' +
                ", fileStatus=" + fileStatus +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Each write must match the read at the same
        // position in the Parcel constructor, and a new field must be added to both at the same
        // place.
        dest.writeString(this.album);
        dest.writeString(this.artist);
        dest.writeInt(this.duration);
        dest.writeLong(this.id);
        dest.writeInt(this.singCount);
        dest.writeLong(this.size);
        dest.writeInt(this.songStatus);
        dest.writeString(this.title);
        // The flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isUserSong ? (byte) 1 : (byte) 0);
        dest.writeInt(this.upUid);
        dest.writeString(this.url);
        dest.writeString(this.userNick);
        dest.writeString(this.localUri);
        dest.writeInt(this.fileStatus);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Reading in a different order
     * would silently swap fields of the same type, such as duration, singCount and songStatus,
     * without raising any error.
     */
    protected MyMusicInfo(Parcel in) {
        this.album = in.readString();
        this.artist = in.readString();
        this.duration = in.readInt();
        this.id = in.readLong();
        this.singCount = in.readInt();
        this.size = in.readLong();
        this.songStatus = in.readInt();
        this.title = in.readString();
        // Any nonzero byte reads back as true, so the 1 written for true restores the flag.
        this.isUserSong = in.readByte() != 0;
        this.upUid = in.readInt();
        this.url = in.readString();
        this.userNick = in.readString();
        this.localUri = in.readString();
        this.fileStatus = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel, so it must stay public, static and keep that name.
     */
    public static final Parcelable.Creator<MyMusicInfo> CREATOR = new Parcelable.Creator<MyMusicInfo>() {
        @Override
        public MyMusicInfo createFromParcel(Parcel source) {
            return new MyMusicInfo(source);
        }

        @Override
        public MyMusicInfo[] newArray(int size) {
            // Allocates an array of the given length with every slot null, for Parcel code that
            // reads arrays of this type.
            return new MyMusicInfo[size];
        }
    };
}
