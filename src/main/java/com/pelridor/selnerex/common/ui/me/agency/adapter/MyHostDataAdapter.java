/*
 * Binds each Detail record into an item_host_action_data row. Date and duration go into plain text
 * views, and income is shown with a diamond drawable placed after its text.
 */
package com.pelridor.selnerex.common.ui.me.agency.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.agency.bean.Detail;

/*
 * 我的主播数据
 */

public class MyHostDataAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {

    private final Context mContext;

    public MyHostDataAdapter(Context context) {
        super(R.layout.item_host_action_data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Detail item) {
        helper.setText(R.id.tv_host_date, item.getDate())
                .setText(R.id.tv_host_mic_time, item.getDuration());
        final TextView textView = helper.getView(R.id.tv_host_income);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_recharge_diamond_icon);
        if (drawable == null) return;
        // setCompoundDrawablesRelative draws with the bounds already set rather than the intrinsic
        // size, so the icon is sized here to a 30 by 26 box shifted 2 pixels down; without
        // setBounds it would not be drawn.
        drawable.setBounds(0, 2, 30, 26);
        textView.setCompoundDrawablesRelative(null, null, drawable, null);
        textView.setCompoundDrawablePadding(5);
        textView.setText(item.getIncome());
    }

}
