/*
 * Shows a row of followed users' avatars in a RecyclerView. The list comes from
 * setAttentionInfoList, getItemCount sizes the row from it, and tapping a bound avatar opens that
 * user's profile through NewUserInfoActivity.start with the hosting Activity.
 */
package com.pelridor.selnerex.common.ui.message.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.user.activity.NewUserInfoActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

import java.util.List;

/**
 * 类描述：关注用户界面的adapter，仅展示用户头像
 */

public class AttentionUserAdapter extends RecyclerView.Adapter<AttentionUserAdapter.AttentionUserHolder> {

    /**
     * Activity passed to NewUserInfoActivity.start when an avatar is tapped.
     */
    private Activity context;
    /**
     * Null until setAttentionInfoList is called; the adapter reads the caller's list directly, so
     * rows reflect whatever list was set last.
     */
    private List<AttentionInfo> attentionInfoList;

    public AttentionUserAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public AttentionUserHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_attention_user, viewGroup, false);
        return new AttentionUserHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView can lay out before any data arrives.
        if (attentionInfoList == null) {
            return 0;
        }
        return attentionInfoList.size();
    }

    /**
     * Only stores the reference, so existing rows redraw only once the caller notifies the
     * adapter.
     */
    public void setAttentionInfoList(List<AttentionInfo> attentionInfoList) {
        this.attentionInfoList = attentionInfoList;
    }

    @Override
    public void onBindViewHolder(AttentionUserHolder holder, final int position) {

        AttentionInfo attentionInfo = attentionInfoList.get(position);
        ImageLoadUtils.loadAvatar(holder.avatar.getContext(), attentionInfo.getAvatar(), holder.avatar, true);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured at bind
                // time, so a recycled or moved row opens the user it currently shows.
                AttentionInfo info = attentionInfoList.get(holder.getAdapterPosition());
                NewUserInfoActivity.start(context, info.getUid());
            }
        });

    }

    public static class AttentionUserHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;

        public AttentionUserHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
        }
    }
}
