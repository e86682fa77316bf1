/*
 * Lists the events of one room in a paged RecyclerView that only loads more, never refreshes. The
 * room uid and visitor flag come from the arguments set by newInstance. tryLoadData asks
 * IEventCore for a page keyed by roomUid, lastEventId, pageNum and PAGE_SIZE. The answer arrives
 * through onGetEventInRoomSuccess or onGetEventInRoomFail, which clear isLoading, append items or
 * roll back the page number, and switch between the list and the empty view. isLoading is the
 * shared guard that stops a second request from starting while one is pending. onResult removes an
 * item by its event id when a matching request code comes back.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.event.EventDetailActivity;
import com.pelridor.selnerex.common.utils.DateTimePicker4Activity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.event.EventList;
import com.pelridor.xchat_core.event.IEventCore;
import com.pelridor.xchat_core.event.IEventCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.widget.SpaceItemDecoration;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.List;
import java.util.Locale;

public class RoomEventListFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in initiate.
     */
    private static final String KEY_ROOM_UID = "room_uid";
    private static final String KEY_VISITOR = "visitor";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;

    private MyAdapter myAdapter;

    private static final int PAGE_SIZE = 30;
    /**
     * Set by tryLoadData and cleared by loadFinish; while true, load-more and further requests are
     * ignored.
     */
    private boolean isLoading = false;
    /**
     * Id of the last event currently in the adapter, sent with each request alongside pageNum; it
     * stays 0 until the first non-empty page arrives.
     */
    private long lastEventId = 0L;
    /**
     * Page to request, starting at 1; load-more raises it before loading, and a failure lowers it
     * again.
     */
    private int pageNum = 1;

    private long roomUid;
    private boolean isVisitor;

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }

    @Override
    public void initiate() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments keep the field defaults of 0 and false, and a uid of 0 makes
            // isValid fail, so no page is ever requested.
            roomUid = bundle.getLong(KEY_ROOM_UID, roomUid);
            isVisitor = bundle.getBoolean(KEY_VISITOR, isVisitor);
        }


        recyclerView.setPadding(0, Utils.dp2Px(getContext(), 8), 0, Utils.dp2Px(getContext(), 8));
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(Utils.dp2Px(getContext(), 8),
                RecyclerView.VERTICAL));
        myAdapter = new MyAdapter(null);
        // The adapter keeps its own copies of the visitor flag and room uid so its view holders
        // can read them while binding.
        myAdapter.isVisitor = isVisitor;
        myAdapter.roomUid = roomUid;
        // Opens the detail screen for the tapped event; the item may carry a roomUid filled in by
        // setData.
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseEvent event = ((MyAdapter) adapter).getData().get(position);
            EventDetailActivity.start(view.getContext(), event, "from_room");
        });

        recyclerView.setAdapter(myAdapter);

        // Pull-to-refresh is off, so the list only grows through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // A load-more during a pending request returns before pageNum is raised, so no page is
            // skipped.
            if (isLoading) {
                return;
            }
            pageNum += 1;
            tryLoadData();
        });

        tryLoadData();
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        emptyView = mView.findViewById(R.id.layout_no_data);
    }

    /**
     * Only a positive room uid counts as a room to load.
     */
    private boolean isValid() {
        return roomUid > 0;
    }

    private void loadData() {
        CoreManager.getCore(IEventCore.class)
                .getEventInRoom(roomUid, lastEventId, pageNum, PAGE_SIZE);
    }

    private void tryLoadData() {
        // Both guards must pass before isLoading is set; otherwise nothing is requested and the
        // flag stays as it was.
        if (isLoading) return;
        if (!isValid()) return;
        isLoading = true;
        loadData();
    }

    /**
     * Clears the in-flight flag and stops both the refresh and load-more indicators, whichever one
     * is showing.
     */
    private void loadFinish() {
        isLoading = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResult(int requestCode, Object result) {
        super.onResult(requestCode, result);
        // For this request code, the result is read as an event id and its item is removed. A
        // result that does not parse as a long, or a position from findPos that falls outside the
        // list, leaves the list unchanged.
        if (requestCode == 30063427) {
            if (myAdapter != null && result != null) {
                try {
                    long eventId = Long.parseLong(result.toString());
                    final int pos = com.pelridor.selnerex.common.event.Utils.findPos(myAdapter.getData(), eventId);
                    if (pos >= 0 && pos < myAdapter.getData().size()) {
                        myAdapter.remove(pos);
                        // Removing the last remaining item switches the page to the empty view.
                        updateVisibility();
                    }
                } catch (Throwable ignore) {
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetEventInRoomSuccess(EventList data) {
        loadFinish();
        if (data != null) {
            // New items are appended after the existing ones, and the id of the new last item
            // becomes the cursor for the next request; with 45 items held, lastEventId becomes the
            // id of the 45th.
            if (data.getList() != null) {
                myAdapter.addData(data.getList());
                List<BaseEvent> list = myAdapter.getData();
                if (list != null && list.size() > 0) {
                    lastEventId = myAdapter.getData().get(list.size() - 1).getId();
                }
            }
        }
        if (data != null) {
            // Load-more stays enabled only while the response reports more events; a null result
            // leaves that setting as it was.
            refreshLayout.setEnableLoadMore(data.isHasMore());
        }

        updateVisibility();
    }

    private void updateVisibility() {
        // Exactly one of the list and the empty view is shown: any item shows the list, and none
        // shows the empty view.
        if (myAdapter != null && myAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetEventInRoomFail(int errorCode, String errorMsg) {
        loadFinish();
        // Undoes the increment made by load-more so the next attempt asks for the same page, and
        // page 1 is never lowered. A failed request for page 3 sets pageNum back to 2, and the
        // next load-more raises it to 3 again.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        updateVisibility();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showLongDefault(errorMsg);
        }
    }

    /**
     * Binds BaseEvent items to layout_event_in_room_item. isVisitor and roomUid are plain fields
     * that the fragment sets after construction, before the adapter is attached.
     */
    private static class MyAdapter extends BaseQuickAdapter<BaseEvent, MyAdapter.VH> {
        /**
         * When false, the view holders show review states ahead of the live status.
         */
        boolean isVisitor = false;

        /**
         * The room this list belongs to, used for events that carry no room uid.
         */
        long roomUid = 0L;

        public MyAdapter(@Nullable List<BaseEvent> data) {
            super(R.layout.layout_event_in_room_item, data);
        }

        @Override
        protected void convert(@NonNull VH holder, BaseEvent item) {
            // The holder is attached again on every bind, so it always reads this adapter's
            // fields, recycled holders included.
            holder.attachTo(this);
            holder.setData(item);
        }

        static class VH extends BaseViewHolder {
            private final ImageView imageView;
            private final TextView timeView;
            private final TextView titleView;
            private final TextView goldCountView;
            private final TextView userCountView;
            private final TextView livingView;

            private MyAdapter myAdapter;

            public VH(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
                timeView = itemView.findViewById(R.id.time);
                titleView = itemView.findViewById(R.id.title);
                goldCountView = itemView.findViewById(R.id.gold_count);
                userCountView = itemView.findViewById(R.id.user_count);

                livingView = itemView.findViewById(R.id.text_living);
                // The status label gets the shared italic font once, when the holder is created.
                livingView.setTypeface(GlobalState.getLatoItalicFont());
            }

            void attachTo(MyAdapter adapter) {
                this.myAdapter = adapter;
            }

            private void setGoldCount(BaseEvent item) {
                // Gold totals appear only for events that are live or ended; other events hide the
                // view, which matters because holders are reused.
                boolean showGoldCont =
                        item.isLiving() || item.isEnd();
                if (!showGoldCont) {
                    goldCountView.setVisibility(View.GONE);
                    return;
                }
                goldCountView.setVisibility(View.VISIBLE);

                String longStr = item.getTotalGoldNum();
                // The total arrives as a string, is parsed as a long and is formatted under
                // Locale.US.
                String goldCount = ObjUtils.toNumberSize(
                        null,
                        Locale.US,
                        ObjUtils.parseLong(longStr),
                        2, true);
                goldCountView.setText(goldCount);
            }

            void setData(BaseEvent item) {
                Context context = imageView.getContext();
                // Binding stops early if the context is no longer alive or the item is null, which
                // leaves the holder's previous content in place.
                if (!ActivityUtil.isContextAlive(context) || item == null) return;
                // A missing roomUid is filled in from this list's room. The item is changed in
                // place, so the detail screen opened on click sees that uid too.
                if (TextUtils.isEmpty(item.getRoomUid())) {
                    // Without an attached adapter, the current room's uid is used instead.
                    item.setRoomUid(String.valueOf(myAdapter != null
                            ? myAdapter.roomUid : AvRoomDataManager.get().getCurrentRoomUid()));
                }
                ImageLoadUtils.loadImage(context, item.getPic(), imageView);
                titleView.setText(item.getName());
                userCountView.setText(item.getUserCount());
                setGoldCount(item);
                setTimeView(item);
                setLivingView(item);

            }

            private void setTimeView(BaseEvent item) {
                Context context = timeView.getContext();
                if (context == null) return;
                String date = DateTimePicker4Activity.formatStartTime(context, item);
                String time = DateTimePicker4Activity.endTimeFormat(item);
                // The label joins the formatted start and the formatted end with a hyphen.
                timeView.setText(date + "-" + time);
            }

            private void setLivingView(BaseEvent item) {
                Resources resources = livingView.getResources();
                // The colour is reset to white first because only the live state turns it green,
                // and holders are reused.
                livingView.setTextColor(resources.getColor(R.color.white));
                // For non-visitors the review states take precedence, checked in this order: under
                // review, review expired, review failed. Visitors go straight to the live status.
                if (myAdapter != null && !myAdapter.isVisitor) {
                    if (item.isReviewing()) {
                        livingView.setText(R.string.under_review);
                        return;
                    }
                    if (item.isReviewOutDated()) {
                        livingView.setText(R.string.review_expired);
                        return;
                    }
                    if (item.isReviewReject()) {
                        livingView.setText(R.string.review_failed);
                        return;
                    }
                }

                // Otherwise the label shows ongoing in green, ended, or waiting for any other
                // event.
                if (item.isLiving()) {
                    livingView.setTextColor(resources.getColor(R.color.green_color2));
                    livingView.setText(R.string.suffix_ongoing);
                } else if (item.isEnd()) {
                    livingView.setText(R.string.end);
                } else {
                    livingView.setText(R.string.waiting_2);
                }
            }
        }
    }

    /**
     * Stores the room uid and visitor flag as fragment arguments, so they are kept when the
     * fragment is recreated and are read in initiate.
     */
    public static RoomEventListFragment newInstance(long roomUid, boolean isVisitor) {
        RoomEventListFragment fragment = new RoomEventListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ROOM_UID, roomUid);
        bundle.putBoolean(KEY_VISITOR, isVisitor);
        fragment.setArguments(bundle);
        return fragment;
    }
}
