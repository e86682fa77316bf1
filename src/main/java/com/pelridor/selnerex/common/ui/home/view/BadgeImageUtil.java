/*
 * Fills a container view with badge images loaded from URLs, sizing each image from dp values.
 * setBadgeView reuses existing ImageView children, adds new ones when there are more badges than
 * children, and hides extra children. setBadgeView2 and setBadgeView3 instead clear the container
 * and create one image per item. A null container or list makes each method return without
 * changes.
 */
package com.pelridor.selnerex.common.ui.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.medal.Medal;
import com.pelridor.xchat_core.room.bean.RoomMedalVO;
import com.pelridor.xchat_core.user.bean.Badge;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

/**
 * @Desc 徽章工具
 */
public class BadgeImageUtil {
    /**
     * 设置徽章
     * @param con  容器
     * @param badges  徽章数据
     * @param w  单个宽度
     * @param h  单个高度
     */
    public static synchronized void setBadgeView(ViewGroup con, List<Medal> badges, int w, int h) {
        // The method synchronizes on the class, so calls from different threads run one at a time.
        if (con == null || badges == null) return;

        Context ctx = con.getContext();
        //容器子项数
        int conCount = con.getChildCount();
        //徽章数量
        int badgeCount = badges.size();
        int dw = Utils.dp2Px(ctx, w);
        int dh = Utils.dp2Px(ctx, h);
        // Loops to the larger of child count and badge count. With 3 children and 5 badges, two
        // ImageViews are added; with 5 children and 3 badges, the last two children are set to
        // GONE.
        for (int i = 0, len = Math.max(conCount, badgeCount); i < len; i++) {
            View child = con.getChildAt(i);
            // A child that is not an ImageView gets a new ImageView for this index, and that new
            // view is appended at the end of the container.
            ImageView imageView = child instanceof ImageView ? (ImageView) child : null;
            if (imageView == null) {
                //子项超过容器，添加子项
                imageView = new ImageView(ctx);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(dw, dh));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                con.addView(imageView);
            }
            String imgUrl = i < badges.size() ? badges.get(i).getMedalPicUrl() : null;
            if (i >= badgeCount) {
                if (child != null)
                    child.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImageOfDpSize(ctx, imgUrl, imageView, dw, dh);
                LogUtil.d("TAG", "setBadgeView -> [%s] i:%s, vc:%s, dc:%s, size:%s,%s, imgUrl:%s, ",
                        imageView.hashCode(), i, conCount, badgeCount, dw, dh, imgUrl);
            }
        }
    }

    /**
     * Removing all children first means repeated calls do not stack images; unlike setBadgeView,
     * these images get no explicit layout params.
     */
    public static void setBadgeView2(ViewGroup con, List<Badge> badges, int w, int h) {
        if (con == null || badges == null) return;

        Context ctx = con.getContext();

        try {
            con.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }


        for (int i = 0; i < badges.size(); i++) {
            ImageView img = new ImageView(con.getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            con.addView(img);

            ImageLoadUtils.loadImageOfDpSize(ctx,
                    badges.get(i).getMedalPicUrl(),
                    img,
                    Utils.dp2Px(ctx, w),
                    Utils.dp2Px(ctx, h));
        }
    }

    /**
     * Rebuilds the container in the same way as setBadgeView2, taking each image URL from
     * getPirUrl of the room medal item.
     */
    public static void setBadgeView3(ViewGroup con, List<RoomMedalVO> badges, int w, int h) {
        if (con == null || badges == null) return;

        Context ctx = con.getContext();

        try {
            con.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < badges.size(); i++) {
            ImageView img = new ImageView(ctx);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            con.addView(img);

            ImageLoadUtils.loadImageOfDpSize(ctx,
                    badges.get(i).getPirUrl(),
                    img,
                    Utils.dp2Px(ctx, w),
                    Utils.dp2Px(ctx, h));
        }
    }
}
