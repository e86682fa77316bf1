/*
 * Screen that collects an SMS code in four single-character EditText fields, keeps focus on the
 * first empty field, and checks the code once the last field is filled. initView reads the phone,
 * the area codes and the source page from the Intent, starts a 60-second resend countdown, then
 * wires the listeners. Each text change recomputes cursorPosition through testcursorPosition,
 * which also locks the other fields against touch focus. A full code goes to
 * IAuthCore.checkSmsCode while a progress dialog shows. Results arrive as @CoreEvent callbacks:
 * success opens SetPwdActivity with the code, and failure dismisses the dialog and shows a toast.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.presenter.login.ILoginView;
import com.pelridor.selnerex.common.presenter.login.LoginPresenter;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.login.CodeDownTimer;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.ActivityStackManager;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;

/**
 * <p> 验证码 </p>
 *
 */
@CreatePresenter(LoginPresenter.class)
@Deprecated
public class VerifyCodeActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.text_phone_from)
    TextView mTextPhoneFrom;
    @BindView(R.id.code_edit1)
    EditText mCodeEdit1;
    @BindView(R.id.code_edit2)
    EditText mCodeEdit2;
    @BindView(R.id.code_edit3)
    EditText mCodeEdit3;
    @BindView(R.id.code_edit4)
    EditText mCodeEdit4;
    @BindView(R.id.text_count_down)
    TextView mTextCountDown;


    private String TAG = "VerifyCodeActivity";
    private String fromPage;
    private String phone;
    private String code;
    private String threeCode;
    private CodeDownTimer mGetSmsCodeTimer;
    /**
     * Request tag passed to doRequestSMSCode on resend; onSmsFail and onSmsSuccess compare
     * mobilePrefix against it, so they react only to requests made from this screen.
     */
    private static final String FROM_VERIFY_CODE = "verfycode";
    private DialogManager mDialogManager;
    /**
     * The four code fields in input order. The array is built in initView and indexed by
     * cursorPosition, so it must exist before any listener runs.
     */
    private EditText mArrayEdit[];
    /**
     * Index of the field that takes focus: the count of leading non-empty fields, capped at 3 by
     * testcursorPosition.
     */
    public int cursorPosition = 0;
    private TextWatcher mWatcher;
    private View.OnKeyListener onKeyListener;
    /**
     * Code assembled by afterTextChanged and forwarded to SetPwdActivity as the "sms" extra; it
     * stays empty until the last field is filled.
     */
    private String authcode = "";


    private void initView() {
        phone = getIntent().getStringExtra(Constants.EXTRA_PHONE);
        code = getIntent().getStringExtra(Constants.EXTRA_AREA_CODE);
        fromPage = getIntent().getStringExtra("fromPage");
        threeCode = getIntent().getStringExtra(Constants.EXTRA_AREA_THREE_CODE);
        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarView(view).init();
        Utils.setStatusBarBgUrl(view);
        mTitleBar.setTitleTextColor(R.color.colorWhite);
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        // An empty or absent fromPage selects the sign-up title; any other value selects the
        // forgot-password title and later adds the from_page extra.
        if (TextUtils.isEmpty(fromPage)) {
            mTitleBar.setTitleTextView(R.string.verifycode_sign_up);
        } else {
            mTitleBar.setTitleTextView(R.string.forgot_pwd_code);
        }
        // For area code "44" and phone "7700900" this shows "+44 7700900"; a missing extra would
        // appear as "null".
        String phoneNum = "+" + code + " " + phone;
        mTextPhoneFrom.setText(phoneNum);
        // Countdown of 60 000 ms that ticks every 1 000 ms on mTextCountDown and is given the
        // resend label.
        mGetSmsCodeTimer = new CodeDownTimer(mTextCountDown, 60 * 1000, 1000, getResources().getString(R.string.resend));
        mGetSmsCodeTimer.start();
        // The array must be built before setListener and testcursorPosition, because both iterate
        // it; with all fields empty, testcursorPosition then focuses the first field.
        mArrayEdit = new EditText[]{mCodeEdit1, mCodeEdit2, mCodeEdit3, mCodeEdit4};
        setListener();
        testcursorPosition();
    }

    /**
     * Created lazily on first use and kept until onDestroy nulls it. Outside taps do not cancel
     * its dialogs, so the progress dialog stays up until a result callback dismisses it.
     */
    @Override
    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
            mDialogManager.setCanceledOnClickOutside(false);
        }
        return mDialogManager;
    }

    /**
     * Called after the entered code passes checkSmsCode. It closes the progress dialog and hands
     * the phone, both area codes and the assembled code to SetPwdActivity; this activity is not
     * finished here.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onCheckSmsCode() {
        // Dismissal errors are only printed, so navigation still happens.
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, SetPwdActivity.class);
        // The incoming key is fromPage, while the outgoing key is from_page with a fixed value.
        if (!TextUtils.isEmpty(fromPage)) {
            intent.putExtra("from_page", "forgot_pwd");
        }
        intent.putExtra("sms", authcode);
        intent.putExtra(Constants.EXTRA_PHONE, phone);
        intent.putExtra(Constants.EXTRA_AREA_CODE, code);
        intent.putExtra(Constants.EXTRA_AREA_THREE_CODE, threeCode);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verify_code);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity as a CoreManager client first, then cancels the countdown before
        // teardown.
        CoreManager.removeClient(this);
        if (mGetSmsCodeTimer != null) {
            mGetSmsCodeTimer.cancel();
        }
        mDialogManager = null;
        super.onDestroy();
    }

    /**
     * A completed login just closes this screen.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo loginInfo) {
        finish();
    }

    /**
     * Clears the progress dialog shown by afterTextChanged and shows the server message.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(int errorNo, String message) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast(message);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsFail(int type, String errorNo, String errorMsg, String mobilePrefix) {
        // Skipped while the activity is finishing, so no toast targets a closing screen; errors
        // for other tags are ignored.
        if (isFinishing()) return;
        if (TextUtils.equals(mobilePrefix, FROM_VERIFY_CODE)) {
            toast(errorMsg);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsSuccess(String mobilePrefix, boolean isByVoice) {
        if (isFinishing()) return;
        if (TextUtils.equals(mobilePrefix, FROM_VERIFY_CODE)) {
        }
    }

    /**
     * Clicks arrive here through the binding class's debounced listeners.
     */
    @OnClick({R.id.text_back, R.id.text_count_down, R.id.text_no_code, R.id.text_another_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_back:
                finish();
                break;
            case R.id.text_count_down:
                // Resend: a new 60-second countdown replaces the stored one, then a code is
                // requested for the same phone and area code with this screen's tag, so any
                // failure comes back to onSmsFail.
                mGetSmsCodeTimer = new CodeDownTimer(mTextCountDown, 60 * 1000, 1000, getResources().getString(R.string.resend));
                mGetSmsCodeTimer.start();
                CoreManager.getCore(IAuthCore.class).doRequestSMSCode(phone, code, 5, FROM_VERIFY_CODE, false);
                break;
            case R.id.text_no_code:

                break;
            case R.id.text_another_way:
                // Also asks ActivityStackManager to end PhoneLoginActivity before this screen
                // closes.
                ActivityStackManager.getInstance().killActivity(PhoneLoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * Turns off touch focus on every field except the one at cursorPosition, so a tap cannot move
     * input out of order. testcursorPosition re-enables all fields before calling this.
     */
    public void setEditViewEnable() {
        int cursorT = 0;
        for (EditText Edit : mArrayEdit) {
            if (cursorT != cursorPosition) {
                Edit.setFocusableInTouchMode(false);
            }
            cursorT++;
        }
    }

    public void setListener() {
        mWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                // Runs for every field. The check fires only when the changed field holds at most
                // one character and the last field holds exactly one; for fields "1","2","3","4"
                // authcode becomes "1234".
                if (arg0.length() <= 1 && mCodeEdit4.getText().length() == 1) {
                    authcode = "";
                    for (EditText editText : mArrayEdit) {
                        authcode += editText.getText();
                    }
                    CoreManager.getCore(IAuthCore.class).checkSmsCode(phone, authcode, code);
                    // The dialog stays up until onCheckSmsCode or onLoginFail dismisses it.
                    getDialogManager().showProgressDialog(getContext(), R.string.waiting);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps only the first character in the field at cursorPosition, so pasting "56"
                // leaves "5". The setText call re-enters this watcher with one character, then
                // testcursorPosition moves focus on.
                EditText currentEdit = mArrayEdit[cursorPosition];

                if (s.length() > 1) {
                    s = s.toString().subSequence(0, 1);
                    currentEdit.setText(s);
                    currentEdit.setSelection(s.length());
                }
                testcursorPosition();
            }
        };
        onKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Delete key down, the position is recomputed first, and at index 0 only the
                // default handling runs. Otherwise, if the focused field is empty, the previous
                // field is cleared: with "1","2","","" the index is 2, so field two is emptied and
                // the watcher moves focus back to index 1. With all four fields filled the index
                // is 3 and the last field is not empty, so the normal delete removes its
                // character.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        testcursorPosition();
                        if (cursorPosition != 4) {
                            if (cursorPosition == 0) {
                                return false;
                            }
                            if (TextUtils.isEmpty(mArrayEdit[cursorPosition].getText().toString())) {
                                mArrayEdit[(cursorPosition - 1)].setText("");
                            }
                        }
                    }
                }
                // Returning false lets the EditText still apply its own handling of the key.
                return false;
            }
        };
        // Taps re-run the focus logic, so a click lands on the first empty field.
        View.OnClickListener cls = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testcursorPosition();
            }
        };
        // All fields share the same watcher, key listener and click listener, which act on
        // cursorPosition rather than on the field that fired.
        for (EditText editText : mArrayEdit) {
            editText.addTextChangedListener(mWatcher);
            editText.setOnKeyListener(onKeyListener);
            editText.setOnClickListener(cls);
        }
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Sets cursorPosition to the number of leading non-empty fields, stopping at the first empty
     * one, then focuses that field with the caret at its end. For "5","","3","" the result is 1.
     * Four filled fields give 4, which is clamped to 3 so the index stays inside the array.
     */
    public void testcursorPosition() {
        cursorPosition = 0;
        // All fields are made touch-focusable first so requestFocus can reach any of them;
        // setEditViewEnable locks the others afterwards.
        for (EditText _e : mArrayEdit) {
            _e.setFocusableInTouchMode(true);
        }
        for (EditText _edit : mArrayEdit) {
            if (!TextUtils.isEmpty(_edit.getText().toString())) {
                cursorPosition++;
            } else {
                break;
            }
        }
        if (cursorPosition == 4) {
            cursorPosition = 3;
        }
        EditText edit = mArrayEdit[cursorPosition];
        edit.requestFocus();
        edit.setSelection(edit.getText().toString().length());
        setEditViewEnable();
    }
}
