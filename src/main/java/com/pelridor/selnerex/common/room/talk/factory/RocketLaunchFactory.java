/*
 * Renders the rocket-launch announcement row in the room chat. bind reads the RocketLaunchBean
 * from the message's RocketLaunchNoticeAttachment and formats the firing user's nick and the
 * rocket level into one line. It then appends a 16dp icon whose image depends on layout direction,
 * and makes the whole row request the winner dialog for that level. A null message, attachment or
 * bean returns early without touching the text view.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.im.custom.bean.RocketLaunchNoticeAttachment;
import com.pelridor.xchat_core.room.RocketLaunchBean;
import com.pelridor.xchat_core.room.talk.message.RocketLaunchMessage;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.Utils;

/**
 * <p> 火箭发射通知 </p>
 *
 */
public class RocketLaunchFactory
        implements AbsBaseViewHolder.ViewHolderFactory<RocketLaunchFactory.RocketLaunchHolder> {

    @NonNull
    @Override
    public RocketLaunchHolder create(@NonNull ViewGroup parent) {
        return new RocketLaunchHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_talk_room_admin_item, parent, false));
    }

    public static class RocketLaunchHolder
            extends DefaultRoomViewHolder<RocketLaunchMessage> {
        private final TextView mTvContent;

        public RocketLaunchHolder(@NonNull View v) {
            super(v);
            mTvContent = v.findViewById(R.id.room_talk_tv_content);
            // Caps the announcement at three lines; the row reuses the admin-item layout.
            mTvContent.setMaxLines(3);
        }

        @Override
        public void bind(RocketLaunchMessage msg) {
            super.bind(msg);
            if (msg == null) return;
            RocketLaunchNoticeAttachment attach
                    = (RocketLaunchNoticeAttachment) msg.getChatRoomMessage().getAttachment();
            if (attach == null) return;
            RocketLaunchBean rocketLaunch = attach.rocketLaunch;
            if (rocketLaunch == null) return;
            Resources res = mTvContent.getResources();
            //设置文字和图标
            int dpIc = Utils.dp2Px(mTvContent.getContext(), 16);
            UserInfo fireUser = rocketLaunch.fireUser;
            // A missing fireUser still produces text, with an empty name passed to the format.
            String name = fireUser != null ? fireUser.getNick() : "";
            String nick = res.getString(R.string.rocket_notice_got_reward_fmt);
            // Two trailing spaces reserve room for the icon. If the formatted text is 10
            // characters long, content is 12 long and the span covers [10, 11), the first added
            // space, so the last space pads after the image.
            String content = String.format(nick, name, rocketLaunch.rocketLevel) + "  ";
            SpannableString ss = new SpannableString(content);

            Drawable db = SystemUtils.isRtlLayout()
                    ? res.getDrawable(R.drawable.rocket_launch_message_click_rtl)
                    : res.getDrawable(R.drawable.rocket_launch_message_click);
            // An ImageSpan needs bounds on its drawable before it can draw it; both sides are 16dp
            // converted to pixels.
            db.setBounds(0, 0, dpIc, dpIc);
            ImageSpan is = new ImageSpan(db);
            ss.setSpan(
                    is,
                    content.length() - 2,
                    content.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            );
            mTvContent.setText(ss);
            //设置点击事件
            mTvContent.setOnClickListener(v ->
                    DOM.getInstance().setResult(EventIDEm.ROOM_SHOW_ROCKET_WINNER_DIALOG.getEventId(), rocketLaunch.rocketLevel)
            );
        }
    }
}
