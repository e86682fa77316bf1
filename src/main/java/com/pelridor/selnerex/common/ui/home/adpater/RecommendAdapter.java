/*
 * Binds RoomInfoBean rows, and keeps a horizontal scroll strip as a header whose entries are
 * rebuilt from three lists each time a setter or setMinePage runs. mMinePage chooses whether event
 * entries or banner and game entries are shown. The header is added once, on the first rebuild
 * that has entries. After that it is only shown or hidden. Rebuilds do nothing until mContext is
 * set.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.event.EventDetailActivity;
import com.pelridor.selnerex.common.ui.home.HomeDataManager;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.UIUtil;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.game.HomeGame;
import com.pelridor.xchat_core.home.bean.ActBannerResp;
import com.pelridor.xchat_core.home.bean.RoomInfoBean;
import com.pelridor.xchat_core.room.bean.RoomMedalVO;
import com.pelridor.xchat_core.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home room lists (all, popular, related). Each room is one row of adapter_item_recommend.
 * Banners sit in a strip above the rooms: activity banners and game entries on the all page,
 * event entries on the user's own pages (minePage). A game entry asks the enter-room listener to
 * open the game's room; the "more" entry goes to the games tab.
 */
public class RecommendAdapter extends BaseQuickAdapter<RoomInfoBean, BaseViewHolder> {

    /**
     * The setters copy the given elements into these lists, so later changes to the caller's list
     * do not reach the strip.
     */
    private final List<ActBannerResp> mBanners = new ArrayList<>();
    private final List<HomeGame> mGameBanners = new ArrayList<>();
    private final List<BaseEvent> mEventBanners = new ArrayList<>();
    /**
     * When true, the strip shows only events. When false, it shows banners, then games, then
     * "more".
     */
    private boolean mMinePage;
    private OnEnterRoomListener mOnEnterRoomListener;
    private View.OnClickListener mOnMoreGameListener;
    private LinearLayout mBannerStrip;
    private HorizontalScrollView mBannerHeader;
    /**
     * Guards against adding the header view to the adapter twice.
     */
    private boolean mBannerHeaderAdded;

    public RecommendAdapter() {
        super(R.layout.adapter_item_recommend);
    }

    public void setMinePage(boolean minePage) {
        // Rebuilds right away, so switching the page kind takes effect without new data.
        mMinePage = minePage;
        updateBannerStrip();
    }

    public void setBannersBeans(List<ActBannerResp> banners) {
        mBanners.clear();
        // A null list just clears the entries of that kind.
        if (banners != null) {
            mBanners.addAll(banners);
        }
        updateBannerStrip();
    }

    public void setGameBanners(List<HomeGame> games) {
        mGameBanners.clear();
        if (games != null) {
            mGameBanners.addAll(games);
        }
        updateBannerStrip();
    }

    /**
     * @param bannerType 0 shows every event; any other type shows only events that are not over
     */
    public void setEventBanners(List<BaseEvent> events, int bannerType) {
        mEventBanners.clear();
        if (events != null) {
            for (BaseEvent event : events) {
                // Example: with bannerType 1 and events A (ended) and B (running), only B is kept.
                // With 0 both are kept. Null events are skipped in every case.
                if (event != null && (bannerType == 0 || !event.isEnd())) {
                    mEventBanners.add(event);
                }
            }
        }
        updateBannerStrip();
    }

    public void setOnEnterRoomListener(OnEnterRoomListener onEnterRoomListener) {
        mOnEnterRoomListener = onEnterRoomListener;
    }

    public void setOnMoreGameListener(View.OnClickListener onMoreGameListener) {
        mOnMoreGameListener = onMoreGameListener;
    }

    /** Rebuilds the strip above the rooms (a header view, hidden while it has no entries). */
    private void updateBannerStrip() {
        // mContext is known once the adapter is on its list
        Context context = mContext;
        // Nothing else calls this rebuild later, so data set before mContext exists appears only
        // when a setter or setMinePage runs again.
        if (context == null) {
            return;
        }
        // The strip and its scroll view are built once and reused, so the header added to the
        // adapter stays the same object.
        if (mBannerStrip == null) {
            mBannerStrip = new LinearLayout(context);
            mBannerStrip.setOrientation(LinearLayout.HORIZONTAL);
            mBannerStrip.setGravity(Gravity.CENTER_VERTICAL);
            mBannerHeader = new HorizontalScrollView(context);
            mBannerHeader.setHorizontalScrollBarEnabled(false);
            mBannerHeader.addView(mBannerStrip);
        }
        // Every rebuild starts from empty and recreates all entries.
        mBannerStrip.removeAllViews();
        if (mMinePage) {
            for (BaseEvent event : mEventBanners) {
                // Events pass a name, so they get a 64 dp square picture with a caption.
                addEntry(context, event.getPic(), event.getName(), v -> EventDetailActivity.start(v.getContext(), event));
            }
        } else {
            for (ActBannerResp banner : mBanners) {
                // A null name makes a 160 by 64 dp banner with no caption.
                addEntry(context, banner.getBannerPic(), null, v -> {
                    // A tap acts only when the view's context is a FragmentActivity. Otherwise it
                    // does nothing.
                    if (v.getContext() instanceof FragmentActivity) {
                        FragmentActivity activity = (FragmentActivity) v.getContext();
                        // The room callback handed over is empty, so this tap does not notify
                        // mOnEnterRoomListener.
                        HomeDataManager.getInstance().homeBannerEvent(banner, activity,
                                activity.getSupportFragmentManager(), (uid, roomId) -> { });
                    }
                });
            }
            for (HomeGame game : mGameBanners) {
                // The Arabic name is used only in an RTL layout and only when it is non-empty.
                // Otherwise the default name is used.
                String name = SystemUtils.isRtlLayout() && !TextUtils.isEmpty(game.getGameNameAr())
                        ? game.getGameNameAr() : game.getGameName();
                addEntry(context, game.getIcon(), name, v -> {
                    if (mOnEnterRoomListener != null) {
                        mOnEnterRoomListener.onEnterRoom(game);
                    }
                });
            }
            // The "more" entry is appended last, and only when there is at least one game.
            if (!mGameBanners.isEmpty()) {
                TextView more = new TextView(context);
                more.setText(R.string.home_more_games);
                more.setGravity(Gravity.CENTER);
                int pad = UIUtil.dip2px(context, 12);
                more.setPadding(pad, pad, pad, pad);
                more.setOnClickListener(v -> {
                    if (mOnMoreGameListener != null) {
                        mOnMoreGameListener.onClick(v);
                    }
                });
                mBannerStrip.addView(more);
            }
        }
        // Example: on the user's own page with no events, there are 0 children, so the header is
        // hidden and, if never added, is not added.
        boolean hasEntries = mBannerStrip.getChildCount() > 0;
        if (hasEntries && !mBannerHeaderAdded) {
            addHeaderView(mBannerHeader);
            mBannerHeaderAdded = true;
        }
        // Once added, the header is never removed. It is only set to GONE when it has no entries.
        mBannerHeader.setVisibility(hasEntries ? View.VISIBLE : View.GONE);
    }

    private void addEntry(Context context, String pic, String name, View.OnClickListener click) {
        LinearLayout entry = new LinearLayout(context);
        entry.setOrientation(LinearLayout.VERTICAL);
        entry.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = UIUtil.dip2px(context, 6);
        entry.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The width is 160 dp for an entry without a name (a banner) and 64 dp otherwise. The
        // height is always 64 dp.
        entry.addView(image, new LinearLayout.LayoutParams(UIUtil.dip2px(context, name == null ? 160 : 64), UIUtil.dip2px(context, 64)));
        // An empty picture falls back to the default banner drawable.
        if (TextUtils.isEmpty(pic)) {
            image.setImageResource(R.drawable.ic_def_banner);
        } else {
            ImageLoadUtils.loadImage(context, pic, image);
        }
        if (name != null) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setMaxLines(1);
            entry.addView(text);
        }
        entry.setOnClickListener(click);
        mBannerStrip.addView(entry);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RoomInfoBean item) {
        // A null item leaves the recycled row as it was last bound.
        if (item == null) {
            return;
        }
        Context context = helper.itemView.getContext();
        String tagName = item.getRoomTag();
        helper.setText(R.id.room_tv_room_name, item.getTitle());
        helper.setText(R.id.room_tv_room_notice, item.getRoomNotice());
        // BaseQuickAdapter's setGone shows the view when the flag is true, so the tag appears only
        // when it is non-empty.
        helper.setGone(R.id.room_tv_room_tag, !TextUtils.isEmpty(tagName));
        helper.setText(R.id.room_tv_room_tag, tagName);
        // The lock icon shows only for locked rooms.
        helper.setGone(R.id.room_tv_room_lock, item.isLockStatus());
        helper.setText(R.id.room_tv_online_count, String.valueOf(item.getOnlineNum()));
        ImageView flag = helper.getView(R.id.iv_country);
        if (TextUtils.isEmpty(item.getFlag())) {
            flag.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, because a recycled row may carry the other
            // state.
            flag.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(context, item.getFlag(), flag);
        }
        ShapeImageView roomImage = helper.getView(R.id.image_room);
        if (TextUtils.isEmpty(item.getAvatar())) {
            roomImage.setImageResource(R.drawable.bg_default_room);
        } else {
            ImageLoadUtils.loadImage(context, item.getAvatar(), roomImage);
        }
        List<RoomMedalVO> medals = item.getRoomMedalVO();
        // Only the first medal's picture is used. A null or empty medal list hides the badge.
        bindTag(context, helper.getView(R.id.room_iv_room_badge),
                medals != null && !medals.isEmpty() ? medals.get(0).getPirUrl() : null);
        bindTag(context, helper.getView(R.id.room_iv_room_pk), item.getCustomTag());
        bindTag(context, helper.getView(R.id.room_iv_room_sud_game), item.getGameTag());
        bindTag(context, helper.getView(R.id.room_iv_rocket), item.getRocketTag());
        // the strip above the list carries the banners, not the rows
        helper.setGone(R.id.banner, false);
    }

    /**
     * Sets visibility in both branches so a recycled view never keeps a stale tag. An empty or
     * null URL hides the view.
     */
    private static void bindTag(Context context, ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(context, url, view);
        }
    }

    /** A game entry of the strip was tapped. */
    public interface OnEnterRoomListener {
        void onEnterRoom(HomeGame homeGame);
    }
}
