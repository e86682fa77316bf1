/*
 * Shows a shared-room card with avatar, room nickname and room id, backed by a share attachment.
 * Its background is picked from whether the message was received and whether the layout is
 * right-to-left. Tapping the card passes the shared room's uid through DOM's setResult under a
 * fixed code, or shows an error toast when no attachment is bound.
 */
package com.pelridor.selnerex.common.im.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerex.base_core.util.ToastUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.im.custom.bean.ShareAttachment;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.log.LogUtil;

public class MsgViewHolderShare extends MsgViewHolderBase {

    private ShareAttachment attachment;
    private LinearLayout llBg;
    private ShapeImageView sivRoomAvatar;
    private TextView tvRoomName;
    private TextView tvRoomId;

    public MsgViewHolderShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_share;
    }

    @Override
    protected void inflateContentView() {
        llBg = findViewById(R.id.ll_bg);
        sivRoomAvatar = findViewById(R.id.siv_avatar);
        tvRoomName = findViewById(R.id.tv_room_name);
        tvRoomId = findViewById(R.id.tv_room_id);
    }

    @Override
    protected void bindContentView() {
        attachment = (ShareAttachment) message.getAttachment();
        LogUtil.d("bindContentView", "bindContentViewAtt:" + attachment);
        // Nothing is bound without a context or a share attachment.
        if (context == null || attachment == null) return;
        ImageLoadUtils.loadImage(context, attachment.getRoomAvatar(), sivRoomAvatar);
        tvRoomName.setText(attachment.getRoomNick());
        tvRoomId.setText(attachment.getRoomId());
        // A received message uses the left bubble in left-to-right layouts and the mirrored one in
        // right-to-left layouts; a sent message uses the opposite pair.
        if (isReceivedMessage()) {
            llBg.setBackgroundResource(SystemUtils.isRtlLayout() ? R.drawable.bg_message_item_left2 : R.drawable.bg_message_item_left);
        } else {
            llBg.setBackgroundResource(SystemUtils.isRtlLayout() ? R.drawable.bg_message_item_left : R.drawable.bg_message_item_left2);
        }
        // The lambda reads the attachment field when tapped, so it always uses the attachment from
        // the latest bind.
        llBg.setOnClickListener(v -> {
            LogUtil.d("MsgViewHolderShare", "MsgViewHolderShare -> onItemClick -> att:" + attachment);
            if (attachment == null) {
                ToastUtil.showToastRes(context, R.string.error, 0);
                return;
            }
            // hand the shared room's uid back to whoever listens for this result code
            DOM.getInstance().setResult(56324578, attachment.getRoomUid());
        });
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void onItemClick() {
        // Only delegates to the parent; the card's own tap is handled by the llBg listener.
        super.onItemClick();
    }
}
