/*
 * Binds room-background history entries as expired rows: it loads each entry's picture, labels the
 * row as expired with a clock icon and the expire mark, and gives checked rows the selected
 * background. Taps on the play area go to the adapter's child-click listener, which is registered
 * for each row during binding.
 */
package com.pelridor.selnerex.common.ui.me.bag.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.room.bean.RoomBgInfo;

/**
 * 历史
 */
public class BagHistoryAdapter extends BaseQuickAdapter<RoomBgInfo, BaseViewHolder> {

    private final Context mContext;

    public BagHistoryAdapter(Context context) {
        super(R.layout.adapter_bag_wallerpaper);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBgInfo item) {
        // Registers the play area so taps on it reach the adapter's child-click listener for this
        // row.
        helper.addOnClickListener(R.id.line_play);
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        ImageLoadUtils.loadImage(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.image_headwear));
        helper.setGone(R.id.text_time, true);
        item.getIsEver();
        TextView textView = helper.getView(R.id.text_time);

        // Every row gets the expired label whatever the entry holds.
        String time = mContext.getString(R.string.expired);
        helper.setVisible(R.id.image_expire, true);
        textView.setText(time);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time_icon, 0, 0, 0);

        linearLayout.setBackgroundResource(item.isChecked() ? R.drawable.ic_shopping_item_bg : R.drawable.shape_shopping_item_un_select_bg);
    }

}
