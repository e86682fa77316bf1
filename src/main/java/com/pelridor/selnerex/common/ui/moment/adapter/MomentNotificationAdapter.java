/*
 * Shows notifications about moment posts as rows, each with the acting user's nick and avatar,
 * either a like icon or comment text, and a preview of the post as text or image. The adapter only
 * creates VH holders and passes each item to VH.bind, which fills and toggles the views through
 * three helpers. Debug builds replace an empty comment text or a missing post meta with
 * placeholder content, so layouts can be checked without server data.
 */
package com.pelridor.selnerex.common.ui.moment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.home.moment.MomentNotificationInfo;
import com.pelridor.xchat_core.home.moment.MomentTypeMeta;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

public class MomentNotificationAdapter
        extends BaseRecyclerViewAdapter<MomentNotificationInfo, MomentNotificationAdapter.VH> {

    public MomentNotificationAdapter(@NonNull List<MomentNotificationInfo> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public MomentNotificationAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(parent, R.layout.item_moment_notification);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        super.onBindViewHolder(vh, position);
        MomentNotificationInfo item = getItemData(position);
        vh.bind(item, position);
    }

    public static class VH extends BaseViewHolder {
        /**
         * View references are looked up once in the constructor and reused on every bind.
         */
        private final ImageView userAvatarIV, imageView, likeImageView;
        private final TextView textView, userNameTV, contentTextView;

        public VH(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            userAvatarIV = findViewById(R.id.user_avatar);
            imageView = findViewById(R.id.image);
            textView = findViewById(R.id.text);
            userNameTV = findViewById(R.id.user_name);
            likeImageView = findViewById(R.id.iv_like);
            contentTextView = findViewById(R.id.content);
        }

        private void bind(MomentNotificationInfo item, int position) {
            // A null item returns at once and leaves the holder's views as they were from an
            // earlier row.
            if (item == null) return;

            String targetContent = item.getTargetContent();

            //测试数据
            if (LogUtil.isDebug() && TextUtils.isEmpty(targetContent)) {
                // Only in debug builds, an empty comment text is swapped for a fixed placeholder
                // before display.
                targetContent ="服务器返回了空，弄点测试内容看看效果";
            }

            setLikeOrComment(item.isLike(), targetContent);
            setUserInfo(item.getTargetNick(), item.getTargetAvatar());

            MomentTypeMeta meta = item.getMomentMeta();

            //测试数据
            if(LogUtil.isDebug() && meta == null){
                meta = new MomentTypeMeta();
                meta.setUrl("https://pic.example/moment/video_dev/1703679614527720_1280.jpg");
                meta.setContent("服务器返回了空，弄点测试内容看看效果");
            }

            // Without meta, the content area is hidden so no earlier row's content shows.
            if (meta == null) {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                return;
            }
            String content = meta.getContent();
            String url = meta.getUrl();
            setImageOrText(item.getMomentType(), url, content);
        }

        /**
         * 设置内容区域
         */
        private void setImageOrText(int momentType, String url, String content) {
            Context context = imageView.getContext();

            // Type 1 shows the text; every other type, including unknown ones, loads the image
            // from url. Both views are set in each branch because holders are reused across rows.
            if (momentType == 1) {//文字
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(content);
            } else {
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                ImageLoadUtils.loadImage(context, url, imageView);
            }
        }

        /**
         * 点赞/评论区域
         */
        private void setLikeOrComment(boolean isLike, String content) {
            // Like rows show only the icon; other rows show the given text, which may be the debug
            // placeholder.
            if (isLike) {
                likeImageView.setVisibility(View.VISIBLE);
                contentTextView.setVisibility(View.GONE);
            } else {
                likeImageView.setVisibility(View.GONE);
                contentTextView.setVisibility(View.VISIBLE);
                contentTextView.setText(content);
            }
        }

        private void setUserInfo(String nick, String avatar) {
            Context context = userAvatarIV.getContext();
            // Nick and avatar are set on every bind with no null check, going straight to the view
            // and to ImageLoadUtils.
            userNameTV.setText(nick);
            ImageLoadUtils.loadAvatar(context, avatar, userAvatarIV);
        }
    }
}
