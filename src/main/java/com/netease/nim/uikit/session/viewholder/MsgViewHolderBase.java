/*
 * Base for chat rows, with a fixed call order. createView runs once per row: it inflates the
 * shared frame, nests the subclass's content layout inside it and sets the click listeners. bind
 * runs for every message shown. It stores the message, then calls inflateContentView, sets the
 * time label, lays out avatars and bubble in refreshCurrentItem, and finally calls
 * bindContentView. The listeners read the message field when a click happens, so after rebinding
 * they act on the message the row currently shows.
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One row of a chat. The row frame (time, avatars, bubble) is the kit's; a subclass supplies
 * the bubble's content: its layout (getContentResId), finding its views (inflateContentView)
 * and filling them for a message (bindContentView). Received messages sit at the start with
 * the sender's avatar, sent ones at the end, "middle" rows centred without avatar or bubble.
 */
public abstract class MsgViewHolderBase {

    /** A gap longer than this between two messages shows the time again. */
    private static final long TIME_GAP = 5 * 60 * 1000L;

    /**
     * Used in bind to fetch the previous message for the time-gap check.
     */
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    /**
     * Null until the first bind, and the avatar listeners check for that.
     */
    protected IMMessage message;
    protected int position;
    protected FrameLayout contentContainer;
    private LinearLayout body;
    private TextView timeTextView;
    private ImageView avatarLeft;
    private ImageView avatarRight;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Builds the row's views once. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        body = view.findViewById(R.id.message_item_body);
        timeTextView = view.findViewById(R.id.message_item_time);
        avatarLeft = view.findViewById(R.id.message_item_portrait_left);
        avatarRight = view.findViewById(R.id.message_item_portrait_right);
        contentContainer = view.findViewById(R.id.message_item_content);
        // attachToRoot true places the subclass's content inside the bubble container.
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        // The bubble's click goes to onItemClick, which does nothing unless a subclass overrides
        // it.
        contentContainer.setOnClickListener(v -> onItemClick());
        // Reports the current message's sender, which may differ from the message the row was
        // created for.
        View.OnClickListener avatarClick = v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null && message != null) {
                l.onAvatarClicked(context, message.getFromAccount());
            }
        };
        avatarLeft.setOnClickListener(avatarClick);
        avatarRight.setOnClickListener(avatarClick);
        View.OnLongClickListener avatarLongClick = v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null && message != null) {
                l.onAvatarLongClicked(context, message);
            }
            // The long press is consumed whenever a session listener exists, even while no message
            // is bound yet.
            return l != null;
        };
        avatarLeft.setOnLongClickListener(avatarLongClick);
        avatarRight.setOnLongClickListener(avatarLongClick);
        return view;
    }

    /** Shows a message in this row. */
    public void bind(IMMessage message, int position) {
        this.message = message;
        this.position = position;
        // with the message at hand: a content may set listeners for its sender
        inflateContentView();
        // Example: a previous message at 10:00:00 and this one at 10:04:59 is a gap of 299000 ms,
        // which is not above 300000, so the time is hidden; at 10:05:01 it shows. A null previous
        // always shows the time.
        IMMessage previous = (IMMessage) adapter.getItem(position - 1);
        boolean showTime = previous == null || message.getTime() - previous.getTime() > TIME_GAP;
        timeTextView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The text is set even when the label is hidden.
        timeTextView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
        refreshCurrentItem();
        bindContentView();
    }

    /** Lays the row out for its direction: side, avatar and bubble. */
    protected void refreshCurrentItem() {
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        // A middle row is centred whatever its direction. Otherwise received rows sit at the start
        // and sent rows at the end.
        body.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        // A middle row, or a subclass that turns off heads, hides both avatars. Otherwise only the
        // side matching the direction shows one.
        boolean head = !middle && isShowHeadImage();
        loadAvatar(avatarLeft, head && received);
        loadAvatar(avatarRight, head && !received);
        if (isShowBubble() && !middle) {
            contentContainer.setBackgroundResource(received ? leftBackground() : rightBackground());
        } else {
            // Rows are recycled, so the background is cleared here; otherwise a bubble from an
            // earlier message would remain.
            contentContainer.setBackground(null);
        }
    }

    private void loadAvatar(ImageView image, boolean show) {
        image.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        // The avatar is always looked up as a P2P user, whatever the chat's session type.
        String url = UserInfoHelper.getUserAvatar(message.getFromAccount(), SessionTypeEnum.P2P);
        if (TextUtils.isEmpty(url)) {
            // Clearing the pending load stops a recycled view from later receiving an earlier
            // sender's picture.
            Glide.with(image).clear(image);
            image.setImageResource(R.drawable.nim_avatar_default);
        } else {
            Glide.with(image).load(url).placeholder(R.drawable.nim_avatar_default).circleCrop().into(image);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // The cast is unchecked, so a wrong target type fails with a ClassCastException where the
        // result is used.
        return (T) view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        // Only direction In counts as received; anything else is laid out as sent.
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Subclasses override this and the following hooks to change layout, bubble and avatar.
     */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected int leftBackground() {
        return R.drawable.nim_message_item_left_bg;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_item_right_bg;
    }

    protected void onItemClick() {
    }

    public BaseMultiItemFetchLoadAdapter getAdapter() {
        return adapter;
    }
}
