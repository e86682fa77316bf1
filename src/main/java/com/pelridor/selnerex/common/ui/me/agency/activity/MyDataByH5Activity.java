/*
 * Shows the current user's agency data page in a web view. start fetches the user's labor info and
 * caches it under the current uid. It then launches this CommonWebViewActivity subclass with a URL
 * built from that uid and the labor id. The title includes the cached selnerex number when one
 * exists, and otherwise falls back to the parent's title.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.AgencyApplicationInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class MyDataByH5Activity extends CommonWebViewActivity {

    public static void start(Context context) {
        final IAgencyCore myAgencyCore = CoreManager.getCore(IAgencyCore.class);
        myAgencyCore.getMyLabor(info -> {
            // With no labor info, nothing is cached and the page is not opened.
            if (info == null) {
                return;
            }
            long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            // The whole info is cached under the uid before launch, so the page's title lookup can
            // find the number.
            DemoCache.saveAgencyLaberID(uid, info);
            // The labor id is turned into a string with ObjUtils.parseString before being placed
            // in the anchor-data URL.
            startAndTitleBagBg(context, BaseUrl.getAnchorData(uid,
                    ObjUtils.parseString(info.getLaborId())),
                    MyDataByH5Activity.class);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White title text, shown over the title bar background turned on below.
        getTitleBar().setTitleTextColor(R.color.colorWhite);
    }

    @Override
    public boolean enableTitleBarBackground() {
        return true;
    }

    /**
     * Caches the labor id, selnerex number and name under the current uid. setTitleString later reads
     * the number from this cache.
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetMyLabor(AgencyApplicationInfo info) {
        final long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Like start, this writes the cache under the current uid.
        DemoCache.saveAgencyLaberID(uid,
                ObjUtils.parseString(info.getLaborId()),
                info.getSelnerexNo(),
                info.getName());
    }

    @Override
    public int onLayoutResId() {
        return 0;
    }

    @Override
    public String setTitleString() {
        final long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Empty when nothing has been cached for this uid yet.
        final String id = DemoCache.readAgencySelnerexNo(uid);

        LogUtil.d("TAG", "MyDataByH5.setTitleString -> id:%s", id);
        // An empty or null id falls back to the parent's title. For id "12345" the title becomes
        // the my_data text followed by the id_is text formatted with 12345, in parentheses.
        if (TextUtils.isEmpty(id)) {
            return super.setTitleString();
        }
        return String.format("%s (%s)",
                getString(R.string.my_data),
                getString(R.string.id_is, id));
    }
}
