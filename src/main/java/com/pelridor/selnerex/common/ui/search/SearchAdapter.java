/*
 * Binds a list of HomeRoom entries to search result rows in a RecyclerView. Each row shows the
 * nick, a circular avatar and a formatted number. When the entry's room id is positive, the row
 * also shows the room title, an in-room button and the room tag if that tag is non-empty. Tapping
 * the avatar opens the user info screen; tapping the row opens the room when there is one and
 * otherwise falls through to the avatar click. Both taps then notify the optional
 * baseAdapterItemListener with the row position. setHomeRoomList only swaps the list reference, so
 * the caller must trigger a refresh itself.
 */
package com.pelridor.selnerex.common.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.callback.BaseAdapterItemListener;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.me.user.activity.NewUserInfoActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    /**
     * Optional; set directly by callers and checked for null before each call.
     */
    public BaseAdapterItemListener baseAdapterItemListener;
    private Context context;
    private List<HomeRoom> homeRoomList;

    public SearchAdapter(Context context, List<HomeRoom> homeRoomList) {
        this.context = context;
        this.homeRoomList = homeRoomList;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return homeRoomList != null ? homeRoomList.size() : 0;
    }

    public void setHomeRoomList(List<HomeRoom> homeRoomList) {
        this.homeRoomList = homeRoomList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeRoom item = homeRoomList.get(position);
        holder.userName.setText(item.getNick());
        ImageLoadUtils.loadCircleImage(holder.avatar.getContext(), item.getAvatar(), holder.avatar, R.drawable.ic_no_avatar);

        // A room id of zero or below means the user is not in a room; for example, an id of 0
        // hides all room views below.
        final boolean isUserInRoom = item.getRoomId() > 0;
        if (isUserInRoom) {
            holder.roomTitle.setVisibility(View.VISIBLE);
            holder.searchListItemInRoomBtn.setVisibility(View.VISIBLE);
            final String tag = item.getRoomTag();
            if (TextUtils.isEmpty(tag)) {
                holder.tvCustomLabel.setVisibility(View.GONE);
            } else {
                holder.tvCustomLabel.setVisibility(View.VISIBLE);
                holder.tvCustomLabel.setText(tag);
            }

            holder.roomTitle.setText(item.getTitle());
        } else {
            // These views are hidden here too because a recycled holder may still show views made
            // visible by an earlier in-room row.
            holder.tvCustomLabel.setVisibility(View.GONE);
            holder.roomTitle.setVisibility(View.GONE);
            holder.searchListItemInRoomBtn.setVisibility(View.GONE);
        }

        // The number formatted into the id string, e.g. "ID: 12345".
        holder.selnerexNo.setText(holder.avatar.getResources().getString(R.string.id_is, String.valueOf(item.getSelnerexNo())));
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewUserInfoActivity.start(context, item.getUid());
                if (baseAdapterItemListener != null) {
                    baseAdapterItemListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUserInRoom) {
                    RoomConstant.start(context, item.getRoomId());
                    if (baseAdapterItemListener != null) {
                        baseAdapterItemListener.onItemClick(position);
                    }
                } else {
                    // Delegates to the avatar listener, so a row without a room opens the user
                    // info screen and notifies the listener only once.
                    holder.avatar.performClick();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView userName;
        TextView tvCustomLabel;
        TextView roomTitle;
        TextView selnerexNo;
        TextView searchListItemInRoomBtn;

        /**
         * Each child view is looked up once here, so binding does not repeat findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            userName = itemView.findViewById(R.id.user_name);
            tvCustomLabel = itemView.findViewById(R.id.item_search_custom_label_tv);
            roomTitle = itemView.findViewById(R.id.room_title);
            selnerexNo = itemView.findViewById(R.id.selnerex_no);
            searchListItemInRoomBtn = itemView.findViewById(R.id.search_list_item_in_room_btn);
        }
    }
}
