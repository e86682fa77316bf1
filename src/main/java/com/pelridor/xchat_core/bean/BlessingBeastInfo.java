/*
 * Holds display data for one item: a name, an icon, an SVGA animation URL, a remaining-time value
 * and a web page URL, each with a plain getter and setter.
 */
package com.pelridor.xchat_core.bean;

public class BlessingBeastInfo {

    private String name;
    private String icon;
    private String svgaUrl;
    private long remainTime;
    private String webUrl;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    /**
     * No check on sign, so a negative or zero remainTime is stored as given.
     */
    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

}
