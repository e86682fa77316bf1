/*
 * Static helpers that skin views from the ReplaceSkinConfig singleton and do small numeric and
 * date sums. Each skin method reads one URL or color from that config, falls back to a bundled
 * drawable, color or caller value when it is empty, and otherwise hands the URL to setBgUrl.
 * setBgUrl loads it with Glide. The remaining helpers build a two-state ColorStateList, a
 * percentage, an age and a remaining-time label.
 */
package com.pelridor.selnerex.libcommon.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selnerex.base_core.util.ActivityUtil;
import com.pelridor.selnerex.libcommon.R;
import com.pelridor.selnerex.libcommon.utils.replaceskin.ReplaceSkinConfig;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

public class Utils {

    public static void setBgUrl(View view, String url) {
        // Returns quietly on a missing view or context, an empty URL, or a context that
        // ActivityUtil reports as not alive, so callers may pass empty skin values.
        if (view == null ||
                view.getContext() == null ||
                TextUtils.isEmpty(url) ||
                !ActivityUtil.isContextAlive(view.getContext())) return;

        RequestBuilder<Drawable> load = Glide.with(view).load(url);
        // An ImageView receives the drawable as its image, not its background; every other view
        // gets it through setBackground below.
        if (view instanceof ImageView) load.into((ImageView) view);
        else load.into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {}

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    public static void setLottieAnimation(LottieAnimationView view, String url) {
        try {
            // Only URLs ending in ".json" are played; anything else leaves the view untouched.
            if (view != null
                    && !TextUtils.isEmpty(url)
                    && url.endsWith(".json")) {
                LogUtil.d("TAG", "setLottieAnimation -> url:" + url);
                if (url.startsWith("http")) {
                    view.setAnimationFromUrl(url);
                } else {
                    //文件域名，判断是否包含协议头，没有进行添加操作
                    if (url.contains(".com") && !url.startsWith("http")) {
                        url = "https://" + url;
                        view.setAnimationFromUrl(url);
                    } else view.setAnimation(url);
                }
                //开启动画
                view.playAnimation();
            }
        } catch (Exception e) {
            //捕获一切异常的出现
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏背景
     */
    public static void setStatusBarBgUrl(View view) {
        if (view == null) return;
        String statusBarDownloadUrl = ReplaceSkinConfig.get().getStatusBarUrl();
        // When no skin URL is set, the default drawable is applied, and the following setBgUrl
        // call then returns at once on the empty URL.
        if (TextUtils.isEmpty(statusBarDownloadUrl))
            view.setBackgroundResource(R.drawable.bg_home_top_status_bar);
        setBgUrl(view, statusBarDownloadUrl);
    }

    public static void getTableBgUrl(View view) {
        if (view == null) return;
        ReplaceSkinConfig replaceSkinConfig = ReplaceSkinConfig.get();
        String frontTableBg = replaceSkinConfig.getTableBgUrl();
        if (TextUtils.isEmpty(frontTableBg)) {
            String bgColor = replaceSkinConfig.getTableBgColor();
            // The configured color must be a string that Color.parseColor accepts, such as
            // "#RRGGBB".
            view.setBackgroundColor(Color.parseColor(bgColor));
        } else {
            setBgUrl(view, frontTableBg);
        }
    }

    /**
     * mainPage 顶部背景，使用默认资源
     */
    public static void setMainPageTopBgUrl(@NonNull View view) {
        setMainPageTopBgUrl(view, -1);
    }

    public static void setMainPageTopBgUrl(View view, int defResId) {
        if (view == null) return;
        String defUrl = ReplaceSkinConfig.get().getMainPageTopBgUrl();
        int findResId = defResId;
        LogUtil.d("TAG", "setMainPageTopBgUrl -> findResId:%s, defResId:%s, url:%s", findResId, R.drawable.shape_toolbar_bg_new, defUrl);

        // A value of 0 means no background, so the view becomes transparent.
        if (findResId == 0) {
            view.setBackgroundColor(Color.TRANSPARENT);
            return;
        } else if (findResId == -1 || findResId == R.drawable.shape_toolbar_bg_new) {
            if (TextUtils.isEmpty(defUrl)) {
                view.setBackgroundResource(R.drawable.shape_toolbar_bg_new);
                return;
            }
            setBgUrl(view, defUrl);
            return;
        }
        // Any other value is tried first as a drawable resource id. If that throws, it is applied
        // as an ARGB color, and after that looked up as a color resource.
        try {
            view.setBackgroundResource(findResId);
        } catch (Exception e) {

            try {
                //按颜色值处理
                view.setBackgroundColor(findResId);
            } catch (Exception ee) {

                try {
                    //对应R.colors.xxx形式
                    view.setBackgroundColor(
                            view.getResources().getColor(findResId)
                    );
                } catch (Resources.NotFoundException eee) {
                    //do nothing
                }
            }
        }
    }

    public static void setMainPageGameTopBgUrl(@NonNull View view, int defResId) {
        if (view == null) return;
        String defUrl = ReplaceSkinConfig.get().getMainPageGameTopBgUrl();
        int findResId = defResId;
        // Follows the same decision order as setMainPageTopBgUrl, but reads the game top URL and
        // falls back to the game toolbar drawable.
        if (findResId == 0) {
            view.setBackgroundColor(Color.TRANSPARENT);
            return;
        } else if (findResId == -1 || findResId == R.drawable.shape_game_toolbar_bg) {
            if (TextUtils.isEmpty(defUrl)) {
                view.setBackgroundResource(R.drawable.shape_game_toolbar_bg);
                return;
            }
            setBgUrl(view, defUrl);
            return;
        }
        try {
            view.setBackgroundResource(findResId);
        } catch (Exception e) {

            try {
                //按颜色值处理
                view.setBackgroundColor(findResId);
            } catch (Exception ee) {

                try {
                    //对应R.colors.xxx形式
                    view.setBackgroundColor(
                            view.getResources().getColor(findResId)
                    );
                } catch (Resources.NotFoundException eee) {
                    //do nothing
                }
            }
        }
    }

    public static void getMainPageTopChildBgUrl(ImageView ivBg, int toolbarIndex) {
        if (ivBg == null) return;

        // The skin URL is chosen by toolbar index. With a URL, Glide loads into the ImageView's
        // image, which matches the default branch's use of setImageResource.
        String mainTopDownloadRes = ReplaceSkinConfig.get().getMainPageTopChildBgUrl(toolbarIndex);
        if (TextUtils.isEmpty(mainTopDownloadRes)) {//如果没有配置资源包 使用默认本地资源
            ivBg.setImageResource(R.drawable.bg_home_middle);
        } else {
            setBgUrl(ivBg, mainTopDownloadRes);
        }
    }

    public static void getShoppingPrimaryBgUrl(View view) {
        if (view == null) return;
        // There is no fallback here, so an empty shopping URL leaves the current background in
        // place.
        setBgUrl(view, ReplaceSkinConfig.get().getShoppingPrimaryBgUrl());
    }

    public static void getShoppingSecondaryBgUrl(View view) {
        if (view == null) return;
        setBgUrl(view, ReplaceSkinConfig.get().getShoppingSecondaryBgUrl());
    }

    public static ColorStateList createColorStateList(
            int normal, int pressed, int focused) {
        // ColorStateList picks the first state set that matches, so the empty set must come last.
        // Views in the state given by focused get pressed, and all others get normal.
        int[] colors = new int[]{pressed, normal};
        int[][] states = new int[2][];
        states[0] = new int[]{focused};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * 计算百分比进度
     */
    public static int getProgress(long count, long total) {
        // The division is done in doubles before converting to int, e.g. count 3 and total 4 give
        // 0.75 * 100 = 75.
        return ObjUtils.parseInt((ObjUtils.parseDouble(count) / ObjUtils.parseDouble(total) * 100f));
    }

    /**
     * 计算年龄
     * @param time 出生时间（毫秒）
     * @return 年龄
     */
    public static int calcArg(long time) {
        String sTime = DateTime.parse(time,"yyyy", "MM", "dd");
        String ct = DateTime.nows("yyyy", "MM", "dd");
        LogUtil.d("TAG", "calcArg -> ms:%s, s:%s, ct:%s", time, sTime, ct);
        if (TextUtils.isEmpty(sTime) || TextUtils.isEmpty(ct)) return 0;
        // Each date is read as one yyyyMMdd number, so dividing the difference by 10000 and
        // flooring gives whole years. For example, born 19900615 and today 20240614 give 339999 /
        // 10000 = 33.9999, which floors to 33.
        return ObjUtils.parseInt(Math.floor((ObjUtils.parseInt(ct) - ObjUtils.parseInt(sTime)) / 10000.0));
    }

    /**
     * 计算剩余时间
     */
    public static String calcExpiredTime(long startTime, long endTime) {
        long sub = endTime - startTime;
        // The divisors are computed as int; the largest, 86,400,000 ms per day, fits in an int.
        long day = sub / (1000 * 60 * 60 * 24);
        long hour = sub / (1000 * 60 * 60) - day * 24;
        long minute = sub / (1000 * 60) - day * 24 * 60 - hour * 60;

        StringBuilder sb = new StringBuilder();
        // Only the largest unit is shown. For example, 1 day 3 h gives "1d", 2 h 30 min gives
        // "2h", and 45 min gives "45min".
        if (day > 0) sb.append(day).append("d");

        if (day == 0) {//不足一天时才显示小时和分钟
            if (hour > 0) sb.append(hour).append("h");
            if (hour == 0 && minute > 0) sb.append(minute).append("min");
        }

        LogUtil.d("TAG", "calcExpiredTime -> ExpireTime: l:%s, d:%s, h:%s, m:%s", sub, day, hour, minute);
        // A zero or negative span returns null. A positive span under one minute returns an empty
        // string.
        return sub > 0 ? sb.toString() : null;
    }
}
