/*
 * Runs the host application flow. On creation it asks the agency core whether the current user
 * already has an application, and onGetMyApplyLabor uses the answer to show either the withdraw
 * fragment or a terms page with a WebView. Confirming the terms posts result code 10020 through
 * DOM. onResult handles 10020 by showing the agency search fragment, and 10021 (carrying an
 * AgencyInfo) by showing the WhatsApp submission fragment. retType follows these screens so the
 * back button can log a matching analytics event. The terms WebView gets past an SSL error only
 * when the server certificate matches a bundled one field by field.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import android.annotation.SuppressLint;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.presenter.launch.EmptyPresenter;
import com.pelridor.selnerex.common.ui.me.agency.fragment.AgencySearchFragment;
import com.pelridor.selnerex.common.ui.me.agency.fragment.SubmitWhatsAppFragment;
import com.pelridor.selnerex.common.ui.me.agency.fragment.WithdrawApplyFragment;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.AgencyApplicationInfo;
import com.pelridor.xchat_core.agency.bean.AgencyInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

/**
 * 主播注册页面
 */
public class HostRegistActivity
        extends BaseMvpActivity<IMvpBaseView, EmptyPresenter>
        implements IMvpBaseView {

    /**内置信任的证书资源*/
    private static final int[] CERTIFICATES = new int[] {
            R.raw.sf,
    };

    private TitleBar mTitleBar;

    /**
     * Id of the signed-in user, read once in initData and passed to every analytics event this
     * activity logs.
     */
    private long uid;
    /**
     * Selects which back-button event ClickBack logs: 1 is the agency search page, 2 is the
     * WhatsApp submission page and 3 is the withdraw page. Any other value, including the initial
     * 0, means the terms page. Only onResult, withdrawApply and onWithdrawApply set it.
     */
    private int retType;
    /**
     * Flipped by the terms radio button. While it is false the confirm button ignores clicks.
     */
    private boolean isAgreeTerms;

    /**已加载的内置证书*/
    private final ArrayList<SslCertificate> certificates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_host);
        // initView must come first because initData installs the back handler on mTitleBar, which
        // is only assigned in initView.
        initView();
        initData();
    }

    private void initData() {
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View v) {
                // retType only chooses the event name. Every branch then finishes the activity.
                if (retType == 1) {
                    AnalyticsTracker.getInstance().logAgencyEvent("ReturnButton_FindAgency_HostApplyPage",
                            uid,
                            null,
                            AnalyticsTracker.userIdType);
                } else if (retType == 2) {
                    AnalyticsTracker.getInstance().logAgencyEvent("ReturnButton_SubmitInformation_HostApplyPage",
                            uid,
                            null,
                            AnalyticsTracker.userIdType);
                } else if (retType == 3) {
                    AnalyticsTracker.getInstance().logAgencyEvent("ReturnButton_ApplicationPage",
                            uid,
                            null,
                            AnalyticsTracker.userIdType);
                } else {
                    AnalyticsTracker.getInstance().logAgencyEvent("ReturnButton_HostApplyPage",
                            uid,
                            null,
                            AnalyticsTracker.userIdType);
                }
                // Back closes the whole activity, not just the current fragment.
                finish();
            }

            @Override
            public void ClickRight(View v) {

            }
        });
        //是否已有申请
        CoreManager.getCore(IAgencyCore.class).getMyApplyLabor();
    }

    private void initView() {
        View status_bar = findViewById(R.id.view);
        ImmersionBar.with(this).statusBarView(status_bar).init();
        mTitleBar = findViewById(R.id.titlebar);
        // White back icon for the default screen. withdrawApply swaps it for a black one.
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        Utils.setStatusBarBgUrl(status_bar);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetMyApplyLabor(AgencyApplicationInfo info) {
        // A null info and an info that is not in application both lead to the terms page.
        if (info != null && info.isInApplication()) {
            withdrawApply(info);
        } else {
            searchAgency();
        }
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetMyApplyLaborFail(String error) {
        toast(error);
    }

    private void searchAgency() {
        // Restores the white back icon and the application title, because searchAgency also runs
        // after onWithdrawApply, when the withdraw screen had set the black icon.
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setTitleTextView(R.string.host_application);
        findViewById(R.id.layout_web_tip).setVisibility(View.VISIBLE);

        // layout_web_tip holds the agree radio button, the confirm button and the terms WebView.
        View root = findViewById(R.id.layout_web_tip);
        RadioButton mRbAgreedTerms = root.findViewById(R.id.rb_agreed_terms);
        TextView mTvConfirm = root.findViewById(R.id.btn_login_out);
        WebView mWebView = root.findViewById(R.id.webView_terms);

        mTvConfirm.setOnClickListener(v -> {
            // Clicks before the terms are accepted are silently ignored.
            if (!isAgreeTerms) {
                return;
            }

            getDialogManager().showOkDialog(getString(R.string.join_agency_tips), () -> {
                // 10020 is the code onResult handles by replacing the content with
                // AgencySearchFragment. The terms overlay is then hidden so that fragment is
                // visible.
                DOM.getInstance().setResult(10020, null);
                findViewById(R.id.layout_web_tip).setVisibility(View.GONE);
                AnalyticsTracker.getInstance().logAgencyEvent("ApplyButton_HostApplyPage",
                        uid,
                        null,
                        AnalyticsTracker.userIdType);
            });
        });
        mRbAgreedTerms.setOnClickListener(v -> {
            // A RadioButton cannot be unchecked by clicking it, so isAgreeTerms is the source of
            // truth and the checked state is pushed from it on every click.
            isAgreeTerms = !isAgreeTerms;
            mRbAgreedTerms.setChecked(isAgreeTerms);

            if (isAgreeTerms) {
                // The confirm button looks enabled only while the terms are accepted, and grey
                // otherwise.
                mTvConfirm.setBackgroundResource(R.drawable.shape_def_btn);
            } else {
                mTvConfirm.setBackgroundResource(R.drawable.bg_un_confirm_grey);
            }
        });
        //加载证书内容
        loadSSLCertificates();
        // Certificates are loaded before the WebView is set up, so the list is filled before any
        // SSL error callback can read it.
        initiate(mWebView);
    }

    @SuppressLint({"JavascriptInterface"})
    public void initiate(final WebView mWebView) {
        mWebView.loadUrl(BaseUrl.getHostRegisterUrl());
        mWebView.loadUrl(BaseUrl.getHostRegisterUrl());
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is on for the page. The wide viewport and overview mode scale the page to the
        // screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验：与内置证书完全一致时才继续加载
                boolean isValidation = false;
                SslCertificate sslCertificate = error.getCertificate();
                // Both certificates are flattened into Bundles so their saved fields can be
                // compared key by key.
                Bundle b1 = SslCertificate.saveState(sslCertificate);
                for (SslCertificate inCert : certificates) {
                    // toString equality is a cheap first check. Only certificates that pass it get
                    // the full field comparison.
                    if (TextUtils.equals(sslCertificate.toString(), inCert.toString())) {
                        Bundle b2 = SslCertificate.saveState(inCert);
                        // Keys come from the bundled certificate's state, so only the fields it
                        // saved are compared.
                        Set<String> key_SET = b2.keySet();
                        boolean isNotSame = false;
                        for (String key_item : key_SET) {
                            Object item1 = b1.get(key_item);
                            Object item2 = b2.get(key_item);
                            // Byte arrays are compared by content, because equals on arrays
                            // compares identity. For example, two separate arrays {1, 2} match
                            // here but not with equals. A null matches only another null.
                            boolean is_not_Same_item = !(item1 instanceof byte[] && item2 instanceof byte[] ? Arrays.equals((byte[]) item1, (byte[]) item2)
                                    : (item1 == null ? item2 == null : item1.equals(item2)));
                            if (is_not_Same_item) {
                                isNotSame = true;
                                break;
                            }
                        }
                        // Every key matched, so this bundled certificate is accepted and the scan
                        // stops.
                        if (!isNotSame) {
                            isValidation = true;
                            break;
                        }
                    }
                }
                if (isValidation) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtil.d("shouldOverrideUrlLoading -> uri:" + request.getUrl());
                // Only logs the URL. Returning the default result leaves navigation to the
                // WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }
        });
        // Appends the " alloAppAndroid" marker to the existing User-Agent, so the page can see it
        // in each request.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " alloAppAndroid");
        // Plain HTTP subresources are never loaded into a secure page.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * 申请加入公会
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onApplyToJoinAgency(AgencyApplicationInfo info) {
        // Only an application that is in progress switches to the withdraw screen. Any other
        // result leaves the current screen unchanged.
        if(info != null && info.isInApplication()){
            withdrawApply(info);
        }
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onApplyToJoinAgencyFail(String error){
        toast(error);
    }

    /**
     * 撤销经纪人申请，失败
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onWithdrawApplyFail(String error) {
        toast(error);
    }

    /**
     * 撤销经纪人申请，成功
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onWithdrawApply() {
        // Back to 0 so the back button again logs the terms page event while searchAgency shows
        // the terms.
        retType = 0;
        searchAgency();
    }

    @Override
    public void onResult(int identify, Object object) {
        super.onResult(identify, object);
        // 10020 comes from confirming the terms dialog in searchAgency.
        if (identify == 10020) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            AgencySearchFragment mAgencySearchFragment = new AgencySearchFragment();
            fragmentTransaction.replace(R.id.fragment_content, mAgencySearchFragment);
            fragmentTransaction.commit();
            mTitleBar.setTitleTextView(R.string.search_agency);
            retType = 1;
        } else if (identify == 10021) {
            // The 10021 sender must pass an AgencyInfo (or null), otherwise this cast throws
            // ClassCastException.
            AgencyInfo agencyInfo = (AgencyInfo) object;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            SubmitWhatsAppFragment mSubmitWhatsAppFragment = SubmitWhatsAppFragment.newInstance(agencyInfo);
            fragmentTransaction.replace(R.id.fragment_content, mSubmitWhatsAppFragment);
            fragmentTransaction.commit();
            mTitleBar.setTitleTextView(R.string.host_application);
            retType = 2;
        }
    }

    private void withdrawApply(AgencyApplicationInfo info) {
        Bundle bundle = new Bundle();
        // The fragment receives the application under the key "info".
        bundle.putSerializable("info", info);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        WithdrawApplyFragment mWithdrawApplyFragment = new WithdrawApplyFragment();
        mWithdrawApplyFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragment_content, mWithdrawApplyFragment);
        fragmentTransaction.commit();
        // The withdraw screen uses a black back icon on a title bar with no background.
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        mTitleBar.setBackground(null);
        retType = 3;
    }

    @Override
    public int onStatusBarIconColor() {
        // White status bar icons, to suit the white title bar assets used here.
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }

    /**
     * 加载内置证书
     */
    private void loadSSLCertificates() {
        // Parses each raw resource in CERTIFICATES as X.509 and keeps the ones that are
        // X509Certificate instances as SslCertificate. If the factory itself cannot be created, no
        // certificates are loaded and every SSL error is cancelled.
        CertificateFactory certificateFactory;
        Certificate cert;

        try {
            certificateFactory = CertificateFactory.getInstance("X.509");

            for (int certificate : CERTIFICATES) {
                InputStream caInput = getResources().openRawResource(certificate);
                BufferedInputStream bis = new BufferedInputStream(caInput);
                try {
                    cert = certificateFactory.generateCertificate(bis);
                    // Certificates that are not X509Certificate instances are not added.
                    if (cert instanceof X509Certificate) {
                        SslCertificate sslCertificate = new SslCertificate((X509Certificate) cert);
                        certificates.add(sslCertificate);
                    }
                } catch (CertificateException e) {
                } finally {
                    try {
                        // The finally block closes the streams after each resource, whether or not
                        // parsing succeeded.
                        bis.close();
                        caInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        }

    }
}
