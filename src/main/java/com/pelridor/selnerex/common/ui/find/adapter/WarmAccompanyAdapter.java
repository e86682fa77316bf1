/*
 * Binds warm-accompany entries into a two-column grid. Padding is set from position parity, colour
 * and gender icon from the gender value, and a room tag label is shown only when a tag exists.
 * Tapping a row enters that entry's room by uid. onCreateViewHolder reads the margin sizes and
 * convert uses them, so padding depends on a holder having been created first.
 */
package com.pelridor.selnerex.common.ui.find.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.find.bean.WarmAccompanyInfo;

public class WarmAccompanyAdapter extends BaseQuickAdapter<WarmAccompanyInfo, BaseViewHolder> {

    /**
     * Pixel sizes read in onCreateViewHolder; they stay 0 until the first holder is created.
     */
    private int listMargin;
    private int itemMargin;
    private int genderId;

    public WarmAccompanyAdapter(int layoutResId, int genderId) {
        super(layoutResId);
        this.genderId = genderId;
    }

    private void enterRoom(WarmAccompanyInfo info, View view) {
        // A uid of 0 or below makes the tap do nothing.
        if (info.getUid() > 0) {
            RoomConstant.start(mContext, info.getUid());
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final WarmAccompanyInfo info) {
        // Even positions take listMargin on the outer left and half of itemMargin on the inner
        // right, and odd positions mirror this. With listMargin 16 and itemMargin 10, even rows
        // get (16,0,5,0) and odd rows (5,0,16,0), leaving 10 between the columns. A position of -1
        // gives -1, matches neither branch and keeps the old padding.
        int adapterPosition = baseViewHolder.getAdapterPosition();
        int i = adapterPosition % 2;
        if (i == 0) {
            baseViewHolder.itemView.setPadding(listMargin, 0, itemMargin / 2, 0);
        } else if (i == 1) {
            baseViewHolder.itemView.setPadding(itemMargin / 2, 0, listMargin, 0);
        }

        ImageView imageView = baseViewHolder.getView(R.id.iv_cover);
        ImageLoadUtils.loadCircleImage(mContext, info.getAvatar(), imageView, R.drawable.default_cover);
        baseViewHolder.setText(R.id.tv_title, info.getTitle());
        baseViewHolder.setText(R.id.tv_nick, info.getNick());

        RView realView = baseViewHolder.getView(R.id.item_home_room_rview);
        // A gender value of 2 picks the _girl colour and icon, and any other value the _boy ones.
        realView.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(info.getGender() == 2 ? R.color.item_find_warm_girl_circle_bg : R.color.item_find_warm_boy_circle_bg));
        baseViewHolder.setImageResource(R.id.find_warm_gender, info.getGender() == 2 ? R.drawable.find_warm_ic_girl : R.drawable.find_warm_ic_boy);

        TextView textView = baseViewHolder.getView(R.id.tv_custom_label);
        String tagName = info.getRoomTag();
        // INVISIBLE keeps the label's space in the layout, whereas GONE would drop it.
        if (TextUtils.isEmpty(tagName)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setText(tagName);
            textView.setVisibility(View.VISIBLE);
        }

        baseViewHolder.itemView.setOnClickListener(v -> enterRoom(info, v));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // These sizes are read again on every holder creation; each read yields the same resource
        // values.
        listMargin = mContext.getResources().getDimensionPixelSize(R.dimen.find_warm_item_left_or_right);
        itemMargin = mContext.getResources().getDimensionPixelSize(R.dimen.find_warm_item_margin);
        return baseViewHolder;
    }
}
