/*
 * Shows a tab strip over a ViewPager with a recent-conversations page and a friends page, each
 * included or left out by the two boolean arguments that newInstance stores. onInitArguments reads
 * the flags. onFindViews builds the pages and styles the strip: a main-page look when both pages
 * show, and a white panel with a close button when only one does. onSetListener keeps the radio
 * buttons and the pager in step. initiate installs the conversation callback that opens chats and
 * builds attachment digests, and the login user is loaded lazily and cached by getUserInfo.
 */
package com.pelridor.selnerex.common.ui.message.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nim.uikit.utils.BgUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter;
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.NotifyContentAttachment;
import com.pelridor.xchat_core.im.custom.bean.OvoCallStateAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomEventNoticeAttachment;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.SessionUtil;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.event.helper.EventHelper;

public class RecentListFragment extends BaseFragment {
    public static final String TAG = "RecentListFragment";
    /**
     * Created once in onFindViews and reused if the view is rebuilt; stays null when isShowMessage
     * is false.
     */
    private RecentContactsFragment recentContactsFragment;
    private FriendListFragment friendListFragment;
    private RadioGroup rgTab;
    ViewPager mViewPager;
    RadioButton mRBMessge;
    RadioButton mRBFriend;
    private UserInfo userInfo;
    /**
     * -1 means keep the tab strip height from the layout; any other value replaces it in
     * onFindViews.
     */
    private int mTitleHeight = -1;
    /**
     * Both flags default to true, so a bundle without these keys shows both pages.
     */
    private boolean isShowMessage = true;
    private boolean isShowFriends = true;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recent_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so the @CoreEvent handlers below stay active
        // while the fragment exists, even without a view.
        EventHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        isShowMessage = arguments.getBoolean("isShowMessage", true);
        isShowFriends = arguments.getBoolean("isShowFriends", true);
    }

    @Override
    public void onFindViews() {
        // When the fragment has no context, it returns before any view is looked up, so every view
        // field stays unset.
        if (getContext() == null) return;
        ImageView ivBack = mView.findViewById(R.id.iv_back);

        rgTab = mView.findViewById(R.id.recent_list_rg_tab);
        mViewPager = mView.findViewById(R.id.viewPager);
        mRBMessge = mView.findViewById(R.id.recent_list_rb_tab_message);
        mRBFriend = mView.findViewById(R.id.recent_list_rb_tab_friends);

        mRBMessge.setVisibility(isShowMessage ? View.VISIBLE : View.GONE);
        mRBFriend.setVisibility(isShowFriends ? View.VISIBLE : View.GONE);

        // Both pages use the main-page background; with a single page the strip turns into a panel
        // with dark text, a transparent tab background and a visible close button.
        if (isShowMessage && isShowFriends) {
            Utils.setMainPageTopBgUrl(rgTab);
        } else {
            mRBMessge.setTextColor(ResUtil.getColorInt(getContext(), R.color.color_222222));
            mRBFriend.setTextColor(ResUtil.getColorInt(getContext(), R.color.color_222222));
            mRBMessge.setBackgroundColor(Color.TRANSPARENT);
            mRBFriend.setBackgroundColor(Color.TRANSPARENT);
            mView.setBackgroundResource(R.drawable.bg_rect_white_top_20dp);

            View llCloseBtn = mView.findViewById(R.id.recent_list_ll_close_btn);
            llCloseBtn.setVisibility(View.VISIBLE);
            llCloseBtn.setOnClickListener(v -> {
                // The close listener gets the conversation adapter, or null when the message page
                // was never created. userInfo is read without getUserInfo because the call at the
                // end of this method has already filled it before any click can arrive.
                if (mOnCloseClickListener != null) mOnCloseClickListener.accept(recentContactsFragment != null ? recentContactsFragment.getAdapter() : null);
                AnalyticsTracker.getInstance().logAgencyEvent("ReturnButton_MessengePage_RoomDetailPage",
                        userInfo.getUid(), null, AnalyticsTracker.userIdType);
            });
            ivBack.setImageResource(R.drawable.ic_room_message_close);
            rgTab.setBackgroundResource(R.drawable.bg_rect_white_top_20dp);
        }
        // mOnItemClickListener is read at click time, so a listener set after the views are built
        // still receives clicks.
        Consumer<RecyclerView.Adapter> itemClickConsumer = adapter -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.accept(adapter);
            LogUtil.d("onItemClick for RecentList -> " + adapter);
        };
        // Page order is messages first, then friends, so the friends page is at index 1 when both
        // show and at index 0 when it is alone.
        List<Fragment> fragments = new ArrayList<>();
        if (isShowMessage) {
            // Only the first creation sets the VIP level and the click listener; a rebuilt view
            // reuses the same child fragment as it is.
            if (recentContactsFragment == null) {
                recentContactsFragment = new RecentContactsFragment();
                recentContactsFragment.setVipLevel(getUserInfo().getVipLevel());
                recentContactsFragment.setOnItemClickListener(itemClickConsumer);
            }
            fragments.add(recentContactsFragment);
        }

        if (isShowFriends) {
            if (friendListFragment == null) {
                friendListFragment = new FriendListFragment();

            }
            fragments.add(friendListFragment);

        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, null);
        mViewPager.setAdapter(viewPagerAdapter);
        // The limit equals the page count, so with two pages both stay alive instead of being
        // destroyed when swiped away.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // Applies only when setTitleHeight was called before the views were built; if the strip
        // has no layout params, its height is left alone.
        if (mTitleHeight != -1) {
            ViewGroup.LayoutParams params = rgTab.getLayoutParams();
            if (params != null) {
                params.height = mTitleHeight;
            }
        }

        // Warms the cached user so the analytics calls in the listeners have a uid.
        getUserInfo();
    }

    @Override
    public void onSetListener() {
        // Maps the checked button to a page index. For example, with only friends shown the
        // friends button selects page 0.
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            if (isShowMessage && checkedId == R.id.recent_list_rb_tab_message) {
                mViewPager.setCurrentItem(0);
            }
            if (isShowFriends && checkedId == R.id.recent_list_rb_tab_friends) {
                mViewPager.setCurrentItem(isShowMessage ? 1 : 0);
                AnalyticsTracker.getInstance().logClickEvent("Friends_MessengeCenter",
                        getUserInfo().getUid(), getUserInfo().getDefUser(),
                        null, AnalyticsTracker.userPositionClickType);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With only the friends page shown, that page sits at position 0 and this branch
                // does nothing; its button was already checked at the end of onSetListener.
                if (position == 0) {
                    if (isShowMessage)mRBMessge.setChecked(true);
                } else {
                    if (isShowFriends)mRBFriend.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Checking a button fires the listener registered above, which moves the pager to the
        // matching page.
        if (isShowMessage) {
            mRBMessge.setChecked(true);
        }else if (isShowFriends){
            mRBFriend.setChecked(true);
        }
    }

    private void doMessageCallback() {
        // Without the message page, recentContactsFragment is null, so nothing is installed. When
        // isShowMessage is true, onFindViews must already have created the page.
        if (!isShowMessage) return;
        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Team sessions open a team chat. P2P sessions open a chat unless the contact is
                // the current account, as a full screen when both pages show and as a dialog
                // otherwise.
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    if (!recent.getContactId().equals(SessionUtil.getCurrentAccount())) {
                        if (isShowMessage && isShowFriends) {
                            P2PMessageCommActivity.start(getActivity(), recent.getContactId());
                        } else {
                            P2PMessageCommActivity.startByDialog(getActivity(), recent.getContactId());
                        }
                    }
                    // Reached for every P2P click, including one on the user's own account. Team
                    // clicks never notify the listener.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.accept(recentContactsFragment.getAdapter());
                    LogUtil.d("onItemClick for recent -> " + recent);
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // Branches on getFirst() and casts to the subclass that value implies. For
                // example, first value 3 gives the gift label in brackets. Any attachment matching
                // no branch returns null.
                if (attachment instanceof CustomAttachment) {
                    CustomAttachment customAttachment = (CustomAttachment) attachment;
                    if (customAttachment.getFirst() == 3) {
                        return "[" + mContext.getString(R.string.gift) + "]";
                    }
                    if (customAttachment.getFirst() == 10) {
                        return ((NoticeAttachment) attachment).getTitle();
                    }
                    if (customAttachment.getFirst() == 1000) {
                        NotifyContentAttachment notifyAttachment = (NotifyContentAttachment) attachment;
                        // Picks the getAr() text when the context uses a right-to-left language,
                        // and the getEn() text otherwise.
                        return BgUtils.isRtlLanguage(getContext()) ? notifyAttachment.getContent().getAr() : notifyAttachment.getContent().getEn();
                    }
                    if (customAttachment.getFirst() == 1003) {
                        NotifyContentAttachment notifyAttachment = (NotifyContentAttachment) attachment;
                        return BgUtils.isRtlLanguage(getContext()) ? notifyAttachment.getContent().getAr() : notifyAttachment.getContent().getEn();
                    }
                    // Type checks run after the first-value tests, so a RoomEventNoticeAttachment
                    // whose first value matches an earlier test takes that earlier branch.
                    if (customAttachment instanceof RoomEventNoticeAttachment) {
                        return ((RoomEventNoticeAttachment) customAttachment).getEvent().getContent();
                    }
                    if (customAttachment.getFirst() == 5000) {
                        return getString(R.string.im_message_alert);
                    }
                    if (customAttachment instanceof OvoCallStateAttachment) {
                        // Say-hi call states show the say-hi label; every other call state shows
                        // the bracketed video-call label.
                        if (((OvoCallStateAttachment) customAttachment).isSayHi()) {
                            return getString(R.string.say_hi);
                        }
                        return "[" + mContext.getString(R.string.video_call) + "]";
                    }
                } else if (attachment instanceof AudioAttachment) {
                    return "[" + mContext.getString(R.string.audio) + "]";
                }

                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
    }

    @Override
    public void initiate() {
        doMessageCallback();
    }

    /**
     * Falls back to an empty UserInfo, so callers never get null. That fallback stays cached, and
     * a later login is not picked up by this instance.
     */
    private UserInfo getUserInfo() {
        if (null == userInfo) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (null == userInfo) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    /**
     * The flags travel in the arguments bundle, so they are read back through onInitArguments.
     */
    public static RecentListFragment newInstance(boolean isShowMessage, boolean isShowFriends) {
        Bundle args = new Bundle();
        args.putBoolean("isShowMessage", isShowMessage);
        args.putBoolean("isShowFriends", isShowFriends);
        RecentListFragment fragment = new RecentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any user-info update reloads the conversation list; the passed userInfo is not used and does
     * not replace the cached field.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        //当前用户信息更新，重新加载列表
        if (isShowMessage && null != recentContactsFragment)
            recentContactsFragment.requestMessages(true);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfoError(int requestType, String errorStr) {
        // Other request types are ignored. The toast is posted 500 ms later through the fragment's
        // handler.
        if (requestType == 1500000) {
            //用户退出
            getHandler().postDelayed(() -> toast(R.string.userLoggedOut), 500);
        }
    }

    /**
     * This public field can also be assigned directly. It receives the conversation adapter both
     * from item clicks and from the P2P branch of the callback.
     */
    public Consumer<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> mOnItemClickListener;

    public void setOnItemClickListener(Consumer<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> listener) {
        mOnItemClickListener = listener;
    }

    public Consumer<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> mOnCloseClickListener;

    public void setOnCloseClickListener(Consumer<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> listener) {
        mOnCloseClickListener = listener;
    }

    /**
     * Marks every recent conversation as read and reloads the list.
     */
    public void ignoreUnreadMsg() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        // Only contacts with an unread count above zero are cleared, so conversations that are
        // already read cause no service calls.
        for (RecentContact contact : msgService.queryRecentContactsBlock()) {
            if (contact.getUnreadCount() > 0) {
                msgService.clearUnreadCount(contact.getContactId(), contact.getSessionType());
            }
        }
        // The list is reloaded only if the message page exists. Unread counts are still cleared
        // without it.
        if (recentContactsFragment != null) {
            recentContactsFragment.requestMessages(false);
        }
    }

    /**
     * Only read in onFindViews, so it takes effect only when called before the view is built.
     */
    public void setTitleHeight(int height) {
        mTitleHeight = height;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The friend list is loaded on every resume and cleared on every pause, so it is refreshed
        // each time the screen returns; the string names the caller.
        if (friendListFragment != null) {
            friendListFragment.firstLoad("RecentList.onResume");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (friendListFragment != null) {
            friendListFragment.clearData(false);
        }
    }
}
