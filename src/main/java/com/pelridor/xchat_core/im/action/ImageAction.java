/*
 * Image-picking input action that runs two checks on the cached logged-in user before the
 * inherited pick flow starts: a bound phone, then a minimum experience level. A picked file is
 * then sent as an image message to the current session.
 */
package com.pelridor.xchat_core.im.action;

import android.text.TextUtils;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ToastUtil;

import java.io.File;

/**
 * 图片Action
 */

public class ImageAction extends PickImageAction {
    public ImageAction() {
        super(R.drawable.icon_action_photo, R.string.input_panel_photo, true);
    }

    @Override
    public void onClick() {

        // With no cached login user the click does nothing and shows no toast.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo == null) {
            return;
        }
        // A phone equal to the user's SelnerexNo string counts as not bound, the same as an empty
        // phone.
        boolean bindPhone = (!TextUtils.isEmpty(userInfo.getPhone())
                && !userInfo.getPhone().equals(String.valueOf(userInfo.getSelnerexNo())));

        if (!bindPhone) {
            ToastUtil.showToast("请先绑定手机");
            return;
        }

        int level = userInfo.getExperLevel();
        // The check is strict, so a user exactly at Constants.USER_IMAGE_LEVEL may send images and
        // one level below may not.
        if (level < Constants.USER_IMAGE_LEVEL) {
            ToastUtil.showToast("提升等级后可发送图片");
            return;
        }

        // The pick flow starts only when both checks pass.
        super.onClick();
    }

    @Override
    protected void onPicked(File file) {
        // The file's own name becomes the image message's display name.
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
