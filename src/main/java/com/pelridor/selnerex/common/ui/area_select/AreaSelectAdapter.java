/*
 * Shows each area entry as a row with its flag icon loaded by Glide, a "+"-prefixed dialing code
 * and its name, and reports row clicks by position to a listener. When no search keyword is set,
 * rows are split into a "hot" section and an "all" section. Only a section's first row shows its
 * inline header, and each row gets its section title as content description and a sticky-kind tag.
 * The hosting activity's scroll listener reads that description and tag to drive a floating
 * header. When a keyword is set, the section markers are stripped from every row.
 */
package com.pelridor.selnerex.common.ui.area_select;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.area_select.listener.RecyclerAdapterListener;
import com.pelridor.xchat_core.login.bean.AreaBean;

import java.util.List;

public class AreaSelectAdapter extends RecyclerView.Adapter<AreaSelectAdapter.ViewHolder> {
    private List<AreaBean.AllBean> list;
    private Context mContext;
    private TextView mTextView;
    /**
     * An empty value means the full sectioned list is being shown; any other value hides all
     * headers and markers, and the matching itself is done by the caller.
     */
    private String keyWords = "";
    private RecyclerAdapterListener listener;
    /**
     * These tags go on each row so the scroll listener can tell whether a row opens a section
     * mid-list (HAS_STICKY_VIEW) and should push the floating header up.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    public AreaSelectAdapter(Context context, List<AreaBean.AllBean> list) {
        this.mContext = context;
        this.list = list;
        keyWords = "";
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference only, with no change notification, so the caller must reattach
     * the adapter or call notifyDataSetChanged.
     */
    public void setData(List<AreaBean.AllBean> list) {
        this.list = list;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setListener(RecyclerAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AreaSelectAdapter.ViewHolder holder, int position) {
        Glide.with(mContext).load(list.get(position).getIcon()).into(holder.imageNation);
        holder.arecCode.setText("+" + list.get(position).getAreaCode());
        holder.areaName.setText(list.get(position).getAreaName());
        if (TextUtils.isEmpty(keyWords)) {
            if (list.get(position).isHot()) {
                holder.headerTv.setText(mContext.getResources().getString(R.string.hot));
                // The content description carries the section title that the activity copies into
                // its floating header when this row is the first visible child.
                holder.itemView.setContentDescription(mContext.getResources().getString(R.string.hot));
            } else {
                holder.headerTv.setText(mContext.getResources().getString(R.string.all));
                holder.itemView.setContentDescription(mContext.getResources().getString(R.string.all));
            }
            // For a list hot,hot,all,all this gives: row 0 header shown with FIRST; row 1 hidden
            // with NONE; row 2 (prev hot, self not) header shown with HAS; row 3 hidden with NONE.
            if (position == 0) {
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.itemView.setTag(FIRST_STICKY_VIEW);
            } else {
                // Reading position - 1 is safe because position 0 was handled above; a header
                // appears only where the hot flag changes between neighbours.
                if (list.get(position).isHot() && list.get(position - 1).isHot()) {
                    holder.headerLayout.setVisibility(View.GONE);
                    holder.itemView.setTag(NONE_STICKY_VIEW);
                } else if (list.get(position).isHot() || list.get(position - 1).isHot()) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                    holder.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    holder.headerLayout.setVisibility(View.GONE);
                    holder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }
        } else {
            // Recycled views may still carry a header, description or tag from an earlier
            // sectioned bind, so all three are cleared. With a null tag and description, the
            // scroll listener hides the floating header and never translates it.
            holder.headerLayout.setVisibility(View.GONE);
            holder.itemView.setContentDescription(null);
            holder.itemView.setTag(null);
        }
        // The click reports the position captured at bind time, which indexes whichever list was
        // last passed to setData.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null) {
                    listener.itemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public AreaSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_area_selet, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView arecCode;
        TextView areaName;
        LinearLayout headerLayout;
        TextView headerTv;
        RoundedImageView imageNation;

        public ViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.stick_header);
            headerTv = itemView.findViewById(R.id.header_text);
            arecCode = itemView.findViewById(R.id.code_area);
            areaName = itemView.findViewById(R.id.name_area);
            imageNation = itemView.findViewById(R.id.image_nation_flag);
        }
    }
}
