/*
 * Binds room search results into adapter_item_recommend rows. Each row shows notice, tag, lock,
 * flag, avatar, highlighted title and online count, plus a medal badge and three optional tag
 * images. Each optional view is switched visible or gone on every bind, so a recycled row never
 * keeps the previous room's state. The title is highlighted through the base adapter.
 */
package com.pelridor.selnerex.common.ui.search.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.room.bean.RoomMedalVO;
import com.pelridor.xchat_core.user.bean.SearchRoomBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;

import java.util.List;

public class NewSearchRoomAdapter extends BaseHighlightAdapter<SearchRoomBean.Content, BaseViewHolder> {
    private final Context mContext;

    public NewSearchRoomAdapter(Context context) {
        super(R.layout.adapter_item_recommend);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchRoomBean.Content item) {
        if (item == null) return;
        Context context = helper.itemView.getContext();
        // Right-to-left layouts take the tag from getTagArName. Other layouts use getTagName.
        String tagName = SystemUtils.isRtlLayout() ? item.getTagArName() : item.getTagName();
        helper.setText(R.id.room_tv_room_notice, item.getRoomNotice());
        // This BaseViewHolder's setGone shows the view when the flag is true. So the tag shows
        // only when non-empty, and the lock only when isLockStatus is true.
        helper.setGone(R.id.room_tv_room_tag, !TextUtils.isEmpty(tagName));
        helper.setText(R.id.room_tv_room_tag, tagName);
        helper.setGone(R.id.room_tv_room_lock, item.isLockStatus());
        ImageView mIvCountryFlag = helper.getView(R.id.iv_country);
        // The flag's visibility is set in both branches so a recycled row with no flag URL hides
        // the image left from a previous room.
        if (!TextUtils.isEmpty(item.getFlag())) {
            ImageLoadUtils.loadImage(context, item.getFlag(), mIvCountryFlag);
            mIvCountryFlag.setVisibility(View.VISIBLE);
        } else {
            mIvCountryFlag.setVisibility(View.GONE);
        }
        ShapeImageView mIvRoom = helper.getView(R.id.image_room);
        int defRes = R.drawable.bg_default_room;

        String avatar = item.getAvatar();
        // An empty avatar sets the default drawable directly. Otherwise loadAvatar gets the same
        // default, and a GIF flag derived from the URL.
        if (TextUtils.isEmpty(avatar)) {
            mIvRoom.setImageResource(defRes);
        } else {
            ImageLoadUtils.loadAvatar(mContext, avatar, mIvRoom, defRes, false, ImageLoader.isGifUrl(avatar));
        }
        TextView mTvRoomTitle = helper.getView(R.id.room_tv_room_name);
        setTextAndHighlight(mTvRoomTitle, item.getTitle());
        helper.setText(R.id.room_tv_online_count, ObjUtils.parseString(item.getOnlineNum()));
        List<RoomMedalVO> roomMedalVOS = item.getRoomMedalVO();
        ImageView mTvMedalTipText = helper.getView(R.id.room_iv_room_pk);
        ImageView mTvSudGameTipText = helper.getView(R.id.room_iv_room_sud_game);
        ImageView mMedalGifViewBg = helper.getView(R.id.room_iv_room_badge);
        ImageView rocketIv = helper.getView(R.id.room_iv_rocket);
        // These layout params are changed in place, so the end margin must be set in both branches
        // below.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rocketIv.getLayoutParams();
        // Only the first medal's image is shown. With a badge, the rocket icon's end margin is 6
        // dp. Without one it is reset to 0.
        if (roomMedalVOS != null && roomMedalVOS.size() != 0) {
            mMedalGifViewBg.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(context, roomMedalVOS.get(0).getPirUrl(), mMedalGifViewBg);
            layoutParams.setMarginEnd(Utils.dp2Px(context, 6));
        } else {
            mMedalGifViewBg.setVisibility(View.GONE);
            layoutParams.setMarginEnd(0);
        }
        // The custom tag image goes into the room_iv_room_pk view, and only when its URL is
        // non-empty.
        if (TextUtils.isEmpty(item.getCustomTag())) {
            mTvMedalTipText.setVisibility(View.GONE);
        } else {
            mTvMedalTipText.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(context, item.getCustomTag(), mTvMedalTipText);
        }
        if (TextUtils.isEmpty(item.getGameTag())) {
            mTvSudGameTipText.setVisibility(View.GONE);
        } else {
            mTvSudGameTipText.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(context, item.getGameTag(), mTvSudGameTipText);
        }
        if (TextUtils.isEmpty(item.getRocketTag())) {
            rocketIv.setVisibility(View.GONE);
        } else {
            rocketIv.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(context, item.getRocketTag(), rocketIv);
        }
        // The banner view is hidden on every row.
        helper.setGone(R.id.banner, false);
    }

    private int getOnlineGifResId() {
        return R.drawable.icon_music_play_gray;
    }
}
