/*
 * Asks the user to confirm an unfollow and reports the choice through a Boolean callback: false
 * for cancel, true for confirm. bindView sets the prompt text and sends both buttons to onClick,
 * which first dismisses and then calls the callback stored by setOnClickListener.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;

public class UnFollowDialog extends BaseCenterDialog implements View.OnClickListener {
    private Consumer<Boolean> mCall;

    @Override
    public void bindView(View v) {
        TextView showTarget = v.findViewById(R.id.text_des1);
        showTarget.setText(R.string.unFollowTips);
        v.findViewById(R.id.text_cancel).setOnClickListener(this);
        v.findViewById(R.id.text_confirm).setOnClickListener(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_recharge;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //不管什么点击先关闭dialog
        dismiss();
        // The callback is read once into a local. With no callback set, or a click from any other
        // id, the tap only dismisses.
        Consumer<Boolean> call = mCall;
        if (call == null) return;
        if (id == R.id.text_cancel) {
            call.accept(false);
        } else if (id == R.id.text_confirm) {
            call.accept(true);
        }
    }

    public void setOnClickListener(Consumer<Boolean> call) {
        mCall = call;
    }
}
