/*
 * Shows local music items in a RecyclerView with a selection icon on each row, built on a
 * multi-select adapter base. onCreateViewHolder inflates one row layout into LocalMusicHolder,
 * which looks up its views once. The three-argument onBindViewHolder fills in song name, artist
 * and duration. onMultiSelectChange picks the status icon from the item's added flag and the
 * selection state. Several overrides wrap base-class calls in try/catch, so a failure there gives
 * an empty list, false, or a skipped bind instead of an exception.
 */
package com.pelridor.selnerex.common.room.audio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.pelridor.xchat_core.utils.MusicUtils;
import com.ellevik.ybcomponent.base.adapter.BaseMultiSelectAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicAdapter
        extends BaseMultiSelectAdapter<MusicLocalInfo, LocalMusicAdapter.LocalMusicHolder> {

    /**
     * Starts from an empty ArrayList handed to the base class, so the adapter has no rows until
     * data is supplied through it.
     */
    public LocalMusicAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Answers false for every position and changes no state.
     */
    @Override
    public boolean onInitMultiSelect(int pos) {
        return false;
    }

    /**
     * Ignores the position, the isSame flag and the given list, and reports false, so nothing is
     * added here.
     */
    @Override
    public boolean addItemData(int pos, boolean isSame, List<MusicLocalInfo> list) {
        return false;
    }

    @Override
    public List<MusicLocalInfo> getMultiSelectDataList() {
        // Any Throwable from the base class, errors included, becomes a new empty list, so a
        // failure there reaches callers as "nothing selected" rather than as an exception.
        try {
            return super.getMultiSelectDataList();
        } catch (Throwable e) {
            return new ArrayList<>(0);
        }
    }

    @Override
    public boolean getMultiSelectStatus(int pos) {
        // A failure in the base lookup reads as not selected.
        try {
            return super.getMultiSelectStatus(pos);
        } catch (Throwable e) {
            return false;
        }
    }

    @NonNull
    @Override
    public LocalMusicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the adapter_my_music2 layout, whatever viewType is passed.
        return new LocalMusicHolder(parent, R.layout.adapter_my_music2);
    }

    @Override
    public void onMultiSelectChange(RecyclerView.Adapter<LocalMusicHolder> adapter,
                                    @Nullable LocalMusicHolder holder,
                                    int position, boolean isSelected, boolean isNotify) {
        MusicLocalInfo data = getItemData(position);
        // The signature allows a null holder; without a view or an item at the position there is
        // nothing to update.
        if (holder == null || data == null) {
            return;
        }

        ImageView ivStatus = holder.getImgStatus();
        // Icons in priority order: an item already added gets the have-selected icon whatever
        // isSelected says, otherwise isSelected picks the selected icon, otherwise the unselected
        // one. For example, an added item with isSelected false still shows have-selected.
        int id = R.drawable.icon_music_unselected;
        if (data.isHaveAdd()) {
            id = R.drawable.icon_music_have_selected;
            // Marks an added item as selected in the data itself; nothing in this method clears
            // that flag again.
            data.setSelected(true);
        } else if (isSelected) {
            id = R.drawable.icon_music_selected;
        }

        ivStatus.setImageResource(id);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalMusicHolder holder,
                                 int pos, boolean isMultiSelect) {
        MusicLocalInfo item = getItemData(pos);
        if (item == null) {
            return;
        }

        String name = item.getSingerName();
        // A null or empty name, or any name containing "unknown" (so "<unknown>" as well), shows
        // the localized fallback artist string.
        String singer = TextUtils.isEmpty(name)
                || name.contains("<unknown>")
                || name.contains("unknown")
                ? holder.getContext().getResources().getString(R.string.unkmow_artist)
                : name;
        holder.getName().setText(item.getSongName());
        holder.getSinger().setText(singer);
        // Duration text comes from MusicUtils in the core utils package, not from the empty
        // deprecated widget class of the same name.
        holder.getTime().setText(MusicUtils.formatTime(item.getDuration()));

        // Rows here hide the delete button and show the status area, whatever the layout sets by
        // default.
        holder.getDeleteBtn().setVisibility(View.GONE);
        holder.getStatus().setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalMusicHolder holder, int pos) {
        // Swallows any Throwable from the base bind so one bad row does not stop the list; that
        // row may then show stale or partly bound views.
        try {
            super.onBindViewHolder(holder, pos);
        } catch (Throwable e) {
        }
    }

    /**
     * Row holder that resolves the six row views once at construction and exposes them through
     * getters, so binding does not repeat view lookups.
     */
    public static class LocalMusicHolder extends BaseViewHolder {

        private final TextView tvName;
        private final TextView tvSinger;
        private final TextView tvTime;
        private final LinearLayout llDeleteBtn;
        private final LinearLayout llStatus;
        private final ImageView ivStatus;

        /**
         * Every id must exist in the given layout with the field's type, or construction fails.
         */
        public LocalMusicHolder(@NonNull ViewGroup parent, int resource) {
            super(parent, resource);

            tvName = findViewById(R.id.music_name);
            tvSinger = findViewById(R.id.text_singer);
            tvTime = findViewById(R.id.music_time);
            llDeleteBtn = findViewById(R.id.line_delete);
            llStatus = findViewById(R.id.line_status);
            ivStatus = findViewById(R.id.image_status);
        }

        public LinearLayout getDeleteBtn() {
            return llDeleteBtn;
        }

        public ImageView getImgStatus() {
            return ivStatus;
        }

        public TextView getName() {
            return tvName;
        }

        public TextView getSinger() {
            return tvSinger;
        }

        public LinearLayout getStatus() {
            return llStatus;
        }

        public TextView getTime() {
            return tvTime;
        }
    }

}
