/*
 * Lists room tags as selectable chips on top of BaseMultiSelectAdapter, with both select-count
 * limits set to one. setNewData replaces the items and refreshes the whole list. The base class
 * drives selection and calls onMultiSelectChange, which restyles the chip's text color and
 * background.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.home.bean.AllTagBean;
import com.ellevik.ybcomponent.base.adapter.BaseMultiSelectAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建房间标签适配器
 */
public class CreateRoomTagAdapter extends BaseMultiSelectAdapter<AllTagBean, CreateRoomTagAdapter.VH> {

    public CreateRoomTagAdapter() {
        super(new ArrayList<>());
        // With the maximum and minimum both 1, the base limits call for exactly one selected tag.
        setMaxMultiSelectCount(1);
        setMinMultiSelectCount(1);
        setEnableTouchStyle(false);
    }

    @Override
    public boolean addItemData(int startPosition, boolean checkDiff, List<AllTagBean> data) {
        return false;
    }

    @Override
    public boolean getMultiSelectStatus(int position) {
        //出现异常时视为未选中
        try {
            // Any Throwable from the base lookup, Errors included, is caught, so binding gets
            // false instead of failing.
            return super.getMultiSelectStatus(position);
        }catch (Throwable t) {
            return false;
        }
    }

    @Override
    public boolean onInitMultiSelect(int position) {
        // Returning false means no row is reported as selected from the start through this hook.
        return false;
    }

    public void setNewData(List<AllTagBean> list) {
        // The old items are cleared even when list is null or empty, which leaves the adapter
        // empty after the refresh.
        clearItemData();
        if(list != null && list.size() > 0) addItemData(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, boolean isMultiSelect) {
        AllTagBean data = getItemData(position);
        if(data == null) return;

        holder.setName(data.name);
    }

    @Override
    public void onMultiSelectChange(RecyclerView.Adapter<VH> adapter,
                                    @Nullable VH holder,
                                    int position,
                                    boolean defMultiSelect,
                                    boolean targetMultiSelect) {
        if(holder == null) return;
        // The chip is styled from defMultiSelect; targetMultiSelect is not read here.
        holder.select(defMultiSelect);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(parent, R.layout.adapter_create_room_tag);
    }


    public static class VH extends BaseViewHolder {
        private final ViewGroup vgLayout;
        private final TextView tvName;
        public VH(@NonNull ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            tvName = findViewById(R.id.tag_name);
            vgLayout = findViewById(R.id.tag_layout);
        }

        public void select(boolean isSelect) {
            // The method returns before touching either view when the container is missing.
            if(vgLayout == null) return;
            tvName.setTextColor(getContext().getColor(isSelect ? R.color.mine_purple : R.color.color_999999));
            vgLayout.setBackgroundResource(isSelect ? R.drawable.shape_item_room_tag_true : R.drawable.shape_item_room_tag_false);
        }

        public void setName(String name) {
            if(tvName != null) tvName.setText(name);
        }
    }
}
