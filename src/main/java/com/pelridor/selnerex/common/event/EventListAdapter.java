/*
 * Binds a list of events into rows showing a cover image, name, start time, user count, a living
 * badge, an owner badge, up to two topic chips and a signup button. The adapter inflates
 * item_topic_list and, on each bind, hands itself and the event to the VH holder. setData fills
 * the plain views and then passes the button and the chips to setSignupInfo and setTopicInfo.
 * Button clicks go from the holder back through the adapter's actionListener, so a listener set
 * with setActionListener after binding still takes effect on the next click.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.DateTimePicker4Activity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.event.BaseTopic;

import java.util.List;

/**
 * 活动列表适配器
 */
public class EventListAdapter extends BaseQuickAdapter<BaseEvent, EventListAdapter.VH> {
    /**
     * Optional; while it is null, signup button clicks are dropped.
     */
    private ActionClickListener actionListener;

    public EventListAdapter(@Nullable List<BaseEvent> data) {
        super(R.layout.item_topic_list, data);
    }

    public void setActionListener(ActionClickListener listener) {
        this.actionListener = listener;
    }

    @Override
    protected void convert(@NonNull VH helper, BaseEvent item) {
        // VH is a static class, so it keeps this back-reference to reach actionListener; it is set
        // on every bind because holders are recycled.
        helper.attachAdapter = this;
        helper.setData(item);
    }

    /**
     * Called with the clicked row's holder and the event that holder was bound to at click time.
     */
    public interface ActionClickListener {
        void onClick(VH vh, BaseEvent event);
    }

    static class VH extends BaseViewHolder {
        private final TextView timeView;
        private final View mineView;
        private final TextView titleView;
        private final TextView topic1View;
        private final TextView topic2View;
        private final ImageView imageView;
        private final TextView livingView;
        private final TextView userCountView;
        private final View signupContainer;
        private final ImageView signUpIconView;
        private final TextView signUpTextView;

        private EventListAdapter attachAdapter;

        /**
         * Looks up every child view once per inflated row; later binds only change their content.
         */
        public VH(View view) {
            super(view);
            timeView = view.findViewById(R.id.time);
            mineView = view.findViewById(R.id.mine);
            titleView = view.findViewById(R.id.title);
            topic1View = view.findViewById(R.id.topic_1);
            topic2View = view.findViewById(R.id.topic_2);
            imageView = view.findViewById(R.id.imageView);
            livingView = view.findViewById(R.id.text_living);
            // The italic font is applied once here because it never depends on the bound event.
            livingView.setTypeface(GlobalState.getLatoItalicFont());
            signupContainer = view.findViewById(R.id.signup);
            signUpIconView = view.findViewById(R.id.iv_signup);
            signUpTextView = view.findViewById(R.id.tv_signup);
            userCountView = view.findViewById(R.id.user_count);
        }

        /**
         * Sets icon, background and label for one of three states: living (animated bar graph,
         * "enter"), registered (disabled background, "registered") or neither (green background,
         * "register"). Living takes precedence, so a living event the user registered for still
         * shows "enter".
         */
        private void setSignupInfo(BaseEvent event, boolean isLiving, boolean isRegistered) {
            /*直播中显示的动画 or 判断是否注册显示的图标*/
            if (isLiving) {
                // The drawable is replaced on each bind, so the animation is started on the fresh
                // drawable; the cast relies on anim_bar_graph inflating to an AnimationDrawable.
                signUpIconView.setImageResource(R.drawable.anim_bar_graph);
                ((AnimationDrawable) signUpIconView.getDrawable()).start();
            } else {
                signUpIconView.setImageResource(R.drawable.ic_event_notification);
            }
            /*判断直播中还是注册标题*/
            if (isLiving) {
                signupContainer.setBackgroundResource(R.drawable.bg_button_submit_enable);
                signUpTextView.setText(R.string.enter);
            } else {
                if (isRegistered) {
                    signupContainer.setBackgroundResource(R.drawable.bg_button_submit_disable);
                    signUpTextView.setText(R.string.registered);
                } else {
                    signupContainer.setBackgroundResource(R.drawable.bg_button_submit_green);
                    signUpTextView.setText(R.string.register);
                }
            }
            /*点击事件*/
            signupContainer.setOnClickListener(v -> {
                if (attachAdapter != null && attachAdapter.actionListener != null) {
                    attachAdapter.actionListener.onClick(this, event);
                }
            });
        }

        /**
         * Shows at most two chips. One topic fills chip one and hides chip two, and two topics
         * fill both. With more than two, the first name is shown plus a count, e.g. 5 topics give
         * the first name and "+4". A null or empty list hides both chips.
         */
        private void setTopicInfo(BaseEvent event) {
            List topics = event.getTopics();
            if (topics != null && !topics.isEmpty()) {
                // Both chips are made visible first because a recycled row may have hidden them.
                topic1View.setVisibility(View.VISIBLE);
                topic2View.setVisibility(View.VISIBLE);
                BaseTopic topic1;
                BaseTopic topic2;
                int topicsSize = topics.size();
                if (topicsSize > 2) {
                    topic1 = (BaseTopic) topics.get(0);
                    topic1View.setText(topic1.getDisplayName());
                    topic2View.setText(String.format("+%s", topicsSize - 1));
                } else if (topicsSize == 2) {
                    topic1 = (BaseTopic) topics.get(0);
                    topic1View.setText(topic1.getDisplayName());
                    topic2 = (BaseTopic) topics.get(1);
                    topic2View.setText(topic2.getDisplayName());
                } else if (topicsSize == 1) {
                    topic1 = (BaseTopic) topics.get(0);
                    topic1View.setText(topic1.getDisplayName());
                    topic2View.setVisibility(View.GONE);
                }
                return;
            }
            topic1View.setVisibility(View.GONE);
            topic2View.setVisibility(View.GONE);
        }

        /**
         * Does nothing for a null event or a missing context, leaving the row's previous content
         * in place.
         */
        void setData(BaseEvent item) {
            Context context = imageView.getContext();
            if (item != null && context != null) {
                ImageLoadUtils.loadImage(context, item.getPic(), imageView);

                boolean isLiving = item.isLiving();
                boolean isRegistered = item.isRegistered();
                // The event counts as the user's own when its room uid string equals the current
                // uid written as text.
                boolean isMine = TextUtils.equals(item.getRoomUid(), String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

                livingView.setVisibility(isLiving ? View.VISIBLE : View.GONE);
                // Title margins fall back to 0 for other events, so a recycled row that showed the
                // owner badge does not keep its 4 dp gap on both sides.
                int mineMargin = 0;
                if (isMine) {
                    mineView.setVisibility(View.VISIBLE);
                    mineMargin = com.ellevik.ybutils.utils.Utils.dp2Px(titleView.getContext(), 4);
                } else {
                    mineView.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                titleParams.leftMargin = titleParams.rightMargin = mineMargin;
                titleView.setLayoutParams(titleParams);

                titleView.setText(item.getName());
                userCountView.setText(item.getUserCount());
                timeView.setText(DateTimePicker4Activity.formatStartTime(context, item));

                setSignupInfo(item, isLiving, isRegistered);
                setTopicInfo(item);
            }
        }
    }
}
