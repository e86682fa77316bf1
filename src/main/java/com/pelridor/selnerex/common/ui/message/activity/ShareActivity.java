/*
 * Lets the user pick friends from an embedded FriendListFragment and share with them the ShareInfo
 * passed in the data extra. The title bar's share button either enters selection mode or sends.
 * startShare gathers the selection or a given list and stores the target uids on mShareInfo. It
 * then notifies the server through ShareViewModel and opens a share dialog. The dialog's callback
 * sends each target that is still an IM friend a custom share message, plus an optional text note.
 * isOpenSelect and shareType are shared by the title bar, the fragment callbacks and the dialog,
 * and the screen finishes itself 250 ms after the dialog callback.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.callback.MsgSendCallBack;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.message.fragment.FriendListFragment;
import com.pelridor.selnerex.common.ui.message.vm.ShareViewModel;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.ShareTimesUtil;
import com.pelridor.xchat_core.im.custom.bean.ShareAttachment;
import com.pelridor.xchat_core.share.ShareInfo;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.user.bean.FriendsBean;
import com.selnerex.base_core.util.StringUtils2;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareActivity extends BaseActivity implements IShareActivity {

    /**
     * True while the friend list is in selection mode; the share button sends only when this is
     * set.
     */
    public boolean isOpenSelect;

    /**
     * Passed to the share dialog. The fragment's selection listener sets it to 2, and a value of 1
     * makes a successful share use up one stored share time.
     */
    public int shareType;
    @BindView(R2.id.view)
    View view;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;

    // 需要分享的房间Info
    private ShareInfo mShareInfo;

    /**
     * Created in initView; stays null if that setup throws, and share actions then show an error
     * or return early.
     */
    private FriendListFragment mFriendListFragment;

    /**
     * Created lazily on the first server notification.
     */
    private ShareViewModel mShareViewModel;

    /**
     * ShareInfo travels as a Serializable extra, because onCreate reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context, ShareInfo info) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    @Override
    public List<FriendsBean.Friend> getAllFriends() {
        // Null is returned only when the fragment is missing. Otherwise the result is a new list
        // of the fragment's friends without rows whose uid is empty or "-1".
        if (mFriendListFragment == null) {
            return null;
        }

        List<FriendsBean.Friend> allFriends = new ArrayList<>();
        if (mFriendListFragment.allFriends.size() > 0) {
            for (FriendsBean.Friend f : mFriendListFragment.allFriends) {
                if (TextUtils.isEmpty(f.getUid()) || f.getUid().equals("-1")) {
                    //非朋友选项
                } else {
                    allFriends.add(f);
                }
            }
        }
        return allFriends;

    }

    @Override
    public List<FriendsBean.Friend> getClickFriend(FriendsBean.Friend f) {
        // Wraps one friend in a list. A null friend, or one whose uid is empty or "-1", gives an
        // empty list.
        List<FriendsBean.Friend> clickFriends = new ArrayList<>();
        if (f != null) {
            if (!TextUtils.isEmpty(f.getUid()) && !TextUtils.equals(f.getUid(), "-1")) {
                clickFriends.add(f);
            }
        }
        return clickFriends;
    }

    @Override
    public void finish() {
        super.finish();
        // Once the screen finishes, selection mode is dropped and the fragment is asked to clear
        // its data.
        isOpenSelect = false;
        if (mFriendListFragment != null) {
            mFriendListFragment.clearData(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, mShareInfo stays null, and share taps then only show an
            // error.
            mShareInfo = (ShareInfo) intent.getSerializableExtra("data");
        }

        initView();
        setListener();
    }

    private void initView() {
        ImmersionBar.with(this).statusBarView(view)
                .statusBarDarkFont(true)
                .init();
        mTitleBar.setLeftResource(R.drawable.icon_black_back);
        mTitleBar.isShowShareBtn(true);
        mTitleBar.setShareTvColor(R.color.mine_purple, this);
        mTitleBar.setShareTvBg(R.drawable.bg_share_purple);
        mTitleBar.setTitleTypeBold(true);
        // Kept as a local so the fragment listeners below can recolour and hide the share button.
        TextView tv = mTitleBar.findViewById(R.id.tv_share);

        try {
            mFriendListFragment = new FriendListFragment(true);
            // A positive integer switches selection mode on. The check runs before the flag is
            // set, so the first positive report only sets the flag, and colours and shareType
            // change only on later reports.
            mFriendListFragment.setOnSelectedChangedListener(integer -> {
                boolean opened = integer > 0;
                if (isOpenSelect) {
                    shareType = 2;
                    tv.setTextColor(getResources().getColor(opened ? R.color.mine_purple : R.color.white));
                    tv.setBackgroundResource(opened ? R.drawable.bg_share_purple : R.drawable.bg_share_gray);
                }
                if (opened) {
                    isOpenSelect = true;
                }
            });
            mFriendListFragment.setOnItemClickListener(adapter -> {
                boolean isSearch = mFriendListFragment.isSearch();
                LogUtil.d("ShareActivityTAG", "Share -> isSearch -> " + isSearch);
                // In search mode a row tap shares at once with the fragment's current selection.
                if (isSearch) {
                    startShare(null);
                }
            });
            // INVISIBLE hides the share button while searching but keeps its layout space.
            mFriendListFragment.setOnSearchListener(isSearch -> tv.setVisibility(isSearch ? View.INVISIBLE : View.VISIBLE));
            // Loading starts before the transaction below adds the fragment.
            mFriendListFragment.firstLoad("ShareActivity.initView");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, mFriendListFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {

    }

    @Override
    public void resetSelect() {
        mTitleBar.setShareTvBg(R.drawable.bg_share_purple);
        mTitleBar.setShareTvColor(R.color.mine_purple, getActivity());
        mTitleBar.setShareTv(getResources().getString(R.string.ps_select));
        mFriendListFragment.changeSelectState(false);
        isOpenSelect = false;
    }

    @Override
    public boolean isOpenSelect() {
        return isOpenSelect;
    }

    @OnClick({R2.id.text_back,R2.id.tv_share})
    public void setClick(View view) {
        int id = view.getId();
        if(id == R.id.text_back){
            finish();
        }else if(id == R.id.tv_share){
            // Both the fragment and the ShareInfo are needed; without either, the tap only shows
            // an error.
            if (mFriendListFragment == null || mShareInfo == null) {
                toast(R.string.error);
                return;
            }
            // The first tap enters selection mode and turns the button into a grey share button;
            // the next tap sends.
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
    public void setIsOpenSelect(boolean isOpen) {
        isOpenSelect = isOpen;
    }

    @Override
    public void setShareType(int type) {
        shareType = type;
    }

    @Override
    public void startShare(List<FriendsBean.Friend> clickFriends) {
        if (mFriendListFragment == null || mShareInfo == null)
            return;

        // When clickFriends is non-null, the list returned by getSelectedList is cleared and
        // clickFriends is used in its place.
        List<FriendsBean.Friend> selectedFriends = mFriendListFragment.getSelectedList();
        if (clickFriends != null) {
            selectedFriends.clear();
            selectedFriends = clickFriends;
        }
        if (selectedFriends != null && selectedFriends.size() > 0) {
            // 分享uid
            long[] shareNames = new long[selectedFriends.size()];
            for (int i = 0; i < selectedFriends.size(); i++) {
                FriendsBean.Friend friend = selectedFriends.get(i);
                // A null friend leaves its slot at 0. The first friend's nick becomes the top
                // friend name, so for [A, B, C] it is A's nick.
                if (friend != null) {
                    shareNames[i] = ObjUtils.parseLong(friend.getUid());
                    if (i == 0) {
                        mShareInfo.setTopFriendName(friend.getNick());
                    }
                }
            }

            // Stored before notifyServerPush and the dialog callback, since both read the uid
            // array back from mShareInfo.
            mShareInfo.setShareFriendUid(shareNames);

            // 通知服务器推送
            notifyServerPush();

            // 显示分享弹窗
            getDialogManager().showShareRoomToDialog(this, mShareInfo, selectedFriends, shareType, inviteContent -> {
                // 是否成功，至少发送一给好友
                int index = 0;
                // Each stored uid is checked again against the IM friend list; only current
                // friends get a message and count toward index.
                long[] shareFriendNames = mShareInfo.getShareFriendUid();
                for (long shareFriendUid : shareFriendNames) {
                    String uid = ObjUtils.parseString(shareFriendUid);
                    boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(uid);
                    if (isMyFriend) {
                        sendShareMessage(shareFriendUid, mShareInfo, inviteContent);
                        index++;
                    }
                }
                if (index > 0) {
                    toast(R.string.shareSuccess);
                    isOpenSelect = false;
                    // A type 1 share decreases the stored share count but never below zero: 3
                    // becomes 2, and 0 is left as it is.
                    if (1 == shareType) {
                        int times = ShareTimesUtil.getInstance().queryCurrentUidTimes(getActivity());
                        if (times > 0) {
                            ShareTimesUtil.getInstance().handlerShareTimes(getActivity(), times - 1);
                        }
                    }
                    CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(7, "0");
                }
                // Finishes 250 ms after the callback, whether or not any message was sent.
                getHandler().postDelayed(ShareActivity.this::finish, 250L);
            });
            LogUtil.d("Share", "mShareInfo:%s, SelectedList:%s",
                    mShareInfo, Arrays.toString(mFriendListFragment.getSelectedList().toArray()));
        } else {
            // With nothing selected, the button reverts and selection mode ends.
            resetSelect();
        }
    }

    private void notifyServerPush() {
        // The view model is created and observed once, and later calls reuse it, so the logging
        // observer is added only once.
        if (mShareViewModel == null) {
            mShareViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext).create(ShareViewModel.class);
            mShareViewModel.getResultLiveData().observe(this, response ->
                    LogUtil.d("ShareActivity", response == null ? "response is null" : response.toString()));
        }

        long fromUid = mShareInfo.getSharedUid();
        long sceneId = mShareInfo.getRoomUid();
        long[] shareFriendUid = mShareInfo.getShareFriendUid();
        StringBuilder uidArray = new StringBuilder();
        // With no uids, no request is made.
        if (shareFriendUid != null && shareFriendUid.length > 0) {
            for (long uid : shareFriendUid) {
                uidArray.append(uid);
                uidArray.append(",");
            }
            // A comma is appended after each uid and the last one removed, so [11, 22, 33] becomes
            // "11,22,33".
            uidArray.deleteCharAt(uidArray.length() - 1);
            mShareViewModel.share(fromUid, uidArray.toString(), sceneId, null);
        }
    }

    /**
     * 发送分享消息给好友
     * <p>
     * 带有备注时，备注另外作为一条文本消息发送
     */
    private void sendShareMessage(long targetUid, ShareInfo shareInfo, String inviteContent) {
        if (shareInfo == null) {
            return;
        }
        String uid = ObjUtils.parseString(targetUid);

        // Friendship is checked again for a non-empty uid; a non-friend gets an error toast and no
        // message.
        if (!StringUtils2.isEmpty(uid)) {
            boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(uid);
            if (!isMyFriend) {
                toast(com.netease.nim.uikit.R.string.send_message_error_tips);
                return;
            }
        }

        ShareAttachment shareAttachment =
                new ShareAttachment(1005, 1);
        // The card copies the room's avatar, id, uid, name and sharer, and records the target uid.
        shareAttachment.setRoomAvatar(shareInfo.getRoomAvatar());
        shareAttachment.setRoomId(shareInfo.getRoomId());
        shareAttachment.setRoomUid(shareInfo.getRoomUid());
        shareAttachment.setSharedUid(shareInfo.getSharedUid());
        shareAttachment.setUid(targetUid);
        shareAttachment.setRoomNick(shareInfo.getRoomName());

        // A fresh config per message turns offline push off for the share card.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;

        IMMessage message = MessageBuilder.createCustomMessage(uid, SessionTypeEnum.P2P, shareAttachment);
        message.setConfig(config);
        sendMsg(uid, ObjUtils.parseString(shareInfo.getSharedUid()), message);

        // The note is sent 500 ms later as a separate text message to the same uid, so it goes out
        // after the share card.
        if (!TextUtils.isEmpty(inviteContent)) {
            getHandler().postDelayed(() -> sendMsg(uid, ObjUtils.parseString(shareInfo.getSharedUid()),
                    MessageBuilder.createTextMessage(uid, SessionTypeEnum.P2P, inviteContent)), 500);
        }
    }

    private void sendMsg(String targetUid, String sharedUid, IMMessage iMessage) {
        // Sent as a new message rather than a resend, with MsgSendCallBack told the sharer and
        // target uids.
        NIMClient.getService(MsgService.class).sendMessage(iMessage, false).setCallback(new MsgSendCallBack(sharedUid, targetUid, SessionTypeEnum.P2P));
    }
}
