// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Stand-in for the NetEase NIM SDK's NIMAntiSpamOption: the text the server's spam check reads. */
public class NIMAntiSpamOption implements Serializable {
    public boolean enable;
    public String content;
}
