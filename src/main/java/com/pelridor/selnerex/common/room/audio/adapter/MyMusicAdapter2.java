/*
 * Binds local music items to a row layout through BaseQuickAdapter. The row at currentIndex is
 * drawn in the main color, and each row shows a selected or unselected icon from its item's
 * selected flag. setCurrentIndex and setSelectPlayAll change that state and then refresh every
 * row. convert rebuilds each row's text, visibility and icon from the state.
 */
package com.pelridor.selnerex.common.room.audio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.pelridor.xchat_core.utils.MusicUtils;

import java.util.List;

public class MyMusicAdapter2 extends BaseQuickAdapter<MusicLocalInfo, BaseViewHolder> {

    public MyMusicAdapter2() {
        super(R.layout.adapter_my_music2);
    }

    /**
     * -1 means no row is highlighted; any other value is compared with the holder's adapter
     * position in convert.
     */
    private int currentIndex = -1;

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    /**
     * Writes the same selected flag to every item, then redraws all rows so their icons follow.
     */
    public void setSelectPlayAll(boolean isSelectPlayAll) {
        List<MusicLocalInfo> data = getData();
        for (MusicLocalInfo mPlayInfo : data) {
            if (isSelectPlayAll) {
                mPlayInfo.setSelected(true);
            } else {
                mPlayInfo.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicLocalInfo item) {
        Context context = helper.itemView.getContext();
        String name = item.getSingerName();
        if (TextUtils.isEmpty(name) || name.contains("<unknown>") || name.contains("unknown")) {
            name = context.getResources().getString(R.string.unkmow_artist);
        }

        // The default color is set first on every bind because rows are recycled; without it, a
        // reused view could keep the highlight of an earlier row.
        helper.setTextColor(R.id.music_name, context.getResources().getColor(R.color.color_333333));
        if (currentIndex != -1 && currentIndex == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.music_name, context.getResources().getColor(R.color.colorMain));
        }

        // Hides the delete and add-to-play-list areas and shows the status area; the click
        // listener is still registered on the hidden delete view.
        helper.setText(R.id.music_name, item.getSongName())
                .setText(R.id.text_singer, name)
                .setText(R.id.music_time, MusicUtils.formatTime(item.getDuration()))
                .setGone(R.id.line_delete, true)
                .setGone(R.id.line_status, false)
                .setGone(R.id.lins_add_play_list, true)
                .addOnClickListener(R.id.line_delete);

        ImageView imageView = (ImageView) helper.getView(R.id.image_add_play_status);
        if (item.isSelected()) {
            item.setSelected(true);
            imageView.setImageResource(R.drawable.icon_music_selected);
        } else {
            item.setSelected(false);
            imageView.setImageResource(R.drawable.icon_music_unselected);
        }
    }
}
