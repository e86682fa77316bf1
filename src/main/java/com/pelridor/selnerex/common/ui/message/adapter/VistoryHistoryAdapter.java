/*
 * Binds each VistorHistoryBean to an item_vistor_history row: its avatar, its nick and the
 * visit-time text the bean formats. The adapter starts with an empty list and is filled through
 * the base adapter.
 */
package com.pelridor.selnerex.common.ui.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.VistorHistoryBean;

import java.util.ArrayList;

/**
 * Rows of the visitor history: avatar, nick and when the user visited.
 */
public class VistoryHistoryAdapter extends BaseQuickAdapter<VistorHistoryBean, BaseViewHolder> {

    public VistoryHistoryAdapter() {
        super(R.layout.item_vistor_history, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, VistorHistoryBean item) {
        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNick());
        helper.setText(R.id.tv_visit_time, item.getVisitTimeFormat());
    }
}
