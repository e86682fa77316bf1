/*
 * Turns a link string into navigation. Web links open the in-app web view, and fapp links are
 * routed by host and path to an activity, to a caller's callback or to the sign-in dialog.
 * dealUriJump acts at once, while getJumpIntent only builds an Intent for later use. Both first
 * pass the link through isValidJumpUrl, so a link without a scheme or host, or with any other
 * scheme, is ignored.
 */
package com.pelridor.selnerex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.pelridor.selnerex.common.ui.me.user.dialog.SignInDialog;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 类描述：处理跳转的工具类
 */

public class JumpUtil {

    public final static String JUMP_KEY_NOTIFICATION_WEB = "weburl";
    public final static String JUMP_KEY_NOTIFICATION_APP = "androidUrl";
    /**
     * 检查uri 是否包含 scheme、host 且 匹配
     */
    public static void dealUriJump(Context context, FragmentManager fragmentManager, String uri,
            JumpRoomCreateCallback roomCreateCallback, JumpRoomPartyCallback roomPartyCallback) {

        // With no Context there is nothing to start from, so the call does nothing.
        if (context == null) {
            return;
        }
        try {
            if (!isValidJumpUrl(uri)) {
                LogUtil.d("jump", "invalid jump url: " + uri);
                return;
            }
            LogUtil.d("jump", "jump url: " + uri);
            Uri mUri = Uri.parse(uri);
            if (mUri == null)
                return;
            String scheme = mUri.getScheme();
            String host = mUri.getHost();
            String path = mUri.getPath();
            LogUtil.d("jump", "jump url -> Scheme:%s, Host:%s, Path:%s", scheme, host, path);
            // scheme is non-null here, because isValidJumpUrl required a non-empty one.
            if (scheme.equals("http") || scheme.equals("https")) {
                CommonWebViewActivity.start(context, uri);
                return;
            }
            // Every link that reaches this point uses the fapp scheme. The Intent carries the
            // whole URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
            switch (host) {
                case "home":
                    switch (path) {
                        case "/party":
                            context.startActivity(intent);
                            break;
                        default:
                            break;
                    }
                    break;
                case "room":
                    switch (path) {
                        // 跳转到创房界面
                        case "/create":
                            // The caller decides how to open the room-creation screen; without a
                            // callback the link does nothing.
                            if (roomCreateCallback != null) {
                                roomCreateCallback.jumpRoomCreate(intent);
                            }
                            break;
                        case "/party":
                            String uid = mUri.getQueryParameter("uid");
                            if (roomPartyCallback != null)
                                roomPartyCallback.jumpRoomParty(uid);
                            break;
                        default:
                            break;
                    }
                    break;
                case "sign":
                    // This branch is the only one that uses fragmentManager.
                    SignInDialog.newInstance(null).show(fragmentManager, "jumpSign");
                    break;
                default:
                    // For any other host, the intent starts only if AppUtils.isJumpUriIntentValid
                    // accepts it; otherwise the link is dropped.
                    if (!AppUtils.isJumpUriIntentValid(intent, context)) {
                        return;
                    }
                    context.startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            // Any exception, including one from startActivity, is printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * The screen a pushed link opens, for a notification to start later: a web link opens the
     * in-app web view, an app link the screen that answers it. Null when the link is not valid or
     * nothing answers it.
     */
    public static Intent getJumpIntent(Context context, String uri) {
        if (context == null || !isValidJumpUrl(uri)) return null;
        Uri mUri = Uri.parse(uri);
        String scheme = mUri.getScheme();
        if (scheme.equals("http") || scheme.equals("https")) {
            // An explicit Intent carries the link under the "url" extra for CommonWebViewActivity.
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("url", uri);
            return intent;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
        return AppUtils.isJumpUriIntentValid(intent, context) ? intent : null;
    }

    /**
     * 跳转创房界面的接口回调
     */
    public interface JumpRoomCreateCallback {
        void jumpRoomCreate(Intent uri);
    }

    /**
     * Receives the uid query parameter of a room party link, or null when the link has none.
     */
    public interface JumpRoomPartyCallback {
        void jumpRoomParty(String uid);
    }

    /**
     * @function 判断跳转地址是否有效
     */
    private static boolean isValidJumpUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;

        Uri uri = Uri.parse(url);
        if (uri == null)
            return false;

        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host))
            return false;

        // The scheme must match exactly, including case, so an upper-case HTTPS scheme fails.
        return TextUtils.equals(scheme, "fapp")
               || TextUtils.equals(scheme, "http")
               || TextUtils.equals(scheme, "https");
    }
}
