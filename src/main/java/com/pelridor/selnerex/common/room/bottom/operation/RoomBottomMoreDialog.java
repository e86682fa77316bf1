/*
 * Bottom-anchored dialog fragment that shows a grid of room actions and runs the one tapped.
 * setView picks the entries by role. Owners and admins get setting, broadcast, gift-effect, wheel
 * and feedback entries built from two parallel arrays; everyone else gets wheel, report and
 * feedback. setAdapter binds that list to the grid, swapping in alternate icons for switched-on
 * toggles and showing tip badges tracked by RoomBottomMarkManager. A tap maps the item type to an
 * action (opening an activity, toggling a room switch through the presenter, or showing a dialog
 * on the host activity) and then dismisses this dialog.
 */
package com.pelridor.selnerex.common.room.bottom.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.selnerex.ui.mvp.BaseMvpFragment2;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.room.avroom.activity.PkSettingActivity;
import com.pelridor.selnerex.common.room.avroom.activity.RoomSettingActivity;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.BottomSetAudioDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.setting.activity.FeedbackActivity;
import com.pelridor.selnerex.common.ui.web.LuckyWheelDialog;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.RoomBottomMarkManager;
import com.pelridor.xchat_core.pk.IPkCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.selnerex.base_core.coremanager.CoreManager;

import com.pelridor.selnerex.common.base.adapter.ViewHolder;
import com.pelridor.selnerex.common.base.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 房间底部 更多操作框 </p>
 */
public class RoomBottomMoreDialog extends BaseMvpFragment2<IRoomBottomMoreView, RoomBottomMorePresenter>
        implements IRoomBottomMoreView {

    /**
     * Assigned by RoomBottomMoreDialog_ViewBinding when findView binds the content view; it is
     * null before that, so setAdapter only works after findView.
     */
    @BindView(R.id.room_operation_gv_more)
    GridView mRoomOperationGvMore;

    /**
     * The adapter reads this list directly, so onItemClick positions index straight into it and
     * later changes appear after notifyDataSetChanged.
     */
    private List<BottomMoreItem> mMoreItems = new ArrayList<>();
    private CommonAdapter<BottomMoreItem> mMoreItemAdapter;
    /**
     * Parallel to mItemName: index i gives the icon for name i. initOwnerOrAdminItem derives each
     * item type from the index, so reordering either array changes which action an entry triggers.
     */
    private int[] mItemResId = new int[]{R.drawable.room_operation_setting, R.drawable.room_operation_pk,
            R.drawable.room_operation_close_screen,
            R.drawable.room_operation_close_gift, R.drawable.room_operation_magic_wheel,
            R.drawable.room_operation_music, R.drawable.room_operation_problem_feedback
    };
    /**
     * Resolved through the application context when the fragment instance is constructed, not each
     * time the dialog is shown.
     */
    private String[] mItemName = new String[]{BaseApp.gContext.getString(R.string.room_setting),
            BaseApp.gContext.getString(R.string.room_pk_open), BaseApp.gContext.getString(R.string.room_close_screen),
            BaseApp.gContext.getString(R.string.room_close_gift), BaseApp.gContext.getString(R.string.room_wheel_surf),
            BaseApp.gContext.getString(R.string.room_music), BaseApp.gContext.getString(R.string.room_question_report)};
    /**
     * Records which buttons carry a tip badge; set in setView, read by the adapter, and cleared by
     * the action methods.
     */
    private RoomBottomMarkManager mRoomBottomMarkManager;

    /**
     * Attaches an empty argument bundle; nothing in the dialog reads it.
     */
    public static RoomBottomMoreDialog newInstance() {
        Bundle args = new Bundle();
        RoomBottomMoreDialog fragment = new RoomBottomMoreDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_operation_more_fragment_dialog;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setListener() {

    }

    /**
     * Entries are appended to mMoreItems, never cleared, so the list is built on the assumption of
     * one call per instance.
     */
    @Override
    public void setView() {
        mRoomBottomMarkManager = RoomBottomMarkManager.getInstance(getContext());
        if (mPresenter.isRoomOwner() || mPresenter.isRoomAdmin()) {
            initOwnerOrAdminItem();
        } else {
            initGeneralItem();
        }
        setAdapter();
    }

    @Override
    protected RoomBottomMorePresenter createPresenter() {
        return new RoomBottomMorePresenter();
    }

    /**
     * Only name, icon and type are set; both display flags stay false.
     */
    private BottomMoreItem getItem(String itemName, int itemResId, int itemType) {
        BottomMoreItem item = new BottomMoreItem();
        item.setItemName(itemName);
        item.setItemResId(itemResId);
        item.setItemType(itemType);
        return item;
    }

    /**
     * Non-managers get three fixed entries whose types are set directly, not derived from the
     * arrays.
     */
    private void initGeneralItem() {
        mMoreItems.add(getItem(getString(R.string.room_wheel_surf), R.drawable.room_operation_magic_wheel,
                RoomOperationMoreType.ROOM_OPERATION_MORE_WHEEL));
        mMoreItems.add(getItem(getString(R.string.room_report), R.drawable.room_operation_report,
                RoomOperationMoreType.ROOM_OPERATION_MORE_REPORT));
        mMoreItems.add(getItem(getString(R.string.room_question_report), R.drawable.room_operation_problem_feedback,
                RoomOperationMoreType.ROOM_OPERATION_MORE_QUESTION));
    }

    /**
     * With no current room the list stays empty, so the grid is blank and any tap just dismisses
     * the dialog.
     */
    private void initOwnerOrAdminItem() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The name count bounds the loop, and the resIdLength guard skips any name that has no
        // icon. Both arrays hold seven entries, so every index is visited before the PK and music
        // filter.
        int length = mItemName.length;
        int resIdLength = mItemResId.length;
        for (int i = 0; i < length; i++) {
            if (i < resIdLength) {
                // item type is the array index + 1; PK (2) and music (6) are left out here
                int itemType = i + 1;
                if (itemType == RoomOperationMoreType.ROOM_OPERATION_MORE_PK || itemType == RoomOperationMoreType.ROOM_OPERATION_MORE_MUSIC) {
                    continue;
                }
                BottomMoreItem item = getItem(mItemName[i], mItemResId[i], itemType);
                // A nonzero switch sets the flag that makes the adapter draw the open variant. For
                // example, giftEffectSwitch 1 gives isShowGift true, so the cell shows
                // room_operation_open_gift with the room_show_gift label.
                if (itemType == RoomOperationMoreType.ROOM_OPERATION_MORE_GIFT) {
                    item.setIsShowGift(roomInfo.getGiftEffectSwitch() != 0);
                } else if (itemType == RoomOperationMoreType.ROOM_OPERATION_MORE_SCREEN) {
                    item.setIsShowScreen(roomInfo.getPublicChatSwitch() != 0);
                }
                mMoreItems.add(item);
            }
        }
    }

    /**
     * Only an Activity can be finishing or destroyed; any other context, null included, counts as
     * alive.
     */
    private boolean isActivityDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    @OnItemClick(R.id.room_operation_gv_more)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = getContext();

        // Returns before dismissing when the host is going away, so no activity is started and no
        // dialog is opened on a dying window.
        if (isActivityDestroyed(context)) return;

        // An out-of-range position runs no action, but the dialog is still dismissed below.
        if (position < mMoreItems.size()) {

            BottomMoreItem moreItem = mMoreItems.get(position);
            int itemType = moreItem.getItemType();
            switch (itemType) {
                case RoomOperationMoreType.ROOM_OPERATION_MORE_SETTING:
                    // 房间设置
                    showSetting();
                    break;
                case RoomOperationMoreType.ROOM_OPERATION_MORE_PK:
                    // PK 模块
                    showPk();
                    break;
                case RoomOperationMoreType.ROOM_OPERATION_MORE_SCREEN:
                    // 屏蔽广播
                    doScreen();
                    break;
                case RoomOperationMoreType.ROOM_OPERATION_MORE_GIFT:
                    // 关闭礼物特效
                    doGift();
                    break;
                case RoomOperationMoreType.ROOM_OPERATION_MORE_WHEEL:
                    // 幸运转盘
                    showWheel(context);
                    break;
                case RoomOperationMoreType.ROOM_OPERATION_MORE_MUSIC:
                    // 房间音乐
                    showMusic();
                    break;
                case RoomOperationMoreType.ROOM_OPERATION_MORE_QUESTION:
                    // 问题反馈
                    doQuestion();
                    break;
                case RoomOperationMoreType.ROOM_OPERATION_MORE_REPORT:
                    // 房间举报
                    doReport();
                    break;
                default:
                    break;
            }
        }
        // Runs after every type, known or not. Dialogs opened above use the host context, not this
        // fragment, so they stay up after the dismissal.
        dismissView();
    }

    private void showMusic() {
        BottomSetAudioDialog bottomSetAudioDialog = new BottomSetAudioDialog(getLifecycleActivity());
        bottomSetAudioDialog.show();
    }

    /**
     * 幸运转盘
     */
    private void showWheel(Context context) {
        // Clearing the mark first hides the wheel tip badge the next time a cell is bound.
        mRoomBottomMarkManager.clearMark(RoomBottomMarkManager.BUTTON_TYPE_WHEEL_SURF);

        // show a progress dialog during fetching wheel list
        final DialogManager mDialogManager = new DialogManager(context);
        mDialogManager.setCanceledOnClickOutside(false);
        mDialogManager.showProgressDialog(context, "加载中...");
        // The wheel dialog is not shown here; the callback shows it on success, and on either
        // outcome closes the progress dialog. If the activity has died by then, the callback
        // returns first and leaves the progress dialog alone.
        new LuckyWheelDialog(context, new LuckyWheelDialog.Callback() {
            @Override
            public void succed(LuckyWheelDialog dialog) {
                if (isActivityDestroyed(context)) return;

                dialog.show();
                mDialogManager.dismissDialog();
            }

            @Override
            public void failed(LuckyWheelDialog dialog) {
                if (isActivityDestroyed(context)) return;

                mDialogManager.dismissDialog();
            }
        });
    }

    /**
     * pk 模块
     */
    private void showPk() {
        // The tip mark is cleared even when the checks below end up doing nothing.
        mRoomBottomMarkManager.clearMark(RoomBottomMarkManager.BUTTON_TYPE_OPEN_PK);

        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        AccountInfo accountInfo = CoreManager.getCore(IAuthCore.class).getCurrentAccount();
        if (roomInfo == null || accountInfo == null || roomInfo.getTagType() == 5 || roomInfo.getTagType() == 4) {
            return;
        } else {
            // With valid room and account info, the action toggles: an open PK is cancelled for
            // this room and the current user, otherwise the PK settings screen opens.
            if (AvRoomDataManager.get().isPkOpen()) {
                CoreManager.getCore(IPkCore.class).cancelPK(roomInfo.getRoomId(), accountInfo.getUid());
            } else {
                startActivity(new Intent(getContext(), PkSettingActivity.class));
            }
        }
    }

    /**
     * 房间设置
     */
    private void showSetting() {
        mRoomBottomMarkManager.clearMark(RoomBottomMarkManager.BUTTON_TYPE_ROOM_SETTING);

        // Falls back to 2 when there is no current room; otherwise the room's permit value is
        // used, e.g. getIsPermitRoom() 1 gives roomType 1. The room info is passed on as it is,
        // even when null.
        int roomType = 2;
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            roomType = AvRoomDataManager.get().getCurrentRoomInfo().getIsPermitRoom();
        }
        RoomSettingActivity.start(getContext(), AvRoomDataManager.get().getCurrentRoomInfo(), roomType);
    }

    /**
     * Builds the adapter over mMoreItems on the first call only; later calls keep that adapter and
     * just ask it to redraw.
     */
    private void setAdapter() {
        if (mMoreItemAdapter == null) {
            mMoreItemAdapter = new CommonAdapter<BottomMoreItem>(getContext(), R.layout.room_operation_item_layout,
                    mMoreItems) {
                @Override
                public void onUpdate(ViewHolder holder, BottomMoreItem t, int position) {
                    ImageView imageView = (ImageView) holder.getView(R.id.room_operation_iv_more_item);
                    TextView itemName = (TextView) holder.getView(R.id.room_operation_tv_item_name);
                    TextView tvTip = (TextView) holder.getView(R.id.room_operation_tv_tip);

                    // The default icon and label go in first, and the flag checks below overwrite
                    // them. If both flags were set, the screen variant would win because it is
                    // applied last.
                    ImageLoadUtils.loadImage(RoomBottomMoreDialog.this.getContext(), t.getItemResId(), imageView);
                    itemName.setText(t.getItemName());
                    if (t.isShowGift()) {
                        ImageLoadUtils.loadImage(RoomBottomMoreDialog.this.getContext(), R.drawable.room_operation_open_gift, imageView);
                        itemName.setText(getString(R.string.room_show_gift));
                    }
                    if (t.isShowScreen()) {
                        ImageLoadUtils.loadImage(RoomBottomMoreDialog.this.getContext(), R.drawable.room_operation_open_screen, imageView);
                        itemName.setText(getString(R.string.room_open_screen));
                    }
                    // Each branch sets the badge visibility explicitly because grid cells are
                    // reused. Only setting, PK, wheel and feedback items can show a tip; every
                    // other type hides it.
                    switch (t.getItemType()) {
                        case RoomOperationMoreType.ROOM_OPERATION_MORE_SETTING:
                            tvTip.setVisibility(mRoomBottomMarkManager.isButtonMark(RoomBottomMarkManager.BUTTON_TYPE_ROOM_SETTING)
                                    ? View.VISIBLE : View.GONE);
                            break;
                        case RoomOperationMoreType.ROOM_OPERATION_MORE_PK:
                            tvTip.setVisibility(mRoomBottomMarkManager.isButtonMark(RoomBottomMarkManager.BUTTON_TYPE_OPEN_PK)
                                    ? View.VISIBLE : View.GONE);
                            break;
                        case RoomOperationMoreType.ROOM_OPERATION_MORE_WHEEL:
                            tvTip.setVisibility(mRoomBottomMarkManager.isButtonMark(RoomBottomMarkManager.BUTTON_TYPE_WHEEL_SURF)
                                    ? View.VISIBLE : View.GONE);
                            break;
                        case RoomOperationMoreType.ROOM_OPERATION_MORE_QUESTION:
                            tvTip.setVisibility(mRoomBottomMarkManager.isButtonMark(RoomBottomMarkManager.BUTTON_TYPE_QUESTION_REPORT)
                                    ? View.VISIBLE : View.GONE);
                            break;
                        default:
                            tvTip.setVisibility(View.GONE);
                            break;
                    }
                }
            };
            // The adapter is attached only once, so the grid keeps it for the fragment's life.
            mRoomOperationGvMore.setAdapter(mMoreItemAdapter);
        } else {
            mMoreItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开/关闭 屏蔽广播功能
     */
    private void doScreen() {
        // Toggles broadcast screening: a switch of 0 sends true, which the presenter turns into 1,
        // and any other value sends false, i.e. 0.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            int publicChatSwitch = roomInfo.getPublicChatSwitch();
            mPresenter.setScreenShow(publicChatSwitch == 0);
        }
    }

    /**
     * 打开/关闭 房间内礼物 全屏动特效
     */
    private void doGift() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            // Inverts the stored switch: 0 becomes 1, and any nonzero value, such as 1, becomes 0.
            int giftEffect = roomInfo.getGiftEffectSwitch() == 0 ? 1 : 0;
            mPresenter.setGiftShow(giftEffect);
        }
    }

    /**
     * 问题反馈
     */
    private void doQuestion() {
        // Clears the feedback tip before the feedback screen opens.
        mRoomBottomMarkManager.clearMark(RoomBottomMarkManager.BUTTON_TYPE_QUESTION_REPORT);
        startActivity(new Intent(getContext(), FeedbackActivity.class));
    }

    /**
     * 房间举报
     */
    private void doReport() {
        // Each button holds a method reference that sends its report category through the
        // presenter; the popup adds its own cancel button.
        List<ButtonItem> buttonItems = new ArrayList<>();
        ButtonItem politicsSensitive = new ButtonItem("政治敏感", this::reportPolitical);
        ButtonItem vulgar = new ButtonItem("色情低俗", this::reportVulgar);
        ButtonItem advertising = new ButtonItem("广告骚扰", this::reportAdvertising);
        ButtonItem personalAttack = new ButtonItem("人身攻击", this::reportPersonalAttack);
        buttonItems.add(politicsSensitive);
        buttonItems.add(vulgar);
        buttonItems.add(advertising);
        buttonItems.add(personalAttack);

        // The popup needs a live Activity that exposes a DialogManager. BaseMvpActivity is tested
        // before BaseActivity, and with any other host nothing is shown.
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            DialogManager dialogManager = null;
            if (context instanceof BaseMvpActivity) {
                dialogManager = ((BaseMvpActivity) context).getDialogManager();
            } else if (context instanceof BaseActivity) {
                dialogManager = ((BaseActivity) context).getDialogManager();
            }

            if (dialogManager != null) {
                dialogManager.showCommonPopupDialog(buttonItems, "取消");
            }
        }
    }

    /**
     * The four report methods differ only in the category code passed to the presenter: political
     * 1, vulgar 2, advertising 3, personal attack 4. Reordering the buttons leaves the codes
     * unchanged.
     */
    private void reportPersonalAttack() {
        mPresenter.reportCommit(4);
    }

    private void reportAdvertising() {
        mPresenter.reportCommit(3);
    }

    private void reportVulgar() {
        mPresenter.reportCommit(2);
    }

    private void reportPolitical() {
        mPresenter.reportCommit(1);
    }

    @Override
    public void dismissView() {
        // The state-loss variant avoids an exception when dismissal happens after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window only exists once the dialog has started, so its layout is set here:
        // pinned to the bottom, full width, height wrapping the grid.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(layoutParams);
            // The window background is fully transparent, so only the layout's own background is
            // drawn around the grid.
            int black = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(black));
        }
    }

}
