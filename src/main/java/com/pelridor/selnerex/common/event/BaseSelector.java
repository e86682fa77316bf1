/*
 * Wraps a centered, dimmed, cancelable dialog around a ChoiceRecyclerView so subclasses can offer
 * a pick list. The constructor builds the dialog from layoutId(), looks up the list by
 * R.id.choice_rv, then calls initViews(). setData, setItemCheck and show forward to the list or
 * the dialog and return this for chaining.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;

import java.util.List;

/**
 * 弹窗多选/单选器
 */
public class BaseSelector implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    protected DialogOption dialogOption;
    protected ChoiceRecyclerView choiceRecyclerView;

    protected OnItemCheckedListener onItemCheckedListener;

    /**
     * layoutId() and initViews() run from this constructor, before a subclass's own field
     * initializers, so overrides must not rely on subclass fields. layoutId() must name a layout
     * that contains R.id.choice_rv.
     */
    public BaseSelector(@NonNull Context context) {
        dialogOption = buildDialog(context, layoutId());
        choiceRecyclerView = dialogOption.findViewById(R.id.choice_rv);

        initViews();
    }

    /**
     * Registers this object as the cancel and dismiss listener, so subclasses react by overriding
     * onCancel and onDismiss.
     */
    protected DialogOption buildDialog(Context context, int layoutId) {
        return Dialog.with(context)
                .defaultDimAmount()
                .animOfCenterAlpha()
                .transparentBackground()
                .create(layoutId)
                .setCancelable(true)
                .setOnCancelListener(this)
                .setOnDismissListener(this)
                .setCanceledOnTouchOutside(true);
    }

    @Nullable
    public ChoiceRecyclerView.Data getItem(int position) {
        return choiceRecyclerView.getItem(position);
    }

    protected void initViews() {

    }

    public int layoutId() {
        return 0;
    }

    public void onCancel(DialogInterface dialogInterface) {

    }

    public void onDismiss(DialogInterface dialogInterface) {

    }

    public BaseSelector setData(List<ChoiceRecyclerView.Data> data) {
        choiceRecyclerView.setData(data);
        return this;
    }

    public BaseSelector setItemCheck(int pos, boolean isChecked) {
        choiceRecyclerView.setItemCheck(pos, isChecked);
        return this;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

    public BaseSelector show() {
        dialogOption.show();
        return this;
    }

    /**
     * Returns the runtime subclass name, not BaseSelector.
     */
    protected String tag() {
        return getClass().getSimpleName();
    }

    public interface OnItemCheckedListener {
        void onItemChecked(BaseSelector baseSelector, List<ChoiceRecyclerView.Data> selectedDataList);
    }

    public void test(){

    }

}
