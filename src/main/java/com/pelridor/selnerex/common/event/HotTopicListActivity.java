/*
 * Shows a paged list of the week's hot topics with pull-to-refresh and load-more. Requests go out
 * through IEventCore.getWeekHotTopic in loadData. Results come back to the two IEventCoreClient
 * callbacks, which clear isLoading, stop the spinners and either replace, append or roll back the
 * page. The page and isLoading fields are shared between the swipe handlers and these callbacks,
 * so only one request runs at a time.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.xchat_core.event.HotTopic;
import com.pelridor.xchat_core.event.IEventCore;
import com.pelridor.xchat_core.event.IEventCoreClient;
import com.pelridor.xchat_core.event.TopicList;

import java.util.ArrayList;
import java.util.List;

public class HotTopicListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 30;

    private RecyclerView recyclerView;
    private HotTopicAdapter topicAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page last requested; it is advanced before a load-more request and stepped back
     * if that request fails.
     */
    private int page = 1;
    /**
     * True from sending a request until one of the result callbacks runs.
     */
    private boolean isLoading = false;

    private void initTitle() {
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        mTitleBar.setShowRight(View.GONE);
        mTitleBar.setTitleTypeBold(true);
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View view) {
                finish();
            }

            @Override
            public void ClickRight(View view) {
            }
        });
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        lp.topMargin = com.ellevik.ybutils.utils.Utils.dp2Px(this, -130);
        refreshLayout.setLayoutParams(lp);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A request is already running, so the spinner is stopped at once and page is not
                // advanced; otherwise page would move ahead without its data.
                if (isLoading) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                page++;
                loadData(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isLoading) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // A refresh restarts at page 1, so the success callback replaces the list instead
                // of appending.
                page = 1;
                loadData(page);
            }
        });

        recyclerView = findViewById(R.id.rv_room_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setBackground(null);
        topicAdapter = new HotTopicAdapter(new ArrayList<>());
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < topicAdapter.getItemCount()) {
                HotTopic item = topicAdapter.getItem(position);
            }
        });
        recyclerView.setAdapter(topicAdapter);
        initTitle();
    }

    private void loadData(int page) {
        // Drops the call while a request is in flight; only the result callbacks clear the flag.
        if (isLoading) return;
        isLoading = true;
        CoreManager.getCore(IEventCore.class).getWeekHotTopic(page, PAGE_SIZE);
    }

    /*start*/
    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, HotTopicListActivity.class);
        context.startActivity(intent);
    }

    /*life*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_topic_list);
        initViews();
        // Loads page 1 only after initViews, since the callbacks touch refreshLayout and the
        // adapter.
        loadData(page);
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetWeekHotTopicFailed(int code, String desc) {
        isLoading = false;
        // Rolls back a failed load-more so the next swipe asks for the same page again, e.g. a
        // failure on page 3 leaves page at 2. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // Both spinners are stopped because the failure may belong to either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Shows the server's description when there is one, otherwise the generic error string.
        if (!TextUtils.isEmpty(desc)) {
            ToastUtil.showLongDefault(desc);
        } else {
            ToastUtil.showLongDefault(getString(R.string.error));
        }
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetWeekHotTopicSuccess(TopicList list) {
        isLoading = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (list != null) {
            List<HotTopic> datas = list.getList();
            if (datas != null && !datas.isEmpty()) {
                // Page 1 replaces the whole list and later pages append; a null or empty result
                // leaves the list as it was.
                if (page == 1) {
                    topicAdapter.setNewData(list.getList());
                } else {
                    topicAdapter.addData(list.getList());
                }
            }
        }


        // The list is hidden when nothing has loaded at all, e.g. when page 1 came back empty.
        if (topicAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
