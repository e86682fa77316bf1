/*
 * Lists mic members as selectable avatar cells on BaseMultiSelectAdapter. Callers set the mic
 * mode, whether nicknames show and a preselected uid. onBindViewHolder copies the mode into the
 * holder, loads the avatar, sets the nickname, draws the mic-position badge and routes badge
 * clicks to onItemClick. Selection changes reach onMultiSelectChange, which redraws only the badge
 * and the frame colors. Exceptions thrown by the base class are caught, turning into an empty
 * list, false or a skipped bind.
 */
package com.pelridor.selnerex.common.room.gift.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.BasicConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.room.bean.MicMemberInfo;
import com.pelridor.xchat_core.room.bean.MicMode;
import com.ellevik.ybcomponent.base.adapter.BaseMultiSelectAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.widget.shape.ShapeFrameLayout;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftUserAvatarAdapter extends BaseMultiSelectAdapter<MicMemberInfo, GiftUserAvatarAdapter.GiftUserAvatarHolder> {
    public GiftUserAvatarAdapter(@NonNull List<MicMemberInfo> dataList) {
        super(dataList);
        // Disables the base class's touch styling, so selection is shown only by the badge and
        // frame colors.
        setEnableTouchStyle(false);
    }

    /**
     * May stay null; the holder then treats the mode as NORMAL.
     */
    private MicMode micMode;
    private boolean showNick = false;
    /**
     * Starts at 0 and is compared with each bound item's uid to mark it selected.
     */
    private long uid;

    public void setMicMode(MicMode micMode) {
        this.micMode = micMode;
    }

    public void setSelectedIndex(long uid) {
        this.uid = uid;
    }

    public void setShowNick(boolean showNick) {
        this.showNick = showNick;
    }

    @Override
    public List<MicMemberInfo> getMultiSelectDataList() {
        // Any Throwable yields a new empty list, so callers always get a non-null list.
        try {
            return super.getMultiSelectDataList();
        }catch (Throwable t) { }
        return new ArrayList<>(0);
    }

    @Override
    public boolean getMultiSelectStatus(int position) {
        // Any Throwable from the base lookup is reported as not selected.
        try {
            return super.getMultiSelectStatus(position);
        }catch (Throwable t) { }
        return false;
    }

    @Override
    public boolean onInitMultiSelect(int position) {
        // No member begins selected through the base class's initial selection.
        return false;
    }

    @Override
    public boolean addItemData(int startPosition, boolean isCheckData, @Nullable List<MicMemberInfo> newDataList) {
        // Rejects every insert and returns false without changing the data.
        return false;
    }

    @NonNull
    @Override
    public GiftUserAvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftUserAvatarHolder(parent, R.layout.layout_gift_dialog_mic_user_head);
    }

    @Override
    public void onMultiSelectChange(RecyclerView.Adapter<GiftUserAvatarHolder> adapter, @Nullable GiftUserAvatarHolder holder,
                                    int position, boolean status, boolean isMulti) {
        // A null holder means no visible cell to redraw.
        if (holder == null) return;

        MicMemberInfo data = getItemData(position);
        if (data == null) return;

        // The badge uses the member's mic position, not the adapter position, so numbering follows
        // seats rather than list order.
        holder.setUserIndex("onMultiSelectChange", data.getMicPosition(), status, isMulti);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftUserAvatarHolder holder, int position, boolean isInit) {
        MicMemberInfo data = getItemData(position);
        if (data == null) return;

        // Must be set before setUserIndex, because getMicType and the number shift both read
        // curMicMode.
        holder.curMicMode = micMode;
        holder.loadAvatar(data.getAvatar(), data.getAvatarResId());
        holder.setNick(data.getNick());
        // At bind time, isInit gives the checked state, and isMulti is passed as false.
        holder.setUserIndex("onBindViewHolder", data.getMicPosition(), isInit, false);

        // Replaced on every bind, so the listener captures this bind's data and position rather
        // than those of an earlier item.
        holder.setOnClickUserIndexListener(v -> onItemClick(this, holder.itemView, data, position));
        // Only sets the flag on the data item and never clears it. Nothing is redrawn here.
        if (uid == data.getUid()) data.setSelect(true);

        holder.showNick(showNick);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftUserAvatarHolder holder, int position) {
        // Any Throwable from the base bind is dropped, leaving the cell as it was.
        try { super.onBindViewHolder(holder, position); }catch (Throwable t) { }
    }

    public static class GiftUserAvatarHolder extends BaseViewHolder {
        /**
         * Initialized after the super constructor has inflated the layout. A lookup can return
         * null, which is why the helpers check before use.
         */
        private final ShapeFrameLayout sflAvatarLayout = findViewById(R.id.sfl_avatar_layout);
        private final ShapeImageView sivAvatar = findViewById(R.id.siv_avatar);
        private final TextView tvIndex = findViewById(R.id.tv_index);
        private final TextView tvNick = findViewById(R.id.tv_nick);
        private MicMode curMicMode;
        /**
         * Read once from the holder's context when the holder is built.
         */
        private final int colorColorByNormal = getContext().getColor(R.color.colorMain3);
        private final int colorColorByBoss = Color.parseColor("#FF7900");

        public GiftUserAvatarHolder(@NonNull ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        /**
         * Returns early if the avatar views or the context are missing. An empty URL falls back to
         * defAvatarId, and 0 loads nothing, so a recycled image stays.
         */
        public void loadAvatar(String avatarUrl, int defAvatarId) {
            if (sflAvatarLayout == null || sivAvatar == null) return;
            Context context = getContext();
            if (context == null) return;
            if (TextUtils.isEmpty(avatarUrl)) {
                //头像资源
                if (defAvatarId != 0) ImageLoadUtils.loadAvatar(context, defAvatarId, sivAvatar);
            } else {
                //图片头像
                ImageLoadUtils.loadAvatar(context, avatarUrl, sivAvatar);
            }
        }

        /**
         * The checked state is applied to the badge before the text and colors. getMicType then
         * chooses between numbered and lettered styles.
         */
        public void setUserIndex(String key, int index, boolean isCheck, boolean isMulti) {
            if (tvIndex == null) return;
            tvIndex.setSelected(isCheck);
            // The badge is visible only when 0 <= index < BasicConfig.MAX_MIC_COUNT.
            tvIndex.setVisibility(index >= 0
                    && index < BasicConfig.MAX_MIC_COUNT
                    ? View.VISIBLE : View.GONE);

            int micType = getMicType(index);
            LogUtil.d("TAG", "GiftUserAvatar.setUserIndex -> tag:%s, micPos:%s, isCheck:%s, fromUser:%s, micType:%s",
                    key, index, isCheck, isMulti, micType);
            if (micType == 0) {
                // A plain seat's number is shifted by one: down in boss mode, up otherwise. With a
                // null mode, NORMAL decides the shift. For example, seat 0 in a non-boss mode
                // shows "1", and seat 3 in a boss mode shows "2".
                index = curMicMode == null
                        ? MicMode.isBossMode(MicMode.MicModelEm.NORMAL) ? index - 1 : index + 1
                        : MicMode.isBossMode(curMicMode.getMicType()) ? index - 1 : index + 1;
                tvIndex.setText(ObjUtils.parseString(index));
                tvIndex.setBackgroundResource(R.drawable.selector_send_gift_user_index_bg);
                tvNick.setTextColor(colorColorByNormal);

                // A checked cell fills the frame with the normal color; an unchecked one is
                // transparent.
                sflAvatarLayout.setBackgroundColor(isCheck ? colorColorByNormal : Color.TRANSPARENT);
            } else {
                // Type 1 shows "B" and type 2 shows "S", using the boss badge background and
                // color.
                tvIndex.setText(micType == 1 ? "B" : "S");
                tvIndex.setBackgroundResource(R.drawable.selector_send_gift_user_index_bg_boss);
                tvNick.setTextColor(colorColorByBoss);

                sflAvatarLayout.setBackgroundColor(isCheck ? colorColorByBoss : Color.TRANSPARENT);
            }
        }

        private void setOnClickUserIndexListener(@NonNull View.OnClickListener listener) {
            if (tvIndex != null) tvIndex.setOnClickListener(listener);
        }

        /**
         * The boss check runs first, so a position that matches both boss and manager returns 1. A
         * null mode is checked as NORMAL.
         */
        private int getMicType(int index) {
            MicMode.MicModelEm type = curMicMode == null ? MicMode.MicModelEm.NORMAL : curMicMode.getMicType();
            if (MicMode.isBossPos(type, index)) return 1;
            if (MicMode.isManagerPos(type, index)) return 2;
            return 0;
        }

        public void setNick(CharSequence nick) {
            if (tvNick != null) tvNick.setText(nick);
        }

        /**
         * GONE removes the nickname's space, so the cell shrinks when nicknames are hidden.
         */
        public void showNick(boolean isShowNick) {
            if (tvNick != null) tvNick.setVisibility(isShowNick ? View.VISIBLE : View.GONE);
        }
    }
}
