/*
 * Shows the user's level page: current level and experience on a progress bar, a floating popup
 * above the user's point on that bar, a fixed grid of level privileges and a list of level tasks
 * that open their linked screens. onCreate sets the layout, builds views and adapters in
 * initViews, then requestLevelData asks ILevelCore for experience info and tasks. The answers are
 * handled by the CoreEvent-annotated methods at the end, which fill the header and refill the task
 * list shared with the adapter. Those handlers return early once the activity is finishing, and
 * onDestroy dismisses the popup.
 */
package com.pelridor.selnerex.common.ui.me.level

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.RoomConstant
import com.netease.nim.uikit.common.ui.imageview.CircleImageView
import com.pelridor.selnerex.common.ui.me.level.adapter.LevelPrivilegeAdapter
import com.pelridor.selnerex.common.ui.me.user.dialog.SignInDialog
import com.pelridor.selnerex.common.ui.widget.SpaceItemDecoration
import com.pelridor.selnerex.common.utils.JumpUtil
import com.pelridor.xchat_core.level.ILevelCore
import com.pelridor.xchat_core.level.bean.LevelExpBean
import com.pelridor.xchat_core.level.bean.LevelPrivilegeBean
import com.pelridor.xchat_core.level.bean.LevelTaskBean
import com.selnerex.base_core.coremanager.CoreManager

class MyLevelAct : com.pelridor.selnerex.common.base.activity.BaseActivity() {
    /**
     * The same list is handed to the task adapter in initViews, and onGetLevelTaskList refills it
     * in place, so the adapter shows new tasks after it is notified.
     */
    private val mLevelTaskList: MutableList<LevelTaskBean> = ArrayList<LevelTaskBean>()

    /**
     * These lateinit fields are set only in initViews, so onDestroy and the result handlers depend
     * on onCreate having run first.
     */
    private lateinit var mPopUpWindow: PopupWindow

    private lateinit var mTaskAdapter: com.pelridor.selnerex.common.ui.me.level.adapter.LevelTaskAdapter

    private lateinit var mTvMyLevelProgress: TextView

    /**
     * Routes a scheme string. Host "sign" opens the sign-in dialog. Host "home" starts the view
     * intent directly. The exact room-create URI first asks for RECORD_AUDIO. Any other URI starts
     * only if AppUtils.isJumpUriIntentValid accepts the intent; otherwise nothing happens.
     */
    private fun dealUriJump(jumpUriStr: String) {
        val uri: Uri = Uri.parse(jumpUriStr)
        if (uri != null) {
            if (uri.host == "sign") {
                SignInDialog.newInstance(null).show(supportFragmentManager, "sign")
                return
            }
            val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
            if (TextUtils.equals(uri.host, "home")) {
                startActivity(intent)
            } else if (TextUtils.equals(jumpUriStr, "fapp://room/create")) {
                checkPermission({ startActivity(intent) }, R.string.ask_again, Manifest.permission.RECORD_AUDIO)
            } else if (!com.pelridor.selnerex.common.utils.AppUtils.isJumpUriIntentValid(intent, this)) {
                return
            } else {
                startActivity(intent)
            }
        }
    }

    /**
     * Builds the privilege entries from local drawables and strings, in the order icon, mic,
     * crystal, badge. The four items fill one row of the four-column grid set up in initViews.
     */
    private fun genPrivilegeList(): MutableList<LevelPrivilegeBean> {
        val list: MutableList<LevelPrivilegeBean> = ArrayList<LevelPrivilegeBean>()
        val uri: String = com.pelridor.selnerex.common.utils.BitmapUtil.getResourcesUri(this, R.drawable.level_privilege_icon)
        val text: String = this.getString(R.string.level_privilege_icon)
        list.add(LevelPrivilegeBean(uri, text))
        val uri2: String = com.pelridor.selnerex.common.utils.BitmapUtil.getResourcesUri(this, R.drawable.level_privilege_mic)
        val text2: String = this.getString(R.string.level_privilege_set_mic)
        list.add(LevelPrivilegeBean(uri2, text2))
        val uri3: String = com.pelridor.selnerex.common.utils.BitmapUtil.getResourcesUri(this, R.drawable.level_privilege_crystal)
        val text3: String = this.getString(R.string.level_privilege_crystal)
        list.add(LevelPrivilegeBean(uri3, text3))
        val uri4: String = com.pelridor.selnerex.common.utils.BitmapUtil.getResourcesUri(this, R.drawable.level_privilege_badge)
        val text4: String = this.getString(R.string.level_privilege_badge)
        list.add(LevelPrivilegeBean(uri4, text4))
        return list
    }

    private fun initViews() {
        this.findViewById<LinearLayout>(R.id.mLlBack).setOnClickListener(this)
        this.findViewById<TextView>(R.id.mTvTitleName).setText(R.string.level)
        val rightIcon: ImageView = this.findViewById<ImageView?>(R.id.mIvTitleRight) as ImageView
        rightIcon.setVisibility(View.VISIBLE)
        this.findViewById<ImageView>(R.id.mIvTitleRight).setImageResource(R.drawable.sign_small_icon)
        this.findViewById<ImageView>(R.id.mIvTitleRight).setOnClickListener(this)
        // The popup content is inflated without a parent, so its size comes only from the measure
        // call in updatePopupWindowLocation.
        val view: View = LayoutInflater.from(this).inflate(R.layout.popup_my_level, null)
        mTvMyLevelProgress = view.findViewById<TextView?>(R.id.mTvMyLevelProgress) as TextView
        mPopUpWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The constructor makes the popup focusable, but the next line turns that off. The popup
        // then neither takes focus from the activity nor reacts to touches outside it.
        mPopUpWindow.setOutsideTouchable(false)
        mPopUpWindow.setFocusable(false)
        // Placeholder text until onGetLevelExpInfo supplies the user's experience.
        mTvMyLevelProgress.setText("0")
        this.findViewById<RecyclerView>(R.id.mRecyclerPrivileges).setLayoutManager(GridLayoutManager(this, 4))
        this.findViewById<RecyclerView>(R.id.mRecyclerPrivileges).addItemDecoration(SpaceItemDecoration(4, DensityUtil.dp2px(20f), false))
        val levelPrivilegeAdapter: LevelPrivilegeAdapter = LevelPrivilegeAdapter(genPrivilegeList())
        this.findViewById<RecyclerView>(R.id.mRecyclerPrivileges).setAdapter(levelPrivilegeAdapter)
        this.findViewById<RecyclerView>(R.id.mRecyclerTasks).setLayoutManager(LinearLayoutManager(this))
        mTaskAdapter = com.pelridor.selnerex.common.ui.me.level.adapter.LevelTaskAdapter(mLevelTaskList)
        this.findViewById<RecyclerView>(R.id.mRecyclerTasks).setAdapter(mTaskAdapter)
        mTaskAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Looks up the tapped task in the adapter's data, which is mLevelTaskList.
                val taskBean: LevelTaskBean = mTaskAdapter.data[position] as LevelTaskBean
                // Only tasks with missionStatus 0 and a non-empty androidScheme jump. A task with
                // any other status, or with no scheme, ignores the tap.
                if (taskBean.missionStatus == 0 && !TextUtils.isEmpty(taskBean.androidScheme)) {
                    JumpUtil.dealUriJump(this@MyLevelAct, this@MyLevelAct.getSupportFragmentManager(), taskBean.androidScheme, object : JumpUtil.JumpRoomCreateCallback {
                        override fun jumpRoomCreate(intent: Intent) {
                            // Room creation needs the microphone, so the create intent starts only
                            // through checkPermission for RECORD_AUDIO.
                            checkPermission({ startActivity(intent) }, R.string.ask_again, Manifest.permission.RECORD_AUDIO)
                        }
                    }, object : JumpUtil.JumpRoomPartyCallback {
                        override fun jumpRoomParty(roomUid: String) {
                            // roomUid arrives as text and is parsed with toLong, which throws
                            // NumberFormatException if it is not a whole number.
                            RoomConstant.start(this@MyLevelAct, roomUid.toLong())
                        }
                    })
                }
            }
        })
    }

    private fun requestLevelData() {
        // Nothing is read back from either call. The data reaches this activity only through the
        // CoreEvent handlers below.
        CoreManager.getCore(ILevelCore::class.java).getLevelExpInfo()
        CoreManager.getCore(ILevelCore::class.java).getLevelTasks()
    }

    /**
     * A null result leaves the header as it was.
     */
    private fun updateExpInfoUI(expInfoBean: LevelExpBean?) {
        if (expInfoBean == null) {
            return
        }
        Glide.with(this).load(expInfoBean.avatar).placeholder(R.drawable.icon_placeholder).into(findViewById<CircleImageView>(R.id.mCivAvatar))
        com.pelridor.selnerex.common.utils.LevelUtil.setLevelTvUI(this.findViewById<TextView?>(R.id.mTvLevel) as TextView, expInfoBean.level)
        (this.findViewById<ProgressBar?>(R.id.mProgressBar) as ProgressBar).setMax(expInfoBean.nextExp.toInt() - expInfoBean.levelExp.toInt())
        (this.findViewById<ProgressBar?>(R.id.mProgressBar) as ProgressBar).setProgress(expInfoBean.userExp.toInt() - expInfoBean.levelExp.toInt())
        (this.findViewById<TextView?>(R.id.mTvLevelNow) as TextView).setText("Lv." + expInfoBean.level + "(" + expInfoBean.levelExp + ")")
        (this.findViewById<TextView?>(R.id.mTvLevelNext) as TextView).setText("Lv." + (expInfoBean.level + 1) + "(" + expInfoBean.nextExp + ")")
        mTvMyLevelProgress.setText(expInfoBean.userExp)
        // The bar and the popup both measure progress within the current level, not from zero.
        // With levelExp 100, nextExp 300 and userExp 150, the bar's max is 200 and its progress is
        // 50, and the popup sits at 50 / 200 = 0.25 of the bar's width.
        updatePopupWindowLocation((expInfoBean.userExp.toFloat() - expInfoBean.levelExp.toInt().toFloat()) / (expInfoBean.nextExp.toInt() - expInfoBean.levelExp.toInt()).toFloat())
    }

    // Shows the popup centred above the progress bar at the given fraction of its width
    private fun updatePopupWindowLocation(percent: Float) {
        if (mPopUpWindow.getContentView() == null) {
            return
        }
        // Measuring with 0, 0 passes UNSPECIFIED specs, so the content reports its natural size,
        // which is needed to centre it before it is shown.
        mPopUpWindow.getContentView().measure(0, 0)
        val popWidth: Int = mPopUpWindow.getContentView().getMeasuredWidth()
        val popHeight: Int = mPopUpWindow.getContentView().getMeasuredHeight()
        (this.findViewById<ProgressBar?>(R.id.mProgressBar) as ProgressBar).post(object : Runnable {
            // Runs after the bar has been laid out, since its width, height and screen position
            // are only known then.
            override fun run() {
                val progressBarWidth: Int = this@MyLevelAct.findViewById<ProgressBar>(R.id.mProgressBar).getWidth()
                val progressBarHeight: Int = this@MyLevelAct.findViewById<ProgressBar>(R.id.mProgressBar).getHeight()
                val progressBarLocation: IntArray = IntArray(2)
                this@MyLevelAct.findViewById<ProgressBar>(R.id.mProgressBar).getLocationOnScreen(progressBarLocation)
                val xInScreen: Int = progressBarLocation.get(0)
                val yInScreen: Int = progressBarLocation.get(1)
                // For example, a bar at x 40 with width 800 and percent 0.25 gives xPosition 240.
                // Subtracting half the popup width centres the popup on that point.
                val xPosition: Int = (xInScreen + progressBarWidth * percent).toInt()
                // showAtLocation with NO_GRAVITY takes the popup's top-left corner in screen
                // coordinates. This y places the popup's bottom one bar-height above the bar's
                // top.
                mPopUpWindow.showAtLocation(this@MyLevelAct.findViewById<ProgressBar>(R.id.mProgressBar), Gravity.NO_GRAVITY,
                        xPosition - popWidth / 2, yInScreen - popHeight - progressBarHeight)
            }
        })
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        val id: Int? = if (v != null) v.getId() else null
        if (id != null && id == R.id.mLlBack) {
            this.finish()
        } else if (id != null && id == R.id.mIvTitleRight) {
            SignInDialog.newInstance(null).show(getSupportFragmentManager(), "sign")
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.act_my_level)
        // initViews must run before requestLevelData, so the popup, text view and task adapter
        // exist before any result handler uses them.
        initViews()
        requestLevelData()
    }

    protected override fun onDestroy() {
        // A popup still showing is dismissed here so that it does not outlive the activity's
        // window.
        if (mPopUpWindow.isShowing()) {
            mPopUpWindow.dismiss()
        }
        super.onDestroy()
    }

    @com.selnerex.base_core.coremanager.CoreEvent(coreClientClass = com.pelridor.xchat_core.level.ILevelClient::class)
    fun onGetLevelExpInfo(expInfo: LevelExpBean) {
        // Results can arrive after the user has left. This check keeps a closing activity from
        // updating its views.
        if (this.isFinishing) {
            return
        }
        updateExpInfoUI(expInfo)
    }

    @com.selnerex.base_core.coremanager.CoreEvent(coreClientClass = com.pelridor.xchat_core.level.ILevelClient::class)
    fun onGetLevelExpInfoFail(error: String?) {
        if (this.isFinishing) {
            return
        }
        // A failure only shows the error text as a toast; the page keeps its current values.
        com.pelridor.xchat_framework.util.util.ToastUtil.showToast(error)
    }

    @com.selnerex.base_core.coremanager.CoreEvent(coreClientClass = com.pelridor.xchat_core.level.ILevelClient::class)
    fun onGetLevelTaskList(taskList: List<LevelTaskBean>) {
        if (this.isFinishing) {
            return
        }
        // Clearing before addAll replaces the tasks rather than appending to them.
        // notifyDataSetChanged then redraws the whole list.
        mLevelTaskList.clear()
        mLevelTaskList.addAll(taskList)
        mTaskAdapter.notifyDataSetChanged()
    }

    @com.selnerex.base_core.coremanager.CoreEvent(coreClientClass = com.pelridor.xchat_core.level.ILevelClient::class)
    fun onGetLevelTaskListFail(error: String?) {
        if (this.isFinishing) {
            return
        }
        // A failed task request shows the error as a toast and leaves the current task list
        // unchanged.
        com.pelridor.xchat_framework.util.util.ToastUtil.showToast(error)
    }
}
