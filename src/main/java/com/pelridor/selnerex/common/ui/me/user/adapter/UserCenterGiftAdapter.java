/*
 * Shows gift-wall entries as an image with a count. A count of -1 marks a gift the user does not
 * have, and its image is drawn grayscale through a filter built once in the constructor.
 */
package com.pelridor.selnerex.common.ui.me.user.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.GiftWallInfo;
import com.ellevik.ybutils.utils.ObjUtils;

public class UserCenterGiftAdapter extends BaseQuickAdapter<GiftWallInfo, BaseViewHolder> {

    private final Context mContext;

    //灰色
    private final ColorMatrixColorFilter mGrayColorFilter;

    public UserCenterGiftAdapter(Context context) {
        super(R.layout.adapter_user_center_gift);
        this.mContext = context;

        ColorMatrix mGrayColorMatrix = new ColorMatrix();
        mGrayColorMatrix.setSaturation(0);
        mGrayColorFilter = new ColorMatrixColorFilter(mGrayColorMatrix);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftWallInfo item) {
        int num = item.getCount();
        int giftId = item.getGiftId();
        ImageView ivImage = helper.getView(R.id.image_gift);
        //灰色滤镜
        ivImage.setColorFilter(num==-1 ? mGrayColorFilter : null);
        ImageLoadUtils.loadImage(mContext, item.getPicUrl(), ivImage);
        helper.setText(R.id.gift_num, ObjUtils.parseString(item.getCount()));
        //隐藏没有拥有的
        helper.setGone(R.id.gift_num,giftId != 0 && num != -1);
    }
}
