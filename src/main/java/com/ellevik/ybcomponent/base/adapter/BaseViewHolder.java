/*
 * A RecyclerView holder that inflates or wraps an item view, plus an optional second view that
 * receives click and long-click events. Every constructor ends in the two-view constructor. That
 * constructor records the item's original layout width and height and installs forwarding
 * listeners on the touch-style view once. Later calls to setOnClickListener and
 * setOnLongClickListener only change the target those forwarders call. hideItemView and
 * showItemView change the item's visibility, zeroing and then restoring the recorded size, and
 * isShow reports which of the two ran last.
 */
package com.ellevik.ybcomponent.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.OnTouchListener;
import com.ellevik.ybcomponent.Utils;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final Context mContext;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final int mWidth;
    private final int mHeight;
    //控件显示或隐藏
    private boolean isShow = true;
    private View.OnClickListener mClickListener;
    private View.OnLongClickListener mLongClickListener;
    
    private @NonNull View mTouchStyleView;
    
    public BaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int resourceId){
        this(LayoutInflater.from(parent.getContext()).inflate(resourceId,parent,false));
    }
    
    /**
     * Both layouts are inflated against parent without being attached to it, so each gets
     * parent-generated layout params. The touch-style view is not added to the item view here.
     */
    public BaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int resourceId, @LayoutRes int touchStyleResourceId){
        this(
                LayoutInflater.from(parent.getContext()).inflate(resourceId,parent,false),
                LayoutInflater.from(parent.getContext()).inflate(touchStyleResourceId,parent,false)
        );
    }
    
    public BaseViewHolder(@NonNull View itemView) {
        // One view fills both roles, so clicks and long clicks are handled on the item itself.
        this(itemView, itemView);
    }
    
    public BaseViewHolder(@NonNull View itemView, @NonNull View touchStyleView) {
        super(itemView);
        // The forwarders below read mClickListener and mLongClickListener when an event fires, so
        // listeners set later take effect without being installed again. A long click returns
        // false, meaning not consumed, while no listener is set.
        mTouchStyleView = touchStyleView;
        mContext = itemView.getContext();
        // The size is captured once, here, and kept for showItemView. A view with no layout params
        // records 0 for both width and height.
        mLayoutParams = itemView.getLayoutParams();
        mWidth = mLayoutParams != null ? mLayoutParams.width : 0;
        mHeight = mLayoutParams != null ? mLayoutParams.height : 0;
        
        //点击
        mTouchStyleView.setOnClickListener(v -> {
            //点击事件
            if(mClickListener != null) mClickListener.onClick(v);
        });
        //长按
        mTouchStyleView.setOnLongClickListener(v -> {
            //长按事件
            return mLongClickListener != null && mLongClickListener.onLongClick(v);
        });
    }
    
    /**
     * 获取控件，与findViewById()相同
     * @param id id
     * @return View
     */
    public final <T extends View> T findViewById(@IdRes int id){
        return itemView.findViewById(id);
    }
    
    /**
     * 获取上下文
     * @return 上下文
     */
    public Context getContext(){
        return mContext;
    }
    
    /**
     * 获取View
     * @return View
     */
    public @NonNull View getItemView(){
        return itemView;
    }
    
    /**
     * 获取用于显示点击/滑动动画的控件
     * @return 用于显示点击/滑动动画的控件
     */
    public @NonNull View getTouchStyleView() {
        return mTouchStyleView;
    }

    
    /**
     * 隐藏控件，占用高度、宽度为0
     * @param hideHeightWeight 是否隐藏高度和宽度
     */
    public void hideItemView(boolean hideHeightWeight){
        View view = getItemView();
        
        // With true, the live params are set to 0x0 and the view becomes GONE, so it takes no
        // space. With false, the size is left alone and INVISIBLE keeps its space.
        if(hideHeightWeight) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 0;
            params.width = 0;
        }

        view.setVisibility(hideHeightWeight ? View.GONE : View.INVISIBLE);
        isShow = false;
    }
    
    /**
     * 隐藏控件，高度和宽度为0
     */
    public void hideItemView(){
        hideItemView(true);
    }
    
    /**
     * 是否显示
     * @return true:显示
     */
    public boolean isShow() {
        return isShow;
    }
    
    public void setOnClickListener(View.OnClickListener listener){
        mClickListener = listener;
    }
    
    public void setOnLongClickListener(View.OnLongClickListener listener){
        mLongClickListener = listener;
    }
    
    /**
     * Unlike the click listeners, both touch listeners go on itemView, not on the touch-style
     * view.
     */
    public void setOnSuperTouchListener(OnTouchListener listener){
        Utils.setOnSuperTouchListener(itemView, listener);
    }
    
    public void setOnTouchListener(View.OnTouchListener listener){
        itemView.setOnTouchListener(listener);
    }
    
    /**
     * 设置用于显示点击/滑动动画的控件
     */
    public void setTouchStyleView(@NonNull View touchStyleView) {
        // This only replaces the reference that getTouchStyleView returns. The click forwarders
        // installed by the constructor stay on the earlier view.
        mTouchStyleView = touchStyleView;
    }
    
    /**
     * 显示控件
     */
    public void showItemView(){
        View view = getItemView();
        // This restores the values recorded at construction. For example, an item built with width
        // MATCH_PARENT (-1) is hidden to width 0 and comes back as -1.
        mLayoutParams.width = mWidth;
        mLayoutParams.height = mHeight;
        view.setLayoutParams(mLayoutParams);
        view.setVisibility(View.VISIBLE);
        isShow = true;
    }
}
