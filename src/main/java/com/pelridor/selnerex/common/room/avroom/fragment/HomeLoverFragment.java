/*
 * Hosts the couple-room screen: it places a HomeLoverRoomFragment child into fm_content, shows up
 * to three online member avatars with a count label, and opens menus and dialogs from the header
 * icons. Views are bound in onFindViews. onSetListener then creates the avatar adapter and
 * subscribes to chat room events. initiate registers this fragment for bus events, requests gift
 * data, and makes the first member request through the presenter. Results come back as
 * RoomLoverEvent on the main thread and refill the avatar list. The success handler depends on
 * setAdapter having run first, because mPlayerImages and mImageAdapter are only created there.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.room.avroom.activity.RoomSettingActivity;
import com.pelridor.selnerex.common.room.avroom.other.ButtonItemFactory;
import com.pelridor.selnerex.common.room.avroom.widget.GiftV2View;
import com.pelridor.selnerex.common.room.widget.dialog.CpRingDescriptionDialog;
import com.pelridor.selnerex.common.room.widget.dialog.ListDataDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.widget.dialog.shareDialog.NewShareDialog;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.RoomEvent;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.presenter.HomeLoverUserListPresenter;
import com.pelridor.xchat_core.room.weekcp.RoomLoverEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import com.pelridor.selnerex.common.base.adapter.ViewHolder;
import com.pelridor.selnerex.common.base.adapter.CommonAdapter;
import app.event.helper.EventHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import com.pelridor.xchat_core.share.ShareCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLoverFragment extends AbsRoomFragment implements NewShareDialog.OnShareDialogItemClick, HomeLoverRoomFragment.UserComeAction {

    @BindView(R2.id.fm_content)
    FrameLayout fmContent;
    @BindView(R2.id.gift_view)
    GiftV2View giftView;
    @BindView(R2.id.room_lover_online_gridview)
    GridView mRoomLoverOnlineGridview;
    @BindView(R2.id.room_lover_online_number)
    TextView roomLoverOnlineNumber;
    @BindView(R2.id.room_more)
    ImageView roomMore;
    @BindView(R2.id.iv_help)
    ImageView ivHelp;
    @BindView(R2.id.iv_share)
    ImageView ivShare;


    private CommonAdapter<OnlineChatMember> mImageAdapter;
    private List<OnlineChatMember> mPlayerImages;
    private HomeLoverRoomFragment roomFragment;
    boolean isFirstLoad = true;
    private String TAG = "HomePersonalFragment";

    private HomeLoverUserListPresenter homeLoverUserListPresenter;

    /**
     * Receives the full member count, not the size of the trimmed avatar list. For example, 5
     * members show the label "5人", while 2 members hide the label and leave only the avatars.
     */
    private void invokeUserOnlineNum(int num) {
        mImageAdapter.replaceAll(mPlayerImages);
        if (num >= 3) {
            roomLoverOnlineNumber.setVisibility(View.VISIBLE);
            roomLoverOnlineNumber.setText(String.valueOf(num) + "人");
        } else {
            roomLoverOnlineNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Passes true to the presenter only on the very first call and false on every reload after it.
     * The flag never returns to true.
     */
    private void loadData() {
        homeLoverUserListPresenter.requestChatMemberByPage(isFirstLoad);
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    /**
     * Stores the room uid under "ROOM_UID" in the arguments bundle. Nothing in this class reads it
     * back.
     */
    public static HomeLoverFragment newInstance(long ruid) {
        LogUtil.e("newInstance", "HomePersonalFragment - newInstance");
        HomeLoverFragment fragment = new HomeLoverFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("ROOM_UID", ruid);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Any of the event codes 8, 35, 2 or 34 triggers a fresh member request through loadData. A
     * null event and every other code are ignored, so the avatars only refresh on these events.
     */
    private void registerRoomEvent() {
        IMNetEaseManager.get().subscribeChatRoomEventObservable(new Consumer<RoomEvent>() {
            @Override
            public void accept(RoomEvent roomEvent) throws Exception {
                if (roomEvent == null) {
                    return;
                }

                int event = roomEvent.getEvent();
                if (roomEvent.getEvent() == 8 || event == 35 || roomEvent.getEvent() == 2) {
                    LogUtil.i(TAG, "registerRoomEvent() -> RoomEvent.getEvent() = %d, account = %s",
                            roomEvent.getEvent(), roomEvent.getAccount());
                    loadData();
                } else if (event == 34) {
                    LogUtil.i(TAG, "registerRoomEvent() -> RoomEvent.getEvent() = ROOM_MEMBER_IN account: %s", roomEvent.getAccount());
                    loadData();
                }
            }
        }, this);
    }

    /**
     * 更新用户列表信息
     */
    public void onMemberIn(String account, List<OnlineChatMember> chatMembers) {
        // Passes the member who joined, and the list already held, to the presenter, which decides
        // how to refresh. Any result comes back through the RoomLoverEvent handlers.
        homeLoverUserListPresenter.onMemberInRefreshData(account, chatMembers);
    }

    @Override
    public void onSendBroadcastMsg() {

    }

    @Override
    public void onShowActivity(List<ActionDialogInfo> infos) {

    }

    /**
     * Despite its name, this only opens the options menu. Leaving the room is one of the menu's
     * items.
     */
    @OnClick(R2.id.room_more)
    public void exitRoom() {
        showMoreItems();

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_chatroom_lover_main;
    }

    @Override
    public void initiate() {
        // Registers for events first so the @Subscribe handlers below can receive the result of
        // the loadData call at the end.
        EventHelper.register(this);
        roomFragment = new HomeLoverRoomFragment();
        roomFragment.setUserComeAction(this);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fm_content, roomFragment);
        // Allowing state loss lets the child fragment be attached even if the host has already
        // saved its instance state.
        fragmentTransaction.commitAllowingStateLoss();
        updateGiftInfo();
        // The presenter must exist before loadData, which calls it straight away.
        homeLoverUserListPresenter = new HomeLoverUserListPresenter();
        loadData();
    }

    @OnClick(R2.id.iv_help)
    public void loverHelp() {
        // Returns early without a context, then assumes the context is a FragmentActivity so it
        // can show the dialog with the activity's fragment manager.
        if (getContext() == null) return;
        CpRingDescriptionDialog.instance("一周CP玩法", UriProvider.getWeekCpDesH5())
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                        "CpRingDescriptionDialog");
    }

    @OnClick(R2.id.iv_share)
    public void loverInvite() {
        NewShareDialog shareDialog = new NewShareDialog(getLifecycleActivity(), true);
        shareDialog.setOnShareDialogItemClick(this);
        shareDialog.setHasBroadCast(true);
        shareDialog.setHasFriend(true);
        // Only the room owner or an admin gets the notify-fans option in the share dialog.
        if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
            shareDialog.setHasNoticeFans(true);
        }
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the child room fragment, which started the requests it handles.
        roomFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the gift animation view before the fragment is torn down. The check covers the
        // case where views were never bound.
        if (this.giftView != null) {
            giftView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        ButterKnife.bind(this, mView);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.e("onNewIntent", "HomePersonalFragment - onNewIntent");
        // The child may be missing, so the intent is forwarded only when it exists.
        if (roomFragment != null) {
            roomFragment.onNewIntent(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestChatMemberByPageFail(RoomLoverEvent.OnRequestFailure requestFailure) {
        // A failed request is only logged. The avatars and count keep their previous values.
        LogUtil.e(TAG, "RoomLoverEvent.OnRequestFailure: %s", requestFailure.getMessage());
    }

    /**
     * Keeps at most the first three members for the avatar grid but reports the full count. For
     * example, with 7 members, indices 0 to 2 are kept and the label reads "7人". With 2 members,
     * both are kept and the label is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestChatMemberByPageSuccess(RoomLoverEvent.OnRequestSuccess requestSuccess) {
        List<OnlineChatMember> chatMembers = requestSuccess.getOnlineChatMembers();
        int count = chatMembers.size();
        mPlayerImages.clear();
        if (count < 3) {
            mPlayerImages.addAll(chatMembers);
        } else {
            mPlayerImages.add(chatMembers.get(0));
            mPlayerImages.add(chatMembers.get(1));
            mPlayerImages.add(chatMembers.get(2));
        }
        invokeUserOnlineNum(count);
    }

    @Override
    public void onRoomOnlineNumberSuccess(int onlineNumber) {
        super.onRoomOnlineNumberSuccess(onlineNumber);
    }

    @Override
    public void onSetListener() {
        setAdapter();
        registerRoomEvent();
    }

    @Override
    public void onSharePlatformClick(ShareCallback platform) {
        // Reads the current room info but uses nothing from it, so choosing a share platform has
        // no effect here.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
    }

    @Override
    public void release() {
        // Drops the reference to the child fragment after the base release runs. Later calls to
        // onNewIntent skip forwarding because of their null check.
        super.release();
        if (roomFragment != null) {
            roomFragment = null;
        }
    }

    /**
     * Decrypts the car value and, when the result is not empty, plays it as an SVGA effect on the
     * gift view. Any exception from decryption or drawing is caught and printed, so a bad value
     * never reaches the caller.
     */
    @Override
    public void showCar(String car) {
        try {
            String context = DesCipherUtil.decrypt(car);
            LogUtil.d("setUserCarAciton", context);
            if (!TextUtils.isEmpty(context)) {
                giftView.giftEffectView.drawSvgaEffect(context, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the online user list dialog, but only while the fragment is attached to an activity.
     */
    @OnClick(R2.id.room_lover_online_number)
    public void showOnlinePlayer() {
        if (getLifecycleActivity() != null) {
            ListDataDialog.newOnlineUserListInstance(getLifecycleActivity())
                    .show(getChildFragmentManager());
        }
    }

    /**
     * 设置在线用户列表 adapter
     */
    private void setAdapter() {
        // On the first call this creates the backing list, builds the adapter around it and
        // attaches the adapter to the grid. Every later call only notifies the existing adapter,
        // so the same list object stays shared with the adapter.
        BaseAdapter baseAdapter = mImageAdapter;
        if (baseAdapter == null) {
            mPlayerImages = new ArrayList<>();
            mImageAdapter = new CommonAdapter<OnlineChatMember>(getContext(), R.layout.common_lover_profile_onlime_item, mPlayerImages) {
                @Override
                public void onUpdate(ViewHolder holder, final OnlineChatMember item, int position) {
                    ImageView mImageView = (ImageView) holder.getView(R.id.room_lover_online_photo);
                    mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping an avatar opens the full online list rather than that
                            // member's profile, and only when the item carries member data.
                            if (item.chatRoomMember != null && HomeLoverFragment.this.getLifecycleActivity() != null) {
                                ListDataDialog.newOnlineUserListInstance(HomeLoverFragment.this.getLifecycleActivity())
                                        .show(HomeLoverFragment.this.getChildFragmentManager());
                            }
                        }
                    });

                    // Falls back to default_cover when the member data is missing or its avatar is
                    // empty. The same drawable also serves as the placeholder for real avatar
                    // loads.
                    int defaultImage = R.drawable.default_cover;
                    if (item.chatRoomMember != null) {
                        String avatar = item.chatRoomMember.getAvatar();
                        if (TextUtils.isEmpty(avatar)) {
                            ImageLoadUtils.loadCircleImage(HomeLoverFragment.this.getContext(), defaultImage, mImageView, defaultImage);
                        } else {
                            ImageLoadUtils.loadCircleImage(HomeLoverFragment.this.getContext(), avatar, mImageView, defaultImage);
                        }
                    } else {
                        ImageLoadUtils.loadCircleImage(HomeLoverFragment.this.getContext(), defaultImage, mImageView, defaultImage);
                    }
                }
            };
            mRoomLoverOnlineGridview.setAdapter(mImageAdapter);
        } else {
            mImageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the menu in this order: settings and the public chat switch (owner or admin only),
     * report room (anyone who is not the owner), minimize, and exit. For example, an admin who is
     * not the owner sees settings, the switch if room info exists, report, minimize and exit, with
     * a cancel label at the bottom.
     */
    private void showMoreItems() {
        List<ButtonItem> buttonItems = new ArrayList<>();
        //最小化
        ButtonItem buttonItem1 = new ButtonItem("最小化", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // Sets the minimize flag before finishing the activity, so the room is treated as
                // minimized rather than left.
                AvRoomDataManager.get().setMinimize(true);
                getLifecycleActivity().finish();
            }
        });
        //退出房间
        ButtonItem buttonItem2 = new ButtonItem("退出房间", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                //退出房间
                FragmentActivity activity = getLifecycleActivity();
                // Leaving goes through AVRoomActivity. Under any other host activity the item does
                // nothing.
                if(activity != null && activity instanceof AVRoomActivity){
                    ((AVRoomActivity)activity).exitRoom();
                }
            }
        });
        //房间设置
        ButtonItem buttonItem3 = new ButtonItem("房间设置", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                int permitRoom;
                // Takes the permit value from the current room, or uses 2 when there is no room
                // info. The room info passed to the settings screen may itself be null.
                if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                    permitRoom = AvRoomDataManager.get().getCurrentRoomInfo().getIsPermitRoom();
                } else {
                    permitRoom = 2;
                }
                RoomSettingActivity.start(getContext(), AvRoomDataManager.get().getCurrentRoomInfo(), permitRoom);
            }
        });

        String strUid = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
            buttonItems.add(buttonItem3);
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo != null) {
                // The switch is built from the room's current public chat state, so it can only be
                // added when room info is available.
                ButtonItem publicSwitch = ButtonItemFactory.createPublicSwitch(roomInfo.getPublicChatSwitch());
                buttonItems.add(publicSwitch);
            }
        }
        if (!AvRoomDataManager.get().isRoomOwner(strUid)) {
            buttonItems.add(ButtonItemFactory.createReportItem(mContext, "举报房间", 2));
        }
        buttonItems.add(buttonItem1);
        buttonItems.add(buttonItem2);
        // Assumes the host activity is a BaseMvpActivity. The menu is simply not shown when that
        // activity has no dialog manager.
        DialogManager dialogManager = ((BaseMvpActivity) getLifecycleActivity()).getDialogManager();
        if (dialogManager != null) {
            dialogManager.showCommonPopupDialog(buttonItems, "取消");
        }
    }

    /**
     * Asks the gift core for both the regular gift list and the backpack gift list. No result is
     * handled here.
     */
    private void updateGiftInfo() {
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        CoreManager.getCore(IGiftCore.class).requestBackpackGiftInfos();
    }

}
