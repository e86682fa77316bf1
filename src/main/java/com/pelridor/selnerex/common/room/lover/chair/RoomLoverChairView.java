/*
 * Shows a room's two seats, an owner seat and one player seat, and turns taps on them into
 * presenter calls and popup menus. Seat -1 is the owner and seat 0 is the player. The click
 * handlers store that number in mMicPosition before calling the presenter, and the lock and free
 * menu items read it back when they are tapped. About a second after setView, setMicCenterPoint
 * measures both seats, publishes gift target points to AvRoomDataManager and adds one overlay
 * ImageView per seat, which onReceiveFace later animates. Gift dialog callbacks forward sends to
 * IGiftCore with the current room's uid, and onNeedCharge shows a charge dialog whose confirm
 * button opens the wallet.
 */
package com.pelridor.selnerex.common.room.lover.chair;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.ui.mvp.MVPBaseRelativeLayout;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.im.actions.ChargeDialogFragment;
import com.pelridor.selnerex.common.room.avroom.activity.RoomInviteActivity;
import com.pelridor.selnerex.common.room.avroom.other.ButtonItemFactory;
import com.pelridor.selnerex.common.room.face.anim.AnimFaceFactory;
import com.pelridor.selnerex.common.room.gift.GiftDialog;
import com.pelridor.selnerex.common.room.personal.profile.RoomProfileAction;
import com.pelridor.selnerex.common.room.user.UserInfoDialogManager;
import com.pelridor.selnerex.common.room.widget.dialog.BigListDataDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.wallet.activity.MyWalletActivity;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.UIUtil;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.gift.ChargeListener;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.pelridor.xchat_core.room.bean.MicMemberInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.LongParseUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 恋爱语聊房座位View
 */
public class RoomLoverChairView extends MVPBaseRelativeLayout<IRoomLoverChairView, RoomLoverChairPresenter> implements IRoomLoverChairView, GiftDialog.OnGiftDialogBtnClickListener, ChargeListener {
    /**
     * Bound to the same up_image id that onContributeClick handles.
     */
    @BindView(R2.id.up_image)
    ImageView contributeList;
    @BindView(R2.id.tv_room_boos_name)
    TextView tvRoomBoosName;
    @BindView(R2.id.ownerLayout)
    RelativeLayout ownerLayout;
    @BindView(R2.id.room_lover_owner)
    ChairItemView roomLoverOwner;
    @BindView(R2.id.room_lover_player)
    ChairItemView roomLoverPlayer;

    @BindView(R2.id.room_iv_music)
    ImageView mRoomIvMusic;

    /**
     * Created in setView and used by the popup and progress dialogs here, so those methods assume
     * setView has already run.
     */
    private DialogManager mDialogManager;

    /** 点击的位置 */
    private int mMicPosition = 0;
    /**
     * Pixel sizes converted from 80 dp (gift) and 100 dp (face) in setView. getPoint uses them to
     * center gift points and face overlays on a seat.
     */
    private int giftWidth, giftHeight, faceWidth, faceHeight;
    /**
     * Face overlay views keyed by seat number, -1 for the owner and 0 for the player. getPoint
     * fills it lazily and onReceiveFace reads it. The capacity of 2 matches the two seats.
     */
    private SparseArray<ImageView> faceImageViews;

    public RoomLoverChairView(@NonNull Context context) {
        super(context);
    }

    public RoomLoverChairView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomLoverChairView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_lover_micro_view;
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void setView() {
        // The null check makes a repeated setView call keep the first manager.
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(getContext());
        }
        giftWidth = UIUtil.dip2px(getContext(), 80);
        giftHeight = UIUtil.dip2px(getContext(), 80);
        faceWidth = UIUtil.dip2px(getContext(), 100);
        faceHeight = UIUtil.dip2px(getContext(), 100);
        faceImageViews = new SparseArray<>(2);
        // getWidth and getLocationInWindow report zero until the seats are laid out, so the
        // measuring is posted with a one second delay instead of running now.
        roomLoverOwner.postDelayed(new Runnable() {
            @Override
            public void run() {
                setMicCenterPoint();
            }
        }, 1000);
    }

    @NonNull
    @Override
    protected RoomLoverChairPresenter createPresenter() {
        return new RoomLoverChairPresenter();
    }

    @Override
    public void initChairInfo(List<RoomQueueInfo> infoList) {
    }

    /**
     * Returns null when the member or the room is missing. Otherwise it builds eight actions under
     * fixed keys 0 to 7. The lock and free actions read mMicPosition only when tapped, so they act
     * on the seat last set by a click handler.
     */
    @Override
    public SparseArray<ButtonItem> getAvatarButtonItemList(int micPosition, ChatRoomMember chatRoomMember, RoomInfo roomInfo) {
        if (chatRoomMember == null || roomInfo == null) {
            return null;
        }
        SparseArray<ButtonItem> buttonItems = new SparseArray<>(10);
        ButtonItem sendGiftItem = ButtonItemFactory.createSendGiftItem(getContext(), chatRoomMember,this);
        ButtonItem closeMicItem = ButtonItemFactory.createLockMicItem(mMicPosition, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                mPresenter.closeMicroPhone(mMicPosition);
            }
        });
        ButtonItem kickOutMic = ButtonItemFactory.createKickDownMicItem(chatRoomMember.getAccount());
        ButtonItem kickOutRoom = ButtonItemFactory.createKickOutRoomItem(getContext(), chatRoomMember, String.valueOf(roomInfo.getRoomId()), chatRoomMember.getAccount());
        ButtonItem checkUserInfo = ButtonItemFactory.createCheckUserInfoDialogItem(getContext(), chatRoomMember.getAccount());
        ButtonItem downMic = ButtonItemFactory.createDownMicItem();
        ButtonItem openMicItem = ButtonItemFactory.createFreeMicItem(mMicPosition, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                mPresenter.openMicroPhone(mMicPosition);
            }
        });
        ButtonItem markBlackItem = ButtonItemFactory.createMarkBlackListItem(getContext(), chatRoomMember, String.valueOf(roomInfo.getRoomId()));

        // Keys fix each action's slot, and changing them changes which action a caller gets for a
        // given key.
        buttonItems.put(0, sendGiftItem);
        buttonItems.put(1, closeMicItem);
        buttonItems.put(2, kickOutMic);
        buttonItems.put(3, kickOutRoom);
        buttonItems.put(4, checkUserInfo);
        buttonItems.put(5, downMic);
        buttonItems.put(6, openMicItem);
        buttonItems.put(7, markBlackItem);
        return buttonItems;
    }

    @Override
    public void showMicAvatarClickDialog(List<ButtonItem> buttonItem) {
        // A null or empty list, or an activity that is finishing or destroyed, skips the popup.
        if (ListUtils.isListEmpty(buttonItem) || isActivityDestroyed(getContext())) {
            return;
        }

        mDialogManager.showCommonPopupDialog(buttonItem, getContext().getString(R.string.cancel));
    }

    @Override
    public void showGiftDialog(ChatRoomMember chatRoomMember) {
        if (isActivityDestroyed(getContext())) return;
    }

    /**
     * Builds three owner actions for a seat: invite up, a mute toggle and a lock toggle. Labels
     * reflect roomMicInfo's state when the menu opens, and the listeners check the same object
     * again when tapped. Each tap therefore does the opposite of the state it reads then. A null
     * roomMicInfo shows nothing.
     */
    @Override
    public void showOwnerClickDialog(RoomMicInfo roomMicInfo, int micPosition, long roomUid) {
        if (roomMicInfo == null) {
            return;
        }
        List<ButtonItem> buttonItems = new ArrayList<>(4);
        ButtonItem inviteItem = new ButtonItem(getContext().getString(R.string.embrace_up_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // The context is cast to FragmentActivity, so this view must sit inside one.
                RoomInviteActivity.openActivity((FragmentActivity) getContext(), micPosition);
            }
        });
        ButtonItem muteItem = new ButtonItem(roomMicInfo.isMicMute() ? getContext().getString(R.string.no_forbid_mic) : getContext().getString(R.string.forbid_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (roomMicInfo.isMicMute()) {
                    mPresenter.openMicroPhone(micPosition);
                } else {
                    mPresenter.closeMicroPhone(micPosition);
                }
            }
        });
        ButtonItem lockItem = new ButtonItem(roomMicInfo.isMicLock() ? getContext().getString(R.string.unlock_mic) : getContext().getString(R.string.lock_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (roomMicInfo.isMicLock()) {
                    mPresenter.unLockMicroPhone(micPosition);
                } else {
                    // Only locking is called with roomUid. Unlocking is called with the seat
                    // alone.
                    mPresenter.lockMicroPhone(micPosition, roomUid);
                }
            }
        });
        buttonItems.add(inviteItem);
        buttonItems.add(muteItem);
        buttonItems.add(lockItem);
        mDialogManager.showCommonPopupDialog(buttonItems, getContext().getString(R.string.cancel));
    }

    /**
     * Parses the member's account into a uid for the user info dialog. Nothing happens if the
     * activity is going away.
     */
    @Override
    public void showOwnerSelfInfo(ChatRoomMember chatRoomMember) {
        if (isActivityDestroyed(getContext())) {
            return;
        }

        UserInfoDialogManager.showDialogFragment(getContext(), LongParseUtil.parseLongSafe(chatRoomMember.getAccount()));
    }

    /**
     * SparseArray keeps its keys in ascending order, so with seats -1 and 0, index 0 is the owner
     * and index 1 is the player. The array is expected to hold at least two entries.
     */
    @Override
    public void updateChairView(SparseArray<RoomQueueInfo> chairsArray) {
        roomLoverOwner.setChairItemData(chairsArray.valueAt(0), true);
        roomLoverPlayer.setChairItemData(chairsArray.valueAt(1), false);
    }

    @Override
    public void updateMusicView() {
        // The music button is always hidden by this method.
        mRoomIvMusic.setVisibility(View.GONE);
    }

    /**
     * Only seat -1 (owner) and seat 0 (player) exist in this view, and any other position is
     * ignored. Each seat gets start while speaking and stop otherwise.
     */
    @Override
    public void updateSpeakState(int micPosition, boolean isSpeaking) {
        if (micPosition == -1) {//房主
            if (isSpeaking) {
                roomLoverOwner.start();
            } else {
                roomLoverOwner.stop();
            }
        } else if (micPosition == 0) {
            if (isSpeaking) {
                roomLoverPlayer.start();
            } else {
                roomLoverPlayer.stop();
            }
        }
    }


    @OnClick(R2.id.room_lover_owner)
    public void onOwnerClick() {
        // Stored before the presenter call, because the lock and free items built for this click
        // read mMicPosition when tapped.
        mMicPosition = -1;
        mPresenter.microPhonePositionClick(mMicPosition);
    }

    @OnClick(R2.id.room_lover_player)
    public void onPlayerClick() {
        mMicPosition = 0;
        mPresenter.microPhonePositionClick(mMicPosition);
    }

    @OnClick(R2.id.up_image)
    public void onContributeClick() {
        // Runs only for a FragmentActivity context, since the dialog is shown through its fragment
        // manager. A progress dialog opens when an option is picked and is dismissed once data
        // arrives. Exceptions from that dismissal are ignored.
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            BigListDataDialog dataDialog = BigListDataDialog.newContributionListInstance(context);
            dataDialog.setSelectOptionAction(new BigListDataDialog.SelectOptionAction() {
                @Override
                public void onDataResponse() {
                    try {
                        mDialogManager.dismissDialog();
                    } catch (Exception e) {
                        //ignore
                    }
                }

                @Override
                public void optionClick() {
                    mDialogManager.showProgressDialog(context, "请稍候");
                }

            });
            dataDialog.show(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    @OnClick(R2.id.room_iv_music)
    public void onMusicClicked() {
        EventHelper.post(new RoomProfileAction.OnMusicClicked());
    }

    /**
     * Sends the gift to one user as a one-element target list, paid with gold, with the current
     * room's uid as the room argument. Nothing is sent if there is no current room or the gift is
     * null.
     */
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, long uid, int goldNum, int sendGiftNum, String desc) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (giftInfo == null) {
            return;
        }

        List<Long> targetUids = new ArrayList<>();
        targetUids.add(uid);
        CoreManager.getCore(IGiftCore.class).sendGiftWithGold(giftInfo.getGiftId(), targetUids, roomInfo.getUid(), goldNum, giftInfo.getGoldPrice(), sendGiftNum, "", giftInfo.getVggUrl());
    }

    /**
     * Same send as the single-user version, with each member's uid collected in list order as the
     * targets. Here the gift is checked before the room.
     */
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> memberInfos, int goldNum, int sendGiftNum, String desc) {
        if (giftInfo == null) {
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        List<Long> targetUids = new ArrayList<>();
        for (int i = 0; i < memberInfos.size(); i++) {
            targetUids.add(memberInfos.get(i).getUid());
        }
        CoreManager.getCore(IGiftCore.class).sendGiftWithGold(giftInfo.getGiftId(), targetUids, roomInfo.getUid(), goldNum, giftInfo.getGoldPrice(), sendGiftNum, "", giftInfo.getVggUrl());
    }

    /**
     * Forwards targetUid and the current room's uid to sendAllGiftToUser. Nothing happens if there
     * is no current room.
     */
    @Override
    public void onSendAllGiftBtnClick(long targetUid) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        CoreManager.getCore(IGiftCore.class).sendAllGiftToUser(targetUid, roomInfo.getUid());
    }

    @Override
    public void onSendBoxGiftBtnClick(GiftInfo giftInfo, long uid) {
        // A null gift does nothing. The box gift goes out with a count of 1, and this view is
        // passed in as the ChargeListener argument.
        if (giftInfo != null) {
            LogUtil.d(TAG, "onSendBoxGiftBtnClick giftInfo=%s, uid=%d", giftInfo, uid);
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo == null) {
                return;
            }
            CoreManager.getCore(IGiftCore.class).sendBoxGift(giftInfo.getGiftId(), uid, 1, roomInfo.getUid(), null, this, giftInfo.getVggUrl());
        }
    }

    @Override
    public void onRechargeBtnClick() {
        MyWalletActivity.start(getContext());
    }

    @Override
    public void onNeedCharge() {
        // Cancel only dismisses the dialog, while ok opens the wallet and then dismisses. The
        // context is cast to FragmentActivity for its fragment manager.
        ChargeDialogFragment.instance("余额不足，是否充值", new ChargeDialogFragment.ChargeDialogListener() {
            @Override
            public void onClick(View dialog, ChargeDialogFragment instance) {
                if (dialog.getId() == R.id.btn_cancel) {
                    instance.dismiss();
                } else if (dialog.getId() == R.id.btn_ok) {
                    MyWalletActivity.start(getContext());
                    instance.dismiss();
                }
            }
        }).show(((FragmentActivity) getContext()).getSupportFragmentManager(), "charge");
    }

    /**
     * 统计麦位位置
     */
    public void setMicCenterPoint() {
        // Keys match the seat numbers used elsewhere. getPoint also creates the face overlays, so
        // onReceiveFace can only animate after this has run.
        SparseArray<Point> pointSparseArray = new SparseArray<>();
        pointSparseArray.put(-1, getPoint(roomLoverOwner, -1));
        pointSparseArray.put(0, getPoint(roomLoverPlayer, 0));
        // Replacing mMicPointMap with a fresh array publishes both seat points at once.
        AvRoomDataManager.get().mMicPointMap = pointSparseArray;
    }

    /**
     * Looks up the seat of each face's sender. Positions below -1 are skipped. Seats -1 and 0 find
     * an overlay, while any other seat, or a call before setMicCenterPoint has run, finds none and
     * is skipped. A null animation is skipped as well.
     */
    @Override
    public void onReceiveFace(List<FaceReceiveInfo> faceReceiveInfos) {
        LogUtil.d(TAG, "function:sendFace RoomLoverChairView onReceiveFace faceReceiveInfos: %s", faceReceiveInfos);
        if (faceReceiveInfos != null && faceReceiveInfos.size() > 0) {
            for (FaceReceiveInfo faceReceiveInfo : faceReceiveInfos) {
                int position = AvRoomDataManager.get().getMicPosition(faceReceiveInfo.getUid());
                if (position < -1)//-1是公麦
                    continue;
                ImageView imageView = faceImageViews.get(position);
                if (imageView == null)
                    continue;
                LogUtil.d(TAG, "function:sendFace position = %d, imageView.getX() = %f, imageView.getY() = %f, imageView.getWidth() = %d, imageView.getHeight() = %d",
                        position, imageView.getX(), imageView.getY(), imageView.getWidth(), imageView.getHeight());

                // The animation is sized to the overlay's own width and height.
                AnimationDrawable animationDrawable = AnimFaceFactory.get(faceReceiveInfo, getContext(), imageView.getWidth(), imageView.getHeight());
                if (animationDrawable == null)
                    continue;
                imageView.setImageDrawable(animationDrawable);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                //设置播放的次数，如果不调此函数，表示播放不停止,顺利完成动画的次数
                animationDrawable.setOneShot(true);
                animationDrawable.start();
            }
        }
    }

    /**
     * 获得中心坐标
     */
    private Point getPoint(View view, int index) {
        // Returns a window point for a gift-sized box on this seat. On the first call for an
        // index, it also adds a face overlay centered on the seat.
        Point point = new Point();
        int[] location = new int[2];
        int[] locationNick = new int[2];
        View nick = view.findViewById(R.id.nick);
        View micPosition = view.findViewById(R.id.micro_layout);
        // Measures the micro_layout child when it exists, and the whole seat view otherwise.
        if (micPosition != null) {
            view = micPosition;
        }
        view.getLocationInWindow(location);
        nick.getLocationInWindow(locationNick);
        // Centers a gift-wide box horizontally. Example: seat left 100, width 200 and giftWidth
        // 160 give x = 100 + 100 - 80 = 120.
        int x = location[0] + view.getWidth() / 2 - giftWidth / 2;
        int y = 0;
        // When the seat's top is at or below the nick's top, y sits 7/8 of the way down the seat
        // minus half a gift. Example: top 300, height 160 and giftHeight 160 give 300 + 140 - 80 =
        // 360. Otherwise the gift is centered on the nick.
        if (location[1] >= locationNick[1]) {
            y = location[1] + view.getHeight() * 7 / 8 - giftHeight / 2;
        } else {
            y = locationNick[1] + nick.getHeight() / 2 - giftHeight / 2;
        }
        point.x = x;
        point.y = y;

        //获取座位的坐标
        if (null == faceImageViews.get(index)) {
            // Created only once per index, so later calls just recompute the point.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(faceWidth, faceHeight);
            view.getLocationInWindow(location);
            int[] locationRoot = new int[2];
            getLocationInWindow(locationRoot);
            // Margins are relative to this layout, so the layout's own window offset is
            // subtracted. Example: seat left 100, root left 0, width 200 and faceWidth 200 give
            // 100 + 100 - 100 = 100, which centers the face box on the seat.
            layoutParams.leftMargin = location[0] - locationRoot[0] + view.getWidth() / 2 - faceWidth / 2;
            layoutParams.topMargin = location[1] - locationRoot[1] + view.getHeight() / 2 - faceHeight / 2;
            LogUtil.d(TAG, "function:sendFace position = %d, params.leftMargin = %d, params.topMargin = %d", index, layoutParams.leftMargin, layoutParams.topMargin);
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            //map添加值
            faceImageViews.put(index, imageView);
            //添加View展示
            addView(imageView);
        }

        return point;
    }

    /**
     * A context that is not an Activity counts as alive.
     */
    private static boolean isActivityDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }
}
