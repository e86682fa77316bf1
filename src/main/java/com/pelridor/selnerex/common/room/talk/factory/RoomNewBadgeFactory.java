/*
 * Builds the chat-list row that announces a user's newly obtained badge or level medal, and fills
 * it from the message's NewBadgeAttachment. The factory inflates the row layout and wraps it in a
 * NewBadgeViewHolder. Its bind fills the nickname, avatar, shared labels, message text, icon and
 * chat bubble. The attachment's second value picks the case: 1 shows a badge picture looked up
 * through AllBadgeCache, and 2 to 4 show a level medal URL from SysConfigManager. The same value
 * later decides which page a tap on the icon opens.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.ui.me.level.MyLevelV2Activity;
import com.pelridor.selnerex.common.ui.me.user.badge.AllBadgeCache;
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeListActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.im.custom.bean.NewBadgeAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.SysConfigManager;
import com.pelridor.xchat_core.room.talk.message.RoomNewBadgeMessage;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class RoomNewBadgeFactory implements AbsBaseViewHolder.ViewHolderFactory<RoomNewBadgeFactory.NewBadgeViewHolder> {

    @NonNull
    @Override
    public NewBadgeViewHolder create(@NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(
                R.layout.common_talk_new_badge_item,
                parent, false);
        return new NewBadgeViewHolder(itemView);
    }

    public static class NewBadgeViewHolder extends DefaultRoomViewHolder<RoomNewBadgeMessage> {

        //徽章信息
        private final TextView tv_badge_msg;
        /**
         * Shows either the badge picture or the level medal picture, depending on the attachment's
         * second value; it is hidden when a medal URL comes back empty.
         */
        private final ImageView iv_badge_icon;

        public NewBadgeViewHolder(View itemView) {
            super(itemView);
            //徽章相关
            tv_badge_msg = itemView.findViewById(R.id.tv_badge_msg);
            iv_badge_icon = itemView.findViewById(R.id.iv_badge_icon);
        }

        @Override
        public void bind(RoomNewBadgeMessage data) {
            super.bind(data);

            //获取原始数据
            NIMMessage message = data.getChatRoomMessage();
            // The cast assumes the message carries a NewBadgeAttachment; a null attachment is
            // logged, and the row keeps only what super.bind set.
            NewBadgeAttachment att = (NewBadgeAttachment) message.getAttachment();
            if (att == null) {
                LogUtil.e("RoomViewHolder", "%s bind. att(NewBadgeAttachment)=null", ANCHOR);
                return;
            }
            String uid = message.getFromAccount();
            final int second = att.getSecond();//new badge type
            final int vipLevel = att.getVipLevel();
            final int userLevel = att.getUserLevel();
            final int wealthLevel = att.getWealthLevel();
            final int charismaLevel = att.getCharismaLevel();
            final String badgeId = att.getBadgeId();
            // Unlike badgeId, which goes to the common labels, this id picks the picture shown in
            // the icon in the case-1 branch.
            final String badgeIconByAwardTypeId = att.obtainedBadgeId;//获得该徽章图标
            String avatar = att.getAvatar();
            String nick = att.getNick();
            //昵称为空时使用消息发送者昵称
            if (TextUtils.isEmpty(nick)) nick = message.getFromNick();
            int role = att.getRoomRole();
            boolean isOw = AvRoomDataManager.get().isRoomOwner(uid);
            if (LogUtil.isDebug())
                LogUtil.i("RoomViewHolder", ANCHOR + "bind. second:%s, uid=%s, isOw=%s, att=%s",
                        second, uid, isOw, att);

            // Inherited helpers apply the sender's room role and the shared label set (owner flag,
            // levels, badge ids) before the row's own views are filled.
            updateUserRoomRole(role);

            //初始化公用标签Label
            bindCommonLabel(isOw, role, userLevel, vipLevel, wealthLevel, charismaLevel, badgeId, att.getBadgeIds());
            //昵称
            mTvName.setText(nick);
            mTvName.setTextDirection(SystemUtils.isRtlLayout() ?
                    View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            //头像
            ImageLoadUtils.loadAvatar(mIvPhoto.getContext(), avatar, mIvPhoto, false, vipLevel);

            //徽章信息
            String roomShowMsg = att.getRoomShowMsg();
            tv_badge_msg.setText(roomShowMsg);
            //徽章图标 + 勋章
            String badgeUrl = AllBadgeCache.getBadgeBigPicUrlById(badgeIconByAwardTypeId, itemView.getContext());
            // Case 1 keeps the cache URL and shows a placeholder while it loads; cases 2 to 4
            // replace badgeUrl with a medal URL.
            switch (second) {
                case 1://徽章
                    iv_badge_icon.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(itemView.getContext(), badgeUrl, iv_badge_icon, R.drawable.ic_badge_placeholder);
                    break;
                case 2://用户等级勋章
                case 3://财富等级勋章
                case 4://魅力等级勋章
                    SysConfigManager.LevelType type;
                    // level starts as the user level and is replaced in the other two cases; for
                    // example, second=3 with wealthLevel=12 asks for the WEALTH medal at level 12.
                    int level = userLevel;
                    if (second == 2) {
                        type = SysConfigManager.LevelType.USER_LEVEL;
                    } else if (second == 3) {
                        type = SysConfigManager.LevelType.WEALTH;
                        level = wealthLevel;
                    } else {
                        type = SysConfigManager.LevelType.CHARM;
                        level = charismaLevel;
                    }
                    badgeUrl = SysConfigManager.getInstance().getResultUrlMedal(type, level);
                    //背景勋章
                    if (!TextUtils.isEmpty(badgeUrl)) {
                        iv_badge_icon.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadImage(itemView.getContext(), badgeUrl, iv_badge_icon);
                    } else {
                        iv_badge_icon.setVisibility(View.GONE);
                    }
                    break;
            }

            // nick is reassigned above, so it is copied into a final local for the lambda; the
            // listener is replaced on each bind, so a recycled row opens the page for its current
            // message.
            final String showUid = uid;
            final String showNick = nick;
            iv_badge_icon.setOnClickListener(v -> {
                switch (second) {
                    case 1:
                        //跳转至徽章列表界面
                        NewBadgeListActivity.start(v.getContext(), showUid, showNick);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        //跳转至对应等级界面
                        MyLevelV2Activity.startMyLevel(v.getContext(), second - 1);
                        break;
                }
            });

            //聊天气泡框
            final View layout = itemView.findViewById(R.id.room_talk_ll_layout);
            long bubbleId = att.getBubbleId();
            LevelUtil.setChatBubble(layout, vipLevel, bubbleId);

        }

    }

}
