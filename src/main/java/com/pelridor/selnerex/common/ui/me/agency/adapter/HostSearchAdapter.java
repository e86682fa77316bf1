/*
 * Shows host search results in the item_host_rank layout with id, nick, diamonds and effective
 * days, hiding the radio button and divider. The action button is always visible. Every tap sends
 * code 0 with the row position to the listener, whatever the host's status.
 */
package com.pelridor.selnerex.common.ui.me.agency.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.interf.OnBtnClickListener;
import com.pelridor.xchat_core.agency.bean.HostSearchInfo;
import com.ellevik.ybutils.utils.ObjUtils;

public class HostSearchAdapter extends BaseQuickAdapter<HostSearchInfo, BaseViewHolder> {
    private final Context mContext;
    private OnBtnClickListener listener;


    public HostSearchAdapter(Context context) {
        super(R.layout.item_host_rank);
        this.mContext = context;
    }


    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder holder, HostSearchInfo item) {

        holder.setText(R.id.tv_host_id, mContext.getResources().getString(R.string.id_is, item.getSelnerexNo()));
        holder.setText(R.id.tv_host_name, item.getNick());
        holder.setText(R.id.tv_income_num, ObjUtils.parseString(item.getDiamondsNum()));
        holder.setText(R.id.tv_effective_days, ObjUtils.parseString(item.getValidTime()));
        // setGone with false hides these views; unlike the invite list, income and days stay
        // visible.
        holder.setGone(R.id.rb_change_to, false);
        holder.setGone(R.id.mView, false);
        ImageView imageView = holder.getView(R.id.avatar);
        Glide.with(mContext.getApplicationContext()).load(item.getAvatar()).centerCrop().into(imageView);
        TextView textView = holder.getView(R.id.tv_income_num);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_recharge_diamond_icon);
        // A missing diamond drawable ends binding early, so the action button below gets no
        // visibility or listener for that row.
        if (drawable == null) return;
        drawable.setBounds(0, 2, 30, 26);
        textView.setCompoundDrawablesRelative(null, null, drawable, null);
        textView.setCompoundDrawablePadding(5);

        TextView tv_expel_the_host = holder.getView(R.id.tv_expel_the_host);
        tv_expel_the_host.setVisibility(View.VISIBLE);
        tv_expel_the_host.setOnClickListener(v -> {
            // The layout position is read when tapped, so it reflects any row moves since binding.
            listener.onBtnClick(holder.getLayoutPosition(), 0);
        });
    }
}
