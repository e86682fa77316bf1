/*
 * Bottom dialog that collects a recipient number for a gift, either typed into the text field or
 * picked from FollowAboutActivity, and passes the trimmed text to a GiveDialogListener on confirm.
 * A text watcher keeps the confirm button enabled only while the field holds text. A friend picked
 * in the activity fills the field and enables the button. Confirming does nothing unless
 * setListener was called first.
 */
package com.pelridor.selnerex.common.ui.me.shopping.dialog;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseBottomDialog;
import com.pelridor.selnerex.common.ui.community.activity.FollowAboutActivity;
import com.pelridor.selnerex.common.ui.me.shopping.listener.GiveDialogListener;

public class GiveGiftDialog extends BaseBottomDialog implements View.OnClickListener {

    private EditText editText;
    private TextView mTextConfirm;
    private GiveDialogListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_give_gift;
    }


    @Override
    public void bindView(View v) {
        editText = v.findViewById(R.id.recipient_id);
        mTextConfirm = v.findViewById(R.id.text_confirm);
        v.findViewById(R.id.choose_friend).setOnClickListener(this);
        v.findViewById(R.id.text_confirm).setOnClickListener(this);
        // The button state follows the field on every edit; for example, deleting the last
        // character disables it and switches to the dark text colour.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mTextConfirm.setBackgroundResource(R.drawable.bg_confirm);
                    mTextConfirm.setEnabled(true);
                    mTextConfirm.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTextConfirm.setBackgroundResource(R.drawable.bg_un_confirm);
                    mTextConfirm.setEnabled(false);
                    mTextConfirm.setTextColor(getResources().getColor(R.color.color_121212));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 matches the request code used when the friend picker is launched in onClick, and
        // the picked number arrives in the "erbanno" extra.
        if (requestCode == 1003) {
            if (data != null) {
                String selnerexNo = data.getStringExtra("erbanno");
                editText.setText(selnerexNo);
                mTextConfirm.setBackgroundResource(R.drawable.bg_confirm);
                mTextConfirm.setEnabled(true);
                mTextConfirm.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_confirm) {

            if (listener != null) {
                // Dismissal is requested before the callback runs, so the listener receives the
                // trimmed text, for example " 123 " becomes "123", as the dialog closes.
                dismiss();
                listener.giveRecipientId(editText.getText().toString().trim());
            }

        } else if (id == R.id.choose_friend) {
            Intent intent = new Intent(getContext(), FollowAboutActivity.class);
            // The "from" extra tells the launched activity where it was opened from.
            intent.putExtra("from", "shoppping");
            startActivityForResult(intent, 1003);
        }
    }


    /**
     * This replaces any earlier listener, and passing null makes confirm clicks do nothing.
     */
    public void setListener(GiveDialogListener listener) {
        this.listener = listener;
    }
}
