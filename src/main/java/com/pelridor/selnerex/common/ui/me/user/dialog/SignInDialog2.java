/*
 * Shows the week's sign-in grid in a centred dialog and carries one claim from tap to reward.
 * newInstance supplies the data and also stores it in the arguments Bundle; bindView reads it
 * back, and onGetSignListSuc replaces it. updateUI pushes the data into SignAdapterV2 and sets the
 * claim button. A tap disables the button and posts the first claimable day to ISignCore.
 * onPostSignInSuc then marks that day locally and asks ILevelCore for level data, and
 * onGetLevelExpInfo opens SignInRewardDialog2 and dismisses. Every show path is skipped while
 * checkSign is true.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.dalvenix.core.util.EmptyUtils;
import com.selnerex.base_core.util.ToastUtils;
import com.selnerex.base_core.util.GlobalState;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.room.lover.chair.GridSpacingItemDecoration;
import com.pelridor.selnerex.common.ui.me.user.adapter.SignAdapterV2;
import com.pelridor.selnerex.common.utils.DateUtil;
import com.pelridor.selnerex.common.utils.UIHelper;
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

import java.util.List;

import app.analytics.AnalyticsTracker;

/**
 * <p> 签到 </p>
 */
public class SignInDialog2 extends BaseCenterDialog {
    /**
     * Set true only by onPostSignInSuc and false by onPostSignInFail; onDismiss passes it to the
     * listener.
     */
    private boolean isSignInResult;

    private UserInfo userInfo;
    private Consumer<Boolean> mOnSignInListener;
    private SignDataBean mSignDataBean;
    private SignDataBean.SignDayBean mCurDayBean;
    private TextView mBtnSign;

    private SignAdapterV2 mAdapter;
    private TextView tvLeftNobleTips;
    private TextView tvTitle;
    private TextView tvChildTitle;

    /**
     * 已签到 或 无签到数据
     */
    private boolean checkSign() {
        // Null data gives false, so the dialog can still be shown before data arrives; updateUI
        // then hides the button.
        return mSignDataBean != null && (EmptyUtils.isEmpty(mSignDataBean.getList()) || mSignDataBean.getIsSignIn() == 1);
    }

    private UserInfo getUserInfo() {
        if (userInfo == null) {
            // Falls back to an empty UserInfo when no login user is cached, so the analytics calls
            // that read uid and user fields always have an object.
            if ((userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo()) == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    /**
     * Reward goods id from the last successful sign-in. onGetLevelExpInfo requires it before it
     * opens the reward dialog.
     */
    private String mCurGoodsId;

    /**
     * 请求签到
     */
    private void requestSign() {
        // Sends the first day flagged as claimable. If none is flagged, nothing is sent and the
        // button, which the click handler disabled, can be tapped again.
        if (mSignDataBean == null || checkSign()) return;

        int signDayId = -1;
        List<SignDataBean.SignDayBean> list = mSignDataBean.getList();
        for (SignDataBean.SignDayBean bean : list) {
            // The first day flagged isToSign is the one claimed. onPostSignInSuc uses the same
            // rule to find the day to mark.
            if (bean.getIsToSign() == 1) {
                signDayId = bean.getDayId();
                break;
            }
        }
        if (signDayId == -1) {
            mBtnSign.setClickable(true);
            setSignButtonStatus(false);
            return;
        }
        CoreManager.getCore(ISignCore.class).postSignIn(signDayId, DateUtil.today2yyyyMMddhhmmss());
    }

    private void setListener() {
        mBtnSign.setOnClickListener(v -> {
            // A failed login check returns before the button is disabled, so the button stays
            // tappable.
            if (!UIHelper.checkLogin(getContext(), null)) {
                return;
            }
            if (mSignDataBean == null) {
                ToastUtils.showToast(v.getContext(), R.string.loading);
                return;
            }
            // Disabling the button before the request stops repeated taps from posting twice.
            // onPostSignInFail re-enables it.
            mBtnSign.setClickable(false);
            setSignButtonStatus(true);
            requestSign();
        });
    }

    public static SignInDialog2 newInstance(SignDataBean signDataBean) {
        SignInDialog2 signInDialog = new SignInDialog2();
        // The field covers the case where the view is built on this instance. The Bundle copy lets
        // bindView restore the data when the fragment is recreated from its arguments.
        signInDialog.mSignDataBean = signDataBean;

        if (signDataBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("sign_data", signDataBean);
            signInDialog.setArguments(bundle);
        }

        return signInDialog;
    }

    private void setSignButtonStatus(boolean isChecked) {
        if (mBtnSign == null) return;
        // true selects the claimToday text with the cancel shape, used while a claim is pending or
        // done. false selects the claim text with the active button.
        mBtnSign.setText(isChecked ? R.string.claimToday : R.string.claim);
        mBtnSign.setBackgroundResource(isChecked ? R.drawable.shape_sign_cancel_btn : R.drawable.ic_sign_checked_btn_2);
    }

    /**
     * 更新ui
     */
    private void updateUI() {
        if (mSignDataBean == null) {
            mBtnSign.setVisibility(View.INVISIBLE);
            return;
        }
        setSignButtonStatus(checkSign());
        // The adapter holds this same list by reference, so changes made later to the beans show
        // up at its next rebind.
        mAdapter.setData(mSignDataBean.getList());

        mBtnSign.setVisibility(View.VISIBLE);
        LogUtil.d("SignIn", "updateUI -> " + mSignDataBean);
    }

    @Override
    public void bindView(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecycler);
        mBtnSign = view.findViewById(R.id.mBtnSign);
        tvLeftNobleTips = view.findViewById(R.id.tv_left_noble_tips);
        tvTitle = view.findViewById(R.id.tv_sign_in_title);
        tvChildTitle = view.findViewById(R.id.tv_sign_in_child_title);

        // Tapping the outer root dismisses the dialog. The empty listener on background makes that
        // view consume its own taps instead of passing them on.
        view.findViewById(R.id.root_layout).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.background).setOnClickListener(v -> { });

        // When the arguments hold saved data, it replaces whatever the field holds.
        if (getArguments() != null) {
            mSignDataBean = (SignDataBean) getArguments().getSerializable("sign_data");
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to 5 fill two rows of three; position 6 and later take the full
                // width, matching the adapter's surprise layout threshold.
                if (position >= 6) {
                    return 3;
                }
                return 1;
            }
        });
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(Utils.dp2Px(getContext(), 7), false));
        mAdapter = new SignAdapterV2();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // Caches the user now so later analytics calls reuse the same object.
        userInfo = getUserInfo();

        Typeface typeface = GlobalState.getLatoItalicFont();
        tvTitle.setTypeface(typeface);
        tvChildTitle.setTypeface(typeface);
        tvLeftNobleTips.setTypeface(typeface);

        // The click listener is attached after the first updateUI, so the button already reflects
        // the data when taps begin.
        updateUI();
        setListener();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sign_in_2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterAlphaDialog);
        // Registers the dialog for the @CoreEvent callbacks below; onDestroy removes it again.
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
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mOnSignInListener != null) {
            // Reports whether a sign-in succeeded during this dialog's life. The value is false if
            // none did or the last attempt failed.
            mOnSignInListener.accept(isSignInResult);
        }
        LogUtil.d("SignIn -> onDismiss:" + isSignInResult);
        // The analytics call is wrapped so that an exception there cannot stop super.onDismiss
        // from running.
        try {
            UserInfo userInfo = getUserInfo();
            AnalyticsTracker.getInstance().logClickEvent("CloseButton_SignInPopup_MePage",
                    userInfo.getUid(), userInfo.getDefUser(), null, AnalyticsTracker.userPositionClickType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDismiss(dialog);
    }

    @CoreEvent(coreClientClass = ILevelClient.class)
    public void onGetLevelExpInfo(LevelExpBean levelExpBean) {
        // Any level-info event that arrives while the dialog is showing ends in dismiss. The
        // reward dialog opens only when a successful sign-in has set both the current day and the
        // goods id.
        if (levelExpBean == null || getActivity() == null || getActivity().isFinishing() || getDialog() == null || !getDialog().isShowing()) {
            return;
        }
        if (getActivity() != null && mCurDayBean != null && mCurGoodsId != null) {
            SignInRewardDialog2.newInstance(mCurGoodsId, mCurDayBean, levelExpBean)
                    .show(getActivity().getSupportFragmentManager(), "signIn");
        }
        dismiss();
    }

    /**
     * 获取签到信息失败
     */
    @CoreEvent(coreClientClass = ISignClient.class)
    public void onGetSignListFail(String error, String type) {
        if (getActivity() == null || getActivity().isFinishing() || getDialog() == null || !getDialog().isShowing()) {
            return;
        }
        // Only the "other" error type shows a toast; other types are ignored here.
        if (TextUtils.equals(type, "other")) {
            ToastUtils.showToast(getContext(), R.string.signInError);
        }
    }

    /**
     * ISignClient
     * 签到信息回调
     */
    @CoreEvent(coreClientClass = ISignClient.class)
    public void onGetSignListSuc(SignDataBean signDataBeans) {
        LogUtil.d(SignInDialog2.class.getSimpleName(), "onGetSignListSuc");
        if (signDataBeans == null) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing() || getDialog() == null || !getDialog().isShowing()) {
            return;
        }
        // Replaces the data and redraws the grid and the button. A null result or a hidden dialog
        // leaves the current data in place.
        mSignDataBean = signDataBeans;
        updateUI();
    }

    /**
     * ISignClient
     * 签到回调
     *
     * @param error 签到失败回调
     */
    @CoreEvent(coreClientClass = ISignClient.class)
    public void onPostSignInFail(String error) {
        if (LogUtil.isDebug()) {
            LogUtil.d(SignInDialog2.class.getSimpleName(), "onPostSignInFail:" + error);
        }
        // The result is recorded before the visibility check, so the dismiss listener sees the
        // failure even when the dialog is no longer showing.
        isSignInResult = false;
        if (getActivity() == null || getActivity().isFinishing() || getDialog() == null || !getDialog().isShowing()) {
            return;
        }
        ToastUtils.showToast(getActivity(), error, Toast.LENGTH_SHORT);
        // Makes the button tappable again with its active look, so the user can retry.
        mBtnSign.setClickable(true);
        setSignButtonStatus(false);
        AnalyticsTracker.getInstance().logPresentEvent("SignInButton_SignInPopup_MePage",
                getUserInfo().getUid(), getUserInfo().getDefUser(), null, false, AnalyticsTracker.presentResultType);
    }

    /**
     * ISignClient
     * 签到成功
     */
    @CoreEvent(coreClientClass = ISignClient.class)
    public void onPostSignInSuc(int goodsId, int day7Exp, int signNum) {
        if (LogUtil.isDebug()) {
            LogUtil.d(SignInDialog2.class.getSimpleName(), "onPostSignInSuc: %s, %s, %s",
                    goodsId, day7Exp, signNum);
        }
        // Goods id and result are stored before the visibility check; the rest of the work needs a
        // showing dialog.
        mCurGoodsId = ObjUtils.parseString(goodsId);
        isSignInResult = true;
        if (getActivity() == null || getActivity().isFinishing() || getDialog() == null || !getDialog().isShowing()) {
            return;
        }
        // Marking the data as signed makes checkSign true from here on, so later show calls on
        // this instance do nothing.
        mSignDataBean.setIsSignIn(1);
        List<SignDataBean.SignDayBean> list = mSignDataBean.getList();
        for (SignDataBean.SignDayBean bean : list) {
            if (bean.getIsToSign() == 1) {
                mCurDayBean = bean;
                bean.setIsSign(1);
                bean.setIsToSign(0);
                AnalyticsTracker.getInstance().logPresentEvent("SignInButton_SignInPopup_MePage",
                        getUserInfo().getUid(), getUserInfo().getDefUser(),
                        ObjUtils.parseString(bean.getDayId()), true, AnalyticsTracker.presentResultType);
                break;
            }
        }
        if (mCurDayBean != null) {
            // The day7Exp value is copied only when positive, so zero or negative keeps the day's
            // existing value; signNum is always copied.
            if (day7Exp > 0) {
                mCurDayBean.setDay7Exp(day7Exp);
            }
            mCurDayBean.setSignNum(signNum);
        }
        // The level-info reply arrives at onGetLevelExpInfo, which opens the reward dialog and
        // closes this one.
        CoreManager.getCore(ILevelCore.class).getLevelExpInfo();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getActivity() != null) {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
            // A transparent window background leaves only the layout's own background visible.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Fixes the window at 350 by 550 dp, centred, with the content behind dimmed to 35
            // percent.
            lp.width = Utils.dp2Px(getContext(), 350);
            lp.height = Utils.dp2Px(getContext(), 550);
            lp.dimAmount = 0.35f;
            lp.alpha = 1f;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }


    public void setOnSignInListener(Consumer<Boolean> listener) {
        this.mOnSignInListener = listener;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // This variant returns -1 instead of a back stack id when the dialog is not shown.
        return checkSign() ? -1 : super.show(transaction, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        if (checkSign()) {
            return;
        }
        super.showNow(manager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Every show overload refuses to show once the day is signed or the list is empty.
        if (checkSign()) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        if (checkSign()) {
            return;
        }
        super.show(fragmentManager);
    }

    @Override
    public void show(FragmentActivity activity, String TAG) {
        if (checkSign()) {
            return;
        }
        super.show(activity, TAG);
    }
}
