/*
 * Binds badge entries to cells whose look depends on whether the user owns the badge, where isOwn
 * 0 means not owned. Owned badges load their bottom strip and background pictures with Glide and
 * use the item's font colour. Unowned ones get a grayscale filter, cleared Glide targets, fixed
 * local backgrounds and white text. The badge picture loads in both cases, and the name is the
 * Arabic one in right-to-left layouts. One grayscale filter, built in the constructor, is shared
 * by every cell.
 */
package com.pelridor.selnerex.common.ui.me.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.user.bean.BadgeInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class UserCenterBagAdapter extends BaseQuickAdapter<BadgeInfo, BaseViewHolder> {

    private final Context mContext;

    //灰色
    private final ColorMatrixColorFilter mGrayColorFilter;

    public UserCenterBagAdapter(Context context, int gender) {
        super(R.layout.adapter_user_badges);
        this.mContext = context;

        ColorMatrix mGrayColorMatrix = new ColorMatrix();
        mGrayColorMatrix.setSaturation(0);
        mGrayColorFilter = new ColorMatrixColorFilter(mGrayColorMatrix);
    }

    //设置背景样式
    private void setBgResource(BaseViewHolder helper, BadgeInfo item) {

        FrameLayout flBg = helper.getView(R.id.fl_bg);
        TextView nameIV = helper.getView(R.id.tv_bottom_name);
        if (item.getIsOwn() == 0) {
            //整体背景为白色，非灰色
            flBg.setBackgroundResource(R.drawable.shape_white_round_10);
        } else {
            switch (item.getId()) {
                //铜
                case "1":
                case "2":
                case "7": {
                    flBg.setBackgroundResource(R.drawable.bg_shape_round_medal_1);
                    nameIV.setBackgroundResource(R.drawable.tab2);
                    nameIV.setTextColor(mContext.getResources().getColor(R.color.color_944A32));
                    break;
                }
                //银
                case "3":
                case "4":
                case "8":
                case "9": {
                    flBg.setBackgroundResource(R.drawable.bg_shape_round_medal_2);
                    nameIV.setBackgroundResource(R.drawable.tab3);
                    nameIV.setTextColor(mContext.getResources().getColor(R.color.color_5268A4));
                    break;
                }
                //金
                case "5":
                case "6":
                case "10":
                case "11": {
                    flBg.setBackgroundResource(R.drawable.bg_shape_round_medal_3);
                    nameIV.setBackgroundResource(R.drawable.tab4);
                    nameIV.setTextColor(mContext.getResources().getColor(R.color.color_886200));
                    break;
                }
                //其它勋章不设置背景
                default:break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BadgeInfo item) {
        LogUtil.d("UserCenterBagAdapter: ==> BadgeInfo:"+item.toString());

        int own = item.getIsOwn();

        ImageView badgeIV = helper.getView(R.id.image_bag);
        ImageView bottomIV = helper.getView(R.id.iv_bottom_name);
        TextView nameTV = helper.getView(R.id.tv_bottom_name);
        ImageView bgIV = helper.getView(R.id.iv_bg);
        // Clearing the Glide targets cancels loads still pending for a recycled view, so a late
        // owned picture cannot land over the grey styling.
        if(own == 0){
            //整体变成灰色
            badgeIV.setColorFilter(mGrayColorFilter);
            Glide.with(mContext).clear(bottomIV);
            Glide.with(mContext).clear(bgIV);
            //灰色
            bottomIV.setBackgroundResource(R.drawable.tab1);
            //背景设置为白色
            bgIV.setBackgroundResource(R.drawable.shape_white_round_10);
            nameTV.setTextColor(Color.WHITE);
        }else{
            // The owned path must remove the grey filter because views are recycled.
            badgeIV.clearColorFilter();
            Glide.with(mContext).load(item.getBottomPic()).into(bottomIV);
            Glide.with(mContext).load(item.getBackPic()).into(bgIV);
            // A null font colour falls back to white. Any other string goes to Color.parseColor,
            // which throws on text it cannot read.
            nameTV.setTextColor(Color.parseColor(item.getFontColor() == null?"#ffffff":item.getFontColor()));
        }

        String name = item.getName();
        if (SystemUtils.isRtlLayout()){
            name = item.getArName();
        }
        nameTV.setText(name);
        // The badge picture loads in both states. Only the colour filter set above differs.
        Glide.with(mContext).load(item.getPicUrl()).into(badgeIV);
    }
}
