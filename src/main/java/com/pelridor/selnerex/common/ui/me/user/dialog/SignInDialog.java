/*
 * Shows a centred dialog with the daily sign-in list and lets the user claim the current day's
 * reward. Data comes from newInstance or the fragment arguments, and is refreshed from the sign
 * core on every resume. Core callbacks, registered in onCreate and removed in onDestroy, replace
 * or edit the shared mSignDataBean and redraw the list and button. A successful claim marks the
 * day locally and requests level experience info; that reply opens a reward dialog and dismisses
 * this one, and the dismissal tells the listener whether the claim succeeded. Every show variant
 * is skipped when checkSign reports nothing left to sign.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.EmptyCheckUtil;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.ui.me.user.adapter.SignAdapter;
import com.pelridor.selnerex.common.utils.DateUtil;
import com.pelridor.xchat_core.level.ILevelClient;
import com.pelridor.xchat_core.level.ILevelCore;
import com.pelridor.xchat_core.level.bean.LevelExpBean;
import com.pelridor.xchat_core.sign.ISignClient;
import com.pelridor.xchat_core.sign.ISignCore;
import com.pelridor.xchat_core.sign.bean.SignDataBean;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

public class SignInDialog extends BaseCenterDialog {
    private RecyclerView                 mRecycler;
    private TextView                     mBtnSign;
    private TextView                     tvLeftNobleTips;
    private SignAdapter                  mAdapter;
    /**
     * Shared list state, written by newInstance, bindView and onGetSignListSuc, and edited in
     * place by onPostSignInSuc; null means not loaded yet.
     */
    private SignDataBean                 mSignDataBean;
    /**
     * The day that was just claimed, picked in onPostSignInSuc; onGetLevelExpInfo needs it before
     * it can open the reward dialog.
     */
    private SignDataBean.SignDayBean     mCurDayBean;
    /**
     * Passed to the sign-in listener on dismiss; only onPostSignInSuc sets it true.
     */
    private boolean                      isSignInResult;
    /**
     * Goods id from the last successful claim, converted to a string for SignInRewardDialog.
     */
    private String                       mCurGoodsId;
    private Consumer<Boolean>            mOnSignInListener;
    private UserInfo                     userInfo;
    private TextView                     tvTitle;
    private TextView                     tvChildTitle;

    // True when data is loaded and there is nothing left to sign (empty list or already signed in)
    private boolean checkSign (){
        // Returns false while mSignDataBean is null, so the show methods still display the dialog
        // before any data exists.
        return mSignDataBean != null
                && (EmptyCheckUtil.isCollectionEmpty(mSignDataBean.getList())
                || mSignDataBean.getIsSignIn() == 1);
    }

    /**
     * Never returns null: the first call caches the core's logged-in user, or a blank UserInfo if
     * there is none, so the analytics calls can read uid without a check.
     */
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    /**
     * The bean is set on the field and also stored in the arguments, which Android keeps when it
     * recreates the fragment; bindView reads it back from there. A null bean leaves no arguments,
     * so the button stays invisible until onGetSignListSuc delivers a list.
     */
    public static SignInDialog newInstance(SignDataBean bean) {
        SignInDialog signFragment = new SignInDialog();
        signFragment.mSignDataBean = bean;
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("sign_data", bean);
            signFragment.setArguments(bundle);
        }
        return signFragment;
    }

    /**
     * Posts the first day flagged isToSign == 1. If no day is flagged, dayId stays -1, nothing is
     * sent and the button can be tapped again. Cancelling is blocked while the request is pending and is only re-enabled in
     * onPostSignInFail.
     */
    private void requestSign() {
        if (mSignDataBean == null) return;
        if (checkSign()) {
            return;
        }
        int dayId = -1;
        for (SignDataBean.SignDayBean bean : mSignDataBean.getList()) {
            if (bean.getIsToSign() == 1) {
                dayId = bean.getDayId();
                break;
            }
        }
        if (dayId == -1) {
            mBtnSign.setClickable(true);
            setSignButtonStatus(false);
            return;
        }
        // Both stay off through a successful claim, because that path ends in dismiss() from
        // onGetLevelExpInfo rather than by the user closing the dialog.
        setCancelable(false);
        setCancelOutside(false);
        // The answer arrives asynchronously through onPostSignInSuc or onPostSignInFail.
        CoreManager.getCore(ISignCore.class).postSignIn(dayId, DateUtil.today2yyyyMMddhhmmss());
    }

    private void requestSignList() {
        // The "other" tag lets onGetSignListFail ignore list failures that belong to other callers
        // of the same core.
        CoreManager.getCore(ISignCore.class).getSignList(DateUtil.today2yyyyMMddhhmmss(), "other");
    }

    private void setListener() {
        // A tap before data exists only shows a loading toast. Otherwise the button is made
        // unclickable and switched to its claimed look before the request, so repeated taps cannot
        // post twice while a request is pending.
        mBtnSign.setOnClickListener(view -> {
            if (mSignDataBean == null) {
                ToastUtil.showLongRes(view.getContext(), R.string.loading);
                return;
            }
            mBtnSign.setClickable(false);
            setSignButtonStatus(true);
            requestSign();
        });
    }

    /**
     * For true: text claimToday, cancel background, 10dp top and 29dp bottom margin, no bottom
     * padding. For false: text claim, checked background, zero margins, 14dp bottom padding.
     * Margins change only when the parent supplies MarginLayoutParams.
     */
    private void setSignButtonStatus (boolean isSignIn){
        if (mBtnSign == null) return;
        if (mBtnSign.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) mBtnSign.getLayoutParams());
            layoutParams.topMargin = isSignIn ? Utils.dp2Px(getContext(), 10) : 0;
            layoutParams.bottomMargin = isSignIn ? Utils.dp2Px(getContext(), 29) : 0;
            mBtnSign.setLayoutParams(layoutParams);
        }
        mBtnSign.setText(isSignIn ? R.string.claimToday : R.string.claim);
        mBtnSign.setBackgroundResource(isSignIn ? R.drawable.shape_sign_cancel_btn : R.drawable.ic_sign_checked_btn);
        mBtnSign.setPaddingRelative(0, 0, 0, isSignIn ? 0 : Utils.dp2Px(getContext(), 14));
    }

    private void updateUI() {
        if (mSignDataBean == null) {
            mBtnSign.setVisibility(View.INVISIBLE);
            return;
        }
        // The button shows the claimed look exactly when checkSign is true, meaning already signed
        // or an empty list.
        setSignButtonStatus(checkSign());
        mAdapter.setData(mSignDataBean.getList());
        mBtnSign.setVisibility(View.VISIBLE);
        LogUtil.d("SignIn", "updateUI -> " + mSignDataBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sign_in;
    }

    @Override
    public void bindView(View view) {
        mRecycler = view.findViewById(R.id.mRecycler);
        mBtnSign = view.findViewById(R.id.mBtnSign);
        tvLeftNobleTips = view.findViewById(R.id.tv_left_noble_tips);
        tvTitle = view.findViewById(R.id.tv_sign_in_title);
        tvChildTitle = view.findViewById(R.id.tv_sign_in_child_title);


        // Arguments take priority over the field, which restores the bean after recreation, when
        // newInstance's field assignment is lost.
        if (getArguments() != null) {
            mSignDataBean = (SignDataBean) getArguments().getSerializable("sign_data");
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycler.setAdapter(mAdapter = new SignAdapter());
        mRecycler.setLayoutManager(manager);

        userInfo = getUserInfo();
        Typeface typeface = GlobalState.getLatoItalicFont();
        tvTitle.setTypeface(typeface);
        tvChildTitle.setTypeface(typeface);
        tvLeftNobleTips.setTypeface(typeface);

        // updateUI must come after the adapter exists, because it calls mAdapter.setData.
        updateUI();
        setListener();
    }

    /**
     * Returns the pixel width of text at the view's current text size.
     */
    public float getTextWidth (TextView textView,String text){
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        return paint.measureText(text);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterAlphaDialog);
        // Registration makes the @CoreEvent methods below receive sign and level callbacks;
        // onDestroy removes it.
        CoreManager.addClient(this);
        setCancelOutside(true);
        setCancelable(true);
    }

    @Override
    public void onDestroy() {
        CoreManager.removeClient(this);
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // The listener gets false unless onPostSignInSuc ran. That method sets the flag before its
        // visibility guard, so a success that arrives while the dialog is hidden still reports
        // true.
        if (mOnSignInListener != null) {
            mOnSignInListener.accept(isSignInResult);
        }
        LogUtil.d("SignIn -> onDismiss:" + isSignInResult);

        // The analytics call is guarded so that any exception it throws cannot stop
        // super.onDismiss from running.
        try {
            UserInfo userInfo = getUserInfo();
            AnalyticsTracker.getInstance().logClickEvent("CloseButton_SignInPopup_MePage",
                    userInfo.getUid(), userInfo.getDefUser(), null, AnalyticsTracker.userPositionClickType);
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onDismiss(dialogInterface);
    }

    @CoreEvent(coreClientClass = ILevelClient.class)
    public void onGetLevelExpInfo(LevelExpBean levelExpBean) {
        // Any level-exp event received while this dialog is showing closes it. The reward dialog
        // opens only when a claim has already set both mCurDayBean and mCurGoodsId.
        if (levelExpBean == null
                || getActivity() == null || getActivity().isFinishing() || getDialog() == null || !getDialog().isShowing())
            return;
        if (getActivity() != null && mCurDayBean != null && mCurGoodsId != null)
            SignInRewardDialog.newInstance(mCurGoodsId, mCurDayBean, levelExpBean)
                    .show(getActivity().getSupportFragmentManager(), "signIn");
        dismiss();
    }

    @CoreEvent(coreClientClass = ISignClient.class)
    public void onGetSignListFail(String error, String type) {
        // Failures are reported only for requests tagged "other" and only while the dialog is
        // visible.
        if (getActivity() == null || getActivity().isFinishing() || getDialog() == null || !getDialog().isShowing() || !TextUtils.equals(type, "other"))
            return;
        ToastUtil.showLongRes(getContext(), R.string.signInError);
    }

    @CoreEvent(coreClientClass = ISignClient.class)
    public void onGetSignListSuc(SignDataBean data) {
        LogUtil.d(SignInDialog.class.getSimpleName(), "onGetSignListSuc");
        if (data == null)
            return;
        if (getActivity() == null || getActivity().isFinishing() || getDialog() == null || !getDialog().isShowing())
            return;
        // The server copy replaces the local list, including any marks made earlier by
        // onPostSignInSuc.
        mSignDataBean = data;
        updateUI();
    }

    @CoreEvent(coreClientClass = ISignClient.class)
    public void onPostSignInFail(String error) {
        LogUtil.d(SignInDialog.class.getSimpleName(), "onPostSignInFail");
        // The flag is reset before the visibility guard, so a failure always clears an earlier
        // success. The UI restore below runs only while the dialog is showing.
        isSignInResult = false;
        if (getActivity() == null || getActivity().isFinishing() || getDialog() == null || !getDialog().isShowing())
            return;
        ToastUtil.showToast(getActivity(), error, Toast.LENGTH_SHORT);
        mBtnSign.setClickable(true);
        // This undoes the lock that requestSign set, so the user can close the dialog or retry.
        setCancelable(true);
        setCancelOutside(true);
        setSignButtonStatus(false);
        AnalyticsTracker.getInstance().logPresentEvent("SignInButton_SignInPopup_MePage", getUserInfo().getUid(),
                getUserInfo().getDefUser(), null, false, AnalyticsTracker.presentResultType);
    }

    @CoreEvent(coreClientClass = ISignClient.class)
    public void onPostSignInSuc(int goodId, int exp, int num) {
        LogUtil.d(SignInDialog.class.getSimpleName(), "onPostSignInSuc");
        mCurGoodsId = ObjUtils.parseString(goodId);
        isSignInResult = true;
        if (getActivity() == null || getActivity().isFinishing() || getDialog() == null || !getDialog().isShowing())
            return;
        // The first day flagged isToSign is marked signed in the local copy, the same day
        // requestSign chose. mCurDayBean stays null if no day is flagged.
        mSignDataBean.setIsSignIn(1);
        for (SignDataBean.SignDayBean bean : mSignDataBean.getList()) {
            if (bean.getIsToSign() == 1) {
                mCurDayBean = bean;
                bean.setIsSign(1);
                bean.setIsToSign(0);
                AnalyticsTracker.getInstance().logPresentEvent("SignInButton_SignInPopup_MePage", getUserInfo().getUid(),
                        getUserInfo().getDefUser(), ObjUtils.parseString(bean.getDayId()), true, AnalyticsTracker.presentResultType);
                break;
            }
        }
        if (mCurDayBean != null) {
            // Exp overwrites day7Exp only when positive; for example, exp 0 keeps the day's
            // existing value, while the sign count is always replaced.
            if (exp > 0) {
                mCurDayBean.setDay7Exp(exp);
            }
            mCurDayBean.setSignNum(num);
        }
        // The reply, onGetLevelExpInfo, is what opens the reward dialog and closes this one.
        CoreManager.getCore(ILevelCore.class).getLevelExpInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the list through
        // onGetSignListSuc.
        requestSignList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set to 301dp wide, centred, with a transparent background, 0.35 dim and
        // 0.9 alpha.
        if (getDialog() == null || getActivity() == null) return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.width = Utils.dp2Px(getContext(), 301);
        lp.dimAmount = 0.35f;
        lp.alpha = 0.9f;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        disableBackPress();
    }


    public void setOnSignInListener(Consumer<Boolean> listener) {
        this.mOnSignInListener = listener;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Returns -1 without committing the transaction when there is nothing to sign.
        return checkSign() ? -1 : super.show(transaction, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        if (!checkSign()) {
            super.showNow(manager, tag);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if (!checkSign()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void show(FragmentManager manager) {
        if (!checkSign()) {
            super.show(manager);
        }
    }

    @Override
    public void show(FragmentActivity activity, String tag) {
        if (!checkSign()) {
            super.show(activity, tag);
        }
    }
}
