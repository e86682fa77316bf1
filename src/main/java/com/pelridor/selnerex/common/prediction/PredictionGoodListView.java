/*
 * A LinearLayout wraps a vertical RecyclerView of prediction packages, and the selection lives in
 * each PredictionGood's own checked flag rather than in a separate index. A tap goes to the
 * adapter listener, which first moves the check through setSelected and then forwards the tap to
 * the outer listener, so outer code always sees the new selection. PredictionViewHolder draws each
 * row, formatting price and value through format.
 */
package com.pelridor.selnerex.common.prediction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.prediction.PredictionGood;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 提交竞猜商品列表
 */
public class PredictionGoodListView extends LinearLayout {
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;

    /**
     * Outer listener, called only after the selection has moved to the tapped row.
     */
    private BaseQuickAdapter.OnItemClickListener listener;

    public PredictionGoodListView(Context context) {
        super(context);
        init();
    }

    public PredictionGoodListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PredictionGoodListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls init, so the list is inflated and wired however the view is created.
     */
    public PredictionGoodListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Attached to this view, so the inflated children become children of this LinearLayout and
        // findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.prediction_good_list, this, true);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Starts with an empty list, so getData and setSelected work before setData is called.
        this.myAdapter = new MyAdapter(new ArrayList<>());
        this.myAdapter.setOnItemClickListener((adapter, view, position) -> {
            setSelected(position);
            if (this.listener != null) {
                listener.onItemClick(adapter, view, position);
            }
        });
        recyclerView.setAdapter(this.myAdapter);
    }

    /**
     * Scans the list and returns the first checked package, or null when the list is empty or
     * nothing is checked.
     */
    @Nullable
    public PredictionGood getSelectedItem() {
        List<PredictionGood> list = this.myAdapter.getData();
        for (PredictionGood item : list) {
            if (item.isChecked()) return item;
        }

        return null;
    }

    /**
     * Replaces the adapter's data with the given list, and the selection then depends only on the
     * checked flags those objects already carry.
     */
    public void setData(List<PredictionGood> data) {
        if (this.myAdapter != null) {
            this.myAdapter.setNewData(data);
        }
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Positions out of range are ignored, and picking the row that is already checked returns
     * without redrawing. Otherwise every flag is rewritten so that only the target stays checked,
     * and only the old and new rows are redrawn. Example: with row 0 checked, setSelected(2)
     * records oldIndex 0, clears row 0, checks row 2 and notifies rows 0 and 2.
     */
    public void setSelected(int position) {
        List<PredictionGood> list = this.myAdapter.getData();
        if (position >= 0 && position < list.size()) {
            if (list.get(position).isChecked()) {
                return;
            }

            int oldIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                PredictionGood item = list.get(i);
                if (item.isChecked()) {
                    oldIndex = i;
                }
                item.setChecked(position == i);
            }

            if (oldIndex != -1) {
                this.myAdapter.notifyItemChanged(oldIndex);
            }
            this.myAdapter.notifyItemChanged(position);
        }
    }

    private static class MyAdapter extends BaseQuickAdapter<PredictionGood, PredictionViewHolder> {
        public MyAdapter(@Nullable List<PredictionGood> data) {
            super(R.layout.prediction_good_item, data);
        }

        @Override
        protected void convert(@NonNull PredictionViewHolder holder, PredictionGood item) {
            // The position comes from indexOf on the data list; it picks the stripe background and
            // whether the row is the last one.
            int position = getData().indexOf(item);
            holder.bind(item, position, position == getData().size() - 1);
        }

    }

    private static class PredictionViewHolder extends BaseViewHolder {
        private final TextView freeView, priceView, valueView;
        public PredictionViewHolder(View itemView) {
            super(itemView);
            freeView = itemView.findViewById(R.id.tv_free);
            priceView = itemView.findViewById(R.id.tv_price);
            valueView = itemView.findViewById(R.id.tv_value);
        }

        private void bind(PredictionGood item, int position, boolean isLastItem) {
            if (item == null) return;
            freeView.setVisibility(item.isFree() ? VISIBLE : GONE);

            Context context = priceView.getContext();
            priceView.setText(format(context, item.getPrice()));
            valueView.setText(format(context, item.getValue()));

            // A checked row always uses the selected background. Other rows alternate between the
            // _0 and _1 backgrounds by even or odd position, and the last row uses the rounded
            // variant.
            if (item.isChecked()) {
                itemView.setBackgroundResource(R.drawable.bg_prediction_good_item_selected);
            } else if (position % 2 == 0) {
                itemView.setBackgroundResource(isLastItem ? R.drawable.bg_prediction_good_item_0_round : R.drawable.bg_prediction_good_item_0);
            } else {
                itemView.setBackgroundResource(isLastItem ? R.drawable.bg_prediction_good_item_1_round : R.drawable.bg_prediction_good_item_1);
            }
        }
    }

    /**
     * A null or unparseable value is shown as 0, because Throwable catches both the
     * NumberFormatException and the NullPointerException from parseDouble.
     */
    public static String format(Context context, String value) {
        double number = 0.0;
        try {
            number = Double.parseDouble(value);
        } catch (Throwable ignored) {
        }

        return ObjUtils.toNumberSize(context, Locale.US, number, 2, true);
    }

}
