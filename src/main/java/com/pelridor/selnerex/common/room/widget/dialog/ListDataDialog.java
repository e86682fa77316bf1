/*
 * Shows a bottom-anchored dialog fragment that hosts one child fragment (online users, a user or
 * room info page, a contribution ranking or the recent message list), chosen by a type string in
 * its arguments. Static factories build the argument bundle and register each new instance in a
 * shared list, which onDismiss shrinks and dismissAll empties. On the lifecycle path, onCreate
 * reads title and type, and onCreateView sizes the window and wires the header's close and
 * secondary buttons. onViewCreated then calls loadData to size the container and replace its
 * contents with the child fragment. The secondary button opens a rule popup, room settings or a
 * report page, depending on type and on whether the viewed user is the caller.
 */
package com.pelridor.selnerex.common.room.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.selnerex.ui.baseview.BasePopupWindow;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragment;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.room.avroom.fragment.OnlineUserFragment;
import com.pelridor.selnerex.common.ui.home.activity.CreateRoomActivity;
import com.pelridor.selnerex.common.ui.home.fragment.RoomTopRankListFragment;
import com.pelridor.selnerex.common.ui.me.user.fragment.UserOrRoomInfoFragment;
import com.pelridor.selnerex.common.ui.message.fragment.RecentListFragment;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class ListDataDialog extends BaseDialogFragment
        implements OnlineUserFragment.OnLineUserCallback {
    private final static String TAG = "ListDataDialog";
    /**
     * Values stored under KEY_TYPE; loadData switches on them to pick the child fragment, and
     * onCreateView uses them to set up the header buttons.
     */
    public final static String TYPE_ONLINE_USER = "ONLINE_USER";
    public final static String TYPE_ROOM_INFO = "TYPE_ROOM_INFO";
    public final static String TYPE_CONTRIBUTION_LIST = "TYPE_CONTRIBUTION_LIST";
    public final static String TYPE_MY_POUND_EGG_RECORD = "TYPE_MY_POUND_EGG_RECORD";
    public final static String TYPE_MESSAGE = "TYPE_MESSAGE";
    /**
     * Bundle keys written by the factories and read back in onCreate, onCreateView and loadData.
     */
    public final static String KEY_TITLE = "KEY_TITLE";
    public final static String KEY_TYPE = "KEY_TYPE";
    public final static String KEY_IS_SELF = "KEY_IS_SELF";
    public final static String KEY_USER_ID = "KEY_USER_ID";
    public final static String KEY_FROM = "KEY_FROM";
    public final static String KEY_ROLE = "KEY_ROLE";

    /**
     * Filled lazily by getUserInfo and stays null until a lookup returns a user.
     */
    private UserInfo userInfo;
    /**
     * Created on first use by popRuleTips and reused on later calls.
     */
    private PopupWindow pwRuleTips;
    /**
     * Copied from the arguments in onCreate, with null turned into an empty string; for the online
     * list, title also serves as a format string for the user count.
     */
    private String title, type;

    /**
     * Holds every instance made through create: added there and removed in onDismiss; dismissAll
     * copies it and then clears it; writes and copies lock on the list itself.
     */
    private static final List<ListDataDialog> mActionDialogList = new ArrayList<>();

    /**
     * Shared tail of every factory: attaches the bundle and registers the instance, so a dialog
     * that is created but never shown stays listed until dismissAll clears the list.
     */
    private static ListDataDialog create(Bundle args) {
        ListDataDialog dialog = new ListDataDialog();
        dialog.setArguments(args);
        synchronized (mActionDialogList) {
            mActionDialogList.add(dialog);
        }
        return dialog;
    }

    /**
     * 销毁所有当前正在展示的对话框
     */
    public static void dismissAll() {
        if (mActionDialogList == null || mActionDialogList.size() == 0) return;
        List<ListDataDialog> list;
        // Iterates over a snapshot taken under the lock, so each dismiss runs without holding it
        // while onDismiss removes entries from the live list; the live list is then cleared
        // regardless.
        synchronized (mActionDialogList) {
            list = new ArrayList<>(mActionDialogList);
        }
        for (ListDataDialog dialog : list) {
            if (dialog != null) {
                // A dismiss that throws is printed and skipped, so the remaining dialogs still
                // close.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        list.clear();
        synchronized (mActionDialogList) {
            mActionDialogList.clear();
        }
    }

    /**
     * 获取当前用户信息
     *
     * @return UserInfo
     */
    private UserInfo getUserInfo() {
        // Tries the cached login user first, then the current user. The empty UserInfo fallback is
        // not stored, so the lookup repeats on the next call and callers never receive null.
        if (this.userInfo == null) {
            this.userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        }
        if (this.userInfo == null) {
            this.userInfo = CoreManager.getCore(IUserCore.class).getCurrentUserInfo();
        }
        return this.userInfo == null ? new UserInfo() : this.userInfo;
    }

    /**
     * 贡献榜
     *
     * @param context
     * @param isSelf
     * @param targetUid
     * @return
     */
    public static ListDataDialog newContributionlistInstance(Context context, boolean isSelf,
                                                             long targetUid) {
        Bundle args = new Bundle();
        // isSelf and the target uid later drive the header buttons in onCreateView and the ranking
        // fragment in loadData.
        args.putString(KEY_TITLE, context.getString(R.string.contribution_list));
        args.putString(KEY_TYPE, TYPE_CONTRIBUTION_LIST);
        args.putBoolean(KEY_IS_SELF, isSelf);
        args.putLong(KEY_USER_ID, targetUid);
        return create(args);
    }

    /**
     * 消息列表
     *
     * @param context{@link Context}
     * @return ListDataDialog
     */
    public static ListDataDialog newMessageInstance(Context context) {
        // A null title becomes an empty string in onCreate, and loadData hides the header for this
        // type anyway.
        return newInstance(null, ListDataDialog.TYPE_MESSAGE);
    }

    /**
     * 在线用户列表
     *
     * @param context {@link Context}
     * @return ListDataDialog
     */
    public static ListDataDialog newOnlineUserListInstance(Context context) {
        // loadData later passes this title to String.format with the count that OnlineUserFragment
        // reports.
        return newInstance(context.getString(R.string.online_user),
                ListDataDialog.TYPE_ONLINE_USER);
    }

    /**
     * 按类型创建
     *
     * @param title   标题，为 null 则无标题
     * @param type    {@link #TYPE_ONLINE_USER}、{@link #TYPE_ROOM_INFO} 等
     * @return ListDataDialog
     */
    public static ListDataDialog newInstance(String title, String type) {
        // Only title and type are set, so onCreateView reads isSelf as false and the uid as 0.
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TYPE, type);
        return create(args);
    }

    /**
     * 房间信息 - 个人信息
     *
     * @param title     标题
     * @param targetUid 用户选中的uid
     * @param isSelf    用户选中的uid是否为自己
     * @param from      跳转来源
     * @param role      查看人角色
     * @return ListDataDialog
     */
    public static ListDataDialog newRoomInfoInstance(String title, long targetUid, boolean isSelf,
                                                     String from, int role) {
        // from and role are only forwarded to UserOrRoomInfoFragment in loadData; isSelf also
        // decides whether the header shows Setting or the report icon.
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TYPE, TYPE_ROOM_INFO);
        args.putLong(KEY_USER_ID, targetUid);
        args.putBoolean(KEY_IS_SELF, isSelf);
        args.putString(KEY_FROM, from);
        args.putInt(KEY_ROLE, role);
        return create(args);
    }

    /**
     * Shows a 250 dp wide, content-high popup under v with the contribution rules text; its title
     * view is hidden.
     */
    private void popRuleTips(View v) {
        if (pwRuleTips == null) {
            View view = View.inflate(getContext(), R.layout.popup_rank_rule, null);
            pwRuleTips = new BasePopupWindow(view);
        }
        pwRuleTips.setWidth(com.ellevik.ybcomponent.Utils.dp2Px(getContext(), 250));
        pwRuleTips.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pwRuleTips.setFocusable(true);
        View contentView = pwRuleTips.getContentView();
        LinearLayout linearLayout = contentView.findViewById(R.id.rank_rule_layout);
        Drawable rankRuleBg2 = getResources().getDrawable(R.drawable.ic_rank_rule_bg2);
        linearLayout.setBackground(rankRuleBg2);
        // These paddings are raw pixels, not dp.
        linearLayout.setPadding(36, 36, 36, 36);
        TextView mTvRankTitle = contentView.findViewById(R.id.rank_rule_tv_title);
        TextView mTvRankContent = contentView.findViewById(R.id.rank_rule_tv_content);
        try {
            mTvRankTitle.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int contributionTips = R.string.contribution_tips;
            if (contributionTips != 0) {
                mTvRankContent.setText(contributionTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pwRuleTips.showAsDropDown(v);
    }

    private void loadData() {
        if (getView() == null) return;
        FrameLayout view = getView().findViewById(R.id.fl_container);
        View viewTitle = getView().findViewById(R.id.ll_title);
        viewTitle.setVisibility(View.VISIBLE);
        // The message list sits on a transparent container; every other type gets a white one.
        view.setBackgroundColor(TYPE_MESSAGE.equals(type) ? Color.TRANSPARENT : Color.WHITE);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The container height is the screen height divided by 1.23, regardless of the child's
        // content; for example, a 1920 px screen gives about 1561 px.
        int height = ObjUtils.parseInt(SysUtil.getScreenHeight(getContext()) / 1.23f);
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
        // A type matching no case leaves the container empty with the header still visible.
        switch (type) {
            case TYPE_ONLINE_USER: {
                OnlineUserFragment fragment = new OnlineUserFragment();
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                        .replace(view.getId(), fragment, TYPE_ONLINE_USER)
                        .commit();
                // Each reported count rewrites the header title through the format string; the
                // null-view check covers callbacks that arrive after the dialog's view is gone.
                fragment.setOnlineUserCountListener(integer -> {
                    try {
                        View childView = getView();
                        if (childView == null) return;
                        ((TextView) childView
                                .findViewById(R.id.tv_list_data_title))
                                .setText(String.format(title, integer));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // The commit only queues the transaction, so firstLoad may run before the fragment
                // is attached.
                fragment.firstLoad();
                break;
            }
            case TYPE_ROOM_INFO: {
                // This type needs the uid and flags from the arguments; without them the dialog
                // closes instead of showing an empty page.
                Bundle args = getArguments();
                if (args == null) {
                    LogUtil.e("Arguments error!");
                    dismiss();
                    return;
                }
                UserOrRoomInfoFragment fragment = new UserOrRoomInfoFragment(
                        1,
                        args.getLong(KEY_USER_ID),
                        null,
                        args.getBoolean(KEY_IS_SELF),
                        args.getString(KEY_FROM),
                        args.getInt(KEY_ROLE));
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                        .replace(view.getId(), fragment, TYPE_ROOM_INFO)
                        .commit();
                break;
            }
            case TYPE_CONTRIBUTION_LIST: {
                // The ranking fragment supplies its own header, so the dialog's title bar is
                // hidden and the white background set above becomes transparent.
                if (getView() != null) {
                    viewTitle.setVisibility(View.GONE);
                    getView().findViewById(view.getId()).setBackgroundColor(Color.TRANSPARENT);
                }
                Bundle args = getArguments();
                if (args == null) {
                    LogUtil.e("Arguments error!");
                    dismiss();
                    return;
                }
                RoomTopRankListFragment fragment = RoomTopRankListFragment
                        .newInstance(args.getLong(KEY_USER_ID));
                // The ranking fragment's own close button dismisses the whole dialog.
                fragment.setOnCloseClickListener(fragment1 -> dismiss());
                fragment.setOnCheckedChangeCall(event -> {

                });
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                        .replace(view.getId(), fragment, TYPE_CONTRIBUTION_LIST)
                        .commit();
                break;
            }
            case TYPE_MESSAGE: {
                RecentListFragment fragment = RecentListFragment.newInstance(true, false);
                fragment.setTitleHeight(Utils.dp2Px(getContext(), 60));
                // The recent list's close callback dismisses the whole dialog, and the dialog's
                // title bar is hidden because the list brings its own 60 dp title area.
                fragment.setOnCloseClickListener(adapter -> dismiss());
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                        .replace(view.getId(), fragment, TYPE_MESSAGE)
                        .commit();
                if (getView() != null) viewTitle.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * *******************************************************
     * 销毁
     * *******************************************************
     */
    public void destroy() {
        // Removes every child fragment in one transaction; commitAllowingStateLoss lets it run
        // after the host's state is saved, and any exception is only printed.
        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            List<Fragment> list = fm.getFragments();
            for (Fragment fragment : list) ft.remove(fragment);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog window may not exist yet at this point; onCreateView sets the same animation
        // style again.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.bottomInAndOut);
        }
        // Null title and type become empty strings; without arguments both fields stay null.
        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString(KEY_TITLE);
            this.title = title == null ? "" : title;
            String type = args.getString(KEY_TYPE);
            this.type = type == null ? "" : type;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Without a dialog no view is returned, so onViewCreated and loadData never run.
        if (getDialog() == null) return null;
        Window window = getDialog().getWindow();
        // The content view is passed only so layout params resolve; attachToRoot is false because
        // DialogFragment installs the returned view itself.
        View view = inflater.inflate(R.layout.dialog_list_data,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawableResource(R.color.transparent);
        // Full width and content height, pinned to the bottom on a transparent background so the
        // layout's own shapes show.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);//出现在底部
        window.setWindowAnimations(R.style.bottomInAndOut);
        setCancelable(true);
        // The online list's title is set later in loadData, once the user count is known.
        if (!TYPE_ONLINE_USER.equals(type)) {
            ((TextView) view.findViewById(R.id.tv_list_data_title))
                    .setText(title);
        }
        Bundle args = getArguments();
        if (args != null) {
            boolean isSelf = args.getBoolean(KEY_IS_SELF);
            long targetUid = args.getLong(KEY_USER_ID);
            String type = args.getString(KEY_TYPE);
            // Trace: room info and online users start VISIBLE, other types INVISIBLE. A self
            // contribution list turns GONE, then the close button alone is forced back to VISIBLE
            // for any contribution list.
            int otherShow = TYPE_ROOM_INFO.equals(type) ||
                    TYPE_ONLINE_USER.equals(type) ? View.VISIBLE : View.INVISIBLE;
            FrameLayout mFlClose = view.findViewById(R.id.fl_list_data_close);
            TextView mTvOther = view.findViewById(R.id.tv_list_data_other);
            // A self viewer gets a text-only Setting button, except on the contribution list,
            // which gets a help icon. Others get no text and a report icon, or no icon at all for
            // online users.
            if (isSelf) {
                if (!TYPE_CONTRIBUTION_LIST.equals(type)) {
                    mTvOther.setText(R.string.setting);
                    mTvOther.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    mTvOther.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.drawable.icon_type_help, 0);
                    otherShow = View.GONE;
                }
            } else {
                mTvOther.setText(null);
                mTvOther.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        TYPE_ONLINE_USER.equals(type) ? 0 : R.drawable.ic_room_info_report_btn, 0);
            }
            mFlClose.setVisibility(otherShow);
            mTvOther.setVisibility(otherShow);
            if (TYPE_CONTRIBUTION_LIST.equals(type)) {
                mFlClose.setVisibility(View.VISIBLE);
            }

            mFlClose.setOnClickListener((__) -> {
                // Logs the close click with the current user's uid and default-user value before
                // dismissing.
                AnalyticsTracker.getInstance().logClickEvent("CloseButton_RoomDataPage", getUserInfo().getUid(),
                        getUserInfo().getDefUser(), null, AnalyticsTracker.userPositionClickType);
                dismiss();
            });

            mTvOther.setOnClickListener(v -> {
                // On the contribution list the button shows the rules popup and keeps the dialog
                // open.
                if (TYPE_CONTRIBUTION_LIST.equals(type)) {
                    popRuleTips(mTvOther);
                    return;
                }
                // Settings and report both need a current room; without one a toast appears and
                // the dialog stays open.
                if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
                    ToastUtil.showLongRes(v.getContext(), R.string.error);
                    return;
                }
                UserInfo userInfo = getUserInfo();
                // A self viewer opens room settings; others open the report page for targetUid,
                // except on the online list, where the click does nothing.
                if (isSelf) {
                    CreateRoomActivity.start(getActivity(), "room");
                    AnalyticsTracker.getInstance().logClickEvent("SetButton_RoomDataPage", userInfo.getUid(),
                            userInfo.getDefUser(), null, AnalyticsTracker.userPositionClickType);
                } else {
                    if (TYPE_ONLINE_USER.equals(type)) return;
                    // 管理员或者普通用户举报
                    CommonWebViewActivity.start(v.getContext(),
                            BaseUrl.getReportUrl(userInfo.getUid(), targetUid, 2));
                    AnalyticsTracker.getInstance().
                            logClickEvent("ReportButton_RoomDataPage", getUserInfo().getUid(),
                                    getUserInfo().getDefUser(), null,
                                    AnalyticsTracker.userPositionClickType);
                }
                // Reached only after settings or the report page was opened, closing the dialog
                // behind it.
                dismiss();
            });

        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        synchronized (mActionDialogList) {
            // Unregisters this instance so dismissAll no longer sees it.
            mActionDialogList.remove(ListDataDialog.this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment is added only once the layout exists, because loadData looks up the
        // container and title views.
        loadData();
    }

    /**
     * Called only from the no-argument onDismiss, not from the DialogInterface callback.
     */
    private Consumer<Void> mOnDismissListener;

    public void setOnDismissListener(Consumer<Void> onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * 显示
     *
     * @param ft                  {@link FragmentTransaction}
     * @param fragmentDialogFlags fragment 的标签
     * @return int
     */
    @Override
    public int show(@NonNull FragmentTransaction ft,
                    String fragmentDialogFlags) {
        // The back-stack entry lets Back pop the dialog; the animations apply to this show
        // transaction.
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        ft.addToBackStack(null);
        return super.show(ft, fragmentDialogFlags);
    }

    @Override
    public void onDismiss() {
        // Dismisses first, then calls the listener from setOnDismissListener with a null value.
        dismiss();
        if (mOnDismissListener != null) mOnDismissListener.accept(null);
    }

    public void show(FragmentManager fm) {
        // Before onCreate runs the type field is still null, so the tag falls back to the type in
        // the arguments.
        show(fm, type != null ? type
                : (getArguments() == null ? null : getArguments().getString(KEY_TYPE)));
    }

}
