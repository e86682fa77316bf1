/*
 * Shows one HomeRoom list with two view types. An item with a non-empty banner list becomes a
 * banner row, and every other item becomes a room cell. On a GridLayoutManager, banner rows and
 * the row at mBannerPosition span the full width, and other positions are left to the lookup that
 * was already installed. A banner tap logs an analytics event when a source name is set, then
 * opens the banner's page.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.UIUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.List;

import app.analytics.AnalyticsTracker;

/**
 * The room grids of the find and tag pages. A room is one cell; an entry that carries banners (the
 * presenters insert one at the banner position) is a full-width row of banner pictures, each
 * opening its page and reported under the list's source name.
 */
public class RoomListAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    /**
     * TYPE_ROOM uses the layout given to super. TYPE_BANNER uses item_room_list_banner.
     */
    private static final int TYPE_ROOM = 0;
    private static final int TYPE_BANNER = 1;

    /** The list's source name ("find_live", "find_accompany" ...), the event banner clicks go under. */
    private final String mFrom;
    /** Live lists mark every room with the online animation. */
    private final boolean mShowOnline;
    /**
     * -1 means no data index is forced to full width. It is set apart from the data and is not
     * shifted when items change.
     */
    private int mBannerPosition = -1;

    public RoomListAdapter(Context context) {
        // Without a source name, banner taps are not logged.
        this(context, null);
    }

    public RoomListAdapter(Context context, String from) {
        this(context, from, false);
    }

    public RoomListAdapter(Context context, String from, boolean showOnline) {
        super(R.layout.item_room_list_room);
        // mContext is assigned here, before the adapter is attached to a list.
        mContext = context;
        mFrom = from;
        mShowOnline = showOnline;
    }

    /** Data index of the banner row, or -1 when the list has none. */
    public void setBannerPosition(int bannerPosition) {
        mBannerPosition = bannerPosition;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The type depends only on the data: a null item, or one with a null or empty banner list,
        // is a room.
        HomeRoom item = getItem(position);
        return item != null && item.getBannerInfos() != null && !item.getBannerInfos().isEmpty()
                ? TYPE_BANNER : TYPE_ROOM;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // mLayoutResId is the item_room_list_room layout passed to super.
        return createBaseViewHolder(parent, viewType == TYPE_BANNER ? R.layout.item_room_list_banner : mLayoutResId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // The previous lookup is kept so that headers, footers and room cells keep the span it
            // gave them.
            GridLayoutManager.SpanSizeLookup base = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Adapter positions count header views first. Example: with one header,
                    // position 3 is data index 2.
                    int index = position - getHeaderLayoutCount();
                    // Example: with span count 2 and a banner item at data index 4, that row gets
                    // span 2. A non-banner item at mBannerPosition also gets span 2.
                    if (index >= 0 && index < getData().size()
                            && (index == mBannerPosition || getDefItemViewType(index) == TYPE_BANNER)) {
                        return grid.getSpanCount();
                    }
                    return base.getSpanSize(position);
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        if (item == null) {
            return;
        }
        // Banner rows skip the room binding below.
        if (helper.getItemViewType() == TYPE_BANNER) {
            bindBanners(helper.getView(R.id.room_list_banner_container), item.getBannerInfos());
            return;
        }
        Context context = helper.itemView.getContext();
        ImageView image = helper.getView(R.id.image_room);
        if (TextUtils.isEmpty(item.getAvatar())) {
            image.setImageResource(R.drawable.bg_default_room);
        } else {
            ImageLoadUtils.loadImage(context, item.getAvatar(), image);
        }
        helper.setText(R.id.room_tv_room_name, item.getTitle());
        helper.setText(R.id.room_tv_online_count, String.valueOf(item.getOnlineNum()));
        String tag = item.getRoomTag();
        helper.setGone(R.id.room_tv_room_tag, !TextUtils.isEmpty(tag));
        helper.setText(R.id.room_tv_room_tag, tag);
        // The online animation is shown only when mShowOnline is true, so it is the same for every
        // room of a list.
        helper.setGone(R.id.room_iv_online_gif, mShowOnline);
    }

    private void bindBanners(LinearLayout container, List<BannerInfo> banners) {
        // A recycled banner row is cleared first, so its banners are not added twice.
        container.removeAllViews();
        Context context = container.getContext();
        for (BannerInfo banner : banners) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each banner is 240 dp wide, fills the container's height and has an 8 dp end margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtil.dip2px(context, 240), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMarginEnd(UIUtil.dip2px(context, 8));
            container.addView(image, lp);
            if (TextUtils.isEmpty(banner.getBannerPic())) {
                image.setImageResource(R.drawable.ic_def_banner);
            } else {
                ImageLoadUtils.loadImage(context, banner.getBannerPic(), image);
            }
            image.setOnClickListener(v -> {
                // Logging needs a source name. The uid is read at tap time, not at bind time.
                if (!TextUtils.isEmpty(mFrom)) {
                    AnalyticsTracker.getInstance().logBannerEvent(mFrom,
                            CoreManager.getCore(IAuthCore.class).getCurrentUid(), banner.getBannerId());
                }
                // a banner without a page records the tap and opens nothing
                if (!TextUtils.isEmpty(banner.getSkipUri())) {
                    CommonWebViewActivity.start(v.getContext(), banner.getSkipUri());
                }
            });
        }
    }
}
