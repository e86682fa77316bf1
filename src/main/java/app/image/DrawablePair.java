/*
 * Pairs a bitmap drawable with a bitmap request, both public fields.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;

public class DrawablePair {
    public BitmapDrawable drawable;
    public BitmapRequest request;
}
