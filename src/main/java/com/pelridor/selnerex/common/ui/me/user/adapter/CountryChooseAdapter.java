/*
 * Binds area entries to country list rows and highlights the row whose id matches the id last
 * passed to chooseCountry. Rows only change colour when they are next bound, because chooseCountry
 * does not notify the adapter. Each row shows the Arabic name in right-to-left layouts and the
 * plain name otherwise, plus the flag image when there is one.
 */
package com.pelridor.selnerex.common.ui.me.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.UserAreaBean;
import com.pelridor.xchat_core.utils.SystemUtils;

public class CountryChooseAdapter extends BaseQuickAdapter<UserAreaBean, BaseViewHolder> {

    private final Context context;

    /**
     * Id of the highlighted entry. It starts at 0, so an entry with id 0 is highlighted before any
     * choice is made.
     */
    private int countryId;

    public CountryChooseAdapter(Context context) {
        super(R.layout.item_country);
        this.context = context;
    }

    public void chooseCountry(int id) {
        this.countryId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAreaBean item) {
        TextView tv_country_name = helper.getView(R.id.tv_country_name);
        ImageView image_country = helper.getView(R.id.image_country);
        View rl_country_item = helper.getView(R.id.rl_country_item);
        String flagImage = item.getFlag();
        // Both branches set a colour, which resets recycled rows that were highlighted earlier.
        if (item.getId() == countryId) {
            rl_country_item.setBackgroundColor(context.getResources().getColor(R.color.color_F6F6F6));
        } else {
            rl_country_item.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        String name = item.getName();
        if (SystemUtils.isRtlLayout()){
            name = item.getArName();
        }
        tv_country_name.setText(name);
        // With an empty flag no image is loaded and the view is hidden, so a recycled row's old
        // flag stays out of sight.
        if (!TextUtils.isEmpty(flagImage)) {
            ImageLoadUtils.loadImage(context, flagImage, image_country);
        }

        if (!TextUtils.isEmpty(flagImage)) {
            image_country.setVisibility(View.VISIBLE);
        } else {
            image_country.setVisibility(View.GONE);
        }
    }
}
