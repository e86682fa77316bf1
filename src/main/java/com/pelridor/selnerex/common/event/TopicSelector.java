/*
 * Topic picker dialog built on BaseSelector that lets the user check up to three topics. Confirm
 * dismisses the dialog and then passes the checked items to onItemCheckedListener, in the order
 * getCheckedPositions returns them. Cancel only cancels the dialog. test fills the dialog with
 * twelve sample topics, pre-checks one and shows it.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 话题选择
 */
public class TopicSelector extends BaseSelector implements View.OnClickListener {
    private View cancleView;
    private View confirmView;

    public TopicSelector(@NonNull Context context) {
        super(context);
    }

    private void onConfirm() {
        if (onItemCheckedListener != null) {
            // A null result means the listener is not called; an empty list is still reported.
            List<Integer> checkedPositions = choiceRecyclerView.getCheckedPositions();
            if (checkedPositions == null) return;
            List<ChoiceRecyclerView.Data> selects = new ArrayList<>();
            for (Integer pos : checkedPositions) {
                selects.add(choiceRecyclerView.getItem(pos));
            }
            onItemCheckedListener.onItemChecked(this, selects);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 多选模式
        choiceRecyclerView.setChoiceMode(2);
        choiceRecyclerView.setMaxCheckedCount(3);

        cancleView = dialogOption.findViewById(R.id.btn_cancel);
        cancleView.setOnClickListener(this);
        confirmView = dialogOption.findViewById(R.id.btn_ok);
        confirmView.setOnClickListener(this);
    }

    @Override
    public int layoutId() {
        return R.layout.layout_event_topic_choice;
    }

    @Override
    public void test() {
        List<ChoiceRecyclerView.Data> testData = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ChoiceRecyclerView.Data data = new ChoiceRecyclerView.Data();
            data.setText(String.format("\uD83D\uDC83 %s话题", i + 1));
            data.setImageRes(R.drawable.bg_choice_rv_check);
            testData.add(data);
        }
        setData(testData);
        // Pre-checks position 4, the fifth sample topic.
        setItemCheck(4, true);
        show();
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by reference against the views found in initViews, so they only work
        // after initViews has run.
        if (v == confirmView) {
            dialogOption.dismiss();
            onConfirm();
        } else if (v == cancleView) {
            dialogOption.cancel();
        }
    }
}
