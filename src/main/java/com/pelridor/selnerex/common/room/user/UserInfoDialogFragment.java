/*
 * Shows a small profile dialog for the user whose id arrives as the "user_id" route argument, and
 * offers actions on that user from inside a room. findView binds the views and injects mUserId.
 * setView sets which buttons show and asks the presenter for follow, room and blacklist state. The
 * presenter answers through the IUserInfoDialogView callbacks, which refresh the shared fields
 * mIsAttention, mIsBlack, mRoomId and mCpState. The click handlers read those fields to choose an
 * action, and most of them then dismiss the dialog.
 */
package com.pelridor.selnerex.common.room.user;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.event.helper.EventHelper;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.selnerex.ui.mvp.BaseMvpFragment2;
import com.opensource.svgaplayer.SVGAImageView;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.selnerex.api.room.IRoomService;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.CommonConstant;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.room.api.IRoomAction;
import com.pelridor.selnerex.common.room.api.IRoomModulesSvr;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.cpexclusive.CpExclusivePageActivity;
import com.pelridor.selnerex.common.ui.me.user.activity.NewUserInfoActivity;
import com.pelridor.selnerex.common.ui.message.activity.AttentionListActivity;
import com.pelridor.selnerex.common.utils.HttpUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.SvgaUtils;
import com.pelridor.selnerex.common.view.LevelView;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.cp.IRoomCpCoreClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.IUserDbCore;
import com.pelridor.xchat_core.user.IUserInfoDialogCoreClient;
import com.pelridor.xchat_core.user.UserEvent;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.config.room.RoomModuleConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Locale;

@Route(path = "/common/UserInfoDialogFragment")
public class UserInfoDialogFragment extends BaseMvpFragment2<IUserInfoDialogView, UserInfoPresenter> implements IUserInfoDialogView {

    @BindView(R2.id.iv_into_room)
    ImageView mIvIntoRoom;
    @BindView(R2.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R2.id.iv_decorate)
    ImageView mIvDecorate;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_gender)
    ImageView mTvGender;
    @BindView(R2.id.tv_id)
    TextView mTvId;
    @BindView(R2.id.tv_fans)
    TextView mTvFans;
    @BindView(R2.id.tv_attention)
    TextView mTvAttention;
    @BindView(R2.id.tv_chat)
    TextView mTvChat;
    @BindView(R2.id.tv_send_gift)
    TextView mTvSendGift;
    @BindView(R2.id.tv_admin)
    TextView mTvAdmin;
    @BindView(R2.id.tv_black)
    TextView mTvBlack;
    @BindView(R2.id.tv_report)
    TextView mTvReport;
    /**
     * 关注数量
     */
    @BindView(R2.id.tv_attention_count)
    TextView mTvAttentionCount;
    @BindView(R2.id.iv_level_view)
    LevelView mIvLevelView;
    @BindView(R2.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;

    @BindView(R2.id.iv_cp)
    ImageView mIvCp;

    @BindView(R2.id.fl_no_cp)
    FrameLayout mFlNoCp;

    @BindView(R2.id.rcv_cp_user_icon_1)
    CircleImageView mRivCpUserIcon1;

    @BindView(R2.id.rcv_cp_user_icon_2)
    CircleImageView mRivCpUserIcon2;

    @BindView(R2.id.fl_have_cp)
    FrameLayout mFlHaveCp;
    @BindView(R2.id.iv_cp_gift)
    SVGAImageView mIvCpGift;

    /**
     * Filled by the generated ARouter injector from the arguments. It reads 0 until injection
     * runs, and the click handlers treat a value of 0 or less as "no user".
     */
    @Autowired(name = "user_id")
    long mUserId;


    /**
     * 0 未结为CP
     * 1 已结为CP
     */
    private int mCpState = 0;
    /**
     * Set only by showIntoRoomImage. While it stays 0, onIntoRoomClicked does nothing.
     */
    private long mRoomId;
    /**
     * Latest follow state reported through attentionSuccess. It is handed back to the presenter
     * when the follow button is pressed.
     */
    private boolean mIsAttention;
    /**
     * Latest blacklist state from updateBlackView. It decides whether the blacklist button adds or
     * removes the user, and whether following is blocked.
     */
    private boolean mIsBlack = false;

    private void toast(String tip) {
        ToastUtil.show(tip);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, mContentView);
        // Injection happens here, so mUserId is only valid once findView has run. Anything that
        // reads the id must come after this.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void setView() {
        // Tag type 4 shows the gift button only when the viewer is not the room owner and the
        // target is the room owner. Every other tag type shows it. Note that updateView later sets
        // this visibility again when it receives matching user info.
        if (mPresenter.getTagType() == 4) {
            if (!mPresenter.isRoomOwner() && mPresenter.isRoomOwner(mUserId)) {
                mTvSendGift.setVisibility(View.VISIBLE);
            } else {
                mTvSendGift.setVisibility(View.GONE);
            }
        } else {
            mTvSendGift.setVisibility(View.VISIBLE);
        }
        // The admin button starts hidden. updateView turns it on through setAdminView when the
        // viewer's role allows it.
        mTvAdmin.setVisibility(View.GONE);
        // 判断是否是当前登录用户
        if (mPresenter.isSelf(mUserId)) {
            // Nobody can follow, chat with, report or blacklist themselves, so those controls are
            // removed. INVISIBLE keeps the report and blacklist buttons' space in the layout.
            mLlBottomLayout.setVisibility(View.GONE);
            mTvReport.setVisibility(View.INVISIBLE);
            mTvBlack.setVisibility(View.INVISIBLE);
        } else {
            // These three requests are asynchronous. Their answers come back through
            // attentionSuccess, showIntoRoomImage and updateBlackView.
            mPresenter.checkAttention(mUserId);
            //检查当前用户是否在房间
            mPresenter.checkRoomStatus(mUserId);
            mLlBottomLayout.setVisibility(View.VISIBLE);
            mTvReport.setVisibility(View.VISIBLE);
            mPresenter.checkBlack(mUserId);
        }
        // Draws whatever user info the presenter already holds. If that is null, only the
        // role-based button setup at the end of updateView runs.
        updateView(mPresenter.getUserInfo(mUserId));
    }

    @Override
    public void updateBlackView(String event, boolean isBlack) {
        // The event carries a user id as text, for example "1024". It only applies when it equals
        // String.valueOf(mUserId). The label changes only when isBlack is true; otherwise just
        // mIsBlack is stored.
        if (!TextUtils.isEmpty(event)) {
            if (event.equals(String.valueOf(mUserId))) {
                this.mIsBlack = isBlack;
                if (isBlack) {
                    mTvBlack.setText("取消拉黑");
                }
            }
        }
    }

    @Override
    public void setListener() {

    }


    @Override
    public void initBefore() {

    }

    @Override
    public void attentionSuccess(long userId, boolean isAttention) {
        // Ignores results for other users, because the presenter may report on more than one id.
        if (userId == this.mUserId) {
            this.mIsAttention = isAttention;
            if (isAttention) {
                mTvAttention.setText(getString(R.string.user_info_is_attention));
            } else {
                mTvAttention.setText(getString(R.string.user_info_attention));
            }
        }
    }

    @Override
    public void updateView(UserInfo user) {
        // Info for any other uid is dropped. Even then, the role-based button setup below still
        // runs.
        if (user != null && user.getUid() == mUserId) {
            final Context context = getContext();
            LogUtil.d("UserInfoDialogFragment", "updateView");
            // Without a context, images and texts cannot be loaded or formatted. The gift button
            // and CP section are still updated.
            if (context != null) {
                String avatar = user.getAvatar();
                if (TextUtils.isEmpty(avatar)) {
                    ImageLoadUtils.loadImage(context, R.drawable.ic_no_avatar, mIvPhoto);
                } else {
                    ImageLoadUtils.loadAvatar(context, avatar, mIvPhoto, true);
                }

                mTvName.setText(user.getNick());
                mTvId.setText(String.format(Locale.getDefault(), context.getString(R.string.me_user_id), user.getSelnerexNo()));

                Drawable genderDrawable = null;
                // Gender 1 uses the male icon and 2 the female icon. Any other value hides the
                // icon.
                if (user.getGender() == 1) {
                    genderDrawable = context.getResources().getDrawable(R.drawable.room_user_man);
                } else if (user.getGender() == 2) {
                    genderDrawable = context.getResources().getDrawable(R.drawable.room_user_girl);
                }
                if (genderDrawable == null) {
                    mTvGender.setVisibility(View.GONE);
                } else {
                    mTvGender.setVisibility(View.VISIBLE);
                    mTvGender.setImageDrawable(genderDrawable);
                }

                String headwearUrl = user.getHeadwearUrl();
                if (!TextUtils.isEmpty(headwearUrl)) {
                    mIvDecorate.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(context, headwearUrl, mIvDecorate);
                } else {
                    mIvDecorate.setVisibility(View.GONE);
                }

                mTvFans.setText(String.format(Locale.getDefault(), context.getString(R.string.dialog_user_info_fans_number_text), user.getFansNum()));
                mTvAttentionCount.setText(String.format(Locale.getDefault(), context.getString(R.string.dialog_user_info_attention_btn_text), user.getFollowNum()));

                mIvLevelView.setExperLevel(user.getExperLevel());
                mIvLevelView.setCharmLevel(user.getCharmLevel());

            }
            // With tag type 4 the gift button is always hidden here, whatever setView chose.
            if (mPresenter.getTagType() == 4) {
                mTvSendGift.setVisibility(View.GONE);
            } else {
                mTvSendGift.setVisibility(View.VISIBLE);
            }
            setCpContent(user);
        }


        //对方信息
        if (!mPresenter.isSelf(mUserId)) {
            // When the viewer owns the room, both branches give the admin controls. When the
            // viewer is an admin, they get the controls only for targets that are neither admins
            // nor the owner. Other viewers get the plain view.
            if (mPresenter.isRoomOwner()) {
                if (mPresenter.isRoomAdmin(String.valueOf(mUserId))) {
                    setAdminView();
                } else {
                    setAdminView();
                }
            } else {
                if (mPresenter.isRoomAdmin()) {
                    //如果自己是管理员, 对方是管理员或房主不显示
                    if (mPresenter.isRoomAdmin(String.valueOf(mUserId)) || mPresenter.isRoomOwner(mUserId)) {
                        setNormalView();
                    } else {
                        setAdminView();
                    }
                } else {
                    setNormalView();
                }
            }
        }

    }


    /**
     * setCpContent works out mCpState again from the user's cpUser. The 1 set here stands only
     * when the presenter has no user info.
     */
    @Override
    public void onP2PCpInviteAgree() {
        mCpState = 1;
        setCpContent(mPresenter.getUserInfo(mUserId));
    }

    @Override
    public void onP2PCpRemove() {
        // The cached user's cpUser is cleared before redrawing. That makes setCpContent switch to
        // the "no CP" layout.
        mCpState = 0;
        UserInfo userInfo = mPresenter.getUserInfo(mUserId);
        if (userInfo != null) {
            userInfo.setCpUser(null);
        }
        setCpContent(userInfo);
    }

    // 设置如果有CP显示
    private void setCpContent(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // The CP state comes only from whether a cpUser exists, not from the value already in
        // mCpState.
        mCpState = userInfo.getCpUser() == null ? 0 : 1;
        if (mCpState == 1) {
            mFlHaveCp.setVisibility(View.VISIBLE);
            mFlNoCp.setVisibility(View.GONE);
            Context context = getContext();
            if (context != null) {
                // Left icon is this user and right icon is the partner. Both go through
                // UriProvider.replaceHostUrl and fall back to default_cover.
                Glide.with(context).load(UriProvider.replaceHostUrl(userInfo.getAvatar())).placeholder(R.drawable.default_cover).error(R.drawable.default_cover).into(mRivCpUserIcon1);
                Glide.with(context).load(UriProvider.replaceHostUrl(userInfo.getCpUser().getAvatar())).placeholder(R.drawable.default_cover).error(R.drawable.default_cover).into(mRivCpUserIcon2);
            }

            // A stored gift level of 0 is written to the database as 1. The cpUser object in
            // memory still holds 0, so the animation check below is skipped on this pass.
            if(userInfo.getCpUser() != null && userInfo.getCpUser().getCpGiftLevel() == 0){
                CoreManager.getCore(IUserDbCore.class).updateCpGiftLevel(userInfo.getUid(), 1);
            }

            // Only gift levels 1 to 3 show the SVGA animation instead of the static CP icon. Other
            // levels leave both views as they were.
            if(userInfo.getCpUser() != null && userInfo.getCpUser().getCpGiftLevel() >= 1 && userInfo.getCpUser().getCpGiftLevel() <= 3){
                mIvCpGift.setVisibility(View.VISIBLE);
                mIvCp.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(userInfo.getCpUser().getVggUrl())){
                    SvgaUtils.cyclePlayWebAnim(getContext(), mIvCpGift, userInfo.getCpUser().getVggUrl());
                }
            }
        } else {
            mFlHaveCp.setVisibility(View.GONE);
            mFlNoCp.setVisibility(View.VISIBLE);
            mIvCpGift.setVisibility(View.GONE);
            mIvCp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showIntoRoomImage(long roomId) {
        mRoomId = roomId;
        LogUtil.d("UserInfoDialogFragment", "showIntoRoomImage");
        mIvIntoRoom.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the admin, blacklist and report buttons.
     */
    private void setAdminView() {
        mTvAdmin.setVisibility(View.VISIBLE);
        mTvBlack.setVisibility(View.VISIBLE);
        mTvReport.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the admin view but without the admin button.
     */
    private void setNormalView() {
        mTvAdmin.setVisibility(View.GONE);
        mTvBlack.setVisibility(View.VISIBLE);
        mTvReport.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClicked() {
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.iv_photo)
    public void onPhotoClicked() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        NewUserInfoActivity.start(context, mUserId);
    }

    @OnClick(R2.id.tv_attention)
    public void onAttentionClicked() {
        // An id of 0 or less means no target was injected, so the dialog just closes.
        if (mUserId > 0) {
            // A blacklisted user cannot be followed. The dialog offers to open the blacklist
            // screen, and the profile dialog stays open.
            if (mIsBlack) {
                DialogManager dialogManager = new DialogManager(getContext());
                dialogManager.showOkCancelDialog(
                        "你已拉黑对方若要关注请在“设置-黑名单”中解除\n立即前往？",
                        true, new DialogManager.OkCancelDialogListener() {
                            @Override
                            public void onCancel() {
                                dialogManager.dismissDialog();
                            }

                            @Override
                            public void onOk() {
                                ARouter.getInstance().build("/common/BlackListActivity").navigation();
                            }
                        });

            } else {
                // The current follow state goes along with the id, and the dialog closes without
                // waiting for the result.
                mPresenter.attention(mUserId, mIsAttention);
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @OnClick(R2.id.tv_chat)
    public void onChatClicked() {
        // Compares against the cached login user. getCacheLoginUserInfo must not return null here.
        if (CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid() == mUserId) {
            ToastUtil.show("不允许跟自己私聊！");
            return;
        }
        //点击私聊
        HttpUtil.checkUserIsDisturbInRoom(getContext(), String.valueOf(mUserId));
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.tv_black)
    public void onBlackClicked() {
        // Switches the blacklist state using the last reported mIsBlack. If no report has arrived,
        // that defaults to adding the user.
        if (mIsBlack) {
            mPresenter.removeFromBlackList(String.valueOf(mUserId));
        } else {
            mPresenter.addToBlackList(String.valueOf(mUserId));
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.tv_report)
    public void onReportClicked() {
        EventHelper.post(new UserEvent.OnShowReportView());
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.tv_send_gift)
    public void onSendGiftClicked() {
        // The new room module opens the gift panel through an event bus post with false. The old
        // one calls a client method named by a string, so renaming "showGiftDialogFromUserInfo"
        // requires changing this literal too.
        if (RoomModuleConfig.isNewRoom()) {
            EventHelper.post(new CommonConstant.OnShowGiftView(mUserId, false));
        } else {
            CoreManager.callMethod(IUserInfoDialogCoreClient.class, "showGiftDialogFromUserInfo", String.valueOf(mUserId));
        }

        // Posted in both room modes, after the gift panel request.
        EventHelper.post(new com.netease.nim.uikit.custom.UserEvent(mUserId));
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.iv_into_room)
    public void onIntoRoomClicked() {
        // Does nothing until showIntoRoomImage has given a room id.
        if (mRoomId > 0)
            CoreManager.getCore(IRoomService.class).getRoomBasicMgr().checkRoomStatus(mRoomId);
    }

    @OnClick(R2.id.tv_admin)
    public void onAdminClicked() {
        if (RoomModuleConfig.isNewRoom()) {
            // A chair id of 0 or more means the user is seated, so the admin menu for that chair
            // opens. Otherwise the module's button menu opens, using the nickname shown in
            // mTvName.
            int chairId = CoreManager.getCore(IRoomService.class).getRoomSession().getChairsInfo().findChairIdByPlayerId(mUserId);
            if (chairId >= 0) {
                EventHelper.post(new IRoomAction.OnShowAdminView(chairId));
            } else {
                CoreManager.getCore(IRoomModulesSvr.class).showButtonItem(String.valueOf(mUserId), mTvName.getText().toString());
            }
        } else {
            EventHelper.post(new UserEvent.OnAdminUserShow(mUserId));
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.tv_cp)
    public void onCpClicked() {
        // Without cached user info, no page opens and the dialog just closes.
        UserInfo userInfo = mPresenter.getUserInfo(mUserId);
        if (userInfo != null) {
            // Viewing yourself opens your CP page if you have a partner, or otherwise the follow
            // list to choose one.
            if (mPresenter.isSelf(mUserId)) {
                if (userInfo.getCpUser() != null) {
                    CpExclusivePageActivity.start(getContext(), mUserId, true);
                } else {
                    AttentionListActivity.start(getContext(), true);
                }
            } else {
                if (userInfo.getCpUser() != null) {
                    // When the viewer is this user's CP partner, the page opens with the extra
                    // true flag. Any other viewer gets the plain page.
                    if (CoreManager.getCore(IAuthCore.class).getCurrentUid() == userInfo.getCpUser().getUid()) {
                        CpExclusivePageActivity.start(getContext(), mUserId, true);
                    } else {
                        CpExclusivePageActivity.start(getContext(), mUserId);
                    }
                } else {
                    // The target has no CP, so the gift panel opens in CP mode: true in the new
                    // room, or the CP gift list plus a CP-flagged UserEvent in the old room.
                    if (RoomModuleConfig.isNewRoom()) {
                        EventHelper.post(
                                new CommonConstant.OnShowGiftView(
                                        mUserId
                                        , true
                                )
                        );
                    } else {
                        CoreManager.callMethod(IRoomCpCoreClient.class, "onOpenCpGiftList", mUserId);
                        EventHelper.post(new com.netease.nim.uikit.custom.UserEvent(mUserId, true));
                    }
                }
            }
        }
        dismissAllowingStateLoss();
    }


    @Override
    public int getContentViewId() {
        return R.layout.user_info_dialog_fragment;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() must not be null here, so this fragment has to be shown as a dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            // The window gets a fixed 293 by 270 dp size with a transparent background. Only the
            // layout's own drawing shows.
            attr.width = DensityUtil.dp2px(BaseApp.gContext, 293);
            attr.height = DensityUtil.dp2px(BaseApp.gContext, 270);
            window.setAttributes(attr);
            int transparent = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(transparent));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the looping CP gift animation when the view is torn down.
        SvgaUtils.closeSvga(mIvCpGift);
    }
}
