/*
 * Shows a user's profile page for the uid passed in the intent, comparing it with the logged-in
 * uid to choose between own-page mode (edit button, gift-wall switch) and other-user mode (follow,
 * chat, report). reqServerData wires LiveData observers on PersonalViewModel and fires the
 * profile, follow, gift-wall, badge and chat-mode requests. Each observer renders its own result
 * as it arrives. Badges go into a physics layout whose gravity follows a device sensor, registered
 * in onResume and unregistered in onPause. Entering the user's room runs checkEnterRoom, whose
 * result code drives a password retry loop before RoomConstant.start opens the room.
 */
package com.pelridor.selnerex.common.ui.personal

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.AssetBitmapLoader
import com.dalvenix.core.util.DensityUtil
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jawnnypoo.physicslayout.Physics
import com.jawnnypoo.physicslayout.PhysicsConfig
import com.jawnnypoo.physicslayout.Shape
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.session.event.LoadChatModeEvent
import com.dalvenix.core.util.PrefsConfig
import com.pelridor.selnerex.common.BaseApp
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.callback.AppBarScrollListener
import com.pelridor.selnerex.common.ovo.OvoPublishManager
import com.pelridor.selnerex.common.ovo.OvoUploadManager
import com.pelridor.selnerex.common.room.RoomConstant
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.me.aristocracy.activity.AristocracyActivity
import com.pelridor.selnerex.common.ui.me.follow.FollowingActivity
import com.pelridor.selnerex.common.ui.me.level.MyLevelV2Activity
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeListActivity
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView
import com.pelridor.selnerex.common.utils.AgeUtils
import com.pelridor.selnerex.common.utils.AnimationPool
import com.pelridor.selnerex.common.utils.DateUtil
import com.pelridor.selnerex.common.utils.GiftAnimManage
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.utils.LevelUtil
import com.pelridor.selnerex.common.utils.OnPublishStatusListener
import com.pelridor.selnerex.common.utils.PictureSelectorUtil
import com.pelridor.selnerex.common.utils.RoomLockUtil
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.selnerex.common.view.BadgeFlowLayout
import com.pelridor.selnerex.common.view.NoScrollViewPager
import com.pelridor.selnerex.common.view.PhysicsFlowLayout
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.ChatModeUtils
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.BadgeIconInfo
import com.pelridor.xchat_core.user.bean.PersonalCenterInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.user.bean.UserVideo
import com.pelridor.xchat_core.utils.SystemUtils
import com.pelridor.xchat_core.video.MediaMeta
import com.ellevik.ybcomponent.base.adapter.pager.FragmentPagerAdapter
import com.ellevik.ybcomponent.widget.shape.ShapeFrameLayout
import com.ellevik.ybcomponent.widget.shape.ShapeImageView
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.SysUtil
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.log.LogUtil
import app.analytics.AnalyticsTracker
import java.util.ArrayList
import java.util.Locale

/**
 * Every tappable view registers this activity as its click listener in viewClickListener, so all
 * taps go through the single onClick override. The fields below hold the state shared between
 * LiveData observers, click handling and lifecycle callbacks.
 */
class UserHomePageActivity : BaseActivity() {
    private val TAG = "UserHomePageActivity"

    /**
     * 被查看人的userInfo
     */
    private var userInfo: UserInfo? = null

    /**
     * 被查看人的ID
     */
    private var queryUid: String? = null

    /**
     * Built directly from the factory in reqServerData, so each onCreate makes a new instance. It
     * is null until then, which is why every use is a safe call.
     */
    private var viewModel: PersonalViewModel? = null

    /**
     * 是否是登录用户查看自己主页
     */
    private var isMine = false

    /**
     * 是否是在别人个人主页，点击头像进入查看自己主页（true）
     */
    private var isMineToHome = false

    /**
     * 是否已关注
     */
    private var isLike = false

    /**
     * 用户是否点击了关注
     */
    private var isClick = false

    /**
     * Holds wallFragment, then lightGiftFragment. That order must match menus[0] and menus[1] in
     * initVpMenus, because the tab titles are paired with pages by index.
     */
    private var mFragments: MutableList<Fragment> = ArrayList()
    private var pageAdapter: FragmentPagerAdapter? = null
    /**
     * Assigned in initFragments. onCreate calls that before reqServerData, so the gift-wall
     * observer and onGiftWallSwitchResult can call refreshAdapter on both fragments.
     */
    private lateinit var wallFragment: WallFragment
    private lateinit var lightGiftFragment: LightGiftFragment

    /**
     * Initialised with this activity's window on every onResume. playStartBirthAnim queues the
     * birthday animation on it.
     */
    private val giftAnim = GiftAnimManage.get()
    private var pCenterInfo: PersonalCenterInfo? = null

    //生日
    private var currentBirth: Long = 0
    /**
     * Recomputed in setQueryUserInfo from whether the birth value changed. onClick and finish also
     * write it.
     */
    private var isCheckAnim = false

    private lateinit var sensorManager: SensorManager
    private var gravitySensor: Sensor? = null

    /**
     * Set true when the app bar collapses and false when it expands again. This lets the badge
     * gravity reset once per re-expansion rather than on every expanded callback.
     */
    private var isInitAccuracy = false
    /**
     * Becomes false in initScrollListener when no default sensor of type SENSOR_GRAVITY exists.
     * The badge wall then uses the fixed-gravity setup instead of sensor-driven gravity.
     */
    private var isSupportSensor = true

    /**
     * Created once, lazily, by initGiftWallDrawable. Their bounds are set there because
     * setCompoundDrawables draws a drawable only within the bounds it already has.
     */
    private var giftWallHideDrawable: Drawable? = null
    private var giftWallShowDrawable: Drawable? = null

    /**
     * 传感器监听
     */
    private val sensorEventListener = object : SensorEventListener {
        // Only SENSOR_GRAVITY events move the badges. The accelerometer fallback is registered
        // only when getDefaultSensor(SENSOR_GRAVITY) returned null, so its events carry a
        // different type and are ignored. The x value is negated to match screen axes. An upright
        // phone reports about (0, 9.8), which pulls badges straight down the screen. Tilting the
        // left edge down makes x positive, and the negation turns that into a pull to the left.
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == SENSOR_GRAVITY) {
                // 更新重力引擎参数
                findViewById<PhysicsFlowLayout>(R.id.badge_flow).physics.setGravity(-event.values[0], event.values[1])

            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

        }
    }

    /**
     * 开启或关闭礼物墙
     */
    private fun doGiftWallSwitch(option: Int) {
        // The progress dialog stays up until onGiftWallSwitchResult dismisses it. The switch
        // result arrives through that core event, not as a return value.
        dialogManager.showProgressDialog(context, context!!.getString(R.string.loading))
        CoreManager.getCore(IUserCore::class.java).giftWallSwitch(option)
    }

    /**
     * The add order fixes the page order; see mFragments.
     */
    private fun initFragments() {
        wallFragment = WallFragment()
        lightGiftFragment = LightGiftFragment()
        mFragments.add(wallFragment)
        mFragments.add(lightGiftFragment)
    }

    /**
     * Only the hide drawable is checked because the two drawables are always created together.
     * Later calls reuse both.
     */
    private fun initGiftWallDrawable() {
        if (giftWallHideDrawable == null) {
            // A single 20dp pixel size serves as both width and height, so both icons are square.
            val width = Utils.dp2Px(context, 20)
            giftWallHideDrawable = getDrawable(R.drawable.ic_giftwall_hide)
            giftWallHideDrawable?.setBounds(0, 0, width, width)
            giftWallShowDrawable = getDrawable(R.drawable.ic_giftwall_show)
            giftWallShowDrawable?.setBounds(0, 0, width, width)
        }
    }

    /**
     * Chooses the sensor that onResume registers. When none of type SENSOR_GRAVITY exists, it
     * falls back to the accelerometer and aims the badge gravity at tv_test_pos's x and y
     * coordinates instead.
     */
    private fun initScrollListener() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (sensorManager.getDefaultSensor(SENSOR_GRAVITY) != null) {
            gravitySensor = sensorManager.getDefaultSensor(SENSOR_GRAVITY)
        } else {
            isSupportSensor = false
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            findViewById<PhysicsFlowLayout>(R.id.badge_flow).physics.setGravity(
                findViewById<TextView>(R.id.tv_test_pos).x,
                findViewById<TextView>(R.id.tv_test_pos).y
            )
        }
        // Trace of the flags: a collapse sets isInitAccuracy to true. The next EXPANDED callback
        // finds it true, re-aims gravity at tv_test_pos when the sensor is supported, then clears
        // the flag. Later EXPANDED callbacks skip the reset until the bar collapses again.
        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(object : AppBarScrollListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State?, abs: Int) {
                if (state == State.EXPANDED && isInitAccuracy && isSupportSensor) {
                    findViewById<PhysicsFlowLayout>(R.id.badge_flow).physics.setGravity(
                        findViewById<TextView>(R.id.tv_test_pos).x,
                        findViewById<TextView>(R.id.tv_test_pos).y
                    )
                }
                if (state == State.EXPANDED) {
                    isInitAccuracy = false
                }
                if (state == State.COLLAPSED) {
                    isInitAccuracy = true
                }
            }
        })
        // Applies the same italic typeface to the four counter texts that setQueryUserInfo and
        // setUserInfo fill.
        val typeface = GlobalState.getLatoItalicFont()
        findViewById<TextView>(R.id.tv_following).typeface = typeface
        findViewById<TextView>(R.id.tv_follower).typeface = typeface
        findViewById<TextView>(R.id.tv_send_gift).typeface = typeface
        findViewById<TextView>(R.id.tv_receive_gift).typeface = typeface
    }

    /**
     * Both toolbars get top padding equal to the status bar height, so their content sits below
     * the bar that ImmersionBar draws over. Status bar icons are switched to dark.
     */
    private fun initStatus() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        findViewById<Toolbar>(R.id.main_toolbar).setPadding(0, SysUtil.statusBarHeight, 0, 0)
        findViewById<Toolbar>(R.id.toolbar).setPadding(0, SysUtil.statusBarHeight, 0, 0)
        // In right-to-left layouts the two back arrows are mirrored with a 180-degree Y rotation
        // so they point the other way.
        if (SystemUtils.isRtlLayout()) {
            with(findViewById<ImageView>(R.id.iv_title_back)) { rotationY = 180f }
            with(findViewById<ImageView>(R.id.iv_back)) { rotationY = 180f }
        }
    }

    /**
     * Called on every gift-wall result, so the adapter and tabs are rebuilt each time with fresh
     * counts. For example, 12 wall gifts produce the title "<home_wall_text> (12)", with the
     * number formatted by ObjUtils.toNumberSize. An exception thrown while formatting skips the
     * adapter and tab setup for that call.
     */
    private fun initVpMenus(wallSize: Int, lightSize: Int) {
        try {
            val menus = arrayOf<String>("", "")
            menus[0] = resources.getString(R.string.home_wall_text) + " (" +
                    ObjUtils.toNumberSize(
                        null, Locale.US, wallSize.toDouble(),
                        true
                    ) + ")"
            menus[1] = resources.getString(R.string.home_light_text) + " (" +
                    ObjUtils.toNumberSize(
                        null, Locale.US,
                        lightSize.toDouble(), true
                    ) + ")"
            pageAdapter = FragmentPagerAdapter(supportFragmentManager, mFragments)
            findViewById<NoScrollViewPager>(R.id.viewPager).adapter = pageAdapter
            findViewById<SlidingTabRTLLayout>(R.id.tabLayout).setViewPager(findViewById<NoScrollViewPager>(R.id.viewPager), menus)
        } catch (e: Exception) {
        }
    }

    /**
     * 生日动画
     */
    private fun playStartBirthAnim() {
        // Does nothing until the profile has loaded, or when birth is 0 or less. It adds one day
        // (1000*60*60*24 = 86,400,000 ms, which fits in an Int) to birth. It then plays the
        // animation, 310dp high, only when that day's date string equals today's.
        userInfo?.let {
            if (it.birth > 0) {
                if (TextUtils.equals(DateUtil.longTimeToStr1((it.birth + 1000 * 60 * 60 * 24)), DateUtil.nowDateToStr1())) {
                    giftAnim.initUserHomeBirthAnim(DensityUtil.dp2px(activity, 310f))
                        ?.startQueueSyncPost()
                }
            }
        }
    }

    /**
     * Only users who are in a room (roomUid > 0) trigger a request. The progress dialog is shown
     * only if no other dialog is up. The answer comes back through the enterRoomCode and
     * enterRoomInfo observers; an empty pwd means no password is sent.
     */
    private fun reqCheckEnterRoom(pwd: String?) {
        userInfo?.let {
            if (it.roomUid > 0) {
                if (!dialogManager.isDialogShowing) {
                    dialogManager.showProgressDialog(context, R.string.loading)
                }
                viewModel?.checkEnterRoom(it.roomUid.toString(), pwd)
            }
        }
    }

    /**
     * Must run after setContentView and initFragments, since it touches views and the observers
     * call into both fragments.
     */
    private fun reqServerData() {
        viewModel = ViewModelProvider.AndroidViewModelFactory(BaseApp.gContext)
            .create(PersonalViewModel::class.java)
        this.queryUid = intent.getStringExtra("queryUid")
        isMineToHome = intent.getBooleanExtra("isMineToHome", false)
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        // The uid is compared as a string. A null queryUid never equals the current uid, so the
        // page then opens in other-user mode.
        isMine = TextUtils.equals(queryUid, currentUid.toString())
        if (isMine == false) {
            findViewById<LinearLayout>(R.id.layout_follow_chat).visibility = View.VISIBLE
            findViewById<View>(R.id.view_bottom_line).visibility = View.VISIBLE
            // The toast only appears after the user has tapped follow (isClick). The first result
            // from userIsFollow therefore updates the button silently. isClick is reset in
            // onPause.
            viewModel?.isLikeUser?.observe(this, {
                isLike = it
                if (isClick) {
                    toast(
                        if (isLike) {
                            R.string.following
                        } else {
                            R.string.unfollow
                        }
                    )
                }
                if (isLike) {
                    findViewById<ImageView>(R.id.iv_follow_start).setImageResource(R.drawable.icon_follow_drawy)
                    findViewById<TextView>(R.id.tv_follow_txt).text = getString(R.string.following)
                    findViewById<RelativeLayout>(R.id.layout_follow).setBackgroundResource(R.drawable.bg_personal_follow_selected)
                } else {
                    findViewById<ImageView>(R.id.iv_follow_start).setImageResource(R.drawable.icon_follow_drawstart)
                    findViewById<TextView>(R.id.tv_follow_txt).text = getString(R.string.follow)
                    findViewById<RelativeLayout>(R.id.layout_follow).setBackgroundResource(R.drawable.bg_personal_follow)
                }
            })
            viewModel?.userIsFollow(queryUid)
            findViewById<ImageView>(R.id.iv_more).setImageResource(R.drawable.icon_white_more)
            findViewById<ImageView>(R.id.iv_title_more).setImageResource(R.drawable.icon_black_more)
        } else {
            findViewById<ImageView>(R.id.iv_more).setImageResource(R.drawable.ic_user_info_edit_white)
            findViewById<ImageView>(R.id.iv_title_more).setImageResource(R.drawable.ic_user_info_edit)
        }
        // A failed profile response only shows its message; whatever profile was rendered before
        // stays on screen.
        viewModel?.userInfo?.observe(this, {
            if (it != null && it.isSuccess) {
                setQueryUserInfo(it.data as UserInfo)
            } else {
                ToastUtil.showLongDefault(it.message)
            }
        })
        // A true value also closes the password dialog. Any value closes an open progress dialog.
        viewModel?.closeDialog?.observe(this, {
            if (it && pwdInputDialogManager != null && pwdInputDialogManager.isShowDialog) {
                pwdInputDialogManager.dismissPwdDialog()
            }
            if (dialogManager != null && dialogManager.isDialogShowing) {
                dialogManager.dismissDialog()
            }
        })
        viewModel?.giftWallInfo?.observe(this, {
            if (it != null && it.isSuccess) {
                setUserInfo(it.data as PersonalCenterInfo)
            } else {
                ToastUtil.showLongDefault(it.message)
            }
        })
        // With an empty queryUid, neither the chat-mode nor the gift-wall request is made, and no
        // loading dialog is shown.
        if (!TextUtils.isEmpty(queryUid)) {
            if (!dialogManager.isDialogShowing) {
                dialogManager.showProgressDialog(context, R.string.loading)
            }
            val loadChatModeEvent = LoadChatModeEvent(queryUid!!)
            loadChatModeEvent.setSilent(true)
            ChatModeUtils.requestChatMode(loadChatModeEvent)
            viewModel?.reqMineGiftWallData(queryUid)
        }
        // Successful badge lists go to setBadgeWall, which adds views to the physics layout.
        viewModel?.badgeList?.observe(this, {
            if (it != null && it.isSuccess) {
                ///处理数据
                setBadgeWall(it.data as MutableList<BadgeIconInfo>)
            } else {
                ToastUtil.showLongDefault(it.message)
            }
        })
        viewModel?.getBadgeList(queryUid)
        // Dispatches on the checkEnterRoom result code. Each recognised code returns early. Any
        // other code shows a generic error toast and closes the password dialog.
        viewModel?.enterRoomCode?.observe(this, {
            // For this code, an OK dialog with the remove_room_check text is shown and the
            // password dialog is closed.
            if (it != null && it == 1202001) {
                dialogManager.showOkDialog(getString(R.string.remove_room_check), true, null)
                pwdInputDialogManager.dismissPwdDialog()
                return@observe
            }
            // If RoomLockUtil has a non-empty stored password for this room, the check is retried
            // silently with it. Otherwise the password dialog opens. A non-empty entry is retried
            // and saved for the room.
            if (it != null && it == 1503) {
                try {
                    if (context != null && userInfo != null) {
                        if (!TextUtils.isEmpty(
                                RoomLockUtil.getInstance().queryRoomLockState(context, userInfo!!.roomUid.toString())
                            )
                        ) {
                            val pwd = RoomLockUtil.getInstance().queryRoomLockState(context, userInfo!!.roomUid.toString())
                            reqCheckEnterRoom(if (TextUtils.isEmpty(pwd)) "" else pwd)
                            return@observe
                        }
                    }
                    pwdInputDialogManager.showPwdDialog { password ->
                        if (userInfo != null && !TextUtils.isEmpty(password)) {
                            reqCheckEnterRoom(password)
                            RoomLockUtil.getInstance().handlerRoomLock(context, userInfo!!.roomUid.toString(), password!!)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@observe
            }
            // For this code, the stored password for the room is overwritten with an empty string
            // and the check is retried without a password.
            if (it != null && it == 460) {
                if (userInfo != null) {
                    RoomLockUtil.getInstance().handlerRoomLock(context, userInfo!!.roomUid.toString(), "")
                }
                reqCheckEnterRoom("")
                return@observe
            }
            // For this code, the stored password is also cleared. An open password dialog shows
            // its error state. If none is open, 1503 is posted so this observer runs the prompt
            // branch again.
            if (it != null && it == 461) {
                if (userInfo != null) {
                    RoomLockUtil.getInstance().handlerRoomLock(context, userInfo!!.roomUid.toString(), "")
                }
                try {
                    if (pwdInputDialogManager.isShowDialog) {
                        pwdInputDialogManager.showPwdError()
                    } else {
                        viewModel?.enterRoomCode?.postValue(1503)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@observe
            }
            // These two codes show, respectively, the update dialog and the logged-out toast.
            if (it != null && it == 200051) {
                dialogManager.showUpdateDialog()
                return@observe
            }
            if (it != null && it == 1500000) {
                toast(R.string.userLoggedOut)
                pwdInputDialogManager.dismissPwdDialog()
                return@observe
            }
            toast(R.string.error)
            pwdInputDialogManager.dismissPwdDialog()
        })
        // The room opens only for a positive uid and while the activity is not finishing. That uid
        // is first saved under "uid" in the default prefs.
        viewModel?.enterRoomInfo?.observe(this, {
            if (it != null && it.uid > 0 && !this.isFinishing) {
                PrefsConfig.getDefault(context!!).putLong("uid", it.uid)
                RoomConstant.start(activity, it.uid, it.backPic)
            }
        })
    }

    /**
     * 设置礼物墙可见状态
     */
    private fun setGiftWallVisibility(open: Boolean) {
        initGiftWallDrawable()
        if (open) {
            findViewById<TextView>(R.id.giftwall_visibility).tag = "Open"
            findViewById<TextView>(R.id.giftwall_visibility).setText(R.string.gk_public)
            findViewById<TextView>(R.id.giftwall_visibility).setTextColor(getColor(R.color.gray_nomal))
            findViewById<TextView>(R.id.giftwall_visibility).setBackgroundResource(R.drawable.shape_giftwall_switch_on)
            findViewById<TextView>(R.id.giftwall_visibility).setCompoundDrawables(null, null, giftWallShowDrawable, null)
        } else {
            findViewById<TextView>(R.id.giftwall_visibility).tag = null
            findViewById<TextView>(R.id.giftwall_visibility).setText(R.string.hide)
            findViewById<TextView>(R.id.giftwall_visibility).setTextColor(getColor(R.color.mine_purple))
            findViewById<TextView>(R.id.giftwall_visibility).setBackgroundResource(R.drawable.shape_giftwall_switch_off)
            findViewById<TextView>(R.id.giftwall_visibility).setCompoundDrawables(null, null, giftWallHideDrawable, null)
        }
    }

    /**
     * 显示被查看人的资料
     */
    private fun setQueryUserInfo(userInfo: UserInfo?) {
        // A user with uid 0 or selnerexNo 0 is treated as incomplete and ignored. The previously
        // shown userInfo, if any, stays in place.
        if (userInfo == null || userInfo.uid == 0L || userInfo.selnerexNo == 0L) {
            return
        }
        this.userInfo = userInfo
        // vipLevel colours both name views, using color_222222 as the base colour.
        val vipLevel = userInfo.vipLevel
        findViewById<TextView>(R.id.tv_userName).text = userInfo.nick
        findViewById<TextView>(R.id.tv_title_userName).text = userInfo.nick
        LevelUtil.setColorName(findViewById<TextView>(R.id.tv_userName), vipLevel, R.color.color_222222)
        LevelUtil.setColorName(findViewById<TextView>(R.id.tv_title_userName), vipLevel, R.color.color_222222)
        findViewById<TextView>(R.id.tv_user_id).text = String.format(getString(R.string.me_user_id), userInfo.selnerexNo.toString())
        // Users without a noble medal count as level 0. The result is passed to every loadAvatar
        // call below.
        val hasUpdateGifPhoto = CoreManager.getCore(IUserCore::class.java).hasUpdateGifPhoto(
            if (userInfo.medalDto?.nobleMedal != null) {
                userInfo.medalDto.nobleMedal.medalLevel
            } else {
                0
            }
        )
        // The URL is rewritten once and loaded into all three avatar views.
        val avatar = StringUtil.replaceHostUrl(userInfo.avatar)
        ImageLoadUtils.loadAvatar(activity, avatar, findViewById<ShapeImageView>(R.id.me_siv_avatar), false, hasUpdateGifPhoto)
        ImageLoadUtils.loadAvatar(activity, avatar, findViewById<ShapeImageView>(R.id.iv_title_avatar), false, hasUpdateGifPhoto)
        ImageLoadUtils.loadAvatar(activity, avatar, findViewById<ImageView>(R.id.iv_head_avatar), false, hasUpdateGifPhoto)

        //svg
        if (findViewById<HeadWearView>(R.id.svg_avatar) != null && !findViewById<HeadWearView>(R.id.svg_avatar).checkUrl(
                userInfo.headwearUrl,
                userInfo.headwearSvgaUrl
            )
        ) {
            findViewById<HeadWearView>(R.id.svg_avatar).setHeadWearUrl(userInfo.headwearUrl, userInfo.headwearSvgaUrl)
        }
        if (findViewById<HeadWearView>(R.id.svg_avatar) != null)
            findViewById<HeadWearView>(R.id.svg_avatar).playAuto()

        // userLevel falls back to experLevel when it is 0 or less. For example, userLevel 0 and
        // experLevel 7 show 7.
        findViewById<AgeLevelNobleBadgeLabelView>(R.id.common_label_view)
            .setGenderAndAge(userInfo.gender, AgeUtils.getAgeFromBirthTime(userInfo.birth))
            .setUserLevel(if (userInfo.userLevel > 0) userInfo.userLevel else userInfo.experLevel)
            .setCharismaLevel(userInfo.charismaLevel)
            .setWealthLevel(userInfo.wealthLevel)
            .setUserVipLevel(vipLevel)
            .setUserBadge(userInfo.badgeId)
            .enableClick()
        // Appended items are removed before appending because this method runs again on each
        // onResume and profile response. Without this, badges would stack up.
        findViewById<AgeLevelNobleBadgeLabelView>(R.id.common_label_view).removeAppendedItem()
        findViewById<AgeLevelNobleBadgeLabelView>(R.id.common_label_view).appendItem(userInfo.badgeIds)
        // Level-type taps pass 1 for wealth, 2 for charm and 3 for level to MyLevelV2Activity.
        findViewById<AgeLevelNobleBadgeLabelView>(R.id.common_label_view).onTouchEventListener(object : AgeLevelNobleBadgeLabelView.ViewTouchEventListener {
            override fun clickView(type: AgeLevelNobleBadgeLabelView.EventEm) {
                when (type) {
                    AgeLevelNobleBadgeLabelView.EventEm.WEALTH, AgeLevelNobleBadgeLabelView.EventEm.CHARM, AgeLevelNobleBadgeLabelView.EventEm.LEVEL -> {
                        MyLevelV2Activity.startMyLevel(
                            context, when (type) {
                                AgeLevelNobleBadgeLabelView.EventEm.WEALTH -> 1
                                AgeLevelNobleBadgeLabelView.EventEm.CHARM -> 2
                                else -> 3
                            }
                        )
                        CoreManager.getCore(IStatCore::class.java)!!.eventStatisticsOfClick(38, "0")
                        AnalyticsTracker.getInstance().logClickEvent(
                            "Level_MePage",
                            userInfo.uid,
                            userInfo.defUser,
                            null,
                            AnalyticsTracker.userPositionClickType
                        )
                    }
                    AgeLevelNobleBadgeLabelView.EventEm.NOBLE -> {
                        AristocracyActivity.start(context)
                        CoreManager.getCore(IStatCore::class.java)!!.eventStatisticsOfClick(34, "0")
                        AnalyticsTracker.getInstance().logClickEvent(
                            "Vip_MePage",
                            userInfo.uid,
                            userInfo.defUser,
                            null,
                            AnalyticsTracker.userPositionClickType
                        )
                    }
                    AgeLevelNobleBadgeLabelView.EventEm.BADGE -> {
                        NewBadgeListActivity.start(context, userInfo.uid.toString(), userInfo.nick)
                    }
                    else -> {}
                }
            }

        })
        // An empty description hides the signature line.
        findViewById<TextView>(R.id.tv_user_sign).visibility = if (TextUtils.isEmpty(userInfo.userDesc)) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_user_sign).text = userInfo.userDesc
        if (SystemUtils.isRtlLayout()) {
            findViewById<TextView>(R.id.tv_user_sign).textDirection = View.TEXT_DIRECTION_RTL
        }
        // Counts are formatted with Locale.US. A formatting exception leaves the previous text.
        try {
            findViewById<TextView>(R.id.tv_following).text = ObjUtils.toNumberSize(
                null, Locale.US, userInfo.followNum.toDouble(),
                true
            ) //关注
            findViewById<TextView>(R.id.tv_follower).text = ObjUtils.toNumberSize(
                null, Locale.US, userInfo.fansNum.toDouble(),
                true
            ) //粉丝
        } catch (e: Exception) {
        }
        // The car icon and name are only ever made visible here. No branch hides them.
        if (!TextUtils.isEmpty(userInfo.carPicUrl)) {
            findViewById<ImageView>(R.id.iv_car_icon).visibility = View.VISIBLE
            ImageLoadUtils.loadImage(activity, userInfo.carPicUrl, findViewById<ImageView>(R.id.iv_car_icon))
        }
        if (!TextUtils.isEmpty(userInfo.carName)) {
            findViewById<TextView>(R.id.tv_car_name).text = userInfo.carName
            findViewById<RelativeLayout>(R.id.layout_car).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.bg_car).rotationY = if (SystemUtils.isRtlLayout()) 180f else 0f
        // Tries the bundled asset country/<twoCode>.png first, then the remote flag URL through
        // Glide. The icon is hidden when there is no area or no flag.
        if (userInfo.area != null) {
            val country = AssetBitmapLoader.loadBitmap(context, "country/" + userInfo.area.twoCode + ".png")
            if (country != null) {
                findViewById<ImageView>(R.id.iv_country).setImageBitmap(country)
            } else {
                if (TextUtils.isEmpty(userInfo.area.flag)) {
                    findViewById<ImageView>(R.id.iv_country).visibility = View.GONE
                } else {
                    Glide.with(this).load(userInfo.area.flag).into(findViewById<ImageView>(R.id.iv_country))
                }
            }
        } else {
            findViewById<ImageView>(R.id.iv_country).visibility = View.GONE
        }
        // The room indicator is never shown on one's own page. For others it appears, with its
        // frame animation running, only while roomUid > 0.
        val currentUid: Long = CoreManager.getCore(IAuthCore::class.java).currentUid
        if (!TextUtils.isEmpty(queryUid) && TextUtils.equals(queryUid, currentUid.toString())) {
            findViewById<RelativeLayout>(R.id.layout_in_room).visibility = View.GONE
        } else {
            if (userInfo.roomUid > 0) {
                findViewById<RelativeLayout>(R.id.layout_in_room).visibility = View.VISIBLE
                (findViewById<ImageView>(R.id.room_iv_online_gif).drawable as? AnimationDrawable)?.start()
            } else {
                findViewById<RelativeLayout>(R.id.layout_in_room).visibility = View.GONE
                (findViewById<ImageView>(R.id.room_iv_online_gif).drawable as? AnimationDrawable)?.stop()
            }
        }
        // The animation is checked on the first render (currentBirth 0) or when birth changed. For
        // example: first load checks; an onResume reload with the same birth skips; an edited
        // birth checks again.
        isCheckAnim = currentBirth != userInfo.birth
        if (currentBirth == 0L) {
            isCheckAnim = true
        }
        if (isCheckAnim) {
            playStartBirthAnim()
        }
        currentBirth = userInfo.birth
        setVideoInfo(userInfo)
    }

    /**
     * Marks the data with isMe for the fragments. The gift-wall switch appears only on one's own
     * page. tv_join uses INVISIBLE rather than GONE, so it keeps its space.
     */
    private fun setUserInfo(pCenterInfo: PersonalCenterInfo?) {
        if (pCenterInfo == null) {
            return
        }
        this.pCenterInfo = pCenterInfo
        val currentUid: Long = CoreManager.getCore(IAuthCore::class.java).currentUid
        val isMe = !TextUtils.isEmpty(queryUid) && TextUtils.equals(queryUid, currentUid.toString())
        this.pCenterInfo?.isMe = isMe
        findViewById<TextView>(R.id.giftwall_visibility).setVisibility(if (isMe) View.VISIBLE else View.GONE)
        findViewById<TextView>(R.id.tv_join).setVisibility(if (pCenterInfo.joinDays > 0) View.VISIBLE else View.INVISIBLE)
        findViewById<TextView>(R.id.tv_join).text = String.format(
            resources.getString(R.string.home_join_allo),
            pCenterInfo.joinDays
        )
        // A null or empty gift list counts as 0 in the tab title.
        initVpMenus(
            if (pCenterInfo.allGift != null && pCenterInfo.allGift.size > 0) pCenterInfo.allGift.size else 0,
            if (pCenterInfo.lightGift != null && pCenterInfo.lightGift.size > 0) pCenterInfo.lightGift.size else 0
        )
        wallFragment.refreshAdapter(pCenterInfo)
        lightGiftFragment.refreshAdapter(pCenterInfo)
        try {
            findViewById<TextView>(R.id.tv_send_gift).text = ObjUtils.toNumberSize(
                null, Locale.US,
                pCenterInfo.sendGiftNum.toDouble(), true
            ) //送出
            findViewById<TextView>(R.id.tv_receive_gift).text = ObjUtils.toNumberSize(
                null, Locale.US, pCenterInfo.receiveGiftNum.toDouble(),
                true
            ) //收到
        } catch (e: Exception) {
        }
        setGiftWallVisibility(pCenterInfo.isGiftWallOpen)
        // Runs here as well as in setQueryUserInfo, so the birthday check happens whichever
        // response arrives second. While userInfo is still null it does nothing.
        playStartBirthAnim()
    }

    /**
     * 设置用户视频信息
     */
    private fun setVideoInfo(info: UserInfo) {
        val uploadingUserVideo =
            if (info.uid == CoreManager.getCore(IAuthCore::class.java)?.currentUid)
                OvoPublishManager.get().uploadingUserVideo
            else null
        setVideoInfo(uploadingUserVideo ?: info.usersVideo, info.uid)
    }

    private fun viewClickListener() {
        findViewById<RelativeLayout>(R.id.layout_avatar).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_title_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_in_room).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_user_id).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_car).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_car_icon).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_following).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_followers).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_follow).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_chat).setOnClickListener(this)
        findViewById<TextView>(R.id.giftwall_visibility).setOnClickListener(this)
        findViewById<ShapeFrameLayout>(R.id.video_container).setOnClickListener(this)
    }

    /**
     * The shared animation recycler is cleared and the headwear view released before the activity
     * finishes.
     */
    override fun finish() {
        AnimationPool.get().clearCurrentRecycler()
        findViewById<HeadWearView>(R.id.svg_avatar).release()
        super.finish()
        isCheckAnim = false
    }

    public fun isMine(): Boolean {
        return isMine
    }

    fun setMine(mine: Boolean) {
        this.isMine = mine
    }

    /**
     * isCheckAnim is cleared on every tap; only the own-page edit tap sets it back to true.
     */
    override fun onClick(v: View) {
        isCheckAnim = false
        when (v.id) {
            R.id.layout_avatar -> {
                // Nothing happens until both the profile and queryUid are present. The avatar URL
                // goes to the picture previewer.
                if (userInfo == null || TextUtils.isEmpty(queryUid))
                    return
                PictureSelectorUtil.getInstance().addUrlToPreviewPic(activity, userInfo!!.avatar)
                if (isMine) {
                    AnalyticsTracker.getInstance().logClickEvent(
                        "Headicon_MyDataPage",
                        userInfo!!.uid,
                        userInfo!!.defUser,
                        null,
                        AnalyticsTracker.userPositionClickType
                    )
                }
            }
            // Without a loaded profile the page just closes. Otherwise the analytics event name
            // depends on isMine before closing.
            R.id.iv_title_back, R.id.iv_back -> {
                if (userInfo == null) {
                    finish()
                    return
                }
                if (isMine) {
                    AnalyticsTracker.getInstance().logClickEvent(
                        "ReturnButton_MyDataPage",
                        userInfo!!.uid,
                        userInfo!!.defUser,
                        null,
                        AnalyticsTracker.userPositionClickType
                    )
                } else {
                    AnalyticsTracker.getInstance().logClickEvent(
                        "ReturnButton_UserDataPage",
                        userInfo!!.uid,
                        userInfo!!.defUser,
                        null,
                        AnalyticsTracker.userPositionClickType
                    )
                }
                finish()
            }
            // The same buttons open the profile editor on one's own page and the report dialog on
            // anyone else's.
            R.id.iv_title_more, R.id.iv_more -> {
                if (userInfo == null) {
                    return
                }
                if (isMine) {
                    isCheckAnim = true
                    UIHelper.showUserInfoEdit(this, false)
                    AnalyticsTracker.getInstance().logClickEvent(
                        "EditButton_MyDataPage",
                        userInfo!!.uid,
                        userInfo!!.defUser,
                        null,
                        AnalyticsTracker.userPositionClickType
                    )
                } else {
                    UserHomeManager.getInstance().showReportDialog(userInfo!!, activity as BaseActivity)
                }
            }
            // Rooms marked as locked reuse any password stored for that room. Others send an empty
            // password.
            R.id.layout_in_room -> {//房间
                if (isMineToHome) {//是否在自己的主页，点击头像查看本人详细资料，此时不能进入房间，所以关闭本页面。
                    finish()
                } else {
                    if (userInfo == null) return
                    val pwd = if (context != null && userInfo!!.isLockStatus) {
                        RoomLockUtil.getInstance().queryRoomLockState(activity, userInfo!!.roomUid.toString())
                    } else {
                        ""
                    }
                    reqCheckEnterRoom(if (TextUtils.isEmpty(pwd)) "" else pwd)
                }
            }
            R.id.tv_user_id -> { //id
                if (userInfo == null) {
                    return
                }
                // Copies selnerexNo, the displayed ID, not the internal uid.
                SysUtil.copyTextToClipboard(context, userInfo?.selnerexNo.toString())
                // Shows the copy-success toast after copying.
                ToastUtil.showLong(context, context!!.resources.getString(R.string.copy_suc))
            }
            // Opens the vehicle section of the mall and records stat event 35 along with the
            // analytics click.
            R.id.layout_car, R.id.iv_car_icon -> { //车
                NewShoppingMallActivity.startVehicle(context) //跳转到商城座驾列表部分
                CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(35, "0")
                AnalyticsTracker.getInstance().logClickEvent(
                    "Store_MePage",
                    userInfo!!.uid,
                    userInfo!!.defUser,
                    null,
                    AnalyticsTracker.userPositionClickType
                )
            }
            // The following list (type 1) opens only from one's own page. Taps on others' pages do
            // nothing.
            R.id.layout_following -> { //查询关注列表
                if (isMine) {
                    FollowingActivity.start(this, 1)
                }
            }
            // The followers list (type 2) likewise opens only from one's own page.
            R.id.layout_followers -> { //查询粉丝列表
                if (isMine) {
                    FollowingActivity.start(this, 2)
                }
            }
            // isClick makes the isLikeUser observer show a toast. The current isLike is passed
            // along with the uid.
            R.id.layout_follow -> {//关注
                isClick = true
                viewModel?.isUserFollow(queryUid, isLike)
            }
            R.id.layout_chat -> {//聊天
                if (userInfo != null) {//跳转到私聊界面
                    AnalyticsTracker.getInstance().logClickEvent(
                        "ChatButton_UserDataPage",
                        userInfo!!.uid,
                        userInfo!!.defUser,
                        null,
                        AnalyticsTracker.userPositionClickType
                    )
                    P2PMessageCommActivity.start(activity, ObjUtils.parseString(userInfo!!.uid))
                } else {
                    toast(R.string.error)
                }
            }
            // The tag decides the option. For an open wall: tag non-null, closeIt 1, option 1 xor
            // 1 = 0, and a confirmation comes first. For a hidden wall: closeIt 0, option 1,
            // applied at once.
            R.id.giftwall_visibility -> {
                val closeIt = if (findViewById<TextView>(R.id.giftwall_visibility).tag != null) 1 else 0
                val option = closeIt xor 1
                if (closeIt == 1) { //option == 0
                    dialogManager.showOkCancelDialog(context!!.getString(R.string.hide_giftwall_tip), true, object : DialogManager.OkCancelDialogListener {
                        override fun onCancel() {}

                        override fun onOk() {
                            doGiftWallSwitch(option)
                        }
                    })
                } else {
                    doGiftWallSwitch(option)
                }
            }
            // Only a non-null playUrl opens the previewer.
            R.id.video_container -> {
                val videoPath: String? = userInfo?.usersVideo?.playUrl
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "video: $videoPath")
                }
                if (videoPath != null) {
                    PictureSelectorUtil.getInstance().addUrlToPreviewPic(this, videoPath)
                }

            }
            else -> {
            }
        }
    }

    /**
     * setContentView has to come before every findViewById call. initFragments must come before
     * reqServerData. The publish listener added last is removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_person_home)
        initScrollListener()
        initStatus()
        viewClickListener()
        initFragments()
        reqServerData()
        OvoUploadManager.get().addOnPublishStatusListener(publishStatusListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        OvoUploadManager.get().removeOnPublishStatusListener(publishStatusListener)
    }

    /**
     * 礼物墙开启或关闭结果
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGiftWallSwitchResult(errno: Int, errmsg: String?, giftWallOption: Int) {
        dialogManager.dismissDialog()
        if (errno == 0) {
            ToastUtil.showLongDefault(GlobalState.getAppContext().getString(R.string.operate_suc))
            setGiftWallVisibility(PersonalCenterInfo.isGiftWallOpen(giftWallOption))
            pCenterInfo?.let {
                it.setGiftWallOption(giftWallOption)
                wallFragment.refreshAdapter(it)
                lightGiftFragment.refreshAdapter(it)
            }
        } else errmsg?.let { ToastUtil.showLongDefault(errmsg) }
    }

    /**
     * Stops sensor updates while the page is hidden. isClick is reset so that later follow-state
     * updates arrive silently.
     */
    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(sensorEventListener)
        isClick = false
    }

    /**
     * Hides the play icon while an upload runs and shows it when the upload finishes. post queues
     * each change on the view's UI thread.
     */
    private val publishStatusListener: OnPublishStatusListener = object : OnPublishStatusListener {
        override fun onPublishStart(meta: MediaMeta?) {
            findViewById<ImageView>(R.id.iv_play_video).post { findViewById<ImageView>(R.id.iv_play_video).visibility = View.GONE }
        }

        override fun onPublishComplete() {
            findViewById<ImageView>(R.id.iv_play_video).post { findViewById<ImageView>(R.id.iv_play_video).visibility = View.VISIBLE }
        }

    }

    /**
     * The cached login user is used only when its uid equals queryUid, that is, on one's own page.
     * Any other uid is fetched through reqUserInfo, whose result reaches setQueryUserInfo.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            giftAnim.init(activity, activity.window)
        }
        var hasSetQueryUserInfo = false
        if (queryUid != null) {
            /***
             * 先从本地获取个人资料显示；如果读取不到才到网络读取
             */
            val userInfo: UserInfo? = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
            if (userInfo != null && userInfo.uid == queryUid!!.toLong()) {
                setQueryUserInfo(userInfo)
                hasSetQueryUserInfo = true
            }
            if (!hasSetQueryUserInfo) {
                viewModel?.reqUserInfo(queryUid!!)
            }
        }
        // Registers whichever sensor initScrollListener chose, at SENSOR_DELAY_GAME rate, undoing
        // the unregister in onPause.
        if (gravitySensor != null)
            sensorManager.registerListener(sensorEventListener, gravitySensor, SensorManager.SENSOR_DELAY_GAME)
    }

    /**
     * Traces of the hide test: another user's video that is not normal is always hidden. One's own
     * non-normal video that is neither deleted nor changed is hidden too. The same video with
     * isChanged true is shown.
     */
    private fun setVideoInfo(video: UserVideo?, uid: Long) {
        val currentUid = CoreManager.getCore(IAuthCore::class.java)?.currentUid
        val isMe = uid == currentUid
        if (video == null ||
            // null data or (no apply and (isn't me or has been deleted) and (isn't me or has been updated))
            (!video.isNormal &&
                    (!isMe || video.isDeleted) &&
                    (!isMe || !video.isChanged)
                    ) ||
            video.isLocalDelete
        ) {
            findViewById<ShapeFrameLayout>(R.id.video_container).visibility = View.GONE
        } else {
            // During an upload the play icon is hidden and, when one exists, the local preview
            // file is shown instead of the remote preview image.
            if (OvoUploadManager.get().isUploading) {
                findViewById<ImageView>(R.id.iv_play_video).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_play_video).visibility = View.VISIBLE
            }
            findViewById<ShapeFrameLayout>(R.id.video_container).visibility = View.VISIBLE
            if (OvoUploadManager.get().isUploading && !video?.preview?.localUrl.isNullOrEmpty()) {
                ImageLoadUtils.loadImage(
                    findViewById<ShapeFrameLayout>(R.id.video_container).context,
                    video?.preview?.localUrl,
                    findViewById<ShapeImageView>(R.id.preview_image)
                )
            } else {
                ImageLoadUtils.loadImage(
                    findViewById<ShapeFrameLayout>(R.id.video_container).context,
                    video?.previewImageUrl,
                    findViewById<ShapeImageView>(R.id.preview_image)
                )
            }

        }
    }

    /***
     * 徽章墙
     */
    private fun setBadgeWall(list: MutableList<BadgeIconInfo>) {
        // One circle-shaped config is shared by every badge, with rotation allowed, doubled
        // gravity, low friction and high bounce.
        val config = PhysicsConfig(Shape.CIRCLE)
        config.bodyDef.fixedRotation = false
        config.bodyDef.gravityScale = 2f
        config.fixtureDef.friction = 0.1f
        config.fixtureDef.restitution = 0.9f
        val core_size = resources.getDimensionPixelSize(R.dimen.dp_65)
        // Each badge is a 65dp-dimension ImageView in the physics layout. Its click opens the
        // badge list for queryUid.
        for (index in 0 until list.size) {
            val bean = list[index]
            val badge = ImageView(this)
            val lp = BadgeFlowLayout.LayoutParams(core_size, core_size)
            badge.layoutParams = lp
            badge.scaleType = ImageView.ScaleType.CENTER_INSIDE // android:scaleType="centerInside"
            Physics.setPhysicsConfig(badge, config)
            findViewById<PhysicsFlowLayout>(R.id.badge_flow).addView(badge)
            ImageLoadUtils.loadImage(this, bean.picUrl, badge)
            badge.setOnClickListener {
                NewBadgeListActivity.start(this, queryUid, userInfo?.nick)
            }
        }
        // Without the sensor, the same config object is changed to fixed rotation, zero gravity
        // scale, no friction and no bounce. Gravity is then aimed at tv_test_pos.
        if (!isSupportSensor) {
            config.bodyDef.fixedRotation = true
            config.bodyDef.gravityScale = 0f
            config.fixtureDef.friction = 0f
            config.fixtureDef.restitution = 0f
            findViewById<PhysicsFlowLayout>(R.id.badge_flow).physics.setGravity(
                findViewById<TextView>(R.id.tv_test_pos).x,
                findViewById<TextView>(R.id.tv_test_pos).y
            )
        }
        // A layout pass is requested after all badges are added.
        findViewById<PhysicsFlowLayout>(R.id.badge_flow).requestLayout()

    }

    companion object {
        /**
         * Passed to getDefaultSensor and compared with event.sensor.type to pick the sensor that
         * drives the badge gravity.
         */
        const val SENSOR_GRAVITY = 9
    }
}
