/*
 * Checks ImageFileCropEngine.centreCut, which returns {x, y, width, height} of the largest centred
 * area of a given aspect ratio. It also checks aspect(), which is 1 by default and when the
 * boolean is false, else the ratio of the two points' x values.
 */
package com.pelridor.selnerex.common.view.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;

public class ImageFileCropEngineTest {

    @Test
    public void theCutIsTheLargestCentredPartOfTheWantedAspect() {
        // A 1080x1920 image cut square gives a 1080 side, with y = (1920 - 1080) / 2 = 420; the
        // landscape case moves the offset to x.
        assertArrayEquals(new int[]{0, 420, 1080, 1080}, ImageFileCropEngine.centreCut(1080, 1920, 1f));
        assertArrayEquals(new int[]{420, 0, 1080, 1080}, ImageFileCropEngine.centreCut(1920, 1080, 1f));
        // The image already has the wanted 16:9 shape, so the whole image is kept.
        assertArrayEquals(new int[]{0, 0, 1600, 900}, ImageFileCropEngine.centreCut(1600, 900, 16f / 9f));
        assertEquals(1f, new ImageFileCropEngine().aspect(), 0f);
        assertEquals(16f / 9f, new ImageFileCropEngine(true, new Point(16, 0), new Point(9, 0)).aspect(), 1e-6f);
        assertEquals(1f, new ImageFileCropEngine(false, new Point(16, 0), new Point(9, 0)).aspect(), 0f);
    }
}
