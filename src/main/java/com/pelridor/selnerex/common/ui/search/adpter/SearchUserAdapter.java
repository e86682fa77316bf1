/*
 * Binds user search results into nim_recent_contact_list_item rows. The nickname and an ID line
 * both pass through the base adapter's highlighting, and the avatar is loaded into img_head.
 */
package com.pelridor.selnerex.common.ui.search.adpter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.SearchUserBean;

public class SearchUserAdapter extends BaseHighlightAdapter<SearchUserBean.UserBean, BaseViewHolder> {
    private final Context mContext;

    public SearchUserAdapter(Context context) {
        super(R.layout.nim_recent_contact_list_item);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchUserBean.UserBean item) {
        if (item == null) return;
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        setTextAndHighlight(tvNickname, item.getNick());
        // The ID line is formatted from the id_is string with getSelnerexNo. A query that matches
        // the number is highlighted as well as the nickname.
        setTextAndHighlight(helper.getView(R.id.tv_message), mContext.getResources().getString(R.string.id_is, item.getSelnerexNo()));
        ImageView oavImage = helper.getView(R.id.img_head);
        ImageLoadUtils.loadImage(mContext, item.getAvatar(), oavImage);
    }
}
