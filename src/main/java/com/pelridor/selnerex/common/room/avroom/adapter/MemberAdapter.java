/*
 * Fills each item_room_member row from a MemberInfo: the avatar goes into its image view, and the
 * nick and numbered ID go through the base adapter's setTextAndHighlight.
 */
package com.pelridor.selnerex.common.room.avroom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.search.adpter.BaseHighlightAdapter;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.MemberListBean;

/**
 * Rows of the room's member and fan lists: avatar, nick and ID, the searched text marked in
 * both.
 */
public class MemberAdapter extends BaseHighlightAdapter<MemberListBean.MemberInfo, BaseViewHolder> {

    public MemberAdapter() {
        super(R.layout.item_room_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListBean.MemberInfo item) {
        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        setTextAndHighlight((TextView) helper.getView(R.id.tv_nick), item.getNick());
        // The ID line is first formatted with the id_is string around the member's number, so the
        // highlight is matched against that whole formatted text, not the bare number.
        setTextAndHighlight((TextView) helper.getView(R.id.tv_user_id),
                mContext.getString(R.string.id_is, item.getSelnerexNo()));
    }
}
