/*
 * Binds one event into a detail header view: cover image, name, description, a start–end time, up
 * to three topic labels and a live badge. The constructor looks up every view once and sets the
 * badge font. setData can run again on the same holder because each call resets the visibility of
 * the topics and the badge.
 */
package com.pelridor.selnerex.common.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnerex.base_core.util.GlobalState;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.DateTimePicker4Activity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class DetailHeader1 extends BaseDetailHeader {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descView;
    private final TextView timeView;
    private final View topicContainerView;
    private final TextView topic1View;
    private final TextView topic2View;
    private final TextView topic3View;
    private final TextView livingView;

    public DetailHeader1(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView);
        titleView = itemView.findViewById(R.id.title);
        descView = itemView.findViewById(R.id.desc);
        timeView = itemView.findViewById(R.id.time);
        topicContainerView = itemView.findViewById(R.id.topics_container);
        topic1View = itemView.findViewById(R.id.topic_1);
        topic2View = itemView.findViewById(R.id.topic_2);
        topic3View = itemView.findViewById(R.id.topic_3);
        livingView = itemView.findViewById(R.id.text_living);
        // The italic font is applied once here rather than on every bind.
        livingView.setTypeface(GlobalState.getLatoItalicFont());
    }

    private void setLivingView(@NonNull BaseEvent event) {
        // The badge shows only when the event is live and has passed review, so a live event still
        // awaiting review shows no badge.
        boolean living = event.isLiving();
        living = living && event.isReviewPass();
        livingView.setVisibility(living ? View.VISIBLE : View.GONE);
    }

    private void setTime(@NonNull BaseEvent event) {
        // Formatting is delegated; the two parts are joined with a single hyphen as "start-end".
        final String startTimeStr = DateTimePicker4Activity
                .formatStartTime(timeView.getContext(), event);
        final String endTime = DateTimePicker4Activity.endTimeFormat(event);
        String time = startTimeStr + '-' + endTime;
        timeView.setText(time);
    }

    private void setTopics(@NonNull BaseEvent event) {
        // A null or empty topic list hides the whole row.
        if (event.getTopics() == null || event.getTopics().isEmpty()) {
            topicContainerView.setVisibility(View.GONE);
            return;
        }
        topicContainerView.setVisibility(View.VISIBLE);

        List<TextView> topicViewList = new ArrayList<>();
        topicViewList.add(topic1View);
        topicViewList.add(topic2View);
        topicViewList.add(topic3View);

        // The three slots are filled in order, and slots past the topic count are hidden. With two
        // topics, topic_1 and topic_2 show and topic_3 hides; topics beyond the third never
        // appear.
        for (int i = 0; i < topicViewList.size(); i++) {
            if (i < event.getTopics().size()) {
                topicViewList.get(i).setVisibility(View.VISIBLE);
                topicViewList.get(i).setText(event.getTopics().get(i).getDisplayName());
            } else {
                topicViewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entry point for binding; it sets every field of the header, so no state carries over from a
     * previous event.
     */
    public void setData(@NonNull BaseEvent event) {
        ImageLoadUtils.loadImage(imageView.getContext(), event.getPic(), imageView);
        titleView.setText(event.getName());
        descView.setText(event.getDesc());
        setTime(event);
        setTopics(event);
        setLivingView(event);
    }
}
