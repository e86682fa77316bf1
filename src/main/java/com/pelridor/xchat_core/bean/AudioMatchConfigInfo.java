/*
 * Holds match preferences: a gender filter stored as an int code and a voice-hide flag, with plain
 * accessors and no validation.
 */
package com.pelridor.xchat_core.bean;

public class AudioMatchConfigInfo {
    private int filterGender;
    private boolean voiceHide;

    public int getFilterGender() {
        return filterGender;
    }

    public boolean isVoiceHide() {
        return voiceHide;
    }

    public void setFilterGender(int filterGender) {
        this.filterGender = filterGender;
    }

    public void setVoiceHide(boolean voiceHide) {
        this.voiceHide = voiceHide;
    }
}
