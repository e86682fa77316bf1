/*
 * Shows a tabbed pager of room lists plus a match button. setNavigator builds one
 * WarmAccompanyFragment per tab and passes it the tab id under "data". It links indicator and
 * pager both ways: ViewPagerHelper makes the indicator follow page swipes, and onItemSelect moves
 * the pager when a tab is tapped. The match button asks WarmAccompanyModel for a match: a success
 * with data opens the matched user's room, and code 10501 opens a room-creation dialog. A
 * create-room event opens the current user's own room and stores the chosen tag and room type for
 * that user.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.find.model.WarmAccompanyModel;
import com.pelridor.selnerex.common.ui.find.widget.WarmAccompanyMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.find.widget.dialog.CreateRoomConfirmDialog;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.ICreateRoomClient;
import com.pelridor.xchat_core.find.bean.LoverMatchInfo;
import com.pelridor.xchat_core.home.TabInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybcomponent.widget.FragmentViewPager;

import java.util.ArrayList;
import java.util.List;

public class FindWarmAccompanyFragment extends BaseFragment implements CommonMagicIndicatorAdapter.OnItemSelectListener {
    public static final String TAG = "FindWarmAccompanyFragment";
    @BindView(R2.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.view_pager)
    FragmentViewPager mViewPager;
    @BindView(R2.id.iv_lovers_match)
    TextView ivLoversMatch;
    /**
     * startMatch dereferences this, so initiate must have set it before any match click is
     * handled.
     */
    private WarmAccompanyModel warmAccompanyModel;

    /**
     * Only one tab with id 0 exists, so the pager gets exactly one page. Each entry added here
     * adds both a tab and a page, in list order.
     */
    private List<TabInfo> getTabDefaultList() {
        List<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(0, "全部"));
        return tabInfos;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_find_warm_accompany;
    }


    @Override
    public void initiate() {
        setNavigator();
        warmAccompanyModel = new WarmAccompanyModel();
    }

    private void setNavigator() {
        List<TabInfo> tabInfoList = getTabDefaultList();
        WarmAccompanyMagicIndicatorAdapter magicIndicatorAdapter = new WarmAccompanyMagicIndicatorAdapter(getContext(), tabInfoList);
        magicIndicatorAdapter.setSize(13);
        magicIndicatorAdapter.setOnItemSelectListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(magicIndicatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        List<Fragment> fragmentList = new ArrayList<>();
        // Page i gets the id of tab i under "data", which WarmAccompanyFragment reads in initiate.
        // Keeping the list order lets a tap on tab i show the page built for that tab.
        for (int i = 0; i < tabInfoList.size(); i++) {
            WarmAccompanyFragment warmAccompanyFragment = new WarmAccompanyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("data", tabInfoList.get(i).getId());
            warmAccompanyFragment.setArguments(bundle);
            fragmentList.add(i, warmAccompanyFragment);
        }
        mViewPager.addFragmentAll(fragmentList);
        // Binding happens after the pages are added, so the indicator and the pager agree on the
        // page count from the start.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onFindViews() {
        // Resolves the @BindView fields by looking their ids up in the hosting activity's view
        // tree.
        ButterKnife.bind(this, getLifecycleActivity());
    }

    @Override
    public void onSetListener() {
        ivLoversMatch.setOnClickListener(v -> onMatchClick(v));
    }

    private void onMatchClick(View v) {
        startMatch();
    }

    private void startMatch() {
        warmAccompanyModel.getLoverMatch(new OkHttpManager.MyCallBack<ServiceResult<LoverMatchInfo>>() {
            @Override
            public void onError(Exception e) {
                // onError may get a null exception; a toast of its message is shown only when one
                // is present.
                if (e != null) {
                    ToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<LoverMatchInfo> response) {
                // A null response is dropped silently, and so is a failure with any code other
                // than 10501.
                if (response == null) {
                    return;
                }
                if (response.isSuccess() && response.getData() != null) {
                    // The uid of the matched user decides which room opens.
                    RoomConstant.start(getContext(), response.getData().getUid());
                } else if (response.getCode() == 10501) {
                    CreateRoomConfirmDialog createRoomConfirmDialog = new CreateRoomConfirmDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tagId", -1);
                    bundle.putInt("type", 5);
                    createRoomConfirmDialog.setArguments(bundle);
                    // getFragmentManager returns null once the fragment is detached, which can
                    // happen before the network callback arrives; the dialog is then not shown.
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        createRoomConfirmDialog.show(fragmentManager, "");
                    }
                }
            }
        });
    }

    /**
     * Delivered through CoreManager's event dispatch for ICreateRoomClient. It enters the current
     * user's own room first and then records the tag id and room type picked for it.
     */
    @CoreEvent(coreClientClass = ICreateRoomClient.class)
    public void createRoomSucceed(final int tagId, final int roomType) {
        RoomConstant.start(getContext(), CoreManager.getCore(IAuthCore.class).getCurrentUid());
        saveCreateRoomTypeAndLabel(tagId, roomType);
    }

    private void saveCreateRoomTypeAndLabel(int labelId, int roomType) {
        // The prefs file name is this prefix plus the current uid, so uid 1234 writes to
        // "create_room_type_and_label1234". Each user therefore keeps a separate
        // "tagId"/"roomType" pair.
        String SHARE_NAME = "create_room_type_and_label";
        String key = SHARE_NAME + CoreManager.getCore(IAuthCore.class).getCurrentUid();
        SharedPreferences.Editor editor = getContext().getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putInt("tagId", labelId);
        editor.putInt("roomType", roomType);
        // apply commits to memory at once and writes to disk in the background, so this does not
        // block the UI thread.
        editor.apply();
    }

    @Override
    public void onItemSelect(int index) {
        mViewPager.setCurrentItem(index);
    }
}
