package com.pelridor.xchat_framework.util.util.download;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The system DownloadManager tasks that DownloadReceiver has seen end: an id is valid while it is a real
 * download id (the broadcast's extra defaults to -1) that has not been handled yet.
 */
public class DownloadTaskUtil {

    private static final Set<Long> HANDLED = new HashSet<>();

    public static synchronized boolean isValidId(long id) {
        return id != -1 && !HANDLED.contains(id);
    }

    /** The task is done with: a repeated completion broadcast for it is ignored. */
    public static synchronized void remove(Context context, long id) {
        HANDLED.add(id);
    }
}
