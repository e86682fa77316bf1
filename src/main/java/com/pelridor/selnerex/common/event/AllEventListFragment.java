/*
 * Handles a sign-up or sign-out success in the list of all events by flipping the matching item's
 * enrollment status in place and redrawing only that row.
 */
package com.pelridor.selnerex.common.event;

import com.pelridor.xchat_core.event.BaseEvent;

import kotlin.Pair;

public class AllEventListFragment extends BaseEventListFragment {

    @Override
    protected void signUpOrOutSuccess(long id) {
        Pair<Integer, BaseEvent> data = findEvent(id);
        if (data != null) {
            BaseEvent event = data.getSecond();
            // A registered event becomes status 0 and one that can register becomes 1; an event
            // that is neither keeps its status, but its row is still refreshed.
            if (event.isRegistered()) {
                event.setEnrollmentStatus(0);
            } else if (event.canRegister()) {
                event.setEnrollmentStatus(1);
            }
            if (eventListAdapter != null) {
                eventListAdapter.notifyItemChanged(data.getFirst());
            }
        }
    }
}
