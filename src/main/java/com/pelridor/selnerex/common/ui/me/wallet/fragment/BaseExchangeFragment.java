/*
 * Shared form for exchanging one balance, X, into another, Y. initiate shows both balances from
 * the arguments, and each edit of the X field is trimmed to at most two decimals. The edit is then
 * checked against the minimum step and turned into a Y preview at toYRate. The confirm button
 * passes the text to onConfirm only after checkInputValid also checks it against the X balance.
 * Subclasses change the rate, step, error text and confirm action through the protected hooks, and
 * a layout listener scrolls the form down while the soft keyboard is up.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnerex.base_core.util.GlobalState;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.utils.KeyBoardUtils;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Locale;

public class BaseExchangeFragment extends BaseFragment {
    static final String KEY_X = "x";
    static final String KEY_Y = "y";

    /**
     * Default step and minimum for X input; getInputLimitMulti returns it unless overridden.
     */
    protected final static double INPUT_LIMIT_MULTI = 10f;
    protected double getInputLimitMulti() {
        return INPUT_LIMIT_MULTI;
    };

    ScrollView scrollView;
    View vExchangeContainer;

    View vXContainer;
    EditText xEditText;
    TextView tvXCount;
    /**
     * X balance taken from the arguments; checkInputValid rejects any amount above it.
     */
    double xCount;

    TextView yTvResult;
    TextView tvYDesc;
    ImageView ivY;
    TextView tvYCount;
    double yCount;
    /**
     * Y received per unit of X; with the default 0.4, an input of 30 previews 12.
     */
    protected double toYRate() {
        return 0.4;
    }

    TextView tvErrorTips;
    View vConfirm;

    /**
     * Passes only a positive whole multiple of the step that is at least one step. With step 10,
     * 30 passes while 25 and 5 fail; because % works on doubles, 30.5 leaves 0.5 and fails.
     */
    protected boolean isTo(double count) {
        if (count <= 0) {
            return false;
        }
        double limit = getInputLimitMulti();
        return (count % limit) == 0 && count >= limit;
    }

    protected int getInsufficientRes() {
        return R.string.at_insufficient_diamond;
    }


    /**
     * 监听软键盘
     *
     * @param root 根布局
     */
    public ViewTreeObserver.OnGlobalLayoutListener doMonitorSoftKeyWord(final View root) {
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (root == null) {
                    return;
                }
                Rect r = new Rect();

                root.getWindowVisibleDisplayFrame(r);
                // The keyboard counts as shown when the visible frame ends more than a third of
                // the root height above the root's bottom. For example, a root of 1800 gives a
                // threshold of 600, and a frame bottom of 1000 gives a difference of 800, so it
                // counts as shown.
                int screenHeight = root.getRootView().getHeight() / 3;
                int heightDifference = root.getRootView().getHeight() - r.bottom;
                boolean isKeyboardShowing = (heightDifference > screenHeight);
                // Only a ScrollView root can be scrolled, so any other root returns after the
                // measurement.
                if (!(root instanceof ScrollView)) {
                    return;
                }
                if (isKeyboardShowing) {
                    ((ScrollView) root).fullScroll(ScrollView.FOCUS_DOWN);
                } else {
                    ((ScrollView) root).fullScroll(ScrollView.FOCUS_UP);
                }
            }
        };
        android.view.ViewTreeObserver viewTreeObserver = root.getViewTreeObserver();
        // If the observer throws here, the listener is returned without being registered.
        try {
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(l);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return l;
        }
        viewTreeObserver.addOnGlobalLayoutListener(l);
        // On attach the observer is fetched again and the listener re-registered, so it follows
        // the view into each new window. On detach it is removed.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ViewTreeObserver observer = v.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(l);
                    observer.addOnGlobalLayoutListener(l);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ViewTreeObserver observer = v.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(l);
                }
            }
        });
        return l;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_x_to_y;
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        scrollView = mView.findViewById(R.id.scroll_view);
        vExchangeContainer = mView.findViewById(R.id.exchange_container);

        vXContainer = mView.findViewById(R.id.x_container);
        xEditText = mView.findViewById(R.id.x_edittext);
        tvXCount = mView.findViewById(R.id.x_tv_total);


        yTvResult = mView.findViewById(R.id.y_tv_result);
        yTvResult.setTypeface(GlobalState.getDinBoldFont());
        tvYDesc = mView.findViewById(R.id.y_tv_desc);


        ivY = mView.findViewById(R.id.y_image);
        tvYCount = mView.findViewById(R.id.y_tv_total);

        tvErrorTips = mView.findViewById(R.id.tv_error_tips);

        vConfirm = mView.findViewById(R.id.text_confirm);

        // Runs after the views are found because it needs the scroll view.
        doMonitorSoftKeyWord(scrollView);
    }

    @Override
    public void initiate() {
        // Both balances come from the arguments; without a bundle they stay 0.
        final Bundle argument = getArguments();
        if (argument != null) {
            xCount = argument.getDouble(KEY_X);
            yCount = argument.getDouble(KEY_Y);
        }
        tvXCount.setText(toNum(xCount));
        tvYCount.setText(toNum(yCount));

        // Confirm stays disabled until onTextChanged sees an input that passes isTo.
        vConfirm.setEnabled(false);

    }

    /**
     * Formats with no decimals in the US locale, so 12.6 shows as 13 on any device locale.
     */
    protected String toNum(double val) {
        return ObjUtils.parseString(String.format(Locale.US, "%.0f", val));
    }
    protected String toY(String x) {
        double xVal = ObjUtils.parseDouble(x) * toYRate();
        return toNum(ObjUtils.parseDouble(xVal));
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        final BaseActivity act = (BaseActivity) getActivity();
        // Without an activity, none of the listeners below are set.
        if (act == null) {
            return;
        }

        // Focus and the keyboard come one second after the listeners are set.
        xEditText.postDelayed(() -> {
            xEditText.requestFocus();
            KeyBoardUtils.openKeybord(xEditText, mContext);
        }, 1000L);

        xEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                BaseExchangeFragment.this.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                BaseExchangeFragment.this.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                BaseExchangeFragment.this.afterTextChanged(s, this);
            }
        });

        // Touching the form closes the keyboard; returning false lets the scroll view still handle
        // the touch.
        scrollView.setOnTouchListener((view, motionEvent) -> {
            KeyBoardUtils.closeKeybord(xEditText, act);
            return false;
        });


        vConfirm.setOnClickListener(v-> {
            if (checkInputValid()) {
                onConfirm(xEditText.getText().toString());
            }
        });
    }

    /**
     * A zero value hides the minimum tip just as a valid one does, so only non-zero invalid
     * amounts show it. The Y preview stays blank unless the input is valid and its converted value
     * is not 0.
     */
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        final double num = ObjUtils.parseDouble(s);
        boolean isTo = isTo(num);
        if (isTo || num == 0) {
            hideAtLeastTips();
        } else {
            showAtLeastTips();
        }
        vConfirm.setEnabled(isTo);
        String price = "0";
        if (isTo) {
            price = toY(s.toString());
        }
        if (!"0".equals(price)) {
            yTvResult.setText(price);
        } else {
            yTvResult.setText("");
        }
    }

    protected void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Sends every edit through the two-decimal cleanup and hands it the watcher, so the cleanup
     * can detach the watcher while it edits.
     */
    protected void afterTextChanged(Editable s, TextWatcher textWatcher) {
        afterTextChangedOfCheckDecimal(xEditText, s, textWatcher);
    }

    protected void onConfirm(String num) {

    }

    private void showAtLeastTips() {
        if (tvErrorTips == null) {
            return;
        }
        Resources resources = getResources();
        // The step is cast to int for the message, so a step of 10 reads as 10 rather than 10.0.
        tvErrorTips.setText(
                resources.getString(
                        R.string.at_least_to,
                        (int)getInputLimitMulti()
                )
        );
        tvErrorTips.setVisibility(View.VISIBLE);
    }

    private void hideAtLeastTips() {
        if (tvErrorTips == null) {
            return;
        }
        tvErrorTips.setVisibility(View.GONE);
    }

    protected boolean checkInputValid() {
        boolean valid = false;
        String diamondStr = "0";
        try {
            diamondStr = xEditText.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final double num = ObjUtils.parseDouble(diamondStr);
        // Text containing a dot fails even when its value is a valid multiple; for example, 30.0
        // parses to 30 but still shows the minimum tip.
        if (!isTo(num) || diamondStr.contains(".")) {
            showAtLeastTips();
        } else if (xCount < ObjUtils.parseDouble(diamondStr)) {
            toast(getInsufficientRes());
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * 处理余额小数最多2位
     * <p>参数要写在TextWatcher#afterTextChanged里面
     * <p>在<i>TextWatcher#afterTextChanged</i>方法里面会多次触发，需要注意适当的判断<p>
     *
     * @param editText   需要处理的输入框
     * @param s          参照TextWatcher#afterTextChanged
     * @param textWatcher TextWatcher配置
     */
    public static void afterTextChangedOfCheckDecimal(EditText editText, Editable s, TextWatcher textWatcher) {
        if (editText == null || s == null || textWatcher == null) {
            return;
        }
        // The watcher is detached before s is edited so that the replace calls below do not run it
        // again, and it is reattached at the end. Each pass also resets the filters to one
        // 15-character length limit.
        try {
            String temp = s.toString();
            //移除监听器
            editText.removeTextChangedListener(textWatcher);
            // 删除“.”后面超过2位后的数据
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            // Digits past the second decimal are cut off. For example, 1.2345 has its dot at 1 and
            // four trailing digits, so it becomes 1.23.
            int posDot = temp.indexOf(".");
            if (posDot > -1 && (temp.length() - posDot - 1) > 2) {
                temp = temp.substring(0, posDot + 2 + 1);
                s.replace(0, s.length(), temp.trim());
            }
            // A lone dot becomes 0.
            if (temp.trim().equals(".")) {
                temp = "0" + temp;
                s.replace(0, s.length(), temp.trim());
            }

            // One leading zero is dropped when another character other than a dot follows, so 05
            // becomes 5 while 0.5 stays. Only the first character goes, so 005 becomes 05.
            if (temp.startsWith("0") && temp.trim().length() > 1 && !temp.startsWith(".", 1)) {
                s.replace(0, 1, "");
            }
            //添加监听器
            editText.addTextChangedListener(textWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
