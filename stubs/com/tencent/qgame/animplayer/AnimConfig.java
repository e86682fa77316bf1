// Stand-in for VAP (com.tencent.qgame.animplayer) AnimConfig: a VAP animation's header (its "vapc" box): the size it
// shows at, the size of the video that carries it, frame rate and frame count.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int videoWidth;
    public int videoHeight;
    public int fps;
    public int totalFrames;

    @Override
    public String toString() {
        return "AnimConfig(width=" + width + ", height=" + height + ", videoWidth=" + videoWidth
                + ", videoHeight=" + videoHeight + ", fps=" + fps + ", totalFrames=" + totalFrames + ")";
    }
}
