/*
 * Binds each agency search result to a row showing its name and labor number, formatted through
 * string resources. The row's join button is registered as a child click, so the hosting screen
 * handles it.
 */
package com.pelridor.selnerex.common.ui.me.agency.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.agency.bean.AgencyInfo;

public class AgencySearchAdapter extends BaseQuickAdapter<AgencyInfo, BaseViewHolder> {

    private final Context mContext;

    public AgencySearchAdapter(Context context) {
        super(R.layout.item_search_agency);
        this.mContext = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, AgencyInfo item) {

        helper.setText(R.id.tv_agency_name, mContext.getResources().getString(R.string.agency_name_, item.getName()));
        helper.setText(R.id.tv_agency_id, mContext.getResources().getString(R.string.agency_id_, item.getLaborNo()));
        // Registering the child id sends join taps to the screen's item-child-click callback along
        // with the row position. This adapter handles no click itself.
        helper.addOnClickListener(R.id.tv_agency_join);
    }
}
