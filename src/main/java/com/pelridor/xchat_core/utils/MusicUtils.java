/*
 * Formats millisecond durations as mm:ss text and gathers local audio files from the MediaStore on
 * a background thread, then hands the list to a callback. The public getMusicData runs a first
 * pass that queries and asks the media scanner to scan the public Music folder. It then reposts
 * itself to the main looper after one second for a second pass, whose list is the one delivered.
 * Both passes share the static mMusicMap, which each pass clears and queryCursor refills while the
 * pass holds the map's lock.
 */
package com.pelridor.xchat_core.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;

import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.ellevik.ybutils.utils.AppUtil;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MusicUtils {
    /**
     *格式化歌曲时长 毫秒 转换为字符串
     *
     */
    public static String formatTime(long ms) {
        // Seconds are sec % 60 and minutes are sec / 60, neither capped: 65000 ms gives "01:05",
        // 754000 ms gives "12:34", and 3700000 ms gives "61:40".
        long sec = ms /1000;
        long morethanten = sec % 60;
        if (morethanten<10){
            long leftsecond = sec /60;
            if (leftsecond>=10){
                return leftsecond+":0"+morethanten;
            } else {
                return "0"+leftsecond+":0"+morethanten;
            }
        } else {
            long leftsecond = sec /60;
            if (leftsecond>=10){
                return leftsecond+":"+morethanten;
            } else {
                return "0"+leftsecond+":"+morethanten;
            }
        }
    }

    /**
     * Keyed by file path, so two rows with the same path leave one entry.
     */
    private static final Map<String, MusicLocalInfo> mMusicMap = new ConcurrentHashMap<>();
    /**
     * Set by a first pass and cleared by a second pass; each call tracks its own pass, so this is
     * not read.
     */
    private static boolean isScanMusic = false;

    /**
     * The callback runs at most once, with the second pass's list, because the first pass yields
     * null.
     */
    public static void getMusicData(Context context, Consumer<List<MusicLocalInfo>> callback) {
        getMusicData(context, callback, false);
    }

    private static void getMusicData(Context context, Consumer<List<MusicLocalInfo>> callback, boolean scanned) {
        HandlerManage.create()
                .<List<MusicLocalInfo>>postAsync(() -> {
                    // Holding the map's lock keeps one pass from clearing the map while another is
                    // filling it.
                    synchronized (mMusicMap) {
                    try {
                        mMusicMap.clear();

                        ContentResolver resolver = null;
                        if (null != context) {
                            resolver = context.getContentResolver();
                        }

                        // Without a context an empty list is returned, so the callback runs with
                        // no songs and no second pass is scheduled.
                        if (null == resolver) {
                            return new ArrayList<>();
                        }

                        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                        File file = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                        // If the FileProvider is not configured for this folder, getUriForFile
                        // throws and the catch below delivers an empty list.
                        Uri fileProviderUri = FileProvider.getUriForFile(
                                context,
                                AppUtil.getPackageName(context) + ".fileprovider",
                                file);
                        refresh(context, Uri.fromFile(file));


                        // With no selection, every row of external audio is read, ordered by
                        // display name.
                        Cursor cursor = resolver.query(uri, null, null, null, MediaStore.Audio.AudioColumns.DISPLAY_NAME);

                        if (null != cursor) {
                            try {
                                queryCursor(cursor);
                            } finally {
                                cursor.close();
                            }
                        }

                        // The first pass's rows are thrown away because the second pass clears the
                        // map before querying again.
                        if (!scanned) {
                            isScanMusic = true;
                            MediaScannerConnection.scanFile(
                                    context,
                                    new String[]{
                                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                                                    .getAbsolutePath()
                                    },
                                    null,
                                    null);

                            // 扫描后延迟1秒再次读取
                            HandlerManage.create(context.getMainLooper())
                                    .post(() -> getMusicData(context, callback, true), 1000);
                            // Null tells the result lambda to skip the callback.
                            return null;
                        }
                        isScanMusic = false;
                        // The values are copied so a later pass's clear cannot change the
                        // delivered list; their order is the map's iteration order, not
                        // display-name order.
                        return new CopyOnWriteArrayList<>(mMusicMap.values());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure still delivers an empty list rather than null, so the
                        // callback runs.
                        return new ArrayList<>();
                    }
                    }
                }, list -> {
                    if (null == list || null == callback) return;
                    callback.accept(list);
                });
    }

    /**
     * Turns each cursor row into a MusicLocalInfo and stores it in mMusicMap only if its path is
     * readable, the file exists and it is larger than 10000 bytes.
     */
    private static void queryCursor(Cursor cursor) {
        // Counts rows that pass the path and existence checks, small files included, so song ids
        // among stored songs can have gaps.
        int index = 1;
        while (cursor.moveToNext()) {
            MusicLocalInfo music = new MusicLocalInfo();
            try {
                // A missing DATA column makes getColumnIndexOrThrow throw, and the row is skipped
                // before index advances.
                music.localUri = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            } catch (Exception e) {
                continue;
            }

            music.songId = ObjUtils.parseString(index);
            music.singerName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            music.songName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
            music.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
            music.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));


            try {
                if (!new File(music.localUri).exists()) {
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            if (music.fileSize > 10000) {// 大于10KB
                int lastIndex;
                if (null == music.songName) {
                    music.songName = "";
                }
                // The limit of -1 keeps empty trailing parts, so index 1 always exists:
                // "Artist-Song.mp3" gives singer "Artist" and "Song.mp3", "A-B-C.mp3" gives "A"
                // and "B", and "abc-" gives an empty name.
                if (music.songName.contains("-")) {
                    String[] musicPlaces = music.songName.split("-", -1);
                    music.singerName = musicPlaces[0];
                    music.songName = musicPlaces[1];
                }

                // Cuts at the last dot only, so "my.song.mp3" becomes "my.song".
                if (!TextUtils.isEmpty(music.songName) && (lastIndex = music.songName.lastIndexOf('.')) >= 0) {
                    music.songName = music.songName.substring(0, lastIndex);
                }
                mMusicMap.put(music.localUri, music);
            }

            // Logs every row that reached this point, including files too small to store.
            LogUtil.d("getMusicData -> song:" + music.songName +
                    " | singer:" + music.singerName +
                    " | dur:" + music.duration +
                    " | size:" + music.fileSize +
                    " | path:" + music.localUri);
            index++;
        }
        try {
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner, by broadcast, to scan the given file URI.
     */
    private static void refresh(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
