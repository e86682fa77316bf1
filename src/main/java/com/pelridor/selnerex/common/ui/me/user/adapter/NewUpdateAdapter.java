/*
 * Shows each string of the list as the title text of an item_new_update row, set as is with no
 * formatting.
 */
package com.pelridor.selnerex.common.ui.me.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;

public class NewUpdateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewUpdateAdapter() {
        super(R.layout.item_new_update);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_me_list_tv_title, item);
    }
}
