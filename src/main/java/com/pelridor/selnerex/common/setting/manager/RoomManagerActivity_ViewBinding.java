/*
 * Connects a RoomManagerActivity to the views of its layout. The constructor looks up five views
 * by id under a source view and stores each one in a field of the activity, and unbind() sets
 * those same five fields back to null. The one-argument constructor searches from the window's
 * decor view, so the activity's layout must already be set. The binding keeps its target until
 * unbind(), which may run only once.
 */
package com.pelridor.selnerex.common.setting.manager;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

/**
 * 房间管理
 *
 * @property mTbTitle          标题
 * @property mTbManagerCount   管理员数量
 * @property mTbManagerGridView 管理员列表
 */
public class RoomManagerActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(), which uses the null to detect a second call.
     */
    private RoomManagerActivity target;

    @UiThread
    public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomManagerActivity_ViewBinding(RoomManagerActivity target, View source) {
        this.target = target;
        //标题
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.room_tb_manager_title, "field 'mTbTitle'", TitleBar.class);

        //管理员数量
        target.mTbManagerCount = Utils.findRequiredViewAsType(source, R.id.room_tb_manager_count, "field 'mTbManagerCount'", TextView.class);

        //没有管理员
        target.mLLNoManager = Utils.findRequiredViewAsType(source, R.id.room_ll_no_manager, "field 'mLLNoManager'", LinearLayout.class);

        //有管理员
        target.mLLHaveManager = Utils.findRequiredViewAsType(source, R.id.room_ll_have_manager, "field 'mLLHaveManager'", LinearLayout.class);

        //管理员列表
        target.mTbManagerGridView = Utils.findRequiredViewAsType(source, R.id.room_tb_manager_gridview, "field 'mTbManagerGridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the view fields can still be nulled
        // through it after the binding lets go of the activity.
        RoomManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTbTitle = null;
        target.mTbManagerCount = null;
        target.mLLNoManager = null;
        target.mLLHaveManager = null;
        target.mTbManagerGridView = null;
    }
}
