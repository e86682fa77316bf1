package app.image;

import android.util.Size;

/**
 * How an image is shown: the size it is decoded for.
 */
public class DisplayConfig {
    private Size size;

    public DisplayConfig(int width, int height) {
        size = new Size(width, height);
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }
}
