/*
 * Dialog for picking one duration. initViews puts the choice list into single-choice mode. Each
 * new check reports the checked item as a one-element list to onItemCheckedListener, then
 * dismisses the dialog after 500 ms. lastCheckedPos holds the current pick, so checking the same
 * row again fires nothing. test builds three sample items, re-applies the remembered pick and
 * shows the dialog.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框 - Event - 时长选择
 */
public class DurationSelector extends BaseSelector {
    /**
     * Set to -1 when nothing is checked; otherwise it holds the adapter position of the current
     * pick.
     */
    private int lastCheckedPos = -1;

    public DurationSelector(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // 单选
        choiceRecyclerView.setChoiceMode(1);
        // 通知回调
        choiceRecyclerView.setOnItemCheckListener((position, isChecked) -> {
            // An uncheck only resets the remembered position; it neither notifies the listener nor
            // closes the dialog.
            if(!isChecked){
                lastCheckedPos = -1;
                return;
            }

            // Checking the already-remembered position again returns here, before both the
            // callback and the dismissal.
            if(lastCheckedPos == position) return;
            lastCheckedPos = position;

            // The dismissal further down runs whether or not a listener is set or the item is
            // found.
            if(onItemCheckedListener != null){
                ChoiceRecyclerView.Data data = choiceRecyclerView.getItem(position);
                if(data != null){
                    List<ChoiceRecyclerView.Data> list = new ArrayList<>();
                    list.add(data);
                    onItemCheckedListener.onItemChecked(this, list);
                }
            }

            // 回调后延迟关闭弹窗
            choiceRecyclerView.postDelayed(() -> dialogOption.dismiss(), 500);
        });
    }

    @Override
    public int layoutId() {
        return R.layout.layout_event_duration_choice;
    }

    @Override
    public void test() {
        List<ChoiceRecyclerView.Data> list = new ArrayList<>();
        for (int i = 0;i < 3;i++) {
            ChoiceRecyclerView.Data item = new ChoiceRecyclerView.Data();
            // The %s is filled with i + 1, so the three labels end in 1H, 2H and 3H.
            item.setText(String.format("\uD83D\uDC83 %sH", i + 1));
            item.setImageRes(R.drawable.bg_choice_rv_check2);
            list.add(item);
        }
        setData(list);

        // Re-applies the pick remembered from an earlier check, so reopening the dialog shows the
        // same row checked.
        setItemCheck(lastCheckedPos, true);
        show();
    }
}
