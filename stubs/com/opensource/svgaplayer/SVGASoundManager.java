// Stand-in for SVGAPlayer (com.opensource.svgaplayer) SVGASoundManager: the shared sound pool for movie audio. The
// stand-in plays no audio; it keeps whether it is set up and the volume asked for.
package com.opensource.svgaplayer;

import androidx.annotation.Nullable;

public final class SVGASoundManager {
    public static final SVGASoundManager INSTANCE = new SVGASoundManager();

    private boolean initialized;
    private float volume = 1f;

    private SVGASoundManager() {
    }

    public void init() {
        initialized = true;
    }

    /** Volume 0..1 for the given movie's sounds, or for all when videoItem is null. */
    public void setVolume(float volume, @Nullable SVGAVideoEntity videoItem) {
        if (!initialized) return;
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public void release() {
        initialized = false;
    }
}
