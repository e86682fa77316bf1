/*
 * Deprecated adapter that binds room search results into adapter_item_related rows. The notice and
 * tag are filled and shown only when non-empty. The avatar falls back to a default drawable. Every
 * row also loads the same animated drawable through Glide as its online indicator.
 */
package com.pelridor.selnerex.common.ui.search.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.SearchRoomBean;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;

import app.image.ImageLoader;

@Deprecated
public class SearchRoomAdapter extends BaseQuickAdapter<SearchRoomBean.Content, BaseViewHolder> {
    private final Context mContext;

    public SearchRoomAdapter(Context context) {
        super(R.layout.adapter_item_related);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRoomBean.Content item) {
        if (item == null) return;
        helper.setText(R.id.room_tv_room_name, item.getTitle());
        // Appending "" turns the numeric count into text.
        helper.setText(R.id.room_tv_online_count, item.getOnlineNum() + "");
        boolean roomNoticeVisible = !TextUtils.isEmpty(item.getRoomNotice());
        if (roomNoticeVisible) {
            helper.setText(R.id.item_related_iv_room_announcement, item.getRoomNotice());
        }
        // Visibility is set on every bind, but the text is set only when the notice is present. A
        // hidden view may still hold an older room's notice.
        helper.setGone(R.id.item_related_iv_room_announcement, roomNoticeVisible);
        boolean roomTagVisible = !TextUtils.isEmpty(item.getTagName());
        if (roomTagVisible) {
            helper.setText(R.id.room_tv_room_tag, item.getTagName());
            // The tag background is applied only when the tag is shown.
            helper.setBackgroundRes(R.id.room_tv_room_tag, R.drawable.shape_item_related_tag_bg);
        }
        helper.setGone(R.id.room_tv_room_tag, roomTagVisible);
        ShapeImageView mIvRoom = helper.getView(R.id.image_room);
        int defRes = R.drawable.bg_default_room_of_related;

        String avatar = item.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            mIvRoom.setImageResource(defRes);
        } else {
            ImageLoadUtils.loadAvatar(mContext, avatar, mIvRoom, defRes, false,
                    ImageLoader.isGifUrl(avatar));
        }
        // Decodes the fixed drawable as a GIF on each bind, using mReqOpts, into
        // room_iv_online_gif.
        Glide.with(helper.itemView.getContext())
                .asGif()
                .load(getOnlineGifResId())
                .apply(mReqOpts)
                .into((ImageView) helper.getView(R.id.room_iv_online_gif));
    }

    /**
     * This field is declared after convert, but instance initializers run in the constructor, so
     * it is ready before any bind. ARGB_8888 keeps full colour. SIZE_ORIGINAL skips scaling to the
     * view's size.
     */
    private final RequestOptions mReqOpts = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL);

    @DrawableRes
    private int getOnlineGifResId() {
        return R.drawable.icon_music_play_gray;
    }
}
