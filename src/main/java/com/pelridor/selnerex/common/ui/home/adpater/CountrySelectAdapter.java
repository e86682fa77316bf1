/*
 * Shows a country picker that mixes letter-header rows and country rows, with
 * BaseMultiItemQuickAdapter choosing each row's layout from the item's type. Header rows show the
 * item's pinnedHeaderName, and country rows load the flag through Glide and show the country name.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.room.bean.CountrySelectBean;
import com.pelridor.xchat_framework.util.GlideRequestManagers;

import java.util.List;

public class CountrySelectAdapter extends BaseMultiItemQuickAdapter<CountrySelectBean, BaseViewHolder> {
    private Context mContext;
    private TextView mTextView;
    private List<CountrySelectBean> list;
    public CountrySelectAdapter(List<CountrySelectBean> data, Context context) {
        super(data);
        // 1: 字母标题, 2: 国家条目
        addItemType(1, R.layout.head_area_slect);
        addItemType(2, R.layout.adapter_country_selet);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CountrySelectBean item) {
        // A type not registered in the constructor matches neither case, so its row binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.area_head_letter, item.pinnedHeaderName);
                break;
            case 2:
                RequestManager requestManager = GlideRequestManagers.getRequestManager(mContext);
                // Without a Glide request manager for the context, the country row is left
                // unbound: neither the flag nor the name is set.
                if (requestManager != null) {
                    ImageView countryImage = helper.getView(R.id.image_nation_flag);
                    requestManager.load(item.getFlag()).into(countryImage);
                    helper.setText(R.id.name_area, item.getName());
                }
                break;
        }
    }

    public void setData(List<CountrySelectBean> data) {
        list = data;
    }
}
