/*
 * Runs a verification-code countdown on a TextView using Android's CountDownTimer. Each tick
 * disables the view, greys it, removes the underline and shows the saved label followed by the
 * whole seconds left. When the countdown finishes, it restores the label, re-enables the view in
 * the main colour with an underline, then runs the optional finish callback. Callers must still
 * call the inherited start().
 */
package com.pelridor.selnerex.common.ui.login;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;

/**
 * <p>验证码倒计时</p>
 */
public class CodeDownTimer extends CountDownTimer {
    private final TextView mTextView;
    private Runnable mOnFinishListener;
    /**
     * The label shown after the countdown and used as the prefix on every tick. It is read from
     * the TextView unless one is passed in.
     */
    private String res;

    public CodeDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        this.res = textView.getText().toString();
    }

    public CodeDownTimer(TextView textView, long millisInFuture, long countDownInterval,String res) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        this.res = res;
    }

    @Override
    public void onFinish() {
        mTextView.setText(res);
        mTextView.setEnabled(true);
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.colorMain));

        mTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (mOnFinishListener != null) {
            mOnFinishListener.run();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division rounds the seconds down. For example, 4999 ms left shows "(4s)".
        String text = res + " (" + millisUntilFinished / 1000 + "s)";
        mTextView.setText(text);
        mTextView.setEnabled(false);
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.color_999999));

        mTextView.setPaintFlags(0);
    }

    /**
     * Returns this, so the callback can be set while chaining before start().
     */
    public CodeDownTimer setOnFinishListener(Runnable onFinishListener) {
        mOnFinishListener = onFinishListener;
        return this;
    }
}
