/*
 * Lets the user pick a video source for the current room, preview it, and apply it to that room.
 * start() puts an optional preselected source in a static field, and onCreate wires up the views,
 * disables the submit button and asks the video source core for the room's list. The list and the
 * open result come back asynchronously through the CoreEvent methods. Checking a row sets
 * selectedVideoSource, plays an HLS preview in a lazily built ExoPlayer and enables submit.
 * Submitting asks for confirmation if the room already has a source URL, then calls
 * openVideoSource; a zero result code publishes the choice through DOM and closes the screen.
 */
package com.pelridor.selnerex.common.videosource

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsTracker
import app.download.DownloadUtil
import com.allo.player.AlloPlayerView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.event.ChoiceRecyclerView
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.ui.widget.TitleInterface
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.im.custom.bean.VideoSourceNoticeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.videosource.BaseVideoSource
import com.pelridor.xchat_core.videosource.IVideoSourceCore
import com.pelridor.xchat_core.videosource.IVideoSourceCoreClient
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil
import com.ellevik.ybcomponent.widget.SpaceItemDecoration

class VideoSourceSelectActivity : BaseActivity() {

    companion object {
        private const val TAG = "VideoSourceSelectActivity"

        /**
         * Static, so it is shared by every instance of this activity. start() sets it before
         * launch, onGetVideoSourceSuccess reads it to pre-check a row, and onDestroy clears it; a
         * later start call replaces it.
         */
        private var videoSource: BaseVideoSource? = null

        /**
         * The preselection is passed through the static field, not through Intent extras; the null
         * default means no row is pre-checked.
         */
        fun start(context: Context, videoSourceBean: BaseVideoSource? = null) {
            val starter = Intent(context, VideoSourceSelectActivity::class.java)
            videoSource = videoSourceBean
            context.startActivity(starter)
        }
    }

    private lateinit var titleBar: TitleBar
    private lateinit var recyclerView: ChoiceRecyclerView
    private lateinit var submitView: TextView
    private lateinit var videoContainer: View
    private lateinit var progressBar: ProgressBar
    /**
     * Raw list from the last successful load, used to resolve a checked row back to its
     * BaseVideoSource by id; it stays null until a load succeeds.
     */
    private var listData: List<BaseVideoSource>? = null

    private lateinit var playerView: AlloPlayerView
    /**
     * Stays null until the first preview, because initPlayer builds it only when setPlayerUrl
     * first runs.
     */
    private var player: Player? = null
    private lateinit var playerListener: Player.Listener

    /**
     * Drives the submit button's enabled state, the id sent by submit and the payload built by
     * sendResult.
     */
    private var selectedVideoSource: BaseVideoSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videosource_select)

        initTitle()
        initRecyclerView()
        submitView = findViewById(R.id.submit)
        submitView.setOnClickListener(this)
        videoContainer = findViewById(R.id.video_container)
        progressBar = findViewById(R.id.progress)
        initPlayerView()

        // At this point selectedVideoSource is still null, so this starts the button disabled; it
        // must run after submitView is assigned.
        updateSubmit()

        loadData()
    }

    override fun onDestroy() {
        // Clearing the static here stops a later start() call without an argument from
        // pre-checking a stale source.
        videoSource = null

        releaseVideo()
        super.onDestroy()
    }

    /**
     * Returns early once a player exists, so repeated row taps reuse one instance. Media is loaded
     * through DownloadUtil's upstream data source factory.
     */
    private fun initPlayer() {
        if (player != null) {
            return
        }

        val playerBuilder =
            ExoPlayer.Builder(context)
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(context).apply {
                        setDataSourceFactory(
                            DownloadUtil.getUpstreamDataSourceFactory(context),
                        )
                    },
                )

        playerBuilder.setRenderersFactory(DownloadUtil.createRenderersFactory(context, false))

        this.player = playerBuilder.build()
    }

    private fun initPlayerView() {
        playerView = findViewById(R.id.player)
        playerView.radius = com.ellevik.ybcomponent.Utils.dp2Px(context, 10)
        playerView.resizeMode = 1
        // Apart from logging, this listener only hides progressBar on the first rendered frame;
        // setPlayerUrl shows the bar for each new URL.
        playerListener =
            object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (LogUtil.isDebug())
                        LogUtil.d(
                            TAG,
                            "onPlaybackStateChanged: $playbackState",
                        )
                }

                override fun onPlayerError(error: PlaybackException) {
                    if (LogUtil.isDebug())
                        LogUtil.d(TAG, "onPlayerError: ${error.errorCode}, ${error.errorCodeName}")
                }

                override fun onRenderedFirstFrame() {
                    if (LogUtil.isDebug())
                        LogUtil.d(TAG, "onRenderedFirstFrame")
                    progressBar.visibility = View.GONE
                }
            }
    }

    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView)
        val topMargin = com.ellevik.ybcomponent.Utils.dp2Px(context, 8)
        val decoration = Rect(0, topMargin, 0, 0)
        // Overrides getItemOffsets so that every item, the first included, gets exactly an 8dp top
        // gap.
        recyclerView.addItemDecoration(object : SpaceItemDecoration(decoration) {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                outRect.set(decoration)
            }
        })

        // single choice
        recyclerView.setChoiceMode(1)
        // Only check events are handled; uncheck events are ignored. The row's id is turned into a
        // string and looked up in listData. A null row yields the string "null", and a miss sets
        // selectedVideoSource to null, which skips the preview and disables submit.
        recyclerView.setOnItemCheckListener { position, checked ->
            if (checked) {
                val select = recyclerView.getItem(position)
                selectedVideoSource = Utils.find(select?.id.toString(), listData)
                setPlayerUrl(selectedVideoSource?.url)
                updateSubmit()
            }
        }

        val sidePadding = com.ellevik.ybcomponent.Utils.dp2Px(context, 16)
        recyclerView.setItemPadding(sidePadding, 0, sidePadding, 0)
    }

    /**
     * Text color, background and enabled state are always switched together, so the button's look
     * matches whether it can be clicked.
     */
    private fun updateSubmit() {
        if (selectedVideoSource == null) {
            submitView.setTextColor(context.getColor(R.color.white30))
            submitView.setBackgroundResource(R.drawable.bg_button_submit_disable_2)
            submitView.isEnabled = false
        } else {
            submitView.setTextColor(context.getColor(R.color.white))
            submitView.setBackgroundResource(R.drawable.bg_button_submit_enable)
            submitView.isEnabled = true
        }
    }

    private fun initTitle() {
        titleBar = findViewById(R.id.title_bar)
        titleBar.setTitleInterface(object : TitleInterface {
            override fun ClickBack(titleBar: View?) {
                finish()
            }

            override fun ClickRight(titleBar: View?) {
            }
        })
        titleBar.setLeftResource(R.drawable.icon_back_white)
    }

    private fun loading() {
        dialogManager.showProgressDialog(context, getString(R.string.loading))
    }

    /**
     * With no current room this returns before showing the spinner or making a request, so the
     * list stays empty.
     */
    private fun loadData() {
        val info = AvRoomDataManager.get().currentRoomInfo ?: return
        loading()
        CoreManager.getCore(IVideoSourceCore::class.java).getVideoSourceList(info.uid)
    }

    /**
     * Utils.from turning the list into a null result is treated as an error: a toast is shown and
     * the screen closes. Otherwise the row whose id matches the static preselection is checked; an
     * index of -1 means it is not in the list.
     */
    @CoreEvent(coreClientClass = IVideoSourceCoreClient::class)
    fun onGetVideoSourceSuccess(videoSourceList: List<BaseVideoSource>?) {
        dialogManager.dismissDialog()
        val items = Utils.from(videoSourceList)
        if (items != null) {
            listData = videoSourceList
            recyclerView.setData(items)

            videoSource?.let {
                val index = Utils.index(it.id, videoSourceList)
                if (index != -1) {
                    recyclerView.setItemCheck(index, true)
                }
            }
        } else {
            ToastUtil.showLongDefault(getString(R.string.error))
            finish()
        }
    }

    /**
     * Always closes the screen; the server message is shown only when it is non-empty.
     */
    @CoreEvent(coreClientClass = IVideoSourceCoreClient::class)
    fun onGetVideoSourceFailed(code: Int, msg: String?) {
        dialogManager.dismissDialog()
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg)
        }
        finish()
    }

    /**
     * If the room already has a non-empty source URL, the user must confirm the replacement.
     * Cancel does nothing and leaves the screen open.
     */
    private fun trySubmit() {
        val info = AvRoomDataManager.get().currentRoomInfo ?: return
        val currentVideoSource = info.videoSource
        if (TextUtils.isEmpty(currentVideoSource?.url)) {
            submit()
        } else {
            dialogManager.showOkCancelDialog(
                getString(R.string.vs_change_tip),
                false,
                object : DialogManager.OkCancelDialogListener {
                    override fun onCancel() {
                    }

                    override fun onOk() {
                        submit()
                    }
                },
            )
        }
    }

    /**
     * Does nothing when there is no room or no selection. The analytics event is sent as soon as
     * the request goes out, before the result is known.
     */
    private fun submit() {
        val info = AvRoomDataManager.get().currentRoomInfo ?: return
        selectedVideoSource?.run {
            loading()
            CoreManager.getCore(IVideoSourceCore::class.java).openVideoSource(info.uid, this.id)
            logSubmit(this)
        }
    }

    private fun logSubmit(videoSourceBean: BaseVideoSource) {
        val bundle = Bundle()
        val userId = CoreManager.getCore(IAuthCore::class.java).currentUid
        bundle.putString("userID", userId.toString())
        bundle.putString("clickrate", "1")
        bundle.putString("videoID", videoSourceBean.id)
        AnalyticsTracker.getInstance().sendEvent("ConfirmButton_ChoseVideoPage", bundle)
    }

    /**
     * A code of 0 means success: the choice is published and the screen closes. Any other code
     * keeps the screen open for another try, with a toast only if msg is non-empty.
     */
    @CoreEvent(coreClientClass = IVideoSourceCoreClient::class)
    fun onOpenVideoSourceResult(code: Int, msg: String?) {
        dialogManager.dismissDialog()
        if (code == 0) {
            ToastUtil.showLongDefault(getString(R.string.success))
            sendResult()
            finish()
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg)
        }
    }

    private fun sendResult() {
        // Publishes the attachment built from selectedVideoSource through DOM under a fixed key;
        // this runs before finish in onOpenVideoSourceResult.
        DOM.getInstance().setResult(30063438, VideoSourceNoticeAttachment.from(selectedVideoSource))
    }

    /**
     * A null or empty URL returns early and leaves any current preview playing.
     */
    private fun setPlayerUrl(videoUrl: String?) {
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }
        if (LogUtil.isDebug())
            LogUtil.d(TAG, "videoUrl: $videoUrl")
        progressBar.visibility = View.VISIBLE
        playerView.visibility = View.VISIBLE

        initPlayer()

        // Removing the listener before adding it keeps exactly one registration, however many
        // times a row is checked.
        player?.removeListener(playerListener)
        player?.addListener(playerListener)

        val item = DownloadUtil.buildSimpleHls(videoUrl)

        // Passing true to setMediaItem resets the playback position for the new item, and
        // playWhenReady makes playback start once prepare completes.
        player?.apply {
            setMediaItem(item, true)
            playWhenReady = true
        }

        playerView.player = player
        player?.prepare()
    }

    /**
     * The player field is not set back to null here; this runs only from onDestroy.
     */
    private fun releaseVideo() {
        player?.removeListener(playerListener)
        player?.release()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The submit button is disabled while nothing is selected, so this path only runs with a
        // selection.
        if (v == submitView) {
            trySubmit()
        }
    }
}
