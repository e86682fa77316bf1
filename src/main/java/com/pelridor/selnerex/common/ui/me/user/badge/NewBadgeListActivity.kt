/*
 * Shows the badge list of the user whose uid arrives in the launching intent, and switches between
 * an "own" and an "other user" presentation by comparing that uid with the logged-in uid. onCreate
 * sets the layout, then pads the toolbar for the status bar, then fills the header and wires the
 * collapsing app bar, and finally attaches the view-model observers and requests the list. Tapping
 * a badge shows a progress dialog and asks the view model for details. The detail observer closes
 * that progress dialog and opens one of two detail dialogs. Tapping "my badge" reopens this screen
 * for the logged-in user.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pelridor.selnerex.common.R
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.GlobalState
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.callback.AppBarScrollListener
import com.pelridor.selnerex.common.ui.me.user.badge.detail.NewBadgeDetailMimeDialog
import com.pelridor.selnerex.common.ui.me.user.badge.detail.NewBadgeDetailOthersDialog
import com.pelridor.selnerex.common.ui.me.user.badge.view.BadgeContentView
import com.pelridor.selnerex.common.ui.me.user.badge.view.BadgeItemView
import com.pelridor.selnerex.common.ui.me.user.badge.view.NumView
import com.pelridor.selnerex.common.utils.ImmersiveHelper
import com.pelridor.selnerex.common.view.LinearHorizontalGradientFontSpan
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserCore
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.gone
import com.pelridor.selnerex.common.viewext.visible

class NewBadgeListActivity : BaseActivity(), BadgeContentView.OnBadgeViewListener {
    /**
     * Scoped to this activity through viewModels(), so the LiveData observed in initData belongs
     * to this screen only.
     */
    private val mNewBadgeViewModel: NewBadgeViewModel by viewModels()

    /**
     * Both extras are read once, on first use. The start function always writes them, and a
     * missing one falls back to an empty string.
     */
    private val queryUid by lazy { intent.getStringExtra("queryUid") ?: "" }
    private val nick by lazy { intent.getStringExtra("nick") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_badge)
        initStatusBar()
        initViews()
        initData()
    }

    private fun initStatusBar() {
        ImmersiveHelper.immersiveStatus(window)
        val collapsingToolbar =
            findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_badge)
        // Pads the toolbar's top by the status-bar inset, so its content sits below the status bar
        // that immersiveStatus draws over. The insets are returned unchanged so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(collapsingToolbar) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val toolbar = findViewById<Toolbar>(R.id.toolbar_badge)
            toolbar.setPadding(0, statusBarHeight, 0, 0)
            insets
        }
        // Forces a new inset dispatch so the listener runs even if insets were already delivered
        // before it was set.
        ViewCompat.requestApplyInsets(collapsingToolbar)
    }

    private fun initViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_badge))
        // The collapsing layout's own title is turned off because a separate TextView shows the
        // title once the bar is collapsed.
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_badge).isTitleEnabled = false

        findViewById<AppBarLayout>(R.id.appbar_layout_badge).addOnOffsetChangedListener(
            object : AppBarScrollListener() {
                // Only the COLLAPSED state shows the title and an opaque toolbar; every other
                // state, null included, hides the title and clears the toolbar background.
                override fun onStateChanged(appBarLayout: AppBarLayout, state: State?, i: Int) {
                    if (state === State.COLLAPSED) {
                        findViewById<TextView>(R.id.tv_badge_title).visible()
                        if (isMe()) {
                            findViewById<TextView>(R.id.tv_badge_title).text =
                                resources.getString(R.string.badge_list_title)
                        } else {
                            findViewById<TextView>(R.id.tv_badge_title).text = nick
                        }
                        findViewById<Toolbar>(R.id.toolbar_badge)
                            .setBackgroundColor(Color.parseColor("#312B37"))
                    } else {
                        // 0x00000000 is ARGB with zero alpha, so the toolbar becomes fully
                        // transparent over the header.
                        findViewById<Toolbar>(R.id.toolbar_badge).setBackgroundColor(0x00000000)
                        findViewById<TextView>(R.id.tv_badge_title).gone()
                    }
                }
            }
        )

        // The header name gets a three-colour gradient span: the fixed list title on one's own
        // list, the passed nickname otherwise.
        if (isMe()) {
            findViewById<TextView>(R.id.tv_badge_name).text = LinearHorizontalGradientFontSpan
                .getRadiusGradientSpan(
                    resources.getString(R.string.badge_list_title),
                    Color.parseColor("#C08B36"),
                    Color.parseColor("#F9F09F"),
                    Color.parseColor("#C38F39")
                )
            findViewById<TextView>(R.id.tv_badge_desc).text =
                resources.getString(R.string.badge_list_mine_desc)
        } else {
            findViewById<TextView>(R.id.tv_badge_name).text = LinearHorizontalGradientFontSpan
                .getRadiusGradientSpan(
                    nick,
                    Color.parseColor("#C08B36"),
                    Color.parseColor("#F9F09F"),
                    Color.parseColor("#C38F39")
                )
            findViewById<TextView>(R.id.tv_badge_desc).text =
                resources.getString(R.string.badge_list_other_desc)
        }

        // The same italic typeface goes on both header texts, after their text has been set.
        val typeface = GlobalState.getLatoItalicFont()
        findViewById<TextView>(R.id.tv_badge_name).typeface = typeface
        findViewById<TextView>(R.id.tv_badge_desc).typeface = typeface

        findViewById<ImageView>(R.id.iv_badge_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<BadgeContentView>(R.id.badge_content_view)
            .setOnBadgeViewListener(this@NewBadgeListActivity)
    }

    private fun initData() {
        // The viewer's uid is read once here for the list request; isMe reads it again on every
        // call.
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        mNewBadgeViewModel.newBadgeNumLiveData.observe(this) {
            val tvBadgeCount = findViewById<NumView>(R.id.tv_badge_count)
            // A null count is shown as 0.
            tvBadgeCount.setNum(it ?: 0)
        }
        mNewBadgeViewModel.newBadgeListLiveData.observe(this) {
            // A null list finishes the activity instead of binding anything; otherwise null
            // entries are dropped before binding.
            if (it == null) {
                finish()
                return@observe
            }
            LogUtil.d(TAG, "${ANCHOR}observe items(${it.size})=$it")
            findViewById<BadgeContentView>(R.id.badge_content_view).bindView(it.filterNotNull(), isMe())
        }
        // The observers are attached before this call, so the list result is handled by them.
        mNewBadgeViewModel.getNewBadgeList(currentUid, queryUid)

        mNewBadgeViewModel.newBadgeDetailLiveData.observe(this) {
            // Closes the progress dialog opened in onBadgeItemClick whether or not a detail
            // arrived; a null detail leaves no dialog open.
            dialogManager.dismissDialog()
            if (it == null) {
                return@observe
            }
            LogUtil.d(TAG, "${ANCHOR}observe $it")
            if (isMe()) {
                // This branch is only reached when isMe() is true, so the Mime dialog always
                // receives true here.
                NewBadgeDetailMimeDialog.newInstance(it, isMe()).show(this)
            } else {
                NewBadgeDetailOthersDialog.newInstance(it).show(this)
            }
        }
    }

    override fun onBadgeViewMyBadgeClick() {
        // Does nothing when there is no cached login user; otherwise opens a new list screen for
        // that user.
        val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo ?: return
        start(this, userInfo.uid.toString(), userInfo.nick)
    }

    override fun onBadgeItemClick(itemView: BadgeItemView, data: NewBadgeBean) {
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        dialogManager.showProgressDialog(this, R.string.loading)
        // Sends the viewer uid, the list owner's uid and the badge's two ids; the answer comes
        // back through newBadgeDetailLiveData.
        mNewBadgeViewModel.getNewBadgeDetail(
            currentUid,
            queryUid,
            data.badgeId,
            data.badgeMainId
        )
    }

    override fun needSteepStateBar(): Boolean {
        // Returns false and leaves the status bar to initStatusBar.
        return false
    }

    private fun isMe(): Boolean {
        // Compares as strings, so a current uid of 1024 matches only a queryUid of exactly "1024".
        return CoreManager.getCore(
            IAuthCore::class.java
        ).currentUid.toString() == queryUid
    }

    companion object {
        /**
         * ANCHOR prefixes each log line with the class name, and TAG groups the lines.
         */
        private const val ANCHOR = "NewBadgeListActivity → "
        private const val TAG = "badge-new"

        fun start(context: Context?) {
            // Returns silently when no login user is cached.
            val userInfo =
                CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo ?: return
            start(context, userInfo.uid.toString(), userInfo.nick)
        }

        @JvmStatic
        fun start(context: Context?, queryUid: String?, nick: String?) {
            // Null arguments are stored as empty strings, and a null context means no activity is
            // started.
            val intent = Intent(context, NewBadgeListActivity::class.java)
            intent.putExtra("queryUid", queryUid ?: "")
            intent.putExtra("nick", nick ?: "")
            context?.startActivity(intent)
        }
    }
}
