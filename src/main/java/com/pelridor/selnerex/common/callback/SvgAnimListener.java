/*
 * Observes an SVGA animation's playback and relays its end, and optionally each frame step, to a
 * caller's listener. Each constructor registers the instance as the view's callback. The first
 * constructor feeds FinishLister, and the second feeds PlayFinishListener but only when its type
 * is nonzero.
 */
package com.pelridor.selnerex.common.callback;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 功能:以一个观察者的方式观察动画的状态
 */

public class SvgAnimListener implements SVGACallback {

   private SVGAImageView svgaImageView;

    private FinishLister lister; //监听svga动画结束的回调

    private int listenerType; //0 为默认不加新加监听

    private PlayFinishListener playFinishListener; // 新加play结束监听


    /**
     * @param svgaImageView 需要监听的视图
     * @param lister        动画结束时的回调
     */
    public SvgAnimListener(SVGAImageView svgaImageView, FinishLister lister) {
        this.svgaImageView = svgaImageView;
        this.lister = lister;
        listenerType = 0;
        this.svgaImageView.setCallback(this);
    }

    /**
     * Leaves lister null, and passing type 0 means playFinishListener is never called.
     */
    public SvgAnimListener(SVGAImageView svgaImageView, PlayFinishListener playFinishListener, int type) {
        this.svgaImageView = svgaImageView;
        this.playFinishListener = playFinishListener;
        listenerType = type;
        this.svgaImageView.setCallback(this);
    }

    @Override
    public void onFinished() {

        if (lister != null) {
            lister.finished();
        }

        if (playFinishListener != null && listenerType != 0) {
            playFinishListener.finished();
        }

        LogUtil.d("-----svga onFinished");

    }

    @Override
    public void onPause() {

        LogUtil.d("-----svga onPause");

    }

    @Override
    public void onRepeat() {

        // Stopping at the first repeat makes a looping animation play only one cycle.
        svgaImageView.stopAnimation(true);

        LogUtil.d("-----svga onRepeat");

    }

    @Override
    public void onStep(int frame, double percentage) {

        // Runs on each frame of playback, so step() fires once per frame while the type is
        // nonzero.
        if (playFinishListener != null && listenerType != 0) {
            playFinishListener.step();
        }

        LogUtil.d("-----svga onStep");
    }


    public interface FinishLister {
        void finished();
    }


    /**
     * 根据 type 处理动画 进度状态
     */
    public interface PlayFinishListener {
        void finished();

        void step();
    }

}
