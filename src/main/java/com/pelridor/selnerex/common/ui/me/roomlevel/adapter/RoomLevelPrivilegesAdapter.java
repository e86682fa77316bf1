/*
 * Shows room-level privileges, one per row: an image loaded from the item's picture URL, plus its
 * title and description text. Each bind reads only the RoomLevelPrivileges item.
 */
package com.pelridor.selnerex.common.ui.me.roomlevel.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.RoomLevelPrivileges;

public class RoomLevelPrivilegesAdapter extends BaseQuickAdapter<RoomLevelPrivileges, BaseViewHolder> {

    public RoomLevelPrivilegesAdapter() {
        super(R.layout.item_room_level_privilege);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RoomLevelPrivileges privileges) {
        // The image is loaded through the row view's own context, so binding does not need the
        // adapter's context field.
        ImageLoadUtils.loadImage(holder.itemView.getContext()
                , privileges.getPicUrl()
                , (ImageView) holder.getView(R.id.iv_privilege_img));
        holder.setText(R.id.tv_privilege_title, privileges.getTitle());
        holder.setText(R.id.tv_privilege_content, privileges.getDesc());
    }
}
