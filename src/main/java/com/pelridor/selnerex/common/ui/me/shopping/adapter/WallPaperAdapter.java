/*
 * Binds RoomBgBean items into BaseQuickAdapter rows that show a picture, a validity period and a
 * price label. The context passed at construction is used for image loading and string lookup. The
 * play and buy views are registered as child click targets, so their taps go to the adapter's
 * child-click listener rather than being handled here.
 */
package com.pelridor.selnerex.common.ui.me.shopping.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.NumberFormatUtils;
import com.pelridor.xchat_core.user.bean.RoomBgBean;
import com.ellevik.ybutils.utils.ObjUtils;

public class WallPaperAdapter extends BaseQuickAdapter<RoomBgBean, BaseViewHolder> {

    private final Context mContext;

    public WallPaperAdapter(Context context) {
        super(R.layout.adapter_wallpaper);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomBgBean headerWear) {
        holder.addOnClickListener(R.id.line_play);
        holder.addOnClickListener(R.id.text_buy);
        ImageLoadUtils.loadImage(mContext, headerWear.getPicUrl(),
                (ImageView) holder.getView(R.id.image_headwear));

        // A value that parses above 1 uses the plural day string, so "30" becomes "30 " plus days.
        // Any other value uses the singular string.
        String effectiveTime = headerWear.getEffectiveTime();
        holder.setText(R.id.text_time, ObjUtils.parseInt(effectiveTime) > 1 ?
                effectiveTime + " " + mContext.getResources().getString(R.string.days) :
                effectiveTime + " " + mContext.getResources().getString(R.string.day));

        // Permanence (isEver 1) wins over price and shows the permanent label. Otherwise a price
        // of 0 or below shows free. Neither case shows the coin icon, while a positive price is
        // formatted with the gold icon at the start.
        int goldPrice = ObjUtils.parseInt(headerWear.getGoldPrice());
        boolean isPermanence = headerWear.getIsEver() == 1;

        TextView goldCoinNumber = holder.getView(R.id.text_gold_coin_number);
        if (isPermanence || goldPrice <= 0) {
            goldCoinNumber.setText(isPermanence ? R.string.ban_permanently : R.string.free);
            goldCoinNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            goldCoinNumber.setText(NumberFormatUtils.getDoubleDollors(goldPrice));
            goldCoinNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_rank_gold, 0, 0, 0);
        }

        // The visibility of the time and separator views depends only on the permanence flag.
        holder.setGone(R.id.text_time, !isPermanence)
                .setGone(R.id.text_gold_split, !isPermanence);
    }

}
