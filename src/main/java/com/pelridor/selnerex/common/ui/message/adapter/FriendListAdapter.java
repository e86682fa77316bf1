/*
 * Renders friend rows for a list that can also act as search results or a picker. A row can show a
 * recent-chats or all-friends header, a placeholder for an empty section, avatar, headwear, badge
 * labels, and either a selection check or an in-room icon. A friend whose uid is "-1" is a special
 * row: it shows layout_all with a share count taken from times in place of the normal item layout.
 * The mode flags set by callers are read at bind time.
 */
package com.pelridor.selnerex.common.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.ui.search.adpter.BaseHighlightAdapter;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.interf.OnBtnClickListener;
import com.pelridor.xchat_core.user.bean.FriendsBean;
import com.ellevik.ybutils.utils.ObjUtils;

public class FriendListAdapter extends BaseHighlightAdapter<FriendsBean.Friend, BaseViewHolder> {
    /**
     * Fixed at construction. When it is true and search mode is off, rows show a selection check
     * instead of the in-room icon.
     */
    private final boolean mHaveRecent;
    private OnBtnClickListener listener;
    private boolean isSearchMode;
    private boolean isShowSelect;
    /**
     * The count shown on the "-1" row. It is read only when rows bind, so a new value shows only
     * after a rebind.
     */
    private int times;

    public FriendListAdapter() {
        this(false);
    }

    public FriendListAdapter(boolean showRecent) {
        super(R.layout.list_item_friend);
        mHaveRecent = showRecent;
    }

    public int getTimes() {
        return times;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public void setSearchMode(boolean mode) {
        isSearchMode = mode;
    }

    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendsBean.Friend friend) {
        int pos = holder.getLayoutPosition();
        // Positions from 0 up to and including the data size pass. The background step at the end
        // treats a position equal to the data size as the last row.
        if (pos < 0 || pos > getData().size()) return;

        int titleType = friend.getTopTitleType();
        TextView tvTopTitle = holder.getView(R.id.text_top_title);
        // MAX_VALUE matches neither 1 nor 2, so search results never show a section header or the
        // line_type separator.
        if (isSearchMode) titleType = Integer.MAX_VALUE;
        // Type 1 heads the recent-chat section and type 2 heads the all-friends section;
        // line_type's flag is true only for type 2.
        if (titleType == 1 ||
                titleType == 2) {
            tvTopTitle.setText(
                    titleType == 1 ?
                            R.string.recent_chat :
                            R.string.all_friends
            );
            tvTopTitle.setVisibility(View.VISIBLE);
        } else {
            tvTopTitle.setVisibility(View.GONE);
        }
        holder.setGone(
                R.id.line_type,
                titleType == 2
        );

        // A no-data entry stands for an empty section. It turns on layout_no_recent and returns
        // before any user fields are bound.
        if (friend.isNoData()) {
            holder.setGone(R.id.layout_no_recent, true);
            return;
        } else {
            holder.setGone(R.id.layout_no_recent, false);
        }

        // Only a non-empty nick is written, and it goes through the base adapter's
        // setTextAndHighlight.
        if (!TextUtils.isEmpty(friend.getNick())) {
            setTextAndHighlight(holder.getView(R.id.nickname), friend.getNick());
        }

        ImageView image_avatar = holder.getView(R.id.avatar);
        if (!TextUtils.isEmpty(friend.getAvatar()) && !friend.getUid().equals("-1")) {
            ImageLoadUtils.loadAvatar(mContext, friend.getAvatar(), (ImageView) holder.getView(R.id.avatar));
        }
        if (TextUtils.equals(friend.getUid(), "-1")) {
            // The number comes from the adapter's times field, not from the friend, so every "-1"
            // row shows the same count.
            String times = String.format(mContext.getResources().getString(R.string.share_times_hint), this.times);
            holder.setText(R.id.tv_times, times);
        }

        // The click reports the position captured at bind and the uid parsed to an int. The
        // listener must be set before any tap, because it is called directly.
        image_avatar.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(friend.getUid()) && !TextUtils.equals(friend.getUid(), "-1")) {
                listener.onBtnClick(pos, ObjUtils.parseInt(friend.getUid()));
            }
        });

        HeadWearView headWearView = holder.getView(R.id.user_headwear);
        if (!friend.getUid().equals("-1")) {
            if (TextUtils.isEmpty(friend.getHeadwearUrl())
                    && TextUtils.isEmpty(friend.getHeadwearSvgaUrl())) {
                headWearView.setVisibility(View.INVISIBLE);
                // With no headwear URL, the view is hidden and its playback is stopped.
                headWearView.stop(false);
            } else {
                // A zero delay still moves the setup to a later pass of the message queue, after
                // this bind returns. checkUrl lets the runnable skip reloading when the same URLs
                // are already set.
                headWearView.postDelayed(() -> {
                    if (headWearView != null
                            && !headWearView.checkUrl(
                            friend.getHeadwearUrl(),
                            friend.getHeadwearSvgaUrl())) {
                        headWearView.setHeadWearUrl(
                                friend.getHeadwearUrl(),
                                friend.getHeadwearSvgaUrl()
                        );
                    }
                    if (headWearView != null) {
                        headWearView.playAuto();
                        headWearView.setVisibility(View.VISIBLE);
                    }
                }, 0);
            }
        } else {
            headWearView.setVisibility(View.INVISIBLE);
        }

        ImageView image_in_room = holder.getView(R.id.in_room);
        long roomUid = friend.getRoomUid();
        // roomUid is read into a local, so the click passes the room from this bind.
        image_in_room.setOnClickListener(v -> listener.onInRoom(roomUid));

        //构建年龄、等级、贵族、勋章ui
        ((Consumer<AgeLevelNobleBadgeLabelView>) badgeView -> {
            if (badgeView == null) return;
            badgeView.setGenderAndAge(friend.getGender(), friend.getAge())
                    .setUserLevel(friend.getUserLevel())
                    .setUserVipLevel(friend.getVipLevel())
                    .setWealthLevel(friend.getWealthLevel())
                    .setCharismaLevel(friend.getCharismaLevel());

            //清除附加item
            badgeView.removeAppendedItem();
            //添加勋章
            if (friend.getMedalDto() == null) return;
            //显示主勋章
            badgeView.setUserBadge(friend.getMedalDto().badgeId);
            //显示单行
            badgeView.setSingleLine(true);
            //添加附加勋章
            badgeView.appendItem(friend.getMedalDto().getBadgeIds());
        }).accept(holder.getView(R.id.user_age_level_noble_badge_view));

        ImageView imageCheck = holder.getView(R.id.image_check);
        // With the recent section enabled and search mode off, the check shows the friend's
        // selection state. Otherwise the in-room icon shows only when roomUid is above 0.
        if (mHaveRecent && !isSearchMode) {
            if (friend.isSelected()) {
                friend.setSelected(true);
                imageCheck.setImageResource(R.drawable.icon_music_selected);
            } else {
                friend.setSelected(false);
                imageCheck.setImageResource(R.drawable.icon_music_unselected);
            }
            imageCheck.setVisibility(View.VISIBLE);
            image_in_room.setVisibility(View.GONE);
        } else {
            imageCheck.setVisibility(View.GONE);
            image_in_room.setVisibility(roomUid > 0 ? View.VISIBLE : View.GONE);
        }

        // The "-1" row swaps the regular item layout for the layout_all block.
        if (friend.getUid().equals("-1")) {
            holder.setGone(R.id.layout_all, true);
            holder.setGone(R.id.layout_item, false);
        } else {
            holder.setGone(R.id.layout_item, true);
            holder.setGone(R.id.layout_all, false);
        }

        // This runs after the block above and overrides the check's visibility. For the "-1" row,
        // layout_all's flag becomes false when selecting and true when not.
        if (isShowSelect) {
            imageCheck.setVisibility(View.VISIBLE);
            if (friend.getUid().equals("-1")) {
                holder.setGone(R.id.layout_all, false);
            }
        } else {
            imageCheck.setVisibility(View.GONE);
            if (friend.getUid().equals("-1")) {
                holder.setGone(R.id.layout_all, true);
            }
        }
        // The last row gets rounded bottom corners. A row that starts a section (title type not 0)
        // gets rounded top corners, and every other row gets plain white.
        if (holder.getLayoutPosition() == getData().size()) {
            holder.setBackgroundRes(R.id.layout_data, R.drawable.bg_rect_white_bottom_10dp);
        } else {
            if (friend.getTopTitleType() == 0) {
                holder.setBackgroundColor(R.id.layout_data, ContextCompat.getColor(mContext, R.color.colorWhite));
            } else {
                holder.setBackgroundRes(R.id.layout_data, R.drawable.bg_rect_white_top_10dp);
            }
        }
    }
}
