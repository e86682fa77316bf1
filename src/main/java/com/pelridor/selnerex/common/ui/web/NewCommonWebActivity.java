/*
 * Opens a web page whose URL and optional extras arrive through the launching intent, and adapts
 * the parent activity's title bar according to an integer type extra. Each static starter builds
 * an intent with a url plus at most one extra and applies the parent's default transition; the
 * alpha-center and bottom variants delegate to the parent. Type 1 adds a two-tab radio group that
 * reloads the page between a guess ranking and a rich list URL for the current user. Type 3 adds a
 * button that opens that tabbed view. A non-empty title extra replaces the parent's title.
 */
package com.pelridor.selnerex.common.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.SysUtil;

/**
 * 新版通用web页面的加载
 */
public class NewCommonWebActivity extends CommonWebViewActivity {
    /**
     * Read once in onCreate. It is -1 when absent, which matches no branch and leaves the title
     * bar as the parent set it.
     */
    private int type;
    /**
     * Assigned only for type 1; refreshChecked and the type-1 right-button handler both depend on
     * it.
     */
    private RadioGroup rgTab;

    public static void startNewWebView(Context context, String url) {
        Intent intent = new Intent(context, NewCommonWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
        CommonWebViewActivity.defOverridePendingTransition(context);
    }

    /**
     * The option extra is only placed in the intent; this class never reads it.
     */
    public static void startNewWebView(Context context, String url, String option) {
        Intent intent = new Intent(context, NewCommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("option", option);
        context.startActivity(intent);
        CommonWebViewActivity.defOverridePendingTransition(context);
    }

    /**
     * Only types 0 to 3 change the title bar in onCreate; type 1 is what the type-3 right button
     * passes.
     */
    public static void startNewWebView(Context context, String url, int type) {
        Intent intent = new Intent(context, NewCommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
        CommonWebViewActivity.defOverridePendingTransition(context);
    }

    /**
     * The isFirstRec extra is only placed in the intent; this class never reads it.
     */
    public static void startNewWebView(Context context, String url, boolean isFirstRec) {
        Intent intent = new Intent(context, NewCommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isFirstRec", isFirstRec);
        context.startActivity(intent);
        CommonWebViewActivity.defOverridePendingTransition(context);
    }



    public static void startNewWebViewFromAlphaCenter(Context context, String url, boolean isFirstRec) {
        startFromAlphaCenter(context, url, isFirstRec);
    }

    public static void startNewWebViewFromBottom(Context context, String url, boolean isRightTop) {
        startFromBottom(context, url, isRightTop);
    }

    /**
     * Only this starter sets the title extra that setTitleString prefers.
     */
    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, NewCommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
        CommonWebViewActivity.defOverridePendingTransition(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar bar = findViewById(R.id.titlebar);
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            bar.setLeftResource(R.drawable.icon_back_green);
        }else if (type == 1) {
            bar.setShowRight(View.VISIBLE);
            bar.setLeftResource(R.drawable.icon_back_green);
            bar.setRightResource(R.drawable.icon_group_green);
            bar.setTitleInterface(new TitleInterface() {
                @Override
                public void ClickBack(View v) {
                    finish();
                }

                @Override
                public void ClickRight(View view) {
                    // Maps the selected tab to an index, 0 for the first tab and 1 for any other,
                    // and passes it to popRuleTips with the clicked view.
                    int typeIndex = rgTab.getCheckedRadioButtonId() == R.id.rb_tab_one ? 0 : 1;
                    popRuleTips(view,typeIndex);
                }

            });
            rgTab = findViewById(R.id.rg_tab);
            rgTab.setVisibility(View.VISIBLE);
            // The listener is installed before check so that selecting the first tab loads its
            // URL.
            rgTab.setOnCheckedChangeListener((group, checkedId) -> refreshChecked(checkedId));
            rgTab.check(R.id.rb_tab_one);
            // check fires the listener only when the selection actually changes, so this explicit
            // call still loads the first tab when the layout already had it checked.
            if (rgTab.getCheckedRadioButtonId() == R.id.rb_tab_one) {
                refreshChecked(R.id.rb_tab_one);
            }

        }else if (type == 2) {
            bar.setLeftResource(R.drawable.icon_back_green);
            bar.setTitleTextColor(R.color.color_A1C278);
        }else if (type == 3) {
            bar.setShowRight(View.VISIBLE);
            bar.setLeftResource(R.drawable.icon_back_green);
            bar.setRightResource(R.drawable.icon_top_group);
            bar.setTitleInterface(new TitleInterface() {
                @Override
                public void ClickBack(View v) {
                    finish();
                }

                @Override
                public void ClickRight(View view) {
                    // Reopens this activity as type 1, whose first tab loads the same
                    // guess-ranking URL for the current uid.
                    startNewWebView(getActivity(), BaseUrl.getGuessRanking(CoreManager.getCore(IAuthCore.class).getCurrentUid()), 1);
                }

            });
        }
    }



    /**
     * Every child of rgTab is cast to RadioButton, so the group must hold only radio buttons. The
     * matching child reloads the page, using the guess ranking for the first tab and the rich list
     * for any other. Each child then gets a bottom drawable. Example: with checkedId set to the
     * second tab's id, the first button receives the unselected line and the second the selected
     * line, and the page reloads the rich list.
     */
    private void refreshChecked(int checkedId) {
        String url;
        for (int index=0 ; index<rgTab.getChildCount();index++){
            RadioButton rb = (RadioButton) rgTab.getChildAt(index);
            long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            if (checkedId == rb.getId()){
                url = checkedId == R.id.rb_tab_one
                        ? BaseUrl.getGuessRanking(uid)
                        : BaseUrl.getRichList(uid);
                reload(url);
            }
            rb.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,0,0,
                    rb.getId() == checkedId ? R.drawable.shape_top_select_line : R.drawable.shape_related_unselect_line);
        }
    }


    @Override
    public String setTitleString() {
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty treats null and an empty string alike, so a launch without
        // startWithTitle falls back to the parent's title.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return super.setTitleString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStatusBarIconColor() {
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }

    @Override
    public int onLayoutResId() {
        return R.layout.activity_full_common_web_view;
    }

}
