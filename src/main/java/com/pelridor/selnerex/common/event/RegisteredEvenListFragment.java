/*
 * Lists the events the user has registered for, building on BaseEventListFragment with its own
 * empty text. Tapping the empty view is forwarded to the hosting context when that context
 * implements EmptyClick. After a signup change succeeds, the matching row is removed from the
 * adapter's data and animated out.
 */
package com.pelridor.selnerex.common.event;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.event.BaseEvent;

import java.util.List;

import kotlin.Pair;

/**
 * 已报名活动列表
 */
public class RegisteredEvenListFragment extends BaseEventListFragment {
    @Override
    protected int getEmptyRes() {
        return R.string.event_no_registered;
    }

    @Override
    protected void setEmpty() {
        super.setEmpty();
        emptyView.setOnClickListener(v -> {
            // Hosts that do not implement EmptyClick get no reaction to the tap.
            if (v.getContext() instanceof EmptyClick) {
                ((EmptyClick) v.getContext()).onEmptyClick(this);
            }
        });
    }

    // 从 当前页面中移除 离开的活动
    @Override
    protected void signUpOrOutSuccess(long eventId) {
        if (eventListAdapter != null) {
            List<BaseEvent> events = eventListAdapter.getData();
            Pair<Integer, BaseEvent> eventPair = findEvent(eventId);
            if (eventPair != null) {
                int index = eventPair.getFirst();
                // An index of -1 means the event is not in this list, so nothing is removed.
                if (index != -1) {
                    events.remove(index);
                    eventListAdapter.notifyItemRemoved(index);
                }
            }
        }
    }

    public interface EmptyClick {
        void onEmptyClick(BaseEventListFragment fragment);
    }
}
