/*
 * Static helpers for the event screens. They find an event by id and match picker items back to
 * topics and durations by id. They also turn topics and durations into ChoiceRecyclerView.Data
 * items and write selected topic ids as a JSON array string.
 */
package com.pelridor.selnerex.common.event;

import androidx.annotation.Nullable;

import com.pelridor.xchat_core.event.BaseDuration;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.event.BaseTopic;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    /**
     * A linear scan that returns the index of the first event with the id, or -1 for no match or
     * for a null or empty list.
     */
    public static <T extends BaseEvent> int findPos(List<T> events, long eventId) {
        int index = -1;
        if (events == null || events.isEmpty()) return index;

        for (int i = 0; i < events.size(); i++) {
            T event = events.get(i);
            if (event.getId() == eventId) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Nullable
    static <T extends BaseTopic> BaseTopic findTopic(List<T> topics, ChoiceRecyclerView.Data data) {
        if (data == null || topics == null || topics.isEmpty()) return null;
        for (T topic : topics) {
            if (topic.getId() == data.getId()) {
                return topic;
            }
        }
        return null;
    }

    @Nullable
    static ChoiceRecyclerView.Data toData(BaseTopic topic) {
        if (topic == null) return null;
        ChoiceRecyclerView.Data data = new ChoiceRecyclerView.Data();
        data.setText(topic.getDisplayName());
        data.setId(topic.getId());
        return data;
    }

    /**
     * Joins the ids of the selected topics found in allList, in selection order, e.g. ids 3 and 7
     * give "[3,7]"; no match or empty input gives "[]".
     */
    static <T extends BaseTopic> String topicJsonArrayString(List<T> allList, List<ChoiceRecyclerView.Data> selects) {
        String topicsJson = "[]";
        List<BaseTopic> topicList = findTopic(allList, selects);
        if (topicList == null || topicList.isEmpty()) return topicsJson;

        StringBuilder builder = new StringBuilder().append("[");
        for (BaseTopic topic : topicList) {
            builder.append(topic.getId()).append(",");
        }
        // Drops the trailing comma; the list is non-empty here, so there is always at least one.
        builder.deleteCharAt(builder.length() - 1);
        return builder.append("]").toString();
    }

    @Nullable
    static <T extends BaseTopic> List<BaseTopic> findTopic(List<T> allList, List<ChoiceRecyclerView.Data> selects) {
        if (allList == null || allList.isEmpty() || selects == null || selects.isEmpty()) {
            return null;
        }

        List<BaseTopic> callTopics = new ArrayList<>();
        for (ChoiceRecyclerView.Data select : selects) {
            BaseTopic topic = findTopic(allList, select);
            if (topic != null) {
                callTopics.add(topic);
            }
        }
        return callTopics;
    }

    static List<ChoiceRecyclerView.Data> toData(List<BaseTopic> allList) {
        if (allList == null) return null;
        List<ChoiceRecyclerView.Data> datas = new ArrayList<>();
        for (BaseTopic item : allList) {
            // A null topic in the list becomes a null entry, so indices in the result match those
            // in allList.
            datas.add(toData(item));
        }
        return datas;
    }

    @Nullable
    static BaseDuration findDuration(List<BaseDuration> allList, ChoiceRecyclerView.Data select) {
        if (select == null || allList == null || allList.isEmpty()) return null;
        for (BaseDuration duration : allList) {
            if (duration.getId() == select.getId()) {
                return duration;
            }
        }
        return null;
    }

    @Nullable
    static ChoiceRecyclerView.Data toData(BaseDuration duration) {
        if (duration == null) return null;
        ChoiceRecyclerView.Data data = new ChoiceRecyclerView.Data();
        data.setText(duration.getText());
        data.setId(duration.getId());
        return data;
    }
}
