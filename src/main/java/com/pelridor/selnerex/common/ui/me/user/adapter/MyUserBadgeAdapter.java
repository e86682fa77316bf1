/*
 * Binds badges to cells that show the medal image and its name, using the Arabic name in
 * right-to-left layouts. The size of the name label depends on the medal id. Views are recycled,
 * so the label's layout size from its first binding is cached in a view tag, and medals other than
 * id 13 get that size back.
 */
package com.pelridor.selnerex.common.ui.me.user.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.Badge;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.Utils;

public class MyUserBadgeAdapter extends BaseQuickAdapter<Badge, BaseViewHolder> {

    private final Context mContext;

    public MyUserBadgeAdapter(Context context, int gender) {
        super(R.layout.adapter_user_badges);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Badge item) {

        ImageView badgeIV = helper.getView(R.id.image_bag);
        ImageLoadUtils.loadImage(mContext, item.getMedalPicUrl(), badgeIV);
        TextView nameTV = helper.getView(R.id.tv_bottom_name);
        String name = item.getMedalName();
        if (SystemUtils.isRtlLayout()){
            name = item.getMedalArName();
        }
        nameTV.setText(name);
        ViewGroup.LayoutParams layoutParams = nameTV.getLayoutParams();
        // The tag is written only once per view, so it always holds the XML size and not the
        // enlarged one set for medal 13.
        if (nameTV.getTag(R.id.tv_bottom_name) == null) {
            nameTV.setTag(R.id.tv_bottom_name, new int[]{layoutParams.height, layoutParams.width});
        }
        // Medal "13" gets a 26dp-high label as wide as its parent (-1 is MATCH_PARENT). Every
        // other medal restores the cached {height, width} pair, which undoes a recycled 13 layout.
        if (item.getMedalId().equals("13")) {
            layoutParams.height = Utils.dp2Px(mContext, 26);
            layoutParams.width = -1;
        } else {
            int[] defaultSize = (int[]) nameTV.getTag(R.id.tv_bottom_name);
            layoutParams.height = defaultSize[0];
            layoutParams.width = defaultSize[1];
        }
        nameTV.setLayoutParams(layoutParams);
    }
}
