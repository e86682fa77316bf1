/*
 * Runs the chat room screen. It binds views, reads the room id and an optional inviter id from the
 * intent, asks the presenter for room info, and then lays out the screen for the room type. User
 * actions such as sending text or quick replies, mentioning a seat holder, sharing, reporting and
 * closing are checked here and forwarded to the presenter. Presenter callbacks through IRoomView
 * open dialogs, play entrance banners and update the PK and mic views. A typed draft is kept in
 * SharedPreferences and moved into and out of the input box as it gains and loses focus.
 */
package com.pelridor.selnerex.common.room;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnerex.ui.mvp.MVPBaseActivity;
import com.selnerex.ui.widget.BaseViewStub;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.entrance.RoomEntranceView;
import com.pelridor.selnerex.common.im.sharewithfriends.ShareWithFriendActivity;
import com.pelridor.selnerex.common.im.sharewithfriends.ShareWithFriendsFragmentPresenter;
import com.pelridor.selnerex.common.pk.RoomPKView;
import com.pelridor.selnerex.common.room.avroom.adapter.RoomQuickMsgAdapter;
import com.pelridor.selnerex.common.room.avroom.fragment.InputPwdDialogFragment;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.BottomSetAudioDialog;
import com.pelridor.selnerex.common.room.bottom.RoomBottomView;
import com.pelridor.selnerex.common.room.chair.RoomChairView;
import com.pelridor.selnerex.common.room.chat.RoomPrivateChatDialog;
import com.pelridor.selnerex.common.room.function.RoomFunctionView;
import com.pelridor.selnerex.common.room.gift.IGiftModuleSvr;
import com.pelridor.selnerex.common.room.gift.IGiftModuleView;
import com.pelridor.selnerex.common.room.lover.RoomMoodView;
import com.pelridor.selnerex.common.room.user.UserInfoDialogManager;
import com.pelridor.selnerex.common.room.widget.dialog.BigListDataDialog;
import com.pelridor.selnerex.common.setting.RoomSettingActivity;
import com.pelridor.selnerex.common.top.RoomTopView;
import com.pelridor.selnerex.common.top.lover.LoverTopView;
import com.pelridor.selnerex.common.top.online.RoomOnlineUserDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.wallet.activity.MyWalletActivity;
import com.pelridor.selnerex.common.ui.widget.dialog.shareDialog.NewShareDialog;
import com.pelridor.selnerex.common.utils.SoftKeyBoardListener;
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.newim.IMChatRoomMember;
import com.pelridor.xchat_core.newim.IMPKAttachment;
import com.pelridor.xchat_core.newim.RoomMessage;
import com.pelridor.xchat_core.share.IShareCore;
import com.pelridor.xchat_core.user.VersionsCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ClickUtil;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import com.pelridor.xchat_core.share.ShareCallback;

/**
 * <p> 聊天室界面 </p>
 */
@Route(path = "/room/RoomActivity")
public class RoomActivity extends MVPBaseActivity<IRoomView, RoomPresenter> implements IRoomView,
        EasyPerm.PermissionCallbacks {
    @BindView(R2.id.tv_msg_name)
    TextView mTvMsgName;
    @BindView(R2.id.tv_msg_car)
    TextView mTvMsgCar;
    @BindView(R2.id.iv_come_level)
    ImageView mIvComeLevel;
    @BindView(R2.id.ll_come_msg)
    LinearLayout mLlComeMsg;
    @BindView(R2.id.bvs_entrance)
    BaseViewStub mEntranceView;
    @BindView(R2.id.bvs_pk)
    BaseViewStub mBvsPkView;
    /**
     * Created lazily by initPkView and placed into mBvsPkView, so it exists at most once per
     * activity.
     */
    private RoomPKView mPkView;
    @BindView(R2.id.bvs_gift)
    BaseViewStub mGiftStubView;
    @BindView(R2.id.view_not_into_chat_room_bg)
    View mNotIntoBg;
    @BindView(R2.id.room_top_view)
    RoomTopView mTopView;
    @BindView(R2.id.rfv_function)
    RoomFunctionView mRfvFunction;
    @BindView(R2.id.theme_view)
    ImageView mThemeView;
    @BindView(R2.id.cl_quick_msg_view)
    ConstraintLayout mClQuickMsgView;
    @BindView(R2.id.tv_input_text)
    EditText mEtInputEdit;
    @BindView(R2.id.room_bottom_view)
    RoomBottomView mRoomRbvBottomView;
    @BindView(R2.id.rl_input_layout)
    RelativeLayout mRlInputLayout;
    @BindView(R2.id.room_chair_view)
    RoomChairView mRoomChairView;
    @BindView(R2.id.rv_quick_recycler)
    RecyclerView mRvQuickRecycler;
    /**
     * Filled from the "roomid" extra by ARouter injection and stays 0 until that injection runs.
     */
    @Autowired(name = "roomid")
    long mRoomId;
    @BindView(R2.id.lover_top_view)
    LoverTopView mLoverView;
    @BindView(R2.id.room_mood_view)
    RoomMoodView mRmvMood;
    /**
     * Optional; when set, initView sends an invitation message to this user id through
     * sendP2pChatInviteMsg.
     */
    @Autowired(name = "inviteUid")
    String mInviteUid;
    protected static final int REQUEST_CODE_PERMISSION = 0x007B;

    /**
     * The same list instance is handed to mRoomQuickMsgAdapter, so setQuickMsgListData changes it
     * in place and only notifies the adapter.
     */
    private ArrayList<String> mQquickMsgList;
    private RoomQuickMsgAdapter mRoomQuickMsgAdapter;
    private RoomEntranceView mRoomEntranceView;
    private View mGiftView;
    /**
     * Non-null while a password dialog is open; showPwdDialog uses it to avoid stacking a second
     * dialog, and either button resets it to null.
     */
    private InputPwdDialogFragment mPwdDialogFragment;
    /**
     * The preference file and the editor both serve only to store the input draft under the key
     * INPUT_FILE, which is also the file name.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    public static final String INPUT_FILE = "input_file";
    private String TAG = RoomActivity.class.getSimpleName();
    /**
     * Set while an entrance banner is animating; showPlayerIntoView returns early while it is
     * true, so entrants are shown one at a time.
     */
    private boolean mIsShowing = false;

    @Override
    protected @NonNull
    RoomPresenter createPresenter() {
        return new RoomPresenter();
    }


    @Override
    public void findView() {
        // Views must be bound before injection and before initView reads any of them.
        ButterKnife.bind(this);
        // Fills mRoomId and mInviteUid from the launch intent.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void setView() {
    }

    @Override
    public void initView() {
        // Personal rooms hide the seats, lover rooms swap in the lover top bar and mood view, and
        // every other room gets the normal top bar with seats.
        if (mPresenter.isPersonalRoom()) {
            mRoomChairView.setVisibility(View.GONE);
            initNormalTopView();
        } else if (mPresenter.isLoverRoom()) {
            mRoomChairView.setVisibility(View.VISIBLE);
            initLoverTopView();
        } else {
            initNormalTopView();
            mRoomChairView.setVisibility(View.VISIBLE);
        }

        // The null check keeps the entrance view from being created and attached twice if initView
        // runs again.
        if (null == mRoomEntranceView) {
            mRoomEntranceView = new RoomEntranceView(this);
            mEntranceView.setStubView(mRoomEntranceView);
        }
        initGiftView();
        // initQuickView must come before setQuickMsgListData, which writes into the list that
        // initQuickView creates.
        initQuickView();
        setQuickMsgListData();
        mNotIntoBg.setVisibility(View.GONE);
        updateView();
        initPkView();
        sendP2pChatInviteMsg();

        // Only the owner is asked for the microphone up front; the result arrives in
        // onPermissionsGranted or onPermissionsDenied.
        if (mPresenter.isRoomOwner()) {
            requestAudioPermission();
        }
    }

    private void initNormalTopView() {
        mTopView.setVisibility(View.VISIBLE);
        mRfvFunction.setVisibility(View.VISIBLE);
        mLoverView.setVisibility(View.GONE);
        mRmvMood.setVisibility(View.GONE);
    }

    private void initLoverTopView() {
        mTopView.setVisibility(View.GONE);
        mRfvFunction.setVisibility(View.GONE);
        mLoverView.setVisibility(View.VISIBLE);
        mRmvMood.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_activity;
    }

    @Override
    public void setListener() {
        softKeyboardListener();
        // The preferences and editor are created here, so onInputFocusChanged and
        // onAvatarSendMsgClick depend on setListener having run first.
        sharedPreferences = getSharedPreferences(INPUT_FILE, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mEtInputEdit.setOnFocusChangeListener((view, hasFocus) -> {
            onInputFocusChanged(view, hasFocus);
        });
    }

    /**
     * Touching the dimmed input overlay clears focus, which saves the draft through
     * onInputFocusChanged, and then hides the overlay and the keyboard.
     */
    @OnTouch(R2.id.rl_input_layout)
    public boolean onInputLayoutClicked() {
        mEtInputEdit.clearFocus();
        //让软键盘消失
        mRlInputLayout.setVisibility(View.GONE);
        hideKeyBoard();
        // Returning false leaves the touch unconsumed so it can still reach other handlers.
        return false;
    }

    @Override
    public void updateView() {
        // The room-type background serves as the placeholder while the custom image loads, and as
        // the image when there is no custom background.
        int bg = mPresenter.isLoverRoom() ? R.drawable.chat_room_bg_for_cp : R.drawable.chat_room_bg_for_non_cp;
        // The emptiness check is made on getBackPic, while the image is loaded from getBackPicUrl.
        if (!TextUtils.isEmpty(mPresenter.getBaseInfo().getBackPic())) {
            Glide.with(this).load(mPresenter.getBaseInfo()
                    .getBackPicUrl())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(bg)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .into(mThemeView);
        } else {
            mThemeView.setImageDrawable(getResources().getDrawable(bg));
        }
    }

    private void initGiftView() {
        if (mGiftView == null) {
            // The gift view is created once and reused; showPlayerIntoView also calls this so the
            // entrance car animation can play.
            mGiftView = CoreManager.getCore(IGiftModuleSvr.class).CreateGiftView(this, mGiftStubView);
        }
    }

    private void initQuickView() {
        mQquickMsgList = new ArrayList<>();
        // Tapping a quick reply hides the whole quick panel and sends that text through the same
        // checks as typed text.
        mRoomQuickMsgAdapter = new RoomQuickMsgAdapter(this, mQquickMsgList, position -> {
            mClQuickMsgView.setVisibility(View.GONE);
            sendTextMsg(mQquickMsgList.get(position));
        });
        mRvQuickRecycler.setAdapter(mRoomQuickMsgAdapter);
        // Quick replies scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvQuickRecycler.setLayoutManager(linearLayoutManager);
    }

    public void setQuickMsgListData() {
        List<String> fastReply = mPresenter.getBaseInfo().getFastReply();
        LogUtil.d(TAG, "setQuickMsgListData fastReply %s, size = %d", fastReply == null ? "== null" : "!= null",
                fastReply == null ? -1 : fastReply.size());
        // A null or empty reply list hides the panel. Otherwise the old items are cleared before
        // the new ones are added, so a second call replaces the list rather than appending to it.
        if (fastReply != null && fastReply.size() > 0) {
            mClQuickMsgView.setVisibility(View.VISIBLE);
            mQquickMsgList.clear();
            mQquickMsgList.addAll(fastReply);
            mRoomQuickMsgAdapter.notifyDataSetChanged();
        } else {
            mClQuickMsgView.setVisibility(View.GONE);
        }
    }

    private void sendTextMsg(String msg) {
        // A public chat switch value of 1 blocks sending, both for typed text and for quick
        // replies.
        if (mPresenter.getBaseInfo().getPublicChatSwitch() == 1) {
            ToastUtil.showToast("房间公屏聊天已关闭");
            return;
        }
        String sensitiveWordData = CoreManager.getCore(VersionsCore.class).getSensitiveWordData();
        // The check is skipped when either the pattern or the message is empty. String.matches
        // must match the whole message, so the pattern decides whether a partial hit counts.
        if (!(TextUtils.isEmpty(sensitiveWordData) || TextUtils.isEmpty(msg))) {
            if (msg.matches(sensitiveWordData)) {
                ToastUtil.showToast(getString(R.string.sensitive_word_data));
                return;
            }
        }
        mPresenter.sendMsg(msg);
        // The input box is cleared even when the text came from a quick reply.
        mEtInputEdit.setText("");
    }

    @OnClick(R2.id.btn_send)
    public void onSendMsgClicked() {
        // checkRoomChat returns true when sending must stop, because of a repeated fast tap or
        // disabled public chat.
        if (checkRoomChat()) return;
        // Trimming means a message of only spaces counts as empty and is rejected.
        String content = mEtInputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("发送的消息不能为空");
            return;
        }
        sendTextMsg(content);
    }

    private void softKeyboardListener() {
        SoftKeyBoardListener.setListener(this, mOnSoftKeyBoardChangeListener);
    }

    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener mOnSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

        @Override
        public void keyBoardShow(int height) {
        }

        @Override
        public void keyBoardHide(int height) {
            if (mRlInputLayout != null) {
                mRlInputLayout.setVisibility(View.GONE);
            }
        }
    };

    @OnClick(R2.id.btn_close_comment)
    public void onQuickMsgClicked() {
        mClQuickMsgView.setVisibility(View.GONE);
    }

    @Override
    public void onAvatarSendMsgClick(int position) {
        // Fast repeat taps are ignored. An empty seat, with no member, does nothing.
        if (ClickUtil.isFastClick()) return;
        IMChatRoomMember member = mPresenter.findChairPosition(position).getRoomQueue().getMember();
        if (null == member) return;
        // The mention is appended to any existing text. For example, a draft "hi" and nick "Ann"
        // become "hi@Ann ".
        String content = "@" + member.getNick() + " ";
        // When the input is open, the text is taken from the box. When it is closed, it is taken
        // from the saved draft, which is written before requestFocus because the focus listener
        // reloads the box from that draft.
        if (mRlInputLayout.getVisibility() == View.VISIBLE) {
            if (mEtInputEdit.getText() != null) {
                content = mEtInputEdit.getText().toString() + content;
            }
            mEtInputEdit.setText(content);
            mEtInputEdit.setSelection(mEtInputEdit.length());
            editor.putString(INPUT_FILE, content);
            editor.apply();
        } else {
            mRlInputLayout.setVisibility(View.VISIBLE);
            content = sharedPreferences.getString(INPUT_FILE, "") + content;
            editor.putString(INPUT_FILE, content);
            editor.apply();
            mEtInputEdit.requestFocus();
            showKeyBoard();
        }
    }

    @Override
    public void showRechargeDialog() {
        DialogManager manager = new DialogManager(this);
        manager.setCanceledOnClickOutside(false);
        manager.showOkCancelDialog("余额不足，是否充值", true, new DialogManager.OkCancelDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                MyWalletActivity.start(RoomActivity.this);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must be set before injection, because injection reads getIntent;
        // otherwise the old room id and inviter would remain.
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as the room window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogUtil.d(TAG, "onCreate");
        // Uses mRoomId, which holds the intent value only if ARouter injection has already run.
        mPresenter.requestRoomInfo(mRoomId);
    }

    @Override
    public void showInputView() {
        if (ClickUtil.isFastClick()) return;
        mRlInputLayout.setVisibility(View.VISIBLE);
        // Touch focus is enabled before requestFocus so the box can take focus and show the
        // keyboard.
        mEtInputEdit.setFocusableInTouchMode(true);
        mEtInputEdit.requestFocus();
        showKeyBoard();
    }

    @Override
    public void showInviteDialog() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        DialogManager manager = new DialogManager(this);
        manager.showOkBigTips(getString(R.string.tip_tips), getString(R.string.embrace_on_mic), true, null);
    }

    @Override
    public void openSettingPage() {
        startActivity(new Intent(this, RoomSettingActivity.class));
    }

    @Override
    public void showGiftView(long uid, int giftTabType2) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // An open gift dialog found by tag blocks a second one.
        if (getSupportFragmentManager().findFragmentByTag("GiftDialogFragment") != null) {
            return;
        }
        // The dialog comes from the "/gift/GiftDialogFragment" route, with the target user id and
        // the starting tab passed as extras.
        DialogFragment fragment = (DialogFragment) ARouter.getInstance().build("/gift/GiftDialogFragment")
                .withLong("player_id", uid)
                .withInt("gift_tab", giftTabType2)
                .navigation();
        // If the instance is already added and its state is saved, it is dismissed with state loss
        // allowed rather than shown again.
        if (fragment.isAdded()) {
            if (fragment.isStateSaved()) {
                fragment.dismissAllowingStateLoss();
            }
        } else {
            fragment.show(getSupportFragmentManager(), "GiftDialogFragment");
        }
    }

    @Override
    public void showOnlineDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Reuses the dialog already in the fragment manager under this tag, and creates one only
        // when none is found.
        RoomOnlineUserDialog onlineUserDialog = (RoomOnlineUserDialog) getSupportFragmentManager()
                .findFragmentByTag("RoomOnlineUserDialog");
        if (null == onlineUserDialog) {
            onlineUserDialog = RoomOnlineUserDialog.newInstance();
        }
        if (onlineUserDialog.isAdded()) {
            if (onlineUserDialog.isStateSaved()) {
                onlineUserDialog.dismissAllowingStateLoss();
            }
        } else {
            onlineUserDialog.show(getSupportFragmentManager(), "RoomOnlineUserDialog");
        }
    }

    @Override
    public void showRankDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        final DialogManager dialogManager = new DialogManager(this);
        BigListDataDialog dialog = BigListDataDialog.newContributionListInstance(this);
        // Picking an option shows a progress dialog that is closed when the list reports data; any
        // exception from the close is ignored.
        dialog.setSelectOptionAction(new BigListDataDialog.SelectOptionAction() {
            @Override
            public void onDataResponse() {
                try {
                    dialogManager.dismissDialog();
                } catch (Exception e) {
                }
            }
            @Override
            public void optionClick() {
                dialogManager.showProgressDialog(RoomActivity.this, "请稍候");
            }

        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void showReportDialog() {
        final List<ButtonItem> buttonItems = new ArrayList<>();
        // Each report reason passes its own code, 1 to 4 in button order, to the presenter.
        ButtonItem politics = new ButtonItem("政治敏感", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                mPresenter.reportCommit(1);
            }
        });
        ButtonItem sexy = new ButtonItem("色情低俗", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                mPresenter.reportCommit(2);
            }
        });
        ButtonItem ad = new ButtonItem("广告骚扰", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                mPresenter.reportCommit(3);
            }
        });
        ButtonItem fight = new ButtonItem("人身攻击", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                mPresenter.reportCommit(4);
            }
        });
        buttonItems.add(politics);
        buttonItems.add(sexy);
        buttonItems.add(ad);
        buttonItems.add(fight);
        DialogManager manager = new DialogManager(this);
        manager.showCommonPopupDialog(buttonItems, "取消");
    }

    @Override
    public void showShareView() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        NewShareDialog shareDialog = new NewShareDialog(this, true);
        shareDialog.setHasBroadCast(true);
        shareDialog.setHasFriend(true);
        // Only the owner or an admin gets the notify-fans option in the share dialog.
        if (mPresenter.isRoomOwner() || mPresenter.isSelfAdmin()) {
            shareDialog.setHasNoticeFans(true);
        }
        shareDialog.setOnShareDialogItemClick(new NewShareDialog.OnShareDialogItemClick() {
            @Override
            public void onSendBroadcastMsg() {
                openSendBroadcastDialog();
            }

            @Override
            public void onSharePlatformClick(ShareCallback platform) {
                // Shares the room using the room owner's uid and the room title from the base
                // info.
                CoreManager.getCore(IShareCore.class).shareRoom(platform,
                        mPresenter.getBaseInfo().getUid(),
                        mPresenter.getBaseInfo().getTitle());
            }
        });
        shareDialog.show();
    }

    @Override
    public void showChatDialog(String account) {
        RoomPrivateChatDialog.newInstance(account)
                .show(getSupportFragmentManager(), "RoomPrivateChatDialog");
    }

    @Override
    public void showUserInfoDialog(long userId) {
        UserInfoDialogManager.showDialogFragment(this, userId);
    }

    @Override
    public void showButtonItem(String account, String nick) {
        // A null list from the factory means no menu is shown.
        final List<ButtonItem> buttonItems = ButtonItemFactory.createAllRoomPublicScreenButtonItems(this, account, nick);
        if (buttonItems == null) return;
        new DialogManager(RoomActivity.this).showCommonPopupDialog(buttonItems, "取消");
    }

    @Override
    public void showFinishView() {
        // Opens the finished-live screen with the host's nick, avatar, gender and room uid, and
        // then leaves the room.
        LiveFinishActivity.start(this, mPresenter.getRoomInfo().getNick(), mPresenter.getBaseInfo().getAvatar(),
                mPresenter.getRoomInfo().getGender(), mPresenter.getRoomUid());
        mPresenter.leaveRoom();
    }

    @Override
    public void closeRoomUI() {
        LogUtil.d(TAG, "closeRoomUI");
        // Only closes this screen; unlike leaveRoom, it does not tell the presenter to exit the
        // room.
        finish();
    }

    @Override
    public void showCloseDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        final List<ButtonItem> buttonItems = new ArrayList<>();
        // The minimize item only finishes the activity, while the leave item calls leaveRoom.
        ButtonItem item1 = new ButtonItem("最小化", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                closeRoomUI();
            }
        });
        ButtonItem item2 = new ButtonItem("退出房间", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                mPresenter.leaveRoom();
            }
        });

        ButtonItem item3 = new ButtonItem("房间设置", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                openSettingPage();
            }
        });

        // Owners and admins get settings and the public chat toggle first, and non-owners get a
        // report item. Minimize and leave always come last.
        if (mPresenter.isRoomOwner() || mPresenter.isSelfAdmin()) {
            buttonItems.add(item3);
            buttonItems.add(ButtonItemFactory.createPublicSwitch(mPresenter.getBaseInfo()
                    .getPublicChatSwitch()));
        }

        if (!mPresenter.isRoomOwner()) {
            buttonItems.add(ButtonItemFactory.createReportItem("举报房间"));
        }
        buttonItems.add(item1);
        buttonItems.add(item2);
        DialogManager dialogManager = new DialogManager(this);
        dialogManager.showCommonPopupDialog(buttonItems, "取消");
    }

    @Override
    public void showPlayerIntoView() {
        LogUtil.i(TAG, "showPlayerIntoView mIsShowing: %b", mIsShowing);
        // Re-entry guard: while a banner is running, callers return here, and onAnimationEnd later
        // calls again to show the next entrant.
        if (mIsShowing) {
            return;
        }
        final IMChatRoomMember enterRoomId = mPresenter.getRoomIntoPlayer();

        if (null == enterRoomId) return;

        // A car URL plays the car animation in the gift view regardless of level, even when the
        // banner is skipped below.
        if (!TextUtils.isEmpty(enterRoomId.getCar_url())) { //进场有座驾
            initGiftView();
            ((IGiftModuleView) mGiftView).showIntoRoomCar(enterRoomId.getCar_url());
        }

        // The flag is set before the level check, so the low-level branch must reset it before
        // calling again.
        mIsShowing = true;

        int level = enterRoomId.getExperLevel();
        LogUtil.i(TAG, "showPlayerIntoView level: %d, carUrl: %s", level, enterRoomId.getCar_url());
        // Entrants below level 10 get no banner. The method recurses to ask the presenter for
        // another entrant and stops once it gets null.
        if (level < 10) {
            mLlComeMsg.setVisibility(View.GONE);
            mIsShowing = false;
            showPlayerIntoView();
            return;
        }
        // The level is capped at 50 for the drawable lookup. For example, level 73 becomes 50 and
        // loads "lv50".
        if (level > 50) {
            level = 50;
        }
        // The badge is found by name, "lv" plus the level. getIdentifier returns 0 when no
        // drawable by that name exists.
        int resId = getResources().getIdentifier("lv" + level, "drawable", getPackageName());
        mIvComeLevel.setImageResource(resId);
        mIvComeLevel.setVisibility(View.VISIBLE);
        mLlComeMsg.setVisibility(View.VISIBLE);
        // Backgrounds are chosen by tier: 10 to 19, 20 to 29, 30 to 39, and 40 or more. For
        // example, level 35 falls in the third tier.
        if (level < 20) {
            mLlComeMsg.setBackgroundResource(R.drawable.room_player_into);
        } else if (level < 30) {
            mLlComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv30_39);
        } else if (level < 40) {
            mLlComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv40_49);
        } else {
            mLlComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv50_59);
        }

        mTvMsgName.setText(enterRoomId.getNick());
        String carName = enterRoomId.getCar_name();
        mTvMsgCar.setText(TextUtils.isEmpty(carName) ?
                getString(R.string.come_msg_tip_not_car) : getString(R.string.come_msg_tip_car, carName));

        // The banner slides from the right screen edge to one banner width past the left edge,
        // over 4000 ms.
        TranslateAnimation animation =
                new TranslateAnimation(ScreenUtil.getDisplayWidth(), -getResources()
                        .getDimensionPixelOffset(R.dimen.layout_come_msg_width), 0f, 0f);
        animation.setDuration(4000);
        // 自定义插值器：先快速滑入，中间缓慢移动，最后快速滑出
        animation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float p1) {
                // The curve is continuous. At p = 0.16 the first part gives 0.48, and the middle
                // gives 0.48 + 0.79 × 0.06 = 0.5274 at p = 0.95, where the steep last part starts.
                if (p1 < 0.16f) {
                    return (p1 * 3.0f);
                } else if (p1 < 0.95f) {
                    return (0.48f + (p1 - 0.16f) * 0.06f);
                } else {
                    return (0.5274f + (p1 - 0.95f) * 2.65f);
                }
            }
        });

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mLlComeMsg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the banner and clearing the flag before the next call lets the following
                // entrant start its own animation.
                mLlComeMsg.setVisibility(View.INVISIBLE);
                mIsShowing = false;
                showPlayerIntoView();
            }
        });
        mLlComeMsg.startAnimation(animation);
    }

    @Override
    public void showPwdDialog(String title) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Only one password dialog can exist at a time; the field is cleared in both button
        // handlers.
        if (null != mPwdDialogFragment) {
            return;
        }
        mPwdDialogFragment = InputPwdDialogFragment.newInstance(
                getString(R.string.input_pwd),
                getString(R.string.ok),
                getString(R.string.cancel), title);
        try {
            // If showing fails, for example after the state is saved, the activity finishes. The
            // listener below is still attached to the unshown fragment.
            mPwdDialogFragment.show(getSupportFragmentManager(), "pwdDialog");
        } catch (Exception e) {
            finish();
        }
        mPwdDialogFragment.setOnDialogBtnClickListener(new InputPwdDialogFragment.OnDialogBtnClickListener() {
            @Override
            public void onBtnCancel() {
                // Cancelling the password closes the room screen, while confirming retries entry
                // through the presenter.
                mPwdDialogFragment.dismiss();
                mPwdDialogFragment = null;
                finish();
            }

            @Override
            public void onBtnConfirm() {
                mPwdDialogFragment.dismiss();
                mPwdDialogFragment = null;
                mPresenter.enterRoom();
            }
        });

    }

    public void hideKeyBoard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // No input method service means there is nothing to hide.
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(mEtInputEdit.getWindowToken(), 0);
    }

    public void showKeyBoard() {
        //显示
        mRlInputLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(mEtInputEdit, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 80);
    }

    @Override
    public void showMusicView() {
        new BottomSetAudioDialog(this).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPerm, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPerm.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A granted microphone opens the owner's seat mic and enables the mic button.
        if (perms.contains(Manifest.permission.RECORD_AUDIO)) {
            changeBottomMicView(true);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (perms.contains(Manifest.permission.RECORD_AUDIO)) {
            // On denial, the mic is closed only if the master seat currently has speaking switched
            // on.
            if (mPresenter.mRoomSession.getMasterInfo().isSpeakOnOff()) {
                changeBottomMicView(false);
            }
        }
    }

    @Override
    public void onPermissionsAllGranted() {

    }

    private void changeBottomMicView(boolean isOpen) {
        // Updates the seat speaking state, then mirrors it on the bottom mic button together with
        // the current ban flag.
        mPresenter.mRoomBasicMgr.getChairCtrl().setChairSpeakOnOff(isOpen);
        mRoomRbvBottomView.setMicBtnOpenAndEnable(isOpen, mPresenter.mRoomSession.getMasterInfo().isBanSpeak());
    }

    @Override
    public void requestAudioPermission() {
        // Try to request the audio permission
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        // When the permission is already held, no request is made and no callback follows.
        if (EasyPerm.hasPermissions(this, perms)) {
            return;
        }
        EasyPerm.executePermissionsRequest(this, perms, REQUEST_CODE_PERMISSION);
    }

    @Override
    public void roomShareJump(int type) {
        // Type 1 opens the broadcast dialog, 2 the friend-share screen, and 3 the share sheet; any
        // other value does nothing.
        switch (type) {
            case 1:
                openSendBroadcastDialog();
                break;
            case 2:
                startActivity(new Intent(RoomActivity.this, ShareWithFriendActivity.class));
                break;
            case 3:
                showShareView();
                break;
        }
    }

    private void onInputFocusChanged(View view, boolean hasFocus) {
        if (view instanceof EditText) {
            // Gaining focus replaces the box text with the saved draft and moves the cursor to the
            // end. Losing focus saves the current text as the draft.
            if (hasFocus) {
                // The preferences are null until setListener runs, so focus changes before that
                // are ignored.
                if (sharedPreferences != null) {
                    String inputFile = sharedPreferences.getString(INPUT_FILE, "");
                    ((EditText) view).setText(inputFile);
                    ((EditText) view).setSelection(((EditText) view).length());
                }
            } else {
                if (editor != null) {
                    String content = ((EditText) view).getText().toString();
                    editor.putString(INPUT_FILE, content);
                    editor.apply();
                }
            }
        }
    }

    private void openSendBroadcastDialog() {
    }

    /**
     * Returns true when a public chat message must not be sent (fast click or public chat disabled).
     */
    private boolean checkRoomChat() {
        // A fast repeat tap blocks silently, while disabled public chat also shows a toast.
        if (ClickUtil.isFastClick()) {
            return true;
        }
        if (mPresenter.getBaseInfo().getPublicChatSwitch() == 1) {
            ToastUtil.showToast("公屏消息已经被管理员禁止，请稍后再试");
            return true;
        }
        return false;
    }

    private void initPkView() {
        if (mPkView == null) {
            mPkView = new RoomPKView(this);
            mBvsPkView.setStubView(mPkView);
        }
    }

    @Override
    public void showPkView(RoomMessage roomMessage) {
        // Ensures the PK view exists before dispatching, because PK messages can arrive before or
        // without initView.
        initPkView();
        // The cast assumes the message carries an IMPKAttachment and throws ClassCastException
        // otherwise.
        IMPKAttachment attachment = (IMPKAttachment) roomMessage.getAttachment();
        mPkView.dealWithMsg(attachment);
    }

    /**
     * 房间界面接收邀请
     */
    private void sendP2pChatInviteMsg() {
        // Without an inviter id nothing is sent; a non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        if (TextUtils.isEmpty(mInviteUid)) {
            return;
        }
        new ShareWithFriendsFragmentPresenter().sendInvitationMsg(Long.parseLong(mInviteUid), true);
    }
}
