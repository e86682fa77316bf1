/*
 * Shows the CP title-plate editor as a dialog that can be cancelled by back press or outside
 * touch, with a transparent window background so only the content layout shows. Its presenter
 * handles the close event and calls back into dismissDialog, which is the only path here that
 * closes the dialog from code.
 */
package com.pelridor.selnerex.common.ui.cpexclusive.editSign;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnerex.ui.mvp.BaseMvpFragment2;
import com.pelridor.selnerex.common.R;

/**
 * 编辑cp称号牌的DialogFragment
 */
@Route(path = "/selnerex_client/CpEditSignDialogFragment")
public class CpEditSignDialogFragment
        extends BaseMvpFragment2<ICpEditSignDialogView, CpEditSignDialogPresenter>
        implements ICpEditSignDialogView {

    @Override
    protected CpEditSignDialogPresenter createPresenter() {
        return new CpEditSignDialogPresenter();
    }

    @Override
    public void initBefore() {
        // Runs before the view is set up so that any ARouter-injected fields are filled when later
        // setup steps run.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void findView() {

    }

    @Override
    public void setView() {
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        //背景透明
        Window window = getDialog().getWindow();
        // The window can be null, so the background is only made transparent when both window and
        // context exist.
        if (window != null && getContext() != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.room_dialog_fragment_cp_edit_sign;
    }

    /**
     * Called by CpEditSignDialogPresenter when an OnEditClose event arrives.
     */
    @Override
    public void dismissDialog() {
        dismiss();
    }
}
