/*
 * Connects a RoomPlayTipActivity to its title bar and text input by finding each by id under a
 * source view and writing it into the activity's fields. unbind() clears both fields and the
 * stored target. Without an explicit root, the window's decor view is searched, so the content
 * view must be set first. A second unbind() throws IllegalStateException.
 */
package com.pelridor.selnerex.common.setting.tip;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

/**
 * 闲聊说明
 *
 * @property mTitleBar  标题
 * @property mEtPlayText 闲聊内容
 */
public class RoomPlayTipActivity_ViewBinding implements Unbinder {

    private RoomPlayTipActivity target;

    @UiThread
    public RoomPlayTipActivity_ViewBinding(RoomPlayTipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomPlayTipActivity_ViewBinding(RoomPlayTipActivity target, View source) {
        this.target = target;
        //标题
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.room_tb_play_tip_title, "field 'mTitleBar'", TitleBar.class);
        //闲聊内容
        target.mEtPlayText = Utils.findRequiredViewAsType(source, R.id.room_et_play_text, "field 'mEtPlayText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomPlayTipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind() call fails the check above.
        this.target = null;

        target.mTitleBar = null;
        target.mEtPlayText = null;
    }
}
