/*
 * Shows the room owner's strip at the top of a room and handles its taps. The strip holds the
 * owner avatar and headwear, the name, the room id with the online count, the speaking wave, the
 * cp level badge, the charm total and the action icons. Taps on the close, share, attention and
 * clear-charm icons go to dialogs, the presenter or core services. The presenter pushes data back
 * through the IRoomProfileView callbacks, which read the shared room state in AvRoomDataManager.
 * setView sizes the gift and face areas and, after a delay, publishes the owner seat's centre into
 * the shared mic point map; that same step creates the face ImageView that onReceiveFace later
 * animates. setRoomOwnerView, run from onCreate and updateProfileView, caches the owner uid and
 * room id that the online text, charm count and attention callbacks depend on.
 */
package com.pelridor.selnerex.common.room.profile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.selnerex.api.room.info.RoomInfo;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.im.actions.ChargeDialogFragment;
import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.room.avroom.activity.RoomSettingActivity;
import com.pelridor.selnerex.common.room.avroom.other.ButtonItemFactory;
import com.pelridor.selnerex.common.room.face.anim.AnimFaceFactory;
import com.pelridor.selnerex.common.room.gift.GiftDialog;
import com.pelridor.selnerex.common.room.user.UserInfoDialogManager;
import com.pelridor.selnerex.common.room.widget.dialog.ListDataDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.wallet.activity.MyWalletActivity;
import com.pelridor.selnerex.common.ui.widget.WaveView;
import com.pelridor.selnerex.common.ui.widget.dialog.shareDialog.NewShareDialog;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.UIUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.gift.ChargeListener;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.pelridor.xchat_core.room.bean.MicMemberInfo;
import com.pelridor.xchat_core.share.IShareCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.LongParseUtil;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.pelridor.xchat_core.share.ShareCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomProfileView extends MVPBaseFrameLayout<IRoomProfileView, RoomProfilePresenter> implements IRoomProfileView, GiftDialog.OnGiftDialogBtnClickListener, ChargeListener {
    private String TAG = "RoomProfileView";
    /**
     * ButterKnife fills these fields in findView, so they are null until the view has been bound.
     */
    @BindView(R2.id.room_profile_i_head)
    ImageView mRoomProfileIHead;
    @BindView(R2.id.room_profile_i_owner)
    ImageView mRoomProfileIvOwner;
    @BindView(R2.id.room_profile_f_owner_layout)
    FrameLayout mRoomProfileFlOwnerLayout;
    @BindView(R2.id.room_profile_wv_speak)
    WaveView mRoomProfileWvSpeak;
    @BindView(R2.id.room_profile_tv_name)
    TextView mRoomProfileTvName;
    @BindView(R2.id.room_profile_tv_id_and_online)
    TextView mRoomProfileTvIdAndOnline;
    @BindView(R2.id.room_profile_iv_close)
    ImageView mRoomProfileIvClose;
    @BindView(R2.id.room_profile_iv_lock)
    ImageView mRoomProfileIvLock;
    @BindView(R2.id.room_profile_iv_clear)
    ImageView mRoomProfileIvClear;
    @BindView(R2.id.room_profile_iv_attention)
    ImageView mRoomProfileIvAttention;
    @BindView(R2.id.room_profile_iv_cp_level)
    ImageView mRoomProfileIvCpLevel;
    @BindView(R2.id.room_profile_iv_share)
    ImageView roomProfileIvShare;
    /**
     * Despite its TextView-like name this is an ImageView; updateChairView shows it only while the
     * first queue entry has no chat room member.
     */
    @BindView(R2.id.room_profile_tv_state)
    ImageView mRoomProfileTvState;
    @BindView(R2.id.ll_glamour)
    LinearLayout llGlamour;
    @BindView(R2.id.tv_glamour)
    TextView tvGlamour;

    //房间ID
    private long mRoomId = 0;

    public RoomProfileView(@NonNull Context context) {
        super(context);
    }

    public RoomProfileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomProfileView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Face animation targets keyed by mic position; setView creates the array and getPoint adds
     * the owner's entry under key -1.
     */
    private SparseArray<ImageView> faceImageViews;
    /**
     * Pixel size of the gift animation box, 80 dp converted in setView; getPoint subtracts half of
     * it so the returned point is the box's top-left corner.
     */
    private int giftWidth;
    private int giftHeight;
    /**
     * 聊天室表情的宽高
     */
    private int faceWidth;
    private int faceHeight;

    /**
     * Returns the window position for a gift box centred horizontally on the owner layout.
     * Example: owner layout at window (100, 300), 120 px wide and 160 px high, with a 240 px gift
     * box: x = 100 + 60 − 120 = 40 and y = 300 + 160·7/8 − 120 = 320. As a side effect, the first
     * call for a position creates and adds that position's face ImageView.
     */
    private Point getPoint(int position) {
        int[] pointInWindow = new int[2];
        int[] reference = new int[2];
        mRoomProfileFlOwnerLayout.getLocationInWindow(pointInWindow);
        mRoomProfileFlOwnerLayout.getLocationInWindow(reference);
        int x = pointInWindow[0] + mRoomProfileFlOwnerLayout.getWidth() / 2 - giftWidth / 2;
        int y;
        if (pointInWindow[1] < reference[1]) {
            y = reference[1] + mRoomProfileFlOwnerLayout.getHeight() / 2 - giftHeight / 2;
        } else {
            y = pointInWindow[1] + mRoomProfileFlOwnerLayout.getHeight() * 7 / 8 - giftHeight / 2;
        }

        // The face view is created once per position; later calls reuse it and leave its margins
        // unchanged, so a layout move after the first call is not reflected.
        ImageView imageView = faceImageViews.get(position);
        if (imageView == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(faceWidth, faceHeight);
            mRoomProfileFlOwnerLayout.getLocationInWindow(pointInWindow);

            int[] reference2 = new int[2];
            getLocationInWindow(reference2);
            // The margins are relative to this view rather than the window, so this view's own
            // window offset is subtracted. Example: owner at window x 100, this view at x 20,
            // owner width 120, face 180 px: 100 − 20 + 60 − 90 = 50.
            params.leftMargin = pointInWindow[0] - reference2[0] + mRoomProfileFlOwnerLayout.getWidth() / 2 - faceWidth / 2;
            params.topMargin = pointInWindow[1] - reference2[1] + mRoomProfileFlOwnerLayout.getHeight() / 2 - faceHeight / 2;

            LogUtil.d(TAG, "function:sendFace position = %d, params.leftMargin = %d, params.topMargin = %d", position,
                    params.leftMargin, params.topMargin);
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);
            faceImageViews.put(position, imageView);
            addView(imageView);
        }
        return new Point(x, y);
    }

    //初始化水波球控件
    private void initWaveView() {
        // The ripple grows from a 24 dp to a 32 dp radius, starting at 70% opacity, in white.
        mRoomProfileWvSpeak.setInitialRadius(DensityUtil.dp2px(getContext(), 24));
        mRoomProfileWvSpeak.setMaxRadius(DensityUtil.dp2px(getContext(), 32));
        mRoomProfileWvSpeak.setInitialAlpha(0.7f);
        mRoomProfileWvSpeak.setSpeed(800);
        mRoomProfileWvSpeak.setColor(getResources().getColor(R.color.white));
    }

    @OnClick(R2.id.room_profile_iv_close)
    public void onCloseClicked() {
        // Builds the popup menu from the current role. For an admin who is not the owner, with
        // charm enabled, the order is: clear charm, settings, public chat switch, report,
        // minimize, exit. The owner gets no report item, and a plain member gets only report,
        // minimize and exit.
        final List<ButtonItem> buttonItems = new ArrayList<>();
        ButtonItem buttonItem1 = new ButtonItem("最小化",
                new ButtonItem.OnClickListener() {
                    @Override
                    public void onClick() {
                        // The minimize flag is set before the host activity finishes, so shared
                        // room state can tell a minimize apart from leaving; the cast assumes the
                        // context is an Activity.
                        AvRoomDataManager.get().setMinimize(true);
                        ((Activity) getContext()).finish();
                    }
                });
        ButtonItem buttonItem2 = new ButtonItem("退出房间",
                new ButtonItem.OnClickListener() {
                    @Override
                    public void onClick() {
                        Context context = getContext();
                        if (context instanceof AVRoomActivity) {
                            ((AVRoomActivity) context).exitRoom();
                        }
                    }
                });
        ButtonItem buttonItem3 = new ButtonItem("房间设置",
                new ButtonItem.OnClickListener() {
                    @Override
                    public void onClick() {
                        // The value 2 is passed when no current room info exists, and the room
                        // info argument is then null.
                        int isPermitRoom = 2;
                        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                            isPermitRoom = AvRoomDataManager.get().getCurrentRoomInfo().getIsPermitRoom();
                        }
                        RoomSettingActivity.start(getContext(), AvRoomDataManager.get().getCurrentRoomInfo(), isPermitRoom);
                    }
                });

        ButtonItem buttonItem4 = new ButtonItem("清空房间魅力值",
                new ButtonItem.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Admins can see this item, but only the owner passes this check; anyone
                        // else gets a no-permission toast.
                        if (mPresenter.isRoomOwner()) {
                            handleClearCharm();
                        } else {
                            ToastUtil.showToast("您没有操作权限");
                        }
                    }
                });
        // 房主或管理员
        if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
            // This reads the presenter's room info type, while the public switch below reads
            // AvRoomDataManager's separate room info class.
            if (mPresenter.getRoomInfo().getCharmOpen() == 1) {
                buttonItems.add(buttonItem4);
            }
            buttonItems.add(buttonItem3);
            com.pelridor.xchat_core.room.bean.RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo != null) {
                ButtonItem pubButtonItem = ButtonItemFactory.createPublicSwitch(roomInfo.getPublicChatSwitch());
                buttonItems.add(pubButtonItem);
            }
        }
        // 非房主
        if (!AvRoomDataManager.get().isRoomOwner()) {
            buttonItems.add(ButtonItemFactory.createReportItem(getContext(), "举报房间", 2));
        }
        buttonItems.add(buttonItem1);
        buttonItems.add(buttonItem2);
        new DialogManager(getContext()).showCommonPopupDialog(buttonItems, "取消");
    }

    private void openBroadcastDialog() {
    }

    private boolean isShowCharm;

    /**
     * Asks for confirmation first; only the OK button asks the presenter to reset the room charm.
     */
    private void handleClearCharm() {
        DialogManager dmanager = new DialogManager(getContext());
        dmanager.showOkCancelDialogYY("是否清空魅力值？", true, new DialogManager.AbsOkDialogListener() {
            @Override
            public void onOk() {
                mPresenter.resetRoomCharm();
            }
        });
    }

    /**
     * 更新房间在线人数
     */
    @Override
    public void updateOnlineUserNum(int count) {
        setOnlineText(count);
    }

    @OnClick(R2.id.room_profile_f_owner_layout)
    public void onOwnerHeadClicked() {
        mPresenter.microPhonePositionClick();
    }

    @OnClick(R2.id.room_profile_tv_id_and_online)
    public void onOnlinePlayerClicked() {
        Context context = getContext();
        // Nothing is shown unless the context is a FragmentActivity, because the list dialog needs
        // its fragment manager.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            ListDataDialog listDataDialog = ListDataDialog.newOnlineUserListInstance(context);
            listDataDialog.show(activity.getSupportFragmentManager());
        }
    }

    @OnClick(R2.id.room_profile_iv_attention)
    public void onAttentionClicked() {
        mPresenter.doAttention();
    }

    @OnClick(R2.id.room_profile_iv_clear)
    public void onClearClicked() {
        handleClearCharm();
    }

    private DialogManager mDialogManager;

    @OnClick(R2.id.room_profile_iv_share)
    public void onShareClicked() {
        // 分享
        if (isActivityDestroyed(getContext())) {
            return;
        }

        NewShareDialog mNewShareDialog = new NewShareDialog(getContext(), true);
        mNewShareDialog.setHasBroadCast(true);
        mNewShareDialog.setHasFriend(true);
        // Only the owner or an admin gets the notify-fans option; broadcast and friend options are
        // offered to everyone.
        if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
            mNewShareDialog.setHasNoticeFans(true);
        }

        mNewShareDialog.setOnShareDialogItemClick(new NewShareDialog.OnShareDialogItemClick() {
            @Override
            public void onSendBroadcastMsg() {
                openBroadcastDialog();
            }

            @Override
            public void onSharePlatformClick(ShareCallback shareMedia) {
                // Room info is read at tap time, not when the dialog opens, and the share is
                // skipped if the user has left the room meanwhile.
                com.pelridor.xchat_core.room.bean.RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (roomInfo != null) {
                    CoreManager.getCore(IShareCore.class).shareRoom(shareMedia, roomInfo.getUid(), roomInfo.getTitle());
                }
            }
        });
        mNewShareDialog.show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_profile_view;
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
    }

    /**
     * 设置头像点位置
     */
    public void setMicCenterPoint() {
        // Replaces the shared mic point map with one holding only key -1, the owner seat.
        // getPoint's side effect also prepares the face view that onReceiveFace needs.
        SparseArray<Point> micPointMap = new SparseArray<>();
        micPointMap.put(-1, getPoint(-1));
        AvRoomDataManager.get().mMicPointMap = micPointMap;
    }

    /**
     * 设置房间模块显示内容
     */
    @Override
    protected void setView() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(getContext());
        }

        // These sizes must be set before setMicCenterPoint runs, because getPoint reads them.
        giftWidth = UIUtil.dip2px(getContext(), 80);
        giftHeight = UIUtil.dip2px(getContext(), 80);

        faceWidth = UIUtil.dip2px(getContext(), 60);
        faceHeight = UIUtil.dip2px(getContext(), 60);
        faceImageViews = new SparseArray<>();

        // Delayed by 500 ms to give layout a chance to finish; before layout, window positions and
        // sizes read as zero.
        mRoomProfileIvOwner.postDelayed(new Runnable() {
            @Override
            public void run() {
                setMicCenterPoint();
            }
        }, 500L);
    }

    /**
     * Refreshes the owner-dependent parts. Only the owner sees the clear icon, and only while
     * charm is open, and non-owners see the attention icon. It also caches isShowCharm, mUserId
     * and mRoomId for the other methods.
     */
    private void setRoomOwnerView() {
        // 房主拥有操作权限
        if (mPresenter.isRoomOwner()) {
            mRoomProfileIvClear.setVisibility(mPresenter.getRoomInfo().getCharmOpen() == 1 ? VISIBLE : GONE);
            mRoomProfileIvAttention.setVisibility(GONE);
        } else {
            mRoomProfileIvClear.setVisibility(GONE);
            mRoomProfileIvAttention.setVisibility(VISIBLE);
        }
        UserInfo ownerInfo = mPresenter.getRoomOwner();
        RoomInfo roomInfo = mPresenter.getRoomInfo();
        isShowCharm = roomInfo != null && roomInfo.getCharmOpen() == 1;
        com.pelridor.xchat_core.room.bean.RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Without current room info, mUserId and mRoomId keep their earlier values, initially 0.
        if (currentRoomInfo != null) {
            mUserId = currentRoomInfo.getUid();
            mRoomId = currentRoomInfo.getRoomId();
        }
        LogUtil.d(TAG, "setView ownerInfo: %s", ownerInfo);
        // A null owner leaves the previous name in place, while an empty nick clears it.
        if (ownerInfo != null) {
            String name = ownerInfo.getNick();
            if (!TextUtils.isEmpty(name)) {
                mRoomProfileTvName.setText(name);
            } else {
                mRoomProfileTvName.setText("");
            }
        }
        LogUtil.d(TAG, "setView roomInfo: %s", roomInfo);
    }

    /**
     * 设置在线人数
     */
    private void setOnlineText(int onlineNumber) {
        // The room string format receives the room id then the count, so a call made before
        // setRoomOwnerView shows room id 0.
        String online = String.format(getResources().getString(R.string.room_profile_online), mRoomId, onlineNumber);
        mRoomProfileTvIdAndOnline.setText(online);
    }


    /**
     * 说话状态
     */
    @Override
    public void updateSpeakState(boolean isSpeak) {
        if (mRoomProfileWvSpeak != null) {
            if (isSpeak) {
                mRoomProfileWvSpeak.start();
            } else {
                mRoomProfileWvSpeak.stop();
            }
        }
    }

    /**
     * 更新位置
     */
    @Override
    public void updateChairView(SparseArray<RoomQueueInfo> arr_chatRoomMembers) {
        // An empty array changes nothing. Otherwise only valueAt(0) is used, the entry with the
        // smallest key, taken as the owner's seat.
        if (arr_chatRoomMembers.size() > 0) {
            RoomQueueInfo info = arr_chatRoomMembers.valueAt(0);
            ChatRoomMember chatRoomMember = info.getmChatRoomMember();
            if (chatRoomMember != null) {
                mRoomProfileTvState.setVisibility(GONE);
            } else {
                mRoomProfileTvState.setVisibility(VISIBLE);
            }

            if (info.isShowCpIcon) {
                mRoomProfileIvCpLevel.setVisibility(VISIBLE);
                // Level 2 and level 3 get their own icons; any other level, including 0 or values
                // above 3, shows the level 1 icon.
                if (info.cpGiftLevel == 2) {
                    mRoomProfileIvCpLevel.setImageResource(R.drawable.ic_room_cp_level_2);
                } else if (info.cpGiftLevel == 3) {
                    mRoomProfileIvCpLevel.setImageResource(R.drawable.ic_room_cp_level_3);
                } else {
                    mRoomProfileIvCpLevel.setImageResource(R.drawable.ic_room_cp_level_1);
                }
            } else {
                mRoomProfileIvCpLevel.setVisibility(GONE);
            }
            if (chatRoomMember != null) {
                Map<String, Object> extension = chatRoomMember.getExtension();
                String avatar = "";
                if (extension != null && extension.get("headwearUrl") != null) {
                    // A headwear value that is not a String throws on the cast; the exception is
                    // logged, the avatar stays empty, and the headwear is hidden.
                    try {
                        avatar = (String) extension.get("headwearUrl");
                    } catch (Exception e) {
                        LogUtil.e(TAG, "updateChairView exception:", e);
                    }
                }
                if (!TextUtils.isEmpty(avatar)) {
                    ImageLoadUtils.loadImage(getContext(), avatar, mRoomProfileIHead);
                    mRoomProfileIHead.setVisibility(VISIBLE);
                } else {
                    mRoomProfileIHead.setVisibility(GONE);
                }
            } else {
                mRoomProfileIHead.setVisibility(GONE);
            }
            com.pelridor.xchat_core.room.bean.RoomInfo mRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            // The placeholder is loaded first, so it stays when the owner is not in the user cache
            // or has no avatar.
            ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomProfileIvOwner);
            if (mRoomInfo != null) {
                UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(mRoomInfo.getUid());
                if (userInfo != null) {
                    String avatar = userInfo.getAvatar();
                    LogUtil.d(TAG, "avatar: %s", avatar);
                    if (!TextUtils.isEmpty(avatar)) {
                        ImageLoadUtils.loadCircleImage(getContext(), avatar, mRoomProfileIvOwner,
                                R.drawable.ic_no_avatar);
                    }
                }
            }
        }
    }

    private long mUserId = 0;

    /**
     * Shows the owner's charm from the shared room charm JSON, keyed by the owner uid as a string.
     * Example: mUserId 1234 reads key "1234". A missing key, a null list or a value getInt rejects
     * all show 0, and the row is hidden while isShowCharm is false.
     */
    public void updateGlamourView() {

        int charmCount = 0;
        if (isShowCharm) {
            JSONObject objectCharms = IMNetEaseManager.get().roomCharmList;
            if (objectCharms != null) {
                try {
                    if (objectCharms.has(String.valueOf(mUserId))) {
                        charmCount = objectCharms.getInt(String.valueOf(mUserId));
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }

            }

            llGlamour.setVisibility(View.VISIBLE);
            tvGlamour.setText(String.valueOf(charmCount));
        } else {
            llGlamour.setVisibility(View.GONE);
        }
    }


    /**
     * 显示用户资料
     */
    @Override
    public void showOwnerSelfInfo(ChatRoomMember member) {
        //防止崩溃
        if (isActivityDestroyed(getContext())) {
            return;
        }

        if (member != null) {
            // The account string is parsed into a uid before the user info dialog opens.
            UserInfoDialogManager.showDialogFragment(getContext(), LongParseUtil.parseLongSafe(member.getAccount()));
        }
    }

    /**
     * 显示礼物
     */
    @Override
    public void showGiftDialog(ChatRoomMember member) {
        if (isActivityDestroyed(getContext())) {
            return;
        }

        // The dialog gets the shared mic queue map so the user can pick recipients; this view
        // receives its button callbacks.
        GiftDialog giftDialog = new GiftDialog(getContext(), AvRoomDataManager.get().mMicQueueMemberMap,
                member, "");
        giftDialog.setGiftDialogBtnClickListener(this);
        giftDialog.show();
    }

    /**
     * 监听点击礼物弹框的“充值”按钮
     */
    @Override
    public void onRechargeBtnClick() {
        MyWalletActivity.start(getContext());
    }

    @Override
    public void onSendAllGiftBtnClick(long targetUid) {
        com.pelridor.xchat_core.room.bean.RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The room owner's uid is sent as the room identifier; with no current room, nothing is
        // sent.
        CoreManager.getCore(IGiftCore.class).sendAllGiftToUser(targetUid, roomInfo.getUid());
    }

    @Override
    public void onSendBoxGiftBtnClick(GiftInfo giftInfo, long targetUid) {
        if (giftInfo != null) {
            LogUtil.d(TAG, "onSendBoxGiftBtnClick giftInfo=%s, uid=%d", giftInfo, targetUid);
            com.pelridor.xchat_core.room.bean.RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo == null) {
                return;
            }
            // Always sends one box gift and passes this view as the ChargeListener, so a low
            // balance can reach onNeedCharge.
            CoreManager.getCore(IGiftCore.class).sendBoxGift(giftInfo.getGiftId(), targetUid, 1, roomInfo.getUid(), null, this, giftInfo.getVggUrl());
        }
    }

    /**
     * 选择的多个用户赠送礼物
     *
     * @param giftInfo        礼物信息
     * @param targetChatUsers 目标用户列表
     * @param giftNum         礼物数量
     */
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> targetChatUsers,
                                   int giftNum, int giftType, String url) {
        if (giftInfo == null) {
            return;
        }
        com.pelridor.xchat_core.room.bean.RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // Recipient uids keep the order of targetChatUsers; an empty selection still calls the
        // gift core with an empty list.
        List<Long> targetUidList = new ArrayList<>();
        for (int i = 0; i < targetChatUsers.size(); i++) {
            targetUidList.add(targetChatUsers.get(i).getUid());
        }
        CoreManager.getCore(IGiftCore.class).sendGiftWithGold(giftInfo.getGiftId(), targetUidList, roomInfo.getUid(), giftNum, giftInfo.getGoldPrice(), giftType, "", giftInfo.getVggUrl());
    }

    /**
     * 选择的单个用户赠送礼物
     */
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, long targetUid, int giftNum, int giftType, String url) {
        // Same send as the multi-user version, with the single target wrapped in a one-element
        // list; here room info is checked before the gift.
        com.pelridor.xchat_core.room.bean.RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (giftInfo == null) {
            return;
        }
        List<Long> targetUidList = new ArrayList<>();
        targetUidList.add(targetUid);
        CoreManager.getCore(IGiftCore.class).sendGiftWithGold(giftInfo.getGiftId(), targetUidList, roomInfo.getUid(),
                giftNum, giftInfo.getGoldPrice(), giftType, "", giftInfo.getVggUrl());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the base onCreate, so the presenter's room data is available before the owner
        // view and the wave settings are applied.
        setRoomOwnerView();
        initWaveView();
    }

    @NonNull
    @Override
    protected RoomProfilePresenter createPresenter() {
        return new RoomProfilePresenter();
    }

    /**
     * 聊天室关注成功后回调引行处理
     *
     * @param userId 用户ID
     */
    @Override
    public void attentionSuccess(long userId, boolean isMyself) {
        // A follow made by this user hides the icon only when it targets the cached owner uid; any
        // other follow result shows the icon again.
        if (isMyself) {
            if (userId > 0 && userId == mUserId) {
                mRoomProfileIvAttention.setVisibility(GONE);
            }
        } else {
            mRoomProfileIvAttention.setVisibility(VISIBLE);
        }
    }

    /**
     * 聊天室取消关注的回调引行相关处理
     *
     * @param userId 用户ID
     */
    @Override
    public void attentionCancel(long userId) {
        ChatRoomMember mRoomCreateMember = AvRoomDataManager.get().mRoomCreateMember;
        if (mRoomCreateMember != null) {
            String account = mRoomCreateMember.getAccount();
            // Compares as strings because the chat room member account is a string; a null account
            // never matches.
            if (Objects.equals(String.valueOf(userId), account)) {
                mRoomProfileIvAttention.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 聊天室关注失败的回调引行解决处理
     *
     * @param error 失败提示信息
     */
    @Override
    public void attentionFailed(String error) {
        ToastUtil.showError(error);
    }

    /**
     * 聊天室相关表情
     */
    @Override
    public void onReceiveFace(List<FaceReceiveInfo> faceReceiveInfos) {
        LogUtil.d(TAG, "function:sendFace RoomLoverChairView onReceiveFace faceReceiveInfos: %s", faceReceiveInfos);
        if (faceReceiveInfos == null || faceReceiveInfos.size() <= 0) {
            return;
        }

        for (FaceReceiveInfo faceReceiveInfo : faceReceiveInfos) {
            // Positions below -1 are skipped. Only positions that already have a face view are
            // animated, which in this view means -1 after setMicCenterPoint has run.
            int position = AvRoomDataManager.get().getMicPosition(faceReceiveInfo.getUid());
            if (position < -1) {
                continue;
            }
            ImageView imageView = faceImageViews.get(position);
            if (imageView == null) {
                continue;
            }
            LogUtil.d(TAG, "function:sendFace position = %d, imageView.getX() = %f, imageView.getY() = %f," +
                            " imageView.getWidth() = %d, imageView.getHeight() = %d", position,
                    imageView.getX(),
                    imageView.getY(), imageView.getWidth(), imageView.getHeight());
            // The frames are sized to the view's current measured size; a null result, such as an
            // unknown face, skips that entry.
            AnimationDrawable animationDrawable = AnimFaceFactory.get(faceReceiveInfo,
                    getContext(), imageView.getWidth(), imageView.getHeight());
            if (animationDrawable == null) {
                continue;
            }
            imageView.setImageDrawable(animationDrawable);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // One-shot, so the animation stops on its last frame instead of looping.
            animationDrawable.setOneShot(true);
            animationDrawable.start();
        }
    }

    @Override
    public void onNeedCharge() {
        ChargeDialogFragment fragment = ChargeDialogFragment.instance("余额不足，是否充值",
                new ChargeDialogFragment.ChargeDialogListener() {
                    @Override
                    public void onClick(View view, ChargeDialogFragment dialog) {
                        if (view.getId() == R.id.btn_cancel) {
                            // 取消
                            dialog.dismiss();
                        } else if (view.getId() == R.id.btn_ok) {
                            // 充值
                            MyWalletActivity.start(getContext());
                            dialog.dismiss();
                        }
                    }
                });
        // The cast requires the view's context to be a FragmentActivity.
        fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "charge");
    }

    /**
     * 更新view
     */
    @Override
    public void updateProfileView() {
        setRoomOwnerView();
    }

    /**
     * check 页面是否被销毁了
     */
    private static boolean isActivityDestroyed(Context context) {
        // A context that is not an Activity always counts as alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

}
