/*
 * Builds the chat-list row for follow and room-entry tips and keeps its follow button in step with
 * follow events. The attachment's followWhat value picks the case: 0 invites the viewer to follow
 * the room, 1 invites following the target user, and 2 marks a room entry. Case 2 also schedules a
 * delayed fetch of the entering user's member data. bind fills the avatar, nickname, HTML content,
 * labels and follow button, then registers the holder's SuperOnResultListener with DOM so that a
 * follow-user result for the same target hides the button. Clicking the button publishes the
 * follow request through DOM and records a click statistic.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.im.custom.bean.RoomRoleChangeAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_core.room.talk.message.RoomRoleChangeMessage;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.pelridor.xchat_core.utils.UserUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeTextView;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

public class RoomRoleChangeFactory implements AbsBaseViewHolder.ViewHolderFactory<RoomRoleChangeFactory.RoomNoticeHolder> {

    /**
     * Shared by every holder and created lazily on the first type-2 bind; it runs the delayed
     * member fetch.
     */
    private static Handler handler;
    private static AvRoomModel avRoomModel;

    @NonNull
    @Override
    public RoomNoticeHolder create(@NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.common_talk_base_room_notice, parent, false);
        return new RoomNoticeHolder(itemView);
    }

    public static class RoomNoticeHolder extends DefaultRoomViewHolder<RoomRoleChangeMessage> {

        private final View vLayout;//整体布局
        private final ImageView mImageGender;//性别图标
        private final TextView mTvContent;//内容
        private final ShapeTextView stvFollowBtn;//关注按钮
        /**
         * Captured once in the constructor so that rows without a bubble can restore it after a
         * recycled row had a chat bubble applied.
         */
        private final Drawable defaultBackground;//默认背景

        /**
         * One listener per holder; bind points it at the current uid pair before registering it.
         */
        private final SuperOnResultListener onResultListener = new SuperOnResultListener();

        private RoomNoticeHolder(@NonNull View itemView) {
            super(itemView);
            //布局
            vLayout = itemView.findViewById(R.id.ll_room_notice_layout);
            defaultBackground = vLayout.getBackground();
            //性别标签
            mImageGender = itemView.findViewById(R.id.room_talk_iv_gender);
            //消息内容
            mTvContent = itemView.findViewById(R.id.room_talk_tv_content);
            //关注按钮
            stvFollowBtn = itemView.findViewById(R.id.room_talk_stv_follow_btn);
        }

        @Override
        public void bind(RoomRoleChangeMessage data) {
            super.bind(data);
            NIMMessage nimMessage = data.getChatRoomMessage();
            RoomRoleChangeAttachment att = (RoomRoleChangeAttachment) nimMessage.getAttachment();
            if (att == null) return;

            Context context = mTvContent.getContext();
            // Every string below is read from this context's resources, so the bind stops if the
            // context is missing.
            if(context == null) return;
            int first = att.getFirst();
            LogUtil.d("RoomViewHolder", "%s first: %d, att:%s", ANCHOR, first, att);
            long uid = att.getUid();
            String userName = att.getNick();
            long targetUid = att.getTargetUid();

            long myselfUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            int type = att.getFollowWhat();
            // isMyUid is set only for type 1; type 2 sets no button text, so its follow button
            // never shows.
            boolean isOnRoomOwner;//是否是房主
            boolean isMyUid = false;
            boolean isFollow = false;
            String content = null,btn = null;
            switch (type) {
                case 0://关注房间tips
                    content = String.format("<font color='#1DF1FF'>%s</font>", context.getResources().getString(R.string.followedRoomTips));
                    isFollow = CoreManager.getCore(IRoomCore.class).isFollowRoomForMy();
                    btn = context.getResources().getString(R.string.follow);
                    break;
                case 1://关注用户tips
                    // The viewer never gets a follow button on a tip where they are the sender or
                    // the target.
                    isMyUid = myselfUid == uid ||myselfUid == targetUid;
                    isFollow = CoreManager.getCore(IPraiseCore.class).checkIsPraised(targetUid);
                    String contentBtn = context.getResources().getString(R.string.follow);
                    // In RTL layouts the +1 goes before the follow text, and in other layouts it
                    // goes after.
                    if (SystemUtils.isRtlLayout())
                        contentBtn = "+1 " + contentBtn;
                    else
                        contentBtn += " +1";
                    btn = contentBtn;
                    break;
                case 2://进房tips
                    content = String.format("<font color='#1DF1FF'>%s</font>", context.getResources().getString(R.string.enterRoomTips));
                    RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                    if (roomInfo != null && !TextUtils.isEmpty(String.valueOf(roomInfo.getRoomId()))) {
                        final RoomInfo info = roomInfo;
                        // Both the model and the handler are static, so the first type-2 row
                        // creates them and later rows reuse them.
                        if (avRoomModel == null)
                            avRoomModel = new AvRoomModel();
                        if (handler == null)
                            handler = HandlerManage.create().getOsHandler();
                        //延迟拉取该用户的房间成员信息
                        handler.postDelayed(() -> {
                            if (!TextUtils.isEmpty(String.valueOf(info.getRoomId()))) {
                                avRoomModel.fetchRoomMembersByIds(String.valueOf(info.getRoomId()), uid);
                            }
                        }, 2000);
                    }
                    break;
            }

            //头像
            ImageLoadUtils.loadAvatar(mIvPhoto.getContext(), att.getAvatar(), mIvPhoto);

            //昵称 + 内容 + 点击事件
            final View.OnClickListener itemClickListener = v -> showUserInfo(uid);
            mTvName.setOnClickListener(itemClickListener);
            mTvContent.setOnClickListener(itemClickListener);
            vLayout.setOnClickListener(itemClickListener);

            String nick = userName;
            // The owner check uses the sender uid, so a type-0 tip sent by the room owner has its
            // follow button hidden below.
            isOnRoomOwner = AvRoomDataManager.get().isRoomOwner(att.getUid());
            //处理关注按钮
            boolean isShowFLBtn = !isMyUid && !isFollow && btn != null;
            String targetNick = att.getTargetNick();
            // The target nick is shortened by UserUtils.formatNick only when the button is shown;
            // the name is then limited to 3 ems instead of 4.
            if (isShowFLBtn && targetNick != null) {
                targetNick = UserUtils.formatNick(targetNick, 6, 6);
            }
            mTvName.setMaxEms(isShowFLBtn ? 3 : 4);
            //用户昵称
            mTvName.setText(nick);
            // Type-1 content is built here rather than in the switch because it needs the possibly
            // shortened target nick.
            if (type == 1) {
                //关注用户提示显示对方昵称
                String contentStr = String.format(context.getResources().getString(R.string.followedUserTips),
                        targetNick);
                content = String.format("<font color='#1DF1FF'>%s</font>", contentStr);
            }
            if (type == 0 && isOnRoomOwner) {
                //房主则隐藏关注按钮
                isShowFLBtn = false;
            }if (type == 2) {
                //聊天气泡框
                LevelUtil.setChatBubble(vLayout, att.getVipLevel(), att.getBubbleId());
            } else {
                // Restoring the captured background undoes a bubble left over from a recycled
                // type-2 row.
                vLayout.setBackground(defaultBackground);
            }
            //左右内边距
            final int padding = Utils.dp2Px(vLayout.getContext(), 12);
            vLayout.setPaddingRelative(padding, 0, padding, 0);

            LogUtil.d("RoomViewHolder", "%s bind(). isMyUid:%s, attUid:%s, attNick:%s, type:%s, isFollow:%s, followBtnContent:%s",
                    ANCHOR, isMyUid, uid, userName, type, isFollow, btn);

            // The listener keeps the latest sender and target uids, so onResult compares events
            // against the current message.
            onResultListener.init(uid, targetUid);//订阅数据
            DOM.getInstance().registerResult(onResultListener);

            //数据校验+设置
            if (content == null) return;
            mTvContent.setText(Html.fromHtml(content));

            //初始化公用标签Label
            bindCommonLabel(att, isOnRoomOwner);

            int showFL = isShowFLBtn ? View.VISIBLE : View.GONE;
            stvFollowBtn.setVisibility(showFL);
            if (btn != null) stvFollowBtn.setText(btn);

            final long finalFollowUid = targetUid;
            stvFollowBtn.setOnClickListener(v -> {
                // Clearing the listener first makes a second tap do nothing until the row is bound
                // again.
                stvFollowBtn.setOnClickListener(null);
                switch (type) {
                    // Type 0 posts the sender uid under USER_FOLLOW and type 1 posts the target
                    // uid under USER_FOLLOW_USER; each also reports a click statistic with value
                    // "0".
                    case 0:
                        //关注房间
                        DOM.getInstance().setResult(
                                EventIDEm.USER_FOLLOW.getEventId(),
                                uid);
                        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(
                                IStatCore.ClickEventId.GP_FOLLOW_ROOM, "0");
                        break;
                    case 1:
                        //关注TA
                        DOM.getInstance().setResult(
                                EventIDEm.USER_FOLLOW_USER.getEventId(),
                                finalFollowUid);
                        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(
                                IStatCore.ClickEventId.GP_FOLLOW_USER, "0");
                        break;
                }
                // The button hides 600 ms after the tap, whatever the outcome of the follow.
                v.postDelayed(() -> stvFollowBtn.setVisibility(View.GONE), 600);
            });
        }

        /**
         * An inner class, so it can reach the holder's follow button.
         */
        public class SuperOnResultListener implements DOM.OnResultListener {

            private long uid;
            private long targetUid;

            public void init(long uid, long targetUid) {
                this.uid = uid;
                this.targetUid = targetUid;
            }

            /**
             * Events other than the two follow ids are ignored, and of those two only the 8899102
             * branch below acts.
             */
            @Override
            public void onResult(int id, Object data) {
                //8899101：关注房间，8899102：关注用户
                if (id != EventIDEm.USER_FOLLOW_USER.getEventId() &&
                        id != EventIDEm.USER_FOLLOW.getEventId())
                    return;

                final long dataUid = ObjUtils.parseLong(data);
                LogUtil.d("RoomViewHolder", "RoomRoleChange.onResult -> id:%s, data:%s, uid:%s, targetUid:%s, dataUid:%s, listener:%s",
                        id, data, uid, targetUid, dataUid, this);

                switch (id) {
                    // When the event's uid equals this row's target, for example data 1001 and
                    // targetUid 1001, the button is hidden; this happens for every registered row
                    // with that target, not just the tapped one.
                    case 8899102://关注用户
                        //关注后隐藏按钮
                        if (dataUid == targetUid) {
                            try {
                                if (stvFollowBtn != null)
                                    stvFollowBtn.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }

        }

    }

}
