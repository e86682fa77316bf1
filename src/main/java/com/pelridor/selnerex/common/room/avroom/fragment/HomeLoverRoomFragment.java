/*
 * Runs the lover-room screen of a voice chat room. It keeps the mic seats, the bottom bar, the
 * room description and the gift record in step with AvRoomDataManager and RtcEngineManager, and
 * passes seat, mic and message actions to HomeLoverPresenter. The lifecycle sets the order:
 * onCreate registers for EventBus events, onFindViews binds the views and seeds giftMsgList with
 * history, onSetListener wires the input box and bottom bar, and initiate subscribes to chat-room
 * events and seats the owner. Core events and EventBus events then drive updates. State shared
 * across methods includes giftMsgList (newest first), the isShowing guard for entrance banners,
 * the blessing-beast flag and countdown, and the draft text kept in SharedPreferences under
 * INPUT_FILE. onDestroyView and onDestroy cancel the timer, close animations, dismiss held dialogs
 * and unregister from EventBus.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.LongSparseArray;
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
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.selnerex.common.R;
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
import com.pelridor.selnerex.common.room.gift.GiftDialog;
import com.pelridor.selnerex.common.room.lover.chair.RoomLoverChairView;
import com.pelridor.selnerex.common.room.lover.weekcp.WeekCpView;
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
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.SoftKeyBoardListener;
import com.pelridor.selnerex.common.utils.SvgaUtils;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.selnerex.libcommon.utils.DisplayUtil;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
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
import com.pelridor.xchat_core.room.presenter.HomeLoverPresenter;
import com.pelridor.xchat_core.room.bean.MicMemberInfo;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_core.room.view.IHomePartyView;
import com.pelridor.selnerex.api.room.weekcp.week.WeekCpEvent;
import com.pelridor.xchat_core.share.IShareCoreClient;
import com.pelridor.xchat_core.user.ICongratulationDialogCoreClient;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.IUserInfoDialogCoreClient;
import com.pelridor.xchat_core.user.UserEvent;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.selnerex.base_core.BasicConfig;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.ClickUtil;
import com.selnerex.base_core.util.LongParseUtil;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.pelridor.xchat_framework.util.util.TimeUtils;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.handler.HandlerManage;

import app.event.helper.EventHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter comes from the CreatePresenter annotation. One instance serves as the mic-seat
 * item listener, the gift dialog callback, the charge listener and the touch handler for the
 * draggable blessing-beast badge, which is why so many interfaces are implemented here.
 */
@CreatePresenter(value = HomeLoverPresenter.class)
public class HomeLoverRoomFragment extends BaseMvpFragment<IHomePartyView, HomeLoverPresenter>
        implements View.OnClickListener, GiftDialog.OnGiftDialogBtnClickListener, OnRoomLikeBtnClickListener,
        IHomePartyView, MicroViewAdapter.OnMicroItemClickListener, View.OnTouchListener, ChargeListener {

    /**
     * Besides being the seat view, notifyRefresh uses it as the handler for the delayed owner-seat
     * check.
     */
    @BindView(R.id.mic_view)
    RoomLoverChairView microView;
    /**
     * Holds the gift record dialog opened last; onRoomMsgCome reloads it with giftMsgList while it
     * is showing.
     */
    GiftRecordDialog record;

    @BindView(R.id.room_loverVoew)
    View roomLoverView;
    @BindView(R.id.charm_grade)
    ImageView roomIvComeLevel;
    @BindView(R.id.ll_msg_container)
    LinearLayout msgContainer;
    @BindView(R.id.iv_ico_personal)
    TextView tvCustomLabel;
    @BindView(R.id.bu_mic_in_list_count)
    Button buMicInListCount;
    @BindView(R.id.desc_layout)
    LinearLayout descLayout;
    @BindView(R.id.tv_desc)
    TextView tvRoomDesc;
    @BindView(R.id.input_layout)
    RelativeLayout inputLayout;
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.input_send)
    ImageView inputSend;
    @BindView(R.id.btn_bar)
    BottomView bottomView;
    @BindView(R.id.room_gift_record)
    ImageView roomGiftRecord;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_nick_target)
    TextView tvNickTarget;
    @BindView(R.id.play_together)
    ImageView playTogether;
    @BindView(R.id.iv_room_type)
    ImageView ivRoomType;
    @BindView(7872)
    RelativeLayout rlMsgLayout;
    @BindView(8117)
    RoomTalkView roomTalkView;
    @BindView(R.id.room_lover_week_cp_merry)
    SVGAImageView roomLoverWeekCpMerry;
    @BindView(R.id.vs_music_player)
    ViewStub vsMusicPlayer;
    private boolean isShow;
    /**
     * Filled from the user cache by showBottomViewForDifRole each time the bottom bar is rebuilt;
     * onUserAvatarClick reads its uid, so it stays null until a room is loaded.
     */
    private UserInfo roomOwnner;
    /**
     * Editor and preferences together hold one draft string, under the key INPUT_FILE in the file
     * of the same name, so the input text survives the input box being hidden.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    @BindView(R.id.rl_home_party_room_fragment)
    RelativeLayout rlHomePartyRoomFragment;
    @BindView(R.id.svga_blessing_beast)
    SVGAImageView svgaBlessingBeast;
    /**
     * Found by id again in onFindViews, then played and hidden by playFullScreenCpMerrySvga and
     * closed in onDestroyView.
     */
    private SVGAImageView mSvgaWeekCpMerry;
    @BindView(R.id.rl_blessing_beast)
    RelativeLayout rlBlessingBeast;
    /**
     * Screen size in pixels, captured when a blessing beast starts; both the initial placement and
     * the drag clamping in onTouch measure from these values.
     */
    private int mHeightPixels;
    private int mWidthPixels;
    /**
     * Drag state for the badge: the touch-down time tells a tap from a drag, and xDelta/yDelta
     * hold the offset between the finger and the view's margins.
     */
    long mDownTimeMillis = 0;
    int xDelta = 0;
    int yDelta;
    @BindView(R.id.tv_blessing_star_count_down)
    TextView tvBlessingStarCountDown;
    /**
     * Only one countdown is tracked; onDestroyView cancels it and sets the field to null.
     */
    private CountDownTimer blessingBeastCountDownTimer;
    //控制车的UI
    private UserComeAction userComeAction;
    /**
     * Serves both as the SharedPreferences file name and as the key of the draft inside it.
     */
    public static final String INPUT_FILE = "input_file";
    private long recUserId;
    private long inviteUserId;
    @BindView(R.id.room_iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gift_number)
    TextView tvGiftNumber;
    @BindView(R.id.layout_come_msg)
    LinearLayout layoutComeMsg;
    @BindView(R.id.tv_msg_name)
    TextView tvMsgName;
    @BindView(R.id.tv_msg_car)
    TextView tvMsgCar;
    @BindView(R.id.room_lover_weekcp_view)
    WeekCpView roomLoverWeekCpView;
    /**
     * At most one invite dialog is kept: onCpInvite dismisses a still-showing one before creating
     * the next, and onDestroy drops the reference.
     */
    private RoomCpInviteDialog roomCpInviteDialog;
    private int cpGiftLevel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Current user's uid, read once in initiate; the seat checks in showBottomViewForDifRole and
     * onSendFaceBtnClick compare against it.
     */
    private long myUid;
    /**
     * Gift messages with the newest at index 0. releaseView sets it to null, and the message
     * handlers build a new list on demand.
     */
    private List<ChatRoomMessage> giftMsgList;
    private String TAG = "HomePartyRoomFragmentClass";
    /**
     * Read only by the nickname click branches, which return at once while it is null.
     */
    private CustomAttachment giftAttachment;
    /**
     * Starts true and is replaced in initiate by whether the config value micInListOption equals
     * 1. When false, the queue dialog is not shown and the queue count button stays hidden.
     */
    private boolean micInListOption = true;
    /**
     * Tag under which the private message dialog is added to the child fragment manager, so
     * onMsgBtnClick can find an existing instance instead of creating a second one.
     */
    private String mMsgTag = RoomPrivateMsgDialog.class.getSimpleName();
    private RoomPrivateMsgDialog mMsgDialog;
    /**
     * Set on every countdown tick and cleared on finish; while true, updateRoomBlessingBeast
     * ignores new beast attachments.
     */
    private boolean isPlayingBlessingBeast = false;
    private ViewStub mVsMusicPlayer;
    /**
     * Shows the message dot when the IM core reports more than zero unread messages, and the
     * more-button dot when RoomBottomMarkManager has a pending mark. It runs on start and again on
     * mark, recent-contact and user-info events.
     */
    private void changeState() {
        if (CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg() > 0) {
            bottomView.showMsgMark(true);
        } else {
            bottomView.showMsgMark(false);
        }
        bottomView.showMoreMark(RoomBottomMarkManager.getInstance(getContext()).isHaveButtonMark());
    }


    /**
     * Returns true when a message must not be sent: on a fast repeat click, or when the room's
     * public chat switch is 1, which also shows a toast. Callers return as soon as it is true.
     */
    private boolean checkRoomChat() {
        if (ClickUtil.isFastClick()) return true;
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null && roomInfo.getPublicChatSwitch() == 1) {
            toast("公屏消息已经被管理员禁止，请稍后再试");
            return true;
        }
        return false;
    }


    /**
     * Seat 0 with queue info but no member means the owner is missing, so ownerUpMic runs again.
     * When seat 0 has no queue info at all, nothing is done.
     */
    private void ensureOwnerOnMic() {
        RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
        if (info == null) {
            return;
        }

        if (info.getmChatRoomMember() == null) {
            LogUtil.e(TAG, "房主信息空的");
            ownerUpMic();
        }
    }

    /**
     * True only for an Activity that is finishing or destroyed; a null or non-Activity context
     * returns false, so callers go on.
     */
    private static boolean isActivityDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity tempActivity = (Activity) context;
            if (tempActivity.isFinishing() || tempActivity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The quick-message list loads only when the room is not being restored from minimized, and
     * the flag is then cleared so the next entry loads it again. myUid must be set before
     * updateView, because showBottomViewForDifRole checks the seat of myUid.
     */
    @Override
    public void initiate() {
        micInListOption = CoreManager.getCore(VersionsCore.class).getConfigData().getInt("micInListOption") == 1;
        roomGiftRecord.setOnClickListener(this);
        if (!AvRoomDataManager.get().isMinimize()) {
            bottomView.setQuickMsgListData();
        }
        AvRoomDataManager.get().setMinimize(false);
        myUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        updateView();
        updateMicBtn();
        // The subscription is bound to this fragment. Each event code maps to the set of refreshes
        // it needs, and codes not listed fall through to default and are ignored.
        IMNetEaseManager.get().subscribeChatRoomEventObservable(new Consumer<RoomEvent>() {
            @Override
            public void accept(RoomEvent roomEvent) throws Exception {
                if (roomEvent == null) {
                    return;
                }
                switch (roomEvent.getEvent()) {
                    // Code 1 does the fullest refresh: attention, charm request, seats and bottom
                    // bar, remote mute button and queue count.
                    case 1:
                        setupAttentionView();
                        setupCharmView();
                        updateView();
                        updateRemoteMuteBtn();
                        onMicInListChange();
                        break;
                    // Only a kick-out whose reason is CHAT_ROOM_INVALID releases the view; other
                    // kick reasons are left to other handlers.
                    case 2: {
                        ChatRoomKickOutEvent kickOutEvent = roomEvent.getReason();
                        if (kickOutEvent != null
                                && kickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                            releaseView();
                        }
                        break;
                    }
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
                    // Hands the queue info carried by the event to the presenter so the seats can
                    // be rebuilt after a reconnect.
                    case 36:
                        getMvpPresenter().chatRoomReConnect(roomEvent.roomQueueInfo);
                        break;
                    // The crowded-down toast is shown only when the affected account is the
                    // current user.
                    case 37:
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
        // Runs after the subscription exists, so the seat events caused by the owner's auto-seat
        // are received by the switch above.
        ownerUpMic();
        changeState();
        setupLotteryBoxView();
        LogUtil.d(TAG, "initiate() -> refreshMicQueueUsersInfo()");
        getMvpPresenter().refreshMicQueueUsersInfo();
    }

    /**
     * Handles the send button, play-together, the two nickname labels, the gift record icon and
     * the description bar, whether bound by ButterKnife or set directly in onSetListener.
     */
    @OnClick({R.id.input_send, R.id.play_together,
            R.id.tv_nick, R.id.tv_nick_target, R.id.room_gift_record, R.id.desc_layout})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.input_send) {
            // Stops on a fast click or when public chat is off; checkRoomChat shows its own toast.
            if (checkRoomChat()) return;
            String sensitiveWord = CoreManager.getCore(VersionsCore.class).getSensitiveWordData();
            String contentStr = inputEdit.getText().toString().trim();
            // The config sensitive-word value is used as a regular expression that must match the
            // whole trimmed text, as String.matches does. A pattern such as ".*foo.*" blocks "a
            // foo b". If either string is empty, the check is skipped.
            if (!TextUtils.isEmpty(sensitiveWord) && !TextUtils.isEmpty(contentStr)
                    && contentStr.matches(sensitiveWord)) {
                ToastUtil.show(getString(R.string.sensitive_word_data));
                return;
            }
            // The field is cleared after the text is handed to the presenter; the saved draft is
            // left as it is until the field loses focus.
            getMvpPresenter().sendTextMsg(contentStr);
            inputEdit.setText("");
        } else if (id == R.id.play_together) {
            // A play-together face is sent only when no face is currently showing. A null face
            // from the core gives a retry toast instead.
            if (!CoreManager.getCore(IFaceCore.class).isShowingFace()) {
                FaceInfo playData = CoreManager.getCore(IFaceCore.class).getPlayTogetherFace();
                if (playData != null) {
                    CoreManager.getCore(IFaceCore.class).sendAllFace(playData);
                } else {
                    toast("加载失败，请重试!");
                }
            }
        } else if (id == R.id.tv_nick) {
            if (giftAttachment == null) return;
            nickClickDialog(true);
        } else if (id == R.id.tv_nick_target) {
            if (giftAttachment == null) return;
            nickClickDialog(false);
            record = new GiftRecordDialog(mContext);
            record.show();
            record.loadData(giftMsgList);
        } else if (id == R.id.room_gift_record) {
            record = new GiftRecordDialog(mContext);
            record.show();
            record.loadData(giftMsgList);
        } else if (id == R.id.desc_layout) {
            onRoomSettingsClick();
        }
    }

    /**
     * Walks the list from the end, so the output order is the reverse of the input. It keeps only
     * custom attachments whose first code is 3 or 12, and returns null, not an empty list, when
     * the input is null or empty.
     */
    private List<ChatRoomMessage> msgFilter(List<ChatRoomMessage> messageList) {
        if (ListUtils.isListEmpty(messageList)) return null;

        List<ChatRoomMessage> messages = new ArrayList<>();

        for (int i = messageList.size() - 1; i >= 0; i--) {
            if (messageList.get(i).getAttachment() instanceof CustomAttachment) {
                if (((CustomAttachment) messageList.get(i).getAttachment()).getFirst() == 3
                        || ((CustomAttachment) messageList.get(i).getAttachment()).getFirst() == 12) {
                    messages.add(messageList.get(i));
                }
            }
        }
        return messages;
    }

    /**
     * Resolves the uid for the popup from giftAttachment. A single gift gives the giver or the
     * target depending on isGiver. A multi gift gives the giver uid whichever flag is passed. Any
     * other type leaves the string empty and returns without a popup. For example, a giver uid of
     * 42 becomes "42".
     */
    private void nickClickDialog(boolean isGiver) {
        String tempUid = "";
        if (giftAttachment instanceof GiftAttachment) {
            tempUid = isGiver ? (((GiftAttachment) giftAttachment).getGiftRecieveInfo().getUid() + "")
                    : (((GiftAttachment) giftAttachment).getGiftRecieveInfo().getTargetUid() + "");
        } else if (giftAttachment instanceof MultiGiftAttachment) {
            tempUid = ((MultiGiftAttachment) giftAttachment).getMultiGiftRecieveInfo().getUid() + "";
        }
        if (TextUtils.isEmpty(tempUid)) {
            return;
        }
        List<ButtonItem> buttonItems = new ArrayList<>();
        // A null result from the factory aborts the popup; otherwise its items are copied into a
        // fresh list before showing.
        List<ButtonItem> tempButtonItems = ButtonItemFactory.createAllRoomPublicScreenButtonItems(mContext, tempUid);
        if (tempButtonItems == null) {
            return;
        }
        buttonItems.addAll(tempButtonItems);
        ((BaseMvpActivity) mContext).getDialogManager().showCommonPopupDialog(buttonItems, "取消");
    }

    /**
     * Builds the ten seat-action items under fixed keys 0 to 9 of a SparseArray, so readers look
     * them up by key rather than by position. A null member or null room returns null instead of a
     * partial set.
     */
    @Override
    public SparseArray<ButtonItem> getAvatarButtonItemList(final int position, final ChatRoomMember mChatRoomMember, final RoomInfo currentRoomInfo) {
        if (mChatRoomMember == null || currentRoomInfo == null) {
            return null;
        }

        SparseArray<ButtonItem> buttonItems = new SparseArray<>(10);
        ButtonItem giftButton = ButtonItemFactory.createSendGiftItem(getContext(), mChatRoomMember, this);
        // The lock and free items capture the seat position and call the presenter's close or open
        // microphone for that seat when clicked.
        ButtonItem lockMicrophone = ButtonItemFactory.createLockMicItem(position, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                getMvpPresenter().closeMicroPhone(position);
            }
        });

        ButtonItem downMicroPhone = ButtonItemFactory.createKickDownMicItem(mChatRoomMember.getAccount());
        ButtonItem kickRoom = ButtonItemFactory.createKickOutRoomItem(mContext, mChatRoomMember, currentRoomInfo.getRoomId() + "", mChatRoomMember.getAccount());
        ButtonItem userInfo = ButtonItemFactory.createCheckUserInfoDialogItem(getContext(), mChatRoomMember.getAccount());
        ButtonItem downMic = ButtonItemFactory.createDownMicItem();
        ButtonItem openMicroPhone = ButtonItemFactory.createFreeMicItem(position, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                getMvpPresenter().openMicroPhone(position);
            }
        });
        ButtonItem removeMicInListItem = ButtonItemFactory.createMarkManagerListItem(currentRoomInfo.getRoomId() + "", mChatRoomMember.getAccount(), true);
        ButtonItem addMicInListItem = ButtonItemFactory.createMarkManagerListItem(currentRoomInfo.getRoomId() + "", mChatRoomMember.getAccount(), false);
        ButtonItem blackListItem = ButtonItemFactory.createMarkBlackListItem(getContext(), mChatRoomMember, currentRoomInfo.getRoomId() + "");

        // The keys are the only link between an item and its meaning here; changing a key changes
        // which action a reader gets.
        buttonItems.put(0, giftButton);
        buttonItems.put(1, lockMicrophone);
        buttonItems.put(2, downMicroPhone);
        buttonItems.put(3, kickRoom);
        buttonItems.put(4, userInfo);
        buttonItems.put(5, downMic);
        buttonItems.put(6, openMicroPhone);
        buttonItems.put(7, removeMicInListItem);
        buttonItems.put(8, addMicInListItem);
        buttonItems.put(9, blackListItem);


        return buttonItems;
    }

    // 点击麦位管理事件
    private void onOwnerUpMicroClick(final int position, long Uid) {
        RoomQueueInfo currentUserMicInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        if (currentUserMicInfo == null) {
            return;
        }
        getMvpPresenter().upMicroPhone(position, "" + Uid, false);
        if (myUid == Uid && checkActivityValid()) {
            if (!EasyPerm.hasPermissions(getLifecycleActivity(), Manifest.permission.RECORD_AUDIO)) {
                EasyPerm.executePermissionsRequest(this, new String[]{Manifest.permission.RECORD_AUDIO},
                        123);
            }
        }
    }

    /**
     * Both arguments are ignored; any seat state change redraws the chairs and re-derives the mic
     * button.
     */
    void onQueueMicStateChange(int position, int operation) {
        updateChairView();
        onMicStateChanged();
    }

    /**
     * Refreshes the bottom bar, mic button and chairs, then reloads seat user info. The permission
     * request follows only once the data manager reports the current user on a mic.
     */
    void onUpMicro() {
        showBottomViewForDifRole();
        updateMicBtn();
        refreshMicroAdapter();
        LogUtil.d(TAG, "RoomEvent.UP_MIC onUpMicro() -> refreshMicQueueUsersInfo()");
        getMvpPresenter().refreshMicQueueUsersInfo();
        //上麦的时候判断开启录音权限
        if (AvRoomDataManager.get().isOnMic(myUid)) {
            if (!EasyPerm.hasPermissions(getLifecycleActivity(), Manifest.permission.RECORD_AUDIO)) {
                EasyPerm.executePermissionsRequest(this, new String[]{Manifest.permission.RECORD_AUDIO},
                        123);
            }
        }
    }

    /**
     * The position is ignored; the whole bottom bar, mic button and chairs are refreshed.
     */
    void onDownMicro(int position) {
        showBottomViewForDifRole();
        updateMicBtn();
        updateChairView();
    }

    /**
     * Clears mIsNeedOpenMic before the presenter seats the current user with the final flag set to
     * true, then shows a tip dialog about being pulled onto the mic.
     */
    void onInviteUpMic(int position) {
        AvRoomDataManager.get().mIsNeedOpenMic = false;
        getMvpPresenter().upMicroPhone(position, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()), true);
        ((BaseMvpActivity) getLifecycleActivity()).getDialogManager().showOkBigTips(getString(R.string.tip_tips),
                getString(R.string.embrace_on_mic), true, null);
    }


    /**
     * A blacklisted member on a mic is first taken down from that seat, with the account parsed by
     * parseLongSafe. The iterator's remove is used to delete manager entries because removing from
     * the list during a for-each loop would throw ConcurrentModificationException. If the account
     * is the owner, the owner record is cleared as well.
     */
    void onChatRoomMemberBlackAdd(String account) {
        if (AvRoomDataManager.get().isOnMic(LongParseUtil.parseLongSafe(account))) {
            int position = AvRoomDataManager.get().getMicPosition(LongParseUtil.parseLongSafe(account));
            getMvpPresenter().downMicroPhone(position, true);
        }

        //将其从管理员列表中移除
        ListIterator<ChatRoomMember> iterator = AvRoomDataManager.get().mRoomManagerList.listIterator();
        while (iterator.hasNext()) {
            if (Objects.equals(iterator.next().getAccount(), account)) {
                iterator.remove();
            }
        }
        //清除房主信息
        if (AvRoomDataManager.get().isRoomOwner(account)) {
            AvRoomDataManager.get().mRoomCreateMember = null;
        }
    }

    /**
     * Chairs are refreshed at once, while the owner-seat check waits 500 ms on the seat view's
     * queue.
     */
    @Override
    public void notifyRefresh() {
        microView.postDelayed(() -> ensureOwnerOnMic(), 500);
        updateChairView();
    }

    @Override
    public void kickDownMicroPhoneSuccess() {
        updateMicBtn();
        toast(R.string.kick_mic);
    }

    @Override
    public void notifyBottomBtnState() {
        showBottomViewForDifRole();
    }


    /**
     * 显示符合角色的按钮
     */
    private void showBottomViewForDifRole() {
        boolean onMic = AvRoomDataManager.get().isOnMic(myUid);
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        roomOwnner = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(roomInfo.getUid());
        if (onMic) {
            bottomView.showHomePartyUpMicBottom();
        } else {
            EventHelper.post(new SetAudioPlayerEvent.OnDismissDialog());
            bottomView.showHomePartyDownMicBottom();
        }
        updateRemoteMuteBtn();
    }

    @Override
    public void showGiftDialog(ChatRoomMember target) {
        if (isActivityDestroyed(getLifecycleActivity())) return;
    }

    /**
     * An empty account or a dead activity shows nothing; the account string is parsed with
     * parseLongSafe for the user dialog.
     */
    @Override
    public void showMicAvatarUserInfoDialog(String account) {
        if (TextUtils.isEmpty(account)) return;
        if (isActivityDestroyed(getLifecycleActivity())) return;
        UserInfoDialogManager.showDialogFragment(getLifecycleActivity(), LongParseUtil.parseLongSafe(account));
    }

    /**
     * An empty list or a finishing activity shows no popup.
     */
    @Override
    public void showMicAvatarClickDialog(List<ButtonItem> buttonItems) {
        if (ListUtils.isListEmpty(buttonItems)) return;
        if (isActivityDestroyed(getLifecycleActivity())) return;
        getDialogManager().showCommonPopupDialog(buttonItems, getString(R.string.cancel));
    }

    /**
     * 房主点击麦位弹出抱人上麦、禁麦、锁麦及移麦选项.
     */
    @Override
    public void showOwnerClickDialog(RoomMicInfo roomMicInfo, int position, long Uid, boolean isEmbrace) {
        List<ButtonItem> buttonItems = new ArrayList<>(4);
        ButtonItem invite = new ButtonItem(getString(R.string.embrace_up_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                RoomInviteActivity.openActivity(getLifecycleActivity(), position);
            }
        });

        ButtonItem forbidMic = new ButtonItem(getString(roomMicInfo.isMicMute() ? R.string.no_forbid_mic : R.string.forbid_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (roomMicInfo.isMicMute()) {
                    getMvpPresenter().openMicroPhone(position);
                } else {
                    getMvpPresenter().closeMicroPhone(position);
                }
            }
        });
        ButtonItem lockMic = new ButtonItem(roomMicInfo.isMicLock() ? getString(R.string.unlock_mic) : getString(R.string.lock_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (roomMicInfo.isMicLock()) {
                    getMvpPresenter().unLockMicroPhone(position);
                } else {
                    getMvpPresenter().lockMicroPhone(position, Uid);
                }

            }
        });
        ButtonItem moveToPosition = new ButtonItem("移到此座位", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // Seats the current user at the tapped position with the final flag false.
                getMvpPresenter().upMicroPhone(position, "" + CoreManager.getCore(IAuthCore.class).getCurrentUid(), false);
            }
        });

        buttonItems.add(invite);
        buttonItems.add(forbidMic);
        buttonItems.add(lockMic);
        if (!isEmbrace) {
            buttonItems.add(moveToPosition);
        }
        getDialogManager().showCommonPopupDialog(buttonItems, getString(R.string.cancel));
    }

    /**
     * 房主点击自己的头像展示用户信息界面.
     *
     * @param owner
     */
    @Override
    public void showOwnerSelfInfo(ChatRoomMember owner) {
        // Parses the owner's account with parseLongSafe before opening the user dialog.
        if (isActivityDestroyed(getLifecycleActivity())) return;
        UserInfoDialogManager.showDialogFragment(getLifecycleActivity(), LongParseUtil.parseLongSafe(owner.getAccount()));
    }

    @Override
    public void showRoomOwnerLeaveGiftDialog(ChatRoomMember owner) {
        if (isActivityDestroyed(getLifecycleActivity())) return;
        MicMemberInfo micMemberInfo = new MicMemberInfo();
        micMemberInfo.setNick(owner.getNick());
        micMemberInfo.setAvatar(owner.getAvatar());
        micMemberInfo.setMicPosition(-1);
        micMemberInfo.setUid(LongParseUtil.parseLongSafe(owner.getAccount()));
        GiftDialog giftDialog = new GiftDialog(getLifecycleActivity(), micMemberInfo);
        giftDialog.setGiftDialogBtnClickListener(this);
        giftDialog.show();
    }

    /**
     * Three outcomes. With no room, or in the audience role, the button is disabled and shown
     * closed. When muted, it is enabled but closed. When unmuted, it is enabled and shown open
     * only if RECORD_AUDIO is granted.
     */
    private void updateMicBtn() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            if (RtcEngineManager.get().isAudienceRole()) {
                //观众角色不能操作静音和麦克风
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

    /**
     * The button shows open while remote audio is not muted; with no current room it is left
     * unchanged.
     */
    private void updateRemoteMuteBtn() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            bottomView.setRemoteMuteOpen(!RtcEngineManager.get().isRemoteMute());
        }
    }

    private void updateView() {
        updateChairView();
        showBottomViewForDifRole();
    }

    /**
     * Posts the chair update event and then redraws the description bar, so every chair refresh
     * also refreshes the room text and tag.
     */
    private void updateChairView() {
        EventHelper.post(new RoomAction.OnUpdateChairView());
        onRoomInfoUpdate();
    }

    private void refreshMicroAdapter() {
        updateChairView();
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_av_room_lover;
    }

    private GameRoomBottomViewWrapper wrapper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventHelper.register(this);
    }

    /**
     * ButterKnife binds first; several fields are then looked up again by id, including
     * mSvgaWeekCpMerry, which ButterKnife does not bind. The gift list is a fresh list seeded with
     * the talk controller's history messages in the order returned.
     */
    @Override
    public void onFindViews() {
        ButterKnife.bind(this, mView);
        rlHomePartyRoomFragment = mView.findViewById(R.id.rl_home_party_room_fragment);
        svgaBlessingBeast = mView.findViewById(R.id.svga_blessing_beast);
        rlBlessingBeast = mView.findViewById(R.id.rl_blessing_beast);
        tvBlessingStarCountDown = mView.findViewById(R.id.tv_blessing_star_count_down);
        mVsMusicPlayer = mView.findViewById(R.id.vs_music_player);
        mSvgaWeekCpMerry = mView.findViewById(R.id.room_lover_week_cp_merry);
        buMicInListCount = mView.findViewById(R.id.bu_mic_in_list_count);
        buMicInListCount.setOnClickListener(this::onMicInListClick);
        giftMsgList = new ArrayList<>();
        List<ChatRoomMessage> messageList = CoreManager.getCore(IRoomCore.class).getTalkCtrl().getHisGiftMessage();
        giftMsgList.addAll(messageList);
    }


    @Override
    public void onSetListener() {

        // Preferences must exist before any focus change, because onInputEditFocusChange and
        // onAvatarSendMsgClick read and write the draft through them.
        sharedPreferences = getLifecycleActivity().getSharedPreferences(INPUT_FILE, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        inputEdit.setOnFocusChangeListener(this::onInputEditFocusChange);

        // The wrapper is kept in a field so onSendMsgClick can open the input box through the same
        // path as the bottom bar.
        wrapper = new GameRoomBottomViewWrapper();
        bottomView.setBottomViewListener(wrapper);
        //点击输入区域外时收起输入框
        inputLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputEdit.clearFocus();
                inputLayout.setVisibility(View.GONE);
                hideKeyBoard();
                return false;
            }
        });

        softKeyboardListener();
        descLayout.setOnClickListener(this);

    }


    /**
     * A progress dialog appears when an option is picked and is dismissed when data arrives; an
     * exception from the dismiss is swallowed so the list still shows.
     */
    @Override
    public void onContributeListClick() {
        BigListDataDialog dialog = BigListDataDialog.newContributionListInstance(getLifecycleActivity());
        dialog.setSelectOptionAction(new BigListDataDialog.SelectOptionAction() {

            @Override
            public void optionClick() {
                getDialogManager().showProgressDialog(mContext, "请稍候");
            }

            @Override
            public void onDataResponse() {
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception ignored) {
                }
            }
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void followOrUnFollowRoomSuc(int status) {

    }


    @Override
    public void followOrUnFollowRoomFail(String err) {

    }


    /**
     * Shows progress and praises the current room's owner uid; onPraise or onPraiseFail dismisses
     * the progress dialog.
     */
    @Override
    public void onAttentionAddBtnClick(View view) {
        getDialogManager().showProgressDialog(getContext(), getResources().getString(R.string.please_wait));
        CoreManager.getCore(IPraiseCore.class).praise(AvRoomDataManager.get().getCurrentRoomInfo().getUid());
    }

    @Override
    public void onAvatarSendMsgClick(int position) {
        if (ClickUtil.isFastClick()) return;
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) return;
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        if (roomQueueInfo == null) return;
        ChatRoomMember chatRoomMember = roomQueueInfo.getmChatRoomMember();
        RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
        if (chatRoomMember != null && roomMicInfo != null) {
            String atText = "@" + chatRoomMember.getNick() + " ";
            if (inputLayout.getVisibility() == View.VISIBLE) {
                // A focused field gets "@nick " in its current text. Otherwise it is appended to
                // the saved draft, e.g. draft "hi" becomes "hi@Nick ", which the field picks up
                // the next time it gains focus.
                if (inputEdit.hasFocus()) {
                    inputEdit.append(atText);
                } else {
                    String draftText = inputEdit.getText() != null ? sharedPreferences.getString(INPUT_FILE, "") + atText : atText;
                    editor.putString(INPUT_FILE, draftText);
                    editor.apply();
                }
            } else {
                inputLayout.setVisibility(View.VISIBLE);
                String draftText = sharedPreferences.getString(INPUT_FILE, "") + atText;
                editor.putString(INPUT_FILE, draftText);
                editor.apply();
                inputEdit.requestFocus();
                showKeyBoard();
            }
        }
    }

    @Override
    public void onRoomLikeBtnClick(long roomId, long uid, long targetUid) {
    }


    /**
     * Held dialogs are dismissed with state loss only when their state is already saved, and both
     * references are cleared either way. EventBus is unregistered before the superclass finishes.
     */
    @Override
    public void onDestroy() {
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
        super.onDestroy();
    }

    private GiftDialog giftDialog = null;
    private DynamicFaceDialog dynamicFaceDialog = null;

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onIsLiked(Boolean isLiked, long roomId) {
        long currentRoomId = Long.valueOf(AvRoomDataManager.get().mRoomCreateMember.getAccount());
        if (currentRoomId == roomId) {

        }
    }

    /**
     * The progress dialog is dismissed only when the praised uid equals the room creator's account
     * parsed as a long.
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        long currentRoomId = Long.valueOf(AvRoomDataManager.get().mRoomCreateMember.getAccount());
        if (uid == currentRoomId) {
            getDialogManager().dismissDialog();
            if (microView != null) {
            }
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onIsLikedFail(String requestLiked) {
    }


    /**
     * Dismisses progress and shows the failure text from the core.
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraiseFail(String msg) {
        getDialogManager().dismissDialog();
        toast(msg);
    }


    /**
     * 房间配置更改
     */

    private void onRoomInfoUpdate() {

        Drawable drawableRight;
        boolean isShow = AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin();
        if (isShow) {
            drawableRight = getResources().getDrawable(R.drawable.cp_room_ic_edit);
            tvRoomDesc.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 3));
        } else {
            drawableRight = getResources().getDrawable(R.drawable.topic_go);
        }

        tvRoomDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);


        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        if (info == null)
            return;
        //房间信息
        if (!TextUtils.isEmpty(info.getRoomDesc())) {
            tvRoomDesc.setText(info.getRoomDesc());
        } else {
            tvRoomDesc.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
        }
        if (TextUtils.isEmpty(info.tagPict)) {
            tvCustomLabel.setText(info.getRoomTag());
            tvCustomLabel.setVisibility(View.VISIBLE);
            ivRoomType.setVisibility(View.GONE);
        } else {
            tvCustomLabel.setVisibility(View.GONE);
            ivRoomType.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(getContext(), info.tagPict, ivRoomType, R.drawable.ic_tag_default);
        }
    }

    //房主或管理员进入话题编辑页，其他人弹窗查看话题
    @Override
    public void onRoomSettingsClick() {
        if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
            RoomTopicActivity.start(getContext());
        } else {
            if (isActivityDestroyed(getLifecycleActivity())) return;
            RoomTopicDIalog roomLabelDIalog = new RoomTopicDIalog();
            roomLabelDIalog.show(getChildFragmentManager());
        }
    }

    /**
     * Offers a gift item, which shows the giftDialog field only while the seat map exists, and a
     * user info item built from roomOwnner's uid.
     */
    private void onUserAvatarClick() {
        List<ButtonItem> buttonItems = new ArrayList<>();
        ButtonItem sendGift = new ButtonItem("送礼物", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (AvRoomDataManager.get().mMicQueueMemberMap == null) {
                    return;
                }
                giftDialog.setGiftDialogBtnClickListener(HomeLoverRoomFragment.this);
                giftDialog.show();
            }
        });
        buttonItems.add(sendGift);

        ButtonItem showUserInfo = ButtonItemFactory.createCheckUserInfoDialogItem(mContext, String.valueOf(roomOwnner.getUid()));
        buttonItems.add(showUserInfo);

        getDialogManager().showCommonPopupDialog(buttonItems, getString(R.string.cancel));
    }

    /**
     * Sets the queue count button's visibility as soon as the view exists, before initiate has
     * run.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onMicInListChange();
        LogUtil.d(TAG, "onViewCreated");
    }


    /**
     * Sends one box gift to targetUid in the current room, tagged with the room's uid and the
     * gift's animation URL; a null gift or no room sends nothing.
     */
    @Override
    public void onSendBoxGiftBtnClick(GiftInfo giftInfo, long targetUid) {
        if (giftInfo == null) return;
        LogUtil.d(TAG, "onSendBoxGiftBtnClick giftInfo=%s, uid=%d", giftInfo, targetUid);
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null)
            return;
        CoreManager.getCore(IGiftCore.class).sendBoxGift(giftInfo.getGiftId(), targetUid, 1, roomInfo.getUid(), null, this, giftInfo.getVggUrl());
    }


    @Override
    public void onSendAllGiftBtnClick(long freeGiftConfId) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        CoreManager.getCore(IGiftCore.class).sendAllGiftToUser(freeGiftConfId, roomInfo.getUid());
    }

    /**
     * The single target is wrapped in a list so both overloads end in the same sendGiftWithGold
     * call, with an empty string in place of the coupon animation argument.
     */
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, long targetUid, int giftNum, int goldType, String couponVggGiftAni) {

        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;

        if (giftInfo == null) return;
        List<Long> targetUids = new ArrayList<>();
        targetUids.add(targetUid);
        CoreManager.getCore(IGiftCore.class).
                sendGiftWithGold(giftInfo.getGiftId(), targetUids, roomInfo.getUid(), giftNum, giftInfo.getGoldPrice(), goldType, "", giftInfo.getVggUrl());
    }

    /**
     * Target uids are collected in the order of micMemberInfos.
     */
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> micMemberInfos, int giftNum, int goldType, String couponVggGiftAni) {
        if (giftInfo == null) return;
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;
        List<Long> targetUids = new ArrayList<>();
        for (int i = 0; i < micMemberInfos.size(); i++) {
            targetUids.add(micMemberInfos.get(i).getUid());
        }
        CoreManager.getCore(IGiftCore.class).
                sendGiftWithGold(giftInfo.getGiftId(), targetUids, roomInfo.getUid(), giftNum, giftInfo.getGoldPrice(), goldType, "", giftInfo.getVggUrl());
    }

    public void sendGift() {
        if (isActivityDestroyed(getLifecycleActivity())) return;
    }

    @Override
    public void kicMicFail(String err) {
    }

    @Override
    public void kicMicSuc(int position) {
    }

    @Override
    public void kickOutRoomFail(String err) {
    }

    @Override
    public void kickOutRoomSuc(String account, String roomId, ChatRoomMember chatRoomMember) {
    }

    @Override
    public void upMicSuc(int position) {
    }

    @Override
    public void upMicFail(int position, int code, String message) {
    }


    @Override
    public void upMicRefresh() {

    }

    @Override
    public void chatRoomReConnectView() {
        updateChairView();
    }

    /**
     * Returns early for a dead activity or when the queue feature is off. Owners count as admins
     * in the dialog, and submitting it toggles the current user's place in the queue.
     */
    @Override
    public void showMicInListDialog() {
        if (isActivityDestroyed(getLifecycleActivity())) return;
        if (!micInListOption) return;
        MicInListDialog dialog = new MicInListDialog(mContext);
        boolean owner = AvRoomDataManager.get().isRoomOwner();
        dialog.isAdmin = AvRoomDataManager.get().isRoomAdmin()||owner;
        dialog.isRoomOwner = owner;
        dialog.iSubmitAction = () -> toggleMicInList();
        dialog.show();
    }

    private void onMicInListClick(View view) {
        showMicInListDialog();
    }

    /**
     * Leaves the queue when the user is already in it, and joins otherwise.
     */
    private void toggleMicInList() {
        //上麦申请列表
        if (AvRoomDataManager.get().checkInMicInlist()) {
            getMvpPresenter().removeMicInList();
        } else {
            getMvpPresenter().addMicInList();
        }
    }

    @Override
    public void onAvatarBtnClick(int position) {
        getMvpPresenter().avatarClick(position);
    }

    @Override
    public void resultLoadNormalMembers(List<ChatRoomMember> chatRoomMemberList) {

    }

    /**
     * 设置福兽悬浮View的初始位置
     */
    private void setBlessingBeastInitPosition() {
        rlBlessingBeast.setOnTouchListener(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlBlessingBeast.getLayoutParams();
        int width = params.width;
        int height = params.height;
        int margin = DensityUtil.dip2px(getLifecycleActivity(), 8);
        int xDelta = mWidthPixels - width - margin;
        int yDelta = mHeightPixels - height - DensityUtil.dip2px(getLifecycleActivity(), 240);
        params.leftMargin = xDelta;
        params.topMargin = yDelta;
        rlBlessingBeast.setLayoutParams(params);
        rlHomePartyRoomFragment.invalidate();
    }

    /**
     * Down records the time and the finger offset. Up within 150 ms counts as a tap and opens the
     * rules page. Move keeps left between 10 and width - viewWidth - 10, and top between 100 and
     * height - viewHeight - 20 dp. For example, with a 1080-wide screen and a 200-wide view, left
     * stops at 870. Every event is consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mDownTimeMillis = System.currentTimeMillis();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                xDelta = x - layoutParams.leftMargin;
                yDelta = y - layoutParams.topMargin;
                break;
            }
            case MotionEvent.ACTION_UP: {
                long upTimeMillis = System.currentTimeMillis();
                if ((upTimeMillis - mDownTimeMillis < 150)) {
                    CommonWebViewActivity.start(getLifecycleActivity(), UriProvider.lookBlessingBeastRule());
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                //当前View的宽高
                int width = layoutParams.width;
                int height = layoutParams.height;
                int xDistance = x - xDelta;
                int yDistance = y - yDelta;
                //初始的和移动的位置重新设置一遍位置
                int xDistanceEnd = mWidthPixels - width - 10;
                // The upper bounds are applied before the lower ones, so on a screen too small for
                // both, the lower bound of 10 or 100 wins.
                if (xDistance > xDistanceEnd) {
                    xDistance = xDistanceEnd;
                }
                int yDistanceEnd = mHeightPixels - height - DensityUtil.dip2px(getLifecycleActivity(), 20);
                if (yDistance > yDistanceEnd) {
                    yDistance = yDistanceEnd;
                }
                layoutParams.leftMargin = xDistance < 10 ? 10 : xDistance;
                layoutParams.topMargin = yDistance < 100 ? 100 : yDistance;
                view.setLayoutParams(layoutParams);
                break;
        }
        rlHomePartyRoomFragment.invalidate();
        return true;
    }

    /**
     * Shows progress, then GETs the status of queryUid's room with the current uid and ticket.
     * Both outcomes dismiss progress. Success with a room uid above 0 enters that room; an error
     * toasts its message when there is one.
     */
    public void loadRoomStatus(long queryUid) {
        getDialogManager().showProgressDialog(getLifecycleActivity(), "请稍候...");
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("queryUid", String.valueOf(queryUid));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getTheRoomStatus(), params,
                new OkHttpManager.MyCallBack<ServiceResult<RoomStatus>>() {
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
                if (response.isSuccess() && response.getData() != null && response.getData().getUid() > 0) {
                    RoomConstant.start(getLifecycleActivity(), response.getData().getUid());
                }
            }
        });
    }

    /**
     * An empty uid is replaced with the current room id before the presenter updates the queue.
     */
    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void micInlistMoveToTop(int pos, String uid, String msg) {
        if (getMvpPresenter() == null) return;
        if (TextUtils.isEmpty(uid)) {
            uid = "" + AvRoomDataManager.get().getCurrentRoomInfo().getRoomId();
        }
        getMvpPresenter().updataQueueExBySdk(pos, uid, msg);
    }

    /**
     * A position of -1 is ignored. Otherwise mIsNeedOpenMic is cleared and the presenter seats the
     * user with both trailing flags.
     */
    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void onMicInListToUpMic(int micPosition, String uid) {
        if (getMvpPresenter() == null || micPosition == -1) return;
        AvRoomDataManager.get().mIsNeedOpenMic = false;
        getMvpPresenter().upMicroPhone(micPosition, uid, false, true);
        toast("您上麦了");
    }

    /**
     * The button is hidden when the queue is empty, the feature is off, or the user is neither
     * admin nor owner. The count text is updated either way; for example, an admin with three
     * queued users sees "3".
     */
    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void onMicInListChange() {
        int size = AvRoomDataManager.get().mMicInListMap.size();
        LogUtil.d("有人上麦了 onMicInListChange size" + size);
        boolean visibility = (size == 0
                || !micInListOption
                || !(AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner()));
        buMicInListCount.setVisibility(visibility ? View.GONE : View.VISIBLE);
        buMicInListCount.setText(size + "");
    }


    /**
     * 当前用户是房主时自动上0号麦位
     */

    private void ownerUpMic() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null)
            return;
        String currentUid = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        boolean onMicroPosition = AvRoomDataManager.get().isRoomOwner(currentUid);
        if (onMicroPosition)

            onOwnerUpMicroClick(0, roomInfo.getUid());
    }

    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void sendMsg(String sendMsg) {
        if (getMvpPresenter() != null) {
            getMvpPresenter().sendTextMsg(sendMsg);
        }
    }

    /**
     * Each resume tries to start the entrance banner for any entrants queued while the fragment
     * was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        dealUserComeMsg();
    }

    /**
     * True while an entrance banner is animating, so dealUserComeMsg shows only one at a time and
     * chains to the next when the animation ends.
     */
    private boolean isShowing = false;

    /**
     * Hides the keyboard, then sends the quick message unless checkRoomChat blocks it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendQuickMsg(SendQuickMsgEvent event) {
        hideKeyBoard();
        if (checkRoomChat()) return;
        String msg = event.getMsg();
        getMvpPresenter().sendTextMsg(msg);
    }

    public void setUserComeAction(UserComeAction userComeAction) {
        this.userComeAction = userComeAction;
    }

    /**
     * Opens a gift dialog over the current seat map in mode 1, with this fragment as the listener.
     */
    private void showDefaultGiftDialog() {
        GiftDialog giftDialog =
                new GiftDialog(getLifecycleActivity(),
                        AvRoomDataManager.get().mMicQueueMemberMap,
                        1);
        giftDialog.setGiftDialogBtnClickListener(HomeLoverRoomFragment.this);
        giftDialog.show();
    }

    /**
     * Passes the speaker error to the presenter together with the room id and owner uid; with no
     * room, nothing is done.
     */
    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void onSpeakerException(String error) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            getMvpPresenter().checkSpeakerException(getContext(),
                    roomInfo.getRoomId(),
                    roomInfo.getUid(), error);
        }
    }


    @Override
    public void isFollowRoomSuc(boolean isIsFollower) {
    }


    @Override
    public void isFollowRoomFail(String err) {
    }

    /**
     * Seat taps and lock taps are forwarded to the presenter with the seat position.
     */
    @Override
    public void onUpMicBtnClick(int position, ChatRoomMember mChatRoomMember) {
        getMvpPresenter().microPhonePositionClick(position, mChatRoomMember);
    }

    @Override
    public void onLockBtnClick(int position) {
        getMvpPresenter().unLockMicroPhone(position);
    }

    /**
     * 麦位状态改变
     */
    public void onMicStateChanged() {
        updateMicBtn();
    }

    /**
     * The request is posted 80 ms later on the input layout's queue, after the visibility and
     * focus changes made by callers; a missing activity or input manager skips it.
     */
    public void showKeyBoard() {
        inputLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = null;
                if (getLifecycleActivity() != null) {
                    imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (imm == null)
                    return;
                imm.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 80);

    }

    /**
     * Hides the keyboard using the input field's window token.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    /**
     * 监听软键盘
     */
    private void softKeyboardListener() {
        SoftKeyBoardListener.setListener(getLifecycleActivity(), mOnSoftKeyBoardChangeListener);

    }

    /**
     * 软键盘收起时隐藏输入框
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener mOnSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
        }

        @Override
        public void keyBoardHide(int height) {
            if (inputLayout != null) {
                inputLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 获取焦点时恢复保存的输入内容，失去焦点时保存输入内容
     */
    private void onInputEditFocusChange(View v, boolean hasFocus) {
        if (!(v instanceof EditText)) return;
        if (hasFocus) {
            String str = sharedPreferences.getString(INPUT_FILE, "");
            EditText temp = (EditText) v;
            temp.setText(str);
            temp.setSelection(temp.length());
        } else {
            String str = ((EditText) v).getText().toString();
            editor.putString(INPUT_FILE, str);
            editor.apply();
        }
    }


    /**
     * Takes one entrant from the data manager's queue and returns at once while a banner is
     * showing. The car callback runs for every entrant taken. Only levels of 10 or more get a
     * banner; a lower level hides the level icon and ends without calling this method again, so
     * later entrants wait for the next resume or core event.
     */
    @CoreEvent(coreClientClass = IAVRoomCoreClient.class)
    public void dealUserComeMsg() {
        if (isShowing) {
            return;
        }

        RoomMemberComeInfo memberComeInfo = AvRoomDataManager.get().getAndRemoveFirstMemberComeInfo();
        if (memberComeInfo != null) {
            isShowing = true;
            String carImgUrl = memberComeInfo.getCarImgUrl();
            LogUtil.i(TAG, "dealUserComeMsg carImgUrl: %s, userComeAction: %s", carImgUrl, userComeAction);
            if (userComeAction != null) {
                userComeAction.showCar(carImgUrl);
            }
            int level = memberComeInfo.getExperLevel();
            if (level >= 10) {
                //最高只有五十级
                if (level > 50) {
                    level = 50;
                }
                int recourse = getResources().getIdentifier("lv" + level, "drawable", mContext.getPackageName());
                roomIvComeLevel.setImageResource(recourse);
                roomIvComeLevel.setVisibility(View.VISIBLE);

                //设置背景颜色
                if (level < 20) {
                    layoutComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv20_29);
                } else if (level < 30) {
                    layoutComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv30_39);
                } else if (level < 40) {
                    layoutComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv40_49);
                } else {
                    layoutComeMsg.setBackgroundResource(R.drawable.bg_come_msg_tip_lv50_59);
                }


                //展示进场消息
                tvMsgName.setText(memberComeInfo.getNickName());
                String carNickName = memberComeInfo.getCarName();
                tvMsgCar.setText(TextUtils.isEmpty(carNickName) ? getString(R.string.come_msg_tip_not_car) :
                        getString(R.string.come_msg_tip_car, carNickName));
                // Moves the banner from the right screen edge towards minus the banner width over
                // 4000 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(ScreenUtil.getDisplayWidth(), -getResources().getDimensionPixelOffset(R.dimen.layout_come_msg_width), 0, 0);
                translateAnimation.setDuration(4000);
                translateAnimation.setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float time) {
                        // A piecewise curve. The first 16% of the time covers 48% of the distance
                        // (0.16 times 3). Until 95% it drifts to 0.48 + 0.06 times 0.79 = 0.5274.
                        // The last 5% adds 2.65 times 0.05, ending near 0.66 of the distance.
                        if (time < 0.16f) {
                            return time * 3f;
                        } else if (time < 0.95f) {
                            return 0.48f + 0.06f * (time - 0.16f);
                        } else {
                            return 0.5274f + 2.65f * (time - 0.95f);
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
                        layoutComeMsg.setVisibility(View.INVISIBLE);
                        isShowing = false;
                        // Clears the guard before chaining, so the recursive call is not blocked
                        // while more entrants remain.
                        if (AvRoomDataManager.get().getMemberComeSize() > 0) {
                            dealUserComeMsg();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                layoutComeMsg.startAnimation(translateAnimation);
            } else {
                roomIvComeLevel.setVisibility(View.GONE);
                isShowing = false;
            }
        } else {
            isShowing = false;
        }
    }


    /**
     * Stores the charm list on IMNetEaseManager, then redraws the chairs.
     */
    @CoreEvent(coreClientClass = ICharmClient.class)
    public void onRequestCharmSuccess(org.json.JSONObject roomCharmList) {
        IMNetEaseManager.get().roomCharmList = roomCharmList;
        updateChairView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekCpMerry(WeekCpEvent.OnWeekCpMerry onWeekCpMerry) {
        playFullScreenCpMerrySvga();
    }

    private void setupAttentionView() {
    }

    /**
     * Charm data is requested only when the current room has charm turned on (value 1), using its
     * room id and owner uid.
     */
    private void setupCharmView() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null
                && AvRoomDataManager.get().getCurrentRoomInfo().getCharmOpen() == 1) {
            CoreManager.getCore(ICharmCore.class).requestRoomCharm(AvRoomDataManager.get().getCurrentRoomInfo().getRoomId(),
                    AvRoomDataManager.get().getCurrentRoomInfo().getUid());
        }
    }

    private void setupLotteryBoxView() {
        CoreManager.getCore(VersionsCore.class).getConfigData();
        CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
    }

    //播放cp开功能动画
    private void playFullScreenCpMerrySvga() {
        mSvgaWeekCpMerry.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvgaWeekCpMerry.stopAnimation(true);
                mSvgaWeekCpMerry.setVisibility(View.GONE);
            }
        }, 6000L);
        mSvgaWeekCpMerry.setVisibility(View.VISIBLE);
        SvgaUtils.getInstance(getContext()).
                cyclePlayAssetsAnim(mSvgaWeekCpMerry, "room_lover_week_cp_merry.svga");
    }


    @Override
    public void onRechargeBtnClick() {
        // Both the recharge button and the charge dialog's OK button open the wallet.
        MyWalletActivity.start(getContext());
    }

    /**
     * The cancel button only dismisses; OK opens the wallet and then dismisses.
     */
    @Override
    public void onNeedCharge() {
        ChargeDialogFragment.instance("余额不足，是否充值", new ChargeDialogFragment.ChargeDialogListener() {
            @Override
            public void onClick(View v, ChargeDialogFragment fragment) {
                if (v.getId() == R.id.btn_cancel) {
                    fragment.dismiss();
                } else if (v.getId() == R.id.btn_ok) {
                    MyWalletActivity.start(getLifecycleActivity());
                    fragment.dismiss();
                }
            }
        }).show(getLifecycleActivity().getSupportFragmentManager(), "charge");
    }

    /**
     * A ROOM_UID extra other than 0 that differs from the current room's uid releases the view; 0
     * means the extra was absent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long roomUid = intent.getLongExtra("ROOM_UID", 0L);
        if (roomUid != 0L && roomUid != AvRoomDataManager.get().getCurrentRoomInfo().getUid()) {
            releaseView();
        }
    }

    /**
     * Uses the WeChat Pay result codes: 0 is success, -2 is a user cancel, and anything else is a
     * failure.
     */
    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onJoinPayWxResp(int code) {
        if (code == 0) {
            onPaySuccess();
        } else if (code == -2) {
            ToastUtil.show("支付被取消！");
        } else {
            ToastUtil.show("支付失败！");
        }

    }

    /**
     * After success the backpack and shop gift lists are both requested again so new balances show
     * in the gift dialogs.
     */
    private void onPaySuccess() {
        ToastUtil.show("支付成功！");
        CoreManager.getCore(IGiftCore.class).requestBackpackGiftInfos();
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
    }


    //收到CP邀请时弹出邀请弹窗
    @CoreEvent(coreClientClass = IRoomCpCoreClient.class)
    public void onCpInvite(CpGiftReceiveInfo giftReceiveInfo) {
        LogUtil.i(TAG, "IRoomCpCoreClient onCpInvite giftReceiveInfo = %s", giftReceiveInfo);
        if (giftReceiveInfo.getRecUid() != CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid())
            return;
        if (roomCpInviteDialog != null && roomCpInviteDialog.getDialog() != null && roomCpInviteDialog.getDialog().isShowing() && !roomCpInviteDialog.isRemoving()) {
            LogUtil.d(TAG, "resend cp invite: reinvite me");
            roomCpInviteDialog.dismissAllowingStateLoss();
        }
        roomCpInviteDialog = RoomCpInviteDialog.instance(giftReceiveInfo);
        roomCpInviteDialog.show(getFragmentManager(), "onCpInvite");
    }

    /**
     * Agreement and removal both reload seat users' info, which redraws the CP icons through
     * onRequestUserInfoMap.
     */
    @CoreEvent(coreClientClass = IRoomCpCoreClient.class)
    public void onCpInviteAgree(CpGiftReceiveInfo giftReceiveInfo) {
        LogUtil.d(TAG, "IRoomCpCoreClient onCpInviteAgree");
        getMvpPresenter().refreshMicQueueUsersInfo();
    }

    /**
     * Only the user who sent the invite sees the refusal dialog.
     */
    @CoreEvent(coreClientClass = IRoomCpCoreClient.class)
    public void onCpInviteRefuse(CpGiftReceiveInfo giftReceiveInfo) {
        LogUtil.d("IRoomCpCoreClient onCpInviteRefuse 收到拒绝CP");
        if (giftReceiveInfo.getInviteUid() != CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid())
            return;
        SimpleTextDialog.instance(getString(R.string.cp_room_refused)).show(getFragmentManager(), "onCpInviteRefuse");
    }

    @CoreEvent(coreClientClass = IRoomCpCoreClient.class)
    public void onCpRemove(CpGiftReceiveInfo giftReceiveInfo) {
        LogUtil.d(TAG, "IRoomCpCoreClient onCpRemove");
        getMvpPresenter().refreshMicQueueUsersInfo();
    }

    /**
     * Bottom bar callbacks; one instance is created in onSetListener and also reused by
     * onSendMsgClick.
     */
    private class GameRoomBottomViewWrapper extends BottomViewListenerWrapper {
        @Override
        public void onSendMsgBtnClick() {
            if (ClickUtil.isFastClick()) {
                return;
            }
            inputLayout.setVisibility(View.VISIBLE);
            inputEdit.setText("");
            inputEdit.setFocusableInTouchMode(true);
            inputEdit.requestFocus();
            showKeyBoard();
        }

        /**
         * Acts only for a user on a seat with mic info. If the seat is not muted by the owner and
         * the user is not in the audience role, the local mute is toggled and mIsNeedOpenMic
         * records whether the mic is now open; for example, muted becomes unmuted with
         * mIsNeedOpenMic true. If the mic is muted after that and RECORD_AUDIO is missing, the
         * permission is requested with code 123.
         */
        @Override
        public void onOpenMicBtnClick() {
            RoomQueueInfo mRoomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
            if (mRoomQueueInfo == null) return;
            RoomMicInfo roomMicInfo = mRoomQueueInfo.mRoomMicInfo;
            if (roomMicInfo == null) return;
            /**
             * 第一次点击开麦授权的问题(处于静音模式并且不是观众角色)
             */
            if (!roomMicInfo.isMicMute() && !RtcEngineManager.get().isAudienceRole()) {
                boolean isMute = RtcEngineManager.get().isMute();
                isMute = !isMute;
                AvRoomDataManager.get().mIsNeedOpenMic = !isMute;
                RtcEngineManager.get().setMute(isMute);
                updateMicBtn();
            }
            if (RtcEngineManager.get().isMute()) {
                //开麦需要检查是否开通了权限
                if (!EasyPerm.hasPermissions(getLifecycleActivity(), Manifest.permission.RECORD_AUDIO)) {
                    EasyPerm.executePermissionsRequest(HomeLoverRoomFragment.this, new String[]{Manifest.permission.RECORD_AUDIO},
                            123);
                }
            }
        }

        /**
         * A user already on a mic gets a toast instead of the queue dialog.
         */
        @Override
        public void onBuShowMicInList() {
            if (AvRoomDataManager.get().isSelfOnMic()) {
                toast("您已经在麦上");
                return;
            }
            showMicInListDialog();
        }

        @Override
        public void onSendGiftBtnClick() {
            sendGift();
        }

        /**
         * Only users on a mic or the owner may send faces. One dialog instance is reused and
         * cleared on dismiss, and show is skipped while it is already showing.
         */
        @Override
        public void onSendFaceBtnClick() {
            if (isActivityDestroyed(getLifecycleActivity())) return;
            if (!AvRoomDataManager.get().isOnMic(myUid) && !AvRoomDataManager.get().isRoomOwner()) {
                toast("上麦才能发表情哦!");
                return;
            }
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
        }

        /**
         * Finds the dialog by tag before creating a new one. If it is already added, it is
         * dismissed only when its state is saved, and in either case it is not shown a second
         * time.
         */
        @Override
        public void onMoreBtnClick() {
            if (isActivityDestroyed(getLifecycleActivity())) {
                return;
            }
            FragmentManager fragmentManager = getChildFragmentManager();
            RoomBottomMoreDialog roomBottomMoreDialog = (RoomBottomMoreDialog) fragmentManager.findFragmentByTag("RoomBottomMoreDialog");
            if (roomBottomMoreDialog == null) {
                roomBottomMoreDialog = RoomBottomMoreDialog.newInstance();
            }
            if (roomBottomMoreDialog.isAdded()) {
                if (roomBottomMoreDialog.isStateSaved()) {
                    roomBottomMoreDialog.dismissAllowingStateLoss();
                }
                return;
            }
            roomBottomMoreDialog.show(fragmentManager, "RoomBottomMoreDialog");
        }

        /**
         * Works as a toggle: an added dialog is dismissed, otherwise the found or new instance is
         * shown under mMsgTag.
         */
        @Override
        public void onMsgBtnClick() {
            if (isActivityDestroyed(getLifecycleActivity())) {
                return;
            }
            Fragment fragment = getChildFragmentManager().findFragmentByTag(mMsgTag);
            if (fragment instanceof RoomPrivateMsgDialog) {
                mMsgDialog = (RoomPrivateMsgDialog) fragment;
            } else {
                mMsgDialog = RoomPrivateMsgDialog.newInstance();
            }
            if (mMsgDialog.isAdded()) {
                mMsgDialog.dismissAllowingStateLoss();
                return;
            }
            mMsgDialog.show(getChildFragmentManager(), mMsgTag);
        }

        /**
         * Flips the remote mute in the RTC engine and redraws the button from the new state.
         */
        @Override
        public void onRemoteMuteBtnClick() {
            RtcEngineManager.get().setRemoteMute(!RtcEngineManager.get().isRemoteMute());
            updateRemoteMuteBtn();
        }
    }

    /**
     * Opens the input box the same way as the bottom bar's send button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgClick(WeekCpEvent.OnWeekCpSoulSend onWeekCpSoulSend) {
        if (wrapper != null) {
            wrapper.onSendMsgBtnClick();
        }
    }


    /**
     * Returns while a beast is counting down. Only attachments whose first and second codes are
     * both 26 and that carry beast info start one.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void updateRoomBlessingBeast(BlessingBeastAttachment attachment) {
        if (attachment == null)
            return;
        //已经有动画在播放了
        if (isPlayingBlessingBeast) {
            return;
        }
        if (attachment.getFirst() == 26
                && attachment.getSecond() == 26) {
            BlessingBeastInfo beastAttachment = attachment.getBlessingBeastInfo();
            if (beastAttachment == null)
                return;
            triggerBlessingBeast(beastAttachment);
        }
    }

    /**
     * Starts only when the badge is currently GONE and the remaining time is above zero. Screen
     * size is read first because setBlessingBeastInitPosition depends on it, then the looping
     * animation and the countdown begin.
     */
    public void triggerBlessingBeast(BlessingBeastInfo beastInfo) {
        if (rlBlessingBeast == null || rlBlessingBeast.getVisibility() != View.GONE) {
            return;
        }
        if (beastInfo.getRemainTime() > 0) {
            rlBlessingBeast.setVisibility(View.VISIBLE);
            mHeightPixels = getResources().getDisplayMetrics().heightPixels;
            mWidthPixels = getResources().getDisplayMetrics().widthPixels;
            setBlessingBeastInitPosition();
            startPlayBlessingBeast(beastInfo.getSvgaUrl());
            startBlessingBeastCountDown(beastInfo.getRemainTime());
        }
    }

    //开启倒计时
    private void startBlessingBeastCountDown(long time) {
        blessingBeastCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isPlayingBlessingBeast = true;
                tvBlessingStarCountDown.setText(TimeUtils.formatCountDown(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                isPlayingBlessingBeast = false;
                SvgaUtils.closeSvga(svgaBlessingBeast);
                rlBlessingBeast.setVisibility(View.GONE);
            }
        };
        blessingBeastCountDownTimer.start();
    }

    private void startPlayBlessingBeast(String url) {
        SvgaUtils.cyclePlayWebAnim(getContext(), svgaBlessingBeast, url);
    }


    /**
     * Closes the audio player dialog and drops the gift list; the handlers build a new list if
     * messages arrive later.
     */
    private void releaseView() {
        //房间释放 强制退出，房主关闭
        EventHelper.post(new SetAudioPlayerEvent.OnDismissDialog());
        giftMsgList = null;
    }


    /**
     * Releases the view, resets the banner guard so a new view can show banners, cancels the
     * countdown and closes both animations.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseView();
        isShowing = false;
        if (blessingBeastCountDownTimer != null) {
            blessingBeastCountDownTimer.cancel();
            blessingBeastCountDownTimer = null;
        }
        SvgaUtils.closeSvga(svgaBlessingBeast);
        SvgaUtils.closeSvga(mSvgaWeekCpMerry);
    }

    /**
     * Only CP change events whose second code is 2 or 5 play the animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekCpMerry(WeekCpEvent.OnFromCpChange event) {
        int second = event.getWeekCpAttachment().getSecond();
        if (second == 2 || second == 5) {
            playFullScreenCpMerrySvga();
        }
    }

    /**
     * Seat users' info is reloaded only for second codes 1 and 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekCpOffice(WeekCpEvent.OnWeekCpOffice event) {
        if (event.getSecond() == 1
                || event.getSecond() == 4) {
            LogUtil.d(TAG, "onWeekCpOffice() cpOffice.getSecond() = %d -> refreshMicQueueUsersInfo()", event.getSecond());
            getMvpPresenter().refreshMicQueueUsersInfo();
        }
    }

    /**
     * Four report reasons share the type argument 1 and differ in reason codes 1 to 4; all of them
     * report through the shared callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowReportView(UserEvent.OnShowReportView showReportView) {
        List<ButtonItem> buttonItems = new ArrayList<>();
        ReportModel reportModel = new ReportModel();
        ButtonItem politisch_sensitive = new ButtonItem("政治敏感", () -> reportModel.reportCommit(1, 1, reportCallBack));
        ButtonItem port_crime = new ButtonItem("色情低俗", () -> reportModel.reportCommit(1, 2, reportCallBack));
        ButtonItem ad_harass = new ButtonItem("广告骚扰", () -> reportModel.reportCommit(1, 3, reportCallBack));
        ButtonItem personal_attacks = new ButtonItem("人身攻击", () -> reportModel.reportCommit(1, 4, reportCallBack));
        buttonItems.add(politisch_sensitive);
        buttonItems.add(port_crime);
        buttonItems.add(ad_harass);
        buttonItems.add(personal_attacks);
        getDialogManager().showCommonPopupDialog(buttonItems, "取消");
    }

    /**
     * Static and stateless apart from toasts, so one instance serves every report.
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

    @CoreEvent(coreClientClass = IShareCoreClient.class)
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

    /**
     * Counts seated members who are not the owner, adds 1, and subtracts 1 when the sender is on a
     * mic. For example, four such members and a sender who is not seated give 5. A gift to fewer
     * targets than that count, with a nick list present, is split into one single-gift record per
     * target; otherwise the original message is stored whole.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomGiftMsg(RoomTalkEvent.OnRoomGiftMsg event) {
        IMMessage imMessage = event.getMessage();
        CustomAttachment attachment = (CustomAttachment) imMessage.getAttachment();
        MultiGiftAttachment multiGiftAttachment = (MultiGiftAttachment) attachment;
        MultiGiftReceiveInfo multiGiftRecieveInfo = multiGiftAttachment.getMultiGiftRecieveInfo();
        if (multiGiftRecieveInfo == null) {
            return;
        }
        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(multiGiftRecieveInfo.getGiftId());
        LogUtil.d(TAG, "setMsgMultiGift giftInfo: %s", giftInfo);
        if (giftInfo == null) {
            return;
        }
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (mMicQueueMemberMap == null) {
            return;
        }
        int roomQueueCount = 0;
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(i);
            if (roomQueueInfo == null) {
                continue;
            }
            ChatRoomMember chatRoomMember = roomQueueInfo.getmChatRoomMember();
            if (chatRoomMember == null) {
                continue;
            }
            if (AvRoomDataManager.get().isRoomOwner(chatRoomMember.getAccount())) {
                continue;
            }
            roomQueueCount++;
        }
        roomQueueCount += 1;
        long uid = multiGiftAttachment.getMultiGiftRecieveInfo().getUid();
        boolean isOnMic = AvRoomDataManager.get().isOnMic(uid);

        if(isOnMic) {
            roomQueueCount -= 1;
        }

        int size = multiGiftRecieveInfo.getTargetUids().size();
        if (giftMsgList == null) {
            giftMsgList = new ArrayList<>();
        }
        if (size < roomQueueCount && multiGiftRecieveInfo.getNickList() != null && multiGiftRecieveInfo.getNickList().size() > 0) {
            for (int i = 0; i < size; i++) {
                // Each split record uses the single-gift attachment with codes 3 and 31 and copies
                // the sender, gift, count and the target at index i.
                GiftAttachment attachment1 = new GiftAttachment(3, 31);
                GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
                giftReceiveInfo.setNick(multiGiftRecieveInfo.getNick());
                giftReceiveInfo.setGiftId(multiGiftRecieveInfo.getGiftId());
                giftReceiveInfo.setGiftNum(multiGiftRecieveInfo.getGiftNum());
                giftReceiveInfo.setTargetUid(multiGiftRecieveInfo.getTargetUids().get(i));
                giftReceiveInfo.setTargetNick(multiGiftRecieveInfo.getNickList().get(i));
                giftReceiveInfo.setUid(multiGiftRecieveInfo.getUid());
                attachment1.setUid(multiGiftAttachment.getUid());
                attachment1.setGiftRecieveInfo(giftReceiveInfo);
                CustomMessageConfig config = new CustomMessageConfig();
                config.enablePush = false;
                ChatRoomMessage mChatRoomMessage =
                        ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(multiGiftRecieveInfo.getUid()), attachment1);
                // Inserting at index 0 inside the loop leaves the last target at the head of the
                // list.
                giftMsgList.add(0, mChatRoomMessage);
            }
        } else {
            ((List) giftMsgList).add(0, imMessage);
        }
    }

    /**
     * Dispatch order matters. First code 31 with a burst attachment for the current user shows the
     * reward, adds the count to the gift's purse number and notifies the free-gift refresh. Second
     * codes 153 and 154 enable or disable the input button. First codes 3, 12 and 92 go into the
     * gift list. A message matching an earlier branch skips the later ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMsgCome(RoomTalkEvent.OnRoomMsg onRoomMsg) {
        IMMessage imMessage = onRoomMsg.getMessage();
        CustomAttachment customAttachment = (CustomAttachment) imMessage.getAttachment();
        if (customAttachment.getFirst() == 31) {
            if (customAttachment instanceof BurstGiftAttachment) {
                BurstGiftAttachment burstGiftAttachment = (BurstGiftAttachment) customAttachment;
                if (burstGiftAttachment.getUid() != CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                    return;
                }

                RewardGiftDialog.newInstance(burstGiftAttachment.getGiftName(),
                        burstGiftAttachment.getGiftNum(),
                        burstGiftAttachment.getPicUrl())
                        .show(getChildFragmentManager(), "gift_reward");

                GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class)
                        .findGiftInfoById(burstGiftAttachment.getGiftId());

                if (giftInfo != null) {
                    giftInfo.setUserGiftPurseNum(giftInfo.getUserGiftPurseNum() + burstGiftAttachment.getGiftNum());
                }
                CoreManager.notifyClients(IGiftCoreClient.class, "refreshFreeGift");
            }
        } else if (customAttachment.getSecond() == 153) {
            bottomView.setInputMsgBtnEnable(true);
        } else if (customAttachment.getSecond() == 154) {
            bottomView.setInputMsgBtnEnable(false);
        } else if (customAttachment.getFirst() == 3
                || customAttachment.getFirst() == 12
                || customAttachment.getFirst() == 92) {
            if (giftMsgList == null) {
                giftMsgList = new ArrayList<>();
            }
            ((List) giftMsgList).add(0, imMessage);
            // An open record dialog is reloaded so the new entry shows without reopening it.
            if(record != null && record.isShowing()) {
                record.loadData(giftMsgList);
            }
        }
    }

    /**
     * Mark clears, recent-contact changes and user info updates all recompute both dots.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onBottomMarkClear() {
        changeState();
    }

    @CoreEvent(coreClientClass = IIMMessageCoreClient.class)
    public void onReceiveRecentContactChanged() {
        changeState();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        changeState();
        if (inviteUserId != 0) {
            LogUtil.d("onRefreshCpIcon :" + "inviteUserId=" + inviteUserId + ", recUserId=" + recUserId + ", cpGiftLevel=" + cpGiftLevel + ", isShow=" + isShow);
        }
    }

    /**
     * Pairs seated users whose CP is also seated. For A with CP B and B with CP A: at A, neither
     * is stored, so A maps to -1. At B, A is present, so A maps to B and B maps to A. If B is not
     * seated, A stays -1 and gets no icon. The second pass shows the icon and copies the CP gift
     * level for every account mapped to a real uid, and clears both for the rest.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfoMap(LinkedHashMap<Long, UserInfo> userInfoMap) {
        LogUtil.d(TAG, "onRequestUserInfoMap 根据更新后的用户信息更新麦位上的cp标识");
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (mMicQueueMemberMap == null) {
            return;
        }
        //记录麦上用户的CP对象，-1表示CP对象不在麦上
        LongSparseArray<Long> cpPairs = new LongSparseArray<>();
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            ChatRoomMember chatRoomMember = mMicQueueMemberMap.valueAt(i).getmChatRoomMember();
            if (chatRoomMember == null) {
                continue;
            }
            UserInfo userInfo = userInfoMap.get(Long.valueOf(chatRoomMember.getAccount()));
            if (userInfo == null) {
                continue;
            }
            if (userInfo.getCpUser() != null && cpPairs.get(userInfo.getCpUser().getUid()) == null
                    && cpPairs.get(userInfo.getUid()) == null) {
                cpPairs.put(userInfo.getUid(), -1L);
            }
            if (userInfo.getCpUser() != null && cpPairs.get(userInfo.getCpUser().getUid()) != null) {
                cpPairs.put(userInfo.getCpUser().getUid(), userInfo.getUid());
                cpPairs.put(userInfo.getUid(), (long) userInfo.getCpUser().getUid());
            }
        }
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(i);
            ChatRoomMember chatRoomMember = roomQueueInfo.getmChatRoomMember();
            if (chatRoomMember != null && cpPairs.get(Long.parseLong(chatRoomMember.getAccount())) != null
                    && cpPairs.get(Long.parseLong(chatRoomMember.getAccount())) != -1L) {
                roomQueueInfo.isShowCpIcon = true;
                roomQueueInfo.cpUserId = cpPairs.get(Long.parseLong(chatRoomMember.getAccount()));
                // The level comes from the seated user's own CP info in userInfoMap.
                roomQueueInfo.cpGiftLevel = userInfoMap.get(Long.parseLong(chatRoomMember.getAccount())).getCpUser().getCpGiftLevel();
                LogUtil.d(TAG, "cpUserId = %d, isShowCpIcon = true, cpGiftLevel = %d",
                        roomQueueInfo.cpUserId, roomQueueInfo.cpGiftLevel);
            } else {
                roomQueueInfo.isShowCpIcon = false;
                roomQueueInfo.cpGiftLevel = 0;
            }
        }
        refreshMicroAdapter();
    }

    /**
     * Looks up the room of the tapped user and enters it when one exists.
     */
    @CoreEvent(coreClientClass = SquareClient.class)
    public void onRoomCpTopClick(long recUserId) {
        LogUtil.d(TAG, "45 SquareClient 房间顶部公屏消息 展示全服CP表白 recUserId = %d", recUserId);
        loadRoomStatus(recUserId);
    }

    /**
     * Closes the congratulation gift dialog, reloads both gift lists, and opens the seat gift
     * dialog 500 ms later.
     */
    @CoreEvent(coreClientClass = ICongratulationDialogCoreClient.class)
    public void openGiftDialogFromCongraDialog() {
        CoreManager.notifyClients(ICongratulationDialogCoreClient.class, "closeGiftDialogFromCongraDialog");
        CoreManager.getCore(IGiftCore.class).requestBackpackGiftInfos();
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        HandlerManage.create().postDelayed(() -> showDefaultGiftDialog(), 500);
    }

    /**
     * Shows the failure text from the gift core.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendPersonalGiftFail(String msg) {
        LogUtil.d("onSendPersonalGiftFail");
        ToastUtil.show(msg);
    }

    /**
     * 对外接口
     */
    public interface UserComeAction {
        void showCar(String carUrl);
    }

    /**
     * Opens a gift dialog for one user; the id string is parsed with Long.valueOf.
     */
    @CoreEvent(coreClientClass = IUserInfoDialogCoreClient.class)
    public void showGiftDialogFromUserInfo(String targetUid) {
        GiftDialog giftDialog = new GiftDialog(getContext(), Long.valueOf(targetUid));
        giftDialog.setGiftDialogBtnClickListener(HomeLoverRoomFragment.this);
        giftDialog.show();
    }


    /**
     * Handles only request code 200 with result code 100. An empty account, or a position missing
     * from the extras (detected by the Integer.MIN_VALUE default), invites nobody; otherwise the
     * presenter invites that account to that seat.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 100 && data != null && data.getExtras() != null) {
            String account = data.getExtras().getString("account");
            if (TextUtils.isEmpty(account)) {
                return;
            }
            int position = data.getExtras().getInt("position", Integer.MIN_VALUE);
            if (position == Integer.MIN_VALUE) {
                return;
            }
            getMvpPresenter().inviteMicroPhone(LongParseUtil.parseLongSafe(account), position);
        }
    }

    /**
     * Hands the result to EasyPerm, which calls back onPermissionsGranted or onPermissionsDenied
     * on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPerm.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * When the grant includes RECORD_AUDIO, a seated user who is not in the audience role is
     * unmuted, mIsNeedOpenMic is set, and the button is redrawn.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (perms.contains(Manifest.permission.RECORD_AUDIO)) {
            RoomQueueInfo mRoomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
            if (mRoomQueueInfo == null) return;
            RoomMicInfo roomMicInfo = mRoomQueueInfo.mRoomMicInfo;
            if (roomMicInfo == null) return;
            if (!RtcEngineManager.get().isAudienceRole()) {
                //第一次点击开麦授权的问题(处于静音模式并且不是观众角色)
                AvRoomDataManager.get().mIsNeedOpenMic = true;
                RtcEngineManager.get().setMute(false);
                updateMicBtn();
            }
        }
    }

    /**
     * Disables the button only when the mic is not muted; a muted user keeps the current button
     * state.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 此处应该判断非静音模式
        if (perms.contains(Manifest.permission.RECORD_AUDIO) && !RtcEngineManager.get().isMute()) {
            bottomView.setMicBtnEnable(false);
            bottomView.setMicBtnOpen(false);
        }
    }


    /**
     * Shows the public-screen action popup for the player id from the event; a null item list
     * shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerOnMicClick(UserEvent.OnAdminUserShow event) {
        List<ButtonItem> buttonItems = new ArrayList<>();
        List<ButtonItem> tempButtonItems = ButtonItemFactory.createAllRoomPublicScreenButtonItems(mContext, String.valueOf(event.getPlayerId()));
        if (tempButtonItems == null) {
            return;
        }
        buttonItems.addAll(tempButtonItems);
        ((BaseMvpActivity) mContext).getDialogManager().showCommonPopupDialog(buttonItems, "取消");

    }
}
