/*
 * Asks for the text-message code before an exchange. newInstance stores the phone in the
 * arguments; the get-code button reads it at tap time and asks the auth core to send a code.
 * selectAreaCode opens the area picker, and onActivityResult stores and shows the picked code.
 * Submit trims the typed code, passes the area code and code to the listener, then dismisses. The
 * area code is still "" on submit unless a pick came back first.
 */
package com.pelridor.selnerex.common.ui.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.ui.area_select.AreaSelectAdtivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.login.bean.AreaBean;
import com.selnerex.base_core.coremanager.CoreManager;

/**
 * Asks for the text-message code before an exchange: sends a code to the given phone, lets the
 * user pick the area code, and hands area code and typed code to the listener on submit.
 */
public class ExchangeVerificationDialog extends BaseCenterDialog {
    private static final String KEY_PHONE = "phone";
    /**
     * Tags the area picker's request so that onActivityResult only acts on that picker's result.
     */
    private static final int REQUEST_AREA = 100;

    ImageView mImageIcon;
    EditText edtExchangeVerification;
    Button buExchangeVerificationGetSms;
    Button buExchangeVerificationSubmit;
    TextView mtextAreaCode;

    private OnVerifyListener listener;
    /** The picked area code without "+", empty until one is picked. */
    private String areaCode = "";

    /**
     * Called at most once per accepted submit, right before the dialog dismisses.
     */
    public interface OnVerifyListener {
        void onSubmit(String areaCode, String code);
    }

    public static ExchangeVerificationDialog newInstance(String phone) {
        ExchangeVerificationDialog dialog = new ExchangeVerificationDialog();
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnVerifyListener(OnVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exchange_verification;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        buExchangeVerificationGetSms.setOnClickListener(view -> {
            // A missing arguments bundle or an empty phone means the tap does nothing and shows
            // nothing.
            String phone = getArguments() == null ? null : getArguments().getString(KEY_PHONE);
            if (!TextUtils.isEmpty(phone)) CoreManager.getCore(IAuthCore.class).doGetSMSCode(phone);
        });
        buExchangeVerificationSubmit.setOnClickListener(view -> {
            String code = edtExchangeVerification.getText().toString().trim();
            // Input of only spaces, such as "  ", trims to "" and the tap is ignored, so the
            // dialog stays open.
            if (TextUtils.isEmpty(code)) return;
            if (listener != null) listener.onSubmit(areaCode, code);
            // The dialog is dismissed even when no listener is set, so in that case the typed code
            // goes nowhere.
            dismissAllowingStateLoss();
        });
    }

    public void selectAreaCode(View view) {
        // The request is started from the fragment, so the result comes back to this fragment's
        // onActivityResult under REQUEST_AREA.
        startActivityForResult(new Intent(getContext(), AreaSelectAdtivity.class), REQUEST_AREA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose "area" extra is an AreaBean.AllBean is taken. A cancel or any
        // other extra keeps the earlier area code. For example, a picked code "44" is stored as
        // "44" and shown as "+44".
        if (requestCode == REQUEST_AREA && resultCode == Activity.RESULT_OK && data != null
                && data.getSerializableExtra("area") instanceof AreaBean.AllBean) {
            areaCode = ((AreaBean.AllBean) data.getSerializableExtra("area")).getAreaCode();
            mtextAreaCode.setText("+" + areaCode);
        }
    }
}
