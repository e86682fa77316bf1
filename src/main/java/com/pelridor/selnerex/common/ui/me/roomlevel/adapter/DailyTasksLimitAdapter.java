/*
 * Shows a list of plain strings, one per row, by putting each string into the title text view of
 * the limit item layout.
 */
package com.pelridor.selnerex.common.ui.me.roomlevel.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;

/**
 * The item type is String, so setNewData takes the titles directly with no wrapping bean.
 */
public class DailyTasksLimitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DailyTasksLimitAdapter() {
        super(R.layout.item_room_level_limit);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String title) {
        TextView tvTitle = holder.getView(R.id.item_room_level_limit_tv_title);
        tvTitle.setText(title);
    }
}
