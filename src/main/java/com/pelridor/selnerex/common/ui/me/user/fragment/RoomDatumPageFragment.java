/*
 * Shows the details of the room that AvRoomDataManager holds as the current room: avatar, name,
 * room number, country and flag, tag, notice, medals and level progress. initiate fills every
 * field it can from the cached RoomInfo at once. It then asks the room and user cores for the
 * follower total, member count and level experience. Those answers arrive later through the
 * @CoreEvent methods, and each one only touches its own views. The level section is drawn first
 * from the cached level and is redrawn by onGetRoomLevelSuc only when the fetched level differs.
 * Tapping the room number copies it to the clipboard, and tapping the level title opens the room
 * level screen.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.AssetBitmapLoader;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.home.view.BadgeImageUtil;
import com.pelridor.selnerex.common.ui.me.roomlevel.activity.RoomLevelActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomLevel;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.MemberCountBean;
import com.pelridor.xchat_core.user.bean.RoomFansList;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.jetbrains.annotations.NotNull;

import app.analytics.AnalyticsTracker;

public class RoomDatumPageFragment extends BaseFragment {

    /**
     * View references bound in onFindViews; initiate and the event callbacks read them, so
     * onFindViews must have run before either.
     */
    private TextView tvRoomId;
    private TextView tvRoomName;
    private TextView tvFollower;
    private TextView tvCountry;
    private TextView tvRoomTag;
    private TextView tvAnnouncement;
    private TextView tvMemberNum;
    private ShapeImageView sivRoomAvatar;
    private ImageView mImageCountry;
    private TextView tvRoomLevelTitle;
    private SeekBar sbRoomLevelExp;
    private TextView tvRoomLevelExp;
    private TextView tvRoomLevelNextName;
    private TextView tvBadgeNotFound;

    private LinearLayout badgeListView;

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onFindViews() {
        sivRoomAvatar = mView.findViewById(R.id.siv_house_avatar);
        tvRoomName = mView.findViewById(R.id.tv_room_name_text);
        tvRoomId = mView.findViewById(R.id.tv_room_id_text);
        tvFollower = mView.findViewById(R.id.tv_follower_text);
        tvCountry = mView.findViewById(R.id.tv_country_text);
        tvRoomTag = mView.findViewById(R.id.tv_room_tag_text);
        tvAnnouncement = mView.findViewById(R.id.tv_announcement_text);
        tvMemberNum = mView.findViewById(R.id.tv_group_text);
        mImageCountry = mView.findViewById(R.id.image_country);
        tvRoomLevelTitle = mView.findViewById(R.id.tv_room_level_title);
        sbRoomLevelExp = mView.findViewById(R.id.sb_room_level_exp);
        tvRoomLevelExp = mView.findViewById(R.id.tv_room_level_exp);
        tvRoomLevelNextName = mView.findViewById(R.id.tv_room_level_next_name);
        badgeListView = mView.findViewById(R.id.ll_group_badge_text);
        tvBadgeNotFound = mView.findViewById(R.id.tv_badge_not_found);
    }

    @Override
    public void initiate() {
        // With no current room, nothing else is filled or requested and showNoData takes over the
        // page.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            showNoData();
            return;
        }
        // An empty avatar URL shows the default room image directly instead of starting a load.
        if (TextUtils.isEmpty(roomInfo.getAvatar())) {
            sivRoomAvatar.setImageResource(R.drawable.bg_default_room);
        } else {
            ImageLoadUtils.loadAvatar(getContext(), roomInfo.getAvatar(), sivRoomAvatar, R.drawable.bg_default_room, false, true);
        }
        tvRoomName.setText(roomInfo.getTitle());
        tvRoomId.setText(ObjUtils.parseString(roomInfo.getRoomNo()));
        // The flag needs both the area name and its area code; if either is empty, the flag is
        // hidden and the country reads as not filled.
        if (TextUtils.isEmpty(roomInfo.getAreaName()) || TextUtils.isEmpty(roomInfo.getAreaTwoCode())) {
            mImageCountry.setVisibility(View.GONE);
            tvCountry.setText(getString(R.string.not_fill));
        } else {
            try {
                mImageCountry.setVisibility(View.VISIBLE);
                tvCountry.setText(roomInfo.getAreaName());
                final String code = roomInfo.getAreaTwoCode();
                // If no request manager is available, the flag view stays visible but nothing is
                // loaded into it.
                RequestManager requestManager = GlideRequestManagers.getRequestManager(this);
                if (requestManager != null && !TextUtils.isEmpty(code)) {
                    RequestManager mRequestManager = requestManager;
                    // Prefer the bundled flag image, fall back to the remote flag URL
                    Bitmap bitmap = AssetBitmapLoader.loadBitmap(mContext, "country/" + code + ".png");
                    if (bitmap != null) {
                        mRequestManager.load(bitmap).into(mImageCountry);
                    } else if (!TextUtils.isEmpty(roomInfo.getAreaFlag())) {
                        mRequestManager.load(roomInfo.getAreaFlag()).into(mImageCountry);
                    } else {
                        // With neither a bundled image nor a flag URL, only the flag is hidden;
                        // the country name set above stays.
                        mImageCountry.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // A failure while loading the flag is only printed, and the rest of the page is
                // still filled.
                e.printStackTrace();
            }
        }
        tvRoomTag.setText(roomInfo.getRoomTag());
        tvAnnouncement.setText(roomInfo.getRoomNotice());
        // Medals are drawn into badgeListView at 38 by 38 only when the list has entries;
        // otherwise the not-found text is shown instead.
        if (roomInfo.getRoomMedalVO() != null && roomInfo.getRoomMedalVO().size() > 0) {
            tvBadgeNotFound.setVisibility(View.GONE);
            BadgeImageUtil.setBadgeView3(badgeListView, roomInfo.getRoomMedalVO(), 38, 38);
        } else {
            tvBadgeNotFound.setVisibility(View.VISIBLE);
        }

        // These three calls return at once; their results come back through onGetRoomFollowList,
        // onGetCountRoomMember and onGetRoomLevelSuc, or their failure handlers.
        CoreManager.getCore(IRoomCore.class).getRoomFollowList(AvRoomDataManager.get().getCurrentRoomInfo().getUid(), 1, "");
        CoreManager.getCore(IUserCore.class).getCountRoomMember(ObjUtils.parseString(AvRoomDataManager.get().getCurrentRoomInfo().getUid()));
        CoreManager.getCore(IUserCore.class).getRoomLevelExp(roomInfo.getUid());

        // Draws the cached level right away, so the section is filled while getRoomLevelExp is
        // still pending.
        updateRoomLevel(roomInfo.getRoomLevelInfo());
        LogUtil.d("RoomDatumPage -> roomInfo:" + roomInfo);
    }

    @Override
    public void onSetListener() {
        // Copies the displayed room number as plain text; if the clipboard service is unavailable,
        // the tap does nothing.
        tvRoomId.setOnClickListener(v -> {
            Context context = v.getContext();
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return;
            }
            ClipData cd = ClipData.newPlainText("Label", tvRoomId.getText());
            cm.setPrimaryClip(cd);
            ToastUtil.showLong(context, context.getResources().getString(R.string.copy));
        });

    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomFollowList(RoomFansList list, int wareId) {
        // A null list is shown as 0 followers rather than leaving the old text.
        tvFollower.setText(ObjUtils.parseString(list == null ? 0 : list.getTotal()));
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomFollowListFail(String error, int wareId) {
        tvFollower.setText(R.string.error);
    }


    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetCountRoomMember(MemberCountBean data) {
        tvMemberNum.setText(ObjUtils.parseString(data.getRoomMemberNum()));
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetCountRoomMemberFail(String data) {
        // The failure message is shown as a toast, and the member count keeps its previous text.
        toast(data);
    }


    /**
     * Nothing is done on failure, so the level drawn from the cached RoomInfo stays on screen.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomLevelFail(String error) {
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomLevelSuc(@NonNull RoomLevel res) {
        // Compares the fetched level with the one cached on the current room. An equal level was
        // already drawn by initiate, so only a new or changed level is redrawn. If there is no
        // current room, the result is dropped.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (currentRoomInfo == null) {
            return;
        }
        RoomLevel oldRoomLevel = currentRoomInfo.getRoomLevelInfo();
        if (oldRoomLevel == null || !oldRoomLevel.equals(res)) {
            updateRoomLevel(res);
        }
    }

    /**
     * Fills the level title, the next level name and the experience bar, then animates the bar
     * from 0 up to exp/nextExp of its max. A null level leaves the whole section untouched.
     */
    private void updateRoomLevel(RoomLevel roomLevel) {
        if (roomLevel == null) {
            return;
        }
        final int exp = ObjUtils.parseInt(roomLevel.getExp());
        final int nextExp = ObjUtils.parseInt(roomLevel.getNextExp());

        tvRoomLevelTitle.setText(roomLevel.getCurrentLevelTitle());

        // Progress is scaled to a 0..1000 range
        sbRoomLevelExp.setMax(1000);
        // If the conversion throws, progress stays 0 and the bar animates to nothing.
        int progress = 0;
        try {
            double value = ObjUtils.parseDouble(exp) / ObjUtils.parseDouble(nextExp);
            // setMax was just called, so getMax returns 1000 here; with exp 250 and nextExp 1000,
            // the ratio 0.25 gives a target of 250.
            progress = ObjUtils.parseInt(value * (sbRoomLevelExp == null ? 1000 : sbRoomLevelExp.getMax()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        // Each frame derives the shown experience from the current progress. At progress 100 with
        // nextExp 1000, the label reads 100/1000, with the first part in the highlight colour.
        animator.addUpdateListener(animation -> {
            int curIndex = ObjUtils.parseInt(animation.getAnimatedValue());
            if (tvRoomLevelExp != null) {
                tvRoomLevelExp.setText(Html.fromHtml(String.format("<font color='#9B43FF'>%s</font>/%s", curIndex * nextExp / 1000, nextExp)));
            }
            if (sbRoomLevelExp != null) {
                sbRoomLevelExp.setProgress(curIndex);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The final label shows the exact exp because the per-frame value uses integer
                // division and can fall short. With nextExp 3 and progress 333, a frame shows 333
                // * 3 / 1000 = 0.
                if (tvRoomLevelExp != null) {
                    tvRoomLevelExp.setText(Html.fromHtml(String.format("<font color='#9B43FF'>%s</font>/%s", exp, nextExp)));
                }
            }
        });
        // The start is posted through the fragment's handler with a 300 delay instead of running
        // at once.
        getHandler().post(animator::start, 300);

        tvRoomLevelNextName.setText(roomLevel.getNextLevelTitle());
        // The listener is set again on each update, so it opens the room level screen for the
        // level just drawn and logs the entry with the current user's uid.
        tvRoomLevelTitle.setOnClickListener(v -> {
            RoomLevelActivity.start(v.getContext(), roomLevel.getLevel());
            AnalyticsTracker
                    .getInstance()
                    .logNameOnlyEvent("RoomLevelEntrance_RoomDataPage", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        });
        LogUtil.d("TAG", "updateRoomLevel -> " + roomLevel);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_datum_page;
    }
}
