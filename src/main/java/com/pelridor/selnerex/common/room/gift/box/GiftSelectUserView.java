/*
 * A gift-recipient picker view: a list of mic-member avatars, an "all mics" checkbox, an "all
 * room" checkbox, a user-info button and a loading label. Its list operations are handed on to a
 * GiftUserAvatarAdapter. The avatar selection, both checkbox states, the cached mSelectType and
 * mOnlineUserCount form one shared state. Item clicks and multi-select changes feed
 * dealMultiSelectChange, which brings the mic-all box in line and re-runs the room-all click
 * handler. The notify methods hide the loading label and show the list.
 */
package com.pelridor.selnerex.common.room.gift.box;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.gift.adapter.GiftUserAvatarAdapter;
import com.pelridor.xchat_core.room.bean.MicMemberInfo;
import com.pelridor.xchat_core.room.bean.MicMode;
import com.ellevik.ybcomponent.base.adapter.BaseMultiSelectAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.IAdapterDao;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemClickListener;
import com.ellevik.ybcomponent.base.adapter.listener.OnMultiSelectChangeAdapter;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class GiftSelectUserView extends LinearLayout implements IAdapterDao<MicMemberInfo> {

    private final static String TAG = "GiftSelectUserViewTAG";

    /**
     * Plain int constants kept in mSelectType and returned by getSelectType; with SOURCE retention
     * the annotation is not present at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectUserType {
        int NONE = 0;
        int MICS = 1;
        int ROOM = 2;
        int USERS = 3;
    }

    private RecyclerView rvUsers;
    private GiftUserAvatarAdapter mUsersAdapter;
    private TextView tvUsersLoading;
    private View vToUserInfo;
    private CheckBox cbSelectMicAll, cbSelectRoomAll;
    /**
     * When true, adapter multi-select changes skip dealMultiSelectChange, so the two checkboxes
     * are not resynced.
     */
    private boolean mEnableSingleUserModel;
    /**
     * Handed to the user-info listener on click; may be null, and then the user-info button is
     * hidden by setEnableSingleUserModel.
     */
    private MicMemberInfo mSingleUser;
    private Consumer<MicMemberInfo> mOnClickToUserInfoListener;
    private Consumer<Boolean> mOnClickAllMicsListener;
    private Consumer<Boolean> mOnClickAllRoomListener;
    /**
     * mSelectType is recomputed by getSelectType, except that MICS and ROOM stay fixed outside
     * single-user mode until setSelectType changes them. mOnlineUserCount of 0 turns off the count
     * check in the item-click handler.
     */
    private int mSelectType = SelectUserType.NONE, mOnlineUserCount = 0;

    public GiftSelectUserView(Context context) {
        this(context, null);
    }

    public GiftSelectUserView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSelectUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The order matters: initData needs rvUsers from initView, and initListener attaches to the
     * adapter made in initData.
     */
    public GiftSelectUserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        initData();
        initListener();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_select_user_view, this, true);
        vToUserInfo = findViewById(R.id.gift_user_info_btn);
        cbSelectMicAll = findViewById(R.id.gift_user_mic_all_btn);
        cbSelectRoomAll = findViewById(R.id.gift_user_room_all_btn);
        rvUsers = findViewById(R.id.gift_rv_user_list);
        tvUsersLoading = findViewById(R.id.gift_tv_user_list_loading);
    }

    private void initData() {
        mUsersAdapter = new GiftUserAvatarAdapter(new ArrayList<>());
        rvUsers.setAdapter(mUsersAdapter);

        // loading(true) hides the list as INVISIBLE, so it keeps its layout space, and shows the
        // loading label until the first notify call.
        setEnableMicAll(true);
        setEnableRoomAll(true);
        loading(true);
    }

    private void initListener() {
        // Passes mSingleUser as it stands, which may be null if no single user was set.
        vToUserInfo.setOnClickListener(v -> {
            if (mOnClickToUserInfoListener != null) mOnClickToUserInfoListener.accept(mSingleUser);
        });
        // CompoundButton fires this for both user toggles and setCheckedMicAll, so the effects
        // below also follow programmatic changes. Clearing mic-all also clears room-all.
        cbSelectMicAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mUsersAdapter.setMultiSelectStatusAll(true);
            } else {
                if (isSelectMicAll()) mUsersAdapter.setMultiSelectStatusAll(false);
                if (isSelectRoomAll()) setCheckedRoomAll("OnCheckedChange", false);
            }
        });
        // The click listener runs after the toggle and after the checked-change listener, so
        // isChecked is the new state and a checked box has already selected every item. Example: 3
        // users with the box checked gives checkSelectType 3 > 1, so MICS.
        cbSelectMicAll.setOnClickListener(v -> {
            boolean isChecked = cbSelectMicAll.isChecked();
            setSelectType("OnClick.SelectMicAll", checkSelectType());
            mUsersAdapter.setMultiSelectStatusAll(isChecked);
            //用户数量=0的时候联动
            if (getItemCount() == 0) setCheckedRoomAll("ZeroMicUser.OnClickMic", isChecked);
            //调用回调
            if (mOnClickAllMicsListener != null) mOnClickAllMicsListener.accept(isChecked);
        });
        // A checked room box pins the type to ROOM; otherwise the mic rule decides. This handler
        // also runs without a toggle through callOnClick in dealMultiSelectChange, which
        // re-evaluates type and callback from the current box state.
        cbSelectRoomAll.setOnClickListener(v -> {
            boolean isChecked = cbSelectRoomAll.isChecked();
            setSelectType("OnClick.SelectRoomAll", isSelectRoomAll() ? SelectUserType.ROOM : checkSelectType());
            //用户数量=0的时候联动
            if (getItemCount() == 0) setCheckedMicAll("ZeroMicUser.OnClickRoom", isChecked);
            //调用回调
            if (mOnClickAllRoomListener != null) mOnClickAllRoomListener.accept(isChecked);
        });
        mUsersAdapter.setOnItemClickListener((adapter, v, data, position) -> {
            // Room-all ends up checked if the clicked user is now selected while the type is ROOM,
            // or when the selected count equals a set mOnlineUserCount (5 selected with 5 online).
            // While mOnlineUserCount is still 0, the count comparison is skipped.
            boolean multiSelectStatus = getMultiSelectStatus(position);
            // Outside single-user mode this returns a fixed MICS or ROOM unchanged; otherwise it
            // derives the type from the selection count and boxes.
            int selectType = getSelectType("UsersAdapter.OnItemClick");
            int multiSize = getMultiSelectDataList().size();
            //如果为onlineCount数量一致的时候则联动房间
            setCheckedRoomAll("UsersAdapter.OnItemClick.room", (multiSelectStatus && selectType == SelectUserType.ROOM)
                    || (mOnlineUserCount > 0 && multiSize == mOnlineUserCount));
            LogUtil.d(TAG, "UsersAdapter.OnItemClick" +
                            " -> isChecked:%s, selectType:%s, multiSize:%s, mOnlineUserCount:%s",
                    multiSelectStatus, selectType, multiSize, mOnlineUserCount);
        });
        // The super call keeps the base adapter's handling before the view's own sync logic.
        mUsersAdapter.setOnMultiSelectChangeListener(new OnMultiSelectChangeAdapter<GiftUserAvatarAdapter
                .GiftUserAvatarHolder>() {
            @Override
            public void onMultiSelectChange(RecyclerView.Adapter<GiftUserAvatarAdapter.GiftUserAvatarHolder> adapter,
                                            @Nullable GiftUserAvatarAdapter.GiftUserAvatarHolder holder, int po, boolean isChecked,
                                            boolean isNotify) {
                super.onMultiSelectChange(adapter, holder, po, isChecked, isNotify);
                //单独处理
                if (mEnableSingleUserModel) return;
                //通用处理
                dealMultiSelectChange(po, isChecked, isNotify);
            }
        });
    }

    /**
     * Called for every multi-select change outside single-user mode. Selecting checks mic-all only
     * when the adapter reports all items selected. Example: with 4 users, selecting the 4th of 4
     * checks the box, while selecting the 3rd leaves it clear. Deselecting unchecks mic-all, whose
     * checked-change listener then also clears room-all.
     */
    private void dealMultiSelectChange(int po, boolean isChecked, boolean isNotify) {
        // Called for its side effect of refreshing mSelectType before the boxes change; the
        // formatted tag only goes to the log.
        int selectType = getSelectType(String.format("dealMultiSelectChange#p:%s#c:%s#f:%s", po, isChecked, isNotify));
        boolean isSelectedAll = mUsersAdapter.isSelectedAll(),
                //注#：为了准确判断是否全选调用OnClick方法
                isMicAll = isSelectMicAll();
        if (isChecked) {
            if (!isMicAll) setCheckedMicAll(String.format("onMultiSelectChange.mic.isChecked.%s", isSelectedAll), isSelectedAll);
        } else {
            if (isMicAll) setCheckedMicAll("onMultiSelectChange.mic.false", false);
        }
        // Runs the room-all click handler without toggling the box, so the select type is
        // recomputed and the room callback gets the current room state.
        cbSelectRoomAll.callOnClick();
        LogUtil.d(TAG, "onMultiSelectChange" +
                        " -> selectType:%s, pos:%s, isChecked:%s, fromUser:%s, isMicAll:%s, isSelectedAll:%s, selectSize:%s, allCount:%s, onlineCount:%s",
                selectType, po, isChecked, isNotify, isMicAll, isSelectedAll, mUsersAdapter.getMultiSelectDataList().size(),
                mUsersAdapter.getItemCount(), mOnlineUserCount);
    }

    /**
     * Null checks guard use before initView has run.
     */
    private void loading(boolean show) {
        if (rvUsers != null) rvUsers.setVisibility(show ? INVISIBLE : VISIBLE);
        if (tvUsersLoading != null) tvUsersLoading.setVisibility(show ? VISIBLE : GONE);

        // After data arrives, a ROOM selection re-checks the room box. Only the box state changes,
        // because the room box has no checked-change listener.
        if (getSelectType("loading#" + show) == SelectUserType.ROOM) setCheckedRoomAll("loading", true);
    }

    /**
     * 获取选择的人员类型
     */
    public int getSelectType(String tag) {
        // Decision order: a fixed MICS/ROOM outside single-user mode; then ROOM when room-all is
        // checked with nothing selected or with mic-all checked; then more than one selected gives
        // MICS, exactly one gives USERS, and none gives NONE. Example in single-user mode: 1
        // selected with room clear gives USERS.
        int multiSize = mUsersAdapter.getMultiSelectDataList().size();
        boolean isSelectAll = isSelectMicAll();
        boolean isSelectAllRoom = isSelectRoomAll();
        if (!isEnableSingleUserModel() && (mSelectType == SelectUserType.MICS || mSelectType == SelectUserType.ROOM)) {
            mSelectType = mSelectType;
        } else if ((multiSize == 0 && isSelectAllRoom) || (isSelectAll && isSelectAllRoom)) {
            mSelectType = SelectUserType.ROOM;
        } else if (multiSize > 1) {
            mSelectType = SelectUserType.MICS;
        } else if (multiSize == 1) {
            mSelectType = SelectUserType.USERS;
        } else mSelectType = SelectUserType.NONE;

        LogUtil.d(TAG, "getSelectType -> tag：%s, type:%s" +
                        ", isMic:%s, isRoom:%s" +
                        ", multiSize:%s, onlineUserCount:%s",
                tag, mSelectType, isSelectAll, isSelectAllRoom, multiSize, mOnlineUserCount);
        return mSelectType;
    }

    /**
     * 选择检测
     */
    private int checkSelectType() {
        // MICS needs mic-all checked and at least 2 selected; otherwise a non-empty list gives
        // USERS and an empty list gives NONE. Example: mic-all checked with 1 of 1 selected gives
        // USERS.
        return isSelectMicAll() && getMultiSelectDataList().size() > 1
                ? SelectUserType.MICS
                : (getItemCount() > 0 ? SelectUserType.USERS : SelectUserType.NONE);
    }

    /**
     * Writes the cached type directly; this is the only way to leave a fixed MICS or ROOM outside
     * single-user mode.
     */
    public void setSelectType(String tag, int selectType) {
        mSelectType = selectType;
        LogUtil.d(TAG, "setSelectType -> tag:%s, selectType:%s", tag, selectType);
    }

    public void setCheckedMicAll(String tag, boolean isChecked) {
        LogUtil.d(TAG, "GiftSelectUser.setCheckedMicAll -> tag:%s, checked:%s, user:%s", tag, isChecked, mSingleUser);
        // setChecked is called only on a real change, so the checked-change listener fires only on
        // transitions; the click listener never fires from here.
        if (cbSelectMicAll != null && cbSelectMicAll.isChecked() != isChecked) cbSelectMicAll.setChecked(isChecked);
    }

    public boolean isSelectMicAll() {
        return cbSelectMicAll != null && cbSelectMicAll.isChecked();
    }

    public void setCheckedRoomAll(String tag, boolean isChecked) {
        LogUtil.d(TAG, "GiftSelectUser.setCheckedRoomAll -> tag:%s, checked:%s, user:%s", tag, isChecked, mSingleUser);
        // Same transition-only rule. The room box has only a click listener, so this never starts
        // the room handler.
        if (cbSelectRoomAll != null && cbSelectRoomAll.isChecked() != isChecked) cbSelectRoomAll.setChecked(isChecked);
    }

    public boolean isSelectRoomAll() {
        return cbSelectRoomAll != null && cbSelectRoomAll.isChecked();
    }

    public boolean isSelectUser() {
        // True as soon as one avatar is selected, whatever the checkbox states.
        return getMultiSelectDataList().size() > 0;
    }


    public void setEnableMicAll(boolean enable) {
        LogUtil.d(TAG, "GiftSelectUser.setEnableMicAll -> enable:%s, user:%s", enable, mSingleUser);
        // Enabling only controls user interaction; setCheckedMicAll still works on a disabled box.
        if (cbSelectMicAll != null) cbSelectMicAll.setEnabled(enable);
    }

    public void setEnableRoomAll(boolean enable) {
        LogUtil.d(TAG, "GiftSelectUser.setEnableRoomAll -> enable:%s, user:%s", enable, mSingleUser);
        if (cbSelectRoomAll != null) cbSelectRoomAll.setEnabled(enable);
    }

    /**
     * 开启单独用户模式
     */
    public void setEnableChatModel(MicMemberInfo user, boolean enable) {
        // Enabling hides the whole view, not just the list, then applies single-user mode with the
        // same user.
        LogUtil.d(TAG, "GiftSelectUser.setEnableChatModel -> enable:%s, user:%s", enable, user);
        mSingleUser = user;
        setVisibility(enable ? GONE : VISIBLE);
        setEnableSingleUserModel(user, enable);
    }

    /**
     * 设置单用户模式
     */
    public void setEnableSingleUserModel(MicMemberInfo user, boolean enable) {
        LogUtil.d(TAG, "GiftSelectUser.setEnableSingleUserModel -> enable:%s, user:%s", enable, user);
        this.mSingleUser = user;
        // Set before the adapter call below, so any multi-select change that call reports is
        // skipped by the listener.
        this.mEnableSingleUserModel = enable;
        // Visibility depends only on whether a user was given, not on enable.
        if (vToUserInfo != null) vToUserInfo.setVisibility(user == null ? GONE : VISIBLE);
        if (mUsersAdapter != null) {
            // Enabling selects every item; disabling leaves the current selection as it is.
            if (enable) mUsersAdapter.setMultiSelectStatusAll(true);
            //设置显示昵称
            mUsersAdapter.setShowNick(enable);
            // A full refresh, so the nickname setting redraws every visible row.
            mUsersAdapter.notifyDataSetChanged();
        }
    }

    public MicMemberInfo getSingleUser() {
        return mSingleUser;
    }

    public boolean isEnableSingleUserModel() {
        return mEnableSingleUserModel;
    }

    public void setMicMode(MicMode micMode) {
        if (mUsersAdapter != null) mUsersAdapter.setMicMode(micMode);
    }

    public void setOnClickToUserInfoListener(Consumer<MicMemberInfo> listener) {
        mOnClickToUserInfoListener = listener;
    }

    public void setOnClickAllMicsListener(Consumer<Boolean> listener) {
        mOnClickAllMicsListener = listener;
    }

    public void setOnClickAllRoomListener(Consumer<Boolean> listener) {
        mOnClickAllRoomListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<MicMemberInfo, GiftUserAvatarAdapter.GiftUserAvatarHolder> mOnItemClickListener) {
        // Hands the listener straight to the adapter alongside the one set in initListener; what
        // the adapter does with both is decided there.
        if (mUsersAdapter != null) mUsersAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * 设置选择的麦序下标
     */
    public void setSelectedIndex(long uid) {
        LogUtil.d(TAG, "GiftSelectUser.setSelectedIndex -> uid:%s", uid);
        // Takes a uid, not a list position; the adapter maps it to its index.
        if (mUsersAdapter != null) mUsersAdapter.setSelectedIndex(uid);
    }

    public boolean getMultiSelectStatus(int index) {
        return mUsersAdapter.getMultiSelectStatus(index);
    }

    public void setMultiSelectStatusAll(boolean selected) {
        mUsersAdapter.setMultiSelectStatusAll(selected);
    }

    /**
     * 清除多选
     */
    public void clearMultiSelectStatus() {
        mUsersAdapter.clearMultiSelectStatus();
    }

    public List<MicMemberInfo> getMultiSelectDataList() {
        return mUsersAdapter.getMultiSelectDataList();
    }

    public void setOnlineUserCount(int onlineUserCount) {
        // Compared with the selected count on item click. Example: 5 online and 5 selected checks
        // room-all, while 0 turns the check off.
        this.mOnlineUserCount = onlineUserCount;
    }

//============================= BaseAdapter ===============================

    public MicMemberInfo findData(long uid) {
        // Linear scan that returns the first entry with a matching uid; null entries are skipped,
        // and null is returned if none match.
        if (mUsersAdapter == null) return null;
        for (MicMemberInfo data : getDataList()) {
            if (data != null && data.getUid() == uid) return data;
        }
        return null;
    }

    @Override
    public void setItemData(List<MicMemberInfo> dataList) {
        if (mUsersAdapter != null) mUsersAdapter.setItemData(dataList);
    }

    @Override
    public boolean addItemData(@NonNull MicMemberInfo data) {
        return mUsersAdapter != null && mUsersAdapter.addItemData(data);
    }

    @Override
    public boolean addItemData(@NonNull List<MicMemberInfo> dataList) {
        return mUsersAdapter != null && mUsersAdapter.addItemData(dataList);
    }

    @Override
    public boolean addItemData(int index, @NonNull List<MicMemberInfo> dataList) {
        return mUsersAdapter != null && mUsersAdapter.addItemData(index, dataList);
    }

    @Override
    public boolean addItemData(int index, @NonNull MicMemberInfo data) {
        return mUsersAdapter != null && mUsersAdapter.addItemData(index, data);
    }

    @Override
    public MicMemberInfo setItemData(int index, @NonNull MicMemberInfo data) {
        // Returns null when there is no adapter, so callers cannot tell that apart from the
        // adapter's own null result.
        return mUsersAdapter != null ? mUsersAdapter.setItemData(index, data) : null;
    }

    public boolean addItemData(boolean selected, @NonNull MicMemberInfo data) {
        return mUsersAdapter != null && mUsersAdapter.addItemData(selected, data);
    }

    public boolean addItemData(int index, boolean selected, @NonNull List<MicMemberInfo> dataList) {
        return mUsersAdapter != null && mUsersAdapter.addItemData(index, selected, dataList);
    }

    public MicMemberInfo setItemData(int index, boolean selected, @NonNull MicMemberInfo data) {
        return mUsersAdapter != null ? mUsersAdapter.setItemData(index, selected, data) : null;
    }

    @Override
    public MicMemberInfo removeItemData(@NonNull MicMemberInfo data) {
        return mUsersAdapter != null ? mUsersAdapter.removeItemData(data) : null;
    }

    @Override
    public MicMemberInfo removeItemData(int index) {
        return mUsersAdapter != null ? mUsersAdapter.removeItemData(index) : null;
    }

    @Nullable
    @Override
    public MicMemberInfo getItemData(int position) {
        return mUsersAdapter != null ? mUsersAdapter.getItemData(position) : null;
    }

    @Override
    public List<MicMemberInfo> subList(int fromIndex, int toIndex) {
        return mUsersAdapter != null ? mUsersAdapter.subList(fromIndex, toIndex) : null;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void sort(Comparator<? super MicMemberInfo> comparator) {
        if (mUsersAdapter != null) mUsersAdapter.sort(comparator);
    }

    @Nullable
    @Override
    public MicMemberInfo getItemDataOfFirst() {
        return mUsersAdapter != null ? mUsersAdapter.getItemDataOfFirst() : null;
    }

    @Nullable
    @Override
    public MicMemberInfo getItemDataOfLast() {
        return mUsersAdapter != null ? mUsersAdapter.getItemDataOfLast() : null;
    }

    @Override
    public int getItemDataHashCode(int index) {
        // 0 stands in for the hash when there is no adapter.
        return mUsersAdapter != null ? mUsersAdapter.getItemDataHashCode(index) : 0;
    }

    public int getItemCount() {
        // Built on getDataList, so it is 0 when there is no adapter.
        return getDataList().size();
    }

    @NonNull
    @Override
    public List<MicMemberInfo> getDataList() {
        // With no adapter a fresh empty list is returned, and changes to it reach nothing.
        return mUsersAdapter != null ? mUsersAdapter.getDataList() : new ArrayList<>();
    }

    @Override
    public int getDataListHashCode() {
        return mUsersAdapter != null ? mUsersAdapter.getDataListHashCode() : 0;
    }

    @Override
    public boolean containsAll(@NonNull Collection<MicMemberInfo> c) {
        return mUsersAdapter != null && mUsersAdapter.containsAll(c);
    }

    @Override
    public boolean isEmpty() {
        // Returns false without an adapter, unlike getItemCount, which returns 0 then.
        return mUsersAdapter != null && mUsersAdapter.isEmpty();
    }

    @Override
    public void clearItemData() {
        if (mUsersAdapter != null) mUsersAdapter.clearItemData();
    }

    //== NotifyDataSetChanged ========================================================================

    public final void notifyDataSetChanged() {
        // Every notify variant calls loading(false) first, so the first data update reveals the
        // list and re-applies a ROOM selection to the room box.
        if (mUsersAdapter == null) return;
        // Shows the list and hides the loading label before the adapter redraws its rows.
        loading(false);
        mUsersAdapter.notifyDataSetChanged();
    }

    public final void notifyItemChanged(int position) {
        if (mUsersAdapter == null) return;
        loading(false);
        mUsersAdapter.notifyItemChanged(position);
    }

    public final void notifyItemChanged(int position, @Nullable Object payload) {
        if (mUsersAdapter == null) return;
        loading(false);
        mUsersAdapter.notifyItemChanged(position, payload);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (mUsersAdapter == null) return;
        loading(false);
        mUsersAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        if (mUsersAdapter == null) return;
        loading(false);
        mUsersAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    public final void notifyItemInserted(int position) {
        if (mUsersAdapter == null) return;
        loading(false);
        // Same as the other notify variants: the loading label is hidden before the adapter is
        // told about the insert.
        mUsersAdapter.notifyItemInserted(position);
    }

    public final void notifyItemRemoved(int position) {
        if (mUsersAdapter == null) return;
        loading(false);
        mUsersAdapter.notifyItemRemoved(position);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        if (mUsersAdapter == null) return;
        loading(false);
        mUsersAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (mUsersAdapter == null) return;
        loading(false);
        mUsersAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (mUsersAdapter == null) return;
        loading(false);
        // Like every other notify variant, this one clears the loading state and is final, so
        // subclasses cannot drop the loading(false) step.
        mUsersAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
