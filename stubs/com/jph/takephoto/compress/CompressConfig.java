// Stand-in for TakePhoto (com.jph.takephoto) compress.CompressConfig: how a picked photo is compressed.
package com.jph.takephoto.compress;

public class CompressConfig {
    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;
    private boolean qualityCompress = true;
    private boolean reserveRaw = true;

    private CompressConfig() {
    }

    /** The largest file the compressed photo may be, in bytes. */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /** The longest side the compressed photo may have, in pixels. */
    public int getMaxPixel() {
        return maxPixel;
    }

    /** Whether the JPEG quality is lowered until the photo fits getMaxSize(). */
    public void enableQualityCompress(boolean enable) {
        qualityCompress = enable;
    }

    public boolean isEnableQualityCompress() {
        return qualityCompress;
    }

    /** Whether the original photo file is kept after compressing. */
    public void enableReserveRaw(boolean enable) {
        reserveRaw = enable;
    }

    public boolean isEnableReserveRaw() {
        return reserveRaw;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public CompressConfig create() {
            return config;
        }
    }
}
