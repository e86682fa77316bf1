/*
 * Lists the moment notification messages of one IM session, by default the official moment
 * account, paging older messages from the NIM message service 100 at a time. Each page query
 * anchors on the last message loaded so far, or on an empty message with time 0 before the first
 * page. After a successful query the session becomes the chatting account and the page is
 * appended. Each message becomes a MomentNotificationInfo, taken from its custom attachment or
 * parsed from the message. An empty page turns load more off, and onDestroy clears the chatting
 * account.
 */
package com.pelridor.selnerex.common.ui.moment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArraySet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.moment.adapter.MomentNotificationAdapter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.xchat_core.home.moment.MomentNotificationInfo;
import com.pelridor.xchat_core.im.custom.bean.MomentNotifyContentAttachment;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import androidx.lifecycle.viewmodel.CreationExtras;

public class MomentNotificationActivity extends BaseActivity {
    public final static String MOMENT_OFFICIAL_ID = com.pelridor.xchat_framework.util.SessionUtil.getMomentOfficialAccount();
    public final static String KEY_ID = "id";
    private final static String TAG = "MomentNotificationAct";
    /**
     * The page size passed to every queryMessageListEx call.
     */
    private static final int LOAD_COUNT = 100;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvRoomList;
    private TitleBar titleBar;
    private String sessionId;
    /**
     * Raw messages in the order they were appended; the last one is the anchor for the next page.
     */
    private final List<IMMessage> items = new ArrayList<>();
    /**
     * The list the adapter displays. It is passed to the adapter's constructor and grows with each
     * page.
     */
    private final List<MomentNotificationInfo> adapterData = new ArrayList<>();
    private MomentNotificationAdapter adapter;

    public static void start(Context context) {
        start(context, MOMENT_OFFICIAL_ID);
    }

    public static void start(@Nullable Context context, @Nullable String id) {
        if (context == null) return;
        Intent i = new Intent(context, MomentNotificationActivity.class);
        i.putExtra(KEY_ID, id);
        context.startActivity(i);
    }

    /**
     * Returns empty extras instead of the activity's defaults, so any view model factory gets no
     * intent arguments or saved state owner through them.
     */
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_notification);
        initViews();
        initData();
        // The order matters: initViews creates the adapter and refreshLayout that the callbacks
        // use, and initData sets the sessionId that anchor needs.
        queryData();
    }

    @Override
    protected void onDestroy() {
        // Clears the chatting account that each successful query sets.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onDestroy();
    }

    private void initViews() {
        View statusBarView = findViewById(R.id.view);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .statusBarView(statusBarView)
                .init();
        titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftResource(R.drawable.icon_back_black);
        titleBar.setCentreTitle(getResources().getString(R.string.moment));
        titleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View v) {
                MomentNotificationActivity.this.finish();
            }

            @Override
            public void ClickRight(View v) {

            }
        });
        rvRoomList = findViewById(R.id.rv_room_list);
        rvRoomList.setBackgroundColor(Color.WHITE);
        rvRoomList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MomentNotificationAdapter(adapterData);
        adapter.setOnItemClickListener((adapter, itemView, meta, position) -> {
            // type 3 is a video moment
            if (meta.getMomentType() == 3){
                final boolean comment = meta.isComment();
                // momentId must be numeric text, or Long.parseLong throws.
                VideoListActivity.startSingle(this, Long.parseLong(meta.getMomentId()), comment);
            }else {
                // A target id is passed only for comment notifications; other notifications pass
                // null.
                UserMomentDetailActivity.start(this,
                        Long.parseLong(meta.getMomentId()),
                        meta.isComment() ? meta.getTargetId() : null, false);
            }
        });
        // Only onChanged is handled, and it is what notifyDataSetChanged triggers. The list is
        // made invisible while it has no items.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (rvRoomList == null) return;
                rvRoomList.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        rvRoomList.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull to refresh is off, so queryData runs only on the first load and on each load more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> queryData());
    }


    private void initData() {
        Intent intent = getIntent();
        //获取参数
        if (intent != null) {
            sessionId = intent.getStringExtra(KEY_ID);
        }
        // Both a missing extra and an empty string fall back to the official account.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = MOMENT_OFFICIAL_ID;
        }
    }

    private void queryData() {
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor(), QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        // The chatting account is set again after every successful page, not only
                        // the first.
                        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.P2P);
                        appendData(param);
                    }

                    @Override
                    public void onFailed(int code) {
                        // A failed query logs in debug builds and ends the load more. items and the
                        // anchor are unchanged, so the next load more retries from the same point.
                        if (LogUtil.isDebug()) {
                            LogUtil.d(TAG, "load message fail " + code);
                        }
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (LogUtil.isDebug()) {
                            LogUtil.d(TAG, "load message onException " + exception);
                        }
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void appendData(List<IMMessage> message) {
        if (message != null && !message.isEmpty()) {
            // Every raw message is kept, including ones whose infos merge below, so the anchor is
            // always the last message of the page.
            items.addAll(message);
            // Duplicates are removed only within one page, using MomentNotificationInfo equality.
            // ArraySet keeps its entries in hash order, so a page's infos are added in that order,
            // not in message order.
            final Set<MomentNotificationInfo> infos = new ArraySet<>(message.size());
            for (IMMessage item : message) {
                if (item.getAttachment() instanceof MomentNotifyContentAttachment){
                    infos.add(((MomentNotifyContentAttachment) item.getAttachment()).getInfo());
                }else{
                    infos.add(MomentNotificationInfo.parse(item));
                }
            }
            adapterData.addAll(infos);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        } else {
            // A null or empty page marks the end of the list. Load more is then turned off, so
            // queryData does not run again for this screen.
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    private IMMessage anchor() {
        if (items.size() == 0) {
            // Before the first page, the anchor is an empty P2P message for the session with time
            // 0.
            return MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, 0);
        } else {
            return items.get(items.size() - 1);
        }
    }
}
