/*
 * Shows what an exchange gave the user in a centred dialog: newInstance packs the title, text and
 * picture URL into the fragment arguments, and bindView reads them back into the views of the
 * layout that getLayoutRes names. Both the OK button and the close image dismiss it.
 */
package com.pelridor.selnerex.common.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;

/**
 * Tells the user what an exchange gave them: a picture, a title and a text; OK or the close
 * button dismisses it.
 */
public class ExchangeAwardsDialog extends BaseCenterDialog {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_PIC = "pic";

    ImageView ivAwards;
    TextView tvAwardsContent;
    Button buAwardsOk;
    TextView tvAwardsTitle;
    ImageView ivAwardsClose;

    public static ExchangeAwardsDialog newInstance(String title, String content, String picUrl) {
        ExchangeAwardsDialog dialog = new ExchangeAwardsDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_PIC, picUrl);
        // The values live in the arguments bundle rather than in fields, so bindView can read them
        // back from there; a null title, text or URL is stored as it is.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exchange_awards;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        Bundle args = getArguments();
        // Without arguments the title, text and picture keep what the layout gives them, but both
        // buttons still get their dismiss listeners.
        if (args != null) {
            tvAwardsTitle.setText(args.getString(KEY_TITLE));
            tvAwardsContent.setText(args.getString(KEY_CONTENT));
            ImageLoadUtils.loadImage(v.getContext(), args.getString(KEY_PIC), ivAwards);
        }
        // The state-loss variant of dismiss does not throw when the host has already saved its
        // state.
        buAwardsOk.setOnClickListener(view -> dismissAllowingStateLoss());
        ivAwardsClose.setOnClickListener(view -> dismissAllowingStateLoss());
    }
}
