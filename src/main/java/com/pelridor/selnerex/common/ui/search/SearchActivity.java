/*
 * Runs the search screen. The search view's button, its keyboard action and its search listener,
 * plus one default query sent at creation, all feed onSearch. onSearch waits 500 ms and then calls
 * search. search drops any pending message 0 and queues a new one carrying the key. After 250 ms
 * the handler callback forwards that key as a String to EventHelper.post. The startType extra
 * decides whether SearchTopFragment fills the content area.
 */
package com.pelridor.selnerex.common.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.ButterKnife;

import app.analytics.AnalyticsTracker;
import app.event.helper.EventHelper;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.StatusBarUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.search.fragment.SearchTopFragment;
import com.pelridor.selnerex.common.view.SearchViewV2;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.handler.Callback;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;

/**
 * Search screen. Every query, typed or default, reaches EventHelper.post through the
 * delayed handler.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Read from the "startType" intent extra in initSearch, with 0 when the extra is absent.
     */
    private int startType;
    private final Handler handler = HandlerManage.create(new Callback() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {}

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The cast holds because search() is the only code shown that sends messages, and it
            // always sets obj to a String key.
            EventHelper.post((String) msg.obj);
            return false;
        }
    });

    /**
     * Only startType 0 adds SearchTopFragment. Any other value leaves fragment_content empty.
     */
    public static void start(Context context, int startType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("startType", startType);
        context.startActivity(intent);
    }

    /**
     * ViewModels built through this activity's default factory receive an empty CreationExtras
     * rather than the intent and saved-state extras.
     */
    @NonNull @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        addView(StatusBarUtil.StatusBarLightMode(this));
        ButterKnife.bind(this);
        // initView runs before the default query below. That order makes the search view's
        // listeners exist before onSearch is first used.
        initView();
        initSearch();
        // Sends the literal default key at creation, so results arrive without user input, after
        // the same 500 + 250 ms delay as any other search.
        onSearch.accept("${OFFICIAL_ALL}");
    }

    private void initSearch() {
        startType = getIntent().getIntExtra("startType", 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the add go through even if state was already saved. The
        // cost is that the fragment may be lost on restore.
        if (startType == 0) {
            transaction.add(R.id.fragment_content, new SearchTopFragment()).commitAllowingStateLoss();
        }
    }

    private void initView() {
        SearchViewV2 searchViewV2 = (SearchViewV2) findView(R.id.search_view_v2);
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.view))
                .statusBarDarkFont(true)
                .init();
        searchViewV2.showCancelButton(R.string.search, R.color.colorMain)
                .setOnCancelListener(it -> {
                    // Searches with the text the view hands to the cancel listener, then logs the
                    // tap against the current user's uid.
                    onSearch.accept(it);
                    AnalyticsTracker.getInstance()
                            .logAgencyEvent("SearchButton_SearchPage", CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);
                })
                .showBackButton(true)
                .setOnBackListener(view -> {
                    AnalyticsTracker.getInstance()
                            .logAgencyEvent("ReturnButton_SearchPage", CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);
                    finish();
                }).setOnEditorActionListener(event -> {
                    // A null event is ignored. Action code 3 searches with the view's current text
                    // and consumes the event. Any other action is passed on.
                    if (event == null) return false;
                    if (event.getAction() == 3) {
                        onSearch.accept(searchViewV2.getSearchText());
                        return true;
                    }
                    return false;
                }).setOnSearchListener(onSearch);
    }

    // Waits 500 ms before searching; an empty key falls back to the default query.
    private final Consumer<String> onSearch = it -> {
        // TextUtils.isEmpty catches both null and "", so either becomes the default key.
        handler.post(() -> search(TextUtils.isEmpty(it) ? "${OFFICIAL_ALL}" : it), 500L);
    };

    private void search(String key) {
        // Removing the queued message collapses rapid searches. onSearch("a") at t=0 calls search
        // at 500, which queues a message due at 750. onSearch("ab") at t=100 calls search at 600,
        // which removes that message and queues "ab" due at 850. Only "ab" is posted.
        handler.removeMessages(0);
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = key;
        handler.sendMessageDelayed(msg, 250L);
    }

    @Override
    protected void onDestroy() {
        // Drops a queued message 0 so EventHelper.post is not called after the screen is gone.
        handler.removeMessages(0);
        super.onDestroy();
    }
}
