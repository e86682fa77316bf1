/*
 * Panel for five rocket levels, showing one level at a time, with a rules page that swaps in for
 * the main content. setData stores the per-level details and the lit level, then checks the
 * matching radio button. Each check goes through selectByChecked into select. select compares the
 * shown level with the lit level to get a state, then updates the tips, the reward or top-winner
 * view, the rocket image, the bottom button and the progress. mCurrentLevel, mIgnitingLevel and
 * mCurrentState are shared by select, toggleRules and onClick, and clicks hand all three to the
 * listener.
 */
package com.pelridor.selnerex.common.room.avroom.widget.rocket;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.manager.RocketResourceManager;
import com.pelridor.selnerex.common.room.avroom.manager.WebpManager;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.rocket.bean.RocketInfoDetail;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RocketPanelView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Level number of the first entry in mDetailList, so level n is read from index n -
     * BASE_LEVEL.
     */
    private static final int BASE_LEVEL = 1;

    //规则说明
    private View mBackView;
    private TextView mRulesContentView;
    private View mRulesTitleView;

    //实际内容
    private View mHelpView;
    private RadioGroup mRadioGroup;
    private TextView mProgressTV;
    private ProgressBar mProgressBar;
    private TextView mTipsView;
    private RocketTopWinnerView mTopWinnerView;
    private RocketPanelRewardView mRewardView;
    private TextView mSendGiftBtn;
    private ImageView mSendGiftDisableView;
    private ImageView mRocketAnimView;

    /**
     * Views toggled as one group against mRulesViewList by toggleRules.
     */
    private List<View> mNotRulesViewList;
    private List<View> mRulesViewList;

    /**
     * Lit level taken from setData. Before any data arrives it is 1, so level 1 counts as in
     * progress.
     */
    private int mIgnitingLevel = BASE_LEVEL; //已点亮等级
    private int mCurrentLevel;   //当前等级
    /**
     * State of mCurrentLevel against mIgnitingLevel, recomputed by every select. toggleRules reads
     * it to restore the reward or top-winner choice.
     */
    private int mCurrentState;  //当前等级状态

    /**
     * 0 进行中
     * 1 将来
     * -1 过去
     */
    @IntDef({
            STATE_IN_PROGRESS,
            STATE_NEXT,
            STATE_PREV
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATE {
    }


    /**
     * 默认进行中
     */
    private static final int STATE_IN_PROGRESS = 0;

    /**
     * 未开启
     */
    private static final int STATE_NEXT = 1;

    /**
     * 已开启
     */
    private static final int STATE_PREV = -1;

    /**
     * Per-level details copied in by setData and indexed by level - BASE_LEVEL.
     */
    private final List<RocketInfoDetail.DetailItem> mDetailList = new ArrayList<>();

    private OnClickRocketPanelListener mOnClickRocketPanelListener;
    /**
     * Each callback receives the panel, the shown level, the lit level and the state at the moment
     * of the click.
     */
    public interface OnClickRocketPanelListener{
        void onClickSendGift(RocketPanelView view, int level, int ignitingLevel, int state);
        void onClickTopSpace(RocketPanelView view, int level, int ignitingLevel, int state);
    }

    public void setOnClickRocketPanelListener(OnClickRocketPanelListener l){
        mOnClickRocketPanelListener = l;
    }

    public RocketPanelView(@NonNull Context context) {
        super(context);
        init();
    }

    public RocketPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RocketPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RocketPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflation has to come first, because both init helpers look their views up by id in the
        // inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.rocket_panel_view, this, true);

        initNotRulesView();
        initRulesView();

        setBackgroundColor(Color.TRANSPARENT);
    }

    private void initNotRulesView() {
        mRocketAnimView = findViewById(R.id.iv_rocket_anim);
        mHelpView = findViewById(R.id.iv_help);
        mRadioGroup = findViewById(R.id.rg);
        mProgressTV = findViewById(R.id.tv_progress);
        mProgressBar = findViewById(R.id.progress_bar);
        mTipsView = findViewById(R.id.tv_tips);
        mTopWinnerView = findViewById(R.id.top_winner_view);
        mRewardView = findViewById(R.id.reward_view);
        mSendGiftBtn = findViewById(R.id.tv_send_gift);
        mSendGiftDisableView = findViewById(R.id.send_gift_disable_bg);

        mHelpView.setOnClickListener(this);

        findViewById(R.id.iv_rocket_panel_top).setOnClickListener(this);

        // Both user taps and the programmatic check in setData reach select through this listener.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            selectByChecked(checkedId);
        });

        mSendGiftBtn.setOnClickListener(this);

        mNotRulesViewList = new ArrayList<>();
        mNotRulesViewList.add(mHelpView);
        mNotRulesViewList.add(mRadioGroup);
        mNotRulesViewList.add(mProgressTV);
        mNotRulesViewList.add(mProgressBar);
        mNotRulesViewList.add(mTipsView);
        mNotRulesViewList.add(mTopWinnerView);
        mNotRulesViewList.add(mRewardView);
        mNotRulesViewList.add(mSendGiftBtn);
        mNotRulesViewList.add(mSendGiftDisableView);
        mNotRulesViewList.add(mRocketAnimView);



        // updateProgress feeds the bar the result of Utils.getProgress against this maximum of
        // 100.
        mProgressBar.setMax(100);
    }

    private void initRulesView() {
        mBackView = findViewById(R.id.iv_back);
        mRulesTitleView = findViewById(R.id.rocket_rule_title);
        mRulesContentView = findViewById(R.id.rocket_rule_content);

        mBackView.setOnClickListener(this);

        // Lets the rules text scroll inside its own TextView.
        mRulesContentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        mRulesViewList = new ArrayList<>();
        mRulesViewList.add(mBackView);
        mRulesViewList.add(mRulesTitleView);
        mRulesViewList.add(mRulesContentView);
    }

    /**
     * Maps radio ids to levels 1 to 5. Any other id leaves the panel unchanged.
     */
    private void selectByChecked(int checkedId) {
        if (checkedId == R.id.rb_level1) {
            select(1);
        } else if (checkedId == R.id.rb_level2) {
            select(2);
        } else if (checkedId == R.id.rb_level3) {
            select(3);
        } else if (checkedId == R.id.rb_level4) {
            select(4);
        } else if (checkedId == R.id.rb_level5) {
            select(5);
        }
    }

    /**
     * Derives the button text and enabled flag from the state. With lit level 2 and shown level 4
     * the state is STATE_NEXT, and the text is formatted with 3. Only STATE_IN_PROGRESS enables
     * the button. The flag is stored on mSendGiftDisableView, which onClick checks before
     * forwarding a send-gift tap.
     */
    private void setBottomButtonState(int ignitingLevel, int level) {
        int state = getState(ignitingLevel, level);

        boolean enable = false;
        String text = "";
        Context ctx = getContext();
        if (state == STATE_NEXT) {
            int i = level - 1;
            text = String.format(ctx.getString(R.string.rocket_open_after_lv_fmt), i);
        } else if (state == STATE_IN_PROGRESS) {
            enable = true;
            text = ctx.getString(R.string.rocket_try_ignite);
        } else if (state == STATE_PREV) {
            text = ctx.getString(R.string.rocket_ignited);
        }
        mSendGiftBtn.setText(text);
        mSendGiftDisableView.setEnabled(enable);

        // The enabled state gets its background through WebpManager. Otherwise a static disabled
        // drawable is set.
        if (enable) {
            WebpManager.with(this).load(R.drawable.bg_rocket_panel_send_gift_enable).into(mSendGiftDisableView);
        } else {
            mSendGiftDisableView.setImageResource(R.drawable.bg_rocket_panel_send_gift_disable);
        }
    }

    // 是否显示规则
    private void toggleRules(boolean isShowRules) {
        // notRulesVisible is applied to the rules views and rulesVisible to the main content.
        // Showing the rules therefore makes the rules VISIBLE and everything else INVISIBLE.
        int notRulesVisible = isShowRules ? VISIBLE : INVISIBLE;
        int rulesVisible = isShowRules ? INVISIBLE : VISIBLE;

        for (View view : mRulesViewList) {
            view.setVisibility(notRulesVisible);
        }

        for (View view : mNotRulesViewList) {
            view.setVisibility(rulesVisible);
        }

        // The main-content loop makes both the reward view and the top-winner view visible. This
        // restores the choice select made: winners for a passed level, rewards otherwise.
        if (!isShowRules) {
            boolean isPrev = mCurrentState == STATE_PREV;
            mRewardView.setVisibility(isPrev ? INVISIBLE : VISIBLE);
            mTopWinnerView.setVisibility(isPrev ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Example with lit level 3: level 5 gives STATE_NEXT, level 3 gives STATE_IN_PROGRESS, and
     * level 1 gives STATE_PREV.
     */
    private int getState(int ignitingLevel, int level) {
        return ignitingLevel < level ? STATE_NEXT : ignitingLevel > level ? STATE_PREV : STATE_IN_PROGRESS;
    }

    /**
     * Returns null for a level outside the stored list, for example level 5 when only three items
     * are held. Callers then skip their update and the earlier data stays on screen.
     */
    private RocketInfoDetail.DetailItem getDetailItem(int level) {
        RocketInfoDetail.DetailItem data = null;
        try {
            int i = level - BASE_LEVEL;
            if (i >= 0 && i < mDetailList.size()) {
                data = mDetailList.get(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private void updateRewardViewData() {
        RocketInfoDetail.DetailItem data = getDetailItem(mCurrentLevel);
        if (data != null) {
            mRewardView.setDataList(data.rewards);
        }
    }

    private void updateTopWinnerData() {
        RocketInfoDetail.DetailItem data = getDetailItem(mCurrentLevel);
        if (data != null) {
            mTopWinnerView.setDataList(data.topUsers);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_back) {       //隐藏规则
            toggleRules(false);
        } else if (id == R.id.iv_help) {    //显示规则
            toggleRules(true);
        } else if (id == R.id.tv_send_gift) {   //写字的按钮
            // A send-gift tap reaches the listener only when setBottomButtonState last enabled the
            // background view, that is, when the shown level is the lit one.
            if (!mSendGiftDisableView.isEnabled()) return;

            if (mOnClickRocketPanelListener != null) {
                mOnClickRocketPanelListener.onClickSendGift(this, mCurrentLevel, mIgnitingLevel, mCurrentState);
            }
        } else if (id == R.id.iv_rocket_panel_top) { //最外层的背景
            if (mOnClickRocketPanelListener != null) {
                mOnClickRocketPanelListener.onClickTopSpace(this, mCurrentLevel, mIgnitingLevel, mCurrentState);
            }
        }
    }

    /**
     * 选定的level
     * @param level 选定的等级
     */
    public synchronized void select(int level) {
        mCurrentLevel = level;
        int state = getState(mIgnitingLevel, mCurrentLevel);
        mCurrentState = state;
        // A passed level shows tip1 and the top winners. The lit level and future levels show tip2
        // and the rewards.
        if (state == STATE_PREV){
            mTipsView.setText(R.string.rocket_panel_tip1);

            mRewardView.setVisibility(INVISIBLE);
            mTopWinnerView.setVisibility(VISIBLE);

            updateTopWinnerData();
        } else {
            mTipsView.setText(R.string.rocket_panel_tip2);

            mTopWinnerView.setVisibility(INVISIBLE);
            mRewardView.setVisibility(VISIBLE);

            updateRewardViewData();
        }

        //设置中间的火箭图片
        if(mRocketAnimView != null){
            // The rocket image is loaded for the level even when no detail item exists for it.
            RocketResourceManager.getInstance().loadPanelRocketWebp(mRocketAnimView, level);
        }

        setBottomButtonState(mIgnitingLevel, mCurrentLevel);

        RocketInfoDetail.DetailItem data = getDetailItem(mCurrentLevel);
        // Progress is updated only when a detail item exists. Otherwise the previous text and bar
        // value remain.
        if (data != null) updateProgress(data.diamondVal, data.endDiamondVal);

        if (LogUtil.isDebug()) LogUtil.d("TAG", "Rocket -> Panel.select -> level:%s, ignitingLevel:%s, currentState:%s, item:%s", mCurrentLevel, mIgnitingLevel, mCurrentState, data);
    }

    public void setData(int curLevel, List<RocketInfoDetail.DetailItem> list) {
        // Ignored entirely when curLevel is zero or negative or the list is empty. In that case
        // the old details and lit level are kept.
        if(curLevel <=0 || list.size() == 0) return;
        mDetailList.clear();
        mDetailList.addAll(list);

        //当前点亮等级
        mIgnitingLevel = curLevel;
        try {
            // Resolves the radio id by name, so curLevel 3 asks ResUtil for the id named
            // rb_level3. An exception here is caught and printed.
            int checkedId = ResUtil.getViewId(mRadioGroup.getContext(), "rb_level" + curLevel);
            mRadioGroup.check(checkedId);
            // Called directly because RadioGroup.check does not notify the listener when the id is
            // already checked. Without this call, setting data for the same level again would not
            // refresh the panel. When the id does change, select runs twice.
            selectByChecked(checkedId);
            LogUtil.d("TAG", "Rocket -> Panel.setData -> checkedId:%s", checkedId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (LogUtil.isDebug()) LogUtil.d("TAG", "Rocket -> Panel.setData -> curLevel:%s, list:%s", curLevel, Arrays.toString(list.toArray()));
    }

    /**
     * @param progress  进度值
     * @param progressMax   进度最大
     */
    public void updateProgress(int progress, int progressMax) {
        // Shows the raw values, for example 250 and 1000 as "250/1000".
        mProgressTV.setText(progress + "/" + progressMax);

        int progressBar = Utils.getProgress(progress, progressMax);

        // The bar never drops below 1. A progressMax of zero or less gives 1, and a computed 0, as
        // for 0/1000, is also raised to 1.
        mProgressBar.setProgress(Math.max(1, progressMax <= 0 ? 1 : progressBar));
    }

}
