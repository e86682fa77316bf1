/*
 * Shows a number as a row of digit images inside a ViewGroup, either at once or counting with a
 * ValueAnimator. Both public entry points first top up the container through createNumImageView so
 * there are enough children from startIndex on. They then hide every child from startIndex on and
 * let doNumberAnim set one drawable per character and show those views. Children before startIndex
 * are not touched by these loops, so the caller can keep other views at the front. Callers pass
 * their own digit drawables indexed by digit value, such as NUM_RES_IDS.
 */
package com.pelridor.selnerex.common.room.ribbon;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;

/**
 * 礼物领导的打赏数字
 *
 */
public class NumberImageUtil {
    /** 打赏数字 */
    public static final int[] NUM_RES_IDS = {
            R.drawable.gift_number_0, R.drawable.gift_number_1,
            R.drawable.gift_number_2, R.drawable.gift_number_3,
            R.drawable.gift_number_4, R.drawable.gift_number_5,
            R.drawable.gift_number_6, R.drawable.gift_number_7,
            R.drawable.gift_number_8, R.drawable.gift_number_9 };

    /**
     * Example: startIndex 1, three children and content "250" give childCount 2, which is less
     * than 3, so one ImageView is added; children 1 to 3 are hidden and then shown with 2, 5 and
     * 0.
     */
    public static void toNumberImage(ViewGroup viewGroup, String content, int startIndex, int... numResIds) {
        if (viewGroup == null || numResIds == null || content == null) return;

        int childCount = viewGroup.getChildCount() - startIndex;
        int size = content.length();
        if (childCount < size)
            createNumImageView(viewGroup, childCount, size);

        for (int i = startIndex; i < viewGroup.getChildCount(); i++) {
            final View v = viewGroup.getChildAt(i);
            v.setVisibility(View.GONE);
        }

        doNumberAnim(viewGroup, content, startIndex, numResIds);
    }

    /**
     * 数字动画
     *
     * @param parentView 父容器，应该传LinearLayout
     *
     */
    public static void toNumberImageOfAnim(ViewGroup parentView, String lastNum, String currNum, int time,
                                           int startIndex, final int minStartNum, int... numResIds) {
        if (parentView == null || lastNum == null || currNum == null || numResIds == null) return;

        // Both strings are parsed and taken as absolute values, so the animation always runs
        // between non-negative numbers.
        final int fromValue = Math.abs(ObjUtils.parseInt(lastNum));
        final int toValue = Math.abs(ObjUtils.parseInt(currNum));

        int childCount = parentView.getChildCount() - startIndex;
        // Space is reserved for the longer of the two strings, so there are enough image views
        // whether the count grows or shrinks.
        int size = Math.max(lastNum.length(), currNum.length());
        if (childCount < size)
            createNumImageView(parentView, childCount, size);

        for (int i = startIndex; i < parentView.getChildCount(); i++) {
            final View v = parentView.getChildAt(i);
            v.setVisibility(View.GONE);
        }

        // With no change, or a target at or below minStartNum, the final number is drawn at once;
        // for example minStartNum 10 and a move from 3 to 8 skips the animation.
        if (fromValue == toValue || toValue <= minStartNum) {
            //无变化或未超过起始数值，直接设置当前数字
            doNumberAnim(parentView, ObjUtils.parseString(toValue), startIndex, numResIds);
        } else {
            //增加动画
            ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
            animator.setDuration(time);
            // Each frame redraws the current value; positions past its length are hidden first, so
            // a value with fewer digits leaves no old digits behind.
            animator.addUpdateListener(valueAnimator -> {
                //数字变化
                String value = ObjUtils.parseString(valueAnimator.getAnimatedValue());
                for (int i = startIndex + value.length(); i < parentView.getChildCount(); i++)
                    parentView.getChildAt(i).setVisibility(View.GONE);
                doNumberAnim(parentView, value, startIndex, numResIds);
            });
            animator.start();
        }
    }

    private static void createNumImageView(ViewGroup viewGroup, int startCount, int currCount) {
        if (viewGroup == null) return;

        // Appends as many CENTER-scaled ImageViews as the two counts differ by, at the end of the
        // container.
        for (int i = 0; i < Math.abs(startCount - currCount); i++) {
            ImageView iv = new ImageView(viewGroup.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER);
            viewGroup.addView(iv);
        }

        // Also centres the container vertically within its parent when its layout params are
        // LinearLayout params.
        if (viewGroup.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) viewGroup.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        }
    }

    /**
     * 数字动画
     *
     * @param numParent   父容器，应该传LinearLayout
     *
     */
    private static void doNumberAnim(ViewGroup numParent, String content, int startIndex, int... numResId) {
        if (content == null) return;

        try {
            //适配RTL
            final boolean isRtlLayout = SystemUtils.isRtlLayout();
            // In an RTL layout the characters are reversed before placing, so child startIndex
            // gets the last digit; the plus-sign check below maps i back to its position in the
            // unreversed number.
            if (isRtlLayout) {
                content = new StringBuffer(content).reverse().toString();
            }

            for (int i = 0; i < content.length(); i++) {
                int index = i + startIndex;
                ImageView iv = null;
                try {
                    // A failed cast leaves iv null and that position is skipped rather than ending
                    // the loop.
                    iv = (ImageView) numParent.getChildAt(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (iv == null) continue;

                // Digits past index 3 of the number show the plus-sign image, so "12345" shows 1, 2, 3, 4 and
                // then a plus. An exception here, such as an index outside numResId, ends the loop
                // through the outer catch and leaves later positions as they were.
                int res = (isRtlLayout ? content.length() - 1 - i : i) > 3 ? R.drawable.gift_number_plus_sign :
                        numResId[ObjUtils.parseInt(ObjUtils.parseString(Character.valueOf(content.charAt(i))))];
                iv.setImageResource(res);
                // Views hidden by the caller beforehand are made visible again here, one per drawn
                // character.
                if (iv.getVisibility() != View.VISIBLE)
                    iv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
