/*
 * Holds a Camera2Capture$4 callback and a CaptureRequest in a Runnable, whose run passes both to
 * Camera2Capture$4.access$21800. Because the constructor is private, instances come only from
 * create.
 */
package com.tencent.liteav.videoproducer.capture.camera;

import android.hardware.camera2.CaptureRequest;

final class Camera2RequestTask implements Runnable {
    private final Camera2Capture$4 callback;
    private final CaptureRequest request;

    private Camera2RequestTask(Camera2Capture$4 anonymousClass4, CaptureRequest captureRequest) {
        this.callback = anonymousClass4;
        this.request = captureRequest;
    }

    public static Runnable create(Camera2Capture$4 callback, CaptureRequest request) {
        return new Camera2RequestTask(callback, request);
    }

    @Override
    public final void run() {
        // The fields are final and set once, so every run of one task hands over the same request.
        Camera2Capture$4.access$21800(this.callback, this.request);
    }
}
