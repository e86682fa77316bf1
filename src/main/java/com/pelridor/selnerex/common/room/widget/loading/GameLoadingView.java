/*
 * Shows a game loading screen as a FrameLayout and drives a fake progress bar while a listener
 * loads the game. Callers set the window mode and image URLs with chained setters, then call
 * startLoading. That call fills the background, logo and progress-bar drawable, then runs a
 * ValueAnimator from 0 to 96 and asks the listener to load. If the animator ends before
 * onLoadWebFinish reports success, runReloadGame asks for a reload 5 seconds later and moves the
 * bar up one step, stopping at 99. isLoadFinish and vaProgress are the state these paths share.
 */
package com.pelridor.selnerex.common.room.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.ellevik.ybutils.utils.ObjUtils;

public class GameLoadingView extends FrameLayout {
    /**
     * Filled by initView from the inflated layout; every later use checks for null, so a layout
     * without one of these ids just skips that part.
     */
    private ImageView ivLoading,
                      ivLoadingBackground;
    private TextView tvLoadingProgress;
    private ProgressBar pbLoadingProgress;

    /**
     * Read only by dealWindowMode, which turns it into the background image's scale type.
     */
    private @GameWindowMode int mGameWindowMode = GameWindowMode.DIALOG;
    /**
     * Null or empty URLs fall back to bundled resources in dealLoadingData.
     */
    private String mLoadingBackgroundUrl,
                   mLoadingLogoUrl;

    //pb进度条前景和背景
    private String mProgressForegroundUrl,
                   mProgressBackgroundUrl;

    /**
     * Index 0 is the background layer and index 1 the progress layer; each createProgressDrawable
     * call overwrites both, and the update listener casts layer 1 back to ScaleDrawable.
     */
    private final Drawable[] mProgressDrawables = new Drawable[2];

    //是否加载完成
    private boolean isLoadFinish;

    /**
     * 创建pb进度条样式
     * @param front 前景
     * @param back 背景
     * @return LayerDrawable - 图层对象
     */
    private LayerDrawable createProgressDrawable(Drawable front, Drawable back) {
        // Without resources the method returns null and the progress bar gets no custom drawable.
        Context context = getContext();
        Resources resources = context == null ? null : context.getResources();
        if(resources == null) return null;
        //优先创建前景层级
        try {
            if(front == null) {
                front = resources.getDrawable(R.drawable.bg_game_loading);
            }else {
                // The loaded foreground is clipped horizontally from the start edge, so its
                // visible width follows the drawable level.
                front = new ClipDrawable(front, Gravity.START, ClipDrawable.HORIZONTAL);
            }
            if(back == null) back = resources.getDrawable(R.drawable.bg_game_second);
        }catch (Exception e) {
            e.printStackTrace();
        }
        //创建背景和进度的缩放层级
        try {
            // A negative scale leaves the background at full width; the foreground's scale of 1.0
            // makes its width track the level, e.g. level 4800 of 10000 draws 48% of the width.
            mProgressDrawables[0] = new ScaleDrawable(back, Gravity.START, -1.0f, 0.0f);
            mProgressDrawables[1] = new ScaleDrawable(front, Gravity.START, 1.0f, 0.0f);
        }catch (Exception e) {
            e.printStackTrace();
        }
        //创建图层显示
        try {
            LayerDrawable drawable = new LayerDrawable(mProgressDrawables);
            // These layer ids are how ProgressBar finds the background and progress layers when it
            // sets levels.
            drawable.setDrawableByLayerId(android.R.id.background, mProgressDrawables[0]);
            drawable.setDrawableByLayerId(android.R.id.progress, mProgressDrawables[1]);
            return drawable;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理加载数据
     */
    private void dealLoadingData(@NonNull Runnable success) {
        Context context = getContext();
        if(context == null) return;
        //设置显示
        setVisibility(VISIBLE);
        //处理窗口模式
        dealWindowMode();
        //载入内容
        if(ivLoading != null) {
            if (TextUtils.isEmpty(mLoadingLogoUrl)) {
                ivLoading.setImageResource(R.color.transparent);
            }else {
                ImageLoadUtils.loadImage(getContext(), mLoadingLogoUrl, ivLoading);
            }
        }
        if(ivLoadingBackground != null) {
            if (TextUtils.isEmpty(mLoadingBackgroundUrl)) {
                ivLoadingBackground.setImageResource(R.drawable.ic_room_game_ludo_bg);
            }else {
                ImageLoadUtils.loadImage(getContext(), mLoadingBackgroundUrl, ivLoadingBackground);
            }
        }
        //载入Progress样式
        if(pbLoadingProgress != null) {
            // If either URL is missing, both layers use bundled drawables and success runs 250 ms
            // later without waiting on the network.
            if(TextUtils.isEmpty(mProgressForegroundUrl)
                    || TextUtils.isEmpty(mProgressBackgroundUrl)) {
                pbLoadingProgress.setProgressDrawable(createProgressDrawable(null, null));
                postDelayed(success, 250);
                return;
            }
            // The background load starts only inside the foreground callback, so success runs 250
            // ms after both images have arrived.
            ImageLoadUtils.loadImage(
                    context, mProgressForegroundUrl, bitmapFront ->
                            ImageLoadUtils.loadImage(
                                    context, mProgressBackgroundUrl, bitmapBack ->
                                            {
                                                pbLoadingProgress.setProgressDrawable(
                                                        createProgressDrawable(
                                                                bitmapFront, bitmapBack));
                                                postDelayed(success, 250);
                                            }));
        }
    }

    /**
     * Only the background image is affected: DIALOG gives FIT_XY, FULL_SCREEN gives CENTER_CROP,
     * and any other value gives CENTER.
     */
    private void dealWindowMode() {
        ImageView.ScaleType mScaleType;
        switch (mGameWindowMode) {
            case GameWindowMode.DIALOG:
                mScaleType = ImageView.ScaleType.FIT_XY;
                break;
            case GameWindowMode.FULL_SCREEN:
                mScaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            default:
                mScaleType = ImageView.ScaleType.CENTER;
                break;
        }
        if(ivLoadingBackground != null) ivLoadingBackground.setScaleType(mScaleType);
    }


    public GameLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public GameLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The three shorter constructors all end here, so initView runs once for every way the view is
     * created.
     */
    public GameLoadingView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(@NonNull Context context) {
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_game_loading, this, true);
        ivLoadingBackground = findViewById(R.id.iv_game_center_bg);
        tvLoadingProgress = findViewById(R.id.tv_game_center_loading);
        pbLoadingProgress = findViewById(R.id.pb_game_center_progress);
        ivLoading = findViewById(R.id.iv_game_center_loading);
    }

    /**
     * Setters only store values and return this for chaining; dealLoadingData reads them at the
     * next startLoading.
     */
    public GameLoadingView setGameWindowMode(@GameWindowMode int windowMode) {
        mGameWindowMode = windowMode;
        return this;
    }

    /**
     * 设置加载背景
     */
    public GameLoadingView setLoadingBackgroundUrl(String loadingBackgroundUrl) {
        mLoadingBackgroundUrl = loadingBackgroundUrl;
        return this;
    }

    /**
     * 设置加载游戏icon
     */
    public GameLoadingView setLoadingLogoUrl(String loadingLogoUrl) {
        mLoadingLogoUrl = loadingLogoUrl;
        return this;
    }

    /**
     * 设置进度条的前景和背景
     */
    public GameLoadingView setLoadingProgressGroundUrl(String foregroundUrl, String backgroundUrl) {
        mProgressForegroundUrl = foregroundUrl;
        mProgressBackgroundUrl = backgroundUrl;
        return this;
    }

    /**
     * Optional; with no listener set, load and reload do nothing.
     */
    private OnLoadingChangedListener mOnLoadingChangedListener;
    public void setOnLoadingChangedListener(OnLoadingChangedListener onLoadingChangedListener) {
        mOnLoadingChangedListener = onLoadingChangedListener;
    }

    /**
     * 开始加载
     */
    private void load() {
        if(mOnLoadingChangedListener != null) mOnLoadingChangedListener.onWebViewLoad();
    }

    /**
     * 重新加载
     */
    private void reload() {
        if(mOnLoadingChangedListener != null) mOnLoadingChangedListener.onWebViewReload();
    }

    /**
     * @param isLoadFinish 是否加载完成
     */
    public void onLoadWebFinish(boolean isLoadFinish, Consumer<Boolean> finish) {
        // The flag is set before posting, so an animator end or a pending reload that runs first
        // already sees the result.
        this.isLoadFinish = isLoadFinish;
        post(()-> {
            // The pending reload is removed before the animator ends, because end() fires
            // onAnimationEnd at once. When the flag is false, that callback posts one more reload,
            // which then finds vaProgress null and does not restart the bar.
            removeCallbacks(runReloadGame);
            try {
                if(vaProgress != null && vaProgress.isRunning()) {
                    // end() jumps the animator to its end value, so the text and bar show that
                    // value at once.
                    vaProgress.end();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }finally {
                vaProgress = null;
            }
            if(finish != null) finish.accept(isLoadFinish);
        });
    }

    /**
     * Set in startLoading's success callback and cleared in onLoadWebFinish; runReloadGame returns
     * early when it is null.
     */
    private ValueAnimator vaProgress;

    /**
     * 开始执行加载
     */
    public void startLoading(Activity activity) {
        // No images load and no animation starts for a missing or finishing activity.
        if(activity == null || activity.isFinishing()) return;
        dealLoadingData(()-> {
            //加载进度的文案样式
            String str;
            try {
                str = getResources().getString(R.string.loadingProgress);
            }catch (Exception e) {
                str = null;
                e.printStackTrace();
            }
            //创建值变化
            vaProgress = ValueAnimator.ofInt(0, 96);
            // The duration is 3000 ms plus a random part below 2000, e.g. 0.5 gives 4000 ms, so
            // one pass lasts about 3 to 5 seconds.
            long duration = Math.abs(ObjUtils.parseLong(3000 + Math.random() * 2000));
            vaProgress.setDuration(duration);
            //变化监听
            String finalStr = str;
            vaProgress.addUpdateListener(animation -> {
                try {
                    // The value joined with "%" is the format argument, e.g. 42 gives "42%" inside
                    // the loadingProgress string.
                    int value = (int) animation.getAnimatedValue();
                    //文案
                    if (tvLoadingProgress != null && finalStr != null)
                        tvLoadingProgress.setText(String.format(finalStr, value + "%"));
                    //进度
                    if (pbLoadingProgress != null) {
                        pbLoadingProgress.setProgress(value);
                        try {
                            // The level is set by hand on layer 1 as value times 100, which maps
                            // 0–100 onto the drawable level range of 0–10000.
                            Drawable drawable = pbLoadingProgress.getProgressDrawable();
                            if(drawable instanceof LayerDrawable) {
                                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                                ((ScaleDrawable) layerDrawable.getDrawable(1)).setLevel(value * 100);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            //进度动画结束后，未加载完成则延时重新加载
            vaProgress.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A finished load needs no retry; otherwise any earlier pending reload is
                    // replaced so only one is queued.
                    if(isLoadFinish) return;
                    removeCallbacks(runReloadGame);
                    postDelayed(runReloadGame, 5000);
                }
            });
            vaProgress.start();
            // The listener is told to load only after the animation has started.
            load();
        });
    }

    /**
     * Each retry calls reload and then animates from the current value to one more, e.g. 96 to 97.
     * Its end posts the next retry, so retries come at 96, 97, 98 and 99. At 99 the bar is not
     * restarted and the chain stops.
     */
    private final Runnable runReloadGame = () -> {
        if(isLoadFinish) return;
        reload();
        if(vaProgress == null) return;
        int startValue = ObjUtils.parseInt(vaProgress.getAnimatedValue());
        if(startValue == 99) return;
        vaProgress.setIntValues(startValue, (startValue + 1));
        vaProgress.start();
    };
}
