/*
 * Shows a bottom sheet with edit and delete entries and reports taps to an ActionClickListener. It
 * reuses the popup_report layout, relabelling its report and block entries as edit and delete in
 * onCreate. The visibility setters only work after onCreate has found the views, that is, once the
 * dialog has been shown.
 */
package com.pelridor.selnerex.common.event;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;

/**
 * 活动列表 - 更多
 */
public class EventMoreDialog extends Dialog implements View.OnClickListener {
    interface ActionClickListener {
        void onEdit();

        void onDelete();
    }

    private ActionClickListener listener;
    private TextView editView;
    private TextView deleteView;

    public EventMoreDialog(@NonNull Context context) {
        super(context, R.style.RoomBottomSheetDialog);
    }

    private void initListener() {
        editView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    private void initViews() {
        editView = findViewById(R.id.popup_report_tv_report);
        deleteView = findViewById(R.id.popup_report_tv_block);

        editView.setText(R.string.edit);
        deleteView.setText(R.string.delete);
    }


    @Override
    public void onClick(View v) {
        // Without a listener taps do nothing; in either case the dialog is not dismissed here.
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.popup_report_tv_report) {
            listener.onEdit();
        } else if (id == R.id.popup_report_tv_block) {
            listener.onDelete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_report);

        setCanceledOnTouchOutside(true);

        // Makes the sheet full width and content height, pins it to the bottom and dims the
        // background to 0.6.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        initViews();
        initListener();
    }

    /**
     * Before onCreate both views are null and the call is silently ignored; the same holds for
     * setEditViewVisibility.
     */
    public void setDeleteViewVisibility(boolean visibility) {
        if (deleteView != null) {
            deleteView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setEditViewVisibility(boolean visibility) {
        if (editView != null) {
            editView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setListener(ActionClickListener listener) {
        this.listener = listener;
    }
}
