/*
 * Screen where the user enters a redemption code and submits it to the pay core. onClick validates
 * the field, shows a progress dialog, sends the request and clears the field. The result arrives
 * later through two IPayCoreClient @CoreEvent methods. Each dismisses the progress dialog, then
 * shows either a ChargeDialog with the gold amount or the error as a toast.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.me.wallet.view.ChargeDialog;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

public class CDKEYChargeActivity extends BaseActivity implements View.OnClickListener {

    private EditText editText;
    private Button charge;

    /**
     * A null context is silently ignored.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, CDKEYChargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_key_charge);
        initTitleBar("兑换码充值");

        editText = findViewById(R.id.cd_key_edit);
        charge = findViewById(R.id.btn_charge);

        charge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An empty field shows a toast and sends nothing.
        if (StringUtil.isEmpty(editText.getText().toString())) {
            toast("兑换码为空");
            return;
        }
        // 请求兑换码充值
        getDialogManager().showProgressDialog(this, "请稍候");
        // The text is read here before the next line clears the field, so the request carries the
        // typed code.
        CoreManager.getCore(IPayCore.class).requestCDKeyCharge(editText.getText().toString());
        editText.setText("");
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onCDKeyCharge(int golds) {
        getDialogManager().dismissDialog();
        ChargeDialog dialog = new ChargeDialog(this, golds);
        dialog.show();
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onCDKeyChargeFail(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }
}
