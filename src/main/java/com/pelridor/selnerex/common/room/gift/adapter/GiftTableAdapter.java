/*
 * Shows gift panel tabs on BaseMultiSelectAdapter, with touch styling off and multi-select limited
 * to a minimum and maximum of one selection. Each row shows the tag name. Its selected state marks
 * the text selected and shows the divider. Exceptions thrown by the base class's status lookup and
 * bind are caught, turning into an unselected result or a skipped bind.
 */
package com.pelridor.selnerex.common.room.gift.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.gift.GiftPanelTagInfo;
import com.ellevik.ybcomponent.base.adapter.BaseMultiSelectAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;

import java.util.List;

@Deprecated
public class GiftTableAdapter extends BaseMultiSelectAdapter<GiftPanelTagInfo, GiftTableAdapter.GiftTableHolder> {
    public GiftTableAdapter(@NonNull List<GiftPanelTagInfo> dataList) {
        super(dataList);
        // Limiting both the minimum and maximum multi-select count to 1 makes the multi-select
        // machinery act as a single choice.
        setEnableTouchStyle(false);
        setEnableMultiSelect(true);
        setMinMultiSelectCount(1);
        setMaxMultiSelectCount(1);
    }

    @Override
    public boolean addItemData(int startPosition, boolean isCheckData, @Nullable List<GiftPanelTagInfo> newDataList) {
        // Rejects every insert and returns false without touching the list.
        return false;
    }

    @Override
    public boolean getMultiSelectStatus(int position) {
        // Any Throwable from the base lookup, such as a bad position, is reported as unselected.
        try {
            return super.getMultiSelectStatus(position);
        }catch (Throwable t) { }
        return false;
    }

    @Override
    public boolean onInitMultiSelect(int position) {
        // No tab begins selected through the base class's initial selection.
        return false;
    }

    @NonNull
    @Override
    public GiftTableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftTableHolder(parent, R.layout.adapter_gift_table);
    }

    @Override
    public void onMultiSelectChange(RecyclerView.Adapter<GiftTableHolder> adapter, @Nullable GiftTableHolder holder,
                                    int index, boolean status, boolean isMulti) {
        // A null holder is skipped, so only rows that currently have a view are redrawn.
        if (holder != null) holder.setSelector(status);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftTableHolder holder, int position, boolean isInit) {
        GiftPanelTagInfo data = getItemData(position);
        if (data == null) return;

        holder.setContent(data.getTagName());
        // The isInit flag passed by the base class decides the selected look at bind time.
        holder.setSelector(isInit);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftTableHolder holder, int position) {
        // Any Throwable from the base bind is dropped, leaving the row as it was.
        try { super.onBindViewHolder(holder, position); }catch (Throwable t) { }
    }

    public static class GiftTableHolder extends BaseViewHolder {
        /**
         * These initializers run after the super constructor has inflated the layout. A lookup may
         * still return null, which is why every use checks for null.
         */
        private final TextView tvContent = findViewById(R.id.tv_table_content);
        private final View vDiv = findViewById(R.id.v_table_div);

        public GiftTableHolder(@NonNull ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        public void setContent(String text) {
            if (tvContent != null) tvContent.setText(text);
        }

        public void setSelector(boolean isSelector) {
            if (tvContent != null) tvContent.setSelected(isSelector);
            // INVISIBLE keeps the divider's space, so tab widths do not shift when the selection
            // changes.
            if (vDiv != null) vDiv.setVisibility(isSelector ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
