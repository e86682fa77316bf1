/*
 * Helpers for finding and reading local music files. getDownloadPaths builds a cached list of
 * external-storage music folders and makes sure the app's own folder exists. That folder's path
 * comes from the music core's user storage path. getLocalSongFromUri reads a media-store audio row
 * into a MusicLocalInfo through getLocalSong, and getMusicDownloadFilePath builds an .mp3 path
 * inside the app folder.
 */
package com.pelridor.xchat_core.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_core.music.IMusicCore;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicFileUtil {

    public static final String AUDIO_SUFFIX_MP3 = ".mp3";

    public static final String[] mimeTypes = {AUDIO_SUFFIX_MP3};
    public static final Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    public static final String tiantianMusicDownloadUri = "/tiantian/music/";

    /**
     * Filled only on the first getDownloadPaths call and returned as the same list afterward, so
     * the external-storage base is captured at that first fill.
     */
    private static List<String> downloadPaths;

    public static void createMusicDownloadDir() {
        String musicDirByApp = getMusicDownloadDirByApp();
        File file = new File(musicDirByApp);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static List<String> getDownloadPaths() {
        String base = Environment.getExternalStorageDirectory() + "/";
        if (downloadPaths == null) {
            downloadPaths = new ArrayList<>();
            downloadPaths.add(base + "kgmusic/download/");
            downloadPaths.add(base + "qqmusic/song/");
            downloadPaths.add(base + "netease/cloudmusic/Music/");
            //酷我音乐盒
            downloadPaths.add(base + "KuwoMusic/music/");
            //虾米
            downloadPaths.add(base + "xiami/audios/");
            //根目录 Music
            downloadPaths.add(base + "Music/");
            //小米
            downloadPaths.add(base + "MIUI/music/mp3/");
            //锤子
            downloadPaths.add(base + "Smartisan/music/cloud/");
            downloadPaths.add(base + "Music/Download/");
            // 三星
            downloadPaths.add(base + "Samsung/Music/Download/");
            // 魅族
            downloadPaths.add(base + "i音乐/歌曲/");
            downloadPaths.add(base + "tiantian/music/");
        }

        // Runs on every call, not just the first, so the app folder is created again if it has
        // gone missing.
        createMusicDownloadDir();

        return downloadPaths;
    }

    public static MusicLocalInfo getLocalSongFromUri(Context context, Uri uri) {
        MusicLocalInfo song = null;
        if (isAudioUri(uri)) {
            final String[] cursorCols = new String[]{
                    "title",
                    "artist",
                    "album",
                    "duration",
                    "year",
                    "_size",
                    "_data",
                    "_id",
            };

            final Cursor cursor = context.getContentResolver().query(uri, cursorCols, null, null, null);

            // Only the first row is mapped; a null cursor or an empty result leaves song as null.
            if (cursor != null && cursor.moveToFirst()) {
                song = getLocalSong(cursor);
            }
            // The cursor is closed on both paths, whether or not a row was read.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return song;
    }

    public static MusicLocalInfo getLocalSong(Cursor cursor) {
        final MusicLocalInfo song = new MusicLocalInfo();
        // The cursor must already be on a row that has the queried columns. The artist value is
        // stored twice, as a one-element artist list and as the singer name.
        song.setLocalUri(cursor.getString(cursor.getColumnIndex("_data")));
        song.setSongName(cursor.getString(cursor.getColumnIndex("title")));
        song.setYear(cursor.getString(cursor.getColumnIndex("year")));
        song.setAlbumName(cursor.getString(cursor.getColumnIndex("album")));
        song.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
        final List<String> list = new ArrayList<>();
        list.add(cursor.getString(cursor.getColumnIndex("artist")));
        song.setArtistName(list);
        song.setSingerName(cursor.getString(cursor.getColumnIndex("artist")));
        song.setFileSize(cursor.getLong(cursor.getColumnIndex("_size")));
        // The song id comes from SongUtils, not from the queried _id column.
        song.setSongId(SongUtils.generateThirdPartyId());
        return song;
    }

    public static boolean isAudioUri(Uri uri) {
        // Matches when the URI path contains the external audio content path anywhere, for example
        // a single-item URI under that collection.
        return uri != null && uri.getPath().contains(audioUri.getPath());
    }

    /**
     * 获取本地保存音乐存储路径
     */
    public static String getMusicDownloadDirByApp() {
        // Read from the music core on each call, so it follows whatever user storage path that
        // core returns.
        return CoreManager.getCore(IMusicCore.class).getUserStoragePath();
    }

    /**
     * 获取下载路径
     *
     * @param name 音乐名
     * @return 下载路径
     */
    public static String getMusicDownloadFilePath(String name, long songId) {
        // For name "abc", the result is the app storage path followed by "/abc.mp3".
        return getMusicDownloadDirByApp() + "/" + name + AUDIO_SUFFIX_MP3;
    }
}
