/*
 * A FrameLayout around a SuperSVGAImageView that loads an SVGA animation from an http URL or an
 * asset name and plays it with the loop and frame-range settings of an EffectBean. drawSvgaEffect
 * hands asyncDrawSvgaEffect to mHandler.postAsync, which logs any returned error text.
 * asyncDrawSvgaEffect sets up the run state, picks a parser and starts decoding. On success the
 * completion callback calls startSvgaEffect; on failure it redraws, up to five times for each new
 * URL. When playback ends, the onFinished callback posts an UpdateSvgStateEvent, tells the
 * listener about the end or the error, and clears the drawable. The listener must be set before
 * the first draw, and release() permanently turns off further drawing.
 */
package com.pelridor.selnerex.common.room.avroom.widget.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnerex.base_core.util.DesCipherUtil;
import com.selnerex.base_core.util.StringUtils2;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGASoundManager;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.event.UpdateSvgStateEvent;
import com.pelridor.selnerex.common.room.avroom.widget.svga.SuperSVGAImageView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;
import com.opensource.svgaplayer.utils.SVGARange;
import com.opensource.svgaplayer.utils.SVGARect;

public class GiftEffectView extends FrameLayout implements SVGACallback {

    private static final String TAG = "gift";

    /** svg特效默认音量 */
    private static final float SVG_VOLUME = 0.1f;

    /** 动画次数 */
    private final AtomicInteger mNumberAto = new AtomicInteger(0);
    /** 动画异常时剩余的重绘次数 */
    private int mReDrawCount = 0;
    /** 动画是否已结束 */
    private boolean hasFinish = true;

    /** Handler：Svg动画事件 */
    private final Handler mHandler = HandlerManage.create();

    /** 图层号，动画结束时随 UpdateSvgStateEvent 发送 */
    private int mLayer;
    /** 背景和礼物等动画View */
    private SuperSVGAImageView svgaImageView;

    /**
     * Applied only when not null. The scale-type constructor sets it before init, so init applies
     * it to the inflated view.
     */
    private ImageView.ScaleType mScaleType = null;

    /**
     * playState holds one of these three states.
     */
    private static final int PLAY_STOPPED = 0, PLAY_PAUSE = 1, PLAY_RUNNING = 2;

    /**
     * Drawing sets RUNNING, pauseSvgaEffect sets PAUSE, and onFinished and stopSvgaEffect set
     * STOPPED. While in PAUSE, finish callbacks are ignored.
     */
    private int playState = PLAY_STOPPED;

    private GiftEffectListener giftEffectListener;

    /**
     * Set by release() and never cleared here, so every later draw returns "is release".
     */
    private boolean isRelease;

    /**
     * 当前播放url
     */
    private String url;

    private View vColorBackgroundView;

    /**
     * Kept so that clearSvgaEffect can clear the current video's drawable and drop the reference.
     */
    private SVGADrawable mSvgaDrawable;

    /**
     * Reused canvas passed to ImageLoadUtils.setMutedColor when a background layer is tinted.
     */
    private final Canvas mImageCanvas = new Canvas();

    /**
     * Created on the first draw and reused afterwards; release() sets it back to null.
     */
    private SVGAParser parser = null;

    /** 解析结果： 默认：失败 */
    private boolean mParseResult = false;

    public GiftEffectView(Context context) {
        super(context);
        init();
    }


    public GiftEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GiftEffectView(Context context, ImageView.ScaleType scaleType) {
        super(context);
        this.mScaleType = scaleType;
        init();
    }

    private void init() {
        SVGASoundManager.INSTANCE.init();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_effect, this, true);
        svgaImageView = findViewById(R.id.svga_imageview);

        setScaleType(mScaleType);

        svgaImageView.setCallback(this);
        // Asks the SVGA view to clear its content when it is detached from the window.
        svgaImageView.setClearsAfterDetached(true);
        svgaImageView.setLoops(1);

        setScaleType(mScaleType);
    }

    public SVGAImageView getSvgaImageView() {
        return svgaImageView;
    }

    /**
     * 根据 URL 下载或读取缓存，并自动解析播放
     *
     * @param bean               播放配置
     * @param backgroundColorUrl 背景图 URL
     * @param svgaBgLayer        背景 View
     * @param needSetMatrix      传给 startAnimation 的播放参数
     */
    public void drawSvgaEffect(EffectBean bean, String backgroundColorUrl, final View svgaBgLayer, boolean needSetMatrix) {
        // Only a non-null bean with an empty url is rejected here. A null bean still gets posted,
        // and the async step returns "effectBean is null".
        if (bean != null && TextUtils.isEmpty(bean.getUrl())) return;
        try {
            mHandler.postAsync(() -> asyncDrawSvgaEffect(bean, backgroundColorUrl, svgaBgLayer, needSetMatrix), msg -> {
                if (msg == null) {
                    LogUtil.d(TAG, "drawSvgaEffect -> success");
                } else {
                    LogUtil.e(TAG, "drawSvgaEffect -> error msg:" + msg);
                }
            });
        } catch (OutOfMemoryError e){}
    }

    public void drawSvgaEffect(EffectBean bean, final View svgaBgLayer, boolean needSetMatrix) throws Exception {
        drawSvgaEffect(bean, null, svgaBgLayer, needSetMatrix);
    }

    public void drawSvgaEffect(EffectBean bean, String backgroundColorUrl, final View svgaBgLayer) throws Exception {
        drawSvgaEffect(bean, backgroundColorUrl, svgaBgLayer, false);
    }

    public void drawSvgaEffect(EffectBean bean, boolean needSetMatrix) throws Exception {
        // The null matches the View parameter of the three-argument overload, so both the
        // background URL and the background layer end up null.
        drawSvgaEffect(bean, null, needSetMatrix);
    }

    /** 异步执行动画请求：成功返回空，否则返回错误信息 */
    private String asyncDrawSvgaEffect(EffectBean bean,
                                       String backgroundColorUrl,
                                       final View svgaBgLayer,
                                       boolean needSetMatrix) {
        if(bean == null) return "effectBean is null";
        String mUrl = bean.getUrl();
        // The literal text "null" is rejected as well as an empty url.
        if(TextUtils.isEmpty(mUrl) || "null".equals(mUrl)) return "url is null";

        int number = bean.getLoopCount();
        LogUtil.d(TAG, "drawSvgaEffect -> isPause:%s, isRelease:%s, hasFinish:%s, number:%s, mReDrawCount:%s, url:\"%s\"",
                playState, isRelease, hasFinish, number, mReDrawCount, mUrl);

        // Once released, the view zeroes the pending count and loop setting and refuses the
        // request.
        if (isRelease) {
            mNumberAto.set(0);
            if(svgaImageView != null){
                svgaImageView.setLoops(1);
            }
            return "is release";
        }

        playState = PLAY_RUNNING;

        // The retry budget is reset only when the url changes. Redraws of the same url keep
        // counting down, e.g. 5, 4, … 0, after which onError stops retrying.
        if (url == null || !url.equals(mUrl)) {
            mReDrawCount = 5;
        }

        url = mUrl;
        mNumberAto.set(number);

        if(svgaImageView != null){
            // Integer.MAX_VALUE becomes 0, which the SVGA view treats as endless looping.
            svgaImageView.setLoops(number == Integer.MAX_VALUE ? 0 : number);
        }

        vColorBackgroundView = svgaBgLayer;
        // Marks a run as in progress. onError retries only while hasFinish is false.
        finishSvg = false;
        hasFinish = false;
        // Only the first draw that reaches here chooses the parser. Its isQueue flag decides for
        // the rest of this view's life, because after release no new parser is made.
        if (parser == null) {
            if (bean.isQueue()) {
                parser = SVGAParser.Companion.shareParser();
                LogUtil.d(TAG, "drawSvgaEffect -> create parser -> shareParser");
            } else {
                parser = new SVGAParser(getContext());
                LogUtil.d(TAG, "drawSvgaEffect -> create parser -> new SVGAParser");
            }
        }
        // This call has no null check, so setGiftEffectListener must already have been called.
        giftEffectListener.onGiftEffectDecode();
        try {
            // Tinting needs both a layer and a background URL. Its exceptions are swallowed so
            // that the decode still starts.
            if (vColorBackgroundView != null && !TextUtils.isEmpty(backgroundColorUrl)) {
                ImageLoadUtils.setMutedColor(vColorBackgroundView, mImageCanvas, backgroundColorUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Captured before the decryption step can replace mUrl, so the error logs show the url as
        // requested.
        final String fUrl = mUrl;
        SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                // A count of zero means stop, release or finish happened while decoding, so the
                // decoded video is dropped.
                if(mNumberAto.get() == 0) return;
                mParseResult = true;
                if (LogUtil.isDebug()) {
                    SVGARect videoSize = videoItem.getVideoSize();
                    LogUtil.e(TAG, "drawSvgaEffect -> decodeFromURL -> onComplete -> w:%s, h:%s, x:%s, y:%s, frame:%s, fps:%s, antiAlias:%s",
                            videoSize.getWidth(), videoSize.getHeight(), videoSize.getX(), videoSize.getY(),
                            videoItem.getFrames(), videoItem.getFPS(), videoItem.getAntiAlias());
                }

                startSvgaEffect(videoItem, bean, needSetMatrix);
            }

            @Override
            public void onError() {
                LogUtil.e(TAG, "drawSvgaEffect -> decodeFromURL -> onError -> url:" + fUrl);
                mParseResult = false;
                if (TextUtils.isEmpty(fUrl)) return;
                // Redraws only while the run is still open and budget remains. The effect is
                // stopped first, and the same bean is then posted again.
                if (!hasFinish && mReDrawCount > 0) {
                    stopSvgaEffect(true);
                    try {
                        mReDrawCount--;
                        drawSvgaEffect(bean, backgroundColorUrl, svgaBgLayer, needSetMatrix);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasFinish = true;
                    }
                    LogUtil.e(TAG, "drawSvgaEffect -> decodeFromURL -> reDraw -> count:%s, url:\"%s\"", mReDrawCount, fUrl);
                } else {
                    // With no retries left, the loops are reset and the drawable is cleared.
                    // onFinished then reports onGiftEffectError, because mParseResult is false.
                    mNumberAto.set(0);
                    if(svgaImageView != null){
                        svgaImageView.setLoops(1);
                    }
                    clearSvgaEffect("onError");
                    onFinished();
                }
            }
        };
        boolean isHttpResource = !TextUtils.isEmpty(mUrl) && mUrl.startsWith("http");
        boolean isSvgaDir = !TextUtils.isEmpty(mUrl) && mUrl.startsWith("svga/");

        //尝试二次解密
        if (!isHttpResource && !isSvgaDir) {
            String decryptUrl = null;
            try {
                decryptUrl = DesCipherUtil.decryptWithSecondaryKey(mUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If decryption throws or returns null, the original name is kept. The result is
            // always decoded as an asset, because isHttpResource was fixed before this step.
            if (decryptUrl != null) {
                mUrl = decryptUrl;
            }
        }

        try {
            if (isHttpResource && !isSvgaDir) {
                parser.decodeFromURL(new URL(StringUtils2.cleanString(mUrl)), parseCompletion, null);
            } else {
                parser.decodeFromAssets(mUrl, parseCompletion, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A bad URL or a failure to start decoding goes through onError, so the same retry
            // rules apply.
            parseCompletion.onError();
        }
        // null only means the request started. The decode result arrives later through
        // parseCompletion.
        return null;
    }

    private void startSvgaEffect(@NotNull SVGAVideoEntity videoItem, EffectBean bean, boolean needSetMatrix) {
        if (isRelease) return;
        //尽可能争取不出现 OOM
        WeakReference<SVGAVideoEntity> wrVideoItem = new WeakReference<>(videoItem);
        videoItem = wrVideoItem.get();
        if(videoItem == null) return;
        svgaImageView.setImageDrawable(mSvgaDrawable = new SVGADrawable(videoItem));
        svgaImageView.setCallback(this);
        svgaImageView.setLoops(bean.getLoopCount());
        // Sets the effect sound volume to SVG_VOLUME (0.1) each time playback starts.
        SVGASoundManager.INSTANCE.setVolume(SVG_VOLUME, null);
        LogUtil.d(TAG, "drawSvgaEffect -> SVGAVideoEntity: frame=%s", videoItem.getFrames());
        //动画区间
        int rangeOfStart = bean.getRangeOfStart();
        int rangeOfEnd = bean.getRangeOfEnd();
        SVGARange aCurRange = null;
        // Both bounds must be set, e.g. 10 and 40 give SVGARange(10, 40). Otherwise the range
        // stays null.
        if (rangeOfStart != -1 && rangeOfEnd != -1) {
            aCurRange = new SVGARange(rangeOfStart, rangeOfEnd);
        }

        //动画区间 - 结束循环
        svgaImageView.startAnimation(aCurRange,
                bean.getEndLoopRangeOfStart(),
                bean.getEndLoopRangeOfEnd(),
                bean.getEndLoopCount(),
                needSetMatrix,
                false);
        // Runs after startAnimation returns, so the listener hears about the start after playback
        // has begun.
        giftEffectListener.onGiftEffectStart();
    }

    public void setGiftEffectListener(GiftEffectListener giftEffectListener) {
        this.giftEffectListener = giftEffectListener;
    }

    public boolean isPauseSvgaEffect() {
        return playState == PLAY_PAUSE;
    }

    public boolean isRunningSvgaEffect() {
        return svgaImageView != null && svgaImageView.isAnimating();
    }

    /**
     * Setting PAUSE makes onFinished ignore finish callbacks until a new draw or a stop changes
     * the state.
     */
    public void pauseSvgaEffect() {
        LogUtil.d(TAG, "pauseSvgaEffect isPause:%s, isRelease:%s, number:%s, url:\"%s\"", playState, isRelease, mNumberAto, url);
        if (svgaImageView == null) return;
        playState = PLAY_PAUSE;
        svgaImageView.pauseAnimation();
    }

    /** 动画结束 */
    @Override
    public void onFinished() {
        // A paused view ignores finish callbacks, so pausing does not count as an end.
        if(playState == PLAY_PAUSE) return;
        // After release, only the counters are reset. No event is posted and the listener is not
        // called.
        if (isRelease) {
            if(mNumberAto != null){
                mNumberAto.set(0);
            }
            if(svgaImageView != null){
                svgaImageView.setLoops(1);
            }
            return;
        }
        LogUtil.d(TAG, "onFinished isPause:%s, number:%s, url:\"%s\", mParseResult:%s, giftEffectListener=%s",
                playState, mNumberAto, url,mParseResult + "",giftEffectListener + "");
        hasFinish = true;
        finishSvg = true;
        try {
            mNumberAto.set(0);
            playState = PLAY_STOPPED;
            // The layer from setLayer goes out with the event. mParseResult then decides between
            // end and error, and exceptions are swallowed so that the clearing below still runs.
            EventBus.getDefault().post(new UpdateSvgStateEvent(mLayer, true));
            if (giftEffectListener != null) {
                if (mParseResult){
                    giftEffectListener.onGiftEffectEnd();
                }else {
                    giftEffectListener.onGiftEffectError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearSvgaEffect("CurrentSvgaFinishClear");
    }

    /**
     * 清理动画
     */
    private void clearSvgaEffect(String clearSvga) {
        try {
            if (svgaImageView != null) {
                svgaImageView.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mSvgaDrawable != null) {
                mSvgaDrawable.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSvgaDrawable = null;
        }
        System.gc();
    }

    public void stopSvgaEffect(boolean clearSvgaAfterStop) {
        // Stopping an already stopped view does nothing.
        if (playState == PLAY_STOPPED) return;
        LogUtil.d(TAG, "stopSvgaEffect isPause:%s, isRelease:%s, number:%s, url:\"%s\"", playState, isRelease, mNumberAto, url);
        playState = PLAY_STOPPED;
        // Leaves hasFinish false, unlike onFinished, so the onError retry path can still redraw
        // after stopping. Zeroing the count makes any decode still in flight discard its result.
        hasFinish = false;
        if(mNumberAto != null){
            mNumberAto.set(0);
        }
        if (svgaImageView == null) return;
        svgaImageView.setLoops(1);
        svgaImageView.stopAnimation(clearSvgaAfterStop);
    }

    /**
     * isRelease is set first, so that any draw, decode completion or finish that arrives
     * afterwards takes its released branch.
     */
    public void release() {
        isRelease = true;
        parser = null;
        clearSvgaEffect("Release");
        SVGASoundManager.INSTANCE.release();
        LogUtil.i(TAG, "release");
    }

    private boolean isAnim;

    public boolean isAnim() {

        return isAnim;
    }

    /**
     * False while a run is active or repeating, true once onFinished has run; isFinishSvg reports
     * it.
     */
    private boolean finishSvg = true;

    @Override
    public void onRepeat() {

        // A repeat means playback has not ended, so the finished flag goes back to false.
        finishSvg = false;
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    public boolean isFinishSvg() {

        return finishSvg;
    }

    /**
     * Stored and sent with the UpdateSvgStateEvent when playback finishes.
     */
    public void setLayer(int layer) {

        mLayer = layer;
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "setCallback svga onPause");
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.mScaleType = scaleType;
        // A null scale type leaves the view's current scale type unchanged.
        if (scaleType != null) {
            svgaImageView.setScaleType(scaleType);
        }
    }
}
