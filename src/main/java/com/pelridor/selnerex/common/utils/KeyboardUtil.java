/*
 * Stateless keyboard helpers built on the system InputMethodManager. Several overloads show or
 * hide the soft keyboard by field, view, window token or activity decor view. Two hit-test helpers
 * decide from a MotionEvent whether a touch fell outside a given view, so a caller can dismiss the
 * keyboard. The hit tests compare the event's x and y with bounds from getLocationInWindow, so the
 * event must be in the same window coordinates.
 */
package com.pelridor.selnerex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

public class KeyboardUtil {


    /**
     * 打开软键盘
     *
     * @param editText 输入框
     * @param context  上下文
     */
    public static void openKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 根据屏幕触摸事件的坐标点来确认当前是否点击的是编辑框
     *
     * @param v     v
     * @param event event
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only EditText views are tested; null or any other view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are exclusive. A field at (100, 200) sized 300x50 spans x 100 to 400 and y
            // 200 to 250. A touch at (150, 220) gives false, and one at (150, 300) or exactly on x
            // = 100 gives true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 点击edittext之外的其他地方,隐藏键盘
     *
     * @param v     v
     * @param event event
     * @return boolean
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Same test as isShouldHideInput but ImageView is accepted too; instanceof is false for
        // null, so a null view returns false.
        if (v instanceof EditText || v instanceof ImageView) {

            int[] localtion = {0, 0};
            v.getLocationInWindow(localtion);
            int left = localtion[0];
            int top = localtion[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY()>top &&event.getY()<bottom);
        }
        return false;
    }


    /**
     * 判断软键盘是否出现
     *
     * @return boolean
     */
    public static boolean isSoftInputShow(Activity activity) {
        // True only when the window has a decor view, the input method has some active view, and
        // the window has a focused view; short-circuiting stops at the first failed check.
        return activity.getWindow().peekDecorView() != null &&
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() &&
                activity.getWindow().getCurrentFocus() != null;
    }

    /**
     * edittext 弹出键盘
     */
    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 关闭键盘
     *
     * @param context c
     */
    public static void closeKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard from the activity's window; one that is already hidden stays hidden.
        if (context instanceof Activity) {
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboard(IBinder token, Context context) {
        // A null token, as a view not attached to a window returns, makes this a no-op.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 关闭软键盘
     *
     * @param view view
     */
    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only this overload checks for a null service; a call with an EditText argument picks the
        // EditText overload instead, as Java chooses the most specific match.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 关闭键盘
     *
     * @param editText editText
     * @param context  context
     */
    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
