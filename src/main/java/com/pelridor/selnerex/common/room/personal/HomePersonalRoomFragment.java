/*
 * Drives the in-room screen of a personal voice chat room. It binds the views, reacts to room,
 * mic-queue and message events, and turns user taps into presenter calls for mic seats, gifts,
 * chat and moderation. Events arrive through the chat-room observable subscribed in initiate,
 * through @CoreEvent client callbacks, and through @Subscribe methods registered with EventHelper
 * for the whole fragment life. Many handlers end in updateView, updateMicBtn or updateChairView;
 * updateChairView only posts an event that the seat views handle. Room and engine state lives in
 * the AvRoomDataManager and RtcEngineManager singletons. The fragment itself keeps a newest-first
 * gift history, a saved chat draft, a queued arrival banner and a draggable countdown widget;
 * onSetListener must run before any draft path.
 */
package com.pelridor.selnerex.common.room.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.im.actions.ChargeDialogFragment;
import com.pelridor.selnerex.common.model.ReportModel;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.avroom.activity.RoomInviteActivity;
import com.pelridor.selnerex.common.room.avroom.activity.RoomTopicActivity;
import com.pelridor.selnerex.common.room.avroom.adapter.MicroViewAdapter;
import com.pelridor.selnerex.common.room.avroom.other.BottomViewListenerWrapper;
import com.pelridor.selnerex.common.room.avroom.other.ButtonItemFactory;
import com.pelridor.selnerex.common.room.avroom.widget.BottomView;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.RoomTopicDIalog;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.SetAudioPlayerEvent;
import com.pelridor.selnerex.common.room.bottom.operation.RoomBottomMoreDialog;
import com.pelridor.selnerex.common.room.chat.RoomPrivateMsgDialog;
import com.pelridor.selnerex.common.room.face.DynamicFaceDialog;
import com.pelridor.selnerex.common.room.function.RoomFunctionView;
import com.pelridor.selnerex.common.room.gift.GiftDialog;
import com.pelridor.selnerex.common.room.profile.RoomProfileView;
import com.pelridor.selnerex.common.room.roomlike.OnRoomLikeBtnClickListener;
import com.pelridor.selnerex.common.room.talk.RoomTalkView;
import com.pelridor.selnerex.common.room.user.UserInfoDialogManager;
import com.pelridor.selnerex.common.room.widget.dialog.BigListDataDialog;
import com.pelridor.selnerex.common.room.widget.dialog.GiftRecordDialog;
import com.pelridor.selnerex.common.room.widget.dialog.MicInListDialog;
import com.pelridor.selnerex.common.room.widget.dialog.RewardGiftDialog;
import com.pelridor.selnerex.common.room.widget.dialog.RoomCpInviteDialog;
import com.pelridor.selnerex.common.room.widget.dialog.SimpleTextDialog;
import com.pelridor.selnerex.common.ui.me.wallet.activity.MyWalletActivity;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.dialog.OneAudioDialog;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.SoftKeyBoardListener;
import com.pelridor.selnerex.common.utils.SvgaUtils;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.banner.BannerClickModel;
import com.pelridor.xchat_core.banner.BannerInfo;
import com.pelridor.xchat_core.bean.BlessingBeastInfo;
import com.pelridor.xchat_core.bean.RoomMemberComeInfo;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.cp.IRoomCpCoreClient;
import com.pelridor.xchat_core.find.SquareClient;
import com.pelridor.xchat_core.gift.ChargeListener;
import com.pelridor.xchat_core.gift.CpGiftReceiveInfo;
import com.netease.nim.uikit.bean.GiftInfo;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.IGiftCoreClient;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_core.im.avroom.IAVRoomCoreClient;
import com.pelridor.xchat_core.im.custom.bean.BlessingBeastAttachment;
import com.pelridor.xchat_core.im.custom.bean.BurstGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.MultiGiftAttachment;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.RoomBottomMarkManager;
import com.pelridor.xchat_core.manager.RoomEvent;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.RoomAction;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomStatus;
import com.pelridor.xchat_core.room.charm.ICharmClient;
import com.pelridor.xchat_core.room.charm.ICharmCore;
import com.pelridor.xchat_core.room.event.SendQuickMsgEvent;
import com.pelridor.xchat_core.room.face.FaceInfo;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.room.presenter.HomePersonalPresenter;
import com.pelridor.xchat_core.room.bean.MicMemberInfo;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_core.room.view.IHomePartyView;
import com.pelridor.selnerex.api.room.weekcp.week.WeekCpEvent;
import com.pelridor.xchat_core.share.IShareCoreClient;
import com.pelridor.xchat_core.user.ICongratulationDialogCoreClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.IUserInfoDialogCoreClient;
import com.pelridor.xchat_core.user.UserEvent;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ClickUtil;
import com.selnerex.base_core.util.LongParseUtil;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.pelridor.xchat_framework.util.util.TimeUtils;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.youth.banner.listener.OnBannerListener;

import app.event.helper.EventHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomePersonalPresenter.class)
public class HomePersonalRoomFragment extends BaseMvpFragment<IHomePartyView, HomePersonalPresenter>
        implements View.OnClickListener, OnBannerListener, GiftDialog.OnGiftDialogBtnClickListener,
        OnRoomLikeBtnClickListener, IHomePartyView, MicroViewAdapter.OnMicroItemClickListener, View.OnTouchListener,
        ChargeListener {
    /**
     * Used both as the SharedPreferences file name and as the key of the saved chat draft inside
     * that file. The draft therefore lives under input_file/input_file and is shared by
     * onInputEditFocusChange and onAvatarSendMsgClick.
     */
    public static final String INPUT_FILE = "input_file";
    /**
     * Serves as the fragment tag of the first-charge dialog and as the prefix of the per-user
     * preference name and key that hold its last show time. For example, uid 42 gives
     * "one_audio42" for both.
     */
    private final String ONE_AUDIO = "one_audio";
    private String TAG = "HomePartyRoomFragmentClass";
    @BindView(R2.id.iv_gift)
    ImageView ivGift;
    @BindView(R2.id.tv_gift_number)
    TextView tvGiftNumber;
    @BindView(R2.id.tv_nick)
    TextView tvNick;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_nick_target)
    TextView tvNickTarget;
    @BindView(R2.id.layout_come_msg)
    LinearLayout layoutComeMsg;
    @BindView(R2.id.tv_msg_name)
    TextView tvMsgName;
    @BindView(R2.id.tv_msg_car)
    TextView tvMsgCar;
    @BindView(R2.id.room_iv_come_level)
    ImageView roomIvComeLevel;
    @BindView(R2.id.room_talk_view)
    RoomTalkView roomTalkView;
    @BindView(R2.id.micro_view)
    RoomProfileView microView;
    @BindView(R2.id.bottom_view)
    BottomView bottomView;
    @BindView(R2.id.rl_msg_layout)
    RelativeLayout rlMsgLayout;
    @BindView(R2.id.room_function_view)
    RoomFunctionView roomFunctionView;
    @BindView(R2.id.vs_music_player)
    ViewStub vsMusicPlayer;
    @BindView(R2.id.input_layout)
    RelativeLayout inputLayout;
    @BindView(R2.id.input_edit)
    EditText inputEdit;
    @BindView(R2.id.input_send)
    ImageView inputSend;
    @BindView(R2.id.msg_container)
    LinearLayout msgContainer;
    @BindView(R2.id.bu_mic_in_list_count)
    Button buMicInListCount;
    @BindView(R2.id.svga_blessing_beast)
    SVGAImageView svgaBlessingBeast;

    @BindView(R2.id.rl_blessing_beast)
    RelativeLayout rlBlessingBeast;

    @BindView(R2.id.tv_blessing_star_count_down)
    TextView tvBlessingStarCountDown;

    @BindView(R2.id.rl_home_party_room_fragment)
    RelativeLayout rlHomePartyRoomFragment;

    /**
     * Mirrors the server config value micInListOption, which is true only when that value equals
     * 1. While it is false, the mic-queue dialog never opens and the queue count button stays
     * hidden. It starts true until initiate reads the config.
     */
    private boolean micInListOption = true;
    /**
     * Bottom bar listener created in onSetListener. onSendMsgClick reuses it and does nothing
     * while it is still null.
     */
    private GameRoomBottomViewWrapper wrapper;
    private SharedPreferences sharedPreferences;
    private OneAudioDialog oneAudioDialog;
    /**
     * Gift history shown by the record dialog, newest first. It is seeded from the room core's
     * stored gift messages in onFindViews and prepended to in onRoomMsgCome. releaseView sets it
     * to null, and it is recreated on the next gift message.
     */
    private List<ChatRoomMessage> giftMsgList;
    private RoomCpInviteDialog roomCpInviteDialog;
    /**
     * Carousel banners from the last successful loadRoomBannerData. OnBannerClick indexes into it
     * by click position, and onPaySuccess trims it.
     */
    private List<BannerInfo> actionDialogInfoList;
    private CustomAttachment giftAttachment;
    private String mMsgTag = "RoomPrivateMsgDialog";
    /**
     * Set on each countdown tick and cleared on finish. While it is true, updateRoomBlessingBeast
     * drops new attachments.
     */
    private boolean isPlayingBlessingBeast = false;
    private boolean hasChange = false;
    private RoomPrivateMsgDialog mMsgDialog;
    private BannerClickModel mBannerClickModel;
    /**
     * Ten-second timer created by startCountDown; when it finishes it shows the first-charge
     * dialog.
     */
    private CountDownTimer countDownTimer;
    private GiftDialog giftDialog = null;

    @Override
    public void OnBannerClick(Object data, int position) {
        if (actionDialogInfoList == null) {
            return;
        }
        BannerInfo bannerInfo = actionDialogInfoList.get(position);
        if (bannerInfo != null) {
            if (mBannerClickModel == null) {
                mBannerClickModel = new BannerClickModel();
            }
            mBannerClickModel.bannerStat(bannerInfo.getBannerId(), "room_activity");
            if (bannerInfo.getSkipType() == 4) {    //首充红包弹窗
                // A new first-charge dialog is created only when no earlier instance is currently
                // showing, so repeated clicks do not stack copies. Without a fragment manager,
                // nothing opens.
                if (oneAudioDialog == null || oneAudioDialog.getDialog() == null || !oneAudioDialog.getDialog().isShowing()) {
                    if (getFragmentManager() != null) {
                        oneAudioDialog = new OneAudioDialog();
                        oneAudioDialog.show(getFragmentManager(), "");
                    }
                }
            } else {
                // Every other banner type opens its skip URI in the web view activity. Banners
                // with an empty URI are ignored after the click has already been reported.
                if (TextUtils.isEmpty(bannerInfo.getSkipUri())) {
                    return;
                }
                CommonWebViewActivity.start(getContext(), bannerInfo.getSkipUri());
            }
        }
    }

    @Override
    public void onFindViews() {
        // ButterKnife binds first, and several fields are then looked up again with findViewById.
        // mVsMusicPlayer and mSvgaWeekCpMerry are resolved only here, not through annotations.
        ButterKnife.bind(this, mView);
        rlHomePartyRoomFragment = mView.findViewById(R.id.rl_home_party_room_fragment);
        svgaBlessingBeast = mView.findViewById(R.id.svga_blessing_beast);
        rlBlessingBeast = mView.findViewById(R.id.rl_blessing_beast);
        tvBlessingStarCountDown = mView.findViewById(R.id.tv_blessing_star_count_down);
        mVsMusicPlayer = mView.findViewById(R.id.vs_music_player);
        mSvgaWeekCpMerry = mView.findViewById(R.id.room_lover_week_cp_merry);
        buMicInListCount = mView.findViewById(R.id.bu_mic_in_list_count);
        // The queue count button goes through showMicInListDialog, which checks the activity state
        // and micInListOption again.
        buMicInListCount.setOnClickListener(v -> onMicInListCountClick(v));
        // The history goes into a fresh ArrayList, so later prepends and the null reset in
        // releaseView leave the room core's own list untouched.
        giftMsgList = new ArrayList<>();
        List<ChatRoomMessage> hisGiftMessage = CoreManager.getCore(IRoomCore.class).getTalkCtrl().getHisGiftMessage();
        giftMsgList.addAll(hisGiftMessage);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_av_room_personal;
    }

    @Override
    public void notifyRefresh() {
        // The seat redraw is posted at once. The owner seat check runs 500 ms later on the root
        // layout's message queue and reads the queue state as it stands at that moment.
        rlHomePartyRoomFragment.postDelayed(() -> {
            checkOwnerMicState();
        }, 500);
        updateChairView();
    }

    private void setMsgHeaderGift(GiftAttachment giftAttachment) {
        // Fills the header of the gift banner for a gift to one target. Nothing changes when the
        // receive info is missing or the gift id is not in the local gift cache.
        GiftReceiveInfo giftRecieveInfo = giftAttachment.getGiftRecieveInfo();
        if (giftRecieveInfo == null) {
            return;
        }
        //这个id是giftId 不是 goodsId
        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftRecieveInfo.getGiftId());
        if (giftInfo != null) {
            String nick = giftRecieveInfo.getNick();
            String tanegetNick = giftRecieveInfo.getTargetNick();
            // Nicknames longer than six characters are cut to six plus "...". For example,
            // "Moonlight77" (11 characters) becomes "Moonli...". The target nick gets the same
            // treatment below.
            if (!TextUtils.isEmpty(nick) && nick.length() > 6) {
                nick = nick.substring(0, 6) + "...";
            }
            if (!TextUtils.isEmpty(tanegetNick) && tanegetNick.length() > 6) {
                tanegetNick = tanegetNick.substring(0, 6) + "...";
            }
            tvNick.setText(nick);
            tvContent.setText("赠送给");
            tvNickTarget.setVisibility(View.VISIBLE);
            tvNickTarget.setText(tanegetNick);
            ImageLoadUtils.loadImage(getContext(), giftInfo.getGiftUrl(), ivGift);
            tvGiftNumber.setText("X" + giftRecieveInfo.getGiftNum());
        }
    }

    private void setMsgMultiGift(MultiGiftAttachment multiGiftAttachment) {
        // Variant for a multi-target gift. Only the sender nick is shown, truncated the same way
        // as in setMsgHeaderGift, and the target nick view is hidden.
        MultiGiftReceiveInfo multiGiftRecieveInfo = multiGiftAttachment.getMultiGiftRecieveInfo();
        if (multiGiftRecieveInfo == null) {
            return;
        }
        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(multiGiftRecieveInfo.getGiftId());
        if (giftInfo != null) {
            String nick = multiGiftRecieveInfo.getNick();
            if (!TextUtils.isEmpty(nick) && nick.length() > 6) {
                nick = nick.substring(0, 6) + "...";
            }
            tvNick.setText(nick);
            tvContent.setText("全麦送出");
            tvNickTarget.setVisibility(View.GONE);
            ImageLoadUtils.loadImage(getContext(), giftInfo.getGiftUrl(), ivGift);
            tvGiftNumber.setText("X" + multiGiftRecieveInfo.getGiftNum());
        }
    }

    @Override
    public void initiate() {
        // Reads the mic-queue config and restores the quick message list unless the room is
        // returning from the minimized state. It then clears the minimized flag so a later call
        // treats the room as freshly opened.
        micInListOption = CoreManager.getCore(VersionsCore.class).getConfigData().getInt("micInListOption") == 1;
        if (!AvRoomDataManager.get().isMinimize()) {
            bottomView.setQuickMsgListData();
        }
        AvRoomDataManager.get().setMinimize(false);
        // myUid must be set before updateView, because showBottomViewForDifRole decides the bottom
        // bar by whether myUid is on a mic.
        myUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        updateView();
        updateMicBtn();
        // Each room event is dispatched by its numeric code; codes not listed fall into default
        // and are ignored. The fragment is passed to the subscription alongside the consumer.
        IMNetEaseManager.get().subscribeChatRoomEventObservable(new Consumer<RoomEvent>() {
            @Override
            public void accept(RoomEvent roomEvent) throws Exception {
                if (roomEvent == null) {
                    return;
                }
                int event = roomEvent.getEvent();
                switch (event) {
                    case 1:
                        setupAttentionView();
                        setupCharmView();
                        updateView();
                        updateRemoteMuteBtn();
                        onMicInListChange();
                        break;
                    case 2:
                        ChatRoomKickOutEvent reason = roomEvent.getReason();
                        // For code 2, the view is released only when the kick-out reason is
                        // CHAT_ROOM_INVALID. Any other reason, or a missing reason, leaves the
                        // view as it is.
                        if (reason != null && reason.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                            releaseView();
                        }
                        break;
                    case 4:
                        ToastUtil.show(mContext.getResources().getString(R.string.kick_mic));
                        break;
                    case 5:
                        onInviteUpMic(roomEvent.getMicPosition());
                        break;
                    case 6:
                        onDownMicro(roomEvent.getMicPosition());
                        break;
                    case 7:
                        onQueueMicStateChange(roomEvent.getMicPosition(), roomEvent.getPosState());
                        break;
                    case 8:
                        onChatRoomMemberBlackAdd(roomEvent.getAccount());
                        break;
                    case 9:
                        onUpMicro();
                        break;
                    case 10:
                        updateView();
                        updateRemoteMuteBtn();
                        onMicInListChange();
                        break;
                    case 11:
                    case 12:
                        updateView();
                        break;
                    case 36:
                        // For code 36, the queue info carried by the event is handed to the
                        // presenter's chatRoomReConnect.
                        getMvpPresenter().chatRoomReConnect(roomEvent.roomQueueInfo);
                        break;
                    case 37:
                        // For code 37, a toast appears only when the event's account is the
                        // current user.
                        if (AvRoomDataManager.get().isSelf(roomEvent.getAccount())) {
                            toast(R.string.crowded_down);
                        }
                        break;
                    case 49:
                        updateChairView();
                        break;
                    default:
                        break;
                }
            }
        }, this);
        // After the subscription is in place, the owner is seated and the message and more marks
        // on the bottom bar are refreshed.
        ownerUpMic();
        changeState();
    }

    /**
     * 房主抱对应的坑位上mic
     * 无论是有人还是没人都会抱
     */
    private void ownerUpMic() {
        // Only the owner of the current room acts here: it asks for the room uid to be seated at
        // position -1. It stops when there is no room info.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        String account = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner(account);
        if (isRoomOwner) {
            onOwnerUpMicroClick(-1, roomInfo.getUid());
        }
    }

    private void onOwnerUpMicroClick(int micPosition, long uid) {
        // Does nothing unless a queue entry exists for micPosition; otherwise it asks the
        // presenter to seat uid there. When that uid is the current user and the activity is still
        // valid, the record-audio permission is requested under request code 123 if it is missing.
        if (AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition) == null) {
            return;
        }
        getMvpPresenter().upMicroPhone(micPosition, uid + "", false);
        if (myUid == uid) {
            if (!checkActivityValid()) {
                return;
            }
            if (!EasyPerm.hasPermissions(getLifecycleActivity(), Manifest.permission.RECORD_AUDIO)) {
                EasyPerm.executePermissionsRequest(this, new String[]{Manifest.permission.RECORD_AUDIO}, 123);
            }
        }
    }

    @Override
    public void notifyBottomBtnState() {
        showBottomViewForDifRole();
    }

    private void setupAttentionView() {
    }

    private void setupCharmView() {
        // Charm values are fetched only for rooms whose charmOpen flag is 1. The reply arrives
        // through onRequestCharmSuccess, which stores it and redraws the seats.
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null
                && AvRoomDataManager.get().getCurrentRoomInfo().getCharmOpen() == 1) {  //是否开通魅力值
            CoreManager.getCore(ICharmCore.class).requestRoomCharm(AvRoomDataManager.get().getCurrentRoomInfo().getRoomId(),
                    AvRoomDataManager.get().getCurrentRoomInfo().getUid());
        }
    }

    /**
     * 是否是新用户（注册不满7天）
     */
    private boolean isNewUser() {
        // With no cached login user, the user does not count as new. The window is 1000*60*60*24*7
        // = 604,800,000 ms, which still fits in an int, so the product does not overflow. For
        // example, an account created three days ago gives 259,200,000 ms and returns true.
        UserInfo cacheLoginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (cacheLoginUserInfo == null) {
            return false;
        }
        return System.currentTimeMillis() - cacheLoginUserInfo.getCreateTime() < (1000 * 60 * 60 * 24 * 7);
    }

    private boolean isNewbieGift(List<BannerInfo> actionDialogInfoList) {
        // Linear scan that stops at the first banner with skip type 4. The list must not be null;
        // the caller in loadRoomBannerData checks that first.
        for (int i = 0; i < actionDialogInfoList.size(); i++) {
            //首充红包标识
            if (actionDialogInfoList.get(i).getSkipType() == 4) {
                return true;
            }
        }
        return false;
    }

    private void loadRoomBannerData() {
        // The query carries the current uid, the room owner uid when a room is known, and the auth
        // ticket.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            params.put("roomUid", String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getUid()));
        }
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomCarousel(), params, new OkHttpManager.MyCallBack<ServiceResult<List<BannerInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<BannerInfo>> response) {
                // A successful reply replaces the banner list. For a new user whose list contains
                // a first-charge banner, the ten-second countdown starts. A failed reply keeps the
                // old list, and transport errors are ignored.
                if (response.isSuccess()) {
                    actionDialogInfoList = response.getData();
                    if (actionDialogInfoList != null && isNewUser()) {
                        if (isNewbieGift(actionDialogInfoList)) {
                            startCountDown();
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * 新用户进房10秒后弹出首充弹窗，24小时内只弹一次
     */
    private void startCountDown() {
        // Skips when the dialog was shown for this uid within the last 86,400,000 ms (24 hours).
        // The stored time defaults to 0, so a user with no record passes. Example: shown at time
        // T, checked again at T plus 23 hours gives 82,800,000, which is at most 86,400,000, so no
        // timer starts.
        if (getLifecycleActivity() == null) {
            return;
        }
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        long lastShowTime = getLifecycleActivity().getSharedPreferences(ONE_AUDIO + currentUid, Context.MODE_PRIVATE)
                .getLong(ONE_AUDIO + currentUid, 0L);
        if (System.currentTimeMillis() - lastShowTime <= 86400000L) {
            return;
        }
        // Runs for 10,000 ms with a tick every 1,000 ms. The ticks do nothing; only onFinish acts.
        countDownTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (getFragmentManager() == null) {
                    return;
                }
                // When the timer finishes, an existing fragment under the ONE_AUDIO tag is reused
                // if it is a OneAudioDialog. A fragment of any other type under that tag blocks
                // the dialog, and a missing one is created fresh.
                Fragment fragment = getFragmentManager().findFragmentByTag(ONE_AUDIO);
                if (fragment == null) {
                    oneAudioDialog = new OneAudioDialog();
                    showAudioDialog(currentUid);
                } else if (fragment instanceof OneAudioDialog) {
                    oneAudioDialog = (OneAudioDialog) fragment;
                    showAudioDialog(currentUid);
                }
            }
        }.start();
    }

    private void showAudioDialog(long uid) {
        // Shows the dialog under the ONE_AUDIO tag and stamps the current time under the key
        // one_audio<uid> through editor. editor is created in onSetListener, so that method must
        // have run first.
        oneAudioDialog.show(getFragmentManager(), ONE_AUDIO);
        editor.putLong(ONE_AUDIO + uid, System.currentTimeMillis());
        editor.apply();
    }

    @Override
    public void onSetListener() {
        // Returns early without an activity, which leaves sharedPreferences, editor and wrapper
        // null. The draft, mention and first-charge paths dereference them later.
        if (getLifecycleActivity() == null) {
            return;
        }
        sharedPreferences = getLifecycleActivity().getSharedPreferences(INPUT_FILE, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        inputEdit.setOnFocusChangeListener((v, hasFocus) -> onInputEditFocusChange(v, hasFocus));
        wrapper = new GameRoomBottomViewWrapper();
        bottomView.setBottomViewListener(wrapper);
        // Any touch on the input overlay clears focus, hides the overlay and hides the keyboard.
        // Clearing focus makes onInputEditFocusChange save the draft. Returning false leaves the
        // event unconsumed.
        inputLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputEdit.clearFocus();
                inputLayout.setVisibility(View.GONE);
                // 点击后隐藏键盘等
                hideKeyBoard();
                return false;
            }
        });
        softKeyboardListener();
    }

    private void onInputEditFocusChange(View v, boolean hasFocus) {
        // On focus gain, the saved draft is loaded and the cursor moves to its end. On focus loss,
        // the current text, even an empty one, is saved back under INPUT_FILE with apply, which
        // writes in the background. Together these keep one draft across openings of the input
        // box.
        if (!(v instanceof EditText)) {
            return;
        }
        if (hasFocus) {
            String inputMsg = sharedPreferences.getString(INPUT_FILE, "");
            EditText editText = (EditText) v;
            editText.setText(inputMsg);
            editText.setSelection(editText.length());
        } else {
            String text = ((EditText) v).getText().toString();
            editor.putString(INPUT_FILE, text);
            editor.apply();
        }
    }

    @Override
    public void onContributeListClick() {
        // Picking an option shows a progress dialog, and the data response dismisses it. Any
        // exception thrown while dismissing is caught and ignored.
        BigListDataDialog dialog = BigListDataDialog.newContributionListInstance(getLifecycleActivity());
        dialog.setSelectOptionAction(new BigListDataDialog.SelectOptionAction() {
            @Override
            public void onDataResponse() {
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e) {
                }
            }

            @Override
            public void optionClick() {
                getDialogManager().showProgressDialog(mContext, "请稍候");
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * Guards dealUserComeMsg so that only one arrival banner animates at a time. It is cleared
     * when an animation ends, when an entry is popped without animating, when the queue is empty,
     * and in onDestroyView.
     */
    private boolean isShowing = false;
    private UserComeAction userComeAction;
    /**
     * One static callback shared by every report button. Success shows a fixed toast, and failure
     * shows the message returned for the failure.
     */
    private static HttpRequestCallBack<Object> reportCallBack = new HttpRequestCallBack<Object>() {
        @Override
        public void onSuccess(String message, Object response) {
            ToastUtil.show("举报成功，我们会尽快为您处理");
        }

        @Override
        public void onFailure(int code, String msg) {
            ToastUtil.show(msg);
        }

        @Override
        public void onFinish() {
        }
    };
    private ViewStub mVsMusicPlayer;
    private SVGAImageView mSvgaWeekCpMerry;

    public void setUserComeAction(UserComeAction userComeAction) {
        this.userComeAction = userComeAction;
    }

    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void dealUserComeMsg() {
        if (isShowing) {
            return;
        }
        RoomMemberComeInfo comeInfo = AvRoomDataManager.get().getAndRemoveFirstMemberComeInfo();
        if (comeInfo != null) {
            isShowing = true;
            if (userComeAction != null) {
                userComeAction.showCar(comeInfo.getCarImgUrl());
            }
            int reallyLevel = comeInfo.getExperLevel();
            // Levels above 50 are clamped to 50 before the drawable name is built: level 57 loads
            // "lv50", and level 12 loads "lv12". getIdentifier returns 0 when no drawable has that
            // name.
            if (reallyLevel >= 10) {
                if (reallyLevel > 50) {
                    reallyLevel = 50;
                }
                int drawableId = getResources().getIdentifier("lv" + reallyLevel, "drawable", mContext.getPackageName());
                roomIvComeLevel.setImageResource(drawableId);
                roomIvComeLevel.setVisibility(View.VISIBLE);
                // The background is chosen by band: below 20, below 30, below 40, and 40 and up
                // each get their own drawable, used by the names they carry.
                if (reallyLevel < 20) {
                    layoutComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv20_29);
                } else if (reallyLevel < 30) {
                    layoutComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv30_39);
                } else if (reallyLevel < 40) {
                    layoutComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv40_49);
                } else {
                    layoutComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv50_59);
                }
                tvMsgName.setText(comeInfo.getNickName());
                String carName = comeInfo.getCarName();
                tvMsgCar.setText(TextUtils.isEmpty(carName) ? getString(R.string.come_msg_tip_not_car) : getString(R.string.come_msg_tip_car, carName));
                // Slides horizontally in absolute pixels, from the right screen edge to one banner
                // width left of zero, over 4000 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        ScreenUtil.getDisplayWidth(),
                        -getResources().getDimensionPixelOffset(R.dimen.layout_come_msg_width),
                        0, 0);
                translateAnimation.setDuration(4000);
                // Piecewise timing. In the first 16% of the time, the banner covers 48% of the
                // path (3 × 0.16). It then crawls at 0.06 per unit time until 95% of the time,
                // reaching 0.5274, and then moves at 2.65 per unit. At v = 1 the value is 0.5274 +
                // 2.65 × 0.05 = 0.6599. The pieces join without jumps at 0.16 and 0.95.
                translateAnimation.setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float v) {
                        if (v < 0.16f) {
                            return 3f * v;
                        } else if (v < 0.95f) {
                            return 0.48f + 0.06f * (v - 0.16f);
                        } else {
                            return 0.5274f + 2.65f * (v - 0.95f);
                        }
                    }
                });
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        layoutComeMsg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // At the end, the banner is hidden, the guard is cleared and, if more
                        // arrivals are queued, the next one starts. This chain drains the queue
                        // one entry at a time.
                        layoutComeMsg.setVisibility(View.INVISIBLE);
                        isShowing = false;
                        if (AvRoomDataManager.get().getMemberComeSize() > 0) {
                            dealUserComeMsg();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                layoutComeMsg.startAnimation(translateAnimation);
                // The level icon made visible above is hidden again right after the animation
                // starts. The return skips the isShowing reset below, because the animation end
                // clears it instead.
                roomIvComeLevel.setVisibility(View.GONE);
                return;
            } else {
                // Below level 10 nothing animates. The entry is already gone from the queue, and
                // any remaining entries wait until the next call from onResume or the core event.
                roomIvComeLevel.setVisibility(View.GONE);
            }
            isShowing = false;
        } else {
            isShowing = false;
        }
    }

    private void dealWithMsg(CustomAttachment customAttachment) {
        // Second type 153 enables the chat input button and 154 disables it. A first-type-31 burst
        // gift addressed to the current user shows the reward dialog, adds the gift count to the
        // cached purse number and tells clients to refresh free gifts. Unlike onRoomMsgCome, both
        // checks run on the same attachment.
        LogUtil.d("dealWithMsg", "second = " + customAttachment.getSecond());
        if (customAttachment.getSecond() == 153) {
            bottomView.setInputMsgBtnEnable(true);
        } else if (customAttachment.getSecond() == 154) {
            bottomView.setInputMsgBtnEnable(false);
        }
        if (customAttachment.getFirst() == 31 && customAttachment instanceof BurstGiftAttachment) {
            BurstGiftAttachment burstGiftAttachment = (BurstGiftAttachment) customAttachment;
            if (burstGiftAttachment.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                RewardGiftDialog.newInstance(burstGiftAttachment.getGiftName(), burstGiftAttachment.getGiftNum(),
                        burstGiftAttachment.getPicUrl()).show(getChildFragmentManager(), "gift_reward");
                GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(burstGiftAttachment.getGiftId());
                if (giftInfo != null) {
                    giftInfo.setUserGiftPurseNum(giftInfo.getUserGiftPurseNum() + burstGiftAttachment.getGiftNum());
                }
                CoreManager.callClient(IGiftCoreClient.class, "refreshFreeGift");
            }
        }
    }

    /**
     * 只保留礼物和全麦礼物消息，顺序倒置
     */
    private List<ChatRoomMessage> msgFilter(List<ChatRoomMessage> messages) {
        // A null or empty input returns null rather than an empty list.
        if (ListUtils.isListEmpty(messages)) {
            return null;
        }
        List<ChatRoomMessage> giftMessages = new ArrayList<>();
        // Walking backwards both filters and reverses in one pass. For example, [a(type 3), b(type
        // 5), c(type 12)] yields [c, a].
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getAttachment() instanceof CustomAttachment
                    && (((CustomAttachment) messages.get(i).getAttachment()).getFirst() == 3
                    || ((CustomAttachment) messages.get(i).getAttachment()).getFirst() == 12)) {
                giftMessages.add(messages.get(i));
            }
        }
        return giftMessages;
    }

    @Override
    public void onAvatarSendMsgClick(int micPosition) {
        // Builds an "@nick " mention for the member on the tapped seat. A fast repeat click, a
        // missing room, an empty seat or a seat without mic info leaves everything unchanged.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return;
        }
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (roomQueueInfo == null) {
            return;
        }
        ChatRoomMember chatRoomMember = roomQueueInfo.getmChatRoomMember();
        RoomMicInfo mRoomMicInfo = roomQueueInfo.mRoomMicInfo;
        if (chatRoomMember == null || mRoomMicInfo == null) {
            return;
        }
        String name = "@" + chatRoomMember.getNick() + " ";
        // With the box already open, a focused field gets the mention in its current text;
        // otherwise it is added to the stored draft, which the field loads on its next focus gain.
        if (inputLayout.getVisibility() == View.VISIBLE) {
            if (inputEdit.hasFocus()) {
                inputEdit.append(name);
            } else if (inputEdit.getText() != null) {
                String inputMsg = sharedPreferences.getString(INPUT_FILE, "");
                inputMsg = inputMsg + name;
                editor.putString(INPUT_FILE, inputMsg);
                editor.apply();
            } else {
                editor.putString(INPUT_FILE, name);
                editor.apply();
            }
        } else {
            // The draft is written before requestFocus because the focus listener reloads the
            // draft on focus gain. In that order the field shows the old draft with the mention
            // appended; in the reverse order it would load the draft without the mention.
            inputLayout.setVisibility(View.VISIBLE);
            String inputMsg = sharedPreferences.getString(INPUT_FILE, "");
            inputMsg += name;
            editor.putString(INPUT_FILE, inputMsg);
            editor.apply();
            inputEdit.requestFocus();
            showKeyBoard();
        }
    }

    /**
     * 头像气泡
     *
     * @param micPosition 麦位
     * @return ButtonItem
     */
    @Override
    public SparseArray<ButtonItem> getAvatarButtonItemList(int micPosition, ChatRoomMember chatRoomMember, RoomInfo roomInfo) {
        // Returns null without a member or a room. Otherwise all ten items are built regardless of
        // role and stored under fixed keys 0 to 9, in the order they are created. The key is the
        // only thing that tells them apart, so changing a key changes what a lookup by that key
        // returns.
        if (chatRoomMember == null || roomInfo == null) {
            return null;
        }
        SparseArray<ButtonItem> list = new SparseArray<>(10);
        // 送礼物
        ButtonItem sendGiftItem = ButtonItemFactory.createSendGiftItem(getContext(), chatRoomMember, this);
        // 锁麦
        ButtonItem lockMicItem = ButtonItemFactory.createLockMicItem(micPosition, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                getMvpPresenter().closeMicroPhone(micPosition);
            }
        });
        // 下麦
        ButtonItem downMicItem = ButtonItemFactory.createKickDownMicItem(chatRoomMember.getAccount());
        // 踢出房间
        ButtonItem kickOutRoomItem = ButtonItemFactory.createKickOutRoomItem(mContext, chatRoomMember, String.valueOf(roomInfo.getRoomId()), chatRoomMember.getAccount());
        // 资料
        ButtonItem checkUserInfoItem = ButtonItemFactory.createCheckUserInfoDialogItem(getContext(), chatRoomMember.getAccount());
        // 我下麦
        ButtonItem downMeItem = ButtonItemFactory.createDownMicItem();
        // 开麦
        ButtonItem upMicItem = ButtonItemFactory.createFreeMicItem(micPosition, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                getMvpPresenter().openMicroPhone(micPosition);
            }
        });
        // The two manager items differ only in the last flag: true for the remove item stored
        // under key 7, false for the add item under key 8.
        ButtonItem removeManagerItem = ButtonItemFactory.createMarkManagerListItem(String.valueOf(roomInfo.getRoomId()), chatRoomMember.getAccount(), true);
        ButtonItem addManagerItem = ButtonItemFactory.createMarkManagerListItem(String.valueOf(roomInfo.getRoomId()), chatRoomMember.getAccount(), false);
        // 加入黑名单
        ButtonItem addBlackItem = ButtonItemFactory.createMarkBlackListItem(getContext(), chatRoomMember, String.valueOf(roomInfo.getRoomId()));

        list.put(0, sendGiftItem);
        list.put(1, lockMicItem);
        list.put(2, downMicItem);
        list.put(3, kickOutRoomItem);
        list.put(4, checkUserInfoItem);
        list.put(5, downMeItem);
        list.put(6, upMicItem);
        list.put(7, removeManagerItem);
        list.put(8, addManagerItem);
        list.put(9, addBlackItem);
        return list;
    }

    @Override
    public void onAvatarBtnClick(int micPosition) {
        getMvpPresenter().avatarClick(micPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts draining the arrival queue when the fragment resumes. The isShowing guard
        // prevents a second banner while one is already running.
        dealUserComeMsg();
    }

    @Override
    public void upMicSuc(int micPosition) {
    }

    @Override
    public void showGiftDialog(ChatRoomMember chatRoomMember) {
        // The dialog receives the whole mic queue map and the tapped member. Its button callbacks
        // come back to this fragment's onSend... methods.
        if (isActivityDestroyed(getLifecycleActivity())) {
            return;
        }
        GiftDialog dialog = new GiftDialog(getLifecycleActivity(), AvRoomDataManager.get().mMicQueueMemberMap, chatRoomMember, "");
        dialog.setGiftDialogBtnClickListener(this);
        dialog.show();
    }

    @CoreEvent(coreClientClass = IUserInfoDialogCoreClient.class)
    public void showGiftDialogFromUserInfo(String uid) {
        // Long.valueOf throws NumberFormatException for a uid string that is not numeric.
        GiftDialog variousGiftDialog = new GiftDialog(getContext(), Long.valueOf(uid));
        variousGiftDialog.setGiftDialogBtnClickListener(this);
        variousGiftDialog.show();
    }

    /**
     * 房主gift
     */
    public void sendGift() {
        // Targets seat 0. If that seat has no member, a placeholder member with the room uid as
        // account and the fixed owner nick stands in, so the dialog still has a target. The seat
        // must still have mic info, or the call only logs.
        if (isActivityDestroyed(getLifecycleActivity())) {
            return;
        }
        int micPosition = 0;
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null) {
            LogUtil.e(TAG, "microPhonePositionClick roomQueueInfo or roomQueueInfo.mRoomMicInfo is null.");
            return;
        }
        ChatRoomMember chatRoomMember = roomQueueInfo.getmChatRoomMember();
        if (chatRoomMember == null) {
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            chatRoomMember = new ChatRoomMember();
            chatRoomMember.setNick("房主");
            chatRoomMember.setAvatar("");
            chatRoomMember.setAccount(roomInfo.getUid() + "");
        }
        GiftDialog dialog = new GiftDialog(getLifecycleActivity(), AvRoomDataManager.get().mMicQueueMemberMap, chatRoomMember, "");
        dialog.setGiftDialogBtnClickListener(this);
        dialog.show();
    }

    private void showMicQueueGiftDialog() {
        // Opens the gift dialog without a preselected member. It is skipped while the queue map is
        // null.
        if (AvRoomDataManager.get().mMicQueueMemberMap == null) {
            return;
        }
        GiftDialog dialog = new GiftDialog(getContext(), AvRoomDataManager.get().mMicQueueMemberMap, (ChatRoomMember) null, "");
        dialog.setGiftDialogBtnClickListener(this);
        dialog.show();
    }

    private void onUserAvatarClick() {
        // Users who are not the owner also get a send-gift item. The profile item reads
        // roomOwnner, which showBottomViewForDifRole fills, so that method must have run with a
        // room present.
        List<ButtonItem> buttonItemList = new ArrayList<>();
        if (!AvRoomDataManager.get().isRoomOwner()) {
            buttonItemList.add(new ButtonItem("送礼物", () -> showMicQueueGiftDialog()));
        }
        buttonItemList.add(ButtonItemFactory.createCheckUserInfoDialogItem(mContext, String.valueOf(roomOwnner.getUid())));
        getDialogManager().showCommonPopupDialog(buttonItemList, getString(R.string.cancel));
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendPersonalGiftFail(String errorStr) {
        LogUtil.d("onSendPersonalGiftFail");
        ToastUtil.show(errorStr);
    }

    //点亮结果回调
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onIsLiked(boolean isLiked, long uid) {
        long mCurrentUId = Long.valueOf(AvRoomDataManager.get().mRoomCreateMember.getAccount());
    }


    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onIsLikedFail(String s) {
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraiseFail(String errorStr) {
        // Closes the progress dialog opened by onAttentionAddBtnClick and shows the failure text.
        getDialogManager().dismissDialog();
        toast(errorStr);
    }

    @CoreEvent(coreClientClass = IRoomCpCoreClient.class)
    public void onCpInvite(CpGiftReceiveInfo giftReceiveInfo) {
        LogUtil.i(TAG, "IRoomCpCoreClient onCpInvite giftReceiveInfo = %s", giftReceiveInfo);
        // Only the invitee reacts, and a cached login user is expected here. A currently showing
        // invite dialog is dismissed before the new one is shown, so at most one is on screen.
        if (giftReceiveInfo.getRecUid() != CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid()) {
            return;
        }
        if (roomCpInviteDialog != null && roomCpInviteDialog.getDialog() != null && roomCpInviteDialog.getDialog().isShowing() && !roomCpInviteDialog.isRemoving()) {
            LogUtil.d(TAG, "resend cp invite: reinvite me");
            roomCpInviteDialog.dismissAllowingStateLoss();
        }
        roomCpInviteDialog = RoomCpInviteDialog.instance(giftReceiveInfo);
        roomCpInviteDialog.show(getFragmentManager(), "onCpInvite");
    }

    @CoreEvent(coreClientClass = IRoomCpCoreClient.class)
    public void onCpInviteRefuse(CpGiftReceiveInfo giftReceiveInfo) {
        LogUtil.d("IRoomCpCoreClient onCpInviteRefuse 收到拒绝CP");
        // Only the user who sent the invite sees the refusal text.
        if (giftReceiveInfo.getInviteUid() != CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid()) {
            return;
        }
        SimpleTextDialog dialog = SimpleTextDialog.instance(getString(R.string.cp_room_refused));
        dialog.show(getFragmentManager(), "onCpInviteRefuse");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with EventHelper here pairs with the unregister in onDestroy. The
        // registration therefore spans the fragment's life, not just its view's.
        EventHelper.register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the queue count button as soon as the view exists, without waiting for the first
        // queue event.
        onMicInListChange();
        LogUtil.d(TAG, "onViewCreated");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed with state loss allowed only when their state is already
        // saved. In every case the references are dropped.
        if (mMsgDialog != null) {
            if (mMsgDialog.isStateSaved()) {
                mMsgDialog.dismissAllowingStateLoss();
            }
            mMsgDialog = null;
        }
        if (roomCpInviteDialog != null) {
            if (roomCpInviteDialog.isStateSaved()) {
                roomCpInviteDialog.dismissAllowingStateLoss();
            }
            roomCpInviteDialog = null;
        }
        EventHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view data and resets isShowing so a new view can start banners. It also
        // cancels the countdown timer so its callbacks stop touching the old views.
        releaseView();
        isShowing = false;
        if (blessingBeastCountDownTimer != null) {
            blessingBeastCountDownTimer.cancel();
            blessingBeastCountDownTimer = null;
        }
    }

    private void releaseView() {
        // Posts the event that dismisses the audio player dialog and drops the gift history.
        // onRoomMsgCome creates a new list on the next gift message.
        EventHelper.post(new SetAudioPlayerEvent.OnDismissDialog());
        giftMsgList = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or 0 ROOM_UID extra keeps the view as it is, and a nonzero uid different from
        // the current room's releases it. This comparison needs current room info.
        long roomUid = intent.getLongExtra("ROOM_UID", 0L);
        if (roomUid != 0L && roomUid != AvRoomDataManager.get().getCurrentRoomInfo().getUid()) {
            releaseView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with result code 100 and extras is handled. An empty account
        // aborts, and a missing position reads as Integer.MIN_VALUE and aborts too. The account is
        // parsed with parseLongSafe before the invite.
        if (requestCode == 200 && resultCode == 100 && data != null && data.getExtras() != null) {
            String account = data.getExtras().getString("account");
            if (TextUtils.isEmpty(account)) {
                return;
            }
            int micPosition = data.getExtras().getInt("position", Integer.MIN_VALUE);
            if (micPosition == Integer.MIN_VALUE) {
                return;
            }
            getMvpPresenter().inviteMicroPhone(LongParseUtil.parseLongSafe(account), micPosition);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPerm.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // When the user holds a seat with mic info and is not in the audience role, a granted
        // record-audio permission unmutes the engine. It also sets mIsNeedOpenMic and refreshes
        // the mic button.
        if (perms.contains(Manifest.permission.RECORD_AUDIO)) {
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
            if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null && !RtcEngineManager.get().isAudienceRole()) {
                AvRoomDataManager.get().mIsNeedOpenMic = true;
                RtcEngineManager.get().setMute(false);
                updateMicBtn();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If the engine is not muted, the mic button is disabled and shown closed. If the engine
        // is already muted, nothing changes.
        if (perms.contains(Manifest.permission.RECORD_AUDIO) && !RtcEngineManager.get().isMute()) {
            bottomView.setMicBtnEnable(false);
            bottomView.setMicBtnOpen(false);
        }
    }

    @Override
    @OnClick({R2.id.input_send, R2.id.play_together})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.input_send) {
            // checkRoomChat blocks fast repeat clicks and rooms whose public chat is switched off.
            if (checkRoomChat()) {
                return;
            }
            String sensitiveWordData = CoreManager.getCore(VersionsCore.class).getSensitiveWordData();
            String content = inputEdit.getText().toString().trim();
            // The sensitive word data is used as a regex with String.matches, so a message is
            // blocked only when the whole trimmed text matches the pattern. Empty content is not
            // stopped here and goes on to sendTextMsg.
            if (!TextUtils.isEmpty(sensitiveWordData) && !TextUtils.isEmpty(content) && content.matches(sensitiveWordData)) {
                ToastUtil.show(getString(R.string.sensitive_word_data));
                return;
            }
            getMvpPresenter().sendTextMsg(content);
            inputEdit.setText("");
        } else if (id == R.id.play_together && !CoreManager.getCore(IFaceCore.class).isShowingFace()) {
            FaceInfo playTogetherFace = CoreManager.getCore(IFaceCore.class).getPlayTogetherFace();
            if (playTogetherFace != null) {
                CoreManager.getCore(IFaceCore.class).sendAllFace(playTogetherFace);
            } else {
                toast("加载失败，请重试!");
            }
        }
    }

    @Override
    public void onAttentionAddBtnClick(View view) {
        // Shows a progress dialog before praising the room owner's uid; onPraiseFail dismisses it
        // on failure. A current room is required.
        getDialogManager().showProgressDialog(getContext(), getResources().getString(R.string.please_wait));
        CoreManager.getCore(IPraiseCore.class).praise(AvRoomDataManager.get().getCurrentRoomInfo().getUid());
    }

    @Override
    public void onRoomSettingsClick() {
        // Plain members see the topic as a dialog, while owners and admins open the topic
        // activity.
        if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isRoomAdmin()) {
            if (isActivityDestroyed(getLifecycleActivity())) {
                return;
            }
            new RoomTopicDIalog().show(getChildFragmentManager());
        } else {
            RoomTopicActivity.start(getContext());
        }
    }

    @Override
    public void onNeedCharge() {
        // The charge prompt is hosted by the activity's fragment manager. Cancel only dismisses
        // it, while OK opens the wallet and then dismisses it.
        if (getLifecycleActivity() == null) {
            return;
        }
        ChargeDialogFragment.instance("余额不足，是否充值", new ChargeDialogFragment.ChargeDialogListener() {
            @Override
            public void onClick(View view, ChargeDialogFragment fragment) {
                if (view.getId() == R.id.btn_cancel) {
                    fragment.dismiss();
                } else if (view.getId() == R.id.btn_ok) {
                    MyWalletActivity.start(getLifecycleActivity());
                    fragment.dismiss();
                }
            }
        }).show(getLifecycleActivity().getSupportFragmentManager(), "charge");
    }

    @Override
    public void onRechargeBtnClick() {
        MyWalletActivity.start(getContext());
    }

    @Override
    public void onSendAllGiftBtnClick(long uid) {
        // Sends all gifts to uid, with the room owner's uid as the room argument.
        RoomInfo data = AvRoomDataManager.get().getCurrentRoomInfo();
        if (data == null) {
            return;
        }
        CoreManager.getCore(IGiftCore.class).sendAllGiftToUser(uid, data.getUid());
    }

    @Override
    public void onSendBoxGiftBtnClick(GiftInfo giftInfo, long uid) {
        if (giftInfo != null) {
            LogUtil.d(TAG, "onSendBoxGiftBtnClick giftInfo=%s, uid=%d", giftInfo, uid);
            RoomInfo data = AvRoomDataManager.get().getCurrentRoomInfo();
            if (data == null) {
                return;
            }
            // Box gifts are always sent with a count of 1, and the fragment itself is passed as
            // the charge listener.
            CoreManager.getCore(IGiftCore.class).sendBoxGift(giftInfo.getGiftId(), uid, 1, data.getUid(), null, this, giftInfo.getVggUrl());
        }
    }

    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> checkedUidList, int goldNum, int goldType, String goldRecode) {
        if (giftInfo == null) {
            return;
        }
        RoomInfo data = AvRoomDataManager.get().getCurrentRoomInfo();
        if (data == null) {
            return;
        }
        List<Long> uidList = new ArrayList<>();
        // The uid list follows the order of the checked members. An empty selection is passed
        // through as an empty list.
        for (int i = 0; i < checkedUidList.size(); i++) {
            uidList.add(checkedUidList.get(i).getUid());
        }
        CoreManager.getCore(IGiftCore.class).sendGiftWithGold(giftInfo.getGiftId(), uidList, data.getUid(), goldNum,
                giftInfo.getGoldPrice(), goldType, "", giftInfo.getVggUrl());
    }

    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, long uid, int goldNum, int goldType, String goldRecode) {
        RoomInfo data = AvRoomDataManager.get().getCurrentRoomInfo();
        if (data == null) {
            return;
        }
        if (giftInfo == null) {
            return;
        }
        List<Long> uidList = new ArrayList<>();
        uidList.add(uid);
        CoreManager.getCore(IGiftCore.class).sendGiftWithGold(giftInfo.getGiftId(), uidList, data.getUid(), goldNum,
                giftInfo.getGoldPrice(), goldType, "", giftInfo.getVggUrl());
    }

    @CoreEvent(coreClientClass = IShareCoreClient.class)//成功
    public void onShareRoom() {
        toast("分享成功");
    }

    @CoreEvent(coreClientClass = IShareCoreClient.class)
    public void onShareRoomCancel() {
        getDialogManager().dismissDialog();
    }

    @CoreEvent(coreClientClass = IShareCoreClient.class)
    public void onShareRoomFail() {
        toast("分享失败，请重试");
    }

    @Override
    public void followOrUnFollowRoomSuc(int action) {

    }

    @Override
    public void followOrUnFollowRoomFail(String error) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendQuickMsg(SendQuickMsgEvent event) {
        // The keyboard is hidden even when the chat check then blocks the message.
        hideKeyBoard();
        if (checkRoomChat()) {
            return;
        }
        String msg = event.getMsg();
        getMvpPresenter().sendTextMsg(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMsgCome(RoomTalkEvent.OnRoomMsg roomMsg) {
        IMMessage message = roomMsg.getMessage();
        // Every message posted here must carry a CustomAttachment, because the cast is
        // unconditional. Type 31 is tested first, so a type-31 attachment never reaches the
        // 153/154 checks. A 153/154 attachment is never stored as a gift.
        CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
        if (customAttachment.getFirst() == 31) {
            if (customAttachment instanceof BurstGiftAttachment) {
                BurstGiftAttachment burstGiftAttachment = (BurstGiftAttachment) customAttachment;
                if (burstGiftAttachment.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                    RewardGiftDialog.newInstance(burstGiftAttachment.getGiftName(), burstGiftAttachment.getGiftNum(),
                            burstGiftAttachment.getPicUrl()).show(getChildFragmentManager(), "gift_reward");
                    GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(burstGiftAttachment.getGiftId());
                    if (giftInfo != null) {
                        giftInfo.setUserGiftPurseNum(giftInfo.getUserGiftPurseNum() + burstGiftAttachment.getGiftNum());
                    }
                    CoreManager.callClient(IGiftCoreClient.class, "refreshFreeGift");
                }
            }
        } else if (customAttachment.getSecond() == 153) {
            bottomView.setInputMsgBtnEnable(true);
        } else if (customAttachment.getSecond() == 154) {
            bottomView.setInputMsgBtnEnable(false);
        } else if (customAttachment.getFirst() == 3 || customAttachment.getFirst() == 12 || customAttachment.getFirst() == 92) {
            // Gift types 3, 12 and 92 are prepended so the list stays newest first, matching
            // msgFilter's order. An open record dialog reloads immediately.
            if (giftMsgList == null) {
                giftMsgList = new ArrayList<>();
            }
            ((List) giftMsgList).add(0, message);
            if (record != null && record.isShowing()) {
                record.loadData(giftMsgList);
            }
        }
    }

    /**
     * 检查房主是否已在房主坑位，不在则上麦
     */
    private void checkOwnerMicState() {
        /**
         *  检查当前进来的房主是否上麦了
         */
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
        // If seat 0 has no member, ownerUpMic runs. That method still acts only for the room owner
        // and targets position -1.
        if (roomQueueInfo == null) {
            return;
        }
        // chatRoomMember的状态。没上麦就是 null
        if (roomQueueInfo.getmChatRoomMember() == null) {
            LogUtil.e(TAG,"房主信息空的");
            // 上房主指定坑位
            ownerUpMic();
        }
    }

    private static boolean isActivityDestroyed(Context context) {
        // Anything that is not an Activity, null included, counts as not destroyed. Callers
        // therefore still proceed when the fragment has no activity.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * 弹出对该用户的公屏操作菜单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerOnMicClick(UserEvent.OnAdminUserShow userShow) {
        // Shows the public screen actions built by the factory for the player, and nothing when
        // the factory returns null. mContext must be a BaseMvpActivity for the cast.
        List<ButtonItem> buttonItemList = new ArrayList<>();
        List<ButtonItem> all_room_public_screen = ButtonItemFactory.createAllRoomPublicScreenButtonItems(mContext, String.valueOf(userShow.getPlayerId()));
        if (all_room_public_screen == null) return;
        buttonItemList.addAll(all_room_public_screen);
        ((BaseMvpActivity) mContext).getDialogManager().showCommonPopupDialog(buttonItemList, "取消");
    }

    @Override
    public void resultLoadNormalMembers(List<ChatRoomMember> list) {
    }


    @Override
    public void chatRoomReConnectView() {
        updateChairView();
    }

    @Override
    public void upMicRefresh() {

    }

    @Override
    public void upMicFail(int micPosition, int errorNo, String errorMsg) {
    }

    @Override
    public void kickOutRoomSuc(String currentRoomId, String account, ChatRoomMember chatRoomMember) {
    }

    @Override
    public void kickOutRoomFail(String errorMsg) {
    }

    @Override
    public void isFollowRoomSuc(boolean follow) {

    }

    @Override
    public void isFollowRoomFail(String errorMsg) {

    }

    @Override
    public void kicMicSuc(int micPosition) {
    }

    @Override
    public void kicMicFail(String errorMsg) {
    }

    @Override
    public void onUpMicBtnClick(int pos, ChatRoomMember chatRoomMember) {
        // The presenter decides what a tap on the seat means for this member.
        getMvpPresenter().microPhonePositionClick(pos, chatRoomMember);
    }

    @Override
    public void showMicAvatarClickDialog(List<ButtonItem> buttonItemList) {
        // A null or empty item list shows no popup.
        if (ListUtils.isListEmpty(buttonItemList)) {
            return;
        }
        if (isActivityDestroyed(getLifecycleActivity())) {
            return;
        }
        getDialogManager().showCommonPopupDialog(buttonItemList, getString(R.string.cancel));
    }
    @Override
    public void showOwnerSelfInfo(ChatRoomMember chatRoomMember) {
        if (isActivityDestroyed(getLifecycleActivity())) {
            return;
        }
        UserInfoDialogManager.showDialogFragment(getContext(), LongParseUtil.parseLongSafe(chatRoomMember.getAccount()));
    }

    @Override
    public void showMicInListDialog() {
        if (isActivityDestroyed(getLifecycleActivity())) {
            return;
        }
        if (!micInListOption) {
            // The admin flag also covers the owner. The dialog's submit action toggles the current
            // user in or out of the mic queue.
            return;
        }
        MicInListDialog micInListDialog = new MicInListDialog(mContext);
        boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner();
        micInListDialog.isAdmin = AvRoomDataManager.get().isRoomAdmin() || isRoomOwner;
        micInListDialog.isRoomOwner = isRoomOwner;
        micInListDialog.iSubmitAction = () -> {
            toggleMicInList();
        };
        micInListDialog.show();
    }

    /**
     * 显示房主的抱人dialog
     *
     * @param inThisSeat 房主当前处于那个坑位 true 房主当前坑位，
     */
    @Override
    public void showOwnerClickDialog(RoomMicInfo roomMicInfo, int micPosition, long roomUid, boolean inThisSeat) {
        // Button labels are fixed when the popup is built, from roomMicInfo's mute and lock state.
        // The click handlers read roomMicInfo again at click time.
        List<ButtonItem> buttonItemList = new ArrayList<>(4);
        ButtonItem upMicBtn = new ButtonItem(getString(R.string.embrace_up_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                RoomInviteActivity.openActivity(getLifecycleActivity(), micPosition);
            }
        });
        ButtonItem isMicMute = new ButtonItem(getString(roomMicInfo.isMicMute() ? R.string.no_forbid_mic : R.string.forbid_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (roomMicInfo.isMicMute()) {
                    getMvpPresenter().openMicroPhone(micPosition);
                } else {
                    getMvpPresenter().closeMicroPhone(micPosition);
                }
            }
        });

        // 判断麦是否锁定
        ButtonItem isMicLock = new ButtonItem(roomMicInfo.isMicLock() ? getString(R.string.unlock_mic) : getString(R.string.lock_mic)
                , new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (roomMicInfo.isMicLock()) {
                    getMvpPresenter().unLockMicroPhone(micPosition);
                } else {
                    getMvpPresenter().lockMicroPhone(micPosition, roomUid);
                }
            }
        });

        ButtonItem downUp = new ButtonItem("移到此座位", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // Moves the current user to this seat with the last flag false, unlike
                // onInviteUpMic, which passes true.
                getMvpPresenter().upMicroPhone(micPosition, CoreManager.getCore(IAuthCore.class).getCurrentUid() + "", false);
            }
        });

        buttonItemList.add(upMicBtn);
        buttonItemList.add(isMicMute);
        buttonItemList.add(isMicLock);
        // 当前房主不在这个坑位,才能显示移到此坐位按钮。
        if (!inThisSeat) {
            buttonItemList.add(downUp);
        }
        getDialogManager().showCommonPopupDialog(buttonItemList, getString(R.string.cancel));
    }

    @Override
    public void showMicAvatarUserInfoDialog(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (isActivityDestroyed(getLifecycleActivity())) {
            return;
        }
        UserInfoDialogManager.showDialogFragment(getLifecycleActivity(), LongParseUtil.parseLongSafe(account));
    }

    @Override
    public void showRoomOwnerLeaveGiftDialog(ChatRoomMember chatRoomMember) {
        if (isActivityDestroyed(getLifecycleActivity())) {
            return;
        }
        LogUtil.e(TAG, "房主不在，弹出的礼物弹窗");
        // Wraps the member as a MicMemberInfo with mic position -1. The uid is parsed with
        // parseLongSafe.
        MicMemberInfo memberInfo = new MicMemberInfo();
        memberInfo.setNick(chatRoomMember.getNick());
        memberInfo.setAvatar(chatRoomMember.getAvatar());
        memberInfo.setMicPosition(-1);
        memberInfo.setUid(LongParseUtil.parseLongSafe(chatRoomMember.getAccount()));
        GiftDialog giftDialog = new GiftDialog(getLifecycleActivity(), memberInfo);
        giftDialog.setGiftDialogBtnClickListener(this);
        giftDialog.show();
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onJoinPayWxResp(int errorCode) {
        // Code 0 counts as success and -2 as cancelled; any other code counts as a failure.
        if (errorCode == 0) {
            onPaySuccess();
        } else if (errorCode == -2) {
            ToastUtil.show("支付被取消！");
        } else {
            ToastUtil.show("支付失败！");
        }
    }

    private void onPaySuccess() {
        // Refreshes backpack gifts and the global gift cache. The loop removes only the first
        // banner with skip type 4; the break stops it right after the removal, so the shifted
        // indexes are never read.
        ToastUtil.show("支付成功！");
        //请求背包礼物
        CoreManager.getCore(IGiftCore.class).requestBackpackGiftInfos();
        //刷新全局礼物缓存
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        //移除首充红包的弹窗数据
        if (actionDialogInfoList != null) {
            int i;
            for (i = 0; i < actionDialogInfoList.size(); i++) {
                //首充红包标识
                if (actionDialogInfoList.get(i).getSkipType() == 4) {
                    actionDialogInfoList.remove(i);
                    break;
                }
            }
        }
    }


    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void sendMsg(String message) {
        // Dropped while no presenter exists.
        if (getMvpPresenter() != null) {
            getMvpPresenter().sendTextMsg(message);
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onBottomMarkClear() {
        changeState();
    }

    @CoreEvent(coreClientClass = IIMMessageCoreClient.class)
    public void onReceiveRecentContactChanged() {
        changeState();
    }

    private void changeState() {
        // The message mark shows when the unread count is above 0, for example 3 shows it and 0
        // hides it. The more mark follows the bottom mark manager.
        int undeuMsg = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
        if (undeuMsg > 0) {
            bottomView.showMsgMark(true);
        } else {
            bottomView.showMsgMark(false);
        }
        bottomView.showMoreMark(RoomBottomMarkManager.getInstance(getContext()).isHaveButtonMark());
    }

    /**
     * 软键盘监听
     */
    private void softKeyboardListener() {
        SoftKeyBoardListener.setListener(getLifecycleActivity(), mOnSoftKeyBoardChangeListener);
    }

    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener mOnSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
        }

        @Override
        public void keyBoardHide(int height) {
            // Every keyboard hide closes the input overlay; a null layout is skipped.
            if (inputLayout != null) {
                inputLayout.setVisibility(View.GONE);
            }
        }
    };

    void onChatRoomMemberBlackAdd(String account) {
        // A blacklisted account is taken off its mic first, with the presenter's flag set to true.
        // It is then removed from the manager list, and the room creator member is cleared if the
        // account is the owner.
        if (AvRoomDataManager.get().isOnMic(LongParseUtil.parseLongSafe(account))) {
            int micPosition = AvRoomDataManager.get().getMicPosition(LongParseUtil.parseLongSafe(account));
            getMvpPresenter().downMicroPhone(micPosition, true);
        }
        // Removing through the iterator lets the loop continue. Removing from the list directly
        // inside the loop would throw ConcurrentModificationException.
        ListIterator<ChatRoomMember> iterator = AvRoomDataManager.get().mRoomManagerList.listIterator();
        while (iterator.hasNext()) {
            if (Objects.equals(iterator.next().getAccount(), account)) {
                iterator.remove();
            }
        }
        if (AvRoomDataManager.get().isRoomOwner(account)) {
            AvRoomDataManager.get().mRoomCreateMember = null;
        }
    }

    void onQueueMicStateChange(int micPosition, int position_state) {
        // Any seat state change redraws the seats and refreshes the mic button.
        updateChairView();
        onMicStateChanged();
    }

    public void onMicStateChanged() {
        updateMicBtn();
    }

    void onInviteUpMic(int micPosition) {
        // The open-mic flag is cleared before the current user is seated with the last flag true.
        // A tips dialog then appears through the activity, which must be a BaseMvpActivity.
        AvRoomDataManager.get().mIsNeedOpenMic = false;
        getMvpPresenter().upMicroPhone(micPosition, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()), true);
        ((BaseMvpActivity) getLifecycleActivity()).getDialogManager().showOkBigTips(getString(R.string.tip_tips), getString(R.string.embrace_on_mic), true, null);
    }

    void onUpMicro() {
        // After taking a seat, the bottom bar, mic button and seats are refreshed. If the user is
        // on a mic, the record-audio permission is requested when missing.
        showBottomViewForDifRole();
        updateMicBtn();
        refreshMicroAdapter();
        if (AvRoomDataManager.get().isOnMic(myUid)) {
            if (!EasyPerm.hasPermissions(getLifecycleActivity(), Manifest.permission.RECORD_AUDIO)) {
                EasyPerm.executePermissionsRequest(this, new String[]{Manifest.permission.RECORD_AUDIO}, 123);
            }
        }
    }

    private void refreshMicroAdapter() {
        updateChairView();
    }

    private void updateChairView() {
        // Only posts RoomAction.OnUpdateChairView; the seat views do the redrawing when they
        // receive it.
        EventHelper.post(new RoomAction.OnUpdateChairView());
    }

    private void updateView() {
        updateChairView();
        showBottomViewForDifRole();
    }

    void onDownMicro(int currentRole) {
        // Refreshes the bottom bar, mic button and seats after someone leaves a mic.
        showBottomViewForDifRole();
        updateMicBtn();
        updateChairView();
    }

    /**
     * 根据是否在麦上切换底部栏
     */
    private void showBottomViewForDifRole() {
        // roomOwnner is refreshed from the user cache on each call. When the user is not on a mic,
        // the audio player dialog is dismissed before the off-mic bar is shown. With no room, the
        // method stops before changing anything.
        boolean isOnMic = AvRoomDataManager.get().isOnMic(myUid);   //上麦了
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        roomOwnner = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(roomInfo.getUid());
        if (isOnMic) {
            bottomView.showHomePartyUpMicBottom();
        } else {
            EventHelper.post(new SetAudioPlayerEvent.OnDismissDialog());
            bottomView.showHomePartyDownMicBottom();
        }
        updateRemoteMuteBtn();
    }

    private void updateRemoteMuteBtn() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            // The button shows open while remote audio is not muted.
            boolean remote = !RtcEngineManager.get().isRemoteMute();
            bottomView.setRemoteMuteOpen(remote);
        }
    }

    private void updateMicBtn() {
        // Mic button states: with no room or in the audience role it is disabled and closed. When
        // muted it is enabled and closed. Otherwise it is enabled and shows open only while the
        // record-audio permission is held.
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            if (RtcEngineManager.get().isAudienceRole()) {
                bottomView.setMicBtnEnable(false);
                bottomView.setMicBtnOpen(false);
            } else {
                if (RtcEngineManager.get().isMute()) {
                    bottomView.setMicBtnEnable(true);
                    bottomView.setMicBtnOpen(false);
                } else {
                    bottomView.setMicBtnEnable(true);
                    bottomView.setMicBtnOpen(EasyPerm.hasPermissions(getLifecycleActivity(), Manifest.permission.RECORD_AUDIO));
                }
            }
        } else {
            bottomView.setMicBtnEnable(false);
            bottomView.setMicBtnOpen(false);
        }
    }

    public interface UserComeAction {
        void showCar(String carUrl);
    }

    @CoreEvent(coreClientClass = ICongratulationDialogCoreClient.class)
    public void openGiftDialogFromCongraDialog() {
        // Closes the congratulation dialog, requests backpack and global gift data, and opens the
        // mic gift dialog 500 ms later.
        CoreManager.callClient(ICongratulationDialogCoreClient.class, "closeGiftDialogFromCongraDialog");
        CoreManager.getCore(IGiftCore.class).requestBackpackGiftInfos();
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        HandlerManage.create().postDelayed(() -> showMicGiftDialog(), 500);
    }

    private void showMicGiftDialog() {
        GiftDialog giftDialog = new GiftDialog(getLifecycleActivity(), AvRoomDataManager.get().mMicQueueMemberMap, 1);
        giftDialog.setGiftDialogBtnClickListener(this);
        giftDialog.show();
    }

    private void onMicInListCountClick(View v) {
        showMicInListDialog();
    }

    private void toggleMicInList() {
        // Removes the user from the mic queue if they are in it, and adds them otherwise.
        if (AvRoomDataManager.get().checkInMicInlist()) {
            getMvpPresenter().removeMicInList();
        } else {
            getMvpPresenter().addMicInList();
        }
    }

    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void onMicInListChange() {
        // The button shows only when the queue is non-empty, the config option is on and the user
        // is an admin or the owner. For example, 3 queued users seen by an admin shows "3". The
        // text is set even when the button is hidden.
        int size = AvRoomDataManager.get().mMicInListMap.size();
        LogUtil.d("有人上麦了 onMicInListChange size" + size);
        boolean hidden = !(size != 0 && micInListOption && (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner()));
        buMicInListCount.setVisibility(hidden ? View.GONE : View.VISIBLE);
        buMicInListCount.setText(size + "");
    }

    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void micInlistMoveToTop(int position, String roomId, String account) {
        if (getMvpPresenter() != null) {
            // An empty roomId falls back to the current room's id, which then requires current
            // room info.
            if (TextUtils.isEmpty(roomId)) {
                roomId = AvRoomDataManager.get().getCurrentRoomInfo().getRoomId() + "";
            }
            getMvpPresenter().updataQueueExBySdk(position, roomId, account);
        }
    }

    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void onMicInListToUpMic(int position, String account) {
        if (getMvpPresenter() != null) {
            // Position -1 is ignored. Otherwise the open-mic flag is cleared and the account is
            // seated with both trailing flags set.
            if (position != -1) {
                AvRoomDataManager.get().mIsNeedOpenMic = false;
                getMvpPresenter().upMicroPhone(position, account, false, true);
                toast("您上麦了");
            }
        }
    }

    /**
     * Current user's uid, set in initiate and used for mic membership checks.
     */
    private long myUid;

    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void onSpeakerException(String msg) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Passes the room id, owner uid and message to the presenter's speaker check only when a
        // room is present.
        if (roomInfo != null) {
            getMvpPresenter().checkSpeakerException(getContext(), roomInfo.getRoomId(), roomInfo.getUid(), msg);
        }
    }

    @CoreEvent(coreClientClass = ICharmClient.class)
    public void onRequestCharmSuccess(org.json.JSONObject roomCharmList) {
        // Stores the charm JSON on IMNetEaseManager so the seat views can read it, then posts a
        // redraw.
        IMNetEaseManager.get().roomCharmList = roomCharmList;
        updateChairView();
    }

    @CoreEvent(coreClientClass = SquareClient.class)
    public void onRoomCpTopClick(long recUserId) {
        LogUtil.d(TAG, "45 SquareClient 房间顶部公屏消息 展示全服CP表白 recUserId = %d", recUserId);
        // The received user id is passed on to loadRoomStatus.
        loadRoomStatus(recUserId);
    }

    @Override
    public void kickDownMicroPhoneSuccess() {
        // Refreshes the mic button and shows the kick-from-mic toast.
        updateMicBtn();
        toast(R.string.kick_mic);
    }

    @Override
    public void onRoomLikeBtnClick(long charmSum, long uid, long likeStatus) {
    }

    @Override
    public void onLockBtnClick(int micPosition) {
        getMvpPresenter().unLockMicroPhone(micPosition);
    }

    public void hideKeyBoard() {
        // Requires an attached activity. It hides the keyboard using the input field's window
        // token.
        InputMethodManager inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    /**
     * Last gift record dialog opened by onSendGiftHis; onRoomMsgCome reloads it while it is
     * showing.
     */
    private GiftRecordDialog record;

    public void showKeyBoard() {
        // Waits 80 ms before asking for the keyboard. Flag 2 is InputMethodManager.SHOW_FORCED. If
        // the activity is gone when the delay ends, nothing happens.
        inputLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = null;
                if (getLifecycleActivity() != null) {
                    inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (inputMethodManager == null) {
                    return;
                }
                //弹出软键盘
                inputMethodManager.showSoftInput(inputEdit, 2);
            }
        }, 80L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowReportView(UserEvent.OnShowReportView userInfo) {
        // Four report reasons, each submitted with first argument 1 and reason codes 1 to 4 in
        // list order. They share the static reportCallBack.
        List<ButtonItem> buttonItemList = new ArrayList<>();
        ReportModel reportModel = new ReportModel();
        ButtonItem zhengzhimingan = new ButtonItem("政治敏感", () -> {
            reportModel.reportCommit(1, 1, reportCallBack);
        });

        ButtonItem seQingDiSu = new ButtonItem("色情低俗", () -> {
            reportModel.reportCommit(1, 2, reportCallBack);
        });

        ButtonItem guanggaosaorao = new ButtonItem("广告骚扰", () -> {
            reportModel.reportCommit(1, 3, reportCallBack);
        });

        ButtonItem renshenGongji = new ButtonItem("人身攻击", () -> {
            reportModel.reportCommit(1, 4, reportCallBack);
        });
        buttonItemList.add(zhengzhimingan);
        buttonItemList.add(seQingDiSu);
        buttonItemList.add(guanggaosaorao);
        buttonItemList.add(renshenGongji);
        getDialogManager().showCommonPopupDialog(buttonItemList, "取消");
    }

    private UserInfo roomOwnner;
    private SharedPreferences.Editor editor;

    /**
     * Offset between the finger's raw position and the widget's margins at ACTION_DOWN.
     * Subtracting it while moving keeps the grab point under the finger.
     */
    int xDelta;
    int yDelta;
    /**
     * Time of the last ACTION_DOWN, used to tell a tap under 150 ms from a drag.
     */
    long mDownTimeMillis = 0;
    /**
     * Display size captured in triggerBlessingBeast; the initial position and the drag bounds both
     * read it.
     */
    private int mHeightPixels;
    private int mWidthPixels;

    private void setBlessingBeastInitPosition() {
        // Installs the drag handler and places the widget near the bottom right. Example: display
        // width 1080, widget width 200 and 8 dp = 24 px at density 3 give leftMargin 856. The
        // layout params' width and height are used as pixel values, so they need explicit sizes.
        rlBlessingBeast.setOnTouchListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBlessingBeast.getLayoutParams();
        int width = layoutParams.width;
        int hight = layoutParams.height;
        int margin = DensityUtil.dp2px(getLifecycleActivity(), 8f);
        int x = mWidthPixels - width - margin;
        int y = mHeightPixels - hight - DensityUtil.dp2px(getLifecycleActivity(), 240f);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        rlBlessingBeast.setLayoutParams(layoutParams);
        rlHomePartyRoomFragment.invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownTimeMillis = System.currentTimeMillis();
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                // Any gesture shorter than 150 ms from down to up counts as a tap, however far it
                // moved, and opens the rules page.
                if (System.currentTimeMillis() - mDownTimeMillis < 150) {
                    CommonWebViewActivity.start(getLifecycleActivity(), UriProvider.lookBlessingBeastRule());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                int width = layoutParams.width;
                int hight = layoutParams.height;
                // x is clamped into [10, width − widget − 10]: with width 1080 and widget 200, x
                // is capped at 870 and a finger far left gives 10. y is capped at display height −
                // widget − 20 dp, then raised to at least 100, so the minimum wins when both
                // limits conflict.
                int x = X - xDelta;
                int y = Y - yDelta;
                int xMaxRange = mWidthPixels - width;
                int margin = 10;
                xMaxRange -= margin;
                if (x > xMaxRange) {
                    x = xMaxRange;
                }
                int yMaxRange = mHeightPixels - hight - DensityUtil.dp2px(getLifecycleActivity(), 20f);
                if (y > yMaxRange) {
                    y = yMaxRange;
                }
                int statusHight = 100;
                if (y < statusHight) {
                    y = statusHight;
                }
                layoutParams.leftMargin = x < margin ? margin : x;
                layoutParams.topMargin = y;
                v.setLayoutParams(layoutParams);
                break;
        }
        // The root layout is invalidated after every touch event, not just after moves.
        rlHomePartyRoomFragment.invalidate();
        return true;
    }

    private CountDownTimer blessingBeastCountDownTimer;

    private void startBlessingBeastCountDown(long remainTime) {
        // Each one-second tick sets the playing flag and shows the remaining time. onFinish clears
        // the flag, stops the SVGA and hides the widget. The reference is kept so that
        // onDestroyView can cancel the timer.
        blessingBeastCountDownTimer = new CountDownTimer(remainTime, 1000) {

            public void onTick(long millisUntilFinished) {
                isPlayingBlessingBeast = true;
                String s = TimeUtils.formatTime(millisUntilFinished);
                tvBlessingStarCountDown.setText(s);
            }

            public void onFinish() {
                isPlayingBlessingBeast = false;
                SvgaUtils.closeSvga(svgaBlessingBeast);
                rlBlessingBeast.setVisibility(View.GONE);
            }

        }.start();
    }

    private void startPlayBlessingBeast(String svgaUrl) {
        // Loads the SVGA from the URL and plays it in a loop until onFinish closes it.
        SvgaUtils.cyclePlayWebAnim(getContext(), svgaBlessingBeast, svgaUrl);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void updateRoomBlessingBeast(BlessingBeastAttachment customAttachment) {
        if (customAttachment == null) {
            return;
        }
        // Dropped while a countdown is running. Only attachments whose first and second values are
        // both 0x1a and that carry info go on to triggerBlessingBeast.
        if(isPlayingBlessingBeast) {
            return;
        }
        if (customAttachment.getFirst() == 0x1a && customAttachment.getSecond() == 0x1a) {
            BlessingBeastInfo blessingBeastInfo = customAttachment.getBlessingBeastInfo();
            if (blessingBeastInfo == null) {
                return;
            }
            triggerBlessingBeast(blessingBeastInfo);
        }
    }

    public void triggerBlessingBeast(BlessingBeastInfo blessingBeastInfo) {
        // Acts only while the widget is GONE, which is the state onFinish restores, so a trigger
        // during a run is dropped. Remaining time of 0 or less is ignored. The display size must
        // be read before positioning, because setBlessingBeastInitPosition uses it.
        if (rlBlessingBeast != null && rlBlessingBeast.getVisibility() == View.GONE) {
            if (blessingBeastInfo.getRemainTime() <= 0) {
                return;
            }
            rlBlessingBeast.setVisibility(View.VISIBLE);
            mHeightPixels = getResources().getDisplayMetrics().heightPixels;
            mWidthPixels = getResources().getDisplayMetrics().widthPixels;
            setBlessingBeastInitPosition();
            startPlayBlessingBeast(blessingBeastInfo.getSvgaUrl());
            startBlessingBeastCountDown(blessingBeastInfo.getRemainTime());
        }
    }

    private DynamicFaceDialog dynamicFaceDialog = null;

    private boolean checkRoomChat() {
        // Returns true to block the message: first for a fast repeat click, then for a room whose
        // public chat switch is 1. With no current room, sending is allowed.
        if (ClickUtil.isFastClick())
            return true;
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (null != roomInfo && roomInfo.getPublicChatSwitch() == 1) {
            toast("公屏消息已经被管理员禁止，请稍后再试");
            return true;
        }
        return false;
    }

    public void loadRoomStatus(long roomId) {
        // Both callbacks dismiss the progress dialog. The passed value is sent as queryUid. Only a
        // successful reply whose data has a uid above 0 opens that room; null data or a failed
        // reply do nothing further.
        getDialogManager().showProgressDialog(getLifecycleActivity(), "请稍候...");
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("queryUid", String.valueOf(roomId));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getTheRoomStatus(), params, new OkHttpManager.MyCallBack<ServiceResult<RoomStatus>>() {
            @Override
            public void onError(Exception e) {
                getDialogManager().dismissDialog();
                if (e != null) {
                    ToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<RoomStatus> response) {
                getDialogManager().dismissDialog();
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    if (null != response.getData()) {
                        if (response.getData().getUid() > 0) {
                            RoomConstant.start(getLifecycleActivity(), response.getData().getUid());
                        }
                    }

                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgClick(WeekCpEvent.OnWeekCpSoulSend onWeekCpSoulSend) {
        // The week CP event opens the chat input through the same path as the bottom bar's message
        // button.
        if (wrapper != null) {
            wrapper.onSendMsgBtnClick();
        }
    }

    /**
     * 底部操作栏的点击处理
     */
    private class GameRoomBottomViewWrapper extends BottomViewListenerWrapper {
        /**
         * Opens the overlay with an empty, focused field and shows the keyboard after
         * showKeyBoard's 80 ms delay. If the field gains focus here, onInputEditFocusChange
         * replaces the empty text with the saved draft.
         */
        @Override
        public void onSendMsgBtnClick() {
            if (ClickUtil.isFastClick())
                return;
            inputLayout.setVisibility(View.VISIBLE);
            inputEdit.setText("");
            inputEdit.setFocusableInTouchMode(true);
            inputEdit.requestFocus();
            showKeyBoard();
        }

        @Override
        public void onSendGiftHis() {
            // Each call builds a new record dialog and keeps it in record, so incoming gifts
            // refresh it. An empty or released history shows a toast instead.
            if (isActivityDestroyed(getLifecycleActivity())) {
                return;
            }
            if (giftMsgList == null || giftMsgList.isEmpty()) {
                toast("暂时还没有人送礼哦");
                return;
            }
            record = new GiftRecordDialog(mContext);
            record.show();
            record.loadData(giftMsgList);
        }

        @Override
        public void onSendFaceBtnClick() {
            // Faces are allowed on a mic or for the owner. The dialog is created lazily and nulled
            // on dismiss, so the next click builds a fresh one. A showing dialog is not shown
            // twice.
            if (isActivityDestroyed(getLifecycleActivity())) {
                return;
            }
            if (AvRoomDataManager.get().isOnMic(myUid) || AvRoomDataManager.get().isRoomOwner()) {
                if (dynamicFaceDialog == null) {
                    dynamicFaceDialog = new DynamicFaceDialog(getContext());
                    dynamicFaceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dynamicFaceDialog = null;
                        }
                    });
                }
                if (!dynamicFaceDialog.isShowing()) {
                    dynamicFaceDialog.show();
                }
            } else {
                toast("上麦才能发表情哦!");
            }
        }

        @Override
        public void onSendGiftBtnClick() {
            sendGift();
        }

        @Override
        public void onRemoteMuteBtnClick() {
            RtcEngineManager.get().setRemoteMute(!RtcEngineManager.get().isRemoteMute());
            updateRemoteMuteBtn();
        }

        @Override
        public void onOpenMicBtnClick() {
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
            if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null) {
                if (!roomQueueInfo.mRoomMicInfo.isMicMute() && !RtcEngineManager.get().isAudienceRole()) {
                    boolean mute = !RtcEngineManager.get().isMute();
                    AvRoomDataManager.get().mIsNeedOpenMic = !mute;
                    RtcEngineManager.get().setMute(mute);
                    updateMicBtn();
                }
                if (RtcEngineManager.get().isMute()) {
                    if (!EasyPerm.hasPermissions(getLifecycleActivity(), Manifest.permission.RECORD_AUDIO)) {
                        EasyPerm.executePermissionsRequest(HomePersonalRoomFragment.this, new String[]{Manifest.permission.RECORD_AUDIO}, 123);
                    }
                }
            }
        }

        @Override
        public void onMsgBtnClick() {
            if (isActivityDestroyed(getLifecycleActivity())) {
                return;
            }
            Fragment privateMsgDialog = getChildFragmentManager().findFragmentByTag(mMsgTag);
            if (privateMsgDialog instanceof RoomPrivateMsgDialog) {
                mMsgDialog = (RoomPrivateMsgDialog) privateMsgDialog;
            } else {
                mMsgDialog = RoomPrivateMsgDialog.newInstance();
            }
            if (mMsgDialog.isAdded()) {
                mMsgDialog.dismissAllowingStateLoss();
            } else {
                mMsgDialog.show(getChildFragmentManager(), mMsgTag);
            }
        }

        @Override
        public void onMoreBtnClick() {
            if (isActivityDestroyed(getLifecycleActivity())) {
                return;
            }
            FragmentManager childFragmentManager = getChildFragmentManager();
            RoomBottomMoreDialog dialog = (RoomBottomMoreDialog) childFragmentManager.findFragmentByTag("RoomBottomMoreDialog");
            if (dialog == null) {
                dialog = RoomBottomMoreDialog.newInstance();
            }
            if (dialog.isAdded()) {
                if (dialog.isStateSaved()) {
                    dialog.dismissAllowingStateLoss();
                }
            } else {
                dialog.show(childFragmentManager, "RoomBottomMoreDialog");
            }
        }

        @Override
        public void onBuShowMicInList() {
            if (AvRoomDataManager.get().isSelfOnMic()) {
                toast("您已经在麦上");
                return;
            }
            showMicInListDialog();
        }
    }
}
