/*
 * Shows a centred sign-in reward dialog listing the day's rewards and animating the user's level
 * progress bar. A factory stores a goods id, a day bean and an experience bean in the arguments,
 * and bindView reads them back, dismissing at once if any is missing. Otherwise initData builds
 * one reward item per shown reward, sums the experience they add and passes it to updateExpInfoUI.
 * That method schedules the bar animation and then the placement of the experience label. The
 * dialog stays non-cancelable from onStart until the animation callback sets mCancelReady.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import androidx.fragment.app.FragmentTransaction;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtils;
import com.selnerex.base_core.util.GlobalState;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.ui.me.level.MyLevelV2Activity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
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

public class SignInRewardDialog2 extends BaseCenterDialog {

    private static final String TAG = "SignInRewardDialog2";

    private TextView tvRewardDay;
    private LinearLayout llAwardLayout;
    private TextView mCurrentLevel;
    private TextView mNextLevel;
    private ProgressBar pbProgress;
    private TextView mBtnSign;
    private TextView mCurrentExp;

    private String mGoodsId;
    private LevelExpBean mExpBean;
    private SignDataBean.SignDayBean mDayBean;
    /**
     * Set once the bar animation has started, so a later onStart no longer locks the dialog
     * against cancelling.
     */
    private boolean mCancelReady;

    private UserInfo userInfo;
    /**
     * Loads the cached login user lazily and falls back to an empty UserInfo, so callers never
     * receive null.
     */
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo == null) userInfo = new UserInfo();
        }

        return userInfo;
    }

    /**
     * Inflates one reward item into llAwardLayout, where index is the current child count and not
     * the reward's list position.
     */
    private void addRewardView(final String image, final String content, int index, int total) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, String.format("image:%s, text:%s, index:%s, total:%s", image, content, index, total));
        }

        View inflate = LayoutInflater.from(CoreContact.mContext)
                .inflate(R.layout.adapter_item_sign_regular_multi_2, llAwardLayout, false);
        ImageView iconiImg = inflate.findViewById(R.id.item_sign_in_iv_img);
        TextView dayTv = inflate.findViewById(R.id.item_sign_in_tv_content);
        dayTv.setText(content);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)inflate.getLayoutParams();
        // Only items after the first get a 32dp start margin, so a single reward or the first one
        // sits flush; the 60x80dp params are a fallback when inflation produced none.
        if (total > 1 && index > 0) {
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(
                        Utils.dp2Px(getContext(), 60),
                        Utils.dp2Px(getContext(), 80));
            }
            lp.setMarginStart(Utils.dp2Px(getContext(), 32));
            inflate.setLayoutParams(lp);
        }
        // The reward type keys EXP and GOLD map to local drawables; any other non-empty value is
        // loaded as an image source, and an empty one leaves only the item background.
        if ("EXP".equals(image)) {
            iconiImg.setImageResource(R.drawable.ic_sign_reward_item_exp_icon);
        } else if ("GOLD".equals(image)) {
            iconiImg.setImageResource(R.drawable.ic_recharge_gold_icon);
        } else if (!TextUtils.isEmpty(image)) {
            ImageLoadUtils.loadImage(CoreContact.mContext, image, iconiImg);
        }
        iconiImg.setBackgroundResource(R.drawable.ic_sign_reward_item_bg_icon);

        inflate.setId(View.generateViewId());
        llAwardLayout.addView(inflate);
    }

    /**
     * Places the experience label so its centre sits over the bar's current fill point.
     */
    private void updateCurrentExp(long userExp, int currentProgress) {
        int left = pbProgress.getLeft();
        int right = pbProgress.getRight();
        // The fill point is in the parent's coordinates: with left 20, right 320 and progress 50,
        // w = 20 + 300 * 0.5 = 170.
        int w = (int)(left + (right - left) * currentProgress / 100.0);
        String text = userExp + getString(R.string.exp);
        mCurrentExp.setText(text);
        // Delayed so the label has measured its new text before its width is read.
        mCurrentExp.postDelayed(() -> {
            if (!ActivityUtils.isValid(getActivity())) return;

            int _w = mCurrentExp.getWidth();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mCurrentExp.getLayoutParams();
            // Half the label width is subtracted to centre it on w, then 2dp more; a label 60px
            // wide at w 170 gets a margin of 140px minus 2dp.
            int mw = (w - _w/2) - Utils.dp2Px(getContext(), 2);
            lp.setMarginStart(mw);
            mCurrentExp.setLayoutParams(lp);
            if (LogUtil.isDebug()) {
                LogUtil.d(TAG, String.format("left:%s, right:%s, current:%s, width:%s, margin:%s",
                        left, right, w, _w, mw));
            }
        }, 50);
    }

    public static SignInRewardDialog2 newInstance(String goodsId, SignDataBean.SignDayBean dayBean, LevelExpBean expBean) {
        SignInRewardDialog2 fragment = new SignInRewardDialog2();
        Bundle args = new Bundle();
        args.putString("goods_id", goodsId);
        args.putParcelable("exp_bean", expBean);
        args.putParcelable("day_bean", dayBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a dialog from fixed sample JSON with day7Exp 4, signNum 1 and goods id "20", for
     * previewing the layout.
     */
    public static SignInRewardDialog2 test() {
        String strDay = "{\"dayId\":1,\"value\":1,\"isSign\":0,\"isToSign\":1,\"rewardList\":[{\"id\":\"18\",\"day\":1,\"rewardType\":\"EXP\",\"goodsId\":\"3\",\"goodsNo\":\"4\",\"goodsName\":\"签到\",\"goodsDay\":1,\"num\":1,\"goodsIcon\":\"https://pic.cdn.example/allo/1681443889636.png\",\"rate\":null,\"min\":2,\"max\":2,\"type\":1,\"createTime\":1678763626000}]}";
        SignDataBean.SignDayBean dayBean = GsonUtils.fromJson(strDay, SignDataBean.SignDayBean.class);

        dayBean.setDay7Exp(4);
        dayBean.setSignNum(1);

        String exp = "{\"uid\":\"1501\",\"nickName\":\"TestUser\",\"avatar\":\"https://pic.cdn.example/avatar/1719885794607430_908.jpg\",\"level\":22,\"levelName\":\"22\",\"userExp\":\"13552\",\"levelExp\":\"10000\",\"nextExp\":\"20000\",\"vipLevel\":5}";
        LevelExpBean levelExpBean = GsonUtils.fromJson(exp, LevelExpBean.class);
        return newInstance("20", dayBean, levelExpBean);
    }

    private void updateExpInfoUI(int addExp) {
        if (mExpBean == null) return;
        String txtLv = getString(R.string.stringLv);

        double userExp = ObjUtils.parseDouble(mExpBean.getUserExp());
        double nextExp = ObjUtils.parseDouble(mExpBean.getNextExp());

        int level = mExpBean.getLevel();
        // Progress is a percentage of nextExp; with userExp 13552 and nextExp 20000 the ratio
        // times 100 is 67.76 before conversion to an int.
        int progress = ObjUtils.parseInt((userExp/nextExp)*100);

        pbProgress.setMax(100);
        // Starts the bar the added experience (as a percent of nextExp) below the computed
        // progress, so the delayed update visibly moves it.
        pbProgress.setProgress(progress - ObjUtils.parseInt((addExp/nextExp)*100));
        mCurrentLevel.setText(txtLv + level);
        mNextLevel.setText(txtLv + (level+1));

        // Capped at the bar's max of 100 because userExp may exceed nextExp.
        final int _progress = Math.min(progress, pbProgress.getMax());
        // After 800ms the bar animates to its final value where the platform supports animation,
        // and only then is the dialog allowed to close by back press or outside touch.
        pbProgress.postDelayed(() -> {
            if (!ActivityUtils.isValid(getActivity())) return;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    pbProgress.setProgress(_progress, true);
                else
                    pbProgress.setProgress(_progress);
            }catch (Exception e) {}

            mCancelReady = true;
            setCancelOutside(true);
            setCancelable(true);
        }, 800);

        // Runs 100ms after the animation starts and reads the bar's progress as it now stands.
        pbProgress.postDelayed(() -> {
            if (!ActivityUtils.isValid(getActivity())) return;
            updateCurrentExp((long) userExp, pbProgress.getProgress());
        }, 900);

        LogUtil.d("TAG", "updateExpInfoUI -> addExp:%s, exp:%s", addExp, mExpBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sign_reward_2;
    }

    @Override
    public void bindView(View contentView) {
        mBtnSign = contentView.findViewById(R.id.mBtnSign);
        pbProgress = contentView.findViewById(R.id.sign_pb_progress);
        mCurrentLevel = contentView.findViewById(R.id.sign_tv_current_level);
        mNextLevel = contentView.findViewById(R.id.sign_tv_next_level);
        tvRewardDay = contentView.findViewById(R.id.tv_reward_day);
        llAwardLayout = contentView.findViewById(R.id.sign_regular_award_layout);
        mCurrentExp = contentView.findViewById(R.id.currentState);
        TextView tvSignInTitle = contentView.findViewById(R.id.tv_sign_in_title);
        TextView tvSignInChildTitle = contentView.findViewById(R.id.tv_sign_in_child_title);

        Typeface typeface = GlobalState.getLatoItalicFont();
        tvSignInTitle.setTypeface(typeface);
        tvSignInChildTitle.setTypeface(typeface);
        // Tapping the root layout closes the dialog; while cancelling is off this is still a path
        // to dismiss.
        contentView.findViewById(R.id.rl_layout).setOnClickListener(v -> dismiss());

        Bundle bundle = getArguments();
        if (bundle != null) {
            mGoodsId = bundle.getString("goods_id");
            mExpBean = bundle.getParcelable("exp_bean");
            mDayBean = bundle.getParcelable("day_bean");
        }

        // All three arguments are required; if any is absent the dialog is dismissed and no views
        // are filled.
        if (mGoodsId == null || mExpBean == null || mDayBean == null) {
            dismiss();
        } else {
            initData();
            setListener();
        }
    }

    /**
     * Only experience rewards and the reward whose id equals mGoodsId get a label, and the sum of
     * experience goes to the progress bar.
     */
    public void initData() {
        getUserInfo();

        int addExp = 0;
        List<SignDataBean.SignRewardBean> rewardList = mDayBean.getRewardList();
        if (rewardList != null) {
            String day_ = CoreContact.mContext.getResources().getString(R.string.day);

            //清空
            try{
                // Clears earlier items so a repeated call does not duplicate rewards.
                if (llAwardLayout.getChildCount() > 0) {
                    llAwardLayout.removeAllViews();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            int totalReward = rewardList.size();
            for (int i=0; i<totalReward; i++) {
                SignDataBean.SignRewardBean bean = rewardList.get(i);
                if(bean == null) continue;

                String image = bean.getRewardType();
                String icon = bean.getGoodsIcon();
                String txt = "×";

                // Every EXP reward adds the day bean's day7Exp, not its own amount; with day7Exp 4
                // the label is ×4 and addExp grows by 4.
                if ("EXP".equals(bean.getRewardType())) {
                    int day7Exp = mDayBean.getDay7Exp();
                    addExp += day7Exp;
                    txt += day7Exp;
                } else if (mGoodsId != null && mGoodsId.equals(bean.getId())) {
                    if ("GOLD".equals(bean.getRewardType()))
                        txt += bean.getMax();
                    else {
                        int day = ObjUtils.parseInt(bean.getGoodsDay());
                        txt += SystemUtils.isRtlLayout() ? day + day_ : day + "d";
                        image = icon;
                    }
                } else {
                    image = icon;
                }

                // A label still holding only the × sign means no branch added a value, which
                // happens for non-experience rewards with a different id, so the item is skipped.
                if (txt.length() == 1) continue;

                addRewardView(image, txt, llAwardLayout.getChildCount(), totalReward);
            }
        }

        // The sign count is wrapped in a coloured font tag and inserted into the localized
        // template before being parsed as HTML.
        tvRewardDay.setText(Html.fromHtml(String.format(getString(R.string.sign_rewards_day),
                String.format("<font color='#DC40CD'>%s</font>", mDayBean.getSignNum()))));

        updateExpInfoUI(addExp);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterAlphaDialog);
    }

    @Override
    public void onStart() {
        // Sizes the window to 350x570dp, centred over a transparent background with 0.35 dim.
        super.onStart();
        if (getDialog() == null || getActivity() == null) return;

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        attributes.dimAmount = 0.35f;
        attributes.alpha = 1.0f;
        attributes.gravity = Gravity.CENTER;
        attributes.width = Utils.dp2Px(getContext(), 350);
        attributes.height = Utils.dp2Px(getContext(), 570);
        window.setAttributes(attributes);

        // Until the animation callback runs, back press, outside touch and cancel are all blocked.
        if (!mCancelReady) {
            disableBackPress();
            setCancelOutside(false);
            setCancelable(false);
        }
    }

    public void setListener() {
        mBtnSign.setOnClickListener(v -> {
            // Clicking is disabled first so a second tap cannot start the level screen twice
            // before dismissal.
            mBtnSign.setClickable(false);
            MyLevelV2Activity.startMyLevel(getContext(), getUserInfo());
            dismiss();
        });
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, String tag) {
        // Uses an open transition and records the transaction on the back stack before the base
        // class shows it.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);

        return super.show(transaction, tag);
    }

}
