/*
 * Builds the room's online user list for the view one page at a time. requestChatMemberByPage asks
 * RoomBaseModel for online members and guests together and merges them. It skips accounts already
 * shown and wraps each member as an OnlineChatMember whose mic, admin and owner flags come from
 * AvRoomDataManager. The event methods take lists the caller already holds, recompute the same
 * flags and return the lists through the same success callback with the caller's tag. Nothing
 * reaches the view while no view is attached.
 */
package com.pelridor.xchat_core.room.presenter;

import android.annotation.SuppressLint;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;
import com.pelridor.xchat_core.room.model.RoomBaseModel;
import com.pelridor.xchat_core.room.view.IHomePartyUserListView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 房间在线用户列表：分页读取聊天室在线成员，并在成员进出、上下麦、身份变化时刷新标记
 */
public class HomePartyUserListPresenter extends AbstractMvpPresenter<IHomePartyUserListView> {

    public static final String TAG_REQUEST = "request";
    /**
     * Each query asks for page * PAGE_SIZE entries from the start. For example, page 3 asks for
     * 150 online members and 150 guests, and the ones already shown are dropped by the currentList
     * check.
     */
    private static final int PAGE_SIZE = 50;

    private final RoomBaseModel mRoomBaseModel = new RoomBaseModel();

    /**
     * 分页读取在线成员与访客：每页多读一页的数量，去掉当前列表已有的部分后交给界面
     *
     * @param page        页码，从 1 开始
     * @param roomUid     房间 uid
     * @param currentList 当前已展示的成员，可为 null
     */
    @SuppressLint("CheckResult")
    public void requestChatMemberByPage(int page, long roomUid, List<OnlineChatMember> currentList) {
        // the members online, then the guests (visitors)
        Single.zip(mRoomBaseModel.queryOnlineList(page * PAGE_SIZE), mRoomBaseModel.queryGuestList(page * PAGE_SIZE),
                        (online, guests) -> {
                            // Online members come first and guests after them. The new ArrayList
                            // keeps the model's online list from being changed by addAll.
                            List<ChatRoomMember> all = new ArrayList<>(online);
                            all.addAll(guests);
                            return all;
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((members, throwable) -> {
                    IHomePartyUserListView view = getMvpView();
                    if (view == null) {
                        return;
                    }
                    // On error the view gets the throwable's message with code -1 and no partial
                    // list.
                    if (throwable != null) {
                        view.onRequestChatMemberByPageFail(TAG_REQUEST, throwable.getMessage(), -1);
                        return;
                    }
                    List<OnlineChatMember> result = new ArrayList<>();
                    if (members != null) {
                        for (ChatRoomMember member : members) {
                            // On page 1 currentList is ignored, so every non-null member returned
                            // is listed. On later pages a member whose account is already in
                            // currentList is dropped.
                            if (member == null || contains(page == 1 ? null : currentList, member.getAccount())) {
                                continue;
                            }
                            result.add(toOnlineChatMember(member));
                        }
                    }
                    view.onRequestChatMemberByPageSuccess(TAG_REQUEST, result, page);
                });
    }

    /**
     * 有用户进入房间
     */
    public void onMemberInRefreshData(String tag, List<OnlineChatMember> infoList, int page) {
        IHomePartyUserListView view = getMvpView();
        if (view == null || infoList == null) {
            return;
        }
        refreshFlags(infoList);
        view.onRequestChatMemberByPageSuccess(tag, infoList, page);
    }

    /**
     * 有用户上麦或下麦
     */
    public void onMemberDownUpMic(String tag, boolean up, List<OnlineChatMember> dataList, int page) {
        IHomePartyUserListView view = getMvpView();
        if (view == null || dataList == null) {
            return;
        }
        refreshFlags(dataList);
        view.onRequestChatMemberByPageSuccess(tag, dataList, page);
    }

    /**
     * 成员身份(管理员)变化；isAllClear 时重新读取第一页
     */
    public void onUpdateMemberManager(String tag, List<OnlineChatMember> memberInfoList, boolean isAllClear, int page) {
        if (isAllClear) {
            // A full clear reloads page 1 with no current list. The view then gets a fresh first
            // page under TAG_REQUEST instead of the caller's tag.
            requestChatMemberByPage(1, 0, null);
            return;
        }
        IHomePartyUserListView view = getMvpView();
        if (view == null || memberInfoList == null) {
            return;
        }
        refreshFlags(memberInfoList);
        view.onRequestChatMemberByPageSuccess(tag, memberInfoList, page);
    }

    /**
     * Matches by account string. A null list or account counts as not found, which is how page 1
     * turns filtering off.
     */
    private static boolean contains(List<OnlineChatMember> list, String account) {
        if (list == null || account == null) {
            return false;
        }
        for (OnlineChatMember item : list) {
            if (item != null && item.chatRoomMember != null && account.equals(item.chatRoomMember.getAccount())) {
                return true;
            }
        }
        return false;
    }

    private static OnlineChatMember toOnlineChatMember(ChatRoomMember member) {
        OnlineChatMember item = new OnlineChatMember();
        item.chatRoomMember = member;
        refreshFlags(item);
        return item;
    }

    private static void refreshFlags(List<OnlineChatMember> list) {
        for (OnlineChatMember item : list) {
            if (item != null) {
                refreshFlags(item);
            }
        }
    }

    /**
     * Flags are read from AvRoomDataManager at call time, so they show the room's state when the
     * list is built or refreshed. An item without a chatRoomMember keeps its old flags.
     */
    private static void refreshFlags(OnlineChatMember item) {
        if (item.chatRoomMember == null) {
            return;
        }
        String account = item.chatRoomMember.getAccount();
        AvRoomDataManager manager = AvRoomDataManager.get();
        item.isOnMic = manager.isOnMic(account);
        item.isAdmin = manager.isRoomAdmin(account);
        item.isRoomOwer = manager.isRoomOwner(account);
    }
}
