/*
 * Share sheet at the bottom of the screen that lists the share targets switched on by the three
 * setters. onCreate builds the list from those flags and shows it as a four-column grid. Tapping a
 * cell dismisses the sheet and then reports the choice to the listener. The broadcast cell calls
 * onSendBroadcastMsg; friend and notice-fans cells pass their Target, which is a ShareCallback, to
 * onSharePlatformClick.
 */
package com.pelridor.selnerex.common.ui.widget.dialog.shareDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.share.ShareCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Room share sheet at the bottom: the targets switched on by setHasBroadCast / setHasFriend /
 * setHasNoticeFans. Broadcast goes to onSendBroadcastMsg, every other target to
 * onSharePlatformClick with that target.
 */
public class NewShareDialog extends Dialog {
    /** The share targets this sheet offers besides the broadcast. */
    public enum Target implements ShareCallback { FRIEND, NOTICE_FANS }

    RecyclerView shareDialogRcv;

    /**
     * These flags are read only in onCreate, which a Dialog runs once on its first show, so they
     * must be set before then; later changes do not alter the list.
     */
    private boolean hasBroadCast;
    private boolean hasFriend;
    private boolean hasNoticeFans;
    private OnShareDialogItemClick onShareDialogItemClick;

    public interface OnShareDialogItemClick {
        void onSendBroadcastMsg();

        void onSharePlatformClick(ShareCallback platform);
    }

    /**
     * One flag drives both the back key and outside-touch cancelling; false keeps the sheet open
     * for both.
     */
    public NewShareDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setHasBroadCast(boolean hasBroadCast) {
        this.hasBroadCast = hasBroadCast;
    }

    public void setHasFriend(boolean hasFriend) {
        this.hasFriend = hasFriend;
    }

    public void setHasNoticeFans(boolean hasNoticeFans) {
        this.hasNoticeFans = hasNoticeFans;
    }

    public void setOnShareDialogItemClick(OnShareDialogItemClick onShareDialogItemClick) {
        this.onShareDialogItemClick = onShareDialogItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_share);
        ButterKnife.bind(this);
        // Stretches the window to full width, wraps it to the content's height and pins it to the
        // bottom edge; this is skipped when there is no window.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        // null stands for the broadcast entry.
        List<Target> items = new ArrayList<>();
        // The order is broadcast, friend, notice fans. For example, broadcast and notice fans
        // switched on give [null, NOTICE_FANS], two cells in the first row of four.
        if (hasBroadCast) items.add(null);
        if (hasFriend) items.add(Target.FRIEND);
        if (hasNoticeFans) items.add(Target.NOTICE_FANS);
        shareDialogRcv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        shareDialogRcv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_share, parent, false);
                // The holder is an empty anonymous subclass whose itemView is the inflated root,
                // and onBindViewHolder casts that root to TextView.
                return new RecyclerView.ViewHolder(v) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The click lambda below captures this item, so each cell reports the target it
                // was bound with.
                Target item = items.get(position);
                ((TextView) holder.itemView).setText(item == null ? R.string.share_broadcast_login2
                        : item == Target.FRIEND ? R.string.share_friend_login2 : R.string.share_notice_fans_login2);
                holder.itemView.setOnClickListener(v -> {
                    // Dismisses before reporting, so the sheet also closes when no listener is
                    // set.
                    dismiss();
                    if (onShareDialogItemClick == null) return;
                    if (item == null) onShareDialogItemClick.onSendBroadcastMsg();
                    else onShareDialogItemClick.onSharePlatformClick(item);
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    /**
     * Closes the sheet without calling the listener.
     */
    public void onCancelClicked() {
        dismiss();
    }
}
