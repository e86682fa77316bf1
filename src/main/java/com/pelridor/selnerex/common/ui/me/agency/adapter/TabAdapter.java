/*
 * Fills one column of a two-part HostData table. The type passed at construction decides, for
 * every row at once, whether the adapter makes name-column holders showing the number or
 * content-column holders showing five statistics. onCreateViewHolder inflates the layout for that
 * kind. onBindViewHolder hands the row's item to the holder through setmStock, then calls
 * refreshView, which reads it. In both kinds only the row at layout position 0 shows its top
 * divider. add swaps in a new list and redraws the whole column.
 */
package com.pelridor.selnerex.common.ui.me.agency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.agency.bean.HostData;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.List;

/**
 * RecyclerView的适配器
 */

public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HostData> mList;
    /**
     * View type codes: TITLE is returned when type is 0, CONTENT for any other type.
     */
    private int TITLE  = 1;
    private int CONTENT = 2;
    /**
     * Left at 0 by the two-argument constructor, so that adapter always produces name-column rows.
     */
    private int type;

    public TabAdapter(Context mContext, List<HostData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces the list reference rather than appending to it; passing null makes getItemCount
     * return 0.
     */
    public void add(List<HostData> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public TabAdapter(Context mContext, List<HostData> mList, int type) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on the adapter-wide type, never on position, so all rows of one adapter
        // share a single view type.
        return  type == 0 ? TITLE : CONTENT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // setmStock must come before refreshView because refreshView reads mData; an unbound
        // holder would dereference null.
        if (holder instanceof GuapaiViewHolder) {
            GuapaiViewHolder holder1 = (GuapaiViewHolder) holder;
            holder1.setmStock(mList.get(position));
            holder1.refreshView();
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder holder1 = (ContentViewHolder) holder;
            holder1.setmStock(mList.get(position));
            holder1.refreshView();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TITLE falls through to the content layout.
        if (viewType == TITLE) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.table_item_lv_good_name, parent, false);
            return new GuapaiViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.table_right_item, parent, false);
            return new ContentViewHolder(rootView);
        }
    }

    /**
     * Name column row. It shows the selnerex number, and its top divider appears only on the first
     * row.
     */
    class GuapaiViewHolder extends RecyclerView.ViewHolder {
        /**
         * 元素
         */
        TextView tv_goodname;
        View view_top;
        HostData mData;

        public GuapaiViewHolder(View rootView) {
            super(rootView);
            tv_goodname = rootView.findViewById(R.id.tv_name);
            view_top = rootView.findViewById(R.id.view_top);
        }

        /**
         * Visibility is set both ways so a recycled holder moved away from position 0 hides the
         * divider it showed there.
         */
        void refreshView() {
            tv_goodname.setText(mData.getSelnerexNo());
            view_top.setVisibility(getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
        }

        public void setmStock(HostData data) {
            this.mData = data;
        }
    }

    /**
     * Content-column row: online time, online days, day income, month consume and diamonds left,
     * plus the same first-row divider as the name column.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * 内容
         */
        TextView tv_barcode, tv_icon, tv_category, tv_spec, tv_unit;
        View view_top;
        HostData mData;

        public ContentViewHolder(View rootView) {
            super(rootView);
            tv_barcode = rootView.findViewById(R.id.tv_table_content_right_item0);
            tv_icon = rootView.findViewById(R.id.tv_table_content_right_item1);
            tv_category = rootView.findViewById(R.id.tv_table_content_right_item2);
            tv_spec = rootView.findViewById(R.id.tv_table_content_right_item3);
            tv_unit = rootView.findViewById(R.id.tv_table_content_right_item4);
            view_top = rootView.findViewById(R.id.view_top);
        }

        void refreshView() {
            // The online time is inserted as the format argument of the minutes string resource
            // rather than shown raw.
            tv_barcode.setText(mContext.getString(R.string.minutes, mData.getOnlineTime()));
            // Each remaining value goes through Integer.valueOf and then ObjUtils.parseString to
            // become the cell text.
            tv_icon.setText(ObjUtils.parseString(Integer.valueOf(mData.getOnlineDay())));
            tv_category.setText(ObjUtils.parseString(Integer.valueOf(mData.getDayIncome())));
            tv_spec.setText(ObjUtils.parseString(Integer.valueOf(mData.getMonthConsume())));
            tv_unit.setText(ObjUtils.parseString(Integer.valueOf(mData.getDiamondsLeft())));
            view_top.setVisibility(getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);

        }

        public void setmStock(HostData data) {
            this.mData = data;
        }
    }

}
