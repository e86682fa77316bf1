/*
 * Binds points history rows into item_points_record: each PointsRecord gets a label picked by its
 * record type, a formatted creation time and a signed prestige value whose color shows its
 * direction. Strings and colors come from the Context given to the constructor.
 */
package com.pelridor.selnerex.common.ui.me.aristocracy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.DateUtil;
import com.pelridor.xchat_core.user.bean.PointsRecord;

public class PointsRecordAdapter extends BaseQuickAdapter<PointsRecord, BaseViewHolder> {

    /**
     * Used by convert to resolve string resources and colors for every row.
     */
    private Context context;

    public PointsRecordAdapter(Context context) {
        super(R.layout.item_points_record);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsRecord bean) {
        TextView tvName = helper.getView(R.id.tv_record_name);
        // Types 1, 2 and 3 map to the recharge, send and expiry labels; any other type sets
        // nothing, so a recycled row keeps its earlier label.
        if (bean.getRecordType() == 1) {
            tvName.setText(context.getString(R.string.recharge_amount, bean.getAmount()));
        } else if (bean.getRecordType() == 2) {
            tvName.setText(context.getString(R.string.send_points));
        } else if (bean.getRecordType() == 3) {
            tvName.setText(context.getString(R.string.points_expired));
        }
        // The timestamp arrives as a string; Long.parseLong throws on a null or non-numeric value.
        helper.setText(R.id.tv_record_time, DateUtil.getdateAndTimeNew(Long.parseLong(bean.getCreateTimestamp())));
        // Gradation 0 shows the prestige with the minus format in dark grey; any other value uses
        // the plus format in the main color.
        if (bean.getGradation() == 0) {
            helper.setTextColor(R.id.tv_record_gold_count, context.getResources().getColor(R.color.color_333333));
            helper.setText(R.id.tv_record_gold_count, context.getString(R.string.minus, bean.getPrestige()));
        } else {
            helper.setTextColor(R.id.tv_record_gold_count, context.getResources().getColor(R.color.color_main));
            helper.setText(R.id.tv_record_gold_count, context.getString(R.string.plus, bean.getPrestige()));
        }
    }

}
