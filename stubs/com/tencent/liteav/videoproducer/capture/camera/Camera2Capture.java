// Stand-in for Tencent TRTC (com.tencent.liteav.videoproducer.capture.camera) Camera2Capture: the SDK's Camera2 video
// capturer. The stand-in opens no camera. Camera2IntTask hands it a deferred int through access$40300 (the
// compiler-made accessor name the decompiled task calls); the stand-in keeps the last value handed over.
package com.tencent.liteav.videoproducer.capture.camera;

public class Camera2Capture {
    private int lastValue;

    static void access$40300(Camera2Capture capture, int value) {
        capture.lastValue = value;
    }
}
