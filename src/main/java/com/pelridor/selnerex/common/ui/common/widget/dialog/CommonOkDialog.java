/*
 * Centered dialog that shows a message fixed at construction and a single OK button. bindView puts
 * the message into its view and registers the dialog as the button's click listener. A click on
 * the button is then forwarded to the ISendAction callback with position 0.
 */
package com.pelridor.selnerex.common.ui.common.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;

public class CommonOkDialog extends BaseCenterDialog implements View.OnClickListener {
    public interface ISendAction {
        void onSendClick(int position);
    }


    private String dialogTag;
    /**
     * Must be assigned before the OK button is clicked, because onClick calls it without a null
     * check.
     */
    public ISendAction iSendAction;

    private final String content;

    public CommonOkDialog(String content) {
        this.content = content;
    }

    private TextView tvContent;
    private TextView tvOk;

    @Override
    public int getLayoutRes() {
        // Reuses the account ban layout, so that layout must contain the message and btn_ok views
        // that bindView looks up.
        return R.layout.layout_account_ban_dialog;
    }

    @Override
    public void bindView(View rootView) {
        tvContent = rootView.findViewById(R.id.message);
        tvContent.setText(this.content);

        tvOk = rootView.findViewById(R.id.btn_ok);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            iSendAction.onSendClick(0);
        }
    }

    public String getDialogTag() {
        return dialogTag;
    }

    public void setDialogTag(String dialogTag) {
        this.dialogTag = dialogTag;
    }
}
