/*
 * Text message row for room event notices. It shows the message text, or the event's own text when
 * that is empty, followed by a blank line and the event's start–end time. When the attachment is
 * not a room event notice, or carries no event, the parent's display text is used.
 */
package com.pelridor.selnerex.common.im.holder;

import android.text.TextUtils;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;
import com.pelridor.selnerex.common.event.CreateOrEditActivity;
import com.pelridor.selnerex.common.utils.DateTimePicker4Activity;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.im.custom.bean.RoomEventNoticeAttachment;

public class MsgViewHolderRoomEventNotice extends MsgViewHolderText {

    public MsgViewHolderRoomEventNotice(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        if (!(message.getAttachment() instanceof RoomEventNoticeAttachment))
            return super.getDisplayText();
        BaseEvent event = ((RoomEventNoticeAttachment) message.getAttachment()).getEvent();
        if (event == null) return super.getDisplayText();
        String content = message.getContent();
        // Null or empty message content falls back to the event's content.
        if (TextUtils.isEmpty(content)) content = event.getContent();
        // The result has the form "content\n\nstart-end"; the start is built from getTimeFull and
        // then timeFormat, and the end is formatted from the whole event.
        return content + "\n\n" +
                CreateOrEditActivity.timeFormat(DateTimePicker4Activity.getTimeFull(context, event.getStartTimeMs())) +
                "-" +
                DateTimePicker4Activity.endTimeFormat(event);
    }
}
