/*
 * Closes the editor dialog when an OnEditClose event is posted, for example from the editor view's
 * close or success path.
 */
package com.pelridor.selnerex.common.ui.cpexclusive.editSign;

import com.selnerex.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.cp.CpEditSignEvent;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CpEditSignDialogPresenter extends BasePresenter<ICpEditSignDialogView> {
    /**
     * Runs on the main thread because dismissing the dialog touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDialog(CpEditSignEvent.OnEditClose onEditClose) {
        LogUtil.d(CpEditSignView.TAG, "CpEditSignDialogFragment closeDialog");
        getView().dismissDialog();
    }
}
