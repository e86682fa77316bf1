/*
 * Shows a ranking screen with a row of period tabs above a child RoomDwmRankFragment that holds
 * the list. onFindViews adds the child and picks the top background from mRankType. Checking a tab
 * records its index and asks the child to load with that period and mRankType. Room-entry results
 * arrive as IHomeCoreClient events, and only those with from equal to 4 are handled. Password
 * codes drive the password dialog, and success enters the child's selected room after the audio
 * permission check. fContent is created in onFindViews, which tab changes and events depend on.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentTransaction;

import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.api.room.IRoomService;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.home.bean.RankVoListBean;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 房间流水排行榜
 */

public class RoomRankListFragment extends BaseFragment {

    private RadioGroup rgTab;
    /**
     * 0 means no tab has been recorded yet, and checkDefault turns 0 into the daily button.
     */
    private int mCurrentCheckedId = 0;
    private int mCurrentTabPos; //今日、本周、本月
    private RoomDwmRankFragment fContent;
    /**
     * Chooses the top background in setTopBgResId and is sent with every loadData call. Kept in
     * the arguments, so a fragment rebuilt by the system has it again.
     */
    private int mRankType;
    /**
     * The from value an entry event must carry to be handled here.
     */
    public final static int TYPE_ENTER_ROOM_FROM_4 = 4;

    /**
     * The no-argument constructor lets the system rebuild the fragment, and mRankType then comes
     * back through onInitArguments.
     */
    public RoomRankListFragment() {
    }

    public RoomRankListFragment(int rankType) {
        mRankType = rankType;
        Bundle bundle = new Bundle();
        bundle.putInt("type", rankType);
        setArguments(bundle);
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        // A missing "type" key gives 0, which matches no background case.
        mRankType = arguments.getInt("type");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_rank;
    }

    @Override
    public void initiate() {
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int from, int code, String error) {
        if (from != TYPE_ENTER_ROOM_FROM_4) return;

        // Code 1202001 and any code not listed end the attempt the same way: the message is shown
        // and the password dialog is closed.
        if (code == 1202001) {
            toast(error);
            getPwdInputDialogManager().dismissPwdDialog();
        } else if (code == 1503) { //需要输入密码
            getPwdInputDialogManager()
                    .showPwdDialog(password -> onPasswordEntered(password));
        } else if (code == 461) {//密码输入错误，显示错误提示
            getPwdInputDialogManager().showPwdError();
        } else {
            toast(error);
            getPwdInputDialogManager().dismissPwdDialog();
        }
    }

    /**
     * 输入密码回调
     *
     * @param s
     */
    private void onPasswordEntered(String s) {
        // The password goes back to the child to repeat the entry check, whose result arrives
        // again as onCheckEnterSuc or onCheckEnterFail.
        fContent.checkEnterRoom(s);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int from, boolean isCanEnterAnonymously) {
        if (from != TYPE_ENTER_ROOM_FROM_4) return;

        getPwdInputDialogManager().dismissPwdDialog();
        // The room to enter comes from the child's selected item, not from the event, and nothing
        // happens if it has no uid.
        RankVoListBean rankVoListBean = fContent.getRankVoListBean();
        if (rankVoListBean == null || TextUtils.isEmpty(rankVoListBean.getUid())) return;

        // The room is entered only once RECORD_AUDIO is granted, and R.string.ask_again is passed
        // for the repeated request.
        checkPermission(
                () -> enterSelectedRoom(rankVoListBean),
                R.string.ask_again,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 进入选中Item的房间
     *
     * @param item 选择项
     */
    private void enterSelectedRoom(RankVoListBean item) {
        // The current room is left first, and then the uid is stored under "uid" in the default
        // prefs before the new room starts. The uid must parse as a long, because Long.parseLong
        // throws NumberFormatException otherwise.
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().leaveRoom();
        PrefsConfig.getDefault(getContext())
                .putLong("uid", Long.parseLong(item.getUid()));
        RoomConstant.start(getLifecycleActivity(), Long.parseLong(item.getUid()));
    }

    @Override
    public void onFindViews() {
        rgTab = mView.findViewById(R.id.room_rank_rg_tab);

        // A new child is created each time, but it is added only when an activity is present.
        fContent = new RoomDwmRankFragment();
        if (getLifecycleActivity() == null) return;
        FragmentTransaction fg = getChildFragmentManager()
                .beginTransaction();
        fg.remove(fContent);
        fg.add(R.id.fl_rank_fcv_content, fContent);
        fg.show(fContent);
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the risk
        // of the change being lost on restore.
        fg.commitAllowingStateLoss();

        mCurrentTabPos = 0; //默认今日

        setTopBgResId();
    }

    @Override
    public void onSetListener() {
        rgTab.setOnCheckedChangeListener((group, checkedId) ->
                onTabCheckedChanged(group, checkedId));

        // This re-applies a recorded tab only when one already exists. Otherwise the first load
        // waits for checkDefault or a tap.
        if (mCurrentCheckedId != 0) {
            checkDefault(-1);
        }
    }

    /**
     * 切换Tag
     *
     * @param group
     * @param checkedId
     */
    private void onTabCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        refreshChecked(checkedId);
    }

    /**
     * 刷新checked
     *
     * @param resId checked
     */
    private void refreshChecked(@IdRes int resId) {
        // Only the button with the given id records its index and triggers a load. Every button
        // gets an underline, the select line for the checked one and the unselect line for the
        // rest.
        for (int i = 0; i < rgTab.getChildCount(); i++) {
            RadioButton rb = ((RadioButton) rgTab.getChildAt(i));
            if (resId == rb.getId()) {
                mCurrentCheckedId = resId;
                mCurrentTabPos = i;
                reqData();
            }
            rb.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0,
                    rb.getId() == resId ?
                            R.drawable.shape_rank_date_select_line :
                            R.drawable.shape_related_unselect_line);
        }
    }

    private void reqData() {
        // The tab index is sent one-based, so the first tab at index 0 loads period 1.
        fContent.loadData(mCurrentTabPos + 1, mRankType);
        LogUtil.e("RoomDwmRankFragment cc->" + (mCurrentTabPos + 1) + " | " + mRankType);
    }

    /**
     * 按榜单类型设置顶部背景
     */
    private void setTopBgResId() {
        ImageView fl_rank_iv_top_bg = mView.findViewById(R.id.fl_rank_iv_top_bg);
        int bgResId = 0;
        // Only types 3, 5 and 6 have a background, and any other type leaves the image unchanged.
        switch (mRankType) {
            case 3: //房间
                bgResId = R.drawable.ic_rank_room_gifts_bg;
                break;
            case 5: //送礼
                bgResId = R.drawable.ic_rank_gifts_sent_bg;
                break;
            case 6: //收礼
                bgResId = R.drawable.ic_rank_gifts_recelved_bg;
                break;
        }
        if (bgResId != 0) fl_rank_iv_top_bg.setImageResource(bgResId);
    }

    /**
     * 选中默认项
     */
    public void checkDefault(int pos) {
        if (mCurrentCheckedId == 0) mCurrentCheckedId = R.id.room_rank_rb_daily;
        if (rgTab != null) {
            rgTab.check(mCurrentCheckedId);
            // check() calls the listener only when the checked id changes. This explicit
            // refreshChecked styles and loads the tab when the id was already checked.
            if (rgTab.getCheckedRadioButtonId() == mCurrentCheckedId) {
                refreshChecked(mCurrentCheckedId);
            }
        }
    }
}
