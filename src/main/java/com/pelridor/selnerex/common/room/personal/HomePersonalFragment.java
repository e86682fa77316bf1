/*
 * Hosts a personal room screen. On initiate it registers for events, places a new
 * HomePersonalRoomFragment into fm_content, and requests both the gift list and the backpack gift
 * list. Activity results and new intents are passed on to that child for as long as it is held,
 * and release drops the reference. showCar decrypts a URL and plays it as an effect in the gift
 * view, and onDestroy releases the gift view.
 */
package com.pelridor.selnerex.common.room.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.fragment.AbsRoomFragment;
import com.pelridor.selnerex.common.room.avroom.widget.GiftV2View;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;

import app.event.helper.EventHelper;

import java.util.List;

/**
 * * 个人主页面
 * * 房间
 */
public class HomePersonalFragment extends AbsRoomFragment implements HomePersonalRoomFragment.UserComeAction {


    private String TAG = "HomePersonalFragment";

    @BindView(R.id.fm_content)
    FrameLayout fmContent;
    @BindView(R.id.gift_view)
    GiftV2View giftView;

    /**
     * Child room fragment; it also reports user-arrival callbacks here through UserComeAction.
     */
    private HomePersonalRoomFragment roomFragment;

    /**
     * The room uid is stored under ROOM_UID; this class never reads it back.
     */
    public static HomePersonalFragment newInstance(long roomUid) {
        HomePersonalFragment fragment = new HomePersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ROOM_UID", roomUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_chatroom_personal_main;
    }

    @Override
    public void onFindViews() {
        ButterKnife.bind(this, mView);

    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {
        EventHelper.register(this);
        roomFragment = new HomePersonalRoomFragment();
        // The callback target is set before the transaction commits, so the child has it from its
        // first lifecycle call.
        roomFragment.setUserComeAction(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fm_content, roomFragment);
        // commitAllowingStateLoss lets the swap go through even after state has been saved, but
        // then the change can be lost on restore.
        transaction.commitAllowingStateLoss();
        updateGiftInfo();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After release the reference is null, so forwarding stops.
        if (roomFragment != null) {
            roomFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // giftView is null if views were never bound or were already unbound, so the release is
        // skipped then.
        if (giftView != null) {
            giftView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (roomFragment != null) {
            roomFragment.onNewIntent(intent);
        }
    }

    /**
     * Starts two separate requests; this method does not wait for or read their results.
     */
    private void updateGiftInfo() {
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        CoreManager.getCore(IGiftCore.class).requestBackpackGiftInfos();
    }

    @Override
    public void onRoomOnlineNumberSuccess(int number) {
        super.onRoomOnlineNumberSuccess(number);
    }

    /**
     * Left empty, so activity dialogs are not shown on this screen.
     */
    @Override
    public void onShowActivity(List<ActionDialogInfo> list) {

    }

    @Override
    public void release() {
        super.release();
        if (roomFragment != null) {
            roomFragment = null;
        }
    }

    @Override
    public void showCar(String url) {
        // Decrypt failures are caught and printed, so a bad URL plays nothing. An empty decrypted
        // value is also skipped; otherwise the value is drawn as an SVGA effect with 1 as the
        // second argument.
        try {
            String desCode = DesCipherUtil.decrypt(url);
            if (!TextUtils.isEmpty(desCode)) {
                giftView.giftEffectView.drawSvgaEffect(desCode, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
