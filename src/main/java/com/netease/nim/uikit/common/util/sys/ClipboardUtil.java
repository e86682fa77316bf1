package com.netease.nim.uikit.common.util.sys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard access of the IM kit. readPasteData keeps what the clipboard held so that later
 * code (e.g. the login request) can read it without a context.
 */
public class ClipboardUtil {

    private static ClipData.Item saved;

    public static void clipboardCopyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /** Keeps the first item of the clipboard, if it holds any. */
    public static void readPasteData(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            saved = clip.getItemAt(0);
        }
    }

    /** The item readPasteData kept, or null. */
    public static ClipData.Item savedPasteData() {
        return saved;
    }
}
