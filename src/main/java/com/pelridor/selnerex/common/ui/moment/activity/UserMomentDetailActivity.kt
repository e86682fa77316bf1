/*
 * Shows one moment's detail screen: a UserMomentFragment in the header renders the moment and its
 * author, and a two-page pager below lists comments and likes above a bottom input that sends
 * comments and toggles the like. onCreate builds views and listeners, attaches the fragment, then
 * requests the first page of comments and likes through IMomentCore. Results return as @CoreEvent
 * callbacks that feed rvComment and rvLike and refresh the tab counts. The fragment's data
 * callback fills the author bar, creates the more-menu popup and seeds the counts from the moment.
 * Reply state lives in toReplyUid and toReplayCommentId, set by tapping a comment and cleared
 * after a send.
 */
package com.pelridor.selnerex.common.ui.moment.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ActivityUtil
import com.selnerex.base_core.util.ToastUtil
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView
import com.pelridor.selnerex.common.room.dialog.user.UserGenderAgeView
import com.pelridor.selnerex.common.ui.home.view.MomentCommentInputView
import com.pelridor.selnerex.common.ui.home.view.MomentCommentList
import com.pelridor.selnerex.common.ui.home.view.MomentLikeList
import com.pelridor.selnerex.common.ui.moment.GlobalMomentChangedManage
import com.pelridor.selnerex.common.ui.moment.MomentMorePopup
import com.pelridor.selnerex.common.ui.moment.fragment.UserMomentFragment
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.ui.widget.TitleInterface
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.utils.KeyBoardUtils
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.selnerex.common.utils.UserFollow
import com.pelridor.selnerex.common.view.NoScrollViewPager
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.moment.MomentComment
import com.pelridor.xchat_core.home.moment.MomentCommentInfo
import com.pelridor.xchat_core.home.moment.MomentInfo
import com.pelridor.xchat_core.home.moment.MomentLike
import com.pelridor.xchat_core.home.moment.MomentLikeInfo
import com.pelridor.xchat_core.input.InputHandlerHelper
import com.pelridor.xchat_core.moment.IMomentClient
import com.pelridor.xchat_core.moment.IMomentCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybcomponent.base.adapter.pager.ViewPagerAdapter
import com.ellevik.ybcomponent.widget.shape.ShapeTextView
import com.ellevik.ybutils.utils.SysUtil
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.log.LogUtil

import java.util.ArrayList

import kotlin.jvm.JvmStatic
import kotlin.math.abs

import com.pelridor.selnerex.common.viewext.ViewVisibility

import com.selnerex.base_core.util.GlobalState
/**
 * Implements UserFollow.OnFollowCall so follow progress for the displayed author can show or hide
 * the follow button.
 */
class UserMomentDetailActivity: BaseActivity(), UserFollow.OnFollowCall {
    /**
     * Created only once the fragment reports the author; until then the title bar's right button
     * shows a waiting toast instead of the popup.
     */
    private var pwMore: MomentMorePopup? = null
    private var rvComment: MomentCommentList? = null
    private var rvLike: MomentLikeList? = null
    private var fUserMoment: UserMomentFragment? = null
    private var mInputListenerWrapper: MomentCommentInputView.Listener? = null
    private var mPagerAdapter: ViewPagerAdapter<RecyclerView>? = null

    /**
     * Set from the fragment's data callback; updateTitles logs and does nothing while it is null.
     */
    private var currentMomentInfo: MomentInfo? = null
    private var currentUserInfo: UserInfo? = null

    /**
     * Read once when the activity is constructed and compared with the author's uid to hide the
     * follow button on one's own moment.
     */
    private var myUid = CoreManager.getCore(IAuthCore::class.java).currentUid

    /**
     * Reply target: 0 means a top-level comment, and it is sent as a string with every comment, so
     * a plain comment sends "0".
     */
    private var toReplyUid: Long = 0L
    private var toReplayCommentId: Long = 0L
    private var mMomentId: Long = 0
    /**
     * Comment id to target, passed only with the first comment query and then cleared by
     * queryCommentData.
     */
    private var mTargetCmtId: String? = null
    /**
     * When true, the keyboard opens on the input once the fragment's first data arrives.
     */
    private var isCommentBtn = false
    /**
     * Last target alpha of the compact user bar, 0 or 1; it starts at 0 to match the bar's initial
     * alpha, so no animation runs until the header first crosses the threshold.
     */
    private var lastAlpha = 0f

    /**
     * init must run first: it reads the intent extras into mMomentId and creates rvComment and
     * rvLike, which the fragment setup and the -1 first-page queries rely on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_moment_detail)
        init()
        initMomentFragment()
        queryCommentData(-1L)
        queryLikeData(-1L)
    }

    /**
     * Tears down the follow helper and releases the headwear view; any exception from the release
     * is swallowed so teardown still completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        mUserFollow.onDestroy()
        try {
            findViewById<HeadWearView>(R.id.hwv_headwear)?.release()
        }catch (_: Exception) {}
    }
    private fun applyIME() {
        // Keep the comment input above the soft keyboard
        InputHandlerHelper.consumer(activity) { h -> findViewById<MomentCommentInputView>(R.id.input_layout)?.run {
            setPadding(0, 0, 0, h.bottom)
        } }
    }

    /**
     * Wires every view in one pass: title bar, follow button, comment and like pager, input
     * listener, tabs, header scroll fade and keyboard padding. It also reads the intent, so it has
     * to precede anything that uses mMomentId.
     */
    private fun init() {
        // First access of the lazy mUserFollow, which creates it.
        mUserFollow.onStart()
        mUserFollow.setOnFollowCall(this)
        val cb = object : TitleInterface {
            override fun ClickBack(view: View?) {
                finish()
            }

            override fun ClickRight(view: View?) {
                if (view == null) {
                    toast(R.string.error)
                    return
                }
                if (pwMore == null) {
                    toast(R.string.waiting)
                } else {
                    pwMore?.show(view, mMomentId)
                }
            }
        }

        // Missing extras fall back to moment id 0, no keyboard on open, and no target comment.
        mMomentId = intent?.getLongExtra(KEY_MOMENT_ID, 0L) ?: 0L
        isCommentBtn = intent?.getBooleanExtra(KEY_IS_COMMENT_BTN, false) ?: false
        mTargetCmtId = intent?.getStringExtra(KEY_COMMENT_ID)
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .statusBarView(findViewById<View>(R.id.view))
            .init()
        findViewById<TitleBar>(R.id.titlebar)?.run {
            setLeftResource(R.drawable.icon_back_black)
            setRightResource(R.drawable.icon_black_more)
            setTitleInterface(cb)
        }
        findViewById<ShapeTextView>(R.id.stv_follow_btn).setOnClickListener {
            fUserMoment?.followUserByFirst()
        }
        findViewById<View>(R.id.title_bar_user).setOnClickListener {
            findViewById<AppBarLayout>(R.id.app_bar).setExpanded(true)
        }
        // Index 0 is the comment tab and index 1 the like tab; the active page gets its drawIds
        // icon and the other page its unDrawIds icon.
        val drawIds = arrayOf(R.drawable.ic_moment_note_comment_btn, R.drawable.ic_moment_note_def_like_btn)
        val unDrawIds = arrayOf(R.drawable.ic_moment_note_comment_btn_un, R.drawable.ic_moment_note_def_like_btn_un)
        val rvList = ArrayList<RecyclerView>()
        run {
            rvComment = MomentCommentList(context).apply {
                // Each load-more passes the list's last query id through as the next comment page
                // request.
                setLoadMoreDataListener {
                    queryCommentData(it)
                }
                // Every tap target on a comment (row, avatar, name, content) makes it the reply
                // target and opens the keyboard.
                setListener(object : MomentCommentList.Listener<MomentCommentInfo> {
                    override fun onItemClick(view: View?, t: MomentCommentInfo?, pos: Int) {
                        replyComment(t, true)
                    }

                    override fun onUserAvatarClick(t: MomentCommentInfo?) {
                        replyComment(t, true)
                    }

                    override fun onUserNameClick(t: MomentCommentInfo?) {
                        replyComment(t, true)
                    }

                    override fun onContentClick(t: MomentCommentInfo?) {
                        replyComment(t, true)
                    }
                })
            }
            rvLike = MomentLikeList(context).apply {
                setLoadMoreDataListener {
                    queryLikeData(it)

                    LogUtil.d("TAG", "UserMomentDetail.OnLoadMoreData -> lastQueryId:$it")
                }
                // Every tap target on a like row opens that user's profile.
                setListener(object : MomentLikeList.Listener<MomentLikeInfo> {
                    override fun onItemClick(view: View?, t: MomentLikeInfo?, pos: Int) {
                        replyLike(t)
                    }

                    override fun onUserAvatarClick(t: MomentLikeInfo?) {
                        replyLike(t)
                    }

                    override fun onUserNameClick(t: MomentLikeInfo?) {
                        replyLike(t)
                    }
                })
            }
            // Order matters: page 0 is comments and page 1 likes, matching the tab icon arrays and
            // the page-change mapping.
            rvComment?.let { rvList.add(it) }
            rvLike?.let { rvList.add(it) }
            mPagerAdapter = ViewPagerAdapter<RecyclerView>(rvList)
            findViewById<NoScrollViewPager>(R.id.viewPager)?.run {
                // Keeps both pages alive so each list holds its loaded data across tab switches.
                offscreenPageLimit = 2
                adapter = mPagerAdapter
            }
            mPagerAdapter?.notifyDataSetChanged()
        }
        mInputListenerWrapper = object : MomentCommentInputView.Listener {
            override fun onSendClick(view: MomentCommentInputView, content: Editable) {
                // Content is trimmed before sending and the reply uid is stringified; the outcome
                // arrives in onSendCommentSuc or onSendCommentFail, filtered by tag 24.
                CoreManager.getCore(IMomentCore::class.java).postMomentComment(mMomentId.toString(), content.toString().trim(), "$toReplyUid", TYPE_ENTER_ROOM_FROM_24)
                LogUtil.d("TAG", "UserMomentDetail.onSendClick -> momentId:$mMomentId, toReplyUid:$toReplyUid, content:$content")
            }

            override fun onLikeClick(view: MomentCommentInputView) {
                // Reads the current like state from the fragment, then sets the input to the
                // opposite state at once and posts that opposite state; onPostLikeMomentFail
                // reverts both if the request fails.
                fUserMoment?.let { fragment ->
                    fragment.isLike(mMomentId) {
                        findViewById<MomentCommentInputView>(R.id.input_layout)?.run {
                            setLike(!it)
                        }
                        fragment.postLikeMoment(mMomentId, !it, TYPE_ENTER_ROOM_FROM_24)
                        LogUtil.d("TAG", "UserMomentDetail.onLikeClick -> momentId:$mMomentId, isLike:${!it}")
                    }
                }
            }
        }
        findViewById<MomentCommentInputView>(R.id.input_layout)?.run {
            setListener(mInputListenerWrapper)
        }

        findViewById<SlidingTabRTLLayout>(R.id.tabLayout)?.run {
            // Page 0 yields comment-active and like-inactive icons, page 1 the reverse; any other
            // index leaves the icons unchanged.
            addOnPagerChangeListener {
                when (it) {
                    0 -> arrayOf(drawIds[0], unDrawIds[1])
                    1 -> arrayOf(unDrawIds[0], drawIds[1])
                    else -> null
                }?.apply {
                    updateTitleStartDrawableIds(this)
                    notifyDataSetChanged()
                }
            }
            // Both tab titles start as "0" until updateTitles fills in the real counts.
            setViewPager(
                findViewById<NoScrollViewPager>(R.id.viewPager),
                arrayOf("0", "0"),
                arrayOf(drawIds[0], unDrawIds[1]),
                emptyArray()
            )
            setTextSelectColor(getColor(R.color.color222222))
            setTextUnselectColor(getColor(R.color.color_999999))
        }

        // The compact user bar fades in once the header has scrolled away
        findViewById<View>(R.id.title_bar_user).alpha = 0f
        findViewById<AppBarLayout>(R.id.app_bar)?.run {
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                if (LogUtil.isDebug()) LogUtil.d("TAG", "addOnOffsetChangedListener -> offset: $offset")
                // The bar shows once the header has scrolled more than 55dp; e.g. at density 2 the
                // threshold is 110px, so offset -120 gives alpha 1 and -100 gives 0.
                val alpha = if (abs(offset) > Utils.dp2Px(this@UserMomentDetailActivity.context, 55)) 1f else 0f
                // Only a crossing of the threshold starts an animation; repeated offsets on the
                // same side are ignored, so animators do not pile up while scrolling.
                if (alpha == lastAlpha) return@OnOffsetChangedListener
                lastAlpha = alpha
                val a = ValueAnimator.ofFloat(alpha)
                a.duration = 600
                a.addUpdateListener {
                    findViewById<View>(R.id.title_bar_user).alpha = it.animatedValue as Float
                }
                a.start()
            })
        }

        applyIME()
    }

    private fun initMomentFragment() {
        // The progress dialog stays up until the fragment's data callback dismisses it; failures
        // to show or dismiss it are ignored.
        try { dialogManager.showProgressDialog(context, R.string.loading) } catch (ignore: Exception) {}

        try {
            UserMomentFragment().apply {
                setOnDataListener {
                    // The callback's view work is posted through handler rather than run inline.
                    handler.post {
                        it?.userInfo?.let { user ->
                            currentUserInfo = user
                            // The popup is bound to the author's uid and shares this activity's
                            // dialog manager.
                            pwMore = MomentMorePopup.create(this@UserMomentDetailActivity.context, user.uid, 0, TYPE_ENTER_ROOM_FROM_24)?.apply {
                                setDialogManager(this@UserMomentDetailActivity.dialogManager)
                            }

                            ImageLoadUtils.loadAvatar(this@UserMomentDetailActivity.context, user.avatar, findViewById<ImageView>(R.id.iv_avatar), true)
                            findViewById<HeadWearView>(R.id.hwv_headwear)?.run {
                                setHeadWearUrl(user.headwearUrl, user.headwearSvgaUrl)
                            }
                            findViewById<HeadWearView>(R.id.hwv_headwear)?.playAuto()
                            findViewById<TextView>(R.id.tv_nick)?.text = user.nick
                            findViewById<UserGenderAgeView>(R.id.user_gender_age_view)?.setGenderAndAge(user.gender, 10061)
                            // The follow button is hidden for one's own moment or when the data
                            // reports isFans as true, and shown otherwise.
                            findViewById<ShapeTextView>(R.id.stv_follow_btn)?.visibility = if (myUid == user.uid || it?.isFans == true) View.GONE else View.VISIBLE
                        }
                        it?.momentInfo?.let {momentInfo ->
                            currentMomentInfo = momentInfo
                            // Tab counts come straight from the moment here, with no comment or
                            // like delta added.
                            updateTitles("OnDataListener", 0, 0)
                            this@apply.isLike(momentInfo.id) {
                                findViewById<MomentCommentInputView>(R.id.input_layout)?.run {
                                    setLike(it)
                                }
                            }
                        }

                        try { this@UserMomentDetailActivity.dialogManager.dismissDialog() } catch (ignore: Exception) {}
                        // A null comment clears the reply target; the keyboard opens only if the
                        // screen was started with isCommentBtn.
                        replyComment(null, isCommentBtn)
                    }
                }
                // Asks the fragment to load by moment id with 0 as the uid and tag 24.
                setQueryUid(0L, mMomentId, true, TYPE_ENTER_ROOM_FROM_24)
                // Events for other moment ids are ignored; for this one the fragment is removed,
                // the author bar, tabs and input are hidden, and an empty view is shown with a
                // plain title and no more button.
                setOnMomentStateListener { id ->
                    if (mMomentId != id) return@setOnMomentStateListener

                    supportFragmentManager.beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss()
                    arrayOf<View?>(
                        findViewById<View>(R.id.title_bar_user),
                        findViewById<SlidingTabRTLLayout>(R.id.tabLayout),
                        findViewById<MomentCommentInputView>(R.id.input_layout),
                    ).forEach { it?.visibility = View.GONE }

                    findViewById<TextView>(R.id.tv_empty)?.visibility = View.VISIBLE
                    findViewById<TitleBar>(R.id.titlebar)?.setShowRight(View.GONE)
                    findViewById<TitleBar>(R.id.titlebar)?.setTitleTextView(R.string.moment)
                }
                // commitAllowingStateLoss lets the transaction run even after state is saved, at
                // the cost that it may not be restored with that state.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content_view, this)
                    .show(this)
                    .commitAllowingStateLoss()
                fUserMoment = this
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * -1 requests the first page; later pages pass the list's last id. mTargetCmtId goes only with
     * the first request because it is nulled right after.
     */
    private fun queryCommentData(lastQueryId: Long) {
        CoreManager.getCore(IMomentCore::class.java).getMomentComments(mMomentId, mTargetCmtId, lastQueryId, TYPE_ENTER_ROOM_FROM_24)

        mTargetCmtId = null
    }
    private fun queryLikeData(lastQueryId: Long) {
        CoreManager.getCore(IMomentCore::class.java).getMomentLikes(mMomentId, lastQueryId, TYPE_ENTER_ROOM_FROM_24)
    }

    override fun finish() {
        // Hides the keyboard on the comment input before finishing so it is not left open.
        SysUtil.hideKeyboard(this, findViewById<MomentCommentInputView>(R.id.input_layout)?.editText)
        super.finish()
    }

    override fun onStatusBarIconColor(): Int {
        return SysUtil.StatusBarIconColor.BLACK
    }

    fun replyComment(info: MomentCommentInfo?, open: Boolean) {
        if (info != null) {
            toReplyUid = info.uid
            toReplayCommentId = info.id?.toLong() ?: 0L
            StringBuilder("@${info.nick} ").let { hint ->
                findViewById<MomentCommentInputView>(R.id.input_layout)?.run {
                    setHint(hint)
                }
            }
        } else {
            var info = MomentCommentInfo()
            info.id = currentMomentInfo?.id?.toString()
            resetReply()
        }
        if (open) {
            findViewById<MomentCommentInputView>(R.id.input_layout)?.editText?.requestFocus()
            KeyBoardUtils.openKeybord(findViewById<MomentCommentInputView>(R.id.input_layout)?.editText, context)
        }
    }
    /**
     * A missing info or a uid of 0 or less shows an error toast instead of opening a profile.
     */
    fun replyLike(info: MomentLikeInfo?) {
        val uid = info?.uid ?: 0L
        if (uid <= 0) {
            toast(R.string.error)
            return
        }
        UIHelper.showUserInfoAct(context, uid, true)
    }

    /**
     * Shows the follow button again on failure, without checking which uid failed.
     */
    override fun onPraiseFail(errNo: Int, message: String?) {
        findViewById<ShapeTextView>(R.id.stv_follow_btn)?.let { ViewVisibility.show(it) }
    }

    /**
     * Ignores follow events for other users; with no author loaded, the comparison uses uid 0.
     */
    override fun onStartPraise(uid: Long) {
        if ((currentUserInfo?.uid ?: 0) != uid)
            return
        findViewById<ShapeTextView>(R.id.stv_follow_btn)?.let { ViewVisibility.hide(it) }
    }

    override fun onPraiseSuccess(uid: Long) {
        if ((currentUserInfo?.uid ?: 0) != uid)
            return
        findViewById<ShapeTextView>(R.id.stv_follow_btn)?.let { ViewVisibility.hide(it) }
    }

    fun onCancelPraiseFail(uid: Long, errorCode: Int, errorMsg: String?, tag: Any?) {
    }

    /**
     * Undoing a follow of the shown author brings the follow button back.
     */
    fun onCancelPraiseSuc(uid: Long, tag: Any?) {
        if ((currentUserInfo?.uid ?: 0) != uid)
            return
        findViewById<ShapeTextView>(R.id.stv_follow_btn)?.let { ViewVisibility.show(it) }
    }

    private fun resetReply() {
        toReplyUid = 0
        toReplayCommentId = 0

        // The input is cleared and its hint reset only when ActivityUtil.isActivityAlive(activity) holds. The reply
        // target is always reset.
        if (ActivityUtil.isActivityAlive(activity)) {
            findViewById<MomentCommentInputView>(R.id.input_layout).run {
                setText("")
                setHint(activity.getString(R.string.say_sth_2))
            }
        }
    }

    /**
     * Builds both tab titles from currentMomentInfo, clamping negative counts to 0 and adding
     * likeCount to the like total; e.g. likeNum 5 with likeCount 1 shows "6", and with likeCount
     * -1 shows "4".
     */
    private fun updateTitles(tag: String?, commentCount: Int, likeCount: Int) {
        if (currentMomentInfo == null) {
            LogUtil.e("TAG", "UserMomentDetail.updateTitles -> tag:$tag, currentMomentInfo is null.")
            return
        }

        findViewById<SlidingTabRTLLayout>(R.id.tabLayout)?.run {
            updateTitles(arrayOf(
                (currentMomentInfo!!.commentNum.coerceAtLeast(0L)).toString(),
                (currentMomentInfo!!.likeNum.coerceAtLeast(0L) + likeCount).toString()
            ))
            notifyDataSetChanged()
        }

        LogUtil.d("TAG", "UserMomentDetail.updateTitles -> tag:$tag, currentMomentInfo:$currentMomentInfo")
    }

    @CoreEvent(coreClientClass = IMomentClient::class)
    fun onSendCommentSuc(info: MomentCommentInfo?, tag: Any?) {
        // Only sends made with tag 24 are handled; the others fall through untouched.
        if (tag != TYPE_ENTER_ROOM_FROM_24)
            return
        ToastUtil.showShortDefault(GlobalState.getAppContext().getString(R.string.sent_suc))

        if (info != null) {
            // A reply goes through appendDataLastByUser keyed by the replied comment's id; a
            // top-level comment is appended at the end and scrolled into view.
            if (toReplyUid > 0) {
                rvComment?.appendDataLastByUser(toReplayCommentId, info)
            } else {
                rvComment?.appendData(info)
                // The scroll waits 100ms and checks that the list is still attached and the
                // activity passes ActivityUtil.isActivityAlive. The list may have been detached in the meantime.
                rvComment?.postDelayed({
                    if (ActivityUtil.isActivityAlive(activity)) {
                        if (rvComment?.isAttachedToWindow != true) {
                            return@postDelayed
                        }
                        val count = rvComment?.itemCount ?: return@postDelayed
                        rvComment?.scrollToPosition(count - 1)
                    }
                }, 100L)
            }
            // Clears the reply target and input after every successful send so the next comment is
            // top-level.
            resetReply()

            // The updated count is also published to GlobalMomentChangedManage; if the moment is
            // not loaded yet, 1 is published instead.
            currentMomentInfo?.addCommentNum(1)
            GlobalMomentChangedManage.get().setComment(mMomentId, currentMomentInfo?.commentNum ?: 1L)

            updateTitles("onSendCommentSuc#momentId:${info.id}#replyUid:${info.replyUid}", 1, 0)
        }

        LogUtil.d("TAG", "UserMomentDetail.onSendComment.suc -> tag:$tag, commentInfo:$info, currentMomentInfo:$currentMomentInfo")
    }

    @CoreEvent(coreClientClass = IMomentClient::class)
    fun onSendCommentFail(code: Int, error: String, tag: Any?) {
        // The error is toasted as "code:message" only when a message is present; the failure is
        // logged either way.
        if (tag != TYPE_ENTER_ROOM_FROM_24)
            return
        if (!TextUtils.isEmpty(error))
            ToastUtil.showShortDefault("$code:$error")
        LogUtil.d("TAG", "UserMomentDetail.onSendComment.fail -> tag:$tag, code:$code, error:$error")
    }

    @CoreEvent(coreClientClass = IMomentClient::class)
    fun onPostLikeMomentSuc(momentId: Long, isLike: Boolean, pos: Int, tag: Any?) {
        // The event is handled only when both the moment id and the tag match. The other moment
        // events below follow the same rule.
        if (mMomentId != momentId || tag != TYPE_ENTER_ROOM_FROM_24)
            return

        // The like tab shows the moment's likeNum plus 1 for a like or minus 1 for an unlike.
        updateTitles("onPostLikeMomentSuc#momentId:$momentId#isLike:$isLike#likeNum:${(currentMomentInfo?.likeNum ?: 0) + (if (isLike) 1 else -1)}#pos:$pos", 0, if (isLike) 1 else -1)

        if (isLike) {
            // A like appends the logged-in user's cached info to the like list; an unlike removes
            // the entry for the current uid.
            rvLike?.appendData(MomentLikeInfo(CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo))
        } else {
            rvLike?.removeData(CoreManager.getCore(IAuthCore::class.java).currentUid)
        }

        LogUtil.d("TAG", "UserMomentDetail.onPostLikeMoment.suc -> momentId:$momentId, isLike:$isLike, likeNum:${currentMomentInfo?.likeNum}, pos:$pos, tag:$tag")
    }

    @CoreEvent(coreClientClass = IMomentClient::class)
    fun onPostLikeMomentFail(error: String?, momentId: Long, isLike: Boolean, pos: Int, tag: Any?) {
        if (mMomentId != momentId || tag != TYPE_ENTER_ROOM_FROM_24)
            return

        // Reverts the state set in onLikeClick on both the input and the fragment.
        findViewById<MomentCommentInputView>(R.id.input_layout)?.run {
            setLike(!isLike)
        }

        fUserMoment?.setLike(momentId, !isLike, null)

        LogUtil.e("TAG", "UserMomentDetail.onPostLikeMoment.fail -> momentId:$momentId, isLike:$isLike, pos:$pos, tag:$tag, error :$error")
    }

    @CoreEvent(coreClientClass = IMomentClient::class)
    fun onMomentCommentsSuc(momentId: Long, comment: MomentComment?, queryId: Long, tag: Any?) {
        if (mMomentId != momentId || tag != TYPE_ENTER_ROOM_FROM_24)
            return

        // A null page is ignored; otherwise its list and has-more flag go to the comment list.
        comment?.run {
            rvComment?.appendData(list, isHasMore)
        }
    }

    @CoreEvent(coreClientClass = IMomentClient::class)
    fun onMomentCommentsFail(error: String?, momentId: Long, queryId: Long, tag: Any?) {
        if (mMomentId != momentId || tag != TYPE_ENTER_ROOM_FROM_24)
            return

        // Appends nothing and marks no more data, then toasts the server message or a generic
        // error when it is empty.
        rvComment?.appendData(null, false)
        if (!TextUtils.isEmpty(error)) ToastUtil.showShortDefault(error) else toast(R.string.error)
    }

    @CoreEvent(coreClientClass = IMomentClient::class)
    fun onMomentLikesSuc(momentId: Long, like: MomentLike?, queryId: Long, tag: Any?) {
        if (mMomentId != momentId || tag != TYPE_ENTER_ROOM_FROM_24)
            return

        // A null page is dropped without touching the list.
        like ?: return
        rvLike?.appendData(like.list, like.isHasMore)
    }

    @CoreEvent(coreClientClass = IMomentClient::class)
    fun onMomentLikesFail(error: String?, momentId: Long, queryId: Long, tag: Any?) {
        if (mMomentId != momentId || tag != TYPE_ENTER_ROOM_FROM_24)
            return

        rvLike?.appendData(null, false)
        if (!TextUtils.isEmpty(error)) ToastUtil.showShortDefault(error)else toast(R.string.error)
    }

    @CoreEvent(coreClientClass = IMomentClient::class)
    fun onDeleteMomentSuc(momentId: Long, pos: Int, tag: Any?) {
        if (mMomentId != momentId || tag != TYPE_ENTER_ROOM_FROM_24)
            return

        // Deleting this moment closes the screen.
        finish()
    }

    companion object {
        /**
         * Passed with every core request from this screen and checked by each event handler, which
         * ignores events carrying another tag.
         */
        private const val TYPE_ENTER_ROOM_FROM_24 = 24

        private const val KEY_MOMENT_ID = "momentId"
        private const val KEY_IS_COMMENT_BTN = "isCommentBtn"
        private const val KEY_COMMENT_ID = "commentId"

        /**
         * Overloads chain down to the four-argument form, defaulting isCommentBtn to false and the
         * target comment to null.
         */
        @JvmStatic
        fun start(context: Context, momentId: Long) {
            start(context, momentId, false)
        }
        @JvmStatic
        fun start(context: Context, momentId: Long, isCommentBtn: Boolean) {
            start(context, momentId, null, isCommentBtn)
        }
        @JvmStatic
        fun start(context: Context, momentId: Long, commentId: String?, isCommentBtn: Boolean) {
            val intent = Intent(context, UserMomentDetailActivity::class.java)
            intent.putExtra(KEY_MOMENT_ID, momentId)
            intent.putExtra(KEY_IS_COMMENT_BTN, isCommentBtn)
            intent.putExtra(KEY_COMMENT_ID, commentId)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use in init and torn down in onDestroy.
     */
    private val mUserFollow by lazy { UserFollow() }

}
