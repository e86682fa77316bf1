package com.pelridor.selnerex.common.utils;

import android.text.TextUtils;

/**
 * The room input's one "@" mention: who is mentioned (uid, nick), the text being typed, and where
 * the mention "@nick " sits in a message.
 */
public class AtManage {

    public static final String AT = "@";

    private static final AtManage INSTANCE = new AtManage();

    private long atUid;
    private String atNick;
    private CharSequence currentInputTextMessage;

    public static AtManage get() {
        return INSTANCE;
    }

    /** Mentions this user (replacing any earlier mention). */
    public void atUser(long uid, String nick) {
        atUid = uid;
        atNick = nick;
    }

    public void clearAtUser() {
        atUid = 0;
        atNick = null;
    }

    public long getAtUid() {
        return atUid;
    }

    public String getAtNick() {
        return atNick;
    }

    public CharSequence getCurrentInputTextMessage() {
        return currentInputTextMessage;
    }

    public void setCurrentInputTextMessage(CharSequence text) {
        currentInputTextMessage = text;
    }

    /** The mention text of a nick: "@nick " ("" for no nick). */
    public String getAt(String nick) {
        return TextUtils.isEmpty(nick) ? "" : AT + nick + " ";
    }

    /** Whether the message holds the mention of the nick. */
    public boolean contains(String msg, String nick) {
        return !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(nick) && msg.contains(getAt(nick));
    }

    /** Index of the first "@" in the message, -1 when none. */
    public int getAtIndex(String msg) {
        return msg == null ? -1 : msg.indexOf(AT);
    }

    /** Index just after the mention of the nick that starts at atIndex, -1 when there is none. */
    public int getEndAtIndex(int atIndex, String nick) {
        if (atIndex < 0 || TextUtils.isEmpty(nick)) {
            return -1;
        }
        return atIndex + getAt(nick).length();
    }
}
