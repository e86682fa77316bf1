/*
 * Loads SVGA animations from a URL or from assets through the shared SVGAParser and hands the
 * decoded result to svga_view. Each load first initialises the parser with context, then decodes
 * asynchronously. The view is configured in onComplete, and only if svga_view is still non-null at
 * that moment. The first and third overloads play once with Clear fill mode and call
 * startAnimation. The isLoop overloads and the assets loader start from frame 0 with
 * stepToFrame(0, true), and each can loop without end. Finish events reach the caller through an
 * SvgAnimListener set as the view's callback.
 */
package com.pelridor.selnerex.common.utils

import android.content.Context
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.selnerex.common.callback.SvgAnimListener
import com.ellevik.ybutils.utils.log.LogUtil
import java.net.MalformedURLException
import java.net.URL
import java.security.NoSuchAlgorithmException

/**
 * Both properties are mutable and nullable. Setting svga_view to null before a decode finishes
 * stops onComplete from touching the old view. A null context makes the next load throw at its
 * init call.
 */
class SvgAnimView(var svga_view: SVGAImageView?, var context: Context?) {

    /**
     * URL(str) throws MalformedURLException for an invalid string, and it does so before any
     * decoding starts.
     */
    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    fun loadAnimation(str: String) {
        val parser = SVGAParser.shareParser()
        // The !! throws NullPointerException here if context is null, so nothing is decoded.
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromURL(
            URL(str), object : SVGAParser.ParseCompletion {
                override fun onError() {
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    // Playing once with Clear fill mode leaves the view empty after the single
                    // play.
                    svga_view?.setLoops(1)
                    svga_view?.setFillMode(SVGAImageView.FillMode.Clear)
                    // No finish listener is given in this overload.
                    svga_view?.callback = SvgAnimListener(svga_view, null)
                    svga_view?.startAnimation()
                }
            })
    }

    /**
     * Takes an asset file name rather than a URL, so this method declares no URL exceptions.
     */
    fun loadAnimationByAssets(str: String, isLoop: Boolean) {
        val parser = SVGAParser.shareParser()
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromAssets(str, object : SVGAParser.ParseCompletion {
            override fun onError() {}
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svga_view?.setVideoItem(videoItem)
                //是否循环播放，true:无限次数
                svga_view?.setLoops(if (isLoop) 0 else 1)
                // Playback starts from the first frame, and the view keeps whatever fill mode it
                // already had.
                svga_view?.stepToFrame(0, true)
            }
        })
    }

    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    fun loadAnimation(str: String, listener: SvgAnimListener.FinishLister) {
        val parser = SVGAParser.shareParser()
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromURL(
            URL(str), object : SVGAParser.ParseCompletion {
                override fun onError() {
                    // Only this overload logs decode failures, and the caller's listener is not
                    // told about them.
                    LogUtil.d("-----svga error")
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    svga_view?.setLoops(1)
                    svga_view?.setFillMode(SVGAImageView.FillMode.Clear)
                    // Unlike the first overload, this one wraps the caller's FinishLister in the
                    // SvgAnimListener that the view gets as its callback.
                    svga_view?.callback = SvgAnimListener(svga_view, listener)
                    svga_view?.startAnimation()
                }
            })
    }

    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    fun loadAnimation(str: String, isLoop: Boolean) {
        val parser = SVGAParser.shareParser()
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromURL(
            URL(str), object : SVGAParser.ParseCompletion {
                override fun onError() {}
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    //是否循环播放，true:无限次数
                    svga_view?.setLoops(if (isLoop) 0 else 1)
                    // No callback is set here, so any callback left on the view by an earlier load
                    // stays in place.
                    svga_view?.stepToFrame(0, true)
                }
            })
    }


    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    fun loadAnimation(str: String, isLoop: Boolean, finishLister: SvgAnimListener.FinishLister) {
        val parser = SVGAParser.shareParser()
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromURL(
            URL(str), object : SVGAParser.ParseCompletion {
                override fun onError() {}
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    //是否循环播放，true:无限次数
                    svga_view?.setLoops(if (isLoop) 0 else 1)
                    svga_view?.stepToFrame(0, true)
                    // Here the callback is assigned after stepToFrame has started playback, which
                    // is the reverse of the order used in the startAnimation overloads.
                    svga_view?.callback = SvgAnimListener(svga_view, finishLister)
                }
            })
    }

    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    fun loadAnimation(
        str: String,
        isLoop: Boolean,
        listener: SvgAnimListener.PlayFinishListener
    ) {
        val parser = SVGAParser.shareParser()
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromURL(
            URL(str), object : SVGAParser.ParseCompletion {
                override fun onError() {}
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    //是否循环播放，true:无限次数
                    svga_view?.setLoops(if (isLoop) 0 else 1)
                    // Among the isLoop overloads, only this one sets Clear fill mode.
                    svga_view?.setFillMode(SVGAImageView.FillMode.Clear)
                    svga_view?.stepToFrame(0, true)
                    svga_view?.callback = SvgAnimListener(svga_view, listener, 1)
                }
            })
    }

}
