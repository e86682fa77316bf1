/*
 * Connects a RoomTopicActivity to its title bar and two text inputs, and routes taps on the save
 * view to the activity's onSaveClicked(). The constructor finds each view by id under a source
 * view, which is the window's decor view by default. The save view is kept in a field of the
 * binding so that unbind() can remove its listener. unbind() clears the three activity fields, the
 * listener and the stored view, and throws IllegalStateException if called again.
 */
package com.pelridor.selnerex.common.setting.topic;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

/**
 * 房间主题
 *
 * @property mTbTitle        标题
 * @property edtTopicTitle   主题标题
 * @property edtTopicContent 主题内容
 * @property tvSaveView      保存按钮
 */
public class RoomTopicActivity_ViewBinding implements Unbinder {

    private RoomTopicActivity target;

    /**
     * Held only so unbind() can detach the click listener; this view is never written into the
     * activity.
     */
    private View tvSaveView;

    @UiThread
    public RoomTopicActivity_ViewBinding(RoomTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomTopicActivity_ViewBinding(RoomTopicActivity target, View source) {
        this.target = target;

        //标题
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTbTitle'", TitleBar.class);
        //主题标题
        target.edtTopicTitle = Utils.findRequiredViewAsType(source, R.id.edt_topic_title, "field 'edtTopicTitle'", EditText.class);
        //主题内容
        target.edtTopicContent = Utils.findRequiredViewAsType(source, R.id.edt_topic_content, "field 'edtTopicContent'", EditText.class);

        //保存按钮
        View tvSaveView = Utils.findRequiredView(source, R.id.room_setting_tv_save, "method 'onSaveClicked'");

        this.tvSaveView = tvSaveView;
        // Debounced so that rapid repeated taps do not each trigger onSaveClicked().
        tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomTopicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTbTitle = null;
        target.edtTopicTitle = null;
        target.edtTopicContent = null;

        // Removing the listener drops the view's hold on the anonymous class, which references the
        // activity.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
