/*
 * Shows each privilege as an icon and a name in adapter_privileges, loading the icon with the row
 * view's own context so the adapter holds no Context.
 */
package com.pelridor.selnerex.common.ui.me.aristocracy.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.PrivilegesBean;

public class PrivilegesAdapter extends BaseQuickAdapter<PrivilegesBean, BaseViewHolder> {

    public PrivilegesAdapter() {
        super(R.layout.adapter_privileges);
    }

    @Override
    protected void convert(BaseViewHolder holder, PrivilegesBean item) {
        // The icon URL is already chosen by AristocracyPageFragment, which uses the owned or the
        // default icon.
        ImageLoadUtils.loadImage(
                holder.itemView.getContext(),
                item.getIconUrl(),
                (ImageView) holder.getView(R.id.iv_img)
        );
        holder.setText(R.id.tv_name, item.getName());
    }
}
