// Stand-in for SVGAPlayer (com.opensource.svgaplayer) SVGACallback: play events of an SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    /** frame: the frame shown now; percentage: how far through the frames, 0..1. */
    void onStep(int frame, double percentage);
}
