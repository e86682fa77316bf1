/*
 * Lets the user pick friends from an embedded friend list and send them a shared item as
 * instant-messaging text messages. onCreate reads the ShareInfoV2 from the "data" extra. initView
 * then attaches a FriendListFragment whose selection, item-click and search callbacks restyle the
 * title bar's share button. The share button works as a toggle. The first tap turns on selection
 * mode (isOpenSelect), and a later tap calls startShare, which stores the chosen uids in
 * mShareFriends and opens a confirmation dialog. The dialog's callback sends a message to each uid
 * that is still a friend, then closes the activity 250 ms later.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.callback.MsgSendCallBack;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.message.fragment.FriendListFragment;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.xchat_core.share.ShareInfoV2;
import com.pelridor.xchat_core.user.bean.FriendsBean.Friend;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareActivityV2 extends BaseActivity implements IShareActivity {

    @BindView(R2.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R2.id.view)
    View view;
    private ShareInfoV2 mShareInfo;
    /**
     * Uids of the batch most recently passed to startShare; the dialog callback reads this field,
     * not a captured copy, so a later startShare replaces the recipients of an earlier open
     * dialog.
     */
    private long[] mShareFriends;
    //好友列表视图
    private FriendListFragment mFriendListFragment;

    /**
     * Handed to showShareToDialog; the selection listener sets it to 2 once selection mode is
     * open, and setShareType can overwrite it.
     */
    public int shareType;
    /**
     * True while friends are being picked; it decides whether a share-button tap opens selection
     * mode or sends.
     */
    public boolean isOpenSelect;

    /**
     * @param context   上下文
     * @param shareInfo 分享对象
     */
    public static void start(Context context, ShareInfoV2 shareInfo) {
        Intent intent = new Intent(context, ShareActivityV2.class);
        intent.putExtra("data", shareInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // With no intent or no extra, mShareInfo stays null, so the share button only shows the
        // error toast and startShare returns at once.
        if (intent != null) {
            mShareInfo = (ShareInfoV2) intent.getSerializableExtra("data");
        }
        initView();
        setListener();
    }

    private void initView() {
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(true)
                .init();

        mTitleBar.setLeftResource(R.drawable.icon_black_back);
        mTitleBar.isShowShareBtn(true);
        mTitleBar.setShareTvColor(R.color.mine_purple, this);
        mTitleBar.setShareTvBg(R.drawable.bg_share_purple);
        mTitleBar.setTitleTypeBold(true);

        // This local shadows the status-bar field of the same name; it is the share text view that
        // the listeners below restyle.
        TextView view = mTitleBar.findViewById(R.id.tv_share);

        try {
            mFriendListFragment = new FriendListFragment(true);
            // Receives the selected count. The restyle check runs before isOpenSelect is set, so a
            // first nonzero count only opens selection mode. Once the mode is open, a count of 3
            // gives purple text on a purple background, and a count of 0 gives white on gray.
            mFriendListFragment.setOnSelectedChangedListener(integer -> {
                boolean isShowShare = integer > 0;
                if (isOpenSelect) {
                    shareType = 2;
                    view.setTextColor(getResources().getColor(isShowShare ? R.color.mine_purple : R.color.white));
                    view.setBackgroundResource(isShowShare ? R.drawable.bg_share_purple : R.drawable.bg_share_gray);
                }
                if (isShowShare) {
                    isOpenSelect = true;
                }
            });

            // A row click shares at once only while the list is searching; otherwise this listener
            // does nothing.
            mFriendListFragment.setOnItemClickListener(adapter -> {
                boolean search = mFriendListFragment.isSearch();
                LogUtil.d("ShareActivityTAG", "Share -> isSearch -> " + search);
                if (search) {
                    startShare(null);
                }
            });
            // INVISIBLE rather than GONE keeps the button's space in the title bar while
            // searching.
            mFriendListFragment.setOnSearchListener(isSearch ->
                    view.setVisibility(isSearch ? View.INVISIBLE : View.VISIBLE));
            mFriendListFragment.firstLoad("ShareActivity.initView");
            // commitAllowingStateLoss does not throw if the activity state was already saved; the
            // transaction may then be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, mFriendListFragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
    }

    @OnClick({R2.id.text_back, R2.id.tv_share})
    public void setClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.text_back) {
            finish();
        } else if (viewId == R.id.tv_share) {
            if (mFriendListFragment == null || mShareInfo == null) {
                toast(R.string.error);
                return;
            }
            // First tap: enter selection mode and show a gray button labelled share. The next tap
            // takes the else branch and shares.
            if (!isOpenSelect) {
                isOpenSelect = true;
                mFriendListFragment.changeSelectState(true);
                mTitleBar.setShareTvBg(R.drawable.bg_share_gray);
                mTitleBar.setShareTvColor(R.color.white, getActivity());
                mTitleBar.setShareTv(getResources().getString(R.string.share));
            } else {
                startShare(null);
            }
        }
    }

    @Override
    public void resetSelect() {
        mTitleBar.setShareTvBg(R.drawable.bg_share_purple);
        mTitleBar.setShareTvColor(R.color.mine_purple, getActivity());
        mTitleBar.setShareTv(getResources().getString(R.string.ps_select));
        mFriendListFragment.changeSelectState(false);
        isOpenSelect = false;
    }

    /**
     * 执行分享操作
     */
    @Override
    public void startShare(List<Friend> clickFriend) {
        if (mFriendListFragment == null || mShareInfo == null) return;
        List<Friend> friends = mFriendListFragment.getSelectedList();
        if (clickFriend != null) {
            // The list that getSelectedList returned is emptied before the variable switches to
            // clickFriend.
            friends.clear();
            friends = clickFriend;
        }
        // No recipients, including an empty clickFriend list: leave selection mode instead of
        // opening the dialog.
        if (friends == null || friends.size() <= 0) {
            resetSelect();
            return;
        }
        // A null Friend leaves 0 in its slot; the callback then sends to "0" only if isMyFriend
        // reports true for it.
        final long[] fs = new long[friends.size()];
        for (int i = 0; i < friends.size(); i++) {
            Friend friend = friends.get(i);
            if (friend != null) {
                fs[i] = ObjUtils.parseLong(friend.getUid());
            }
        }
        mShareFriends = fs;

        // clickId arrives as a String and is forwarded as the follow-up words. Only uids that are
        // still friends are sent to. The success toast and the flag reset happen only when at
        // least one message went out, but the activity closes either way.
        getDialogManager().showShareToDialog(
                this,
                mShareInfo,
                friends,
                shareType,
                clickId -> {
                    int count = 0;
                    for (long fsId : mShareFriends) {
                        String id = ObjUtils.parseString(fsId);
                        boolean myFriend = NIMClient.getService(FriendService.class).isMyFriend(id);
                        if (myFriend) {
                            sendShareMessage(fsId, mShareInfo, clickId);
                            ++count;
                        }
                    }
                    if (count > 0) {
                        toast(R.string.shareSuccess);
                        isOpenSelect = false;
                    }

                    getHandler().postDelayed(this::finish, 250);
                }
        );

        // This logs once the dialog is shown, before anything is sent.
        LogUtil.d("Share",
                "mShareInfo:%s, SelectedList:%s",
                mShareInfo, Arrays.toString(mFriendListFragment.getSelectedList().toArray()));
    }

    /**
     * 发送分享消息给指定好友
     */
    private void sendShareMessage(long uid, ShareInfoV2 shareInfo, String wordsMsg) {
        if (shareInfo == null) {
            return;
        }
        String account = ObjUtils.parseString(uid);
        // The friend check only applies to a non-empty session; for an empty session the message
        // is sent even to a non-friend.
        boolean isSessionEmpty = com.pelridor.xchat_framework.util.SessionUtils.isSessionEmpty(account);
        if (!isSessionEmpty && !NIMClient.getService(FriendService.class).isMyFriend(account)) {
            toast(com.netease.nim.uikit.R.string.send_message_error_tips);
            return;
        }

        CustomMessageConfig config = new CustomMessageConfig();
        // Push is turned off only for the share message; the follow-up words message keeps the
        // default config.
        config.enablePush = false;

        // The share goes out as a plain text message carrying getShareContent().
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, shareInfo.getShareContent());
        message.setConfig(config);

        long currentUid = AppUtils.getCurrentUid();
        sendMsg(account, ObjUtils.parseString(currentUid), message);

        //发送补充的文本消息
        if (!TextUtils.isEmpty(wordsMsg)) {
            // The words are sent 500 ms after the share text, so they follow it in the chat.
            getHandler().postDelayed(
                    () -> {
                        IMMessage words = MessageBuilder.createTextMessage(
                                account,
                                SessionTypeEnum.P2P,
                                wordsMsg
                        );
                        sendMsg(account, ObjUtils.parseString(currentUid), words);
                    },
                    500
            );
        }
    }

    /**
     * 发送消息
     */
    private void sendMsg(final String sessionId, String fromUid, final IMMessage message) {
        // The false argument marks a new send rather than a resend; MsgSendCallBack receives the
        // outcome.
        NIMClient.getService(MsgService.class)
                .sendMessage(message, false)
                .setCallback(new MsgSendCallBack(fromUid, sessionId, SessionTypeEnum.P2P));
    }

    @Override
    public void finish() {
        super.finish();
        isOpenSelect = false;
        if (mFriendListFragment != null) {
            mFriendListFragment.clearData(true);
        }
    }

    @Override
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public boolean isOpenSelect() {
        return isOpenSelect;
    }

    @Override
    public void setIsOpenSelect(boolean isOpenSelect) {
        this.isOpenSelect = isOpenSelect;
    }

    @Override
    public List<Friend> getAllFriends() {
        // Returns null only when there is no fragment; otherwise it returns a new list that skips
        // entries whose uid is empty or "-1".
        if (mFriendListFragment == null) return null;
        List<Friend> friends = new ArrayList<>();
        if (mFriendListFragment.allFriends.size() > 0) {
            for (Friend allFriend : mFriendListFragment.allFriends) {
                if (!TextUtils.isEmpty(allFriend.getUid()) && !allFriend.getUid().equals("-1")) {
                    friends.add(allFriend);
                }
            }
        }
        return friends;
    }

    @Override
    public List<Friend> getClickFriend(Friend clickFriend) {
        // Applies the same uid filter to one friend; an invalid friend yields an empty list, which
        // startShare treats as having no recipients.
        List<Friend> friends = new ArrayList<>();
        if (clickFriend != null && !TextUtils.isEmpty(clickFriend.getUid()) && !TextUtils.equals(clickFriend.getUid(), "-1")) {
            friends.add(clickFriend);
        }
        return friends;
    }
}
