/*
 * Final step of phone sign-up or password reset: the user enters a password, and the flow then
 * logs in with it. initView reads the phone, area code, SMS code, three-letter code and origin
 * page from the launching intent. Tapping done stores newPwd, shows a progress dialog, and calls
 * requestResetPsw when the origin is "forgot_pwd", otherwise doRegister. The success events
 * onModifyPsw and onRegister both start doPhoneLogin with the stored phone, newPwd and area code.
 * onLogin then saves the account, closes the dialog and finishes.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.os.Bundle;
import android.text.Editable;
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
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.presenter.login.ILoginView;
import com.pelridor.selnerex.common.presenter.login.LoginPresenter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * <p> 设置密码 </p>
 */
@Deprecated
@CreatePresenter(LoginPresenter.class)
public class SetPwdActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {
    private final String TAG = "SetPwdActivity";
    @BindView(R2.id.view)
    View view;
    @BindView(R2.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R2.id.edit_pd)
    ClearEditText mEditPd;
    @BindView(R2.id.image_eye)
    ImageView mImageEye;
    @BindView(R2.id.text_done)
    TextView mTextDone;
    /**
     * Filled once from intent extras: sms is the verification code and code is the area code, and
     * all are reused in later auth calls.
     */
    private String phone, code, sms,threeCode;
    /**
     * Chooses reset or registration; any value other than "forgot_pwd", including null, leads to
     * registration.
     */
    private String fromPage;
    /**
     * Kept after the done tap because the later success callbacks log in with it.
     */
    private String newPwd;

    /**
     * False means the password is masked, matching the field's starting state.
     */
    private boolean showPd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_set_pwd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from auth events before the activity is torn down, so no callback reaches a
        // destroyed screen.
        CoreManager.removeClient(this);
        super.onDestroy();
    }

    /**
     * 初始化视图操作
     */
    private void initView() {
        sms = getIntent().getStringExtra("sms");
        phone = getIntent().getStringExtra(Constants.EXTRA_PHONE);
        code = getIntent().getStringExtra(Constants.EXTRA_AREA_CODE);
        threeCode = getIntent().getStringExtra(Constants.EXTRA_AREA_THREE_CODE);
        fromPage = getIntent().getStringExtra("from_page");
        ImmersionBar.with(this)
                .statusBarView(view)
                .init();
        Utils.setStatusBarBgUrl(view);
        mTitleBar.setTitleTextColor(R.color.colorWhite);
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setBackgroundResource(R.drawable.shape_toolbar_bg_new);

        mEditPd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the done button's look and enabled state tied to whether any text is
                // present.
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

    @OnClick({R2.id.text_back, R2.id.image_eye, R2.id.text_done})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.text_back) {
            finish();
        } else if (id == R.id.image_eye) {
            // Switches between showing the text and masking it, and swaps the eye icon to match.
            showPd = !showPd;
            if (showPd) {
                mImageEye.setImageResource(R.drawable.icon_show_eye);
                mEditPd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mImageEye.setImageResource(R.drawable.icon_hide_eye);
                mEditPd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end after the transformation change, so typing continues
            // after the last character.
            mEditPd.setSelection(mEditPd.getText().length());
        } else if (id == R.id.text_done) {
            // Stores the trimmed password for the request below and for the later login.
            newPwd = mEditPd.getText().toString().trim();
            getDialogManager().showProgressDialog(SetPwdActivity.this, R.string.waiting);
            // The two calls take their arguments in different orders, and only registration sends
            // threeCode.
            if ("forgot_pwd".equals(fromPage)) {
                CoreManager.getCore(IAuthCore.class).requestResetPsw(phone, code, sms, newPwd);
            } else {
                CoreManager.getCore(IAuthCore.class).doRegister(phone, sms, newPwd, code,threeCode);
            }
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onRegister() {
        try {
            CoreManager.getCore(IAuthCore.class).doPhoneLogin(phone, newPwd, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onModifyPsw() {
        CoreManager.getCore(IAuthCore.class).doPhoneLogin(phone, newPwd, code);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        // Saves the account before closing; this also closes the progress dialog opened on done.
        DemoCache.saveCurrentAccountInfo(accountInfo);
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("Login -> onLogin -> " + accountInfo);
        finish();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(int error, String message) {

    }
}
