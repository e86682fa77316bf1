/*
 * Room item whose effect address is stored encrypted in svgaUrl. hasEffectAnim checks the stored
 * text. getPlainSvgaUrl decrypts it with the secondary key on each call and caches nothing.
 */
package com.pelridor.xchat_core.home.bean;

import android.text.TextUtils;

import com.selnerex.base_core.util.DesCipherUtil;

/**
 * 房间灯塔(房间道具)：roomItemId 为道具 id，svgaUrl 为加密的动效地址
 */
public class LighthouseBean {

    private String roomItemId;
    private String name;
    private String svgaUrl;

    /**
     * 是否有动效
     */
    public boolean hasEffectAnim() {
        // Checks the encrypted text, so a null or empty svgaUrl gives false without decrypting.
        return !TextUtils.isEmpty(svgaUrl);
    }

    /**
     * 解密后的动效地址
     */
    public String getPlainSvgaUrl() {
        return DesCipherUtil.decryptWithSecondaryKey(svgaUrl);
    }

    public String getRoomItemId() {
        return roomItemId;
    }

    public void setRoomItemId(String roomItemId) {
        this.roomItemId = roomItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }
}
