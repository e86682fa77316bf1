/*
 * Compound view showing a lucky-bag icon with a button in one of three states: countdown (1),
 * claimable (2) or hidden (3). The countdown end time lives in mStartMillisTime. It is stored
 * through DemoCache when the timer finishes or destroy runs, and init reads it back so a recreated
 * view shows the remaining time. start drives a CountDownTimer whose ticks update the text and
 * whose finish switches to the claimable state and notifies the finish listener. Taps reach the
 * Consumer listener with isClick, which is true only while claimable.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.DemoCache;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.time.DateTime;

public class LuckyBagView extends LinearLayout {
    private boolean isClick = false;
    /**
     * Absolute countdown end time in milliseconds, or 0 when none is pending.
     */
    private long mStartMillisTime;
    private @Nullable CountDownTimer mCountDownTimer;
    /**
     * Index 0 is used for the countdown state, index 1 for the claimable state.
     */
    private final Typeface[] mTypeface = { Typeface.defaultFromStyle(Typeface.NORMAL),
                                           Typeface.defaultFromStyle(Typeface.BOLD)};
    private ImageView ivImg;
    private TextView tvBtn;
    private Consumer<LuckyBagView> mOnTimeFinishListener;//倒计时结束监听
    private Consumer<Boolean> mOnClickListener;//点击监听
    /**
     * Time of the last ACTION_UP that reached the click listener.
     */
    private long mTouchTime = 0;

    public LuckyBagView(@NonNull Context context) {
        this(context, null);
    }

    public LuckyBagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyBagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_lucky_bag, this);
        ivImg = findViewById(R.id.iv_lucky_bag_img);
        tvBtn = findViewById(R.id.tv_lucky_bag_btn);
        mStartMillisTime = DemoCache.readLuckyBagTime();//读取时间
        long diff = mStartMillisTime - DateTime.currentTimeMillis();//时间差
        // Only the remaining time is shown as static text here; nothing ticks until start is
        // called.
        if(diff > 0) {//还在倒计时中
            switchStyle(1);
            setCountDownTimerText(diff);
        } else {//隐藏倒计时
            switchStyle(3);
            mStartMillisTime = 0;
            // A past end time is cleared from storage so it is not read again.
            DemoCache.saveLuckyBagTime(mStartMillisTime);
        }
    }

    private void setCountDownTimerText(long mss){
        // Hours are dropped by the modulo below: 75000 ms gives 01:15, 9000 ms gives 00:09 and
        // 3725 s gives 02:05.
        int second = ObjUtils.parseInt(mss / 1000);
        String strSecond;
        if(second < 60) {//小于60秒
            strSecond = "00:"+(second < 10 ? "0" : "")+second;
        } else {
            int min = second % ((60 * 60)) / 60;//分
            int sec = second % (60);//秒
            strSecond = (min < 10 ? "0" : "") + min + ":" + (sec < 10 ? "0" : "") +sec;
        }
        tvBtn.setText(strSecond);
    }

    /**
     * Call before discarding the view so the next instance can resume; isClear true stores 0 so no
     * countdown resumes.
     */
    public void destroy(boolean isClear){
        if(isClear) mStartMillisTime = 0;
        DemoCache.saveLuckyBagTime(mStartMillisTime);//保存时间
    }

    @Override
    protected void onDetachedFromWindow() {
        if(mCountDownTimer != null) mCountDownTimer.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The first tap fires; later taps fire only when more than 600 ms after the last fired
        // one, e.g. taps at 0, 400 and 700 ms fire at 0 and 700.
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(mTouchTime == 0)
                mTouchTime = DateTime.currentTimeMillis();
            else if(DateTime.currentTimeMillis() - mTouchTime <= 600)
                return true;

            if(mOnClickListener != null) mOnClickListener.accept(isClick);
            mTouchTime = DateTime.currentTimeMillis();
        }
        // Consumes every event, so parents never get touches over this view.
        return true;
    }

    @Deprecated
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {}

    public void setOnClickListener(@Nullable Consumer<Boolean> l) {
        mOnClickListener = l;
    }

    public void setOnTimeFinishListener(Consumer<LuckyBagView> l) {
        mOnTimeFinishListener = l;
    }

    public void start(long milsTime){
        if (milsTime <= 0){//隐藏倒计时
            switchStyle(3);
            return;
        }
        if(mCountDownTimer != null) mCountDownTimer.cancel();
        // The end time is only kept in memory here; it is stored on finish or through destroy.
        mStartMillisTime = DateTime.currentTimeMillis() + milsTime;//存入的时间 = 现在的时间+需要倒计时的时间
        mCountDownTimer = new CountDownTimer(milsTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                switchStyle(1);
                setCountDownTimerText(millisUntilFinished);//设置倒计时
            }

            @Override
            public void onFinish() {
                mStartMillisTime = 0;
                DemoCache.saveLuckyBagTime(mStartMillisTime);//保存时间
                switchStyle(2);
                if(mOnTimeFinishListener != null) mOnTimeFinishListener.accept(LuckyBagView.this);
            }
        };
        // Calling onTick directly shows the full time at once instead of waiting for the first
        // tick.
        mCountDownTimer.onTick(milsTime);
        mCountDownTimer.start();
    }

    //切换样式
    public void switchStyle(int status){
        // Statuses other than 1 or 2 leave text and colors unchanged; only 3 hides the button.
        final boolean isGone = status == 3;
        isClick = status == 2;
        Typeface t = null;
        switch (status){
            case 1://倒计时
                tvBtn.setText(null);
                tvBtn.setTextSize(9);
                tvBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                tvBtn.setBackgroundResource(R.drawable.shape_lucky_bag_count_down_bg);
                t = mTypeface[0];
                break;
            case 2://领取 - 可点击
                tvBtn.setText(R.string.get);
                tvBtn.setTextSize(8);
                tvBtn.setTextColor(Color.parseColor("#8E3300"));
                tvBtn.setBackgroundResource(R.drawable.layer_lucky_bag_bg);
                t = mTypeface[1];
                break;
            case 3://隐藏倒计时
                break;
        }
        // The typeface is set only when it differs from the current one.
        if(t != null && tvBtn.getTypeface() != t)
            tvBtn.setTypeface(t);
        ivImg.setImageResource(R.drawable.ic_room_lucky_bag_icon);
        tvBtn.setVisibility(isGone ? GONE : VISIBLE);
    }
}
