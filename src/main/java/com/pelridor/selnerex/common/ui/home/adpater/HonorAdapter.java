/*
 * Binds each RoomMedalBean to the badge honor layout, loading its three images through Glide and
 * styling the title text with the bean's font color.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.user.bean.RoomMedalBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.pelridor.xchat_framework.util.GlideRequestManagers;

public class HonorAdapter extends BaseQuickAdapter<RoomMedalBean, BaseViewHolder> {
    public HonorAdapter() {
        super(R.layout.adapter_user_badges_honor);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMedalBean bean) {
        ImageView image_bag = helper.getView(R.id.image_bag);
        ImageView iv_bottom_name = helper.getView(R.id.iv_bottom_name);
        TextView tv_bottom_name = helper.getView(R.id.tv_bottom_name);
        ImageView iv_bg = helper.getView(R.id.iv_bg);

        // When no Glide request manager can be obtained for the context, the three images are
        // skipped but the title is still colored and set.
        RequestManager rm = GlideRequestManagers.getRequestManager(mContext);
        if (rm != null) {
            rm.load(bean.getPicUrl()).into(image_bag);
            rm.load(bean.getBottomPic()).into(iv_bottom_name);
            rm.load(bean.getBackPic()).into(iv_bg);
        }

        // White is used when the bean has no font color; a non-null but malformed string makes
        // Color.parseColor throw.
        String fontColor = "#ffffff";
        if (bean.getFontColor() != null) {
            fontColor = bean.getFontColor();
        }
        tv_bottom_name.setTextColor(Color.parseColor(fontColor));
        // Right-to-left layouts show getTitleAr, all others getTitle.
        tv_bottom_name.setText(SystemUtils.isRtlLayout() ? bean.getTitleAr() : bean.getTitle());
    }
}
