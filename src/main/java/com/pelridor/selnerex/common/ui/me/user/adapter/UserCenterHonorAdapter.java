/*
 * Binds honor badges with the adapter_user_badges_honor layout. The badge picture is loaded first,
 * then ownership decides the styling, where isOwn 0 means not owned. Unowned badges get a shared
 * grayscale filter, Glide targets reset by loading null, fixed local backgrounds with a tab_bottom
 * strip, and white text. Owned badges load their bottom strip and background pictures and use the
 * item's font colour. The name shown is the Arabic one in right-to-left layouts.
 */
package com.pelridor.selnerex.common.ui.me.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.user.bean.BadgeInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class UserCenterHonorAdapter extends BaseQuickAdapter<BadgeInfo, BaseViewHolder> {

    private final Context mContext;

    //灰色
    private final ColorMatrixColorFilter mGrayColorFilter;

    public UserCenterHonorAdapter(Context context, int gender) {
        super(R.layout.adapter_user_badges_honor);
        this.mContext = context;

        ColorMatrix mGrayColorMatrix = new ColorMatrix();
        mGrayColorMatrix.setSaturation(0);
        mGrayColorFilter = new ColorMatrixColorFilter(mGrayColorMatrix);
    }

    @Override
    protected void convert(BaseViewHolder helper, BadgeInfo item) {
        LogUtil.d("UserCenterHonorAdapter: ==> BadgeInfo:"+item.toString());

        int own = item.getIsOwn();

        ImageView badgeIV = helper.getView(R.id.image_bag);
        ImageView bottomIV = helper.getView(R.id.iv_bottom_name);
        TextView nameTV = helper.getView(R.id.tv_bottom_name);
        ImageView bgIV = helper.getView(R.id.iv_bg);
        // Loaded for both states. The filter set below decides whether it appears grey.
        Glide.with(mContext).load(item.getPicUrl()).into(badgeIV);
        if(own == 0){
            badgeIV.setColorFilter(mGrayColorFilter);
            //灰色
            Glide.with(mContext).load((String) null).into(bottomIV);
            bottomIV.setBackgroundResource(R.drawable.tab_bottom);
            //背景设置为白色
            Glide.with(mContext).load((String) null).into(bgIV);
            bgIV.setBackgroundResource(R.drawable.shape_white_round_10);
            nameTV.setTextColor(Color.WHITE);
        }else{
            // Removes the grey filter a recycled, previously unowned view may still carry.
            badgeIV.setColorFilter(null);
            Glide.with(mContext).load(item.getBottomPic()).into(bottomIV);
            Glide.with(mContext).load(item.getBackPic()).into(bgIV);
            // A null font colour falls back to white. Other strings must be a colour
            // Color.parseColor accepts.
            nameTV.setTextColor(Color.parseColor(item.getFontColor() == null?"#ffffff":item.getFontColor()));
        }
        String name = item.getName();
        if (SystemUtils.isRtlLayout()){
            name = item.getArName();
        }
        nameTV.setText(name);
    }
}
