/*
 * Shows a cancelable, wrap-content dialog whose body is a WebView page, with an optional title and
 * a close button. A caller builds it through one of the instance factories, which store the title
 * and URL in the fragment arguments. onCreateView sizes the window and inflates the layout.
 * onViewCreated then reads the arguments back, configures the WebView and loads either the given
 * URL or a default page from UriProvider.
 */
package com.pelridor.selnerex.common.room.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragment;
import com.pelridor.xchat_core.UriProvider;
import com.ellevik.ybutils.utils.log.LogUtil;

public class CpRingDescriptionDialog extends BaseDialogFragment {

    public static final String TAG = "CpRingDescriptionDialog";
    /**
     * Bundle keys shared by instance(String, String), which writes the arguments, and
     * onViewCreated, which reads them; changing one side alone loses the value.
     */
    private static String KEY_URL = "url";
    private static String KEY_TITLE = "title";

    private String mUrl;
    private String mTitle;

    public static CpRingDescriptionDialog instance(String title, String url) {
        Bundle args = new Bundle();
        CpRingDescriptionDialog cpRingDescriptionDialog = new CpRingDescriptionDialog();

        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        cpRingDescriptionDialog.setArguments(args);

        return cpRingDescriptionDialog;
    }

    /**
     * Leaves the arguments unset, so onViewCreated skips reading them, keeps the layout's own
     * title text and loads the default page from UriProvider.getCpRingDesH5().
     */
    public static CpRingDescriptionDialog instance() {
        return new CpRingDescriptionDialog();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final Window window = getDialog().getWindow();
        // The content view is passed only so the layout params resolve (attachToRoot is false);
        // the fragment framework attaches the returned view itself.
        View contentView = inflater.inflate(
                R.layout.layout_cp_ring_des_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(true);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        WebView webview = view.findViewById(R.id.webview);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        // Mixed content mode exists only from API 21, hence the version check; allowing it lets an
        // HTTPS page load HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setBackgroundResource(R.drawable.dialog_bg_cp_ring_des);
        webview.setBackgroundColor(0x00000000);
        // Wide viewport with overview mode fits the whole page width into the view, and a text
        // zoom of 300 percent draws text at three times its normal size.
        webview.getSettings().setTextZoom(300);
        webview.setVerticalScrollBarEnabled(false);

        // Arguments are absent when the dialog came from the no-argument instance(), leaving both
        // fields null.
        if (getArguments() != null) {
            mUrl = getArguments().getString(KEY_URL);
            mTitle = getArguments().getString(KEY_TITLE);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        // A null or empty URL falls back to the default page, so the WebView always has an address
        // to load.
        if (! TextUtils.isEmpty(mUrl)) {
            LogUtil.d(TAG, mUrl);
            webview.loadUrl(mUrl);
        } else {
            webview.loadUrl(UriProvider.getCpRingDesH5());
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
