/*
 * Resizes the first child of an activity's content frame as the soft keyboard opens and closes,
 * and reports each change to one static listener. A global layout listener stores the child's
 * height on its first pass, then on each pass compares the visible window height with the root
 * view height and sets the child's layout height to match.
 */
package com.pelridor.selnerex.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class AndroidBugWeb {
    /**
     * Static and shared, so a later setKeyBoardListener call replaces the listener for every
     * instance.
     */
    private static KeyBoardChangeListener changeListener;
    public static void assistActivity(Activity activity) {
        new AndroidBugWeb(activity);
    }
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private Activity activity;
    private int contentHeight;
    private int statusBarHeight;
    /**
     * Lets the first layout pass store contentHeight, the height restored whenever the keyboard
     * hides.
     */
    private boolean isfirst = true;
    private AndroidBugWeb(Activity activity) {
        //获取顶部状态栏高度
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);

        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent =content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (isfirst){
                //记录view加载完成时的高度
                contentHeight = mChildOfContent.getHeight();
                isfirst = false;
            }
            possiblyResizeChildOfContent();
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        //返回当前可见区域的高度
        return (r.bottom - r.top);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always runs the check.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The keyboard counts as shown when over a quarter of the root is hidden: root 2000 px
            // with 1200 visible gives 800 > 500, and the child becomes 1200 plus the status bar
            // height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                //软键盘弹起
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference +statusBarHeight;
                if (changeListener!=null){
                    changeListener.keyBoardShow(frameLayoutParams.height);
                }
            } else {
                //软键盘收回
                frameLayoutParams.height = contentHeight;
                if (changeListener!=null){
                    changeListener.keyBoardHide(contentHeight);
                }

            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    //键盘状态监听
    public interface KeyBoardChangeListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }

    public static void setKeyBoardListener(KeyBoardChangeListener listener) {
        changeListener = listener;
    }
}
