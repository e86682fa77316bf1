/*
 * Shows the current user's interaction notifications as a paged list, filtered by a category
 * picked from a dropdown popup. Each request goes through IFindCore with the page number, page
 * size, category and current uid. Results come back as core events on onGetInteraMsgList or
 * onGetInteraMsgFail, which append data, advance pageNum and tell the adapter whether more pages
 * exist. Reaching the end of the list requests the next page, while picking a category clears the
 * list, resets pageNum to 1 and requests again; pageNum and type are the shared state every
 * request reads.
 */
package com.pelridor.selnerex.common.ui.find.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.find.adapter.NoticeIMAdapter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.bean.NoticeIMBean;
import com.pelridor.xchat_core.im.find.IFindCore;
import com.pelridor.xchat_core.im.find.IFindCoreClient;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知列表界面
 */
public class NoticeIMActivity extends BaseActivity implements View.OnClickListener {

    private NoticeIMAdapter mAdapter;
    @BindView(R2.id.view)
    View view;
    @BindView(R2.id.line_title)
    LinearLayout mLineTitle;
    @BindView(R2.id.text_title)
    TextView mTextTitle;
    @BindView(R2.id.view_shade)
    View viewShade;
    @BindView(R2.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    private PopupWindow mPopUpWindow;
    private TextView mTextAll, mTextLikes, mTextCommentions, mTextMentions, mTextGifts;
    private boolean  showPop;
    private Drawable arrowDrawable;
    private String sessionId;
    private int currPage=1;//当前消息列表页面
    private List<NoticeIMBean>  list;
    /**
     * Next page to request; it starts at 1 and only a successful response advances it, so after a
     * failure the same page is requested on the next load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Category sent with each request: 0 all, 1 comments, 2 likes, 3 mentions, 4 gifts, as
     * assigned in onClick.
     */
    private int type=0;

    /**
     * Asks for page pageNum with the current type; the progress dialog is closed by whichever
     * result callback arrives.
     */
    private void requestNoticeMessages() {
        CoreManager.getCore(IFindCore.class).getInteraMsgList(pageNum, pageSize,type, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        getDialogManager().showProgressDialog(this, R.string.loading);
    }
    /**
     * Restyles the five popup options so only tv is selected and white, then empties the list and
     * restarts paging at page 1. The request uses the type parameter, which hides the field, so it
     * carries the new category even though onClick sets the field only afterwards; later pages
     * then read the updated field.
     */
    private void setSelector(TextView tv, int type) {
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
        tv.setSelected(true);
        tv.setTextColor(getResources().getColor(R.color.white));
        if (mAdapter!=null)
            mAdapter.setNewData(new ArrayList<>());
        pageNum = 1;
        CoreManager.getCore(IFindCore.class).getInteraMsgList(pageNum, pageSize,type, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    }
    /**
     * 显示pop对话框
     */
    private void showPopUpWindow() {
        mPopUpWindow.showAsDropDown(mTextTitle);
    }

    /**
     * The string passed here is read back in onCreate into sessionId under the same "data" key.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, NoticeIMActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_group_im);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(view).init();
        sessionId = getIntent().getStringExtra("data");
        mTextTitle.setText(R.string.all);

        // Requests the first page straight away; the adapter and the load-more hook are set up
        // just after.
        CoreManager.getCore(IFindCore.class).getInteraMsgList(pageNum, pageSize, type, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        getDialogManager().showProgressDialog(this, R.string.loading);
        mAdapter = new NoticeIMAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        initPopupWindow();
        loadMoreData();

    }

    public void initPopupWindow() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_notice, null);
        // Built as focusable, then made not focusable and not outside-touchable below, so taps
        // outside leave it open; it closes through the title toggle or a category pick.
        mPopUpWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mTextAll = contentView.findViewById(R.id.text_all);
        mTextLikes = contentView.findViewById(R.id.text_likes);
        mTextCommentions = contentView.findViewById(R.id.text_commention);
        mTextMentions = contentView.findViewById(R.id.text_mention);
        mTextGifts = contentView.findViewById(R.id.text_gifs);

        mTextAll.setOnClickListener(this);
        mTextLikes.setOnClickListener(this);
        mTextMentions.setOnClickListener(this);
        mTextCommentions.setOnClickListener(this);
        mTextGifts.setOnClickListener(this);

        mPopUpWindow.setOutsideTouchable(false);
        mPopUpWindow.setFocusable(false);
        // Matches the initial type 0 and the "all" title set in onCreate.
        mTextAll.setSelected(true);
        mTextAll.setTextColor(getResources().getColor(R.color.white));
    }

    public void loadData() {
        CoreManager.getCore(IFindCore.class).getInteraMsgList(pageNum, pageSize, type, String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        getDialogManager().showProgressDialog(this, R.string.loading);
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        // Each time the list is scrolled to its end, the adapter calls back to fetch the page now
        // held in pageNum.
        mAdapter.setOnLoadMoreListener(() -> requestNoticeMessages(), recyclerView);
    }

    @OnClick({R2.id.line_back, R2.id.line_title})
    public void setOnClick(View v) {
        int id = v.getId();
        if (id == R.id.line_back) {
            finish();
        } else if (id == R.id.line_title) {
            // showPop records whether the popup is open; each title tap flips it and switches the
            // popup, the shade and the arrow direction together.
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
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the arrow would not appear.
            arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
            mTextTitle.setCompoundDrawables(null, null, arrowDrawable, null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_all) {
            mTextTitle.setText(R.string.all);
            setSelector(mTextAll, 0);
            type = 0;
        } else if (id == R.id.text_likes) {
            mTextTitle.setText(R.string.like);
            setSelector(mTextLikes, 2);
            type = 2;
        } else if (id == R.id.text_commention) {
            mTextTitle.setText(R.string.commention);
            setSelector(mTextCommentions, 1);
            type = 1;
        } else if (id == R.id.text_mention) {
            mTextTitle.setText(R.string.mentions);
            setSelector(mTextMentions, 3);
            type = 3;
        } else if (id == R.id.text_gifs) {
            mTextTitle.setText(R.string.gifs);
            setSelector(mTextGifts, 4);
            type = 4;
        }
        // Any pick closes the popup and resets showPop, so the next title tap opens it again
        // rather than toggling it shut.
        showPop = false;
        mPopUpWindow.dismiss();
        viewShade.setVisibility(View.GONE);
        arrowDrawable = getResources().getDrawable(R.drawable.icon_black_arrow_down);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        mTextTitle.setCompoundDrawables(null, null, arrowDrawable, null);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the popup window does not stay attached after the activity goes away.
        if (mPopUpWindow != null) {
            mPopUpWindow.dismiss();
        }
        ImmersionBar.destroy(this, null);
        super.onDestroy();
    }
    /**
     * 描述：获取消息列表成功
     */
    @CoreEvent(coreClientClass = IFindCoreClient.class)
    public void onGetInteraMsgList(NoticeIMBean data) {
        getDialogManager().dismissDialog();
        int totalPageCount =  data.getPageCount();
        if (data.getData() != null) {
            if (data.getData().size() > 0) {
                mAdapter.addData(data.getData());
            }
        }
        // With pageCount 3, the responses for pages 1 and 2 call loadMoreComplete and move pageNum
        // to 2 and then 3; the page 3 response calls loadMoreEnd. If the first page is also the
        // last, loadMoreEnd gets true instead.
        if (pageNum >= totalPageCount) {
            if (pageNum==1)
            mAdapter.loadMoreEnd(true);
            else
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Incremented after every success, even an empty page, so the next load-more asks for the
        // following page.
        pageNum++;
    }
    /**
     * 描述：获取消息列表失败
     */
    @CoreEvent(coreClientClass = IFindCoreClient.class)
    public void onGetInteraMsgFail(String error) {
        getDialogManager().dismissDialog();
        // pageNum is left unchanged, so a retried load-more requests the same page again.
        mAdapter.loadMoreFail();
        toast(error);
    }
}
