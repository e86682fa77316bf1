/*
 * Binds MicMemberInfo entries into avatar cells of the layout_gift_dialog_mic_user_head layout
 * through BaseQuickAdapter. Each bind loads the avatar from its URL, or from a resource id when
 * the URL is empty. It marks the member selected when its uid equals the uid stored by
 * setSelectedIndex.
 */
package com.pelridor.selnerex.common.room.gift.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.room.bean.MicMemberInfo;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;

@Deprecated
public class GiftAvatarAdapter extends BaseQuickAdapter<MicMemberInfo, BaseViewHolder> {

    private final Context context;
    /**
     * Starts at 0 until setSelectedIndex is called, and is compared with each bound item's uid.
     */
    private long uid;

    public GiftAvatarAdapter(Context context) {
        super(R.layout.layout_gift_dialog_mic_user_head);
        this.context = context;
    }

    public void setSelectedIndex(long uid) {
        this.uid = uid;
    }

    @Override
    protected void convert(BaseViewHolder helper, MicMemberInfo item) {
        ShapeImageView imageView = helper.getView(R.id.siv_avatar);
        String avatar = item.getAvatar();
        // An empty URL falls back to the resource id. A resource id of 0 loads nothing, leaving
        // whatever the recycled view last showed.
        if (TextUtils.isEmpty(avatar)) {
            //头像资源
            int resAvatar = item.getAvatarResId();
            if (resAvatar != 0)
                ImageLoadUtils.loadAvatar(context, resAvatar, imageView);
        } else {
            //图片头像
            ImageLoadUtils.loadAvatar(context, avatar, imageView);
        }
        // Only ever sets the data item's flag to true and never clears it. The cell's look is not
        // changed here.
        if (uid == item.getUid())
            item.setSelect(true);
    }
}
