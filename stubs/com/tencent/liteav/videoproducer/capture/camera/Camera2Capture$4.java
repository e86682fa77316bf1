// Stand-in for Tencent TRTC (com.tencent.liteav.videoproducer.capture.camera) Camera2Capture$4: the capture-session
// callback of the SDK's Camera2 capturer, under the decompiled name the tasks use. Camera2RequestTask hands it a
// started request (access$21800) and Camera2CaptureResultTask a completed result with its request
// (access$23200); the stand-in counts them and keeps the latest.
package com.tencent.liteav.videoproducer.capture.camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public class Camera2Capture$4 {
    private int started;
    private int completed;
    private CaptureRequest lastRequest;
    private TotalCaptureResult lastResult;

    static void access$21800(Camera2Capture$4 callback, CaptureRequest request) {
        callback.started++;
        callback.lastRequest = request;
    }

    static void access$23200(Camera2Capture$4 callback, TotalCaptureResult result, CaptureRequest request) {
        callback.completed++;
        callback.lastResult = result;
        callback.lastRequest = request;
    }
}
