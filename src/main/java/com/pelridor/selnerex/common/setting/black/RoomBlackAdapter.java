/*
 * Binds each black-listed member to a row with avatar, nickname and a delete button, and forwards
 * delete presses to the RoomBlackDelete set on it.
 */
package com.pelridor.selnerex.common.setting.black;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.bindadapter.BindingViewHolder;
import com.netease.nim.uikit.team.ui.SquareImageView;
import com.selnerex.base_core.util.ScreenUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.newim.IMChatRoomMember;

public class RoomBlackAdapter extends BaseQuickAdapter<IMChatRoomMember, BindingViewHolder> {

    /**
     * May stay null; delete presses are then ignored.
     */
    private RoomBlackDelete roomBlackDelete;

    public RoomBlackAdapter() {
        super(R.layout.list_item_room_black);
    }

    public void setRoomBlackDelete(RoomBlackDelete roomBlackDelete) {
        this.roomBlackDelete = roomBlackDelete;
    }

    @Override
    protected void convert(BindingViewHolder helper, final IMChatRoomMember item) {
        LinearLayout container = helper.getView(R.id.container);
        TextView userName = helper.getView(R.id.tv_userName);
        TextView delete = helper.getView(R.id.tv_delete);
        SquareImageView imageView = helper.getView(R.id.imageView);
        ImageLoadUtils.loadImage(container.getContext(), item.getAvatar(), imageView);
        userName.setText(item.getNick());
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Each row is stretched to the full screen width on every bind.
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);
        container.setLayoutParams(layoutParams);
        // A new listener is set on each bind so a reused row reports the member it now shows, not
        // an earlier one.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomBlackDelete != null) {
                    roomBlackDelete.onDeleteClick(item);
                }
            }
        });
    }

    /**
     * Implemented by RoomBlackActivity, which removes the pressed member from the room's black
     * list.
     */
    public interface RoomBlackDelete {

        void onDeleteClick(IMChatRoomMember member);
    }
}
