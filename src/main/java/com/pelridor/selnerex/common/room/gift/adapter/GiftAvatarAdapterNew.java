/*
 * Shows mic members as avatar rows, each with a checkbox and a nickname, and keeps a running count
 * of how many are selected. Tapping an avatar flips that member's own select flag and moves the
 * count up or down by one. It then tells the listener whether the count equals one less than the
 * item count, which is treated as all selected, and redraws every row. setAllSelect sets the count
 * directly and does not change any member's flag.
 */
package com.pelridor.selnerex.common.room.gift.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.room.bean.MicMemberInfo;

@Deprecated
public class GiftAvatarAdapterNew extends BaseQuickAdapter<MicMemberInfo, BaseViewHolder> {
    /**
     * Running selected count. It starts at 1 and changes only through clicks and setAllSelect; it
     * is never recomputed from the members' flags.
     */
    private int selectCount = 1;
    private OnCancelAllMicSelectListener onCancelAllMicSelectListener;

    public GiftAvatarAdapterNew() {
        super(R.layout.list_item_gift_avatar);
    }

    // isAll 是否是全选状态
    public void setAllSelect(boolean isAll) {
        // Full selection counts as the item count minus one, the same value the click handler
        // tests for; with 5 items this sets 4.
        selectCount = isAll ? getItemCount() - 1 : 0;
        if (onCancelAllMicSelectListener != null) {
            onCancelAllMicSelectListener.onChange(isAll, selectCount);
        }
    }

    public void setOnCancelAllMicSelectListener(OnCancelAllMicSelectListener onCancelAllMicSelectListener) {
        this.onCancelAllMicSelectListener = onCancelAllMicSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MicMemberInfo item) {
        TextView nickTextView = helper.getView(R.id.user_name);
        CircleImageView avatarImageView = helper.getView(R.id.avatar);
        RelativeLayout avatarContainerView = helper.getView(R.id.avatar_container);
        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), avatarImageView);
        CheckBox select = helper.getView(R.id.cb_member_select);
        nickTextView.setText(item.getNick());

        // Both the checkbox and the nickname's selected state follow the member's flag on every
        // bind, because rows are recycled.
        if (item.isSelect()) {
            select.setChecked(true);
            nickTextView.setSelected(true);
        } else {
            select.setChecked(false);
            nickTextView.setSelected(false);
        }

        avatarContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAll;
                if (item.isSelect()) {
                    item.setSelect(false);
                    selectCount--;
                } else {
                    item.setSelect(true);
                    selectCount++;
                }
                // Every branch reports the new count; only the boolean differs. With 5 items,
                // going from 3 to 4 selected reports true, and tapping back to 3 reports false.
                if (selectCount == 0) {
                    isAll = false;
                    if (onCancelAllMicSelectListener != null) {
                        onCancelAllMicSelectListener.onChange(isAll, selectCount);
                    }
                } else if (selectCount == getItemCount() - 1) {
                    isAll = true;
                    if (onCancelAllMicSelectListener != null) {
                        onCancelAllMicSelectListener.onChange(isAll, selectCount);
                    }
                } else {
                    isAll = false;
                    if (onCancelAllMicSelectListener != null) {
                        onCancelAllMicSelectListener.onChange(isAll, selectCount);
                    }
                }
                // Full refresh so the tapped row rebinds with its new flag.
                notifyDataSetChanged();
            }
        });
    }

    public interface OnCancelAllMicSelectListener {
        void onChange(boolean isCancel, int selectCount);
    }
}
