/*
 * Lists agency hosts with id, nick, diamond income and effective days. Each row has a radio button
 * that shows or hides its action button. For anchor status 6 or 8 the action is a red expel button
 * that sends code 0 with the row position. For any other status it is a grey, non-clickable label
 * taken from anchor_state.
 */
package com.pelridor.selnerex.common.ui.me.agency.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.interf.OnBtnClickListener;
import com.pelridor.xchat_core.agency.bean.HostRank;
import com.ellevik.ybutils.utils.ObjUtils;

public class HostRankAdapter extends BaseQuickAdapter<HostRank, BaseViewHolder> {
    private final Context mContext;
    private OnBtnClickListener listener;
    private boolean isShowExpel;

    public HostRankAdapter(Context context) {
        super(R.layout.item_host_rank);
        this.mContext = context;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, HostRank item) {

        holder.setText(R.id.tv_host_id, item.getSelnerexNo());
        holder.setText(R.id.tv_host_name, item.getNick());
        holder.setText(R.id.tv_income_num, ObjUtils.parseString(item.getDiamondsNum()));
        holder.setText(R.id.tv_effective_days, ObjUtils.parseString(item.getValidTime()));
        ImageView imageView = holder.getView(R.id.avatar);
        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), imageView);

        TextView textView = holder.getView(R.id.tv_income_num);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_recharge_diamond_icon);
        // If the diamond drawable cannot be loaded, binding returns here. The radio and action
        // button below are then not rebound for this row.
        if (drawable == null) return;
        // These bounds give a 30 by 24 pixel icon shifted down 2 pixels, drawn at the end of the
        // income text with 5 pixels of padding.
        drawable.setBounds(0, 2, 30, 26);
        textView.setCompoundDrawablesRelative(null, null, drawable, null);
        textView.setCompoundDrawablePadding(5);

        TextView tv_expel_the_host = holder.getView(R.id.tv_expel_the_host);
        RadioButton rb_change_to = holder.getView(R.id.rb_change_to);
        // Each bind resets the row to unchecked and hidden, so a recycled row never shows another
        // host's open button.
        rb_change_to.setChecked(false);
        tv_expel_the_host.setVisibility(View.GONE);
        rb_change_to.setOnClickListener(v -> {
            // A RadioButton cannot uncheck itself on tap, so both the check state and the button
            // are set explicitly from whether the button is currently shown.
            if (tv_expel_the_host.isShown()) {
                rb_change_to.setChecked(false);
                tv_expel_the_host.setVisibility(View.GONE);
            } else {
                rb_change_to.setChecked(true);
                tv_expel_the_host.setVisibility(View.VISIBLE);
            }
        });
        if (item.getAnchorStatus() == 6 || item.getAnchorStatus() == 8) {
            tv_expel_the_host.setBackgroundResource(R.drawable.shape_bg_red);
            tv_expel_the_host.setClickable(true);
            tv_expel_the_host.setText(mContext.getString(R.string.expel_host));
            tv_expel_the_host.setOnClickListener(v -> {
                listener.onBtnClick(holder.getLayoutPosition(), 0);
            });
        } else {
            // Other statuses index anchor_state directly; for example, status 2 shows the array's
            // third entry.
            tv_expel_the_host.setText(mContext.getResources().getStringArray(R.array.anchor_state)[item.getAnchorStatus()]);
            tv_expel_the_host.setClickable(false);
            tv_expel_the_host.setBackgroundResource(R.drawable.bg_un_confirm_grey);
        }
    }
}
