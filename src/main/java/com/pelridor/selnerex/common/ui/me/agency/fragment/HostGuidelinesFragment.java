/*
 * Shows the host guidelines page from BaseUrl's host register URL in a WebView and keeps the
 * submit button inert until the agree toggle is on. onFindViews parses the certificates listed in
 * CERTIFICATES into the certificates list. initiate then installs a WebViewClient whose SSL error
 * callback compares the server certificate with those parsed certificates, so onFindViews must run
 * before initiate. Submitting reports result code 10020 through DOM, but only after the toggle has
 * set isAgreeTerms.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.ellevik.ybutils.utils.DOM;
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

public class HostGuidelinesFragment extends BaseFragment {

    /**
     * Raw resource ids of X.509 certificates; loadSSLCertificates parses each one once.
     */
    private static final int[] CERTIFICATES = {
            R.raw.sf
    };

    /**
     * Filled only by loadSSLCertificates; if it stays empty, onReceivedSslError cancels every SSL
     * error it receives.
     */
    private final ArrayList<SslCertificate> certificates = new ArrayList<>();
    private WebView mWebView;
    private RadioButton mRBAgreedTerms;
    private TextView tvAgreedTerms;
    private TextView tvSubmit;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_host_guidelines;
    }

    @Override
    public void onFindViews() {
        if (mView == null) return;
        mRBAgreedTerms = mView.findViewById(R.id.rb_agreed_terms);
        tvAgreedTerms = mView.findViewById(R.id.tv_agreed_terms);
        tvSubmit = mView.findViewById(R.id.btn_login_out);
        mWebView = mView.findViewById(R.id.webView_terms);
        // Loaded here so the list is ready before initiate registers the client that reads it.
        loadSSLCertificates();
    }

    @Override
    public void onSetListener() {
        // Clicks do nothing until the agree toggle has set isAgreeTerms to true.
        tvSubmit.setOnClickListener(v -> {
            if (!isAgreeTerms) {
                return;
            }
            DOM.getInstance().setResult(10020, null);
        });
        // The radio button is driven by hand: each click flips isAgreeTerms, forces the checked
        // state to match it, then swaps the submit background between the enabled drawable and the
        // grey drawable.
        mRBAgreedTerms.setOnClickListener(v -> {
            isAgreeTerms = !isAgreeTerms;
            mRBAgreedTerms.setChecked(isAgreeTerms);
            if (isAgreeTerms) {
                tvSubmit.setBackgroundResource(R.drawable.shape_def_btn);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.bg_un_confirm_grey);
            }
        });
    }

    private void loadSSLCertificates() {
        try {
            // If the X.509 factory cannot be obtained, control goes to the outer catch and
            // certificates stays empty.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (int resId : CERTIFICATES) {
                InputStream ins = getResources().openRawResource(resId);
                InputStream bins = new BufferedInputStream(ins);
                // A resource that fails to parse is skipped and the loop moves on to the next one;
                // a parsed certificate that is not X.509 is dropped as well.
                try {
                    Certificate ca = cf.generateCertificate(bins);
                    if (ca instanceof X509Certificate) {
                        X509Certificate x509 = (X509Certificate) ca;
                        SslCertificate certificate = new SslCertificate(x509);
                        certificates.add(certificate);
                    }
                } catch (CertificateException e) {
                    //NOP
                } finally {
                    // Both streams are closed for every resource, whether parsing succeeded or
                    // failed.
                    try {
                        bins.close();
                        ins.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts false, so submitting is blocked until the user turns agreement on.
     */
    private boolean isAgreeTerms;

    @Override
    public void initiate() {
        String hostRegisterUrl = BaseUrl.getHostRegisterUrl();
        mWebView.loadUrl(hostRegisterUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The server certificate is flattened into a bundle once, so each local candidate
                // can be compared with it key by key.
                SslCertificate certificate = error.getCertificate();
                BaseBundle certificateBundle = SslCertificate.saveState(certificate);
                // 只有与本地证书的所有字段都一致时才继续加载
                for (SslCertificate sslCertificate : certificates) {
                    // A toString match only selects a candidate; the bundle comparison below
                    // decides whether loading goes on.
                    if (TextUtils.equals(certificate.toString(), sslCertificate.toString())) {
                        BaseBundle bundle = SslCertificate.saveState(sslCertificate);
                        boolean valid = true;
                        // Only the keys of the local certificate's bundle are checked. Byte arrays
                        // are compared by content, because equals on arrays compares identity, and
                        // a null value matches only null. For example, two arrays holding the same
                        // bytes count as the same, while a key with a local value but no server
                        // value fails the check.
                        for (String key : bundle.keySet()) {
                            Object value = certificateBundle.get(key);
                            Object valueOfBundle = bundle.get(key);
                            boolean same = value instanceof byte[] && valueOfBundle instanceof byte[]
                                    ? Arrays.equals((byte[]) value, (byte[]) valueOfBundle)
                                    : value == null ? valueOfBundle == null : value.equals(valueOfBundle);
                            if (!same) {
                                valid = false;
                                break;
                            }
                        }
                        if (valid) {
                            handler.proceed();
                            return;
                        }
                    }
                }
                // Reached when no bundled certificate matched, including when the list is empty,
                // so the page load is refused.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtil.d("shouldOverrideUrlLoading -> uri:" + request.getUrl());

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        };

        mWebView.setWebChromeClient(webChromeClient);
        //设置客户端标识
        final String userAgent = mWebView.getSettings().getUserAgentString();
        // Keeps the default user agent string and appends a fixed suffix to it.
        mWebView.getSettings().setUserAgentString(userAgent + " alloAppAndroid");
        // Plain HTTP subresources are never loaded into a secure page.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

}
