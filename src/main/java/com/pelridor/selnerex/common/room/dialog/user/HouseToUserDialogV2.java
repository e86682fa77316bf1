/*
 * Shows a bottom sheet with a chat room member's profile and the actions the viewer may take on
 * that member. A caller picks one of the init overloads, and setListener and setMyRoleType when
 * needed, before the view is built, because initViews reads those fields once to set visibilities.
 * initViews registers with CoreManager, EventHelper and DOM, fills the views from the member
 * extension and cached UserInfo, then asks IUserCore for the follow state and fresh user info. The
 * CoreEvent callbacks and onResult update the views as answers arrive, and onDestroyView removes
 * those registrations. Taps go through onClick to the ClickAvatarListener, the follow helper or
 * other screens.
 */
package com.pelridor.selnerex.common.room.dialog.user;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.coremanager.AppInfoCore;
import com.selnerex.base_core.util.ToastUtil;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseDialogFragment;
import com.pelridor.selnerex.common.game.SudGameUIManager;
import com.pelridor.selnerex.common.room.avroom.manager.GiftWorkManager;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.room.callback.ClickAvatarListener;
import com.pelridor.selnerex.common.room.dialog.ReportPopupWindow;
import com.pelridor.selnerex.common.room.widget.dialog.ListDataDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.aristocracy.activity.AristocracyActivity;
import com.pelridor.selnerex.common.ui.me.level.MyLevelV2Activity;
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeListActivity;
import com.pelridor.selnerex.common.ui.me.user.dialog.UnFollowDialog;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.selnerex.common.utils.AgeUtils;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.common.utils.UserFollow;
import com.pelridor.selnerex.libcommon.utils.QMUI.QMUIDisplayHelper;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.NewMedal;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserRoomRole;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;
import java.util.Objects;

import app.event.helper.EventHelper;

/**
 * Implements OnFollowCall so UserFollow reports the start, success and failure of a follow here,
 * OnClickListener for every tappable view, and OnResultListener to receive DOM results in
 * onResult.
 */
public class HouseToUserDialogV2 extends BaseDialogFragment implements UserFollow.OnFollowCall,
        View.OnClickListener, DOM.OnResultListener {

    private final static String TAG = "HouseToUserDialogV2";
    /**
     * Member whose profile is shown; while it is null, onClick does nothing, updateMyRole hides
     * the operation row and getUid returns 0 unless userInfo is set.
     */
    private ChatRoomMember chatRoomMember;
    /**
     * Seat info of the target; only whether it is null is used, to show the mute item and to set
     * the flag for operation child 3.
     */
    @Nullable
    private RoomMicInfo roomMicInfo;
    /**
     * Filled from the cache in initChatRoomMember and replaced by onRequestUserInfo; once set, its
     * uid and nick take precedence over the member's in getUid and getNick.
     */
    private UserInfo userInfo;

    /**
     * Passed to UserFollow and ReportPopupWindow; stays null when the no-argument constructor is
     * used.
     */
    private DialogManager mDialogManager;
    private ClickAvatarListener listener;
    /**
     * Mirrors the last follow state shown; a tap on the follow button reads it to choose between
     * unfollowing and following.
     */
    private boolean isAttention;
    /**
     * Whether the target is on a seat; it decides which of operation children 1 and 2 is shown.
     */
    private boolean isMic;
    private boolean isSelf;
    /**
     * Target's role in the room, from the member extension or the role callbacks; handed to invite
     * and settingRole.
     */
    private int roleType;
    /**
     * Viewer's role, set through setMyRoleType; updateMyRole tests it only against the values 3
     * and 4.
     */
    private int myRoleType;
    private View vAtUser;
    private View vReport;
    private View vOut;
    private ImageView image_role_type;
    private View vSetting;
    private boolean isShowAt;
    /**
     * Defaults to 0; 0 shows the send-gift button and allows operation child 4, while 1 hides
     * operation children 1 to 4.
     */
    private int comType;
    private ReportPopupWindow pwReport;
    private LinearLayout ll_ow_operation;
    private TextView mTextMute;
    /**
     * Follow helper; started in initViews and destroyed in onDestroyView, it calls back through
     * onStartPraise, onPraiseSuccess and onPraiseFail.
     */
    private UserFollow mUserFollow = new UserFollow();
    private TextView user_name;
    private UserIdView tv_user_id;
    private HeadWearView user_headwear;
    private ShapeImageView user_avatar;
    private AgeLevelNobleBadgeLabelView labelView;
    private UserGenderAgeView user_gender_and_age;
    private UserFollowView lineSendGift, lineFollow;
    private UserLabelView label_user_level, label_user_noble, label_user_gift_wall;

    private UnFollowDialog mUnFollowDialog; // unfollow confirmation dialog

    /**
     * The no-argument constructor lets the system recreate the fragment; mDialogManager is then
     * null.
     */
    public HouseToUserDialogV2() {
    }

    public HouseToUserDialogV2(DialogManager mDialogManager) {
        this.mDialogManager = mDialogManager;
    }

    /**
     * getGravity, getWidthLayout and getHeightLayout make the dialog a full-width sheet anchored
     * to the bottom and sized to its content.
     */
    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWidthLayout() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeightLayout() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_room_house_to_user_v2;
    }

    /**
     * Each init overload only stores fields and must run before initViews, which reads them once.
     * This overload also sets comType, and shouldShowGoOnMic goes into isMic.
     */
    public void init(ChatRoomMember chatRoomMember, RoomMicInfo roomMicInfo, int comType
            , boolean shouldShowGoOnMic, boolean isSelf, boolean isShowAt) {
        this.chatRoomMember = chatRoomMember;
        this.roomMicInfo = roomMicInfo;
        this.comType = comType;
        this.isMic = shouldShowGoOnMic;
        this.isSelf = isSelf;
        this.isShowAt = isShowAt;
    }

    /**
     * Delegates with a null roomMicInfo, so the mute item stays hidden and comType keeps its
     * current value.
     */
    public void init(ChatRoomMember member, boolean isMic, boolean isSelf, boolean isShowAt) {
        init(member, null, isMic, isSelf, isShowAt);
    }

    /**
     * Leaves comType unchanged, which is 0 unless it was set before.
     */
    public void init(ChatRoomMember chatRoomMember, RoomMicInfo roomMicInfo, boolean isMic
            , boolean isSelf, boolean isShowAt) {
        this.chatRoomMember = chatRoomMember;
        this.roomMicInfo = roomMicInfo;
        this.isMic = isMic;
        this.isSelf = isSelf;
        this.isShowAt = isShowAt;
    }

    /**
     * Leaves isMic unchanged, false unless set before, so operation child 1 shows and child 2 is
     * hidden when the row is visible.
     */
    public void init(ChatRoomMember chatRoomMember, RoomMicInfo roomMicInfo, int comType
            , boolean isSelf, boolean isShowAt) {
        this.chatRoomMember = chatRoomMember;
        this.roomMicInfo = roomMicInfo;
        this.isSelf = isSelf;
        this.comType = comType;
        this.isShowAt = isShowAt;
    }

    @Override
    protected void initViews(@Nullable View view) {
        // Returns before any registration when there is no view.
        if (view == null) return;
        // Registration for core callbacks; onDestroyView removes it.
        EventHelper.register(this);
        CoreManager.addClient(this);
        // A failure while setting the window animation is printed and ignored so the rest of the
        // setup still runs.
        try {
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.dialogAnimOfBottomTranslate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The follow helper is started and pointed at this fragment before any follow tap can
        // reach it.
        mUserFollow.onStart();
        mUserFollow.setOnFollowCall(this);
        view.findViewById(R.id.rela_header).setOnClickListener(this);
        user_name = view.findViewById(R.id.user_name);
        tv_user_id = view.findViewById(R.id.tv_user_id);
        user_headwear = view.findViewById(R.id.user_headwear);
        user_avatar = view.findViewById(R.id.user_avatar);
        user_gender_and_age = view.findViewById(R.id.user_gender_and_age);
        label_user_level = view.findViewById(R.id.label_user_level);
        label_user_noble = view.findViewById(R.id.label_user_noble);
        label_user_gift_wall = view.findViewById(R.id.label_user_gift_wall);
        ll_ow_operation = view.findViewById(R.id.ll_ow_operation);
        mTextMute = view.findViewById(R.id.text_mute);
        View vInviteOnMic = view.findViewById(R.id.line_invite);
        View vGoOffMic = view.findViewById(R.id.line_leave);
        View vMute = view.findViewById(R.id.line_mute);
        vOut = view.findViewById(R.id.line_licked_out);
        vReport = view.findViewById(R.id.line_report);
        vAtUser = view.findViewById(R.id.line_at_user);
        vSetting = view.findViewById(R.id.line_set_role);
        image_role_type = view.findViewById(R.id.image_role_type);
        lineSendGift = view.findViewById(R.id.line_send_gift);
        lineFollow = view.findViewById(R.id.line_follow);
        label_user_level.setOnClickListener(this);
        label_user_gift_wall.setOnClickListener(this);
        label_user_noble.setOnClickListener(this);
        lineSendGift.setOnClickListener(this);
        lineFollow.setOnClickListener(this);
        tv_user_id.setOnClickListener(this);
        vMute.setOnClickListener(this);
        vInviteOnMic.setOnClickListener(this);
        vGoOffMic.setOnClickListener(this);
        vOut.setOnClickListener(this);
        vReport.setOnClickListener(this);
        vAtUser.setOnClickListener(this);
        vSetting.setOnClickListener(this);

        // Report and @ use INVISIBLE rather than GONE, so they keep their space in the layout;
        // send gift and follow collapse with GONE. Send gift also needs comType 0 and another
        // user.
        vReport.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);
        vAtUser.setVisibility(!isSelf && isShowAt ? View.VISIBLE : View.INVISIBLE);
        lineSendGift.setVisibility(!isSelf && comType == 0 ? View.VISIBLE : View.GONE);
        lineFollow.setVisibility(isSelf ? View.GONE : View.VISIBLE);

        // Runs after the operation row is found and uses the myRoleType and comType already
        // stored.
        updateMyRole();

        // labelView must be found before initChatRoomMember, which calls updateUserInfo and writes
        // to it.
        labelView = view.findViewById(R.id.common_label_view);
        labelView.setJustifyContent(2);
        // This fills userInfo from the cache. When the cache has no entry, the block below uses
        // the member's account uid to request the follow state and user info.
        initChatRoomMember();
        // The mute item shows only for a seated target, and its drawable is the same whatever the
        // mute state.
        if (roomMicInfo != null) {
            boolean isMMute = roomMicInfo.isMicMute();
            int drawId = R.drawable.icon_room_mute;
            mTextMute.setCompoundDrawablesWithIntrinsicBounds(0, drawId, 0, 0);
            mTextMute.setVisibility(View.VISIBLE);
        } else {
            mTextMute.setVisibility(View.GONE);
        }

        // getUid prefers the cached userInfo uid and falls back to the parsed account; 0 means
        // neither gave a uid, so nothing is requested. The answers arrive in onIsLiked and
        // onRequestUserInfo.
        if (getUid() != 0) {
            long uid = getUid();
            CoreManager.getCore(IUserCore.class).getCheckAttention(uid);
            CoreManager.getCore(IUserCore.class).requestUserInfo(uid);
            LogUtil.d(TAG, "initViews -> getCheckAttention requestUserInfo uid=" + uid);
        }

        // Results posted through DOM reach onResult until onDestroyView unregisters.
        DOM.getInstance().registerResult(this);
    }

    /**
     * Icon, label, text colour and background are all set from the one flag, so they always
     * agree. The button stays enabled so that a tap can also unfollow.
     */
    private void setAttentionStatus(boolean isAttention) {
        this.isAttention = isAttention;
        lineFollow.setEnabled(true);
        lineFollow.setIcon(isAttention ? R.drawable.ic_followed : R.drawable.ic_follow_un);
        lineFollow.setDesc(isAttention ? R.string.fans : R.string.follow);
        lineFollow.setTextColor(Color.parseColor(isAttention ? "#AAA4B2" : "#EF0EF9"));
        if (isAttention) {
            lineFollow.setBackgroundResource(R.drawable.bg_following_bg);
        } else {
            lineFollow.setBackgroundResource(R.drawable.ic_user_follow_bg);
        }
        LogUtil.d(TAG, "setAttentionStatus -> isAttention:" + isAttention);
    }

    /**
     * Stores the role so later invite and settingRole taps use it, and shows the matching badge
     * through LevelUtil.
     */
    private void setRoleInRoomStatus(int roleType) {
        this.roleType = roleType;
        LevelUtil.setRoleRes(image_role_type, roleType);
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors initViews: the report popup and headwear animation are released, then
        // each registration is removed before the views go.
        if (pwReport != null) {
            pwReport.onDestroy();
            pwReport = null;
        }
        if (user_headwear != null) {
            user_headwear.release();
        }
        CoreManager.removeClient(this);
        EventHelper.unregister(this);
        mUserFollow.onDestroy();

        DOM.getInstance().unRegisterResult(this);
        super.onDestroyView();
    }

    public void setListener(ClickAvatarListener listener) {
        this.listener = listener;
    }

    public void setMyRoleType(int roleType) {
        this.myRoleType = roleType;
    }

    /**
     * Nick from userInfo first, then from the member, else null; onClick turns null into an empty
     * string.
     */
    private String getNick() {
        return userInfo == null ? chatRoomMember == null ? null : chatRoomMember.getNick() : userInfo.getNick();
    }

    /**
     * Same precedence as getNick. Example: with no userInfo and an account made of digits, the
     * parsed number is returned; with neither object set, 0 is returned.
     */
    public long getUid() {
        return userInfo == null ? chatRoomMember == null ? 0 : ObjUtils.parseLong(chatRoomMember.getAccount()) : userInfo.getUid();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every tap, including copying the ID, is ignored until both a listener and a member are
        // set.
        if (listener == null) return;
        if (chatRoomMember == null) return;
        long uid = getUid();
        String nick = getNick();
        if (nick == null) nick = "";

        // Copies the string the ID view shows, not the raw uid.
        if (id == R.id.tv_user_id) {
            ClipboardUtil.clipboardCopyText(getContext(), tv_user_id.getUserIdStr());
            ToastUtil.showLongRes(getContext(), R.string.badge_id_copied);
        } else if (id == R.id.line_at_user) {
            listener.atUser(uid, nick);
            dismissAndGiftDialog();
            ListDataDialog.dismissAll();
            LogUtil.d(TAG, "atUser -> uid:%s, nick:%s", uid, nick);
        } else if (id == R.id.line_report) {
            listener.reportShielding();
            showReport();
            dataReport2("More_CheckUserDataPopup");
            dismissAndGiftDialog();
        } else if (id == R.id.rela_header) {
            listener.toUserAccount();
            if (isSelf) { //self
                logCRMEvent("MyHeadicon_ChatArea_RoomDetailPage"
                        , AnalyticsTracker.roomPositionType, null);
            } else {
                logCRMEvent("CheckDataButton_CheckUserDataPopup_RoomDetailPage"
                        , AnalyticsTracker.lookerViewType, null);
            }
        } else if (id == R.id.line_send_gift) {
            listener.sendGift();
            logCRMEvent("SendPresentButton_CheckUserDataPopup_RoomDetailPage"
                    , AnalyticsTracker.giftNoStateType, null);
            dismiss();
        } else if (id == R.id.line_follow) {
            if (isAttention)
                unFollow(uid);
            else
                mUserFollow.praiseUser(getContext(), uid, mDialogManager);
        } else if (id == R.id.line_mute) {
            listener.mute();
            dismissAndGiftDialog();
        } else if (id == R.id.line_invite) {
            listener.invite(roleType);
            logCRMEvent("InviteOnMic_CheckUserDataPopup_RoomDetailPage"
                    , AnalyticsTracker.inviteType, null);
            dismissAndGiftDialog();
        } else if (id == R.id.line_leave) {
            if (SudGameUIManager.getInstance().isGaming()) {
                toast(R.string.sud_gaming_not);
                return;
            }
            listener.leaveSeat();
            logCRMEvent("KickMic_CheckUserDataPopup_RoomDetailPage"
                    , AnalyticsTracker.micKickType, null);
            dismissAndGiftDialog();
        } else if (id == R.id.line_licked_out) {
            listener.kickedOut();
            dismissAndGiftDialog();
        } else if (id == R.id.line_set_role) {
            // Unlike the other operation items, setting the role leaves the dialog open; a role
            // result that arrives later through onResult or onGetRoleInRoom updates the badge
            // here.
            listener.settingRole(roleType, uid);
        } else if (id == R.id.label_user_noble) {
            AristocracyActivity.start(getActivity());
        } else if (id == R.id.label_user_gift_wall) {
            if (userInfo != null) {
                UIHelper.showUserInfoAct(getActivity(), userInfo.getUid());
            }
        } else if (id == R.id.label_user_level) {
            MyLevelV2Activity.startMyLevel(getActivity(), userInfo);
        }
    }

    /**
     * Closes the shared gift dialog first, then this one.
     */
    private void dismissAndGiftDialog() {
        GiftWorkManager.getInstance().dismissGiftDialog();
        dismiss();
    }

    /**
     * Uses the application context, so the toast does not depend on the fragment's own context.
     */
    private void toast(int resId) {
        ToastUtil.showLongRes(BaseApp.gContext, resId);
    }

    /**
     * The confirm dialog is built on first use and kept. Only a confirming answer cancels the
     * follow, and the new state arrives in onCanceledPraise rather than being set here.
     */
    private void unFollow(long uid) {
        if (mUnFollowDialog == null) {
            mUnFollowDialog = new UnFollowDialog();
            mUnFollowDialog.setOnClickListener(sure -> {
                if (!sure) return;
                CoreManager.getCore(IPraiseCore.class).cancelPraise(uid);
                logCRMEvent("FollowUserButton_CheckUserDataPopup_RoomDetailPage"
                        , AnalyticsTracker.giftNoStateType
                        , "\u53d6\u5173");
            });
        }
        // A dialog that is already showing is dismissed before show, so it is not shown twice.
        if (mUnFollowDialog.isShowing()) {
            mUnFollowDialog.dismiss();
        }
        mUnFollowDialog.show(getChildFragmentManager());
    }

    @Override
    public void onPraiseSuccess(long uid) {
        // Success marks the user as followed.
        setAttentionStatus(true);
        LogUtil.d(TAG, "HouseToUser.UserFollow.onPraise.success -> uid:%s", uid);
    }

    @Override
    public void onPraiseFail(int errorCode, String message) {
        // Failure shows not-followed. Error code 1800000 gets its own string; otherwise the server
        // message is shown, or a generic error when that message is empty.
        setAttentionStatus(false);
        if (errorCode == 1800000) {
            toast(R.string.followError);
        } else {
            if (TextUtils.isEmpty(message)) {
                toast(R.string.error);
            } else {
                ToastUtil.showLongDefault(message);
            }
        }
        LogUtil.e(TAG, "HouseToUser.UserFollow.onPraise.fail -> errorCode:%s", errorCode);
    }

    @Override
    public void onStartPraise(long uid) {
        // Logs the follow tap as soon as UserFollow starts the request, before its outcome is
        // known.
        logCRMEvent("FollowUserButton_CheckUserDataPopup_RoomDetailPage"
                , AnalyticsTracker.giftNoStateType
                , "\u5173\u6ce8");
    }


    /**
     * Decides who sees the owner-operation row and which of its first five children show; it is
     * called once, from initViews.
     */
    private void updateMyRole() {
        if (ll_ow_operation == null) return;
        // The row is hidden for the viewer's own card or when the member is missing.
        if (isSelf || chatRoomMember == null) {
            ll_ow_operation.setVisibility(View.GONE);
            LogUtil.d(TAG, "HouseToUser.updateMyRole -> the user is himself or not find user.");
            return;
        }
        String account = chatRoomMember.getAccount();
        boolean isOw = AvRoomDataManager.get().isRoomOwner(ObjUtils.parseLong(account));
        boolean isAdmin = AvRoomDataManager.get().isRoomAdmin(account);
        // With myRoleType 3 the row shows only when comType is not 1 and the target is neither
        // owner nor admin; with any other value it shows only for myRoleType 4. Example:
        // myRoleType 3, comType 0 and a plain member give a visible row.
        boolean isVis = (myRoleType == 3) ? (comType != 1 && !isOw && !isAdmin) : myRoleType == 4;
        int vis = isVis ? View.VISIBLE : View.GONE;
        ll_ow_operation.setVisibility(vis);
        LogUtil.d(TAG, "HouseToUser.updateMyRole -> myRoleType:%s, comType:%s, uid:%s, isOw:%s, isAdmin:%s, vis:%s"
                , myRoleType, comType, account, isOw, isAdmin, vis);

        if (!isVis) return;
        // visibility of the first five operation items
        boolean[] arr = new boolean[]{
                myRoleType == 4,
                !isMic,
                isMic,
                roomMicInfo != null,
                comType == 0
        };
        // Child i takes arr[i], except that with comType 1 children 1 to 4 are hidden and only
        // child 0 follows its flag. Example: myRoleType 3, comType 0, isMic false and roomMicInfo
        // null give GONE, VISIBLE, GONE, GONE, VISIBLE. Missing children are skipped.
        for (int i = 0; i < arr.length; i++) {
            View view = ll_ow_operation.getChildAt(i);
            if (view == null) continue;
            if (i != 0 && comType == 1) view.setVisibility(View.GONE);
            else view.setVisibility(arr[i] ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResult(int requestCode, @Nullable Object obj) {
        // DOM results are told apart by request code. The role result is ignored until userInfo is
        // loaded, and it is applied only when its uid matches and it reports success.
        switch (requestCode) {
            case 5234324: // room role result
                if (userInfo == null) break;
                if (obj instanceof UserRoomRole) {
                    UserRoomRole info = (UserRoomRole) obj;
                    if (userInfo.getUid() == info.getUidLong() && info.isSuc()) {
                        setRoleInRoomStatus(info.getUserRoomRole());
                    }
                }
                break;
        }
    }

    /**
     * User info callback
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo info) {
        // User info callbacks reach every registered client, so only info whose uid equals the
        // member's parsed account is taken.
        if (info == null || chatRoomMember == null) return;
        if ((info.getUid() != ObjUtils.parseLong(chatRoomMember.getAccount()))) return;
        userInfo = info;
        // Errors while filling the views are printed so the callback does not throw.
        try {
            LogUtil.i(TAG, "onRequestUserInfo ==> userInfo: %s", userInfo);
            updateUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follow state callback
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onIsLiked(Boolean isLiked, long uid) {
        // Follow-state answers for other users are ignored.
        if (uid != getUid()) return;
        setAttentionStatus(isLiked);
        LogUtil.d(TAG, "setAttentionStatus -> isAttention:1");
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onIsLikedFail(String error) {
        // No uid comes with this failure, so any failure resets the button to not-followed.
        setAttentionStatus(false);
        ToastUtil.showLongDefault(error);
        LogUtil.d(TAG, "setAttentionStatus -> isAttention:2");
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onIsFollowRoomSuc(boolean isFollowing) {
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onIsFollowRoomFail(String msg) {
        ToastUtil.showLongDefault(msg);
    }

    /**
     * Unfollowed
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid) {
        setAttentionStatus(false);
        LogUtil.d(TAG, "setAttentionStatus -> isAttention:4");
    }

    /**
     * Failed to get the room role
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoleInRoomFail(String msg) {
        LogUtil.e(TAG, "getRoleInRoom error:" + msg);
        ToastUtil.showLongDefault(msg);
    }

    /**
     * Room role callback
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoleInRoom(UserRoomRole result) {
        if (result == null) return;
        long uid = userInfo == null ? 0 : userInfo.getUid();
        // The result uid is a string and is compared with userInfo's uid as text; with no userInfo
        // the comparison is against the text of 0.
        if (!result.getUid().equals(ObjUtils.parseString(uid))) return;
        setRoleInRoomStatus(result.getUserRoomRole());
    }

    private void initChatRoomMember() {
        // The member extension is read before the cache: vipLevel wins over
        // user_nobleMedal_medalLevel, and 0 is used when neither key exists.
        if (chatRoomMember == null) return;
        final Map ext = chatRoomMember.getExtension();
        LogUtil.i(TAG, "initChatRoomMember ==> ext: %s", ext);
        if (ext != null) {
            int vipLevel = 0;
            if (ext.containsKey("vipLevel")) {
                vipLevel = ObjUtils.parseInt(ext.get("vipLevel"));
            } else if (ext.containsKey("user_nobleMedal_medalLevel")) {
                vipLevel = ObjUtils.parseInt(ext.get("user_nobleMedal_medalLevel"));
            }

            // The name colour is set from that level, with a default colour passed along.
            LevelUtil.setColorName(user_name, vipLevel, R.color.color_333333);

            // The extension-based avatar load happens only when one of the level keys exists; a
            // parse error there falls back to level 0.
            if (ext.containsKey("vipLevel") || ext.containsKey("user_nobleMedal_medalLevel")) {
                int vipLevel2 = 0;
                try {
                    if (ext.containsKey("vipLevel")) {
                        vipLevel2 = ObjUtils.parseInt(ext.get("vipLevel"));
                    } else {
                        vipLevel2 = ObjUtils.parseInt(ext.get("user_nobleMedal_medalLevel"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    vipLevel2 = 0;
                }
                ImageLoadUtils.loadAvatar(getContext(), chatRoomMember.getAvatar(), user_avatar, false, vipLevel2);
            }
            if (ext.containsKey("room_user_role")) {
                // An empty room_user_role leaves roleType as it was.
                if (!Objects.equals(ext.get("room_user_role"), "")) {
                    roleType = ObjUtils.parseInt(ext.get("room_user_role"));
                    setRoleInRoomStatus(roleType);
                }
            }
        }

        // Cache lookup keyed by the parsed account. The avatar is then loaded again with the
        // cached vip level, or 0 when there is no cached entry, and the nick comes from the
        // member.
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(
                ObjUtils.parseLong(chatRoomMember.getAccount()), true);
        ImageLoadUtils.loadAvatar(getContext(), chatRoomMember.getAvatar(), user_avatar, false,
                userInfo != null ? userInfo.getVipLevel() : 0);
        user_name.setText(chatRoomMember.getNick());
        updateUserInfo(userInfo);
    }

    /**
     * Updates the user info views
     */
    private void updateUserInfo(UserInfo userInfo) {
        Context context = getContext();
        // Does nothing when the fragment is detached or there is no info, so the views keep what
        // initChatRoomMember set.
        if (context == null || userInfo == null) return;
        CoreManager.getCore(AppInfoCore.class).checkIsBlack(ObjUtils.parseString(userInfo.getUid()));
        if (tv_user_id != null) {
            tv_user_id.setUserId(userInfo);
        }

        // An animated headwear removes the avatar border; otherwise a white 2 dp border is drawn.
        if (!TextUtils.isEmpty(userInfo.getHeadwearSvgaUrl())) {
            user_avatar.setBorderSize(0); // animated headwear: no white border
        } else { // no animated headwear: white border
            user_avatar.setBorderColor(Color.WHITE);
            user_avatar.setBorderSize(QMUIDisplayHelper.dp2px(context, 2));
            user_avatar.setVisibility(View.VISIBLE);
        }

        // Headwear URLs are set only when checkUrl returns false for the current pair, and
        // playback is started in either case.
        if (user_headwear != null && !user_headwear.checkUrl(userInfo.getHeadwearUrl (), userInfo.getHeadwearSvgaUrl())) {
            user_headwear.setHeadWearUrl(userInfo.getHeadwearUrl(), userInfo.getHeadwearSvgaUrl());
        }
        if (user_headwear != null) {
            user_headwear.playAuto();
        }

        NewMedal newMedal = new NewMedal(userInfo.getUserLevel(), userInfo.getWealthLevel(), userInfo.getCharismaLevel());
        LevelUtil.setLevelTvUIToPersonalInfo(label_user_level, newMedal);
        user_gender_and_age.setGenderAndAge(userInfo.getGender(), AgeUtils.getAgeFromBirthTime (userInfo.getBirth()));
        // The gift wall title is the lit count over the total; for example, 3 lit of 20 shows
        // 3/20.
        label_user_gift_wall.setTitle(userInfo.getLightNum() + "/" + userInfo.getGiftNum());
        LevelUtil.setNobleUserLabelView(label_user_noble, userInfo.getVipLevel());

        labelView.setUserLevel(userInfo.getUserLevel())
                .setUserVipLevel(userInfo.getVipLevel())
                .setWealthLevel(userInfo.getWealthLevel())
                .setCharismaLevel(userInfo.getCharismaLevel())
                .enableClick();
        if (!TextUtils.isEmpty(userInfo.getBadgeId())) {
            labelView.setUserBadge(userInfo.getBadgeId());
        }
        // badge list
        labelView.removeAppendedItem();
        // Appends the current badge ids after the clear above; this method runs from both
        // initChatRoomMember and onRequestUserInfo.
        labelView.appendItem(userInfo.getBadgeIds());
        labelView.onTouchEventListener(eventEm -> {
            if (eventEm == AgeLevelNobleBadgeLabelView.EventEm.LEVEL
                    || eventEm == AgeLevelNobleBadgeLabelView.EventEm.WEALTH
                    || eventEm == AgeLevelNobleBadgeLabelView.EventEm.CHARM) {
                // level page
                int tabPosition = eventEm == AgeLevelNobleBadgeLabelView.EventEm.WEALTH ? 1 :
                        (eventEm == AgeLevelNobleBadgeLabelView.EventEm.CHARM ? 2 : 3);
                // WEALTH opens tab 1, CHARM tab 2 and LEVEL tab 3 of the level screen.
                MyLevelV2Activity.startMyLevel(context, tabPosition);
            } else if (eventEm == AgeLevelNobleBadgeLabelView.EventEm.NOBLE) {
                // noble page
                AristocracyActivity.start(context);
            } else if (eventEm == AgeLevelNobleBadgeLabelView.EventEm.BADGE) {
                // badge page
                NewBadgeListActivity.start(context, String.valueOf(userInfo.getUid()), userInfo.getNick());
            }
        });
        LogUtil.d(TAG, "HouseToUserDialog2 updateUserInfo, userInfo:" + userInfo);
    }

    private void dataReport2(String buttonName) {
        // Logs with the signed-in user's uid, not the target's.
        AnalyticsTracker.getInstance().logAgencyEvent(buttonName
                , CoreManager.getCore(IAuthCore.class).getCurrentUid()
                , null
                , AnalyticsTracker.userIdType);
    }

    /**
     * Shows the report popup
     */
    private void showReport() {
        // Without a member there is no account to report, so an error toast is shown.
        if (chatRoomMember == null) {
            toast(R.string.error);
            return;
        }
        // The popup is created once with mDialogManager and reused; onDestroyView releases it.
        if (pwReport == null) {
            pwReport = new ReportPopupWindow(getContext(), mDialogManager);
        }
        // Closing the popup also closes this dialog.
        pwReport.setOnDismissListener(dialog -> dismiss());
        pwReport.setBlockUser(ObjUtils.parseLong(chatRoomMember.getAccount()));
        pwReport.setPosType(1);
        pwReport.show();
    }

    private void logCRMEvent(String buttonName, int giftItemType
            , String unAttentionState) {
        // Events are dropped while userInfo or the member is missing. Room fields that throw are
        // printed and skipped, so the event is still logged with userInfo's uid and getDefUser
        // value. unAttentionState is null except for the follow and unfollow events, which pass a
        // fixed label.
        if (userInfo == null || chatRoomMember == null) return;
        AnalyticsTracker.RoomContext roomContext = new AnalyticsTracker.RoomContext();
        try {
            roomContext.setRoomId(chatRoomMember.getRoomId());
            roomContext.setTargetUserId(chatRoomMember.getAccount());
            if (chatRoomMember.getMemberType() != null) {
                roomContext.setRole(chatRoomMember.getMemberType().getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsTracker.getInstance().logGiftEvent(buttonName
                , userInfo.getUid()
                , userInfo.getDefUser()
                , roomContext
                , giftItemType
                , unAttentionState);
    }

}
