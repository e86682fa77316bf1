/*
 * Bottom-sheet dialog for sending gifts, either to one user in a chat or a moment, or to people in
 * a voice room (one member, everyone on mic, or everyone online). The constructors and init copy
 * the room's mic queue and online member list into shared collections on a worker thread under
 * mLock. notifyMicUsers then rebuilds the recipient rows of GiftSelectUserView from those
 * collections. A send tap runs doSendGift, which picks recipients and checks bag stock and gold,
 * then onSendGiftBtnClick, which updates local bag counts and hands the send to the
 * OnGiftDialogBtnClickListener. switchShowInfo draws a tip banner above the panel for the selected
 * gift, and for surprise-box gifts it fetches and shows the box contents.
 * setGiftDialogBtnClickListener must be called before a send can go through.
 */
package com.pelridor.selnerex.common.room.gift;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.WorkerThread;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.velrozo.VelroZo;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.AppInfoCore;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.room.avroom.manager.MicWorkManager;
import com.pelridor.selnerex.common.room.avroom.manager.RoomWorkManager;
import com.pelridor.selnerex.common.room.gift.adapter.GiftAdapterV2;
import com.pelridor.selnerex.common.room.gift.adapter.SurpriseBoxInfoAdapter;
import com.pelridor.selnerex.common.room.gift.box.GiftBoxFragment;
import com.pelridor.selnerex.common.room.gift.box.GiftCategoryItem;
import com.pelridor.selnerex.common.room.gift.box.GiftPanelView;
import com.pelridor.selnerex.common.room.gift.box.GiftSelectUserView;
import com.pelridor.selnerex.common.room.gift.dialog.OnGiftDialogBtnClickListener;
import com.pelridor.selnerex.common.room.gift.dialog.SingleUser;
import com.pelridor.selnerex.common.room.widget.dialog.ListDataDialog;
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity;
import com.pelridor.selnerex.common.ui.me.aristocracy.activity.AristocracyActivity;
import com.pelridor.selnerex.common.ui.me.bag.activity.NewBagActivity;
import com.pelridor.selnerex.common.ui.web.NewCommonWebActivity;
import com.pelridor.selnerex.common.ui.widget.ChangeTypeface;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.common.ICommonClient;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.GiftPanelInfo;
import com.pelridor.xchat_core.gift.GiftPanelTagInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.IGiftCoreClient;
import com.pelridor.xchat_core.gift.SurprisedGiftInfo;
import com.pelridor.xchat_core.gift.download.AllGiftResCache;
import com.pelridor.xchat_core.gift.download.GiftConfig;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.RoomEvent;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.room.bean.MicMemberInfo;
import com.pelridor.xchat_core.room.bean.MicMode;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemClickListener;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;


import app.event.helper.EventHelper;

public class GiftDialog extends VelroZo implements View.OnClickListener, GiftBoxFragment.OnGiftBoxItemClickListener {

    /**
     * Prefix placed in front of every debug log message from this dialog, so its lines are easy to
     * find among the entries logged under TAG.
     */
    private static final String ANCHOR = "GiftDialog → ";
    private static final String TAG = "GiftDialogTAG";

    /**
     * Set by every constructor, either directly or through init. Used for resources, image
     * loading, preferences and permission requests.
     */
    private Context context;
    private GiftPanelView mGiftPanelView;
    /**
     * Gift-count picker. It is created on first use in showGiftNumberEasyPopup, reused after that,
     * and closed by updateNumber once a count is picked.
     */
    private AnchorPopup giftNumberEasyPopup;
    /**
     * Created by the first showRecharge call. Later calls dismiss it and show it again instead of
     * building a new one.
     */
    private RechargeGoldsDialog mRechargeDialog;
    /**
     * Created lazily by showSurpriseBoxTipsDialog. updateNumber copies the count into it, and the
     * send button closes it.
     */
    private DialogOption mSurpriseBoxTipsDialog;

    /**
     * Chooses which panel data getGiftPanelInfosByFrom returns, both here and in updateGold and
     * refreshFreeGift. It is also stored as the tag of the panel view. The default of 0 applies
     * unless the four-argument constructor passes another value.
     */
    private int giftFrom = 0;
    private TextView giftNumberText;
    private TextView goldText;
    private ImageView goldTextArrow;
    /**
     * Expand arrow next to the count. AppUtils.isExpand turns it on when the count popup opens and
     * off when the popup is dismissed.
     */
    private ImageView iv_expend;
    /**
     * 礼物顶部提示
     */
    private TextView tvGiftTipsForContent;
    private ImageView ivGiftTipsForShadow;
    /**
     * 礼物顶部提示 - 盲盒信息块
     */
    private ViewGroup vgGiftTipsForSurpriseInfo;
    /**
     * Horizontal strip that shows one item from the surprise box currently picked. The full list
     * goes to the tips dialog.
     */
    private RecyclerView rvGiftTipsForSurpriseInfoList;
    private ImageView ivGiftTipsForSurpriseInfoArrow;

    private ImageView ivGiftTipsForArrow;
    /**
     * 礼物顶部提示 - 礼物说明块
     */
    private ViewGroup vgGiftTipsForGiftInfo;
    private ImageView ivGiftTipsForImg;
    /**
     * Count per recipient. updateNumber sets it from the popup, and show restores it from
     * AvRoomDataManager. haveGiftBagNum, checkGold and onSendGiftBtnClick multiply prices and
     * stock by it.
     */
    private int giftNumber = 1;
    /**
     * Receiver uid for one-to-one sending. A value above 0 makes doSendGift take the
     * single-recipient branch before it looks at room selections. clearSingleUsers resets it to 0.
     */
    private long uid = 0;
    public static final int POSITION_NORMAL = 0;//默认选中的索引
    /**
     * Maps a mic position to the member on it. init rebuilds it under mLock and leaves out the
     * current user and members whose account, nick or avatar is empty. initMicUsers turns it into
     * selectable rows.
     */
    private final Map<Integer, MicMemberInfo> micMemberInfoMap = new LinkedHashMap<>();
    /**
     * A list, despite the name: the online room members except the current user. doSendGift uses
     * it for the send-to-whole-room option, and its size is the online count shown in the
     * selector.
     */
    private final List<MicMemberInfo> allMemberInfoMap = new ArrayList<>();
    /**
     * Recipients chosen by the latest doSendGift. haveGiftBagNum and onSendGiftBtnClick read its
     * size to scale the stock check and the bag deduction.
     */
    private final List<MicMemberInfo> selectedMics = new ArrayList<>();
    /**
     * Handler used with postAsync to run the member rebuild in init and initMicUsers off the
     * caller, with a callback afterwards.
     */
    private final Handler mHandler = HandlerManage.create();
    /**
     * Subscription to room events made in show. dismiss disposes it and sets it to null, so the
     * next show subscribes again instead of adding a second subscription.
     */
    private Disposable mDisposable;
    /**
     * Panel data for giftFrom. It is replaced by init, updateGold, refreshCurrentGiftList and
     * refreshFreeGift, and read for the gold balance and bag-count updates.
     */
    private GiftPanelInfo giftPanelInfo;
    /**
     * Passed unchanged to the listener on send. Only the deprecated map-and-position constructor
     * sets it to anything other than 0.
     */
    private int currentP = POSITION_NORMAL;

    /**
     * Row index read by isSendRoomAll. Every single-user path sets it to POSITION_NORMAL - 1,
     * which is -1.
     */
    private int selectMicIndex = POSITION_NORMAL;

    /**
     * Recipient selector. onCreate binds it, and notifyMicUsers rebuilds its rows. The selection
     * type it reports decides the branch taken in doSendGift.
     */
    private GiftSelectUserView gsuSelectUser;
    /**
     * 3：单成员（麦上）
     * 2：群发麦上
     * 1：群发房间全部
     * 4：单成员（麦下）
     */
    private int sendGiftType = 1;

    /**
     * Receives the final send call. doSendGift returns false without sending while it is null.
     */
    private OnGiftDialogBtnClickListener giftDialogBtnClickListener;

    /**
     * Cached login user, filled lazily by getUserInfo.
     */
    private UserInfo userInfo;
    private UserInfo mCurrentUserInfo;
    private SingleUser mSingleUser;

    /**
     * Contents of the surprise box last fetched by switchShowInfo. showSurpriseBoxTipsDialog lists
     * them in full.
     */
    private final List<SurprisedGiftInfo> mSurprisedGiftInfoList = new ArrayList<>();

    /**
     * Rows shown by the selector. initMicUsers writes them on a worker, and the notifyMicUsers
     * callback iterates them. The copy-on-write list lets that iteration read a snapshot while a
     * rebuild clears and refills it.
     */
    private final List<MicMemberInfo> mGiftSelectUserList = new CopyOnWriteArrayList<>();
    /**
     * True when the rows were last built by the default that selects everyone on mic.
     * notifyMicUsers then resets the selector's multi-select state.
     */
    private AtomicBoolean mAtoInitGiftSelectUserList = new AtomicBoolean();
    /**
     * Zero-length array used only as a monitor. It guards micMemberInfoMap, allMemberInfoMap and
     * rebuilds of mGiftSelectUserList between the worker and the send path.
     */
    private final byte[] mLock = new byte[0];

    /**
     * Gives focus back to the tip text. switchShowInfo clears focus and posts this 2000 ms later,
     * removing any copy still pending first, so only one request is ever queued.
     */
    private final Runnable runRequestFocusByGiftTipsForContent = () -> {
        if (null != tvGiftTipsForContent) {
            tvGiftTipsForContent.requestFocus();
        }
    };

    /**
     * Set to 1 or 2 when "all mics" or "all room" is tapped while single-user mode is on. The next
     * notifyMicUsers checks the matching option and resets this to 0.
     */
    private int mCloseSingleUserModelType = 0;
    /**
     * Receiver uids handed to the listener for a multi-recipient send. doSendGift fills it from
     * selectedMics or the moment id, and onSendGiftBtnClick replaces it with the single user's uid
     * when one is set.
     */
    private final List<Long> mCurrentSendUidList = new ArrayList<>();
    /**
     * Selection type: -1 before any pass, 0 for none, 3 when one member is picked, and otherwise
     * whatever the selector reports. doSendGift reads it as 3 for one member, 2 for the whole room
     * and 1 for everyone on mic.
     */
    private int mCurSelectUserType = -1;
    /**
     * Target of a moment gift. When it is non-empty and there is neither a uid nor a mic
     * selection, doSendGift sends to the long parsed from it with send type 4.
     */
    private String momentID;

    /**
     * Puts one member at position 0 and marks single-user mode by setting the index to -1. Unlike
     * the other constructors it never calls init, so the online list stays empty and no wallet
     * refresh is requested.
     */
    @Deprecated
    public GiftDialog(FragmentActivity context, MicMemberInfo micMemberInfo) {
        super(context, R.style.GiftBottomSheetDialog);
        this.context = context;
        synchronized (mLock) {
            micMemberInfoMap.clear();
            micMemberInfoMap.put(POSITION_NORMAL, micMemberInfo);
        }
        selectMicIndex = POSITION_NORMAL - 1;
    }

    /**
     * Shortcut for a one-to-one send with no preset user and giftFrom 0.
     */
    public GiftDialog(Context context, long uid) {
        this(context, uid, null, 0);
    }

    public GiftDialog(Context context, long uid, SingleUser singleUser, int giftFrom) {
        super(context, R.style.GiftBottomSheetDialog);
        // The single user is stored before init posts its worker, so initMicUsers can see
        // mSingleUser when it chooses the target.
        setSingleUser(singleUser);
        this.giftFrom = giftFrom;
        init(context, uid);
    }

    @Deprecated
    public GiftDialog(Context context, @NonNull SingleUser singleUser) {
        // Runs the uid constructor without a single user, then stores singleUser directly and sets
        // the index to -1 itself.
        this(context, singleUser.getUid(), null, 0);
        this.context = context;
        mSingleUser = singleUser;
        selectMicIndex = POSITION_NORMAL - 1;
    }

    @Deprecated
    public GiftDialog(Context context, Map<Integer, RoomQueueInfo> mMicQueueMemberMap, int currentP) {
        // Delegates to the group constructor with an empty moment id, then overrides currentP.
        // This is the only place it is set.
        this(context, mMicQueueMemberMap, "");
        this.currentP = currentP;
    }

    public GiftDialog(Context context, Map<Integer, RoomQueueInfo> mMicQueueMemberMap, String momentID) {
        super(context, R.style.GiftBottomSheetDialog);
        // Group or moment mode. uid stays 0, so recipients come from the mic map and the selector.
        init(context, mMicQueueMemberMap, momentID);
    }

    /**
     * @param context            context
     * @param mMicQueueMemberMap map
     * @param singleUser         要赠送的人
     */
    public GiftDialog(Context context, Map<Integer, RoomQueueInfo> mMicQueueMemberMap, SingleUser singleUser) {
        super(context, R.style.GiftBottomSheetDialog);
        // Sets the single user before init starts, so the mic map is still loaded but initMicUsers
        // targets that user first.
        setSingleUser(singleUser);
        init(context, mMicQueueMemberMap, "");
    }

    /**
     * One-to-one setup. The mic map argument is null, so micMemberInfoMap is cleared and only the
     * online list is loaded.
     */
    public void init(Context context, long uid) {
        this.context = context;
        this.uid = uid;
        selectMicIndex = POSITION_NORMAL - 1;
        init(context, null, "");
    }

    /**
     * Sets the single user, then runs the group init with an empty moment id.
     */
    public void init(Context context, Map<Integer, RoomQueueInfo> mMicQueueMemberMap, SingleUser singleUser) {
        setSingleUser(singleUser);
        init(context, mMicQueueMemberMap, "");
    }

    /**
     * Reloads both member collections off the caller, then calls notifyMicUsers(false) from the
     * callback to refresh the rows. Room events call it again through onRoomEventReceive, so
     * repeated calls are expected.
     */
    public void init(Context context, @Nullable Map<Integer, RoomQueueInfo> mMicQueueMemberMap, String momentID) {
        this.context = context;
        this.momentID = momentID;
        //放异步线程处理
        mHandler.postAsync(() -> {
            synchronized (mLock) {
                AvRoomDataManager manager = AvRoomDataManager.get();
                // An empty or null queue clears the mic map, so no one counts as being on mic.
                if (null != mMicQueueMemberMap && mMicQueueMemberMap.size() > 0) {
                    // The new map is filled completely and then swapped in with clear and putAll.
                    // Readers holding mLock never see a half-built map.
                    Map<Integer, MicMemberInfo> newMicMap = new HashMap<>();
                    for (Integer key : mMicQueueMemberMap.keySet()) {
                        RoomQueueInfo queueInfo = mMicQueueMemberMap.get(key);
                        ChatRoomMember member = null;
                        if (null != queueInfo) {
                            member = queueInfo.getChatRoomMember();
                        }
                        if (null != member && !AvRoomDataManager.get().isSelf(member.getAccount())) {
                            MicMemberInfo mi = toMicMemberInfo(member);
                            if (null == mi) {
                                continue;
                            }
                            // The queue key becomes the member's mic position. initMicUsers uses
                            // it again when it builds the rows.
                            mi.setMicPosition(key);
                            newMicMap.put(key, mi);
                        }
                    }
                    micMemberInfoMap.clear();
                    micMemberInfoMap.putAll(newMicMap);
                } else {
                    micMemberInfoMap.clear();
                }
                // Null entries, members without a chat-room record, and members that
                // toMicMemberInfo rejects (incomplete data or the current user) are skipped.
                List<OnlineChatMember> onlineChatMemberList = manager.mOnlineChatMemberList;
                if (null != onlineChatMemberList && onlineChatMemberList.size() > 0) {
                    List<MicMemberInfo> list = new ArrayList<>();
                    for (int index = 0; index < onlineChatMemberList.size(); index++) {
                        OnlineChatMember onlineChatMember = onlineChatMemberList.get(index);
                        ChatRoomMember member = null;
                        if (null != onlineChatMember) {
                            member = onlineChatMember.chatRoomMember;
                        }
                        MicMemberInfo mi = toMicMemberInfo(member);
                        if (null != mi) {
                            list.add(mi);
                        }
                    }
                    allMemberInfoMap.clear();
                    allMemberInfoMap.addAll(list);
                } else {
                    allMemberInfoMap.clear();
                }
                // The selector may still be null here if onCreate has not run yet. notifyMicUsers
                // sets the count again later.
                if (null != gsuSelectUser) {
                    gsuSelectUser.setOnlineUserCount(allMemberInfoMap.size());
                }
                return true;
            }
        }, result -> notifyMicUsers(false));
        // Asks for a fresh wallet balance. checkGold takes the smaller of this balance and the
        // panel's gold figure.
        CoreManager.getCore(IPayCore.class).getWalletInfoOfSelf();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // CoreManager and EventHelper registration lets the @CoreEvent methods below receive
        // events. onDetachedFromWindow undoes both.
        super.onCreate(savedInstanceState);
        CoreManager.addClient(this);
        EventHelper.register(this);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_bottom_gift_all);
        // Must run before initSurpriseInfo. That method calls getGiftInfos, which reads the
        // category from mGiftPanelView, and this call assigns mGiftPanelView.
        init(findViewById(R.id.ll_dialog_bottom_gift));
        initSurpriseInfo();
        // The window fills the screen with a 0.6 dim and bottom gravity, so the panel sits at the
        // bottom and a tap outside it cancels the dialog.
        Window window = getWindow();
        WindowManager.LayoutParams params = null == window ? null : window.getAttributes();
        if (null != params) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.alpha = 1.0f;
            params.dimAmount = 0.6f;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * 初始化盲盒礼物
     */
    private void initSurpriseInfo() {
        // Binds the tip banner views, wires their clicks and sets the starting banner mode. The
        // loading indicator stays visible until a box-content reply hides it.
        vgGiftTipsForSurpriseInfo = findViewById(R.id.fl_gift_surprise_info_layout);
        rvGiftTipsForSurpriseInfoList = findViewById(R.id.srv_gift_surprise_info_list);
        ivGiftTipsForSurpriseInfoArrow = findViewById(R.id.iv_gift_surprise_info_arrow);
        vgGiftTipsForGiftInfo = findViewById(R.id.fl_gift_info_layout);
        ivGiftTipsForImg = findViewById(R.id.iv_gift_info_img);
        tvGiftTipsForContent = findViewById(R.id.tv_gift_info_content);
        ivGiftTipsForShadow = findViewById(R.id.iv_gift_info_content_shadow);
        ivGiftTipsForArrow = findViewById(R.id.iv_gift_info_arrow);

        ShapeImageView siv_gift_surprise_info_loading = findViewById(R.id.siv_gift_surprise_info_loading);
        ImageLoadUtils.loading(context, siv_gift_surprise_info_loading);
        siv_gift_surprise_info_loading.setVisibility(View.VISIBLE);

        rvGiftTipsForSurpriseInfoList.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        );

        // Level 0 is used for the strip adapter. The tips dialog builds its own adapter with the
        // real box level.
        BaseRecyclerViewAdapter adapter = new SurpriseBoxInfoAdapter(0);
        rvGiftTipsForSurpriseInfoList.setAdapter(adapter);
        // The arrow is mirrored in right-to-left layouts so it points the way the text reads.
        ivGiftTipsForSurpriseInfoArrow.setRotationY(SystemUtils.isRtlLayout() ? 180f : 0f);

        // Surprise-box taps open the tips dialog for the selected gift. Any exception becomes an
        // error toast instead of a crash.
        final View.OnClickListener listener = v -> {
            CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(IStatCore.ClickEventId.GIFT_TIPS_CLICK, "0");
            try {
                showSurpriseBoxTipsDialog(getCurSelectedGiftInfo());
            } catch (Exception e) {
                e.printStackTrace();
                toast(R.string.error);
            }
        };

        // Routes a tap on the normal tip by special type. Types 1 and 4 open the rank list at tab
        // 0, type 2 at tab 1, and types 3 and 5 do nothing. Otherwise a noble gift opens the
        // aristocracy page, a weekly-star gift opens its web page, and a plain gift opens the
        // first-recharge page while the user has not first-charged.
        final View.OnClickListener listener2 = v -> {
            CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(IStatCore.ClickEventId.GIFT_TIPS_CLICK, "0");
            GiftInfo giftInfo = getCurSelectedGiftInfo();
            if (null == giftInfo) {
                return;
            }
            boolean isFirstCharge = CoreManager.getCore(IGiftCore.class).isFirstCharge();
            switch (giftInfo.getSpecialType()) {
                case 1://守护礼物
                case 4://热门礼物
                    NewRankListActivity.start(getContext(), 0);

                    break;
                case 2://爱情礼物
                    NewRankListActivity.start(getContext(), 1);
                    break;
                case 3://幸运礼物
                case 5://盲盒礼物

                    break;
                default:
                    if (giftInfo.isNobleGift()) {
                        AristocracyActivity.start(getContext());
                    } else if (giftInfo.isWeeklyStarGift()) {
                        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                        NewCommonWebActivity.startNewWebViewFromBottom(getContext(),
                                BaseUrl.getWeeklyStar(uid), false);
                    } else if (!isFirstCharge && !giftInfo.isHasEffect() && !giftInfo.isBoxGift()) {
                        NewCommonWebActivity.startNewWebViewFromAlphaCenter(getContext(),
                                BaseUrl.getFirstRecharge(getUserInfo().getUid(), getContext()), true);
                        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(IStatCore.ClickEventId.FIRST_RECHARGE_CLICK, "0");
                    }
                    break;
            }
        };
        try {

            tvGiftTipsForContent.setOnClickListener(listener2);
            vgGiftTipsForGiftInfo.setOnClickListener(listener2);

            vgGiftTipsForSurpriseInfo.setOnClickListener(listener);
            rvGiftTipsForSurpriseInfoList.setOnClickListener(listener);
            ivGiftTipsForSurpriseInfoArrow.setOnClickListener(listener);
            // Tapping an item in the strip acts like tapping the block around it.
            adapter.setOnItemClickListener((OnItemClickListener<SurprisedGiftInfo, BaseViewHolder>)
                    (itemAdapter, itemView, data, position) -> listener.onClick(itemView));
            findViewById(R.id.vg_gift_surprise_info_child_list).setOnClickListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The mode flag comes only from whether the first gift of the filtered list is a box gift.
        // The banner itself is drawn for the gift currently selected in the panel. If the filtered
        // list is empty, the banner is left unchanged.
        List<GiftInfo> giftInfos = getGiftInfos("initSurpriseInfo");
        if (giftInfos.size() > 0) {
            GiftInfo giftInfo = giftInfos.get(0);
            boolean isBoxGift = null != giftInfo && giftInfo.isBoxGift();
            switchShowInfo(isBoxGift);
        }
    }


    /**
     * Fades a view in over 300 ms. It returns early when the view is null or already has the
     * target visibility. When hiding, visibility becomes GONE before the animation starts, so the
     * hide takes effect at once.
     */
    private void startAlphaAnim(@Nullable final View view, final boolean isShow) {
        if (null == view) {
            return;
        }
        int visibility = isShow ? View.VISIBLE : View.GONE;
        if (view.getVisibility() == visibility) {
            return;
        }
        view.setAlpha(isShow ? 0f : 1f);
        view.setVisibility(visibility);

        final ValueAnimator va = ValueAnimator.ofFloat(isShow ? 0f : 1f, isShow ? 1f : 0f);
        va.setInterpolator(new DecelerateInterpolator());
        va.setDuration(300);
        va.addUpdateListener(valueAnimator -> view.setAlpha(ObjUtils.parseFloat(valueAnimator.getAnimatedValue())));
        va.start();
    }

    /**
     * Shows either the normal gift tip or the surprise-box block and hides the other. It does
     * nothing when no gift is selected. In normal mode the text is the server's top description,
     * or a fallback chosen by special type when that is empty.
     */
    private void switchShowInfo(boolean isSurpriseMode) {
        GiftInfo giftInfo = getCurSelectedGiftInfo();
        if (null == giftInfo) {
            return;
        }

        boolean isRtlLayout = SystemUtils.isRtlLayout();

        if (BasicConfig.isDebuggable) {
            LogUtil.d(TAG, ANCHOR + "switchShowInfo -> giftId:%s, giftName:%s, info:%s",
                    giftInfo.getGiftId(),
                    giftInfo.getGiftName(),
                    giftInfo);
        }
        vgGiftTipsForGiftInfo.setBackgroundColor(context.getResources().getColor(R.color.color_black_a90));
        if (null != vgGiftTipsForGiftInfo && !isSurpriseMode) {
            if (null != vgGiftTipsForSurpriseInfo) {
                vgGiftTipsForSurpriseInfo.setVisibility(View.GONE);
            }

            boolean isFirstCharge = CoreManager.getCore(IGiftCore.class).isFirstCharge();

            Resources resources = context.getResources();

            String detail = giftInfo.getTopDesc();

            boolean isFirstChargeExcludeTips = false;

            ivGiftTipsForArrow.setVisibility(View.GONE);

            switch (giftInfo.getSpecialType()) {

                // Type 4 fallback puts the popularity value into its format string. The background
                // and arrow use the popular-gift artwork.
                case 4://热门礼物
                    if (TextUtils.isEmpty(detail)) {
                        detail = String.format(resources.getString(R.string.stringPopularGiftContent),
                                giftInfo.getPopValue());
                    }

                    vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_popular_info_bg);
                    ivGiftTipsForArrow.setVisibility(View.VISIBLE);
                    ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_popular_info_arrow);
                    break;
                // Types 3 and 5 share one fallback text, formatted with gainTime then gainDiamond.
                // Only the background differs: type 3 gets the first lucky background, type 5 the
                // second.
                case 3://幸运礼物
                case 5://盲盒礼物
                    if (TextUtils.isEmpty(detail)) {
                        detail = String.format(resources.getString(R.string.stringLuckGiftContent),
                                giftInfo.getGainTime(),
                                giftInfo.getGainDiamond());
                    }

                    vgGiftTipsForGiftInfo.setBackgroundResource(
                            giftInfo.getSpecialType() == 3
                                    ? R.drawable.ic_gift_lucky_info_bg
                                    : R.drawable.ic_gift_lucky_info_bg_2
                    );
                    ivGiftTipsForArrow.setVisibility(View.GONE);
                    break;
                case 2://爱情礼物
                    if (TextUtils.isEmpty(detail)) {
                        detail = resources.getString(R.string.stringLoveGiftContent);
                    }

                    vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_love_info_bg);
                    ivGiftTipsForArrow.setVisibility(View.VISIBLE);
                    ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_love_info_arrow);

                    break;
                // Type 1 changes only the text. The background keeps the black set above, and the
                // arrow stays hidden.
                case 1://守护礼物
                    if (TextUtils.isEmpty(detail)) {
                        detail = resources.getString(R.string.stringGuardianGiftContent);
                    }

                    break;
                default:
                    if (giftInfo.isNobleGift()) {
                        if (TextUtils.isEmpty(detail)) {
                            detail = resources.getString(R.string.stringVipGiftContent);
                        }

                        vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_vip_info_bg);
                        ivGiftTipsForArrow.setVisibility(View.VISIBLE);
                        ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_vip_info_arrow);
                    } else if (giftInfo.isWeeklyStarGift()) {
                        if (TextUtils.isEmpty(detail)) {
                            detail = resources.getString(R.string.stringWeeklyStarGiftContent);
                        }

                        vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_weeklystar_info_bg);
                        ivGiftTipsForArrow.setVisibility(View.VISIBLE);
                        ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_weeklystar_info_arrow);
                    } else if (giftInfo.isHasEffect()) {
                        int minEffectGold = giftPanelInfo.getMinEffectGold();

                        if (TextUtils.isEmpty(detail)) {
                            detail = String.format(resources.getString(R.string.stringDynamicGiftContent),
                                    minEffectGold + createResImgString("ic_rank_gold"));
                        }
                    } else if (!isFirstCharge) {
                        if (TextUtils.isEmpty(detail)) {
                            detail = resources.getString(R.string.me_first_rec);
                        }

                        isFirstChargeExcludeTips = !CoreManager.getCore(IGiftCore.class).isFirstCharge();

                        vgGiftTipsForGiftInfo.setBackgroundResource(R.drawable.ic_gift_first_charge_info_bg);
                        ivGiftTipsForArrow.setVisibility(View.VISIBLE);
                        ivGiftTipsForArrow.setImageResource(R.drawable.ic_gift_first_charge_info_arrow);
                    } else {
                        ivGiftTipsForArrow.setVisibility(View.GONE);
                    }
                    break;
            }

            // A null description hides the banner through startAlphaAnim. This happens for a plain
            // gift with no top description after first charge. Any non-null text shows it.
            boolean isICon = null != detail;

            if (null != ivGiftTipsForImg) {
                // The first-recharge icon replaces the gift image only for the first-recharge tip.
                if (isFirstChargeExcludeTips) {
                    ivGiftTipsForImg.setImageResource(R.drawable.ic_gift_first_charge_info_icon);
                } else {
                    ImageLoadUtils.loadImage(context, giftInfo.getGiftUrl(), ivGiftTipsForImg);
                }
            }

            if (isICon) {

                if (null != ivGiftTipsForImg) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivGiftTipsForImg.getLayoutParams();
                    if (null != layoutParams) {
                        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        ivGiftTipsForImg.setLayoutParams(layoutParams);
                    }
                }


                // The first-recharge tip is centred. Other tips sit at the start beside the image.
                tvGiftTipsForContent.setGravity(isFirstChargeExcludeTips
                        ? Gravity.CENTER
                        : Gravity.START | Gravity.CENTER_VERTICAL);
                tvGiftTipsForContent.setText(fromHtmlOfResImg(context, detail, R.drawable.class));
                // Any pending focus request is removed before a new one is posted, so quick
                // switches between gifts leave only one queued.
                tvGiftTipsForContent.removeCallbacks(runRequestFocusByGiftTipsForContent);
                tvGiftTipsForContent.clearFocus();
                tvGiftTipsForContent.postDelayed(runRequestFocusByGiftTipsForContent, 2000);

                ivGiftTipsForShadow.setRotationY(isRtlLayout ? 180f : 0);
            }

            startAlphaAnim(vgGiftTipsForGiftInfo, isICon);

            if (BasicConfig.isDebuggable) {
                LogUtil.d(TAG, ANCHOR + "switchShowInfo -> content:" + detail);
            }
        }

        // Surprise mode. The block's tag stores the id of the box last requested, so picking the
        // same box again does not send a second request.
        if (null != vgGiftTipsForSurpriseInfo && isSurpriseMode) {
            if (null != vgGiftTipsForGiftInfo) {
                vgGiftTipsForGiftInfo.setVisibility(View.GONE);
            }

            int giftId = giftInfo.getGiftId();
            int boxLevel = giftInfo.getBoxLevel();
            int tagId = ObjUtils.parseInt(vgGiftTipsForSurpriseInfo.getTag());

            if (BasicConfig.isDebuggable) {
                LogUtil.d(TAG, ANCHOR + "switchShowInfo -> id:%s, tagId:%s",
                        giftId,
                        tagId
                );
            }

            if (giftId != tagId) {
                vgGiftTipsForSurpriseInfo.setTag(giftId);

                // Background and arrow are looked up by name with the level appended, so level 2
                // uses ic_gift_surprise_box_info_bg_2. A failed lookup is printed and leaves the
                // earlier artwork in place.
                if (boxLevel > 0) {
                    try {
                        vgGiftTipsForSurpriseInfo.setBackgroundResource(
                                ResUtil.getDrawableId(
                                        context,
                                        "ic_gift_surprise_box_info_bg_" + boxLevel
                                )
                        );

                        ivGiftTipsForSurpriseInfoArrow.setVisibility(View.VISIBLE);
                        ivGiftTipsForSurpriseInfoArrow.setImageResource(
                                ResUtil.getDrawableId(
                                        context,
                                        "ic_gift_surprise_box_info_arrow_" + boxLevel
                                )
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The loading indicator shows until the reply's post runs.
                ShapeImageView siv_gift_surprise_info_loading = findViewById(R.id.siv_gift_surprise_info_loading);
                siv_gift_surprise_info_loading.setVisibility(View.VISIBLE);

                // The list is kept for the tips dialog. The view update is posted through the
                // RecyclerView and skipped if its adapter is gone. A reply for a box that is no
                // longer the picked one is dropped.
                CoreManager.getCore(IGiftCore.class).requestInBoxGifts(giftId, giftInfos -> {
                    if (null == rvGiftTipsForSurpriseInfoList
                            || ObjUtils.parseInt(vgGiftTipsForSurpriseInfo.getTag()) != giftId) {
                        return;
                    }

                    mSurprisedGiftInfoList.clear();
                    mSurprisedGiftInfoList.addAll(giftInfos);

                    rvGiftTipsForSurpriseInfoList.post(() -> {
                        if (ObjUtils.parseInt(vgGiftTipsForSurpriseInfo.getTag()) != giftId) {
                            return;
                        }
                        siv_gift_surprise_info_loading.setVisibility(View.GONE);

                        SurpriseBoxInfoAdapter adapter = (SurpriseBoxInfoAdapter) rvGiftTipsForSurpriseInfoList.getAdapter();
                        if (null == adapter) {
                            return;
                        }

                        // The strip shows only the last item of the reply. An empty reply leaves
                        // the old items and only hides the loader.
                        if (giftInfos.size() > 0) {
                            adapter.clearItemData();
                            adapter.addItemData(giftInfos.get(giftInfos.size() - 1));
                            adapter.notifyDataSetChanged();
                        }

                        if (BasicConfig.isDebuggable) {
                            LogUtil.d(TAG, ANCHOR + "switchShowInfo -> id:%s, giftInfos:%s",
                                    giftId,
                                    Arrays.toString(giftInfos.toArray())
                            );
                        }
                    });
                });
            }

            // The block fades in even when no request was sent, because the box was already
            // loaded.
            startAlphaAnim(vgGiftTipsForSurpriseInfo, true);
        }
    }

    /**
     * HTML字符串里面加图片地址转换成HTML语句并转致指定资源下的图片ID
     */
    public static String createResImgString(String... ids) {
        // Wraps each drawable name in an img tag for fromHtmlOfResImg. For ("ic_rank_gold") it
        // returns "<img style='margin:0 auto' src='ic_rank_gold'/>". Null or no names return an
        // empty string.
        if (null == ids || ids.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append("<img style='margin:0 auto' src='")
                    .append(id)
                    .append("'/>");
        }
        return sb.toString();
    }

    /**
     * 把含有图片地址的html字符串转换成Spanned(string.getString即可)
     *
     * @param cls R.drawable.class
     */
    public static Spanned fromHtmlOfResImg(@NonNull Context context,
                                           @NonNull String html,
                                           @NonNull Class<?> cls) {
        // The image getter treats each src as a static field name on cls, normally R.drawable. A
        // missing field, a null value or a failed load returns null for that image, and errors are
        // swallowed. A drawable that loads is sized to its intrinsic bounds.
        return Html.fromHtml(html, source -> {
            try {
                Field field = cls.getField(source);
                if (null == field.get(null)) {
                    return null;
                }
                Drawable drawable = context.getDrawable(ResUtil.getDrawableId(context, source));
                if (null == drawable) {
                    return null;
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            } catch (Exception ignore) {
            }
            return null;
        }, null);
    }

    /**
     * @param isClick 是否点击操作
     */
    private void notifyMicUsers(boolean isClick) {
        // Runs initMicUsers off the caller, then rebuilds the selector rows from
        // mGiftSelectUserList in the callback. The member it returns, if any, is the fixed
        // recipient. isClick is true only when the user has just left single-user mode, and it
        // lets "all room" stay checked.
        mHandler.postAsync(this::initMicUsers, micMemberInfo -> {
            if (null == gsuSelectUser) {
                return;
            }
            long time = DateTime.currentTimeMillis();
            boolean isInit = mAtoInitGiftSelectUserList.get();
            gsuSelectUser.clearItemData();
            for (MicMemberInfo mmi : mGiftSelectUserList) {
                gsuSelectUser.addItemData(mmi.isSelect(), mmi);
            }
            if (isInit) {
                gsuSelectUser.setMultiSelectStatusAll(false);
            }
            boolean isSelectUser = gsuSelectUser.isSelectUser();
            boolean isEnableSingleUserModel = gsuSelectUser.isEnableSingleUserModel();
            // A first pass means nothing is selected, there is no fixed recipient and single-user
            // mode is off. Type 0 is recorded, and later both "all mics" and, when needed, "all
            // room" are checked.
            boolean isFirst = !isSelectUser && null == micMemberInfo && !isEnableSingleUserModel;
            boolean hasMicUser = mGiftSelectUserList.size() > 0;


            if (isFirst) {
                mCurSelectUserType = 0;
            } else if (null != micMemberInfo) {
                mCurSelectUserType = 3;
            }

            if (BasicConfig.isDebuggable) {
                LogUtil.d(TAG, "%s notifyMicUsers.sendSelectUser -> (%sms) isInit:%s, isFirst:%s, isClick:%s, uid:%s, mCloseSingleUserModelType:%s, isSelectUser:%s, hasMicUser:%s, size:%s, mmi:%s"
                        , ANCHOR
                        , DateTime.currentTimeMillis() - time
                        , isInit
                        , isFirst
                        , isClick
                        , uid
                        , mCloseSingleUserModelType
                        , isSelectUser
                        , hasMicUser
                        , mGiftSelectUserList.size()
                        , micMemberInfo
                );
            }

            gsuSelectUser.setOnlineUserCount(allMemberInfoMap.size());
            // Type 0 is passed through unchanged. Any other type becomes 1 when someone is on mic
            // and 2 otherwise, so an empty mic list falls back to the whole room.
            if (mCurSelectUserType == 0) {
                gsuSelectUser.setSelectType("notifyMicUsers.SelectUserType is NONE", mCurSelectUserType);
            } else {
                gsuSelectUser.setSelectType("notifyMicUsers.SelectUserType not NONE", hasMicUser ? 1 : 2);
            }
            int selectType = gsuSelectUser.getSelectType("notifyMicUsers.postAsync");

            if (BasicConfig.isDebuggable) {
                LogUtil.d(TAG, "%s notifyMicUsers.sendSelectUser -> (%sms) result isFirst:%s, isClick:%s, uid:%s, selectType:%s, mCloseSingleUserModelType:%s, hasMicUser:%s, mmi:%s"
                        , ANCHOR
                        , DateTime.currentTimeMillis() - time
                        , isFirst
                        , isClick
                        , uid
                        , selectType
                        , mCloseSingleUserModelType
                        , hasMicUser
                        , micMemberInfo
                );
            }

            // With a chat uid the selector shows chat mode. Otherwise single-user mode is updated
            // only if it is off or there is a recipient, so an active single-user choice is not
            // cleared by a pass that found none.
            if (uid > 0) {
                gsuSelectUser.setEnableChatModel(micMemberInfo, null != micMemberInfo);
            } else if (!isEnableSingleUserModel || null != micMemberInfo) {
                gsuSelectUser.setEnableSingleUserModel(micMemberInfo, null != micMemberInfo);
            }

            if (isFirst) {
                // Whole room is checked when there are no mic users, or when the user has just
                // tapped "all room" while leaving single-user mode.
                gsuSelectUser.setCheckedRoomAll("notifyMicUsers.hasMicUser",
                        (isClick && mCloseSingleUserModelType == 2) || !hasMicUser
                );
                gsuSelectUser.setCheckedMicAll("notifyMicUsers.true", true);
            } else if (mCloseSingleUserModelType != 0) {
                if (null != micMemberInfo) {
                    mCloseSingleUserModelType = 0;
                }

                switch (mCloseSingleUserModelType) {
                    case 1:
                        gsuSelectUser.setCheckedMicAll("notifyMicUsers.CloseSingleUser", true);
                        break;
                    case 2:
                        gsuSelectUser.setCheckedRoomAll("notifyMicUsers.CloseSingleUser", true);
                        break;
                }

                mCloseSingleUserModelType = 0;
            } else if (null != micMemberInfo) {
                gsuSelectUser.setCheckedMicAll("notifyMicUsers.checkMMI", false);
                gsuSelectUser.setCheckedRoomAll("notifyMicUsers.checkMMI", false);
            }

            gsuSelectUser.setMicMode(getMicMode());
            gsuSelectUser.notifyDataSetChanged();
        });
    }

    /**
     * Shows the dialog and subscribes to room events once per show. It restores the last count and
     * selects the gift with selectId (-1 from show()). When the current category id is not 0 it
     * also refreshes the list from the server. Any exception is printed and the dialog is not
     * treated as shown.
     */
    public void show(int selectId) {
        try {
            super.show();
            if (mDisposable == null) {
                IMNetEaseManager.get().subscribeChatRoomEventObservable(onRoomEventReceive, disposable -> mDisposable = disposable);
            }

            updateNumber(AvRoomDataManager.get().getGiftBoxNum());

            if (BasicConfig.isDebuggable) {
                LogUtil.w(TAG, ANCHOR + " -> show, giftId=" + selectId);
            }
            mGiftPanelView.show(selectId);
            if (getCurCategoryId() != 0)
                refreshCurrentGiftList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the selector's type unless single-user mode is on, so a later pass keeps the group
     * choice. It also disposes the room subscription.
     */
    @Override
    public void dismiss() {
        if (null != gsuSelectUser && !gsuSelectUser.isEnableSingleUserModel()) {
            mCurSelectUserType = gsuSelectUser.getSelectType("dismiss");
        }

        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, then selects the gift id saved under key_selected_gift_id, where -2 means
     * nothing is saved. The selection flag is set on each cached gift before the tags are bound.
     * Missing or invalid panel data asks the core to refresh all gifts instead.
     */
    private void init(View view) {
        mGiftPanelView = view.findViewById(R.id.gift_panel);
        mGiftPanelView.setTag(giftFrom);
        gsuSelectUser = view.findViewById(R.id.gift_select_user_view);
        goldText = view.findViewById(R.id.text_gold);
        goldTextArrow = view.findViewById(R.id.text_gold_arrow);
        giftNumberText = view.findViewById(R.id.gift_number_text);
        iv_expend = view.findViewById(R.id.iv_expend);
        setOnListener(view);
        giftPanelInfo = CoreManager.getCore(IGiftCore.class).getGiftPanelInfosByFrom(giftFrom);
        if (null != giftPanelInfo && giftPanelInfo.isValid()) {
            if (BasicConfig.isDebuggable)
                LogUtil.d(TAG, ANCHOR + "init bind giftPanel, giftPanelInfo=" + giftPanelInfo);
            int giftId = PrefsConfig.getDefault(context).getInt("key_selected_gift_id", -2);
            if (giftId != -2) {
                for (GiftPanelTagInfo tagInfo : giftPanelInfo.getTags()) {
                    List<GiftInfo> gifts = tagInfo.getGifts();
                    for (GiftInfo giftInfo : gifts) {
                        giftInfo.setIsSelected(giftInfo.getGiftId() == giftId);
                    }
                }
            }
            mGiftPanelView.bind(giftPanelInfo.getTags());
        } else {
            if (BasicConfig.isDebuggable)
                LogUtil.e(TAG, ANCHOR + "init panel data empty, giftPanelInfo=" + giftPanelInfo);
            CoreManager.getCore(IGiftCore.class).refreshGiftAll();
        }

        long userID = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        CoreManager.getCore(IPayCore.class).getWalletInfo(userID);
        // The blacklist check runs with the current user's id whenever it differs from the
        // receiver uid. In group mode uid is 0, so the check runs every time.
        if (userID != uid) {
            CoreManager.getCore(AppInfoCore.class).checkIsBlack(ObjUtils.parseString(userID));
        }

        if (BasicConfig.isDebuggable) {
            LogUtil.d(TAG, "%s init -> uid:%s, this.uid:%s, curUserInfo:%s",
                    ANCHOR,
                    userID,
                    uid,
                    mCurrentUserInfo
            );
        }
        updateGold(giftPanelInfo);
    }

    /**
     * Decides the rows and the fixed recipient. It prefers mSingleUser, then mCurrentUserInfo,
     * then the room member whose account equals uid. A fixed recipient becomes the only selected
     * row and is returned. Otherwise the selector's own single user is returned in single-user
     * mode, and in group mode the rows are rebuilt from the mic map and null is returned.
     */
    @WorkerThread
    private MicMemberInfo initMicUsers() {
        if (null == gsuSelectUser) {
            return null;
        }

        final MicMemberInfo sendSelectUser;
        if (null != mSingleUser) {
            MicMemberInfo mmi = new MicMemberInfo();
            mmi.setUid(mSingleUser.getUid());
            mmi.setAvatar(mSingleUser.getAvatar());
            mmi.setNick(mSingleUser.getNick());
            sendSelectUser = mmi;
        } else if (null != mCurrentUserInfo) {
            MicMemberInfo mmi = new MicMemberInfo();
            mmi.setUid(mCurrentUserInfo.getUid());
            mmi.setAvatar(mCurrentUserInfo.getAvatar());
            mmi.setNick(mCurrentUserInfo.getNick());
            sendSelectUser = mmi;
        } else {
            // The chat-room lookup happens only for a positive uid. toMicMemberInfo may still
            // reject the member, for example when it is the current user.
            ChatRoomMember chatRoomMember = uid > 0 ? AvRoomDataManager.get().getChatRoomMember(ObjUtils.parseString(uid)) : null;
            sendSelectUser = null != chatRoomMember ? toMicMemberInfo(chatRoomMember) : null;
        }

        if (null != sendSelectUser) {
            sendSelectUser.setRoomOwnner(AvRoomDataManager.get().isRoomOwner(sendSelectUser.getUid()));
            sendSelectUser.setMicPosition(AvRoomDataManager.get().getMicPosition(sendSelectUser.getUid()));
            sendSelectUser.setSelect(true);

            synchronized (mLock) {
                mGiftSelectUserList.clear();
                mGiftSelectUserList.add(sendSelectUser);
            }

            if (BasicConfig.isDebuggable) {
                LogUtil.d(TAG, "%s sendSelectUser single -> uid:%s, this.uid:%s, user:%s, su:%s, cui:%s",
                        ANCHOR,
                        uid,
                        uid,
                        sendSelectUser,
                        null != mSingleUser,
                        null != mCurrentUserInfo
                );
            }

            return sendSelectUser;
        }

        // In single-user mode the rows are left as they are and the selector's chosen user becomes
        // the recipient.
        if (gsuSelectUser.isEnableSingleUserModel()) {
            return gsuSelectUser.getSingleUser();
        }

        if (BasicConfig.isDebuggable) {
            LogUtil.d(TAG, "%s sendSelectUser more -> uid:%s, this.uid:%s, user:null, su:%s, cui:%s, singleUser:%s",
                    ANCHOR,
                    uid,
                    uid,
                    null != mSingleUser,
                    null != mCurrentUserInfo,
                    gsuSelectUser.getSingleUser()
            );
        }

        List<MicMemberInfo> selectUsers = gsuSelectUser.getMultiSelectDataList();

        // When rows and a selection already exist, the selection is kept by uid across the
        // rebuild. For mics {1: uid 10, 2: uid 20} with 20 selected, the result is uid 10
        // unselected and uid 20 selected. Rows with uid at or below 0 are dropped.
        if (mGiftSelectUserList.size() > 0 && selectUsers.size() > 0) {
            mAtoInitGiftSelectUserList.set(false);

            synchronized (mLock) {
                mGiftSelectUserList.clear();
                for (Integer pos : micMemberInfoMap.keySet()) {
                    MicMemberInfo itemMMI = micMemberInfoMap.get(pos);
                    long itemMMIUid = null == itemMMI ? 0 : itemMMI.getUid();

                    if (itemMMIUid <= 0) {
                        continue;
                    }

                    itemMMI.setMicPosition(pos);

                    boolean find = false;

                    for (MicMemberInfo user : selectUsers) {
                        if (null == user) {
                            continue;
                        }

                        long uid = user.getUid();

                        if (itemMMIUid == uid) {
                            find = true;
                            break;
                        }
                    }

                    itemMMI.setSelect(find);
                    mGiftSelectUserList.add(itemMMI);

                    if (BasicConfig.isDebuggable) {
                        LogUtil.d(TAG, "%s sendSelectUser -> pos:%s, find:%s, mics:%s, selectMic:%s, itemMMI:%s"
                                , ANCHOR
                                , pos
                                , find
                                , micMemberInfoMap.size()
                                , selectUsers.size()
                                , itemMMI
                        );
                    }
                }
            }
        } else {
            // With no earlier rows or no selection, everyone on mic is selected. The flag tells
            // notifyMicUsers to reset the selector's multi-select state.
            mAtoInitGiftSelectUserList.set(true);

            synchronized (mLock) {
                mGiftSelectUserList.clear();

                for (MicMemberInfo user : micMemberInfoMap.values()) {
                    user.setSelect(true);
                    mGiftSelectUserList.add(user);
                }
            }
        }

        return null;
    }

    @Nullable
    private MicMemberInfo toMicMemberInfo(@Nullable ChatRoomMember chatRoomMember) {
        if (null == chatRoomMember) {
            return null;
        }

        AvRoomDataManager manager = AvRoomDataManager.get();
        String account = chatRoomMember.getAccount();

        if (TextUtils.isEmpty(account) ||
                TextUtils.isEmpty(chatRoomMember.getNick()) ||
                TextUtils.isEmpty(chatRoomMember.getAvatar())) {
            return null;
        }

        if (manager.isSelf(account)) {
            return null;
        }

        MicMemberInfo mi = new MicMemberInfo();
        mi.setUid(ObjUtils.parseLong(account));
        mi.setNick(chatRoomMember.getNick());
        mi.setAvatar(chatRoomMember.getAvatar());
        mi.setRoomOwnner(manager.isRoomOwner(account));

        return mi;
    }

    @NonNull
    private MicMode getMicMode() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (null == roomInfo) {
            roomInfo = RoomWorkManager.getInstance().getCurrentRoomInfo();
        }
        MicMode micMode = null != roomInfo ? roomInfo.getMicMode() : null;
        return null != micMode ? micMode : MicMode.newNormal();
    }

    /**
     * The listed mic and queue event codes reload the members from the current queue map through
     * init. Other events are ignored.
     */
    private final io.reactivex.functions.Consumer<RoomEvent> onRoomEventReceive = event -> {
        final int type = event.getEvent();
        switch (type) {
            case 4:
            case 5:
            case IMNetEaseManager.EVENT_DOWN_MIC:
            case IMNetEaseManager.EVENT_MIC_QUEUE_STATE_CHANGE:
            case IMNetEaseManager.EVENT_UP_MIC:
            case IMNetEaseManager.EVENT_MIC_IN_LIST_CHANGE:
            case 37:
                init(getContext(), AvRoomDataManager.get().mMicQueueMemberMap, "");
                if (BasicConfig.isDebuggable) {
                    LogUtil.d(TAG, "%s onRoomEventReceive -> event:%s", ANCHOR, type);
                }
                break;
        }
    };

    /**
     * True only when the row at selectMicIndex has uid -2. An index that throws, such as the -1
     * used in single-user mode, counts as no row and gives false.
     */
    public boolean isSendRoomAll() {
        MicMemberInfo user;
        try {
            user = gsuSelectUser.getItemData(selectMicIndex);
        } catch (Exception e) {
            e.printStackTrace();
            user = null;
        }
        return null != user && user.getUid() == -2L;
    }

    /**
     * Runs the send checks. The return value is whether onClick should close the dialog. Recipient
     * choice, gift validity, noble restriction, download state and listener presence fail with
     * false. Once a branch is chosen, stock and gold problems return true after their toast. The
     * branch order is chat uid, then mic selection, then moment id.
     */
    private boolean doSendGift() {
        if (null == gsuSelectUser) {
            return false;
        }
        selectedMics.clear();

        mCurSelectUserType = gsuSelectUser.getSelectType("doSendGift");
        switch (mCurSelectUserType) {
            // Send type becomes 3 while every selected member is on mic and 4 at the first one who
            // is not, where the loop stops. [on mic, off mic] gives 4. An empty selection leaves
            // the earlier send type.
            case 3: {//单选成员
                List<MicMemberInfo> selection = gsuSelectUser.getMultiSelectDataList();
                for (MicMemberInfo selectedMember : selection) {
                    boolean isOnMic = AvRoomDataManager.get().isOnMic(selectedMember.getUid());
                    sendGiftType = isOnMic ? 3 : 4;
                    if (!isOnMic) {
                        break;
                    }
                }
                selectedMics.addAll(selection);
            }
            break;
            // The whole room means every online member except the current user, sent with type 1.
            case 2://房间全部
                synchronized (mLock) {
                    for (MicMemberInfo selectedMember : allMemberInfoMap) {
                        if (AvRoomDataManager.get().isSelf(selectedMember.getUid())) {
                            continue;
                        }
                        selectedMics.add(selectedMember);
                    }
                }
                sendGiftType = 1;
                break;
            // The mic option takes the selector's multi-selection except the current user and uses
            // type 2.
            case 1://麦上全部
                List<MicMemberInfo> selection = gsuSelectUser.getMultiSelectDataList();
                for (MicMemberInfo selectedMember : selection) {
                    if (AvRoomDataManager.get().isSelf(selectedMember.getUid())) {
                        continue;
                    }
                    selectedMics.add(selectedMember);
                }
                sendGiftType = 2;
                break;
            default:
                toast(R.string.gift_no_mic_member);
                return false;
        }

        if (BasicConfig.isDebuggable) {
            LogUtil.d(TAG, "%s doSendGift -> index:%s, multiSelectSize:%s, selectedMicsSize:%s, micsSize:%s, selectType:%s, sendGiftType:%s, singleUser:%s, curUser:%s",
                    ANCHOR,
                    selectMicIndex,
                    gsuSelectUser.getMultiSelectDataList().size(),
                    selectedMics.size(),
                    gsuSelectUser.getDataList().size(),
                    mCurSelectUserType,
                    sendGiftType,
                    mSingleUser,
                    mCurrentUserInfo
            );
        }

        GiftInfo giftInfo = getCurSelectedGiftInfo();
        if (null == giftInfo || giftInfo.getGiftId() <= 0) {
            //无麦位可赠送
            toast(R.string.gift_no_mic_member);

            if (BasicConfig.isDebuggable) {
                LogUtil.w(TAG, "GiftDialog → doSendGift failed. current invalid, current=" + giftInfo);
            }
            return false;
        }

        if (giftInfo.isNobleGift() && !giftInfo.isAbleUse()) {
            //礼物不可用
            toast(R.string.gift_only_aristocracy);

            if (BasicConfig.isDebuggable) {
                LogUtil.w(TAG, "GiftDialog → doSendGift failed. only vip can send, current=" + giftInfo);
            }
            return false;
        }

        // A gift whose resources are not cached cannot be sent yet. The download starts with a
        // 20000 ms value when storage permission is granted. Otherwise permission is requested
        // with code 123, and the user has to tap send again.
        if (!GiftConfig.getInstance().isGiftCached(giftInfo)) {
            //礼物不可用
            toast(R.string.gift_not_cached);

            if (BasicConfig.isDebuggable) {
                LogUtil.w(TAG, "GiftDialog → doSendGift failed. current gift not cached, current=" + giftInfo);
            }
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPerm.hasPermissions(context, perms)) {
                GiftConfig.getInstance().downloadGift(giftInfo, 20_000);
            } else {
                EasyPerm.requestPermissions(context, context.getString(R.string.ask_again), 123, perms);
            }
            return false;
        }

        if (BasicConfig.isDebuggable) {
            LogUtil.i(
                    TAG,
                    "%s doSendGift -> uid:%s, sendGiftType:%s, index:%s, selectSize:%s, micSize:%s, allSize:%s, current:%s",
                    ANCHOR,
                    uid,
                    sendGiftType,
                    selectMicIndex,
                    selectedMics.size(),
                    null == micMemberInfoMap ? "0" : micMemberInfoMap.size(),
                    null == allMemberInfoMap ? "0" : allMemberInfoMap.size(),
                    giftInfo
            );
        }

        if (null == giftDialogBtnClickListener) {
            if (BasicConfig.isDebuggable) {
                LogUtil.w(TAG, "GiftDialog → doSendGift failed. giftDialogBtnClickListener=null, current=" + giftInfo);
            }
            return false;
        }

        // Stock is checked after selectedMics and sendGiftType are set, because haveGiftBagNum
        // scales group sends by the recipient count.
        boolean haveBagNum = haveGiftBagNum();

        // A chat uid takes priority even when mic members are selected. Gold is checked for one
        // recipient, and onSendGiftBtnClick(true) sends to that uid.
        if (uid > 0) {
            AnalyticsTracker.getInstance().logPresentEvent(
                    "SendButton_PresentPopup_ChatPage",
                    getUserInfo().getUid(),
                    getUserInfo().getDefUser(),
                    giftInfo.getGiftId() + "",
                    true,
                    AnalyticsTracker.presentIdType);
            if (giftNumber < 1 || !haveBagNum) {
                int toastId = haveBagNum ? R.string.gift_num_0_error : R.string.gift_insufficient;
                if (BasicConfig.isDebuggable) {
                    LogUtil.w(TAG, "GiftDialog → doSendGift failed. uid:%s, giftNumber:%s, selectedMics:%s, toast:%s",
                            uid,
                            giftNumber,
                            selectedMics.size(),
                            context.getString(toastId)
                    );
                }
                toast(toastId);
                return true;
            }

            if (checkGold(1)) {
                if (BasicConfig.isDebuggable) {
                    LogUtil.d(TAG, "GiftDialog → doSendGift succeed. uid:%s, giftNumber:%s, selectedMics:%s, mCurrentSendUidList:%s",
                            uid,
                            giftNumber,
                            selectedMics,
                            mCurrentSendUidList
                    );
                }

                onSendGiftBtnClick(true);
            } else {
                if (BasicConfig.isDebuggable) {
                    LogUtil.w(TAG, "GiftDialog → doSendGift failed, checkGold failed. uid:%s, giftNumber:%s, selectedMics:%s",
                            uid,
                            giftNumber,
                            selectedMics.size()
                    );
                }
            }
            return true;

        } else if (selectedMics.size() > 0) {
            if (giftNumber < 1 || !haveBagNum) {
                int toastId = haveBagNum ? R.string.gift_num_0_error : R.string.gift_insufficient;
                if (BasicConfig.isDebuggable) {
                    LogUtil.w(TAG, "GiftDialog → doSendGift -> giftNumber:%s, selectedMics:%s, toast=%s",
                            giftNumber,
                            selectedMics.size(),
                            context.getString(toastId)
                    );
                }
                toast(toastId);
                return true;
            }
            // Gold is checked for all recipients before their uids are copied into
            // mCurrentSendUidList for the multi-recipient call.
            if (checkGold(selectedMics.size())) {
                mCurrentSendUidList.clear();
                for (int i = 0; i < selectedMics.size(); i++) {
                    mCurrentSendUidList.add(selectedMics.get(i).getUid());
                }
                if (BasicConfig.isDebuggable) {
                    LogUtil.d(TAG, "GiftDialog → doSendGift succeed. selectedMics:%s, mCurrentSendUidList:%s",
                            selectedMics,
                            mCurrentSendUidList
                    );
                }
                onSendGiftBtnClick(false);
            }
        } else if (!TextUtils.isEmpty(momentID)) {
            if (giftNumber < 1 || !haveBagNum) {
                int toastId = haveBagNum ? R.string.gift_num_0_error : R.string.gift_insufficient;
                if (BasicConfig.isDebuggable) {
                    LogUtil.w(TAG, "GiftDialog → doSendGift failed. momentID:%s, giftNumber:%s, toast:%s",
                            momentID,
                            giftNumber,
                            context.getString(toastId)
                    );
                }
                toast(toastId);
                return true;
            }

            if (checkGold(1)) {
                mCurrentSendUidList.clear();
                mCurrentSendUidList.add(ObjUtils.parseLong(momentID));
                sendGiftType = 4;
                if (BasicConfig.isDebuggable) {
                    LogUtil.d(TAG, "GiftDialog → doSendGift succeed. momentID:%s, mCurrentSendUidList:%s",
                            momentID,
                            mCurrentSendUidList
                    );
                }
                onSendGiftBtnClick(false);
            }
        } else {
            //没有接收者
            if (BasicConfig.isDebuggable) {
                LogUtil.w(TAG, "GiftDialog → doSendGift failed. momentID:%s, toast:%s",
                        momentID,
                        context.getString(R.string.no_one_to_receive)
                );
            }
            toast(R.string.no_one_to_receive);
        }

        return true;
    }

    @Nullable
    public GiftInfo getCurSelectedGiftInfo() {
        // Null before onCreate binds the panel view. Otherwise it is the panel's selected gift.
        return null == mGiftPanelView ? null : mGiftPanelView.getIndexGift();
    }

    public GiftPanelInfo getGiftPanelInfo() {
        return giftPanelInfo;
    }

    /**
     * 检查余额
     */
    private boolean checkGold(int giftCount) {
        // Compares cost and balance. Cost is price × giftNumber × max(giftCount, 1), and balance
        // is the smaller of the panel gold and the wallet gold. For price 10, number 7 and 3
        // recipients the cost is 210; with balances 500 and 300 the balance is 300, 90 is left,
        // and the check passes. Special type 4 always passes. On failure it shows a toast, opens
        // recharge and returns false.
        GiftInfo giftInfo = getCurSelectedGiftInfo();
        if (null == giftPanelInfo || null == giftInfo || giftNumber <= 0) {
            return false;
        }

        int singleGoldPrice = giftInfo.getGoldPrice();
        int goldType = giftInfo.getSpecialType();
        boolean isBagGift = goldType == 4;
        int curGoldNum = Math.min(
                giftPanelInfo.getGoldNum(),
                CoreManager.getCore(IPayCore.class).getCurrentWalletInfo().getGoldNum()
        );

        try {
            //礼物价格
            int sendGold = singleGoldPrice * giftNumber * Math.max(giftCount, 1);
            //计算剩下的余额
            int leftOverGold = curGoldNum - sendGold;

            // Every check with a category id other than 0 also starts a list refresh, whether or
            // not the check passes.
            int giftCategory = getCurCategoryId();
            if (giftCategory != 0) {
                refreshCurrentGiftList();
            }

            if (isBagGift || leftOverGold >= 0) {
                if (BasicConfig.isDebuggable) {
                    LogUtil.d(TAG, ANCHOR + "checkGold -> suc:giftNumber:%s, sendGold:%s, curGoldNum:%s, leftOverGold:%s, curGoldNumV2:%s",
                            giftNumber,
                            sendGold,
                            curGoldNum,
                            leftOverGold,
                            CoreManager.getCore(IPayCore.class).getCurrentWalletInfo().getGoldNum()
                    );
                }

                return true;
            } else {
                DOM.getInstance().setResult(82348235, giftNumber);
                toast(R.string.noGolds);
                showRecharge();

                if (BasicConfig.isDebuggable) {
                    LogUtil.d(TAG, ANCHOR + "checkGold -> no left over:giftNumber:%s, sendGold:%s, curGoldNum:%s, leftOverGold:%s, curGoldNumV2:%s",
                            giftNumber,
                            sendGold,
                            curGoldNum,
                            leftOverGold,
                            CoreManager.getCore(IPayCore.class).getCurrentWalletInfo().getGoldNum()
                    );
                }

                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (BasicConfig.isDebuggable) {
                LogUtil.d(TAG, ANCHOR + "checkGold -> err:giftNumber:%s, curGoldNum:%s, giftTableInfos.goldNum:%s",
                        giftNumber,
                        curGoldNum,
                        giftPanelInfo.getGoldNum()
                );
            }
            return false;
        }
    }

    /**
     * Reads mGiftPanelView directly, so it needs onCreate to have run.
     */
    private int getCurCategoryId() {
        return mGiftPanelView.getCurCategoryId();
    }

    /**
     * For gifts that are not special type 4 this is true. For type 4 the first test fails only
     * when the bag count is at most 0 and below giftNumber. For send types 1 and 2 the count must
     * then cover giftNumber × recipients: 10 in the bag, 7 each and 2 recipients need 14, so the
     * result is false.
     */
    private boolean haveGiftBagNum() {
        GiftInfo giftInfo = getCurSelectedGiftInfo();
        if (null == giftInfo) {
            return false;
        }

        int giftBagNum = giftInfo.getNum();
        boolean isBagGift = giftInfo.getSpecialType() == 4;
        boolean haveBagNum = !(giftBagNum <= 0 && isBagGift && giftBagNum < giftNumber);

        int selectSize = null == selectedMics ? 0 : selectedMics.size();

        if (isBagGift && haveBagNum) {
            if (sendGiftType == 1 || sendGiftType == 2) {
                try {
                    haveBagNum = giftBagNum >= (giftNumber * selectSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    haveBagNum = false;
                }
            }
        }

        if (BasicConfig.isDebuggable) {
            LogUtil.v(TAG, ANCHOR + "haveGiftBagNum giftId:%s, have:%s, isBagGift:%s, giftBagNum:%s, sendGiftType:%s, giftNumber:%s, selectSize:%s",
                    giftInfo.getGiftId(),
                    haveBagNum,
                    isBagGift,
                    giftBagNum,
                    sendGiftType,
                    giftNumber,
                    selectSize
            );
        }

        return haveBagNum;
    }

    /**
     * Checks stock and gold for one recipient again, then for special type 4 takes the sent amount
     * off the local bag count. It closes every ListDataDialog and calls the listener with a single
     * uid when isOne is true, otherwise with mCurrentSendUidList. It relies on the listener check
     * in doSendGift.
     */
    public void onSendGiftBtnClick(boolean isOne) {
        boolean haveBagNum = haveGiftBagNum();

        if (BasicConfig.isDebuggable) {
            LogUtil.d(TAG, ANCHOR + "onSendGiftBtnClick -> isP2P:%s, giftNumber:%s, haveGiftBagNum:%s, current:%s",
                    isOne,
                    giftNumber,
                    haveBagNum,
                    getCurSelectedGiftInfo()
            );
        }

        if (giftNumber < 1 || !haveBagNum) {
            DOM.getInstance().setResult(82348234, 0);
            toast(haveBagNum ? R.string.gift_num_0_error : R.string.gift_insufficient);
            return;
        }

        if (!checkGold(1)) {
            return;
        }

        GiftInfo giftInfo = getCurSelectedGiftInfo();
        if (null == giftInfo) {
            return;
        }

        String vggUrl = giftInfo.getVggUrl();

        if (null == mCurrentUserInfo) {
            DOM.getInstance().setResult(82348234, giftNumber);
        }

        boolean isBagGift = giftInfo.getSpecialType() == 4;
        // The count is found in the tag matching the current category. An emptied gift is removed
        // from the list, otherwise it is replaced, and the list is pushed to the core, the cached
        // panel and the panel view.
        if (isBagGift) {
            //确定送出礼物的数量
            int sendCount = giftNumber * (isOne || null == selectedMics ? 1 : Math.max(selectedMics.size(), 1));
            // Clamped at 0. For example, 5 in the bag with one each to 2 selected recipients leaves 3.
            int curNum = Math.max(giftInfo.getNum() - sendCount, 0);

            //在本地礼物列表中更新当前礼物的数量

            //根据当前标签Id,找到对应tag下的礼物list
            int findTagId = -1;
            int findTagIndex = -1;
            List<GiftInfo> temGifts = null;
            for (int i = 0; i < giftPanelInfo.getTags().size(); i++) {
                GiftPanelTagInfo tag = giftPanelInfo.getTags().get(i);
                if (tag != null && getCurCategoryId() == tag.getTagId()) {
                    findTagId = tag.getTagId();//找到礼物的标签
                    findTagIndex = i;
                    temGifts = tag.getGifts();
                    break;
                }
            }

            //遍历礼物列表找到id一致的礼物信息
            int findGiftIndex = -1;
            // Labelled block whose break leaves the search at the first gift whose id matches.
            G:
            if (temGifts != null && temGifts.size() > 0) {
                for (int i = 0; i < temGifts.size(); i++) {
                    GiftInfo gift = temGifts.get(i);
                    if (gift != null && giftInfo.getGiftId() == gift.getGiftId()) {
                        findGiftIndex = i;
                        break G;
                    }
                }
            }
            //更新礼物列表
            giftInfo.setNum(curNum);

            if (findTagId != -1 && findGiftIndex != -1) {
                if (curNum == 0) {
                    temGifts.remove(findGiftIndex);
                } else {
                    temGifts.set(findGiftIndex, giftInfo);
                }

                //更新数据
                CoreManager.getCore(IGiftCore.class).updateGiftPanelList(findTagId, temGifts);

                try {
                    giftPanelInfo.getTags().get(findTagIndex).setGifts(temGifts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //更新列表UI和选中状态
                GiftCategoryItem item = new GiftCategoryItem(findTagId, "", temGifts);
                mGiftPanelView.updateGiftDiffAction(item);

                if (BasicConfig.isDebuggable) {
                    LogUtil.d(TAG, ANCHOR + "onSendGiftBtnClick -> isBagGift -> findTagId:%s, findGiftIndex:%s, curNum:%s, curGiftId:%s, giftList:%s",
                            findTagId,
                            findGiftIndex,
                            curNum,
                            giftInfo.getGiftId(),
                            Arrays.toString(temGifts.toArray())
                    );
                }
            }

            if (BasicConfig.isDebuggable) {
                LogUtil.d(TAG, ANCHOR + "onSendGiftBtnClick -> isBagGift -> isP2P:%s, sendCount:%s, curNum:%s",
                        isOne,
                        sendCount,
                        curNum
                );
            }
        }

        try {
            ListDataDialog.dismissAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A single user overrides uid, and that uid becomes the only entry of the list, so both
        // listener calls target that user.
        long uid = null != mSingleUser ? mSingleUser.getUid() : this.uid;

        if (null != mSingleUser) {
            mCurrentSendUidList.clear();
            mCurrentSendUidList.add(uid);
        }

        if (isOne) {
            giftDialogBtnClickListener.onSendGiftBtnClick(giftInfo, uid, giftNumber, currentP, sendGiftType, vggUrl);
        } else {
            giftDialogBtnClickListener.onSendGiftBtnClick(giftInfo, mCurrentSendUidList, giftNumber, currentP, sendGiftType, vggUrl);
        }
    }

    /**
     * Wires dialog clicks to onClick, gift clicks to onGiftBoxItemClick and avatar taps to
     * MicWorkManager. "All mics" and "all room" taps act only in single-user mode.
     */
    private void setOnListener(View view) {
        view.findViewById(R.id.gift_number_layout).setOnClickListener(this);
        this.findViewById(R.id.v_gift_dismiss).setOnClickListener(this);
        view.findViewById(R.id.btn_send).setOnClickListener(this);
        view.findViewById(R.id.gift_to_aristocracy).setOnClickListener(this);
        goldText.setOnClickListener(this);
        goldTextArrow.setOnClickListener(this);
        this.findViewById(R.id.tv_weekly_star).setOnClickListener(this);
        mGiftPanelView.setOnGiftBoxItemClickListener(this);
        mGiftPanelView.setOnGiftBoxScrollListener((recyclerView, position, item) -> dismissGiftTipsPopupWindow());

        gsuSelectUser.setOnClickToUserInfoListener(mmi -> {
            if (null == mmi) {
                toast(R.string.error);
                return;
            }

            if (!MicWorkManager.getInstance().avatarClick(mmi.getUid())) {
                toast(R.string.user_not_found);
            }
        });

        // Leaves single-user mode: clears every fixed target, turns the mode off, remembers which
        // "all" option was tapped (1 mics, 2 room), clears the multi-select and runs
        // notifyMicUsers with isClick true.
        Consumer<Integer> clickMicOrRoomCall = type -> {
            if (!gsuSelectUser.isEnableSingleUserModel()) {
                return;
            }

            clearSingleUsers();
            gsuSelectUser.setEnableSingleUserModel(null, false);

            if (BasicConfig.isDebuggable) {
                LogUtil.d(TAG, "clickMicOrRoomCall -> type:%s", type);
            }

            mCloseSingleUserModelType = type;
            gsuSelectUser.clearMultiSelectStatus();
            notifyMicUsers(true);
        };

        gsuSelectUser.setOnClickAllMicsListener(v -> clickMicOrRoomCall.accept(1));
        gsuSelectUser.setOnClickAllRoomListener(v -> clickMicOrRoomCall.accept(2));
    }

    /**
     * With all three targets cleared, initMicUsers falls back to the mic-map rows on the next
     * pass.
     */
    private void clearSingleUsers() {
        uid = 0;
        mSingleUser = null;
        mCurrentUserInfo = null;
    }

    /**
     * Caches the login user. When none is cached it falls back to an empty UserInfo, so callers
     * can read getUid without a null check.
     */
    private UserInfo getUserInfo() {
        if (null == userInfo) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (null == userInfo) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in onCreate, so core events stop reaching a dialog that is
        // no longer attached.
        CoreManager.removeClient(this);
        EventHelper.unregister(this);
    }

    /**
     * Also handles the tips dialog, whose gold, count, send and aristocracy views use the same ids
     * and this listener. Tapping gold logs a chat-page or room-page event depending on momentID,
     * opens recharge and closes this dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_gift_dismiss) {
            dismiss();
        } else if (id == R.id.text_gold || id == R.id.text_gold_arrow) {
            if (!TextUtils.isEmpty(momentID)) {
                AnalyticsTracker.getInstance().logClickEvent(
                        "RechargeButton_PresentPopup_ChatPage",
                        getUserInfo().getUid(),
                        getUserInfo().getDefUser(),
                        null,
                        AnalyticsTracker.userPositionClickType
                );
            } else {
                AnalyticsTracker.getInstance().logClickEvent(
                        "RechargeButton_PresentPopup_RoomDetailPage",
                        getUserInfo().getUid(),
                        getUserInfo().getDefUser(),
                        null,
                        AnalyticsTracker.userPositionClickType
                );
            }
            showRecharge();
            // 充值时，dismiss
            dismiss();
        } else if (id == R.id.btn_send) {
            //禁止超管送礼
            if (AppUtils.isSuperUser()) {
                ToastUtil.showLongRes(v.getContext(), R.string.super_user_limit);
                return;
            }

            // The send runs 100 ms after the tap, and the dialog closes only when doSendGift
            // returns true. The tips dialog is closed right away.
            v.postDelayed(() -> {
                try {
                    if (doSendGift()) {
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 100L);

            if (null != mSurpriseBoxTipsDialog) {
                mSurpriseBoxTipsDialog.dismiss();
            }
        } else if (id == R.id.gift_number_layout) {
            AppUtils.isExpand(true, iv_expend);
            showGiftNumberEasyPopup(v);
        } else if (id == R.id.tv_weekly_star) {
            long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            String reportUrl = BaseUrl.getWeeklyStar(uid);
            NewCommonWebActivity.startNewWebViewFromBottom(getContext(), reportUrl, false);
        } else if (id == R.id.gift_to_aristocracy) {
            AristocracyActivity.start(getContext());
        }
    }

    /**
     * The popup is built once, but its click handlers are set on every open. Each option's count
     * comes from parsing its string resource, so those strings must be plain integers. The popup
     * opens under the anchor with a -5 dp offset, and closing it collapses the arrow.
     */
    private void showGiftNumberEasyPopup(View view) {
        if (null == giftNumberEasyPopup) {
            giftNumberEasyPopup = new AnchorPopup(getContext())
                    .setLayout(R.layout.dialog_gift_number)
                    .setOutsideTouchable(true)
                    .apply();
        }

        Resources resources = giftNumberEasyPopup.getContentView().getResources();
        int[][] widgetIds = new int[][]{
                {R.id.number_1, R.string.gift_number_1},
                {R.id.number_7, R.string.gift_number_7},
                {R.id.number_17, R.string.gift_number_17},
                {R.id.number_77, R.string.gift_number_77},
                {R.id.number_777, R.string.gift_number_777}
        };

        for (int i = 0; i < 5; i++) {
            final int finalI = i;
            giftNumberEasyPopup.findViewById(widgetIds[i][0])
                    .setOnClickListener(v -> updateNumber(ObjUtils.parseInt(resources.getString(widgetIds[finalI][1]))));
        }

        giftNumberEasyPopup.showAtAnchorView(view, 1, 0, 0, -Utils.dp2Px(giftNumberEasyPopup.getContentView().getContext(), 5));
        giftNumberEasyPopup.setOnDismissListener(() -> AppUtils.isExpand(false, iv_expend));
    }

    /**
     * Builds the tips dialog once at full width and 511 dp high, then fills it each time from the
     * selected box and the count. It lists mSurprisedGiftInfoList, so an empty list shows until
     * switchShowInfo has fetched the contents. If it is already showing, it is dismissed and shown
     * again.
     */
    private void showSurpriseBoxTipsDialog(GiftInfo giftInfo) {
        if (null == giftInfo) {
            return;
        }
        if (null == mSurpriseBoxTipsDialog) {
            mSurpriseBoxTipsDialog = Dialog.with(getContext())
                    .transparentBackground()
                    .defaultDimAmount()
                    .animOfBottomTranslate()
                    .createOfFree(R.layout.dialog_surprise_box_info,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            Utils.dp2Px(context, 511)
                    );
        }

        ViewGroup vgSurpriseBoxInfoLayout = mSurpriseBoxTipsDialog.findViewById(R.id.surprise_box_ll_layout);
        ImageView ivSurpriseBoxInfoImg = mSurpriseBoxTipsDialog.findViewById(R.id.surprise_box_iv_img);
        TextView tvSurpriseBoxInfoTotalGold = mSurpriseBoxTipsDialog.findViewById(R.id.surprise_box_tv_total_gold);
        RecyclerView rvSurpriseBoxInfoList = mSurpriseBoxTipsDialog.findViewById(R.id.surprise_box_rv_list);
        View vgSurpriseBoxSelectNumLayout = mSurpriseBoxTipsDialog.findViewById(R.id.gift_number_layout);
        TextView tvSurpriseBoxSelectNum = mSurpriseBoxTipsDialog.findViewById(R.id.gift_number_text);
        TextView tvSurpriseBoxSend = mSurpriseBoxTipsDialog.findViewById(R.id.btn_send);
        TextView tvSurpriseBoxGold = mSurpriseBoxTipsDialog.findViewById(R.id.text_gold);
        TextView gift_to_aristocracy = mSurpriseBoxTipsDialog.findViewById(R.id.gift_to_aristocracy);

        if (null != goldText && null != tvSurpriseBoxGold) {
            tvSurpriseBoxGold.setOnClickListener(this);
            tvSurpriseBoxGold.setText(goldText.getText());
        }

        if (null != gift_to_aristocracy) {
            gift_to_aristocracy.setOnClickListener(this);
        }

        // Box-level backgrounds are found by name, for example shape_surprise_box_tips_bg_3 for
        // level 3. A level of 0 or less keeps the layout's default.
        int boxLevel = giftInfo.getBoxLevel();

        if (null != vgSurpriseBoxInfoLayout && boxLevel > 0) {
            try {
                vgSurpriseBoxInfoLayout.setBackground(
                        context.getDrawable(
                                ResUtil.getDrawableId(
                                        context,
                                        "shape_surprise_box_tips_bg_" + boxLevel
                                )
                        )
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != ivSurpriseBoxInfoImg) {
            ImageLoadUtils.loadImage(context, giftInfo.getGiftUrl(), ivSurpriseBoxInfoImg);
        }

        if (null != tvSurpriseBoxInfoTotalGold) {
            tvSurpriseBoxInfoTotalGold.setText(ObjUtils.parseString(giftInfo.getGoldPrice()));
        }

        if (null != rvSurpriseBoxInfoList) {
            rvSurpriseBoxInfoList.setLayoutManager(new GridLayoutManager(context, 3));
            BaseRecyclerViewAdapter<SurprisedGiftInfo, SurpriseBoxInfoAdapter.SurpriseBoxInfoHolder> adapter = new SurpriseBoxInfoAdapter(boxLevel);
            adapter.addItemData(mSurprisedGiftInfoList);
            rvSurpriseBoxInfoList.setAdapter(adapter);
        }

        if (null != tvSurpriseBoxSelectNum) {
            tvSurpriseBoxSelectNum.setText(ObjUtils.parseString(giftNumber));
        }

        if (null != vgSurpriseBoxSelectNumLayout) {
            vgSurpriseBoxSelectNumLayout.setOnClickListener(this);
        }

        if (null != tvSurpriseBoxSend) {
            tvSurpriseBoxSend.setOnClickListener(this);
        }

        mSurpriseBoxTipsDialog.setCancelable(true);
        mSurpriseBoxTipsDialog.setCanceledOnTouchOutside(true);
        if (mSurpriseBoxTipsDialog.isShowing()) {
            mSurpriseBoxTipsDialog.dismiss();
        }
        mSurpriseBoxTipsDialog.show();
    }

    private void dismissGiftTipsPopupWindow() {
    }

    /**
     * Stores the count, copies it into the main and tips text, saves it in AvRoomDataManager so
     * the next show starts with it, and closes the count popup.
     */
    private void updateNumber(int number) {
        giftNumber = number;

        String strNum = ObjUtils.parseString(giftNumber);

        if (null != giftNumberText) {
            giftNumberText.setText(strNum);
        }

        if (null != mSurpriseBoxTipsDialog) {
            TextView view = mSurpriseBoxTipsDialog.findViewById(R.id.gift_number_text);
            if (null != view) {
                view.setText(strNum);
            }
        }

        AvRoomDataManager.get().setGiftBoxNum(giftNumber);

        if (null != giftNumberEasyPopup) {
            giftNumberEasyPopup.dismiss();
        }

        if (BasicConfig.isDebuggable) {
            LogUtil.d(TAG, ANCHOR + "updateNumber -> number:%s", number);
        }
    }

    private void toast(String msg) {
        ToastUtil.showLongDefault(msg);
    }

    private void toast(@StringRes int stringRes) {
        ToastUtil.showLongRes(getContext(), stringRes);
    }

    /**
     * Takes only the info of the user the dialog already targets, so another user's info never
     * replaces the receiver uid.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        // The stored uid is not changed when the login user's own info arrives, or when uid is 0
        // in group mode.
        if (null != userInfo && uid > 0) {
            UserInfo u = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (null != u && userInfo.getUid() != u.getUid() && userInfo.getUid() == uid) {
                uid = userInfo.getUid();
            }
        }
    }

    /**
     * Failures reported by the gift core while this dialog is registered are shown as a long
     * toast.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendGiftFail(String msg) {
        toast(msg);
    }

    /**
     * Box-gift failures are shown the same way as other send failures.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendBoxGiftFail(String msg) {
        toast(msg);
    }

    /**
     * A null argument reloads the panel data for giftFrom. The result becomes the field checkGold
     * reads. The label shows the panel's gold figure, not the wallet balance. Before onCreate
     * binds goldText it returns without storing anything.
     */
    public void updateGold(GiftPanelInfo giftPanelInfo) {
        if (goldText == null) {
            return;
        }
        if (giftPanelInfo == null) {
            this.giftPanelInfo = CoreManager.getCore(IGiftCore.class).getGiftPanelInfosByFrom(giftFrom);
        } else {
            this.giftPanelInfo = giftPanelInfo;
        }
        if (this.giftPanelInfo == null) {
            return;
        }
        final GiftPanelInfo info = this.giftPanelInfo;
        String goldNum = ObjUtils.parseString(info.getGoldNum());

        goldText.setText(goldNum);
        ChangeTypeface.setTypeFace(getContext(), goldText);
    }

    /**
     * Must be set before sending, because doSendGift fails with false while it is null.
     */
    public void setGiftDialogBtnClickListener(OnGiftDialogBtnClickListener giftDialogBtnClickListener) {
        this.giftDialogBtnClickListener = giftDialogBtnClickListener;
    }

    /**
     * Also sets selectMicIndex to -1, as the other single-user paths do.
     */
    public void setSingleUser(@Nullable SingleUser singleUser) {
        mSingleUser = singleUser;
        selectMicIndex = POSITION_NORMAL - 1;
    }

    @Override
    public void show() {
        // -1 passes no gift id to select.
        show(-1);
    }

    /**
     * The first call creates and shows the dialog. Later calls dismiss it if it is showing, show
     * it again and refresh its gold.
     */
    public void showRecharge() {
        if (null == mRechargeDialog) {
            mRechargeDialog = RechargeGoldsDialog.showDialog(
                    getContext(),
                    0,
                    0
            );
        } else {
            if (mRechargeDialog.isShowing()) {
                mRechargeDialog.dismiss();
            }
            mRechargeDialog.show();
            mRechargeDialog.updateGold();
        }
    }

    /**
     * The lambda parameter shadows the field. The reply gets the saved selection and is used for
     * the gold label and the panel diff, while the field is reloaded from the core by giftFrom. A
     * null reply is only logged.
     */
    public void refreshCurrentGiftList() {
        CoreManager.getCore(IGiftCore.class).requestGiftListPanel(giftPanelInfo -> {
            if (giftPanelInfo == null) {
                if (BasicConfig.isDebuggable)
                    LogUtil.w(TAG, ANCHOR + "requestGiftListPanel accept: giftPanelInfo=null");
                return;
            }
            int curSelectedId = PrefsConfig.getDefault(getContext()).getInt("key_selected_gift_id", -2);
            giftPanelInfo.updateGiftSelected(curSelectedId);
            this.giftPanelInfo = CoreManager.getCore(IGiftCore.class).getGiftPanelInfosByFrom(giftFrom);
            if (BasicConfig.isDebuggable)
                LogUtil.e(TAG, ANCHOR + "requestGiftListPanel accept: curSelectedId=%s, %s", curSelectedId, this.giftPanelInfo);
            updateGold(giftPanelInfo);

            if (mGiftPanelView != null)
                mGiftPanelView.updateGiftDiffAction(giftPanelInfo);
        });
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void refreshFreeGift() {
        if (mGiftPanelView == null) {
            return;
        }
        giftPanelInfo = CoreManager.getCore(IGiftCore.class).getGiftPanelInfosByFrom(giftFrom);
        if (null == giftPanelInfo) {
            return;
        }
        mGiftPanelView.bind(giftPanelInfo.getTags());

        if (BasicConfig.isDebuggable) {
            List<GiftInfo> giftInfos = getGiftInfos("refreshFreeGift");
            LogUtil.d(TAG, ANCHOR + "refreshFreeGift -> list:%s", Arrays.toString(giftInfos.toArray()));
        }
    }

    /**
     * Opens the recharge dialog when the common core reports that a recharge is needed.
     */
    @CoreEvent(coreClientClass = ICommonClient.class)
    public void onRecieveNeedRecharge() {
        showRecharge();
    }

    /**
     * Gift type 100 opens the head-wear bag instead of selecting anything. Other gifts show their
     * ext text as a toast, switch the banner mode and mark selection on a deep copy, which is
     * pushed to the core per tag and diffed into the panel. The field giftPanelInfo itself is left
     * unchanged.
     */
    @Override
    public void onGiftBoxItemClick(@NonNull GiftAdapterV2 adapter,
                                   @Nullable View view,
                                   int position,
                                   @NonNull GiftInfo giftInfo,
                                   @NonNull GiftCategoryItem category) {
        if (giftInfo.getGiftType() == 100) {
            NewBagActivity.startHeadWear(getContext());
            return;
        }

        if (!TextUtils.isEmpty(giftInfo.getExt())) {
            toast(giftInfo.getExt());
        }

        switchShowInfo(giftInfo.isBoxGift());

        dismissGiftTipsPopupWindow();
        GiftPanelInfo newInfo = GiftPanelInfo.deepCopy(giftPanelInfo);
        if (newInfo != null && newInfo.getTags() != null) {
            for (GiftPanelTagInfo tag : newInfo.getTags()) {
                for (GiftInfo tagGiftInfo : tag.getGifts()) {
                    tagGiftInfo.setIsSelected(tagGiftInfo.getGiftId() == giftInfo.getGiftId());
                }
                CoreManager.getCore(IGiftCore.class)
                        .updateGiftPanelList(
                                tag.getTagId(),
                                tag.getGifts()
                        );
            }
            mGiftPanelView.updateGiftDiffAction(newInfo);
        }
    }

    /**
     * Returns a new list of the current category's gifts without special types 3, 4 and 5, and an
     * empty list when no data or category matches. Null entries are kept. The GiftInfo objects are
     * shared with the panel data, so the status copied from AllGiftResCache changes them too.
     */
    @Deprecated
    @NonNull
    private List<GiftInfo> getGiftInfos(String tag) {
        List<GiftInfo> giftInfos = null;
        if (null == giftPanelInfo || null == giftPanelInfo.getTags()) {
            return new ArrayList<>();
        }

        for (GiftPanelTagInfo tagInfo : giftPanelInfo.getTags()) {
            if (null == tagInfo) {
                continue;
            }

            if (getCurCategoryId() == tagInfo.getTagId()) {
                giftInfos = tagInfo.getGifts();
                break;
            }
        }

        if (null == giftInfos) {
            return new ArrayList<>();
        }

        if (giftInfos.size() > 0) {
            giftInfos = new ArrayList<>(giftInfos);
            Iterator<GiftInfo> iterator = giftInfos.iterator();
            while (iterator.hasNext()) {
                GiftInfo gift = iterator.next();

                if (null == gift) {
                    continue;
                }

                int specialType = gift.getSpecialType();
                switch (specialType) {
                    case 3://幸运礼物
                    case 5://盲盒礼物
                    case 4://热门礼物
                        iterator.remove();
                        break;
                    default:

                        break;
                }

                GiftInfo info = AllGiftResCache.INSTANCE
                        .getAllGiftResMap()
                        .get(gift.getGiftId());
                if (null == info) {
                    continue;
                }
                gift.status = info.status;
            }
        }
        if (BasicConfig.isDebuggable) {
            LogUtil.d(TAG, ANCHOR + "getGiftInfos -> tag:%s, giftList:%s",
                    tag,
                    giftInfos
            );
        }
        return giftInfos;
    }

}
