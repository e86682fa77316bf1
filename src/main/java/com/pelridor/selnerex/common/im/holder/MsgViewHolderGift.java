/*
 * Draws chat rows for gift messages and hands all view work to a MsgViewHolderGiftBase. Inflation
 * passes the row view to initViews, and each bind passes the message to bindView. bindView relies
 * on the views that initViews looked up.
 */
package com.pelridor.selnerex.common.im.holder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.selnerex.common.R;

public class MsgViewHolderGift extends MsgViewHolderBase {
    /**
     * One helper per holder, so its view references always belong to this row.
     */
    private final MsgViewHolderGiftBase baseVH = new MsgViewHolderGiftBase();

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        baseVH.bindView(message);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_gift;
    }

    @Override
    protected void inflateContentView() {
        baseVH.initViews(view);
    }

}
