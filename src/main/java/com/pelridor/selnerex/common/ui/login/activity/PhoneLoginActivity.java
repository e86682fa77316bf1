/*
 * Phone-number entry screen that starts a login or sign-up by phone. The user picks a country
 * through the area screen, whose result comes back under request 1002, or double-taps a hidden
 * view to reset to China. The user types a number, and "next" asks the auth core whether it is
 * registered. Replies arrive as IAuthClient events, since onCreate registers the activity with
 * CoreManager. A new number gets an SMS code requested and moves to VerifyCodeActivity when
 * onSmsSuccess reports "login". A known number moves to LoginInputPwdActivity. areaCode and
 * threeCode are shared by all these steps and are passed on to the next screen.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.ThirdLoginAndBind.ThirdUtil;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.area_select.AreaSelectV2Activity;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.KeyBoardUtils;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.login.bean.AreaItemBean;
import com.ellevik.ybutils.utils.ObjUtils;

import app.analytics.AnalyticsTracker;

@Deprecated
public class PhoneLoginActivity extends BaseActivity {

    /**
     * Sent as the fromWhere tag with the SMS request and compared in onSmsSuccess and onSmsFail,
     * so SMS events from other screens are ignored here.
     */
    private static final String FROM_LOGIN = "login";
    private static final String KICK_OUT = "KICK_OUT";

    @BindView(R2.id.view)
    View view;
    @BindView(R2.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R2.id.image_icon)
    ImageView mImageIcon;
    @BindView(R2.id.text_area_code)
    TextView mTextAreaCode;
    @BindView(R2.id.clear_edit)
    ClearEditText mClearEdit;
    @BindView(R2.id.text_next)
    TextView mTextNext;
    @BindView(R2.id.image_select)
    ImageView mImageSelect;

    /**
     * Defaults match the "China" country that initView writes to preferences; the area screen
     * result or the hidden reset replaces them.
     */
    private String areaCode = "86";
    /**
     * Counts taps on view_to_china; every second tap triggers the reset and sets it back to 0, and
     * several auth callbacks also zero it.
     */
    private int kickNum;

    /**
     * Three-letter country code that goes with areaCode; only VerifyCodeActivity receives it.
     */
    private String threeCode="CHN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses them.
        ButterKnife.bind(this);
        // Registers this activity for the @CoreEvent auth callbacks below.
        CoreManager.addClient(this);
        initView();
    }

    private void initView() {
        ImmersionBar.with(this)
                .statusBarView(view)
                .init();
        Utils.setStatusBarBgUrl(view);
        mTitleBar.setTitleTextColor(R.color.colorWhite);
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mImageSelect.setVisibility(View.GONE);
        setListener();
        // Sets the starting state by hand, because the TextWatcher only reacts to later edits.
        mTextNext.setEnabled(mClearEdit.getText() != null &&
                !TextUtils.isEmpty(mClearEdit.getText().toString()));

        PrefsConfig.getDefault(this).putString("country", "China");
    }

    private void setListener() {
        mClearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables "next"; clearing the field disables it again.
                if (s.length() > 0) {
                    mTextNext.setEnabled(true);
                } else {
                    mTextNext.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R2.id.text_back, R2.id.image_icon, R2.id.text_area_code, R2.id.tv_service_agreement, R2.id.tv_privacy_agreement, R2.id.text_next, R2.id.view_to_china})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.text_back) {
            KeyBoardUtils.closeKeybord(mClearEdit, this);
            overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
            finish();
        } else if (id == R.id.text_area_code || id == R.id.image_icon) {
            KeyBoardUtils.closeKeybord(mClearEdit, this);
            // Request code 1002 is the one onActivityResult checks before reading the chosen area.
            startActivityForResult(new Intent(this, AreaSelectV2Activity.class), 1002);
        } else if (id == R.id.tv_service_agreement) {
            CommonWebViewActivity.start(this, BaseUrl.getTerms());
        } else if (id == R.id.tv_privacy_agreement) {
            CommonWebViewActivity.start(this, BaseUrl.getPrivateAgreement());
        } else if (id == R.id.text_next) {
            // Sends the trimmed number with the current areaCode; the answer comes back through
            // onCheckNewUser or onCheckNewUserFail, and both close the progress dialog shown next.
            CoreManager.getCore(IAuthCore.class).checkPhoneRegister(mClearEdit.getText().toString().trim(), areaCode,false);
            getDialogManager().showProgressDialog(this, R.string.waiting);
        } else if (id == R.id.view_to_china) {
            kickNum++;
            // The first tap only counts; the second resets the country to China and fills in a
            // test number.
            if (kickNum >= 2) {
                kickNum = 0;
                areaCode = "86";
                threeCode = "CHN";
                PrefsConfig.getDefault(this).putString("country", "China");
                mTextAreaCode.setText("+" + areaCode);
                mImageIcon.setImageResource(R.drawable.china);
                // The argument to parseInt lies between 10,000,000 and just under 19,999,999, and
                // "138" is put in front of the result.
                mClearEdit.setText("138" + ObjUtils.parseInt(1e7 + Math.random() * 9999999));
            }
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsSuccess(String fromWhere, boolean isSkip) {
        // Skips the event if the screen is already closing, so no new screen is started from a
        // dying activity.
        if (isFinishing()) {
            return;
        }
        if (TextUtils.equals(fromWhere, FROM_LOGIN)) {
            kickNum = 0;
            try {
                getDialogManager().dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sends phone, area code and three-letter code on to the code-entry screen.
            Intent intent = new Intent(this, VerifyCodeActivity.class);
            intent.putExtra(Constants.EXTRA_PHONE, mClearEdit.getText().toString().trim());
            intent.putExtra(Constants.EXTRA_AREA_CODE, areaCode);
            intent.putExtra(Constants.EXTRA_AREA_THREE_CODE,threeCode);
            startActivity(intent);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onCheckNewUser(boolean isNewUser, boolean isUnFinishUserInfo, boolean isCache) {
        kickNum = 0;
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isNewUser) {
            AnalyticsTracker.getInstance().logRegister(Constants.EXTRA_PHONE);
            // Requests the SMS code, type 5, tagged with FROM_LOGIN; the outcome arrives in
            // onSmsSuccess or onSmsFail, which close the dialog.
            CoreManager.getCore(IAuthCore.class).doRequestSMSCode(mClearEdit.getText().toString().trim(), areaCode, 5, FROM_LOGIN, false);
        } else {
            // The password screen gets the phone and area code but not the three-letter code.
            Intent intent = new Intent(this, LoginInputPwdActivity.class);
            intent.putExtra(Constants.EXTRA_PHONE, mClearEdit.getText().toString().trim());
            intent.putExtra(Constants.EXTRA_AREA_CODE, areaCode);
            startActivity(intent);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onCheckNewUserFail(int code, String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Throwable th) {

        }
        // Passes the server's code and message to the shared login error dialog, with "0" as its
        // third argument.
        getDialogManager().showLoginPhoneError(this, code, "0", error);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsFail(int code, String mobile, String faildesc, String fromWhere) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.equals(fromWhere, FROM_LOGIN)) {
            try {
                getDialogManager().dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            toast(faildesc);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a confirmed selection from the area screen; a cancelled return leaves the
        // current country in place.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            // Takes area code, three-letter code, the country name stored in preferences, and the
            // flag icon from the "area" extra.
            AreaItemBean bean = data.getParcelableExtra("area");
            areaCode = bean.getAreaCode();
            mTextAreaCode.setText("+" + areaCode);
            threeCode = bean.getThreeCode();
            PrefsConfig.getDefault(this).putString("country", bean.getAreaName());
            ImageLoadUtils.loadImage(this, bean.getIcon(), mImageIcon);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        // A completed login anywhere in the auth core closes this entry screen.
        finish();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(int error, String message) {
        // Calls the third-party logout with mode 3 before showing the failure message.
        ThirdUtil.logout(this, 3);
        kickNum = 0;
        toast(message);
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
