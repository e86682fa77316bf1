/*
 * Shows the current user's interaction notices in a paged, pull-to-refresh list, filtered by a
 * type chosen from a popup under the title. Every load calls IFindCore.getInteraMsgList with the
 * shared pageNum, pageSize and type fields. Results come back through onGetInteraMsgList, which
 * appends rows and advances pageNum, so any reset must empty the adapter and set pageNum to 1
 * before requesting. Tapping a row does one of two things: it asks CommunityCore whether a comment
 * still exists, leaving jumpType and the ids for the callback that opens the comment or reply
 * page, or it requests the moment detail, whose callback opens the detail page.
 */
package com.pelridor.selnerex.common.ui.find.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.community.activity.CommentActivity;
import com.pelridor.selnerex.common.ui.community.activity.CommunityDetailActivity;
import com.pelridor.selnerex.common.ui.community.activity.ReplyActivity;
import com.pelridor.selnerex.common.ui.find.adapter.NoticeIMAdapter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.community.CommunityCore;
import com.pelridor.xchat_core.community.CommunityCoreClient;
import com.pelridor.xchat_core.http.ErrorCode;
import com.pelridor.xchat_core.community.bean.CommunityBean;
import com.pelridor.xchat_core.find.bean.NoticeIMBean;
import com.pelridor.xchat_core.im.find.IFindCore;
import com.pelridor.xchat_core.im.find.IFindCoreClient;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Also acts as the click listener for the five filter labels inside the popup.
 */
public class VoiceGroupIMActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.view)
    View view;
    @BindView(R2.id.line_title)
    LinearLayout mLineTitle;
    @BindView(R2.id.text_title)
    TextView mTextTitle;
    @BindView(R2.id.view_shade)
    View viewShade;
    @BindView(R2.id.swipe_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private Drawable arrowDrawable;
    /**
     * True while the filter popup is open; the title click toggles it and choosing a filter clears
     * it.
     */
    private boolean showPop;
    private PopupWindow mPopUpWindow;
    private TextView mTextAll;
    private TextView mTextLikes;
    private TextView mTextCommentions;
    private TextView mTextMentions;
    private TextView mTextGifts;
    private List<NoticeIMBean> list;
    private NoticeIMAdapter mAdapter;
    private int currPage = 1;
    /**
     * Ids of the last tapped notice, read later by the checkDelete callbacks, which receive no ids
     * themselves.
     */
    private String mentionid;
    private String commentId;
    /**
     * Page to request next: it starts at 1, is reset to 1 on refresh and on filter change, and is
     * incremented after each page arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String sessionId;
    /**
     * Filter code sent with every request, set in onClick: 0 all, 1 comments, 2 likes, 3 mentions,
     * 4 gifts.
     */
    private int type = 0;
    /**
     * Tells the checkDelete callbacks which page to open or which error to show: 1 for the comment
     * page, 2 for the reply page.
     */
    private int jumpType = 0;

    /**
     * Requests the page held in pageNum for the current filter; the loading dialog it opens is
     * dismissed by onGetInteraMsgList or onGetInteraMsgFail.
     */
    private void fetchMessages() {
        CoreManager.getCore(IFindCore.class).getInteraMsgList(pageNum, pageSize, type, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        getDialogManager().showProgressDialog(this, R.string.loading);
    }


    /**
     * Installs the pull-to-refresh handler, which empties the list and requests page 1 of the
     * current filter; the header is closed after a fixed 2000 ms delay, not when data arrives.
     */
    private void refreshData() {
        mSmartRefresh.setHeaderHeight(50f);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefresh.finishRefresh(2000);
                pageNum = 1;
                if (mAdapter != null) {
                    mAdapter.setNewData(new ArrayList<>());
                    mAdapter.notifyDataSetChanged();
                }
                if (mAdapter != null) {
                    mAdapter.setNewData(new ArrayList<>());
                }
                pageNum = 1;
                CoreManager.getCore(IFindCore.class).getInteraMsgList(pageNum, pageSize, type, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
            }
        });
    }

    /**
     * Must run after mAdapter is created, because it registers the row-click handler on it.
     */
    private void setListener() {
        refreshData();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeIMBean.DataBean bean = mAdapter.getData().get(position);
                try {
                    // The brief is parsed as JSON, and its "type" key picks the target for class 1
                    // notices; a brief that is not JSON or has no "type" throws, and the tap is
                    // ignored.
                    JSONObject jsonObject = new JSONObject(bean.getBrief());
                    int comType = jsonObject.getInt("type");
                    // Class 1 opens the comment page for type 1 or the reply page for type 2, each
                    // only when the ids it needs are non-empty; classes 2 to 4 open the moment
                    // itself.
                    if (bean.getMsgClass() == 1) {
                        mentionid = bean.getMomentId();
                        commentId = bean.getCommentId();
                        if (comType == 1) {//评论
                            if (!TextUtils.isEmpty(bean.getMomentId())) {
                                toCommentPage();
                            }
                        } else if (comType == 2) {//回复
                            if (!TextUtils.isEmpty(bean.getCommentId()) && !TextUtils.isEmpty(bean.getMomentId())) {
                                toReplyPage();
                            }
                        }
                    } else if (bean.getMsgClass() == 2 || bean.getMsgClass() == 3 || bean.getMsgClass() == 4) {//点赞、@、打赏给动态
                        toCommunityDetail(bean.getMomentId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 跳转评论页面
     */
    private void toCommentPage() {
        jumpType = 1;
        // Navigation waits for onGetCheckDeleteComment, which picks the target from jumpType.
        CoreManager.getCore(CommunityCore.class).checkDelete(commentId,mentionid,jumpType);
    }

    /**
     * 跳转回复页面
     */
    private void toReplyPage() {
        // Same check as toCommentPage, but jumpType 2 makes the callback open ReplyActivity and
        // use the reply error text.
        jumpType = 2;
        CoreManager.getCore(CommunityCore.class).checkDelete(commentId,mentionid,jumpType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_group_im);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(view).init();
        sessionId = getIntent().getStringExtra("data");
        mTextTitle.setText(R.string.all);
        CoreManager.getCore(IFindCore.class).getInteraMsgList(pageNum, pageSize, type, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        getDialogManager().showProgressDialog(VoiceGroupIMActivity.this, R.string.loading);
        mAdapter = new NoticeIMAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        initPopupWindow();
        loadMoreData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup here keeps it from staying attached to the closing window.
        ImmersionBar.destroy(this, null);
        if (mPopUpWindow != null) {
            mPopUpWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The string travels under the "data" extra and is read back in onCreate.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, VoiceGroupIMActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void initPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_notice, null);
        // The final true makes the window focusable, but setFocusable(false) below turns that off.
        // With outside touches also off, the code closes the popup only from the title toggle, a
        // filter choice or onDestroy.
        mPopUpWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mTextAll = popupView.findViewById(R.id.text_all);
        mTextLikes = popupView.findViewById(R.id.text_likes);
        mTextCommentions = popupView.findViewById(R.id.text_commention);
        mTextMentions = popupView.findViewById(R.id.text_mention);
        mTextGifts = popupView.findViewById(R.id.text_gifs);
        mTextAll.setOnClickListener(this);
        mTextLikes.setOnClickListener(this);
        mTextMentions.setOnClickListener(this);
        mTextCommentions.setOnClickListener(this);
        mTextGifts.setOnClickListener(this);
        mPopUpWindow.setOutsideTouchable(false);
        mPopUpWindow.setFocusable(false);
        // Starts with "All" highlighted, matching type 0 and the title set in onCreate.
        mTextAll.setSelected(true);
        mTextAll.setTextColor(getResources().getColor(R.color.white));
    }

    @OnClick({R2.id.line_back, R2.id.line_title})
    public void setOnClick(View view) {
        int id = view.getId();
        if (id == R.id.line_back) {
            finish();
        } else if (id == R.id.line_title) {
            showPop = !showPop;

            if (showPop) {
                arrowDrawable = getResources().getDrawable(R.drawable.icon_black_arrow_up);
                viewShade.setVisibility(View.VISIBLE);
                showPopUpWindow();
            } else {
                arrowDrawable = getResources().getDrawable(R.drawable.icon_black_arrow_down);
                mPopUpWindow.dismiss();
                viewShade.setVisibility(View.GONE);
            }
            arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
            mTextTitle.setCompoundDrawables(null, null, arrowDrawable, null);
        }
    }

    public void loadData() {
        CoreManager.getCore(IFindCore.class).getInteraMsgList(pageNum, pageSize, type, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        getDialogManager().showProgressDialog(VoiceGroupIMActivity.this, R.string.loading);
    }

    /**
     * Each load-more trigger requests pageNum, which onGetInteraMsgList has already moved past the
     * last page received.
     */
    public void loadMoreData() {
        mAdapter.setOnLoadMoreListener(() -> fetchMessages(), recyclerView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_all) {
            mTextTitle.setText(R.string.all);
            // setSelector sends the request using its own type argument, so the new filter is
            // already used before the field is assigned on the next line; the two values must
            // match.
            setSelector(mTextAll, 0);
            type = 0;
        } else if (v.getId() == R.id.text_likes) {
            mTextTitle.setText(R.string.like);
            setSelector(mTextLikes, 2);
            type = 2;
        } else if (v.getId() == R.id.text_commention) {
            mTextTitle.setText(R.string.commention);
            setSelector(mTextCommentions, 1);
            type = 1;
        } else if (v.getId() == R.id.text_mention) {
            mTextTitle.setText(R.string.mentions);
            setSelector(mTextMentions, 3);
            type = 3;
        } else if (v.getId() == R.id.text_gifs) {
            mTextTitle.setText(R.string.gifs);
            setSelector(mTextGifts, 4);
            type = 4;
        }
        // Resetting showPop here makes the next title tap open the popup again.
        showPop = false;
        mPopUpWindow.dismiss();
        viewShade.setVisibility(View.GONE);
        arrowDrawable = getResources().getDrawable(R.drawable.icon_black_arrow_down);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        mTextTitle.setCompoundDrawables(null, null, arrowDrawable, null);
    }

    /**
     * Clears the selected state and dark text color of every label, highlights the chosen one in
     * white, then empties the list and requests page 1 of the given type.
     */
    private void setSelector(TextView view, int type) {
        mTextAll.setSelected(false);
        mTextLikes.setSelected(false);
        mTextCommentions.setSelected(false);
        mTextMentions.setSelected(false);
        mTextGifts.setSelected(false);

        mTextAll.setTextColor(getResources().getColor(R.color.color_0F0F0F));
        mTextLikes.setTextColor(getResources().getColor(R.color.color_0F0F0F));
        mTextCommentions.setTextColor(getResources().getColor(R.color.color_0F0F0F));
        mTextMentions.setTextColor(getResources().getColor(R.color.color_0F0F0F));
        mTextGifts.setTextColor(getResources().getColor(R.color.color_0F0F0F));

        view.setSelected(true);
        view.setTextColor(getResources().getColor(R.color.white));

        if (mAdapter != null) {
            mAdapter.setNewData(new ArrayList<>());
        }
        // Reset before the request, because onGetInteraMsgList appends rows and increments
        // pageNum.
        pageNum = 1;
        CoreManager.getCore(IFindCore.class).getInteraMsgList(pageNum, pageSize, type, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    }

    private void showPopUpWindow() {
        mPopUpWindow.showAsDropDown(mTextTitle);
    }


    @CoreEvent(coreClientClass = IFindCoreClient.class)
    public void onGetInteraMsgList(NoticeIMBean list) {
        getDialogManager().dismissDialog();
        int totalCount = list.getPageCount();

        // Null or empty data adds no rows, but the load-more state and pageNum are still updated.
        if (list.getData() != null && list.getData().size() > 0) {
            mAdapter.addData(list.getData());
        }
        if (pageNum >= totalCount) {
            if (pageNum == 1) {
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.loadMoreComplete();
        }
        // Incremented even on the last page, so a refresh or filter change must set it back to 1.
        pageNum++;
    }

    @CoreEvent(coreClientClass = IFindCoreClient.class)
    public void onGetInteraMsgFail(String error) {
        getDialogManager().dismissDialog();
        mAdapter.loadMoreFail();
        toast(error);
    }

    /**
     * Only requests the moment; navigation happens in onGetMomentDetail.
     */
    private void toCommunityDetail(String momentId) {
        CoreManager.getCore(CommunityCore.class).getMomentDetail(momentId);
    }

    /**
     * 查询动态详情
     *
     * @param community 动态详情
     */
    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetMomentDetail(CommunityBean community) {
        Intent intent = new Intent(this, CommunityDetailActivity.class);
        intent.putExtra("communityBean", community);
        startActivity(intent);
    }

    /**
     * 查询动态详情失败
     */
    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetMomentDetailFail(int code, String msg) {
        // A deleted moment gets a fixed not-found dialog; any other error shows the server message
        // as a toast.
        if (code == ErrorCode.MOMENT_DELETED) {
            getDialogManager().showOkDialog(getString(R.string.not_find_moment), () -> { });
        } else {
            toast(msg);
        }
    }

    /**
     * 查询评论是否存在
     */
    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetCheckDeleteComment() {
        // The comment page receives only the moment id, while the reply page also gets the comment
        // id and a "msg" source marker.
        if(jumpType == 1){
            Intent intent = new Intent(VoiceGroupIMActivity.this, CommentActivity.class);
            intent.putExtra("mentionid", mentionid);
            startActivity(intent);
        }else if(jumpType == 2){
            Intent intent = new Intent(VoiceGroupIMActivity.this, ReplyActivity.class);
            intent.putExtra("commentId", commentId);
            intent.putExtra("mentionId", mentionid);
            intent.putExtra("fromPage", "msg");
            startActivity(intent);
        }
    }
    /**
     * 控制删除的评论和回复
     */
    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetCheckDeleteCommentFail(String error) {
        // The message comes from jumpType: 1 gives the not-found-comment text, 2 the
        // not-found-reply text.
        int showTitle=0;
        if(jumpType == 1){
            showTitle = R.string.not_find_comment;
        }else if(jumpType == 2){
            showTitle = R.string.not_find_reply;
        }
        getDialogManager().showOkDialog(getString(showTitle), () -> { });
    }
}
