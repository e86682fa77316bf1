/*
 * Binds a Camera2Capture and an int into a Runnable, whose run passes both to
 * Camera2Capture.access$40300. Because the constructor is private, instances come only from
 * create.
 */
package com.tencent.liteav.videoproducer.capture.camera;

final class Camera2IntTask implements Runnable {
    private final Camera2Capture capture;
    private final int value;

    private Camera2IntTask(Camera2Capture camera2Capture, int i) {
        this.capture = camera2Capture;
        this.value = i;
    }

    public static Runnable create(Camera2Capture capture, int value) {
        return new Camera2IntTask(capture, value);
    }

    @Override
    public final void run() {
        Camera2Capture.access$40300(this.capture, this.value);
    }
}
