package com.netease.nim.uikit.contact;

import android.content.Context;

/**
 * The app's handling of taps on a contact in the kit's lists.
 */
public interface ContactEventListener {
    void onItemClick(Context context, String account);

    void onItemLongClick(Context context, String account);

    void onAvatarClick(Context context, String account);
}
