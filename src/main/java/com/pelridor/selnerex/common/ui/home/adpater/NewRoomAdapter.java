/*
 * Binds room entries into one of two grid cell layouts chosen by item type. ALL cells are resized
 * per position so that listed positions appear as big rooms, while RELATED cells show notice and
 * tag text and get rounded corners on one side, mirrored in right-to-left layouts. Every cell
 * loads the room avatar with a default drawable as fallback, sets title and online count, and
 * plays an animated online indicator whose drawable depends on item type.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;

import app.image.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.home.bean.NewRoomBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;

public class NewRoomAdapter extends BaseQuickAdapter<NewRoomBean.Room, BaseViewHolder> {
    /**
     * Integer.MIN_VALUE is Glide's original-size marker, so the indicator GIF decodes at its own
     * dimensions in ARGB_8888.
     */
    private final RequestOptions mReqOpts = new RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .override(Integer.MIN_VALUE);

    @ItemType
    private final int mItemType;
    private final int[] mBigRoomPos;
    /**
     * Read once at construction, so an existing adapter keeps the direction it saw then.
     */
    private final boolean isRtlLayout = SystemUtils.isRtlLayout();

    public @interface ItemType {
        int ALL = 0;
        int RELATED = 1;
    }

    public NewRoomAdapter(@ItemType int itemType) {
        this(itemType, null);
    }

    public NewRoomAdapter(@ItemType int itemType, int[] bigRoomPos) {
        super(getLayoutId(itemType));
        mItemType = itemType;
        // A null array becomes empty, so no position is treated as big.
        mBigRoomPos = bigRoomPos == null ? new int[0] : bigRoomPos;
    }

    private static @LayoutRes int getLayoutId(@ItemType int itemType) {
        return itemType == ItemType.ALL
                ? R.layout.adapter_hot_room
                : R.layout.adapter_item_related;
    }

    private @DrawableRes int getOnlineGifResId() {
        return mItemType == ItemType.RELATED
                ? R.drawable.icon_music_play_gray
                : R.drawable.icon_music_play_white;
    }

    private void refreshItemLayoutOfBigRoom(Context context, BaseViewHolder helper) {
        int pos = helper.getLayoutPosition();
        // A position is big only if it lies inside the array and the entry at that same index
        // equals it; for example with {0, -1, 2}, positions 0 and 2 are big while 1 and 3 onward
        // are small.
        boolean isBigRoom = pos < mBigRoomPos.length && pos == mBigRoomPos[pos];

        int size = Utils.dp2Px(context, isBigRoom ? 172 : 112);

        // The cast requires the list to use a GridLayoutManager; big cells are 172dp square with
        // 13sp text and a 20dp online row, small cells 112dp with 11sp text and a 19dp row.
        GridLayoutManager.LayoutParams item = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        item.width = size;
        item.height = size;

        TextView tvRoomName = helper.getView(R.id.room_tv_room_name);
        tvRoomName.setTextSize(isBigRoom ? 13 : 11);

        ViewGroup.LayoutParams llInline = helper.getView(R.id.room_ll_online).getLayoutParams();
        TextView tvOnlineCount = helper.getView(R.id.room_tv_online_count);
        tvOnlineCount.setTextSize(isBigRoom ? 13 : 11);
        llInline.height = Utils.dp2Px(context, isBigRoom ? 20 : 19);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRoomBean.Room item) {
        Context context = helper.itemView.getContext();

        ShapeImageView roomPic = helper.getView(R.id.image_room);

        if (mItemType == ItemType.RELATED) {//是否为相关数据
            helper.setText(R.id.room_tv_room_notice, item.getRoomNotice());
            String tagName = item.getTagName();
            // setGone here shows the tag view only when the tag name is non-empty.
            helper.setGone(R.id.room_tv_room_tag, !TextUtils.isEmpty(tagName));
            helper.setText(R.id.room_tv_room_tag, tagName);

            int radius = Utils.dp2Px(helper.itemView.getContext(), 10);
            roomPic.setRadius(isRtlLayout ? 0 : radius, isRtlLayout ? radius : 0, isRtlLayout ? 0 : radius, isRtlLayout ? radius : 0);
        } else {
            refreshItemLayoutOfBigRoom(context, helper);
        }

        String avatar = item.getAvatar();
        // An empty avatar shows the default room drawable without a load; otherwise the URL is
        // loaded, animated when ImageLoader recognizes it as a GIF.
        if (TextUtils.isEmpty(avatar)) {
            roomPic.setImageResource(R.drawable.bg_default_room);
        } else {
            ImageLoadUtils.loadAvatar(context,
                    avatar,
                    roomPic,
                    R.drawable.bg_default_room,
                    false, ImageLoader.isGifUrl(avatar));//是否加载动图
        }

        helper.setText(R.id.room_tv_room_name, item.getTitle())
                .setText(R.id.room_tv_online_count, ObjUtils.parseString(item.getOnlineNum()));
        // The indicator is reloaded as a GIF on every bind using the shared request options.
        Glide.with(context)
                 .asGif()
                 .load(getOnlineGifResId())
                 .apply(mReqOpts)
                 .into((ImageView) helper.getView(R.id.room_iv_online_gif));
    }
}
