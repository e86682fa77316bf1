/*
 * Builds the room list row for couple-related messages. bind hides every section of the layout and
 * then shows at most one, chosen by the attachment's getSecond value. Type 2 shows a couple
 * notice, and type 3 an ask button, each only to the two partners. Type 4 shows a question card to
 * everyone, and any other value shows plain content text. Clicks open the couple page or post
 * events through EventHelper.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.juxiao.library_ui.widget.EmojiTextView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.ui.cpexclusive.CpExclusivePageActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.WeekCpAttachment;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.talk.message.WeekCpMessage;
import com.pelridor.xchat_core.room.weekcp.tacit.TacitTestEvent;
import com.pelridor.selnerex.api.room.weekcp.week.WeekCpEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

/**
 * 文件描述：房间情侣的信息
 */
public class WeekCpFactory implements AbsBaseViewHolder.ViewHolderFactory {
    @NonNull
    @Override
    public WeekCpViewHolder create(@NonNull ViewGroup parent) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_talk_week_cp_item, parent, false);
        return new WeekCpViewHolder(convertView);
    }

    public static class WeekCpViewHolder extends AbsBaseViewHolder<WeekCpMessage> {
        private EmojiTextView mTvContent;
        private ImageView mIvAskTacit;
        //缘分提示
        private LinearLayout mRoomLover;
        //房间情侣来啦
        private TextView mLoverMerry;
        //小秘密来啦
        private LinearLayout mLlSoul;
        private TextView mTvQuestion;
        private TextView mTvTittle;

        public WeekCpViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.talk_iv_week_cp_content);
            mIvAskTacit =itemView.findViewById(R.id.talk_iv_ask_tacit);
            mRoomLover=itemView.findViewById(R.id.talk_lover_ll_week_cp);
            mLoverMerry=itemView.findViewById(R.id.talk_lover_is_week_cp_text);

            mLlSoul = itemView.findViewById(R.id.talk_lover_soul_layout);
            mTvQuestion =itemView.findViewById(R.id.talk_lover_soul_question_msg);
            mTvTittle = itemView.findViewById(R.id.talk_lover_soul_question_tittle);
        }

        @Override
        public void bind(WeekCpMessage message) {
            super.bind(message);
            WeekCpAttachment weekCpAttachment = message.getWeekCpAttachment();

            // Every section starts hidden, so a reused row shows only what this message selects.
            // For types 2 and 3, a viewer who is neither partner sees an empty row.
            mRoomLover.setVisibility(View.GONE);
            mIvAskTacit.setVisibility(View.GONE);
            mLlSoul.setVisibility(View.GONE);
            mTvContent.setVisibility(View.GONE);

            if (weekCpAttachment.getSecond()==2){
                final String uid = weekCpAttachment.getUid();
                final String cpId = weekCpAttachment.getCpId();
                // The current uid is converted to a string so it can be compared with the
                // attachment's string ids; a null uid or cpId simply fails the match.
                String userId = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                if (userId.equals(uid)||userId.equals(cpId)){
                    mRoomLover.setVisibility(View.VISIBLE);
                    CharSequence wrContent = null;
                    wrContent = weekCpAttachment.getContent();
                    mLoverMerry.setText(wrContent);
                    mRoomLover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the couple page for the current user, not for the uid or cpId
                            // carried in the attachment.
                            CpExclusivePageActivity.start(mRoomLover.getContext(), CoreManager.getCore(IAuthCore.class).getCurrentUid(), true);
                        }
                    });
                }
            }else if (weekCpAttachment.getSecond() == 3) {
                final String uid = weekCpAttachment.getUid();
                final String cpId = weekCpAttachment.getCpId();
                final String userId = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                LogUtil.i("WeekCpFactory", "uid: %s, cpId: %s, userId: %s", uid, cpId, userId);
                if (userId.equals(uid) || userId.equals(cpId)) {
                    // Binding a type-3 message for a partner resets the shared tacit-test state to
                    // 0. This happens on every bind, so scrolling back over the row resets it
                    // again.
                    CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTextInfo().setCurrentState(0);
                    mIvAskTacit.setVisibility(View.VISIBLE);
                    mIvAskTacit.setImageResource(R.drawable.room_lover_ask_tacit);
                    mIvAskTacit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.i("WeekCpFactory", "onClick uid: %s, cpId: %s, userId: %s", uid, cpId, userId);
                            // The event carries the attachment's uid and content, captured when
                            // this row was bound.
                            EventHelper.post(new TacitTestEvent.OnTacitTestAskClick(uid, weekCpAttachment.getContent()));
                        }
                    });
                }
            }else if (weekCpAttachment.getSecond() == 4) {
                // Shown whoever is viewing. The click posts a send event that carries no data from
                // the message.
                mLlSoul.setVisibility(View.VISIBLE);
                mLlSoul.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventHelper.post(new WeekCpEvent.OnWeekCpSoulSend());
                    }
                });
                String context = weekCpAttachment.getContent();
                // With empty content, the title and question views are not updated.
                if(!TextUtils.isEmpty(context)){
                    // The text before the first comma is the title and the rest is the question:
                    // "A,B,C" gives title "A" and question "B,C". Without a comma, the title is
                    // empty and the whole content is the question.
                    int comma = context.indexOf(",");
                    String tittle =  comma >= 0 ? context.substring(0,comma) : "";
                    String question = context.substring(comma+1,context.length());
                    mTvQuestion.setText(question);
                    mTvTittle.setText(tittle);
                }

            }else{
                // Any type other than 2, 3 or 4 falls back to showing the content as plain text.
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(weekCpAttachment.getContent());
            }
        }
    }
}
