/*
 * Centered dialog that previews a room background image. The URL passed in is loaded with Glide
 * into the back image, an optional flag hides the front image, and the close area dismisses the
 * dialog. onStart then resizes the window to 85% of the screen width and the full height, with a
 * transparent background and a 0.6 dim behind it.
 */
package com.pelridor.selnerex.common.ui.me.shopping.dialog;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;

public class RoomBgPreviewDialog extends BaseCenterDialog {

    private RoundedImageView mImageBack;
    private String url;
    /**
     * When true, bindView hides image_front with GONE; the single-argument constructor leaves it
     * visible.
     */
    private boolean mIsHideFrontIv = false;

    public RoomBgPreviewDialog(String url) {
        this.url = url;
    }

    public RoomBgPreviewDialog(String url, boolean isHide) {
        this.url = url;
        this.mIsHideFrontIv = isHide;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_roombg_preview;
    }

    @Override
    public void bindView(View contentView) {
        mImageBack = contentView.findViewById(R.id.image_back);
        contentView.findViewById(R.id.image_front).setVisibility(mIsHideFrontIv ? View.GONE : View.VISIBLE);
        // A null or empty URL skips loading and leaves the back image as the layout defines it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(mImageBack);
        }
        contentView.findViewById(R.id.line_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no window to size, so all the layout changes below are
        // skipped.
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕宽、高用
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 设置Dialog的背景透明
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 设置Dialog的阴影效果
        float dimAmount = getDimAmount();
        // On a 1080-pixel-wide screen this gives (int)(1080 * 0.85) = 918 pixels; the cast drops
        // any fraction.
        int width = (int) (dm.widthPixels * 0.85);

        params.width = width;
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        // 设置Dialog的位置为窗口再中间位置
        window.setAttributes(params);
    }
}
