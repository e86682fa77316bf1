/*
 * Packs a Camera2Capture$4 callback, a TotalCaptureResult and its CaptureRequest into a Runnable,
 * whose run passes all three to the static accessor Camera2Capture$4.access$23200. The constructor
 * is private, so create is the only way to build one.
 */
package com.tencent.liteav.videoproducer.capture.camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

final class Camera2CaptureResultTask implements Runnable {
    private final Camera2Capture$4 callback;
    private final TotalCaptureResult result;
    private final CaptureRequest request;

    private Camera2CaptureResultTask(Camera2Capture$4 anonymousClass4, TotalCaptureResult totalCaptureResult, CaptureRequest captureRequest) {
        this.callback = anonymousClass4;
        this.result = totalCaptureResult;
        this.request = captureRequest;
    }

    public static Runnable create(Camera2Capture$4 callback, TotalCaptureResult result, CaptureRequest request) {
        return new Camera2CaptureResultTask(callback, result, request);
    }

    @Override
    public final void run() {
        // Each run forwards the same stored objects, so running the task twice repeats the call
        // with identical arguments.
        Camera2Capture$4.access$23200(this.callback, this.result, this.request);
    }
}
