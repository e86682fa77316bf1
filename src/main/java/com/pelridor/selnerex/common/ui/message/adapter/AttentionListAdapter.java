/*
 * Binds each AttentionInfo to a row of the recycler_follow_item_v2 layout. For each row it loads
 * the avatar into iv_avatar and sets the nick text. The adapter starts with an empty list, which
 * callers fill through the base adapter.
 */
package com.pelridor.selnerex.common.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

import java.util.ArrayList;

/**
 * Rows of a follow / fans list: avatar and nick of each user.
 */
public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    public AttentionListAdapter(Context context) {
        super(R.layout.recycler_follow_item_v2, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNick());
    }
}
