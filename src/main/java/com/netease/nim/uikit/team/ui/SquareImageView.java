/*
 * Shows an avatar in a view whose height is forced to match its width, with a shape setting and
 * center-crop scaling applied at construction. Both loadBuddyAvatar overloads end in doLoadImage.
 * The message overload first picks the sending robot's account for robot-sent messages. The
 * account overload looks up the user's avatar URL. doLoadImage shows the default drawable when
 * Glide has no request manager or the URL is empty. Otherwise it rewrites the URL's host and loads
 * it into this view, with the default drawable as placeholder and error image.
 */
package com.netease.nim.uikit.team.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.nos.model.NosThumbParam;
import com.netease.nimlib.sdk.nos.util.NosThumbImageUtil;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 用于显示头像的View，按1:1显示，支持加载网络头像。
 */
public class SquareImageView extends ShapeImageView {
    private final static String ACCESS_URL = "img.demo-host.example";

    private static final String PIC_PROCESSING = "?imageslim";

    // 默认头像缩略图大小
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    // 通知栏头像大小
    public static final int DEFAULT_AVATAR_NOTIFICATION_ICON_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_notification_size);

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the parent constructor, so every constructor chain gets the same shape and
        // CENTER_CROP scaling, which crops the image to fill the square.
        init();
    }

    /**
     * 加载用户头像
     */
    public void loadBuddyAvatar(String account, int loadingType) {
        // An unknown account or a user without an avatar leaves avatar null, which doLoadImage
        // turns into the default drawable.
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        String avatar = user != null ? user.getAvatar() : null;
        doLoadImage(avatar, R.drawable.bg_default_room,loadingType);
    }


    public void loadBuddyAvatar(IMMessage imMessage) {
        String account = imMessage.getFromAccount();
        switch (imMessage.getMsgType()) {
            case robot:
                // The cast assumes every robot-type message carries a RobotAttachment; only
                // robot-sent ones replace the sender account.
                RobotAttachment attachment = (RobotAttachment) imMessage.getAttachment();
                if (attachment.isRobotSend()) {
                    account = attachment.getFromRobotAccount();
                }
                break;
            default:
                break;
        }
        LogUtil.d("SquareImageView", imMessage.getAttachment());
        // A loadingType of 0 takes the bitmap branch in doLoadImage.
        loadBuddyAvatar(account, 0);
    }


    public void resetImageView() {
        setImageBitmap(null);
    }

    private void doLoadImage(final String url, int defaultIcon, int loadingType) {
        RequestManager requestManager = GlideRequestManagers.getRequestManager(getContext());
        if (requestManager == null) {
            setImageResource(defaultIcon);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setImageResource(defaultIcon);
        } else {
            String replaceUrl = StringUtil.replaceHostUrl(url);

            RequestBuilder<?> requestBuilder = requestManager.load(replaceUrl);
            // Any loadingType up to 3 switches to a bitmap request. asBitmap starts a fresh
            // builder, so the URL has to be loaded again below.
            if (loadingType <= 3) {
                requestBuilder = requestManager.asBitmap();
            }
            requestBuilder = requestBuilder
                    .load(replaceUrl)
                    .placeholder(defaultIcon)
                    .error(defaultIcon);
            requestBuilder.into(this); //设置目标控件
        }
    }


    private static String makeAvatarThumbNosUrl(String originUrl, int thumbSize) {
        if (TextUtils.isEmpty(originUrl)) {
            return originUrl;
        }

        return thumbSize > 0 ? NosThumbImageUtil.makeImageThumbUrl(originUrl, NosThumbParam.ThumbType.Crop, thumbSize, thumbSize) : originUrl;
    }

    private void init() {
        // 设置形状
        setShape(2);
        // scale type
        {
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }


    /**
     * override to make a square
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for EXACTLY and AT_MOST and 0 for UNSPECIFIED.
        int width = View.getDefaultSize(0, widthMeasureSpec);
        int height = View.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The measured height is discarded. For example, a 120×80 offer becomes an exact 120×120
        // spec for both sides.
        int squareSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(squareSpec, squareSpec);
    }
}
