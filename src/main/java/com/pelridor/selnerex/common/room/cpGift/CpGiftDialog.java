/*
 * Bottom-sheet dialog that lets the user pick a gift of type code 8 for one receiver and hands
 * that choice to a listener. It also shows the user's gold balance and a recharge entry. onCreate
 * registers with CoreManager, inflates the layout and runs init, which wires the views, loads the
 * gift list into a one-row, three-column pager and requests wallet data. Core events then update
 * the gold text, reload the gifts, or close the dialog after a send succeeds or fails. The
 * selected gift lives in the adapter, and onItemClick, onClick and the page callbacks all work on
 * that shared adapter and indicator.
 */
package com.pelridor.selnerex.common.room.cpGift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.gift.adapter.GiftAdapter;
import com.pelridor.selnerex.common.room.gift.widget.PageIndicatorView;
import com.pelridor.selnerex.common.room.widget.dialog.CpRingDescriptionDialog;
import com.pelridor.selnerex.common.ui.widget.marqueeview.Utils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.IGiftCoreClient;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.user.ICongratulationDialogCoreClient;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

@Deprecated
public class CpGiftDialog extends BottomSheetDialog implements View.OnClickListener, GiftAdapter.OnItemClickListener, PagerGridLayoutManager.PageListener {

    private static final String TAG = "giftdialog";
    /**
     * One page holds ROWS × COLUMNS = 1 × 3 gifts. The page count below divides by COLUMNS alone,
     * which equals the page size because ROWS is 1.
     */
    public static final int ROWS = 1;
    public static final int COLUMNS = 3;
    private Context context;
    private RecyclerView gridView;
    private PageIndicatorView giftIndicator;
    private TextView goldText;
    private GiftAdapter adapter;
    /**
     * Set to the first gift whenever a non-empty list loads, then replaced by the adapter's
     * selected gift when send is pressed.
     */
    private GiftInfo current;
    private List<GiftInfo> giftInfos;
    private ImageView ivQuestionHint;

    public interface OnCpGiftDialogBtnClickListener {
        void onRechargeBtnClick();

        void onSendCpGiftBtnClick(GiftInfo gift, long uid);
    }

    private OnCpGiftDialogBtnClickListener giftDialogBtnClickListener;
    /**
     * Send reaches the listener only when this is above zero.
     */
    private long uid = 0;//接受人

    /**
     * Only the three-argument constructor sets this. The two-argument one leaves it false.
     */
    private boolean darkStyle;

    public CpGiftDialog(Context context, long toUid) {
        super(context, R.style.GiftBottomSheetDialog);
        this.context = context;
        uid = toUid;
    }

    public CpGiftDialog(Context context, long uid, boolean darkStyle) {
        super(context, R.style.GiftBottomSheetDialog);
        this.context = context;
        this.uid = uid;
        this.darkStyle = darkStyle;
    }

    public void setCpGiftDialogBtnClickListener(OnCpGiftDialogBtnClickListener listener) {
        this.giftDialogBtnClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this dialog receive the @CoreEvent callbacks below. onDetachedFromWindow removes
        // it again.
        CoreManager.addClient(this);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_bottom_cp_gift);
        init(findViewById(R.id.ll_dialog_bottom_gift));
        FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material container that wraps the content. If it is absent,
        // the peek-height tuning is skipped.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
            // Peek height is the gift panel dimension plus the navigation bar height when soft
            // keys exist, e.g. 300 px + 48 px = 348 px.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(
                    (int) context.getResources().getDimension(R.dimen.dialog_gift_height) + (Utils.hasSoftKeys(context) ? Utils.getNavigationBarHeight(context) : 0)
            );
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        // Stretches the dialog window to fill the screen in both directions.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * Casts the context to FragmentActivity, so opening the description throws ClassCastException
     * for any other context.
     */
    private void showCpRingDescription(View view) {
        new CpRingDescriptionDialog()
                .show(((FragmentActivity) context).getSupportFragmentManager(), "cp");
    }

    private void init(View view) {
        ivQuestionHint = view.findViewById(R.id.iv_question_hint);
        ivQuestionHint.setOnClickListener(v -> showCpRingDescription(v));
        view.findViewById(R.id.btn_recharge).setOnClickListener(this);
        view.findViewById(R.id.btn_send).setOnClickListener(this);
        // The same type-code query runs again in refreshFreeGift.
        giftInfos = CoreManager.getCore(IGiftCore.class).getGiftInfosByType(8);
        gridView = (RecyclerView) view.findViewById(R.id.gridView);
        giftIndicator = (PageIndicatorView) view.findViewById(R.id.gift_layout_indicator);
        // Makes scrolling settle on whole pages of the grid.
        PagerGridSnapHelper pagerSnap = new PagerGridSnapHelper();
        pagerSnap.attachToRecyclerView(gridView);
        goldText = (TextView) view.findViewById(R.id.text_gold);
        // Light style uses the CP item layout. Dark style replaces this adapter below with
        // list_item_gift.
        adapter = new GiftAdapter(getContext(), R.layout.list_item_cp_gift);

        if (darkStyle) {
            FrameLayout bottomGift = (FrameLayout) view.findViewById(R.id.ll_dialog_bottom_gift);
            TextView cpText = view.findViewById(R.id.tv_cp);
            TextView rechargeText = view.findViewById(R.id.btn_recharge);
            bottomGift.setBackgroundResource(R.drawable.bg_cp_gift_dark_dialog);
            cpText.setTextColor(Color.WHITE);
            goldText.setTextColor(Color.WHITE);
            rechargeText.setTextColor(Color.parseColor("#FFCB2D"));

            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // intrinsic size first.
            Drawable rightBitmap = getContext().getResources().getDrawable(R.drawable.ic_right_yellow);
            rightBitmap.setBounds(0, 0, rightBitmap.getIntrinsicWidth(), rightBitmap.getIntrinsicHeight());
            rechargeText.setCompoundDrawables(null, null, rightBitmap, null);

            adapter = new GiftAdapter(getContext(), R.layout.list_item_gift);

        }

        // The adapter is attached only after the style branch, so the chosen item layout is the
        // one shown.
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        setAdapterAndIndicator(giftInfos);

        // 主动取一下钱包数据
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Asks the pay core for fresh wallet data. updateGold meanwhile shows whatever wallet is
        // already held, and later data arrives through the wallet events.
        CoreManager.getCore(IPayCore.class).getWalletInfo(currentUid);
        updateGold();
    }

    /**
     * A null list leaves the grid as it was. Otherwise each call installs a new layout manager and
     * resets the indicator.
     */
    private void setAdapterAndIndicator(List<GiftInfo> giftInfos) {
        if (giftInfos == null) {
            return;
        }

        adapter.setGiftInfoList(giftInfos);
        adapter.notifyDataSetChanged();

        // 1: horizontal paging
        PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(ROWS, COLUMNS, 1);
        gridLayoutManager.setPageListener(this);
        gridView.setLayoutManager(gridLayoutManager);

        // Rounds up: 7 gifts give ceil(7 / 3.0) = 3 pages, 6 give 2, and an empty list gives 0.
        int pageCount = (int) (Math.ceil(giftInfos.size() / ((float) COLUMNS)));
        giftIndicator.initIndicator(pageCount);

        // An empty list keeps the previous current gift.
        if (giftInfos.size() > 0) {
            current = giftInfos.get(0);
        }
    }

    @CoreEvent(coreClientClass = ICongratulationDialogCoreClient.class)
    public void closeGiftDialogFromCongraDialog(){
        dismiss();
    }

    @Override
    public void dismiss() {
        // Any exception from closing, as from showing below, is printed and swallowed, so the
        // event handlers that call dismiss never throw.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            if (adapter == null) {
                return;
            }
            // Send uses the adapter's selected index, not the first gift stored when the list
            // loaded.
            current = adapter.getIndexGift();

            if (current == null) {
                ToastUtil.showToast("请选择您需要赠送的礼物哦！");
                return;
            }

            // Without a listener or a positive uid, pressing send does nothing. The dialog stays
            // open either way until a success or failure event closes it.
            if (giftDialogBtnClickListener != null && uid > 0) {
                giftDialogBtnClickListener.onSendCpGiftBtnClick(current, uid);
            }
        } else if (id == R.id.btn_recharge) {
            if (giftDialogBtnClickListener != null) {
                giftDialogBtnClickListener.onRechargeBtnClick();
            }
            // Recharge closes the dialog even when no listener is set.
            dismiss();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with addClient in onCreate, so no core events reach the dialog after it leaves the
        // window.
        CoreManager.removeClient(this);
    }

    /**
     * Does nothing before init has found goldText or while the pay core holds no wallet.
     */
    public void updateGold() {
        if (goldText == null) {
            return;
        }
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            goldText.setText(getContext().getString(R.string.gold_num_text, walletInfo.getGoldNum()));
        }
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(final WalletInfo walletInfo) {
        // Both wallet events format the gold count with the same string as updateGold. A null
        // wallet keeps the old text.
        if (walletInfo != null) {
            goldText.setText(getContext().getString(R.string.gold_num_text, walletInfo.getGoldNum()));
        }
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onWalletInfoUpdate(WalletInfo walletInfo) {
        if (walletInfo != null) {
            LogUtil.d("Cp onWalletInfoUpdate walletInfo.getGoldNum() = " + walletInfo.getGoldNum());
            goldText.setText(getContext().getString(R.string.gold_num_text, walletInfo.getGoldNum()));
        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void refreshFreeGift() {
        // Skipped until init has built the adapter. After that it reloads the type-8 gifts and
        // rebuilds the pager.
        if (adapter == null) {
            return;
        }
        giftInfos = CoreManager.getCore(IGiftCore.class).getGiftInfosByType(8);
        setAdapterAndIndicator(giftInfos);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendCpGiftSuccess(int giftId, long targetUid, int giftNum) {
        // The event's giftId, targetUid and giftNum are not read here. Any success shows the
        // prompt and closes the dialog.
        LogUtil.d("onSendCpGiftSuccess ");
        ToastUtil.showToast("申请请求已发送，请等待回应");

        dismiss();
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendGiftFail(String msg) {
        // Shows the core's failure message and closes the dialog.
        LogUtil.d("onSendGiftFail" + msg);
        ToastUtil.showToast(msg);
        dismiss();
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendPersonalGiftFail(String msg) {
        LogUtil.d("onSendPersonalGiftFail");
        ToastUtil.showToast(msg);
        dismiss();
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onGiftPastDue() {
        // An expired gift only shows a toast, and the dialog stays open.
        ToastUtil.showToast("该礼物已过期");
    }

    @Override
    public void onItemClick(View v, int position) {
        if (adapter == null) {
            return;
        }

        // Records the tapped position as the selection and shows the gift's ext text when it has
        // some. notifyDataSetChanged then redraws every item so the highlight moves.
        adapter.setIndex(position);
        GiftInfo currentGiftInfo = adapter.getIndexGift();
        if (currentGiftInfo != null && !TextUtils.isEmpty(currentGiftInfo.getExt())) {
            ToastUtil.showToast(currentGiftInfo.getExt());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageSizeChanged(int pageSize) {
        LogUtil.d(TAG, "onPageSizeChanged() called with: pageSize = [" + pageSize + "]");
    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Keeps the indicator in step with the page that PagerGridLayoutManager reports.
        giftIndicator.setSelectedPage(pageIndex);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        if (userInfo != null && uid > 0 && userInfo.getUid() == uid) {
            uid = userInfo.getUid();
        }
    }


}
