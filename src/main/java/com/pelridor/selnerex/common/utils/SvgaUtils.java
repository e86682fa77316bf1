package com.pelridor.selnerex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Plays SVGA animations (from the app's assets or a URL) in a view, looping, and stops them.
 */
public class SvgaUtils {

    private final SVGAParser mParser;

    private SvgaUtils(Context context) {
        mParser = new SVGAParser(context);
    }

    public static SvgaUtils getInstance(Context context) {
        return new SvgaUtils(context);
    }

    /** Loops the asset animation ("name" or "name.svga") without end. */
    public void cyclePlayAssetsAnim(SVGAImageView view, String name) {
        cyclePlayAssetsAnim(view, name, 0);
    }

    /** Plays the asset animation the given number of times (0 = without end). */
    public void cyclePlayAssetsAnim(SVGAImageView view, String name, int loops) {
        if (view == null || TextUtils.isEmpty(name)) {
            return;
        }
        String asset = name.endsWith(".svga") ? name : name + ".svga";
        mParser.decodeFromAssets(asset, completion(view, loops));
    }

    /** Loops the animation at the URL without end; a bad URL plays nothing. */
    public static void cyclePlayWebAnim(Context context, SVGAImageView view, String url) {
        if (context == null || view == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            new SVGAParser(context).decodeFromURL(new URL(url), completion(view, 0));
        } catch (MalformedURLException ignored) {
        }
    }

    /** Stops the view's animation and clears it. */
    public static void closeSvga(SVGAImageView view) {
        if (view != null) {
            view.stopAnimation(true);
        }
    }

    private static SVGAParser.ParseCompletion completion(SVGAImageView view, int loops) {
        return new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                view.setLoops(loops);
                view.setVideoItem(videoItem);
                view.startAnimation();
            }

            @Override
            public void onError() {
            }
        };
    }
}
