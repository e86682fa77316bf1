/*
 * Opens the host data web page for the current agency and titles it with the agency's name and
 * number. start builds the URL from the uid and the labor ID cached in DemoCache for it.
 * setTitleString reads the cached number and name for the same uid and logs them. When either one
 * is missing it falls back to the base title.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.utils.UserUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class HostDataByH5Activity extends CommonWebViewActivity {

    public static void start(Context context) {
        final long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        startAndTitleBagBg(context
                , BaseUrl.getHostData(uid, DemoCache.readAgencyLaberID(uid))
                , HostDataByH5Activity.class);
    }

    @Override
    public boolean enableTitleBarBackground() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleTextColor(R.color.colorWhite);
    }

    @Override
    public int onLayoutResId() {
        return 0;
    }

    @Override
    public String setTitleString() {
        final long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        final String id = DemoCache.readAgencySelnerexNo(uid);
        final String nickName = DemoCache.readAgencyLaberName(uid);
        LogUtil.d("TAG", "HostDataByH5.setTitleString -> uid:%s, id:%s, name:%s"
                , uid, id, nickName);
        // Empty or missing cache values give the base class title, for example when no labor info
        // has been saved for this uid yet.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(nickName)) {
            return super.setTitleString();
        }
        // With name "Ann" and id "1001", the title is the formatted nickname, a space, then the
        // id_is string filled with 1001 inside parentheses.
        return String.format("%s (%s)"
                , UserUtils.formatNick(nickName, 9, 9)
                , getString(R.string.id_is, id));
    }
}
