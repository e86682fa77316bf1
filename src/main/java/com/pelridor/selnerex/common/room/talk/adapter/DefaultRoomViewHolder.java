/*
 * Shared row layout for room chat messages with a name line, an avatar and a badge label view. The
 * constructor looks up views that may be absent, so a layout may omit any of them. Taps on the
 * name line or avatar run the onAvatarClick hook and then open the sender's card from the
 * ChatRoomMessage that bind placed in the row tag. The bindCommonLabel overloads fill the role
 * icon, the name color and the level badges, either from raw values or from a medal attachment.
 */
package com.pelridor.selnerex.common.room.talk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.im.custom.bean.BaseMedalDtoAttachment;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

public class DefaultRoomViewHolder<T extends TalkMessage2> extends AbsBaseViewHolder<T>
        implements View.OnClickListener {
    protected final String TAG = "RoomViewHolder";
    /**
     * getClass() returns the runtime subclass, so the prefix names the concrete holder.
     */
    protected final String ANCHOR = getClass().getSimpleName() + " →";
    protected final View line_name;//用户名部分
    protected final AgeLevelNobleBadgeLabelView room_level_noble_badge_view;//所有标签view
    protected ImageView mImageUserIdentity = null;
    protected TextView mTvName = null;
    protected final ShapeImageView mIvPhoto;//头像

    public DefaultRoomViewHolder(View view) {
        super(view);
        mIvPhoto = view.findViewById(R.id.room_talk_siv_photo);
        //标签部分
        line_name = view.findViewById(R.id.line_name);
        room_level_noble_badge_view = view.findViewById(R.id.room_level_noble_badge_view);
        // The name and identity views exist only inside the badge view, so they stay null when the
        // layout lacks it.
        if (room_level_noble_badge_view != null) {
            mImageUserIdentity = room_level_noble_badge_view.getUserIdentityView();
            mTvName = room_level_noble_badge_view.getNameView();
        }
        if (mTvName != null) {
            // Text direction follows the app's layout direction at the time the holder is created.
            mTvName.setTextDirection(SystemUtils.isRtlLayout() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        }
        if (line_name != null) {
            line_name.setOnClickListener(this);
        }
        if (mIvPhoto != null) {
            mIvPhoto.setOnClickListener(this);
        }
    }

    protected void bindCommonLabel(boolean ishost, int roomRole, int userLevel, int vipLevel, int wealthLevel, int charmLevel, String badgeId, String drivingPicUrl, String giftUrl, List<String> badgeIds) {
        if (mImageUserIdentity != null) {
            // A host always shows role 4, whatever roomRole holds.
            LevelUtil.setRoleRes(mImageUserIdentity, ishost ? 4 : roomRole);
        }
        if (mTvName != null) {
            // The name color comes from the vip level, with white as the default color resource.
            LevelUtil.setColorName(mTvName, vipLevel, R.color.colorWhite);
        }
        ((Consumer<AgeLevelNobleBadgeLabelView>) view -> {
            if (view == null) return;
            view.setUserLevel(userLevel)
                    .setUserVipLevel(vipLevel)
                    .setUserBadge(badgeId)
                    .setWealthLevel(wealthLevel)
                    .setCharismaLevel(charmLevel);
            // Appended badges are cleared before the new list is added, so a recycled row does not
            // keep the previous message's badges.
            view.removeAppendedItem();
            view.appendItem(badgeIds);
        }).accept(room_level_noble_badge_view);
    }

    /**
     * Unlike a plain get, a key mapped to null returns null, and only a missing key returns def.
     * Example: for {a=null}, key a gives null and key b gives def.
     */
    protected <V> V getOrDefault(Map<String, V> map, String key, V def) {
        V value = map.get(key);
        if (value == null) {
            return map.containsKey(key) ? value : def;
        }
        return value;
    }

    /**
     * Hook for subclasses, run before the user card is opened; it is empty by default.
     */
    protected void onAvatarClick(View v) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_name || v.getId() == R.id.room_talk_siv_photo) {
            onAvatarClick(v);
            // The card opens only after bind has run and only when the tag holds a
            // ChatRoomMessage.
            if (getItem() != null) {
                Object obj = itemView.getTag();
                if (obj instanceof ChatRoomMessage) {
                    showUserInfo((ChatRoomMessage) obj);
                }
            }
        }
    }

    protected void bindCommonLabel(boolean ishost, int roomRole, int userLevel, int vipLevel, int wealthLevel, int charmLevel, String badgeId, List<String> badgeIds) {
        // The driving and gift urls are passed as null.
        bindCommonLabel(ishost, roomRole, userLevel, vipLevel, wealthLevel, charmLevel, badgeId, null, null, badgeIds);
    }

    protected void bindCommonLabel(BaseMedalDtoAttachment attachment, boolean isHost) {
        // A missing medal object yields an empty badge id and an empty badge list.
        bindCommonLabel(isHost,
                attachment.getRoomRole(),
                attachment.getUserLevel(),
                attachment.getVipLevel(),
                attachment.getWealthLevel(),
                attachment.getCharismaLevel(),
                attachment.getMedalDto() != null ? attachment.getMedalDto().badgeId : "",
                attachment.getMedalDto() != null ? attachment.getMedalDto().getBadgeIds() : new ArrayList<String>());
    }
}
