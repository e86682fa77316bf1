/*
 * A two-button dialog that shows a message with left and right labels, built through newInstance,
 * which packs the texts and a position into the arguments bundle. bindView reads them back before
 * filling the views. A click on either label dismisses the dialog and then reports to the listener
 * set with setDialogLeftRightListener.
 */
package com.pelridor.selnerex.common.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.callback.DialogLeftRightListener;

public class RoomCustomCenterDialog extends BaseCenterDialog implements View.OnClickListener {

    private String leftContent;

    private String rightContent;

    private DialogLeftRightListener dialogLeftRightListener;

    /**
     * A caller-supplied value passed back unchanged to leftClick; the right button reports
     * nothing.
     */
    private int position;

    private TextView mTextContent;

    private TextView mTextLeft;

    private TextView mTextRight;

    private String dialogContent;

    /**
     * These keys are written by newInstance and read by bindData, so each pair must match.
     */
    private static final String KEY_CONTENT_LEFT = "content_left";
    private static final String KEY_CONTENT_RIGHT = "content_right";
    private static final String KEY_CONTENT_DIALOG = "content_dialog";
    private static final String KEY_POSITION = "position";

    @Deprecated
    private RoomCustomCenterDialog(String dialogContent, String leftContent, String rightContent, int position, int extra) {
        this.dialogContent = dialogContent;
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.position = position;
    }

    public RoomCustomCenterDialog() {

    }

    /**
     * 从Bundle中解析出后的具体显示区域的赋值
     */
    private void bindData() {
        // With no bundle, the fields keep what a constructor set. With one, a missing string
        // becomes an empty string and a missing position keeps the current field value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt(KEY_POSITION, position);
            leftContent = bundle.getString(KEY_CONTENT_LEFT, "");
            rightContent = bundle.getString(KEY_CONTENT_RIGHT, "");
            dialogContent = bundle.getString(KEY_CONTENT_DIALOG, "");
        }
    }

    public static RoomCustomCenterDialog newInstance(String dialogContent, String leftContent, String rightContent, int position) {
        RoomCustomCenterDialog dialog = new RoomCustomCenterDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putString(KEY_CONTENT_LEFT, leftContent);
        bundle.putString(KEY_CONTENT_RIGHT, rightContent);
        bundle.putString(KEY_CONTENT_DIALOG, dialogContent);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_center_custom;
    }

    @Override
    public void bindView(View view) {
        // Must run before the setText calls below, so the texts come from the bundle.
        bindData();
        mTextContent = view.findViewById(R.id.dialog_content);
        mTextLeft = view.findViewById(R.id.left_content);
        mTextRight = view.findViewById(R.id.right_content);
        mTextContent.setTextSize(14f);
        mTextLeft.setOnClickListener(this);
        mTextRight.setOnClickListener(this);
        mTextContent.setText(dialogContent);
        mTextLeft.setText(leftContent);
        mTextRight.setText(rightContent);
    }

    public void setDialogLeftRightListener(DialogLeftRightListener dialogLeftRightListener) {
        this.dialogLeftRightListener = dialogLeftRightListener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before checking the listener, so a click closes the dialog even when no
        // listener is set; clicks on views other than the two labels only dismiss.
        dismiss();
        if (dialogLeftRightListener == null) {
            return;
        }
        if (v.getId() == R.id.left_content) {
            dialogLeftRightListener.leftClick(position);
        } else if (v.getId() == R.id.right_content) {
            dialogLeftRightListener.rightClick();
        }
    }
}
