/*
 * A bottom sheet lists prediction packages that the user can buy or try for free, reading the
 * package list and the running total from the static Utils cache. After the view is created,
 * onFindViews looks up the child views, embeds the rule page in the rule container, fills the list
 * and sets the submit label, and each row tap relabels the submit button. A purchase goes through
 * a confirmation dialog, a coin check and then buyPrediction, whose result arrives in
 * onBuyPredictionResult. lastSubmitItem carries the chosen package from doSubmit to that callback,
 * which updates the cached total and gold, closes this sheet and opens
 * PredictionContainerFragment.
 */
package com.pelridor.selnerex.common.prediction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.room.gift.RechargeGoldsDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.web.CommonWebViewFragment;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.prediction.IPredictionCore;
import com.pelridor.xchat_core.prediction.IPredictionCoreClient;
import com.pelridor.xchat_core.prediction.PredictionGood;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

import app.analytics.AnalyticsTracker;

/**
 * 竞猜商品列表
 */
public class PredictionGoodFragment extends BaseBottomFragment implements View.OnClickListener {
    /**
     * Used both to look up an already added instance in show and as the tag the sheet is shown
     * under.
     */
    public static final String TAG = "PredictionGoodFragment";

    private TitleBar titleBar;
    private PredictionGoodListView listView;
    private TextView submitView;
    private View progressView;
    private View ruleView;
    /**
     * Child fragment placed in the rule container, which loads the rules page.
     */
    private CommonWebViewFragment webViewFragment;

    /**
     * Set by doSubmit, to null when nothing is selected, and read by onBuyPredictionResult to
     * update the cached total and gold after a successful purchase.
     */
    private PredictionGood lastSubmitItem;

    /**
     * Root view kept from onCreateView; onFindViews looks up every child from it, so it must run
     * after onCreateView.
     */
    private View containerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, because the returned view is attached by the fragment framework.
        View containerView = inflater.inflate(R.layout.fragment_prediction_good, container, false);
        this.containerView = containerView;
        return containerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        {
            // All view setup happens here, once the root view exists.
            onFindViews();
        }
    }

    public void onFindViews() {
        titleBar = containerView.findViewById(R.id.title_bar);
        listView = containerView.findViewById(R.id.good_list);
        submitView = containerView.findViewById(R.id.submit);
        submitView.setOnClickListener(this);

        ruleView = containerView.findViewById(R.id.rule);
        progressView = containerView.findViewById(R.id.progress);

        // The commit is asynchronous, so the page load is posted one second later on the rule view
        // instead of running directly after the commit.
        webViewFragment = CommonWebViewFragment.newInstance(true);
        getChildFragmentManager().beginTransaction().replace(R.id.rule, webViewFragment).commit();
        this.ruleView.postDelayed(() -> {
            this.webViewFragment.setInterceptLoadingDialog(true);
            this.webViewFragment.ShowWebView(BaseUrl.getPredictionGoodRuleUrl());
        }, 1000L);

        // initTitle runs first; initList may dismiss the sheet when there are no packages.
        initTitle();
        initList();

        // initList selects the first row through setSelected, which does not call the click
        // listener, so this sets the starting label to the purchase text whatever the first
        // package is.
        updateSubmit(null);
    }

    private void initTitle() {
        updateTotal();
        titleBar.setLeftResource(R.drawable.icon_back_black);
        titleBar.setRightResource(R.drawable.ic_room_level_tips);
        titleBar.setTitleTextColor(R.color.black);
        // Back closes the rules first if they are visible and only otherwise dismisses the sheet;
        // the right icon opens the rules.
        titleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View v) {
                if (isRuleShowing()) {
                    hideRules();
                } else {
                    remove();
                }
            }

            @Override
            public void ClickRight(View v) {
                showRules();
            }
        });
    }

    private void initList() {
        // The list comes from the Utils cache filled by cachePrediction; a null or empty list
        // dismisses the sheet at once.
        List<PredictionGood> list = Utils.goodList();
        if (list == null || list.isEmpty()) {
            if (LogUtil.isDebug()) {
                LogUtil.e(TAG, "empty list.");
            }
            remove();
            return;
        }
        // The list view moves the check mark before calling this listener, so getSelectedItem
        // already returns the tapped package.
        listView.setOnItemClickListener((adapter, view, position) -> updateSubmit(listView.getSelectedItem()));
        listView.setData(list);
        listView.setSelected(0);
    }

    private void updateSubmit(@Nullable PredictionGood item) {
        // The free label is used only for a non-null free item, e.g. a free package with a free
        // count of 3 fills prediction_good_free_fmt with 3; a null item falls back to the purchase
        // text.
        boolean isFree = item != null && item.isFree();
        String txt = !isFree ?
                submitView.getContext().getString(R.string.prediction_good_purchase) :
                submitView.getContext().getString(R.string.prediction_good_free_fmt, item.getFreeCount());
        submitView.setText(txt);
    }

    private void remove() {
        dismiss();
    }

    /**
     * Reuses a fragment already added under TAG, otherwise creates a new one, and calls show on it
     * in either case.
     */
    public static PredictionGoodFragment show(FragmentManager manager) {
        PredictionGoodFragment fragment = null;
        if (manager.findFragmentByTag(PredictionGoodFragment.TAG) instanceof PredictionGoodFragment) {
            fragment = (PredictionGoodFragment) manager.findFragmentByTag(PredictionGoodFragment.TAG);
        }
        if (fragment == null) {
            fragment = new PredictionGoodFragment();
        }
        fragment.show(manager, PredictionGoodFragment.TAG);
        return fragment;
    }

    @Override
    protected int layoutHeight() {
        // The sheet height is fixed at 384 dp, converted to pixels for the current screen.
        return com.ellevik.ybcomponent.Utils.dp2Px(getContext(), 384);
    }

    @Override
    public void onClick(View v) {
        if (v == submitView) {
            trySubmit();
        }
    }

    /**
     * Called through the core event system after buyPrediction, and it dismisses the progress
     * dialog first in every case. On code 0 the cached total becomes the package value and, for a
     * paid package, its price is taken off the cached gold. Any other code shows the server
     * message, or a mapped error text when the message is empty.
     */
    @CoreEvent(coreClientClass = IPredictionCoreClient.class)
    public void onBuyPredictionResult(int code, @Nullable String msg) {
        getDialogManager().dismissDialog();

        if (code == 0) {
            if (lastSubmitItem != null) {
                Utils.setTotal(lastSubmitItem.getValue());
                if (!lastSubmitItem.isFree()) {
                    Utils.minusGold(lastSubmitItem.getPrice());
                }
            }

            ToastUtil.showLongDefault(getString(R.string.success));
            // Stops before the title refresh and navigation when the fragment is detached, but the
            // cache updates above have already been made.
            if (getActivity() == null) return;
            updateTotal();

            remove();
            // The sheet is replaced by the container fragment, which is then told to refresh its
            // gold and main title.
            PredictionContainerFragment fragment = PredictionContainerFragment.Companion.show(getActivity().getSupportFragmentManager());
            fragment.updateGold();
            fragment.updateTitleOnlyMain();
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg);
        } else {
            ToastUtil.showLongDefault(PredictionErrorMsg.getErrorMsg(code, getString(R.string.error)));
        }
    }

    /**
     * Logs the tap, then asks for confirmation, and doSubmit runs only when OK is pressed. If
     * getDialogManager returns null, no dialog is shown and nothing is bought.
     */
    private void trySubmit() {
        logTrySubmit();

        String title = getString(R.string.prediction_good_purchase_confirm_title);
        String desc = getString(R.string.prediction_good_purchase_confirm_content);

        DialogManager manager = getDialogManager();
        // Read once here and reused by both dialog callbacks for their analytics events.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (manager != null) {
            manager.showOkCancelWithTitle(title, desc, null, null, false, new DialogManager.OkCancelDialogListener() {
                @Override
                public void onCancel() {
                    AnalyticsTracker.getInstance().logNameOnlyEvent("CancelButton_ConfirmBuyPopup", uid);
                }

                @Override
                public void onOk() {
                    AnalyticsTracker.getInstance().logNameOnlyEvent("ConfirmButton_ConfirmBuyPopup", uid);
                    doSubmit();
                }
            });
        }

    }

    /**
     * Records the selected package before any check, so lastSubmitItem is set even when the
     * purchase stops early.
     */
    private void doSubmit() {
        PredictionGood item = listView.getSelectedItem();
        lastSubmitItem = item;
        if (item == null) {
            return;
        }

        boolean isFreeCoins = false;
        // Balance and price are parsed as ints, and any parse failure leaves isFreeCoins false,
        // which opens the recharge dialog. The balance must be strictly greater than the price:
        // with a price of "100", a balance of "100" leads to recharge and "101" goes on to buy.
        // Free packages pass through this same check.
        String coins = Utils.getGold(), price = item.getPrice();
        if (!TextUtils.isEmpty(coins) && !TextUtils.isEmpty(price)) {
            try {
                isFreeCoins = Integer.parseInt(coins) - Integer.parseInt(price) > 0;
            } catch (Throwable ignored) {
            }
        }

        if (!isFreeCoins) {
            if (getContext() != null) {
                RechargeGoldsDialog.showDialog(getContext(), 0, 0);
            }
            return;
        }

        // The purchase is tied to the current room's uid and room number, and with no current room
        // the method returns without feedback.
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        if (info == null) {
            return;
        }

        // The progress dialog stays up until onBuyPredictionResult dismisses it.
        getDialogManager().showProgressDialog(getContext(), R.string.loading);
        CoreManager.getCore(IPredictionCore.class).buyPrediction(item.getId(), info.getUid(), String.valueOf(info.getRoomNo()));
    }


    /**
     * Whether the rules are showing is read straight from the rule container's visibility.
     */
    private boolean isRuleShowing() {
        return ruleView.getVisibility() == View.VISIBLE;
    }

    /**
     * The tips icon is hidden while the rules are shown and restored in hideRules.
     */
    private void showRules() {
        this.ruleView.setVisibility(View.VISIBLE);
        titleBar.setShowRight(View.GONE);
    }

    private void hideRules() {
        this.ruleView.setVisibility(View.GONE);
        titleBar.setShowRight(View.VISIBLE);
    }


    /**
     * The null checks cover calls made before onFindViews has looked the view up.
     */
    private void showLoading() {
        if (progressView != null) {
            this.progressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (progressView != null) {
            this.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Free packages log the try event; paid ones log the A or B buy event depending on the cached
     * isNeedBuy flag.
     */
    private void logTrySubmit() {
        PredictionGood item = listView.getSelectedItem();
        if (item == null) {
            return;
        }

        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (item.isFree()) {
            //免费下注
            AnalyticsTracker.getInstance().logNameOnlyEvent("TryButton_PredictBuyPageA", uid);
        } else if (Utils.isNeedBuy()) {
            AnalyticsTracker.getInstance().logNameOnlyEvent("BuyButton_PredictBuyPageA", uid);
        } else {
            AnalyticsTracker.getInstance().logNameOnlyEvent("BuyButton_PredictBuyPageB", uid);
        }
    }

    /**
     * The title shows the cached total, with "0" when none has been cached yet.
     */
    private void updateTotal() {
        String total = Utils.getTotal();
        if (TextUtils.isEmpty(total)) {
            total = "0";
        }
        titleBar.setCentreTitle(getString(R.string.prediction_fmt, total));
    }
}
