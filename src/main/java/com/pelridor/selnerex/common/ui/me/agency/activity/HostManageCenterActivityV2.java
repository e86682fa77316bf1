/*
 * A web-view screen for the host management center. start reads the current user's uid and builds
 * the page URL from it and the agency label id cached for that uid. It then opens this activity
 * through startAndTitleBagBg. The title comes from a string resource, with the title bar
 * background enabled and white title text set after super.onCreate. The layout id is 0, and the
 * view-model creation extras are always empty.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import androidx.lifecycle.viewmodel.CreationExtras;

public class HostManageCenterActivityV2 extends CommonWebViewActivity {

	public static void start(Context context) {
		long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
		String url = BaseUrl.hostManagerCenter(uid, DemoCache.readAgencyLaberID(uid));
		startAndTitleBagBg(context, url, HostManageCenterActivityV2.class);
	}

	@Override
	public boolean enableTitleBarBackground() {
		return true;
	}

	@Override
	public int onLayoutResId() {
		return 0;
	}

	@Override
	public String setTitleString() {
		return getString(R.string.host_management_center);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleTextColor(R.color.colorWhite);
	}

	@NonNull
	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}
}
