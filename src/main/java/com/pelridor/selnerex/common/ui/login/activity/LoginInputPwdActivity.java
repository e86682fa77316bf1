/*
 * Takes the password for a phone number handed in by the launching Intent and signs in through the
 * auth core, or requests an SMS code when the user chooses the forgot-password link. Clicks arrive
 * through onViewClick. The login and SMS requests answer asynchronously, so each shows a progress
 * dialog that the CoreEvent callbacks onLogin, onLoginFail, onSmsFail and onSmsSuccess later
 * dismiss. The SMS callbacks act only when their fromPage tag equals FROM_FORGET_PWD. The phone
 * and area-code fields are set once in initView, and every later request reads them.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ThirdLoginAndBind.ThirdUtil;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.presenter.login.ILoginView;
import com.pelridor.selnerex.common.presenter.login.LoginPresenter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.DOM;

/**
 * Module:登录页面
 */
@Deprecated
@CreatePresenter(LoginPresenter.class)
public class LoginInputPwdActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {
    /**
     * Tag sent with the SMS request. onSmsSuccess and onSmsFail compare against it so they react
     * only to replies for requests made from this screen.
     */
    private static final String FROM_FORGET_PWD = "input";
    @BindView(R.id.view)
    View view;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.text_phone_from)
    TextView phoneNumber;
    @BindView(R.id.image_eye)
    ImageView mImageEye;
    @BindView(R.id.edit_pd)
    ClearEditText mEditPwd;
    @BindView(R.id.text_done)
    TextView mTextDone;
    private String phone;
    private String code;
    /**
     * Whether the password shows as plain text. It starts hidden and is flipped by each tap on the
     * eye icon.
     */
    private boolean showPd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_input_pwd);
        // Binding must come before the widget calls below, because the bound fields are null until
        // it runs.
        ButterKnife.bind(this);

        // The view bound to R.id.view is used as the status-bar placeholder, and its background is
        // then set from Utils.
        ImmersionBar.with(this).statusBarView(view).init();
        Utils.setStatusBarBgUrl(view);
        mTitleBar.setTitleTextColor(R.color.colorWhite);
        mTitleBar.setLeftResource(R.drawable.icon_back_white);

        initView();
        listener();
    }

    private void initView() {
        phone = getIntent().getStringExtra(Constants.EXTRA_PHONE);
        code = getIntent().getStringExtra(Constants.EXTRA_AREA_CODE);
        // For area code "86" and phone "5550100" the label reads "+86 5550100".
        phoneNumber.setText("+" + code + " " + phone);
    }

    private void listener() {
        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The done button is enabled whenever the field holds at least one character.
                // Whitespace alone counts here, even though the login call trims it away.
                if (s.length() > 0) {
                    mTextDone.setBackgroundResource(R.drawable.bg_next_able);
                    mTextDone.setEnabled(true);
                } else {
                    mTextDone.setBackgroundResource(R.drawable.bg_next_enable);
                    mTextDone.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.text_back, R.id.image_eye, R.id.frogot_pwd, R.id.text_done})
    public void onViewClick(View view) {
        int vId = view.getId();
        if (vId == R.id.text_back) {
            finish();
        } else if (vId == R.id.image_eye) {
            // Each tap flips the flag, then the branch below sets the icon and the transformation
            // to match the new state.
            showPd = !showPd;
            if (showPd) {
                mImageEye.setImageResource(R.drawable.icon_show_eye);
                mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            } else {
                mImageEye.setImageResource(R.drawable.icon_hide_eye);
                mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the cursor after the last character, so after switching between shown and
            // hidden the user keeps typing at the end.
            mEditPwd.setSelection(mEditPwd.getText().length());
        } else if (vId == R.id.frogot_pwd) {
            // Requests an SMS code for the stored phone and area code, tagged with FROM_FORGET_PWD
            // so that onSmsSuccess can recognise the reply. The values 3 and false are passed as
            // they stand.
            CoreManager.getCore(IAuthCore.class).doRequestSMSCode(phone, code, 3, FROM_FORGET_PWD, false);
            getDialogManager().showProgressDialog(LoginInputPwdActivity.this, R.string.waiting);
        } else if (vId == R.id.text_done) {
            // Leading and trailing whitespace is trimmed from the password before login. The
            // outcome arrives in onLogin or onLoginFail.
            CoreManager.getCore(IAuthCore.class).doPhoneLogin(phone, mEditPwd.getText().toString().trim(), code);
            getDialogManager().showProgressDialog(LoginInputPwdActivity.this, R.string.waiting);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        // Dismissal is wrapped so that a failure here cannot stop the flag from being saved or the
        // screen from closing.
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stores "Logined" as true in the default preferences, then hands the account to
        // DOM.setResult and closes this screen.
        PrefsConfig.getDefault(this).putBoolean("Logined", true);
        DOM.getInstance().setResult(-1343503158, accountInfo);
        finish();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(int errorCode, String errorMsg) {
        // Calls ThirdUtil.logout with this and 3 before the dialog is dismissed and the server's
        // message is toasted.
        ThirdUtil.logout(this, 3);
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast(errorMsg);
    }


    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsFail(int errorCode, String phone, String code, String fromPage) {
        // Auth events can still arrive while the screen is closing, and they are ignored then.
        if (isFinishing()) {
            return;
        }
        if (TextUtils.equals(fromPage, FROM_FORGET_PWD)) {
            try {
                getDialogManager().dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            toast(code);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsSuccess(String fromPage) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.equals(fromPage, FROM_FORGET_PWD)) {
            try {
                getDialogManager().dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Opens VerifyCodeV2Activity with the same phone and area code and a fromPage of
            // "forgot_pwd". This screen is not finished, so it stays beneath.
            Intent intent = new Intent(this, VerifyCodeV2Activity.class);
            intent.putExtra(Constants.EXTRA_PHONE, phone);
            intent.putExtra(Constants.EXTRA_AREA_CODE, code);
            intent.putExtra("fromPage", "forgot_pwd");
            startActivity(intent);
        }
    }
}
