/*
 * Shows a paged list of events, 30 per page, loaded through the event core, with results coming
 * back through CoreEvent callbacks filtered by list type. The type comes from the fragment
 * arguments, and newInstance also uses it to pick the subclass. Refresh resets to page 1 and
 * clears the adapter, load more increments page, and isLoading allows one request at a time until
 * a callback calls loadFinish. Item actions enter a live event's room through the inherited
 * enter-room flow or sign up or out through the event core, and sign-up results reach
 * signUpOrOutSuccess, which subclasses override.
 */
package com.pelridor.selnerex.common.event;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.event.EventList;
import com.pelridor.xchat_core.event.IEventCore;
import com.pelridor.xchat_core.event.IEventCoreClient;
import com.pelridor.xchat_core.home.IHomeCore;
import com.ellevik.ybcomponent.widget.SpaceItemDecoration;

import java.util.ArrayList;

import kotlin.Pair;

public class BaseEventListFragment extends BaseEnterRoomFragment {
    private static final String KEY_TYPE = "_type_";
    protected static final int PAGE_SIZE = 30;
    /**
     * Generated once when the class loads and shared by every instance, so all event lists answer
     * to the same enter-room type.
     */
    private static final int ENTER_ROOM_CODE = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();
    protected TextView emptyView;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    /**
     * Page numbers start at 1; a failed load rolls page back by one, so the next load more asks
     * for the same page again.
     */
    protected int page = 1;
    protected EventListAdapter eventListAdapter;
    protected int type = 0;

    public static BaseEventListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        BaseEventListFragment fragment;
        // Type 0 gives AllEventListFragment, 1 gives RegisteredEvenListFragment and anything else
        // gives this base class; all of them receive the type in their arguments.
        if (type == 0) {
            fragment = new AllEventListFragment();
        } else if (type == 1) {
            fragment = new RegisteredEvenListFragment();
        } else {
            fragment = new BaseEventListFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    protected int getEmptyRes() {
        return R.string.event_no_event;
    }

    /**
     * Scans in order for the first item with this id and returns its position and item, or null
     * when the adapter is missing or empty or has no match. Example: ids [5, 9, 9] and id 9 give
     * position 1.
     */
    protected Pair<Integer, BaseEvent> findEvent(long id) {
        if (eventListAdapter == null
                || eventListAdapter.getData() == null
                || eventListAdapter.getData().size() == 0) {
            return null;
        }

        int ind = -1;
        for (int i = 0; i < eventListAdapter.getData().size(); i++) {
            if (eventListAdapter.getData().get(i).getId() == id) {
                ind = i;
                break;
            }
        }
        if (ind != -1) {
            return new Pair<>(ind, eventListAdapter.getData().get(ind));
        } else {
            return null;
        }

    }

    /**
     * Factory hook called in onFindViews; subclasses may return their own adapter.
     */
    protected EventListAdapter getEventListAdapter() {
        return new EventListAdapter(new ArrayList<>());
    }

    protected int getType() {
        return type;
    }

    @Override
    protected int getTypeEnterRoomFrom() {
        return ENTER_ROOM_CODE;
    }

    @Override
    protected String logEventKey() {
        // Example: type 1 gives EnterRoom_EventPage_1.
        return "EnterRoom_EventPage_" + getType();
    }

    @Override
    public void initiate() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Keeps the default 0 when the argument is absent.
            type = args.getInt(KEY_TYPE, type);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        refreshLayout = mView.findViewById(R.id.refresh_layout);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page goes up before the request is made, and onGetEventFailed takes it back
                // down.
                page = page + 1;
                tryLoadData(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        recyclerView = mView.findViewById(R.id.rv_room_list);
        int offset = com.ellevik.ybcomponent.Utils.dp2Px(getContext(), 8);
        Rect rect = new Rect(0, offset, 0, 0);
        // Every item, the first one included, gets the same top gap of 8 dp and no other offset.
        recyclerView.addItemDecoration(new SpaceItemDecoration(rect) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(rect);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        eventListAdapter = getEventListAdapter();
        recyclerView.setAdapter(eventListAdapter);

        eventListAdapter.setOnItemClickListener((adapter, forwardView, position) -> {
            // Clicks with an out-of-range position or a null item are ignored.
            if (position < 0 || position >= eventListAdapter.getItemCount()) {
                return;
            }
            BaseEvent event = eventListAdapter.getItem(position);
            if (event == null) {
                return;
            }
            EventDetailActivity.start(forwardView.getContext(), event);
        });

        eventListAdapter.setActionListener((v, data) -> {
            // A live event enters its room with no password, a registered one asks to cancel, and
            // one that can register signs up with action 1; an event that matches none of these
            // does nothing.
            if (data.isLiving()) {
                roomUid = data.getRoomUid();
                checkEnterRoom(null);
            } else if (data.isRegistered()) {
                onCancelRegister(data);
            } else if (data.canRegister()) {
                CoreManager.getCore(IEventCore.class).eventSignUpOrOut(data.getId(), 1, getType());
            }

        });
        // autoRefresh fires onRefresh, which loads page 1 into the empty adapter.
        refreshLayout.autoRefresh();
        setEmpty();
    }

    protected void setEmpty() {
        emptyView = mView.findViewById(R.id.empty_text);
        // Shrinks the empty text to wrap its content and puts the no-register icon above the text.
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            emptyView.setLayoutParams(lp);
        }
        emptyView.setText(getEmptyRes());
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_event_no_register, 0, 0);

    }

    protected void updateListVisibility() {
        // Hides the list whenever the adapter has no items and shows it otherwise.
        if (eventListAdapter != null && eventListAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    protected void refreshData() {
        page = 1;
        tryLoadData(page);
    }

    protected void onCancelRegister(BaseEvent event) {
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        long uid = authCore.getCurrentUid();

        // Compares the event's room uid string with the current user's uid; when they are equal it
        // shows a failure toast and sends nothing.
        if (TextUtils.equals(event.getRoomUid(), String.valueOf(uid))) {
            ToastUtil.showLongDefault(getString(R.string.event_operate_fail_3));
            return;
        }

        getDialogManager().showOkCancelDialog(getString(R.string.event_unregister_desc), true, new DialogManager.OkCancelDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                // Action 0 signs out, as the sign-up path sends 1.
                CoreManager.getCore(IEventCore.class).eventSignUpOrOut(event.getId(), 0, getType());
            }
        });
    }

    protected void tryLoadData(int page) {
        // Only one load runs at a time; a call made while a load is running is dropped.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Page 1 empties the adapter first, because onGetEventSuccess only ever appends.
        if (page == 1) {
            if (eventListAdapter != null && eventListAdapter.getItemCount() > 0) {
                eventListAdapter.replaceData(new ArrayList<>());
                eventListAdapter.notifyDataSetChanged();
            }
        }
        loadData(page);
    }

    protected void loadData(int pageNum) {
        CoreManager.getCore(IEventCore.class).getEvent(pageNum, PAGE_SIZE, getType());
    }

    protected void loadFinish() {
        isLoading = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    protected boolean isLoading = false;

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetEventFailed(int type, int code, String errorMsg) {
        // Callbacks for other list types belong to sibling fragments and are skipped.
        if (getType() != type) {
            return;
        }

        // Example: load more from page 2 asks for page 3, and on failure page goes back to 2; page
        // 1 is never lowered.
        if (page > 1) {
            page = page - 1;
        }
        loadFinish();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showLongDefault(errorMsg);
        } else {
            // With no server message, EventErrorMsg maps the code and uses error_fmt filled with
            // the code as its fallback.
            ToastUtil.showLongDefault(EventErrorMsg.getErrorMsg(code, getString(R.string.error_fmt, code)));
        }
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetEventSuccess(int type, EventList eventList) {
        if (getType() != type) {
            return;
        }
        loadFinish();
        if (eventList != null) {
            if (eventList.getList() != null && eventListAdapter != null) {
                eventListAdapter.addData(eventList.getList());
            }
            if (refreshLayout != null) {
                // Load more stays enabled only while the response reports more pages.
                refreshLayout.setEnableLoadMore(eventList.isHasMore());
            }
        }
        updateListVisibility();
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onSignUpOrOutFailed(int type, int code, String errorMsg) {
        if (getType() != type) {
            return;
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showLongDefault(errorMsg);
        } else {
            ToastUtil.showLongDefault(EventErrorMsg.getErrorMsg(code, getString(R.string.error_fmt, code)));
        }
    }

    protected void signUpOrOutSuccess(long id) {
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onSignUpOrOutSuccess(long id, int type) {
        if (getType() != type) {
            return;
        }

        // The base hook does nothing; AllEventListFragment updates the matching row.
        signUpOrOutSuccess(id);


    }

    @Override
    public void onResult(int requestId, Object data) {
        super.onResult(requestId, data);
        // The value for this request id is parsed as a long and looked up with Utils.findPos, and
        // the row is removed only if the index is in range; parse and lookup errors are swallowed.
        if (requestId == 30063427) {
            if (eventListAdapter == null) {
                return;
            }
            if (data == null) {
                return;
            }
            try {
                long pos = Long.parseLong(data.toString());
                int ind = Utils.findPos(eventListAdapter.getData(), pos);
                if (ind >= 0 && ind < eventListAdapter.getData().size()) {
                    eventListAdapter.remove(ind);
                    updateListVisibility();
                }
            } catch (Throwable ignored) {
            }
        }


        // This request id reloads the list through autoRefresh after a 300 ms delay.
        if (requestId == 30063428) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh(300);
            }
        }

    }
}
