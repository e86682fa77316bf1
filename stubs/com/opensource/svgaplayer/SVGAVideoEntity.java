// Stand-in for SVGAPlayer (com.opensource.svgaplayer) SVGAVideoEntity: a parsed SVGA movie's header (view box, frame
// rate, frame count). The sprites and images are not kept: the stand-in does not render.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {
    private final SVGARect videoSize;
    private final int fps;
    private final int frames;
    private final boolean antiAlias = true;

    SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.videoSize = new SVGARect(0, 0, width, height);
        this.fps = fps;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public boolean getAntiAlias() {
        return antiAlias;
    }
}
