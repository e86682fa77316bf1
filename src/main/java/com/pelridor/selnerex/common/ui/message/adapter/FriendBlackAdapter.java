/*
 * Shows blacklisted users in item_rv_friend_black_list rows, each with an avatar, a nick and a
 * delete button. The owning screen sets a delete listener. Each bind attaches a new click handler
 * to the row's delete button, and that handler passes the row's item and bind-time position to the
 * listener when one is set. Each holder looks up its row views once and keeps them while it is
 * recycled.
 */
package com.pelridor.selnerex.common.ui.message.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_framework.friend.BlackInfo;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemClickListener;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;

public class FriendBlackAdapter extends BaseRecyclerViewAdapter<BlackInfo.BlackInfoBean, FriendBlackAdapter.FriendBlackHolder> {
    /**
     * Optional callback for the delete button; while it is null, taps on the button do nothing.
     */
    private OnItemClickListener<BlackInfo.BlackInfoBean, FriendBlackHolder> mOnDeleteClickListener;

    public void setOnDeleteClickListener(
            OnItemClickListener<BlackInfo.BlackInfoBean, FriendBlackHolder> onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    @NonNull
    @Override
    public FriendBlackHolder onCreateViewHolder(@NonNull ViewGroup parentView, int viewType) {
        return new FriendBlackHolder(parentView, R.layout.item_rv_friend_black_list);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendBlackHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BlackInfo.BlackInfoBean itemData = getItemData(position);
        // A null item returns before any view is touched, so the row keeps whatever a previous
        // bind put in it.
        if (itemData == null) return;
        // The handler is replaced on every bind, so the lambda always captures the item and
        // position from the latest bind of this holder.
        holder.getDeleteBtn().setOnClickListener(v -> {
            if (mOnDeleteClickListener == null) return;
            mOnDeleteClickListener.onItemClick(this, v, itemData, position);
        });
        //昵称
        holder.getNick().setText(itemData.getNick());
        //头像
        ImageLoadUtils.loadImage(getContext(holder), itemData.getAvatar(), holder.getAvatar());
    }

    public static class FriendBlackHolder extends BaseViewHolder {
        /**
         * Java runs field initializers after the super constructor returns, so these lookups
         * search the layout the holder was built with.
         */
        private final ShapeImageView sivAvatar = findViewById(R.id.friend_black_siv_avatar);
        private final TextView tvNick = findViewById(R.id.friend_black_tv_nick);
        private final TextView tvDeleteBtn = findViewById(R.id.friend_black_tv_delete_btn);

        public FriendBlackHolder(@NonNull ViewGroup parentView, @LayoutRes int layoutId) {
            super(parentView, layoutId);
        }

        public ShapeImageView getAvatar() {
            return sivAvatar;
        }

        public TextView getDeleteBtn() {
            return tvDeleteBtn;
        }

        public TextView getNick() {
            return tvNick;
        }
    }
}
