/*
 * Helpers for views, all static except the list move. They build a PopupWindow sized to its
 * content, convert between dp and px, wrap a touch listener so it fires clicks itself, move an
 * entry in a BaseRecyclerViewAdapter list, and draw a view into a Bitmap. The popup helper and the
 * no-size bitmap helper share one step: when a view reports zero size, measure(0,0) asks it for
 * its natural size before that size is used. The dp and px helpers return the input unchanged when
 * the context is null.
 */
package com.ellevik.ybcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;

import java.util.Collections;
import java.util.List;

public class Utils {
    /**
     * 创建PopupWindow
     */
    public static PopupWindow createPopupWindow(@NonNull View rootView){
        PopupWindow popupWindow = new PopupWindow(rootView);
        popupWindow.setOutsideTouchable(true);
        // A view that has not been laid out reports 0 here. measure(0,0) passes an UNSPECIFIED
        // spec with no size limit, so the view reports the size it wants, and that becomes the
        // popup size.
        int popupWidth = rootView.getWidth();
        int popupHeight = rootView.getHeight();
        if(popupWidth == 0 || popupHeight == 0){
            rootView.measure(0,0);
            popupWidth = rootView.getMeasuredWidth();
            popupHeight = rootView.getMeasuredHeight();
        }
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(popupHeight);
        return popupWindow;
    }

    /**
     * 将dp转为px
     */
    public static float dp2Px(@Nullable Context context, float dpVal) {
        // A null context returns the input unchanged.
        return context == null ? dpVal : dpVal * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 将dp转为px
     */
    public static int dp2Px(@Nullable Context context, int dpVal) {
        // The +0.5f makes the cast round: density 2.75 and 10dp gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp2Px(context, (float) dpVal) + 0.5f);
    }

    /**
     * 将px转为dp
     */
    public static float px2Dp(@Nullable Context context, float pxVal) {
        return context == null ? pxVal : pxVal / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 将px转为dp
     */
    public static int px2Dp(@Nullable Context context, int pxVal) {
        // Rounds like the int dp2Px. For example, 27px at density 2.75 is about 9.82; adding 0.5
        // gives 10.32, which is cast to 10.
        return (int) (px2Dp(context, (float) pxVal) + 0.5f);
    }

    //======================  优化监听 ======================

    /**
     * 优化触摸监听<br>
     * 优化后将屏蔽长按监听
     * <br>---<br>
     * Optimized touch listener<br>
     * After optimization, the long press listener will be blocked
     */
    public static void setOnSuperTouchListener(@NonNull View view, OnTouchListener listener){
        // Seeds the tag as a Long because the listener casts the tag to long. An Integer stored
        // here would make that cast throw ClassCastException.
        view.setTag(R.id.touch_down_time,-1L);
        view.setOnTouchListener((v, event) -> {
            // The wrapped listener always runs first, and its return value decides the rest. A
            // null listener counts as not handled, so the view keeps its default touch behavior.
            boolean isHandler = listener != null && listener.onTouch(v, event);

            long moveLastTime = (long) view.getTag(R.id.touch_down_time);
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // The down time is recorded on every press, handled or not, and kept in the
                    // tag between events.
                    moveLastTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if(isHandler){
                        // A handled touch returns true, so the view's own click and long-press
                        // handling does not run, and this branch calls performClick instead. For
                        // example, with a 500 ms timeout, a release 200 ms after down calls
                        // performClick, but a release at 700 ms does not.
                        if(System.currentTimeMillis() - moveLastTime <
                                ViewConfiguration.getLongPressTimeout())
                            v.performClick();
                        //屏蔽系统长按监听 Masking System Long Press Listening
                        moveLastTime = -1;
                    }
                    break;
            }
            view.setTag(R.id.touch_down_time,moveLastTime);
            return isHandler;
        });
    }

    //======================  移动 ======================

    /**
     * 移动Rv条目位置<br>
     * Move the location of the rv entry<br>
     */
    @SuppressWarnings("rawtypes")
    public void moveRecyclerViewItem(@NonNull BaseRecyclerViewAdapter<?,?> adapter, int fromPos, int toPos){
        List data = adapter.getDataList();
        //如果超出数据则放弃立即返回，避免直接使用可能出现的异常<br>
        //If the data is exceeded, give up and return immediately to avoid the possible exceptions of direct use<br>
        if(fromPos < 0 || fromPos >= data.size() || toPos < 0 || toPos >= data.size()){
            return;
        }
        // Moves the item by adjacent swaps, so every item between the two positions shifts one
        // place. Moving 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B]. When the positions
        // are equal, neither loop runs.
        if(fromPos < toPos){
            for(int i = fromPos;i < toPos;++i){
                Collections.swap(data,i,i + 1);
            }
        }else{
            for(int i = fromPos;i > toPos;--i){
                Collections.swap(data,i,i - 1);
            }
        }
        // Reports one move from fromPos to toPos, matching the shift made by the swaps. It runs
        // even when the two positions are equal.
        adapter.notifyItemMoved(fromPos,toPos);
    }

    //======================  视图转Bitmap ======================

    /**
     * 将View对象转为Bitmap位图
     * @param bmpWidth 位图宽
     * @param bmpHeight 位图高
     */
    public static Bitmap viewToBitmap(@NonNull View view,int bmpWidth,int bmpHeight){
        // If either size is zero or below, this returns null instead of creating a bitmap.
        if(bmpWidth > 0 && bmpHeight > 0){
            // ARGB_8888 uses four bytes per pixel, so a 200 by 100 bitmap takes 80,000 bytes.
            Bitmap bmp = Bitmap.createBitmap(bmpWidth,bmpHeight,Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bmp));
            return bmp;
        }
        return null;
    }

    /**
     * 将View对象转为Bitmap位图<br>
     * 如果宽高为 0 则会先测量自身尺寸
     */
    public static Bitmap viewToBitmap(@NonNull View view){
        // Measures with no limit and lays the view out at its natural size, so getWidth and
        // getHeight are no longer 0. If the natural size is still 0, the overload returns null.
        if(view.getWidth() == 0 || view.getHeight() == 0){
            view.measure(0,0);
            view.layout(0,0,view.getMeasuredWidth(),view.getMeasuredHeight());
        }
        return viewToBitmap(view,view.getWidth(),view.getHeight());
    }
}
