/*
 * Shows video moment posts: the list adapter's binding runs first, then each row's video view is
 * attached to its item. Holders use the video layout through VideoMomentVH. Attaching is skipped
 * when the post has no video meta, or when it has neither a remote nor a local URL.
 */
package com.pelridor.selnerex.common.ui.moment.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.view.MomentVideoView;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.home.moment.MomentMediaInfo;
import com.pelridor.xchat_core.home.moment.MomentTypeMeta;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.log.LogUtil;

public class VideoMomentAdapter extends MomentListAdapter {
    private static final String TAG = "VideoMomentAdapter";

    public VideoMomentAdapter(Object tag) {
        super(tag);
    }

    public VideoMomentAdapter(@NonNull Handler handler, Object tag) {
        super(handler, tag);
    }

    @NonNull
    @Override
    public CommonVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoMomentVH(parent,R.layout.video_moment_video_item);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonVH vh, int position) {
        super.onBindViewHolder(vh, position);
        MomentListInfo item = getItemData(position);
        if (item == null) return;
        MomentMediaInfo media = item.getMomentInfo();
        if (media == null) return;
        MomentTypeMeta meta = media.getVideoMeta();
        if (meta == null) return;

        String url = meta.getUrl();
        // The remote URL wins, and the local one is checked only when the remote is empty: an
        // empty url with a local path proceeds, while both empty logs an error and skips
        // attaching.
        if (TextUtils.isEmpty(TextUtils.isEmpty(url) ? meta.getLocalUrl() : url)) {
            LogUtil.e(TAG, "error video url.");
            return;
        }

        // The parameter is typed CommonVH, so the cast is checked, though onCreateViewHolder here
        // always creates VideoMomentVH.
        if (vh instanceof VideoMomentVH) {
            VideoMomentVH videoVH = (VideoMomentVH) vh;
            MomentVideoView player = videoVH.momentVideoView;
            if (player != null) {
                player.attachTo(item);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull CommonVH vh) {
        // Base recycling runs first, resetting the line state and releasing the holder, before
        // release is called again here.
        super.onViewRecycled(vh);
        vh.release();
    }
}
