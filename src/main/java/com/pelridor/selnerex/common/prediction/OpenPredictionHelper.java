/*
 * Fragment with an empty layout that opens the prediction feature for the current room. show adds
 * it under TAG, or reuses an existing one. When it starts, it shows a progress dialog and asks the
 * prediction core to open a prediction. The core answers with a success or failure event. On
 * success it caches the bean, opens either the purchase screen or the prediction container, and
 * notifies the optional consumer. Either outcome dismisses the dialog and removes the fragment.
 */
package com.pelridor.selnerex.common.prediction;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.prediction.IPredictionCore;
import com.pelridor.xchat_core.prediction.IPredictionCoreClient;
import com.pelridor.xchat_core.prediction.PredictionAndUser;
import com.pelridor.xchat_core.prediction.PredictionBean;

import java.util.List;

public class OpenPredictionHelper extends BaseFragment {


    /**
     * Used by show to find an existing helper in the fragment manager, so at most one is looked up
     * per activity.
     */
    public static final String TAG = "OpenPredictionHelper";
    /**
     * True from loadData until either core event calls loadComplete. If neither event ever
     * arrives, later loadData calls do nothing.
     */
    private boolean isLoading = false;
    /**
     * Optional callback set through setSuccessConsumer. It is called only on success, after the
     * next screen has been opened.
     */
    private Consumer<PredictionBean> consumer;

    @Override
    public int getRootLayoutId() {
        return R.layout.ps_empty;
    }

    @Override
    public void initiate() {
        loadData();
    }

    public void loadData() {
        // Ignores repeat calls while a request is pending, so only one progress dialog and one
        // core request run at a time.
        if (isLoading) return;
        isLoading = true;
        // Runs after 100 ms. The progress dialog is skipped if the fragment is no longer attached,
        // but the core request is still sent.
        getHandler().post(() -> {
            if (isAdded()) {
                getDialogManager().showProgressDialog(getContext(), getString(R.string.loading));
            }

            CoreManager.getCore(IPredictionCore.class).openPrediction(AvRoomDataManager.get().getCurrentRoomUid());
        }, 100);
    }

    private void loadComplete() {
        isLoading = false;
        getDialogManager().dismissDialog();
    }

    @CoreEvent(coreClientClass = IPredictionCoreClient.class)
    public void onOpenPredictionSuccess(@Nullable PredictionBean bean) {
        // Runs before the activity check so the dialog is dismissed and isLoading is reset even
        // when the activity has gone.
        loadComplete();
        if (!ActivityUtil.isContextAlive(getActivity())) return;
        if (bean == null) {
            return;
        }
        List<PredictionAndUser> list = bean.getPredictionVoList();
        Utils.cachePrediction(bean);
        // An empty or null list with needBuy true opens the purchase fragment. Any other case,
        // such as a non-empty list or needBuy false, opens the container.
        if ((list == null || list.isEmpty()) && bean.isNeedBuy()) {
            PredictionGoodFragment.show(getActivity().getSupportFragmentManager());
        } else {
            PredictionContainerFragment.Companion.show(getActivity().getSupportFragmentManager());
        }

        if (consumer != null) {
            consumer.accept(bean);
        }
        remove();
    }

    @CoreEvent(coreClientClass = IPredictionCoreClient.class)
    public void onOpenPredictionFailed(int code, String message) {
        loadComplete();
        // A server message takes priority. Otherwise the code is looked up in PredictionErrorMsg,
        // with the generic error string used when the code is unknown.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showLongDefault(message);
        } else {
            ToastUtil.showLongDefault(
                    PredictionErrorMsg.getErrorMsg(code, getString(R.string.error))
            );
        }

        remove();
    }

    private void remove() {
        // Skips removal when the activity is dead. commitAllowingStateLoss lets removal go ahead
        // even after the activity has saved its state.
        if (!ActivityUtil.isContextAlive(getActivity())) {
            return;
        }
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .remove(this).commitAllowingStateLoss();
    }

    /**
     * If a fragment with TAG already exists, it is shown again rather than added twice. Otherwise
     * a new helper is added without a view container. The helper is returned so a consumer can be
     * chained on.
     */
    public static OpenPredictionHelper show(@NonNull FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);
        OpenPredictionHelper helper = null;
        if (fragment instanceof OpenPredictionHelper) {
            helper = (OpenPredictionHelper) fragment;
            fm.beginTransaction().show(helper).commit();
        }

        if (helper == null) {
            helper = new OpenPredictionHelper();
            fm.beginTransaction().add(helper, TAG).commit();
        }
        return helper;
    }

    public OpenPredictionHelper setSuccessConsumer(Consumer<PredictionBean> consumer) {
        this.consumer = consumer;
        return this;
    }
}
