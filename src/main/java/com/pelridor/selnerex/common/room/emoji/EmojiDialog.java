/*
 * A bottom dialog that lets the user pick an emoji and send it to the current room. onCreate
 * registers for core events, sizes the window, and asks IEmojiCore for the emoji list. The list
 * comes back through onRequestEmojiList, which builds one four-column grid page per group in the
 * ViewPager and one tab per group in the horizontal group list. Swiping pages and selecting tabs
 * keep each other in step. Tapping an emoji either sends it by its face id or, if the item is not
 * usable, opens a prompt that leads to AristocracyActivity. Event registrations are undone in
 * onDetachedFromWindow.
 */
package com.pelridor.selnerex.common.room.emoji;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.emoji.adapter.EmojiAdapter;
import com.pelridor.selnerex.common.room.emoji.adapter.EmojiGroupAdapter;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.aristocracy.activity.AristocracyActivity;
import com.pelridor.xchat_core.emoji.EmojiInfo;
import com.pelridor.xchat_core.emoji.EmojiItem;
import com.pelridor.xchat_core.emoji.IEmojiCore;
import com.pelridor.xchat_core.emoji.IEmojiCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.base.adapter.listener.OnMultiSelectChangeAdapter;
import com.ellevik.ybcomponent.base.adapter.pager.ViewPagerAdapter;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import app.event.helper.EventHelper;

public class EmojiDialog extends Dialog {

    private static final String TAG = "EmojiDialog";

    /**
     * Window height in dp; onCreate converts it to pixels with Utils.dp2Px.
     */
    private static final int HEIGHT = 256;

    private ViewPager vpEmojiPage;
    /**
     * Created lazily by getDialogManager and set back to null on detach, so a new one is built the
     * next time it is needed.
     */
    private DialogManager mDialogManager;
    private EmojiGroupAdapter mEmojiGroupAdapter;
    /**
     * Assigned only in onRequestEmojiList; both refresh methods read it and run only after that
     * assignment.
     */
    private List<EmojiInfo> mEmojiList;

    public EmojiDialog(Context context) {
        super(context, R.style.GiftBottomSheetDialog);
    }

    //获取表情
    private EmojiAdapter createEmojiAdapter() {
        EmojiAdapter emojiAdapter = new EmojiAdapter(getContext());
        emojiAdapter.setOnItemClickListener((v, position) -> {
            doOnEmojiItemClickListener(emojiAdapter, position);
        });
        return emojiAdapter;
    }

    private void doOnEmojiItemClickListener(EmojiAdapter emojiAdapter, int pos) {
        List<EmojiItem> itemList = emojiAdapter.getEmojiItemList();
        // Out-of-range positions or a missing list are ignored silently; a null item or no current
        // room shows an error toast instead.
        if (itemList == null || pos < 0 || pos >= itemList.size()) return;

        EmojiItem item = itemList.get(pos);
        if (item == null) {
            toast(R.string.error);
            return;
        }

        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            toast(R.string.error);
            return;
        }

        // The analytics label depends on getLeftNobleLevel. For example, level 2 logs
        // "MediumEmoji_EmojiList". Levels other than 0, 2 and 3 log nothing.
        if (item.getLeftNobleLevel() == 0) {
            AnalyticsTracker.getInstance().logClickEvent("CommonEmoji_EmojiList", roomInfo.getUid(), 0, item.getFaceId(), AnalyticsTracker.emojiType);
        } else if (item.getLeftNobleLevel() == 2) {
            AnalyticsTracker.getInstance().logClickEvent("MediumEmoji_EmojiList", roomInfo.getUid(), 0, item.getFaceId(), AnalyticsTracker.emojiType);
        } else if (item.getLeftNobleLevel() == 3) {
            AnalyticsTracker.getInstance().logClickEvent("HighEmoji_EmojiList", roomInfo.getUid(), 0, item.getFaceId(), AnalyticsTracker.emojiType);
        }

        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        LogUtil.d(TAG, "doOnEmojiItemClickListener -> user:%s", userInfo);
        LogUtil.d(TAG, "doOnEmojiItemClickListener -> item:%s", item);

        // 贵族判断
        if (!item.getAbleUse()){

            int noNobleToast = R.string.error ;                                                         //不满足条件的文本显示
            int leftNobleLevel = item.getLeftNobleLevel();                                              //判断用户等级
            switch (item.getLeftNobleLevel()) {
                case 2:
                    noNobleToast = R.string.get_earl_to_use;
                    break;
                case 3:
                    noNobleToast = R.string.get_marquis_to_use;
                    break;
            }

            LogUtil.d(TAG, "Not ableUse -> leftNobleLevel:%s", leftNobleLevel);
            getDialogManager().showUpDownDialog(getContext().getString(noNobleToast),
                    getContext().getString(R.string.nobel_degree), getContext().getString(R.string.cancel),
                    true, new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOk() {
                            AristocracyActivity.start(getContext());
                            dismiss();
                        }
                    });
            return;
        }

        // The dialog closes right after the request without waiting for a result; onSendEmoji and
        // onSendEmojiFail do nothing.
        CoreManager.getCore(IEmojiCore.class).sendEmoji(item.getFaceId(), roomInfo.getUid());

        dismiss();
    }

    /**
     * Created on first use with outside-touch cancel turned off, so the prompt closes only through
     * its buttons.
     */
    private DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(getContext());
            mDialogManager.setCanceledOnClickOutside(false);
        }
        return mDialogManager;
    }

    private void init(View view) {
        // The pager is looked up from the dialog's content view, while the group list is looked up
        // inside the view that was passed in.
        vpEmojiPage = findViewById(R.id.vg_emoji_page);

        RecyclerView rvEmojiGroupList = view.findViewById(R.id.rv_emoji_group_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        rvEmojiGroupList.setLayoutManager(layoutManager);
        mEmojiGroupAdapter = new EmojiGroupAdapter(new ArrayList<>());
        rvEmojiGroupList.setAdapter(mEmojiGroupAdapter);
        // This must come after the pager and mEmojiGroupAdapter are assigned, because it attaches
        // listeners to both.
        setOnListener();
    }

    private void loadData() {
        // Only starts the request. The list arrives later through the onRequestEmojiList core
        // event, which works because onCreate has already called CoreManager.register.
        CoreManager.getCore(IEmojiCore.class).getEmojiList();
    }

    /**
     * Each call builds a new set of pages and a new pager adapter from mEmojiList, one grid per
     * group. setUseLevel runs with notify off because the adapter has not been displayed yet.
     */
    private void refreshEmojiAdapter() {
        List<RecyclerView> pageView = new ArrayList<>();
        for (EmojiInfo info : mEmojiList) {
            RecyclerView rv = new RecyclerView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rv.setLayoutParams(layoutParams);
            GridLayoutManager gridLayoutManage = new GridLayoutManager(getContext(), 4);
            rv.setLayoutManager(gridLayoutManage);
            rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

            EmojiAdapter adapter = createEmojiAdapter();
            adapter.setEmojiItemList(info.getFaceVos());
            rv.setAdapter(adapter);
            setUseLevel(adapter,false);
            pageView.add(rv);
        }

        ViewPagerAdapter<RecyclerView> adapter = new ViewPagerAdapter<>(pageView);
        vpEmojiPage.setAdapter(adapter);
    }

    private void refreshEmojiGroupAdapter() {
        mEmojiGroupAdapter.clearItemData();
        // Rebuilds the tabs in group order. Passing i == 0 selects only the first tab, and the
        // pager is set to page 0 so it matches that tab.
        for (int i = 0; i < mEmojiList.size(); i++) {
            EmojiInfo info = mEmojiList.get(i);
            EmojiGroupAdapter.ItemData itemData = new EmojiGroupAdapter.ItemData();
            itemData.setFaceParentId(info.getFaceParentId());
            itemData.setImgUrl(info.getIcon());
            mEmojiGroupAdapter.addItemData(itemData);
            mEmojiGroupAdapter.setMultiSelectStatus(i, i == 0);
            vpEmojiPage.setCurrentItem(0);
        }
        // A single full refresh after all tabs are added.
        mEmojiGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Any exception from the platform dismiss is printed and swallowed, so callers such as the
     * click handlers never see it; show does the same.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the CoreEvent methods below receive emoji results; it is paired with
        // the unregister calls in onDetachedFromWindow.
        CoreManager.register(this);
        EventHelper.register(this);

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_bottom_emoji);
        // Views are set up before loadData runs at the end, so the pager and tab adapter already
        // exist when the list arrives.
        init(findViewById(R.id.ll_dialog_bottom_emoji));

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = Utils.dp2Px(getContext(), HEIGHT);
        lp.alpha = 1;
        // The window spans the full width, is 256 dp tall, sits at the bottom, and dims the
        // content behind it to 0.6.
        lp.dimAmount = 0.6f;
        lp.gravity = Gravity.BOTTOM;// 此处可以设置dialog显示的位置
        window.setAttributes(lp);
        loadData();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the manager and unregistering here stops events from reaching a dialog that is
        // no longer attached.
        mDialogManager = null;
        CoreManager.unregister(this);
        EventHelper.unregister(this);
    }

    /**
     * The resource version shows a long toast with the dialog's context; the String version uses
     * the default long toast.
     */
    private void toast(@StringRes int msgId) {
        ToastUtil.showLongRes(getContext(), msgId);
    }

    private void toast(String msg) {
        ToastUtil.showLongDefault(msg);
    }

    /**
     * Keeps the tabs and pages in step: a page swipe switches the selected tab, and selecting a
     * tab moves the pager to that page.
     */
    private void setOnListener() {
        vpEmojiPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) { mEmojiGroupAdapter.switchMultiSelectStatus(position); }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        mEmojiGroupAdapter.setOnMultiSelectChangeListener(
                new OnMultiSelectChangeAdapter<EmojiGroupAdapter.EmojiGroupHolder>() {
                    @Override
                    public void onMultiSelectChange(RecyclerView.Adapter<EmojiGroupAdapter.EmojiGroupHolder> a,
                                                    @Nullable EmojiGroupAdapter.EmojiGroupHolder h,
                                                    int pos, boolean ignore, boolean selected) {
                        super.onMultiSelectChange(a, h, pos, ignore, selected);
                        // Deselection events are ignored; only a newly selected tab moves the
                        // pager.
                        if (selected)  vpEmojiPage.setCurrentItem(pos);
                    }
                });
    }

    /**
     * The pages are built first because refreshEmojiGroupAdapter then sets the pager's current
     * item to 0.
     */
    @CoreEvent(coreClientClass = IEmojiCoreClient.class)
    public void onRequestEmojiList(List<EmojiInfo> emojiList) {
        mEmojiList = emojiList;
        refreshEmojiAdapter();
        refreshEmojiGroupAdapter();
    }

    /**
     * A failed list request shows a generic error toast and leaves the pager and tabs as they
     * were.
     */
    @CoreEvent(coreClientClass = IEmojiCoreClient.class)
    public void onRequestEmojiListFail() {
        toast(R.string.error);
    }

    @CoreEvent(coreClientClass = IEmojiCoreClient.class)
    public void onSendEmoji(int position, long frequency) {
    }

    @CoreEvent(coreClientClass = IEmojiCoreClient.class)
    public void onSendEmojiFail() {
    }

    //贵族专属表情设置
    private void setUseLevel(EmojiAdapter adapter,boolean isNotify){
        if (adapter==null) return;
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo ==null) return;
        adapter.setUseLevel(userInfo.getUserLevel(),userInfo.getVipLevel());
        if (isNotify) adapter.notifyDataSetChanged();
    }

}
