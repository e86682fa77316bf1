/*
 * Shows a centered sign-in reward dialog that lists the day's rewards and animates an experience
 * bar toward the user's current level progress. newInstance packs a goods id, a day bean and an
 * experience bean into the arguments. bindView reads them back and dismisses at once if any is
 * missing; otherwise it runs initData and then setListener. initData plays the animation, rebuilds
 * the reward row through addRewardView, sums the EXP rewards and passes that total to
 * updateExpInfoUI. onStart blocks back press and outside taps until the delayed bar update sets
 * mCancelReady; the button opens the level screen and dismisses.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.vap.VapAnimListener;
import com.tencent.qgame.animplayer.AnimConfig;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.ui.vap.SimpleVapAnimView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.ui.me.level.MyLevelV2Activity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.CoreContact;
import com.pelridor.xchat_core.level.bean.LevelExpBean;
import com.pelridor.xchat_core.sign.bean.SignDataBean;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;
import java.util.Objects;

/**
 * 签到奖励弹窗
 */
public class SignInRewardDialog extends BaseCenterDialog {
    private TextView mCurrentLevel, mNextLevel, tvRewardDay;
    private LinearLayout llAwardLayout;
    private SimpleVapAnimView sign_anim_view;
    private ProgressBar pbProgress;
    private TextView mBtnSign;
    private String mGoodsId;
    /**
     * Read from the "exp_bean" argument; updateExpInfoUI derives the bar and level labels from it.
     */
    private LevelExpBean mExpBean;
    private SignDataBean.SignDayBean mDayBean;
    /**
     * Set only inside the delayed runnable in updateExpInfoUI; onStart reads it to decide whether
     * cancelling stays blocked.
     */
    private boolean mCancelReady;
    /**
     * Filled lazily by getUserInfo and reused by the sign button.
     */
    private UserInfo userInfo;

    /**
     * Inflates one reward cell and appends it to llAwardLayout. iconOrType "EXP" uses the bundled
     * EXP icon; any other non-empty value is handed to ImageLoadUtils as the image source; an
     * empty or null value leaves only the background. totalGoodsIdNum only changes the first
     * cell's start margin: 50dp when the reward list has exactly one entry, 30dp otherwise. The
     * count includes null and skipped entries.
     */
    private void addRewardView(String iconOrType, String reward, int totalGoodsIdNum) {
        View rewardLayout = View.inflate(CoreContact.mContext, R.layout.item_sign_in_rewards_child, null);
        ImageView ivImg = rewardLayout.findViewById(R.id.item_sign_in_iv_img);
        TextView tvContent = rewardLayout.findViewById(R.id.item_sign_in_tv_content);
        LinearLayout.LayoutParams lpImg = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        LinearLayout.LayoutParams lpText =
                (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        // The layout is inflated without a parent, so these params can be absent; the null checks
        // then skip sizing and margins.
        if (lpImg != null) {
            lpImg.width = lpImg.height = Utils.dp2Px(getContext(), 60);
            // Only the first cell gets a leading margin, which offsets the whole row.
            if (llAwardLayout.getChildCount() == 0) {
                lpImg.setMarginStart(Utils.dp2Px(getContext(), totalGoodsIdNum == 1 ? 50 : 30));
            }
        }
        if (lpText != null) {
            lpText.setMarginStart(Utils.dp2Px(getContext(), 10));
            lpText.setMarginEnd(Utils.dp2Px(getContext(), 20));
        }
        if ("EXP".equals(iconOrType)) {
            ivImg.setImageResource(R.drawable.ic_sign_reward_item_exp_icon);
        } else if (!TextUtils.isEmpty(iconOrType)) {
            ImageLoadUtils.loadImage(CoreContact.mContext, iconOrType, ivImg);
        }
        ivImg.setBackgroundResource(R.drawable.ic_sign_reward_item_bg_icon);
        tvContent.setText(reward);
        tvContent.setTextSize(14);
        tvContent.setTextColor(Color.parseColor("#FFEFBB"));
        // Every cell comes from the same layout, so each one gets its own generated id.
        rewardLayout.setId(View.generateViewId());
        llAwardLayout.addView(rewardLayout);
    }

    /**
     * Caches the logged-in user on first use and falls back to an empty UserInfo, so callers never
     * receive null.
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
     * The argument keys here must match the ones bindView reads, or the dialog dismisses itself
     * there.
     */
    public static SignInRewardDialog newInstance(String goodId, SignDataBean.SignDayBean
            dayBean, LevelExpBean expBean) {
        SignInRewardDialog dialog = new SignInRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodId);
        bundle.putParcelable("exp_bean", expBean);
        bundle.putParcelable("day_bean", dayBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Plays the bundled sign animation and hides the view again once playback completes or fails.
     * Nothing happens if the view was not found.
     */
    private void playSignAnim() {
        LogUtil.d("----->start play sign anim");
        if (sign_anim_view != null) {
            sign_anim_view.setVisibility(View.VISIBLE);
            sign_anim_view.startPlayAssetsAnim("vap/sign_follower.mp4");
            sign_anim_view.setVapAnimListener(new VapAnimListener() {
                @Override
                public void onFailed(int errorType, @Nullable String errorMsg) {
                    // The default listener behaviour runs first, and then the view is hidden.
                    VapAnimListener.DefaultImpls.onFailed(this, errorType, errorMsg);
                    sign_anim_view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onVideoComplete() {
                    VapAnimListener.DefaultImpls.onVideoComplete(this);
                    sign_anim_view.setVisibility(View.INVISIBLE);
                }

                @Override public void onVideoStart() {}
                @Override public boolean onVideoConfigReady(AnimConfig config) { return true; }
                @Override public void onVideoRender(int frameIndex, @Nullable AnimConfig config) {}
                @Override public void onVideoDestroy() {}
            });
        }
    }

    /**
     * Shows the bar at expProgress minus addProgress (as a percent of nextExp) first, then
     * animates it up to expProgress after about 800ms.
     */
    private void updateExpInfoUI(int addProgress) {
        if (mExpBean == null) return;
        String stringLv = getString(R.string.stringLv);

        final double exp = ObjUtils.parseDouble(mExpBean.getUserExp());
        final double nextExp = ObjUtils.parseDouble(mExpBean.getNextExp());
        final int level = mExpBean.getLevel();
        final int expMax = 100;
        // The bar works on a 0–100 scale. For example, exp 150 and nextExp 300 give 150 / 300 ×
        // 100 = 50.
        final int expProgress = ObjUtils.parseInt(exp / nextExp * expMax);

        pbProgress.setMax(expMax);
        // The bar starts lower by the share the rewards added. Continuing the example, addProgress
        // 30 gives 30 / 300 × 100 = 10, so the bar starts at 40 and later animates to 50.
        pbProgress.setProgress(expProgress - ObjUtils.parseInt(addProgress / nextExp * expMax));
        mCurrentLevel.setText(stringLv + level);
        mNextLevel.setText(stringLv + (level + 1));

        //约800毫秒以后再更新进度
        pbProgress.postDelayed(() -> {
            try {
                // Caps the value at 100 for the case where exp exceeds nextExp.
                int progress = Math.min(expProgress, pbProgress.getMax());
                // The animated setProgress overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pbProgress.setProgress(progress, true);
                } else pbProgress.setProgress(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cancelling turns on only after the bar has moved. A later onStart sees this flag and
            // stops blocking cancelling.
            mCancelReady = true;
            setCancelOutside(true);
            setCancelable(true);
        }, 800);
        LogUtil.d("TAG", "updateExpInfoUI -> addExp:%s, exp:%s", addProgress, mExpBean);
    }

    @Override
    public void bindView(View v) {
        // Collects the views, reads the arguments and, if all three are present, fills the dialog.
        final ViewGroup root = v.findViewById(R.id.vg_sign_reward_layout);
        mBtnSign = v.findViewById(R.id.mBtnSign);
        pbProgress = v.findViewById(R.id.sign_pb_progress);
        mCurrentLevel = v.findViewById(R.id.sign_tv_current_level);
        mNextLevel = v.findViewById(R.id.sign_tv_next_level);
        tvRewardDay = v.findViewById(R.id.tv_reward_day);
        llAwardLayout = v.findViewById(R.id.sign_regular_award_layout);
        sign_anim_view = v.findViewById(R.id.sign_anim_view);
        TextView tvSignTitle = v.findViewById(R.id.tv_sign_in_title);
        TextView tvSignTitle2 = v.findViewById(R.id.tv_sign_in_child_title);
        Typeface mFactory = GlobalState.getLatoItalicFont();
        tvSignTitle.setTypeface(mFactory);
        tvSignTitle2.setTypeface(mFactory);

        // A tap on the outer layout or on rl_layout dismisses the dialog.
        root.setOnClickListener(v_ -> {
            dismiss();
        });
        v.findViewById(R.id.rl_layout).setOnClickListener(v_ -> {
            dismiss();
        });
        Bundle bundle;
        if ((bundle = getArguments()) != null) {
            mGoodsId = bundle.getString("goods_id");
            mExpBean = bundle.getParcelable("exp_bean");
            mDayBean = bundle.getParcelable("day_bean");
            LogUtil.d("TAG", "SignInReward -> id:%s, exp:%s, day:%s", mGoodsId, mExpBean, mDayBean);
        }
        // Dismisses before initData, so initData and updateExpInfoUI never run with a null day
        // bean or goods id.
        if (mGoodsId == null || mExpBean == null || mDayBean == null) {
            dismiss();
            return;
        }
        initData();
        setListener();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sign_reward;
    }

    /**
     * Builds the reward row and the sign-day text, then starts the bar update with the summed EXP.
     */
    public void initData() {
        playSignAnim();

        int totalExp = 0;
        userInfo = getUserInfo();
        List<SignDataBean.SignRewardBean> signRewards;
        if ((signRewards = mDayBean.getRewardList()) != null) {
            String days = CoreContact.mContext.getResources().getString(R.string.day);
            try {
                // Removes cells from any earlier run, so calling this again does not duplicate
                // rewards.
                if (llAwardLayout.getChildCount() > 0) {
                    llAwardLayout.removeAllViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (SignDataBean.SignRewardBean bean : signRewards) {
                if (bean == null) continue;
                String icon = bean.getRewardType();
                String show = bean.getGoodsIcon();
                // The text starts as "×" and gets an amount only in the two branches below; a
                // reward that matches neither keeps length 1 and is skipped. For example, an EXP
                // entry with getDay7Exp 20 becomes "×20". A goods entry whose id equals mGoodsId
                // and whose goodsDay is "3" becomes "×3d", or "×3" plus the localized day word in
                // RTL layouts.
                String contentRich = "×";
                if (Objects.equals(icon, "EXP")) {
                    // The EXP amount comes from the day bean, not from the reward entry, so each
                    // EXP entry adds the same amount to totalExp.
                    int exp = mDayBean.getDay7Exp();
                    totalExp += exp;
                    contentRich += exp;
                    // Switches the icon argument to "EXP" so addRewardView uses the bundled EXP
                    // icon.
                    show = icon;
                } else if (mGoodsId != null && mGoodsId
                        .equals(bean.getId())) {
                    int day = ObjUtils.parseInt(bean.getGoodsDay());
                    contentRich += SystemUtils.isRtlLayout() ? (day + days) : (day + "d");
                }
                if (contentRich.length() == 1) continue;
                addRewardView(show, contentRich, signRewards.size());
            }
        }
        // The sign count is wrapped in a white font tag, inserted into the format string and
        // rendered through Html.fromHtml.
        tvRewardDay.setText(Html.fromHtml(String.format(getString(R.string.sign_rewards_day),
                String.format("<font color='#ffffff'>%s</font>", mDayBean.getSignNum()))));
        updateExpInfoUI(totalExp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the style in onCreate so it applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterAlphaDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when the dialog or the host activity is gone, because the window setup
        // below needs both.
        if (getDialog() == null || getActivity() == null) return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // The transparent window background lets the layout's own background show through; the dim
        // and alpha values are then applied to the window.
        getDialog().getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);
        windowParams.dimAmount = 0.35f;
        windowParams.alpha = 0.9f;
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
        // Back press and outside taps stay blocked until the delayed update in updateExpInfoUI
        // turns cancelling back on. A later start after that update leaves cancelling on.
        if (!mCancelReady) {
            disableBackPress();

            setCancelOutside(false);
            setCancelable(false);
        }
    }

    /**
     * The button disables itself on the first tap, so a second tap before dismissal cannot open
     * the level screen twice.
     */
    public void setListener() {
        mBtnSign.setOnClickListener(v -> {
            mBtnSign.setClickable(false);
            MyLevelV2Activity.startMyLevel(getContext(), getUserInfo());
            dismiss();
        });
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        return super.show(transaction, tag);
    }
}
