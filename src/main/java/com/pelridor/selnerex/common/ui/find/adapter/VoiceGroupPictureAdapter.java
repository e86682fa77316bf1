package com.pelridor.selnerex.common.ui.find.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.find.bean.PictureListInfo;

/**
 * Pictures of a post in its grid (one or two pictures take half the width, more a third).
 */
public class VoiceGroupPictureAdapter extends BaseQuickAdapter<PictureListInfo, BaseViewHolder> {

    public VoiceGroupPictureAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureListInfo item) {
        ImageView imageView = helper.getView(R.id.iv_voice_group_picture);
        ImageLoadUtils.loadImage(mContext, item.getUrl(), imageView);
    }
}
