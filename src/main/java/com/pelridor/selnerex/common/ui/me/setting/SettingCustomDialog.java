/*
 * A centered dialog showing the text given to the constructor, with left and right buttons. Either
 * click closes the dialog first and then tells the optional DialogLeftRightListener which side was
 * chosen. The text is applied in bindView, so it cannot be changed after construction.
 */
package com.pelridor.selnerex.common.ui.me.setting;

import android.view.View;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.callback.DialogLeftRightListener;

public class SettingCustomDialog extends BaseCenterDialog implements View.OnClickListener{

    private TextView mTextContent;
    private String content;

    private DialogLeftRightListener listener;

    public SettingCustomDialog(String content) {
        this.content = content;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_setting_custom;
    }

    @Override
    public void bindView(View view) {
        mTextContent = view.findViewById(R.id.text_content);
        mTextContent.setText(content);
        view.findViewById(R.id.text_left).setOnClickListener(this);
        view.findViewById(R.id.text_right).setOnClickListener(this);
    }

    /**
     * Call before the user can click. Without a listener, clicks only dismiss the dialog.
     */
    public void setListener(DialogLeftRightListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissing comes before the listener check, so the dialog closes even when no listener
        // is set.
        dismiss();
        if(listener == null) {
            return;
        }
        if(id == R.id.text_left) {
            // The left callback always gets 0 from this dialog.
            listener.leftClick(0);
        }
        else if (id == R.id.text_right){
            listener.rightClick();
        }
    }
}
