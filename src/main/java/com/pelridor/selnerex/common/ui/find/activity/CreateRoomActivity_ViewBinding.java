/*
 * Wires CreateRoomActivity to its layout with ButterKnife. The constructor looks up six required
 * views and stores them in the activity's fields, then finds three more views and gives each a
 * debounced click listener that calls the matching activity handler. Those three clickable views
 * are kept in this object's own fields so that unbind can detach their listeners. unbind works
 * only once after construction; it clears the activity's view fields and the listeners.
 */
package com.pelridor.selnerex.common.ui.find.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGAHeightWrapGridView;

import com.selnerex.ui.widget.AppToolBar;
import com.pelridor.selnerex.common.R;

public class CreateRoomActivity_ViewBinding implements Unbinder {
    private CreateRoomActivity target;

    private View viewCreateRoomTitleRefresh;
    private View viewCreateRoomNotifyAllDesc;
    private View viewCreateRoomNotifyAll;

    @UiThread
    public CreateRoomActivity_ViewBinding(CreateRoomActivity target) {
        // Uses the window's decor view as the search root, so every id below must already be
        // present in the activity's content view when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateRoomActivity_ViewBinding(final CreateRoomActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing from source, or, for the typed
        // variant, if the view is not of the given class; the quoted text only names the field in
        // that error message.
        target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", AppToolBar.class);
        target.btnCreateRoom = Utils.findRequiredViewAsType(source, R.id.btn_create_room, "field 'btnCreateRoom'", Button.class);
        target.createRoomTypeGridView = Utils.findRequiredViewAsType(source, R.id.create_room_type_gridview, "field 'createRoomTypeGridView'", BGAHeightWrapGridView.class);
        target.createRoomTitle = Utils.findRequiredViewAsType(source, R.id.create_room_title, "field 'createRoomTitle'", EditText.class);
        target.createRoomNotifyAllIv = Utils.findRequiredViewAsType(source, R.id.create_room_notify_all_iv, "field 'createRoomNotifyAllIv'", ImageView.class);
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.create_room_title_refresh, "method 'onCreateRoomTitleRefreshClicked'");
        viewCreateRoomTitleRefresh = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateRoomTitleRefreshClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_room_notify_all_desc, "method 'onCreateRoomNotifyAllDescClicked'");
        viewCreateRoomNotifyAllDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateRoomNotifyAllDescClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_room_notify_all, "method 'onCreateRoomNotifyAllClicked'");
        viewCreateRoomNotifyAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateRoomNotifyAllClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateRoomActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appToolBar = null;
        target.btnCreateRoom = null;
        target.createRoomTypeGridView = null;
        target.createRoomTitle = null;
        target.createRoomNotifyAllIv = null;
        target.ivTopBg = null;

        // Each listener captures the activity, so it is removed before the stored view is dropped.
        viewCreateRoomTitleRefresh.setOnClickListener(null);
        viewCreateRoomTitleRefresh = null;
        viewCreateRoomNotifyAllDesc.setOnClickListener(null);
        viewCreateRoomNotifyAllDesc = null;
        viewCreateRoomNotifyAll.setOnClickListener(null);
        viewCreateRoomNotifyAll = null;
    }
}
