/*
 * Page transformer for a ViewPager that scales and fades each page by its distance from the
 * centre. Scale is mMinScale*(1-|pos|). Alpha is mMinAlpha+(mMinAlpha+0.6)*(0.6-|pos|). Both
 * fields act as values at the centre rather than minimums.
 */
package com.pelridor.selnerex.common.ui.me.roomlevel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.ellevik.ybutils.utils.log.LogUtil;

public class LevelIconTransformer implements ViewPager.PageTransformer {
    private float mMinScale = 0.5f;
    private float mMinAlpha = 0.5f;

    public LevelIconTransformer() {
    }

    public LevelIconTransformer(float minScale,float minAlpha) {
        this.mMinScale = minScale;
        this.mMinAlpha = minAlpha;
    }

    /**
     * With the defaults, 0.5 gives pos 0 → 0.5 and pos ±1 → 0. With (1.4, 0.4), pos 0.5 gives 0.7.
     */
    private float scale(float pos) {
        float s = mMinScale * (1 - Math.abs(pos));
        LogUtil.d("TAG", "scale -> s:%s, pos:%s", s, pos);
        return s;
    }

    @Override
    public void transformPage(@NonNull View view, float pos) {
        view.setScaleX(scale(pos));
        view.setScaleY(scale(pos));
        // With minAlpha 0.4: pos 0 gives 0.4+1.0*0.6 = 1.0, pos 0.5 gives 0.5, and pos ±1 gives
        // 0.0. The alpha is not clamped, so it can go below 0 past that point.
        view.setAlpha(mMinAlpha + (mMinAlpha + 0.6f) * (0.6f - Math.abs(pos)));
    }
}
