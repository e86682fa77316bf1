/*
 * Holds the data for one song entry as a mutable bean with public fields and matching getters and
 * setters: ids, names, album and artist data, remote and local addresses, size, duration, and
 * several state flags. Artist names are stored as one JSON string, and getArtistNames and
 * setArtistName convert between that string and a list through GsonUtils. Equality and hashing use
 * only song name, singer name and file size, so entries with different song ids can still count as
 * equal. copy overwrites most fields of this instance from another one but leaves the selection,
 * added and file status values untouched.
 */
package com.pelridor.xchat_core.player.bean;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.utils.StringUtils;
import com.ellevik.ybcomponent.base.adapter.IItemData;

import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.dalvenix.core.util.EmptyUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 本地音乐
 *
 */
public class MusicLocalInfo implements IItemData, Serializable {

    /**
     * 音乐ID
     */
    public String songId;
    /**
     * 音乐名
     */
    public String songName;
    /**
     * 音乐所属 -> 专辑ID
     */
    public String albumId;
    /**
     * 音乐所属 -> 专辑索引（A、B、C、D...）
     */
    public String albumIndex;
    /**
     * 音乐所属 -> 专辑名称
     */
    public String albumName;
    /**
     * 音乐所属 -> 音乐人ID列表
     */
    public String artistIdsJson;
    /**
     * 音乐人 -> 分类索引（A、B、C、D...）
     */
    public String artistIndex;
    /**
     * 音乐所属 -> 音乐人列表
     */
    public String artistNamesJson;
    /**
     * UI显示的音乐人姓名
     */
    public String singerName;
    /**
     * 远程音乐地址
     */
    public String remoteUri;
    /**
     * 本地音乐地址
     */
    public String localUri;
    /**
     * 音质
     */
    public String quality;
    /**
     * 发行/上传年份
     */
    public String year;
    /**
     * 音乐时长
     */
    public long duration;
    /**
     * 是否删除
     */
    public boolean deleted;
    /**
     * 是否已在播放列表内
     */
    public boolean isInPlayerList;
    /**
     * 文件大小(bytes)
     */
    public long fileSize;
    /**
     * 歌词地址
     */
    public String lyricUrl;
    /**
     * 歌曲封面
     */
    public String songAlbumCover;
    /**
     * 是否是勾选状态
     */
    public boolean selected;
    /**
     * 是否已经完成添加
     */
    public boolean haveAdd;
    /**
     * 是否存在于本地
     */
    public boolean isOnCache;
    /**
     * 文件状态
     */
    public int fileStatus;

    /**
     * Overwrites this entry's data with the values of info field by field, so info must not be
     * null. selected, haveAdd and fileStatus are not copied and keep their current values on this
     * instance.
     */
    public void copy(MusicLocalInfo info) {
        setLocalUri(info.getLocalUri());
        setOnCache(info.isOnCache);
        setFileSize(info.getFileSize());
        setSingerName(info.getSingerName());
        setAlbumId(info.getAlbumId());
        setAlbumIndex(info.getAlbumIndex());
        setAlbumName(info.getAlbumName());
        setArtistIdsJson(info.getArtistIdsJson());
        setArtistIndex(info.getArtistIndex());
        // Converts the source's artist list back to JSON, and an empty list leaves the current
        // value in place. The next call then sets artistNamesJson to the source's raw string
        // unconditionally, so after copy the field always equals info.artistNamesJson, null
        // included.
        setArtistName(info.getArtistNames());
        setArtistNamesJson(info.getArtistNamesJson());
        setDeleted(info.isDeleted());
        setDuration(info.getDuration());
        setInPlayerList(info.isInPlayerList());
        setLyricUrl(info.getLyricUrl());
        setQuality(info.getQuality());
        setRemoteUri(info.getRemoteUri());
        setSongAlbumCover(info.getSongAlbumCover());
        setSongId(info.getSongId());
        setSongName(info.getSongName());
        setYear(info.getYear());
    }

    /**
     * Returns true for every instance because no field is checked.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Two entries are equal when song name and singer name match by StringUtils.equals and file
     * sizes are the same; songId, uris and all flags are ignored. An argument that is not a
     * MusicLocalInfo, null included, falls back to Object identity, and the result is false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MusicLocalInfo) {
            MusicLocalInfo info = (MusicLocalInfo) obj;
            return StringUtils.equals(info.getSongName(), getSongName())
                    && StringUtils.equals(info.getSingerName(), getSingerName())
                    && info.getFileSize() == getFileSize();
        }
        return super.equals(obj);
    }

    /**
     * Uses the same three fields that equals compares, so song id, uris and flags never change the
     * hash.
     */
    @Override
    public int hashCode() {
        String name = getSongName();
        String singer = getSingerName();
        long size = getFileSize();
        // A null string contributes 0, and each later field is mixed in by multiplying the running
        // result by 31.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (singer != null ? singer.hashCode() : 0);
        // Folds the 64-bit size into 32 bits by XOR of its high and low halves. For example, with
        // null name and singer and a size of 4294967296, the high half is 1 and the low half is 0,
        // so the final hash is 1.
        result = 31 * result + (int) (size ^ (size >>> 32));
        return result;
    }

    public String getSongId() {
        return songId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumIndex() {
        return albumIndex;
    }

    public String getArtistIndex() {
        return artistIndex;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistIdsJson() {
        return artistIdsJson;
    }

    /**
     * Parses the stored JSON into a list of strings on every call and returns null when no JSON is
     * stored. Changing the returned list does not change the stored string; setArtistName must be
     * called to keep the change.
     */
    public List<String> getArtistNames() {
        return artistNamesJson != null ? GsonUtils.fromJsonList(artistNamesJson, String.class) : null;
    }

    public String getArtistNamesJson() {
        return artistNamesJson;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public String getQuality() {
        return quality;
    }

    public String getYear() {
        return year;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isInPlayerList() {
        return isInPlayerList;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public String getSongAlbumCover() {
        return songAlbumCover;
    }

    public String getSingerName() {
        return singerName;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isHaveAdd() {
        return haveAdd;
    }

    public String getSongName() {
        return songName;
    }

    public boolean isOnCache() {
        return isOnCache;
    }

    public String getLocalUri() {
        return localUri;
    }

    /**
     * @return 文件状态
     */
    public int getFileStatus() {
        return fileStatus;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumIndex(String albumIndex) {
        this.albumIndex = albumIndex;
    }

    public void setArtistIndex(String artistIndex) {
        this.artistIndex = artistIndex;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setArtistIdsJson(String artistIdsJson) {
        this.artistIdsJson = artistIdsJson;
    }

    /**
     * Serializes the list to JSON and stores it. When EmptyUtils reports the list empty, the
     * stored value stays as it was, so this method cannot clear the names the way
     * setArtistNamesJson(null) can.
     */
    public void setArtistName(List<String> artistName) {
        if (!EmptyUtils.isEmpty(artistName)) {
            artistNamesJson = GsonUtils.toJson(artistName);
        }
    }

    public void setArtistNamesJson(String artistNamesJson) {
        this.artistNamesJson = artistNamesJson;
    }

    public void setRemoteUri(String remoteUri) {
        this.remoteUri = remoteUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setInPlayerList(boolean inPlayerList) {
        isInPlayerList = inPlayerList;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public void setSongAlbumCover(String songAlbumCover) {
        this.songAlbumCover = songAlbumCover;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    /**
     * selected and haveAdd change only through these setters or by direct field access, never
     * through copy.
     */
    public void setSelected(boolean select) {
        this.selected = select;
    }

    public void setHaveAdd(boolean haveAdd) {
        this.haveAdd = haveAdd;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setOnCache(boolean onCache) {
        isOnCache = onCache;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    /**
     * Lists every field with string values wrapped in single quotes; the artist names appear as
     * their raw JSON string, not as a parsed list.
     */
    @NonNull
    @Override
    public String toString() {
        return "MusicLocalInfo{" +
                "songId='" + songId + '\'' +
                ", songName='" + songName + '\'' +
                ", albumId='" + albumId + '\'' +
                ", albumIndex='" + albumIndex + '\'' +
                ", albumName='" + albumName + '\'' +
                ", artistIdsJson='" + artistIdsJson + '\'' +
                ", artistIndex='" + artistIndex + '\'' +
                ", artistNamesJson='" + artistNamesJson + '\'' +
                ", remoteUri='" + remoteUri + '\'' +
                ", localUri='" + localUri + '\'' +
                ", quality='" + quality + '\'' +
                ", year='" + year + '\'' +
                ", duration=" + duration +
                ", deleted=" + deleted +
                ", isInPlayerList=" + isInPlayerList +
                ", fileSize=" + fileSize +
                ", lyricUrl='" + lyricUrl + '\'' +
                ", songAlbumCover='" + songAlbumCover + '\'' +
                ", singerName='" + singerName + '\'' +
                ", selected=" + selected +
                ", haveAdd=" + haveAdd +
                ", isOnCache=" + isOnCache +
                ", fileStatus=" + fileStatus +
                '}';
    }
}
