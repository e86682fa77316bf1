/*
 * Runs the room's live video source panel. It resolves the views inside player_container, owns one
 * ExoPlayer and shows the stream either in the full panel or through MiniVideoManager. init must
 * run first; it wires the clicks and registers with DOM, whose results update the room's
 * videoSource and replay, or stop playback. tryPlayVideo is the central path: it reads the URL
 * from AvRoomDataManager, loads it through setPlayer, then shows the full or mini view according
 * to miniMode. onResume, onStop and onDestroyView follow the host lifecycle, and isStopped and
 * lastPlayUrl keep starts, stops and reloads from repeating.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.allo.player.AlloPlayerView
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.AVRoomActivity
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.xchat_core.im.custom.bean.VideoSourceNoticeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.videosource.IVideoSourceCore
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil
import app.download.DownloadUtil.createMediaItem
import app.download.DownloadUtil.createRenderersFactory
import app.download.DownloadUtil.getUpstreamDataSourceFactory
import com.pelridor.selnerex.common.viewext.getActivity

/**
 * 直播间-视频源工作管理器
 */
class VideoWorkManager : View.OnClickListener, DOM.OnResultListener {

    /**
     * Taken from the root view in initViews; the player and MiniVideoManager are both built from
     * it.
     */
    private var activity: FragmentActivity? = null

    private var playerView: AlloPlayerView? = null
    private var closeView: View? = null
    private var scaleDownView: View? = null
    private var playerSource: View? = null
    private var muteView: ImageView? = null
    private var progressBar: View? = null
    /**
     * Views shown and hidden together; progressBar is kept apart because its visibility also
     * depends on playback.
     */
    private var views: List<View?>? = null

    /**
     * True while the stream plays in the mini window instead of the full panel; tryPlayVideo uses
     * it to pick the target.
     */
    private var miniMode = false
    private var miniVideoManager: MiniVideoManager? = null

    private var player: Player? = null
    private var playerListener: Player.Listener? = null
    /**
     * URL currently loaded; setPlayer skips a request for the same URL. onStop, closeVideo and the
     * empty-source path clear it so the next tryPlayVideo reloads.
     */
    private var lastPlayUrl: String? = null

    /**
     * Starts true so the first onResume triggers playback; onStop acts only once until onResume
     * resets it.
     */
    private var isStopped = true

    fun init(v: View) {
        initViews(v)
        initListener()
    }

    /**
     * Two codes carry a VideoSourceNoticeAttachment; a payload of another type, or one that
     * converts to null, is ignored. The third code stops playback through onStop.
     */
    override fun onResult(what: Int, data: Any?) {
        when (what) {
            30063436,
            30063438 -> {
                val sourceNoticeAttachment = data as? VideoSourceNoticeAttachment ?: return
                val videoSource = VideoSourceNoticeAttachment.to(sourceNoticeAttachment) ?: return
                // tryPlayVideo reads the URL from currentRoomInfo, not from the notice, so storing
                // it there is what makes the new source play.
                AvRoomDataManager.get().currentRoomInfo?.videoSource = videoSource
                tryPlayVideo()
            }
            30063437 -> onStop()
        }
    }

    /**
     * Matches the clicked view by equality against the stored views.
     */
    override fun onClick(v: View?) {
        when (v) {
            closeView -> tryCloseVideo()
            scaleDownView -> scaleDown()
            playerView -> videoClick()
            muteView -> muteClick()
        }
    }

    fun onResume() {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "onResume..." + isStopped + " @ " + this + " @playerView: " + playerView + " @player: " + player)
        }
        // Replays only after a stop. For example, the first onResume with isStopped true plays; a
        // second onResume with no onStop between them does nothing.
        if (isStopped) tryPlayVideo()

        isStopped = false
    }

    fun onStop() {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "onStop..." + isStopped + " @ " + this + " @playerView: " + playerView + " @player: " + player)
        }
        if (isStopped) return

        isStopped = true

        lastPlayUrl = null
        player?.stop()
    }

    fun onDestroyView() {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "onDestroyView $this @playerView: $playerView")
        }

        // The released player is dropped so a later initPlayer builds a new one. Unregistering
        // keeps DOM results from reaching this instance.
        player?.stop()
        player?.release()
        player = null

        DOM.instance.unRegisterResult(this)
    }

    /**
     * Returns true only when a new, non-empty URL was loaded, and callers show views only in that
     * case. The spinner appears here and onRenderedFirstFrame hides it. Passing true to
     * setMediaItem resets the playback position.
     */
    private fun setPlayer(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        if (url == lastPlayUrl) return false

        progressBar?.visibility = View.VISIBLE

        lastPlayUrl = url
        player?.setMediaItem(createMediaItem(lastPlayUrl), true)
        player?.playWhenReady = true
        player?.prepare()
        return true
    }

    private fun closeVideo() {
        // Room info and role are read up front; the close request is sent only for owners or
        // admins with a known room.
        val data = AvRoomDataManager.get().currentRoomInfo
        val isM = isMgr()
        hideVideoViews()
        lastPlayUrl = null
        miniVideoManager?.hideVideo()

        //stop
        player?.stop()

        //请求关闭视频源
        if (isM && data != null) {
            CoreManager.getCore(IVideoSourceCore::class.java).closeVideoSource(data.uid)
        }
    }

    private fun scaleDown() {
        // hideVideoViews detaches the player from playerView so the mini window can take it, and
        // initPlayer makes sure a player exists.
        miniMode = true
        hideVideoViews()
        initPlayer()
        miniVideoManager?.showVideo(player)
    }

    private fun scaleUp() {
        // Reached through the MiniVideoManager consumer set in initViews; showVideoViews
        // re-attaches the player to the full panel.
        miniMode = false
        miniVideoManager?.hideVideo()
        showVideoViews()
    }

    private fun muteClick() {
        // A null or false isSilence counts as not silenced, so the click mutes.
        if (playerView?.isSilence == true) {
            playerView?.setSilence(false)
            muteView?.setImageResource(R.drawable.ic_video_unmute)
        } else {
            playerView?.setSilence(true)
            muteView?.setImageResource(R.drawable.ic_video_mute)
        }
    }

    private fun videoClick() {

    }

    private fun hideVideoViews() {
        views?.forEach { it?.visibility = View.GONE }
        progressBar?.visibility = View.GONE
        playerView?.setPlayer(null)
    }

    private fun showVideoViews() {
        views?.forEach { it?.visibility = View.VISIBLE }
        // The spinner stays hidden only if the player is already playing, such as when returning
        // from mini mode mid-stream.
        if (player?.isPlaying != true) progressBar?.visibility = View.VISIBLE

        initPlayer()
        playerView?.setPlayer(player)

        // re-attach the listener so it is registered exactly once
        if (playerListener != null) {
            player?.removeListener(playerListener!!)
            player?.addListener(playerListener!!)
        }

        val isMgr = isMgr()
        // The close button is shown only to owners and admins, the same roles closeVideo sends the
        // close request for.
        closeView?.visibility = if (!isMgr) View.GONE else View.VISIBLE
    }

    private fun isMgr(): Boolean {
        return AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin
    }

    private fun initViews(v: View) {
        activity = v.getActivity()

        //正常播放View
        val playerContainer = v.findViewById<View>(R.id.player_container)
        playerView = playerContainer.findViewById(R.id.player)
        closeView = playerContainer.findViewById(R.id.player_close)
        scaleDownView = playerContainer.findViewById(R.id.player_scale_down)
        playerSource = playerContainer.findViewById(R.id.player_source)
        muteView = playerContainer.findViewById(R.id.player_mute)
        progressBar = playerContainer.findViewById(R.id.video_progress)
        views = listOf(playerView, closeView, scaleDownView, playerSource, muteView)

        // activity must be non-null here. The consumer switches the stream back to the full panel.
        miniVideoManager = MiniVideoManager(activity!!)
        miniVideoManager?.setConsumer { _ -> scaleUp() }

        initPlayerView()
    }

    private fun initListener() {
        closeView?.setOnClickListener(this)
        scaleDownView?.setOnClickListener(this)
        muteView?.setOnClickListener(this)
        DOM.instance.registerResult(this)
    }

    private fun initPlayer() {
        // Builds the player only once. Its media source uses the upstream data source factory and
        // the renderers factory from DownloadUtil.
        if (player == null && activity != null && activity != null) {
            player = ExoPlayer.Builder(activity!!).setMediaSourceFactory(DefaultMediaSourceFactory(activity!!)
                    .setDataSourceFactory(getUpstreamDataSourceFactory(activity!!))).apply {
                this.setRenderersFactory(createRenderersFactory(activity!!, false))
            }.build()
        }
    }

    private fun initPlayerView() {
        playerView?.resizeMode = 1

        playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "onPlaybackStateChanged: $playbackState")
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "onPlayerError: ${error.errorCode}, ${error.errorCodeName}")
                }
                // A stream that fell behind the live window restarts from its default position
                // with the spinner shown; other errors are only logged.
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    progressBar?.visibility = View.VISIBLE
                    player?.seekToDefaultPosition()
                    player?.prepare()
                }
            }

            override fun onRenderedFirstFrame() {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "onRenderedFirstFrame")
                }
                progressBar?.visibility = View.GONE
            }
        }

        playerView?.setOnClickListener(this)

        initPlayer()
    }

    fun tryPlayVideo() {
        // Missing room info, a missing source or an empty URL all count as no video: everything is
        // hidden and the player is stopped.
        val videoSourceIsEmpty = AvRoomDataManager.get().currentRoomInfo?.videoSource == null ||
                TextUtils.isEmpty(AvRoomDataManager.get().currentRoomInfo?.videoSource?.url ?: "")

        if (videoSourceIsEmpty) {
            hideVideoViews()
            lastPlayUrl = null
            miniVideoManager?.hideVideo()
            player?.stop()
            return
        }

        val playState = setPlayer(AvRoomDataManager.get().currentRoomInfo?.videoSource?.url)

        // In mini mode the full views stay hidden, and the mini window opens only when setPlayer
        // loaded a new URL. Otherwise the mini window closes and the full panel shows for a new
        // URL. A repeated URL leaves the views as they are.
        if (miniMode) {
            hideVideoViews()

            if (playState) {
                initPlayer()
                miniVideoManager?.showVideo(player)
            }
        } else {
            miniVideoManager?.hideVideo()
            if (playState) showVideoViews()
        }
    }

    private fun tryCloseVideo() {
        // Asks for confirmation through the AVRoomActivity dialog manager. Nothing happens if the
        // activity is of another type, and cancelling does nothing.
        val tip = activity?.getString(R.string.vs_close_tip)
        (activity as? AVRoomActivity)?.dialogManager?.showOkCancelDialog(
            tip,
            true,
            object : DialogManager.OkCancelDialogListener {
                override fun onCancel() {

                }

                override fun onOk() {
                    closeVideo()
                }
            })
    }

    companion object {
        private const val TAG = "VideoWorkManager"
    }
}
