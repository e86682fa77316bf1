/*
 * Shows a dialog that closes from a single close button and sizes itself as a fixed-width window
 * with a transparent background.
 */
package com.pelridor.selnerex.common.room.lover;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selnerex.ui.baseview.BaseDialogFragment;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.libcommon.utils.DisplayUtil;

@Route(path = "/selnerex_client/LoverPlayingDialogFragment")
public class LoverPlayingDialogFragment extends BaseDialogFragment {

    /**
     * The generated binding class assigns this field and routes clicks on the view to
     * onViewClicked.
     */
    @BindView(7988)
    ImageView mIvClose;

    @Override
    public void initBefore() {
    }

    @Override
    public void findView() {
        // Binds mIvClose and its click handler against the inflated mContentView.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setView() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_lover_dialog_fragment_playing;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window styling runs after super.onStart, while the dialog is showing. It is skipped when
        // the window or the context is null.
        Window window = getDialog().getWindow();
        if (window != null && getContext() != null) {
            int resId = android.R.color.transparent;
            int color = ContextCompat.getColor(getContext(), resId);
            window.setBackgroundDrawable(new ColorDrawable(color));
            // Width is fixed at 270dp converted to pixels; height wraps the content.
            window.setLayout(DisplayUtil.dip2px(getContext(), 270.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({7988})
    public void onViewClicked() {
        // Dismisses even after the state has been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
