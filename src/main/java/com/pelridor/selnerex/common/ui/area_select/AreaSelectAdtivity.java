/*
 * Lets the user pick a dialing area and returns it to the caller. Creation asks the auth core for
 * the area list and shows a progress dialog. The @CoreEvent callbacks dismiss that dialog and
 * either build the hot-then-all list with its adapter or show the failure text, so the adapter is
 * null until the list arrives. Typing filters entries by area name into a separate list, and
 * clearing the text restores the full sectioned list. A scroll listener keeps a floating section
 * header in sync with the rows' tags and descriptions. Tapping a row returns the chosen entry
 * under "area" with RESULT_OK and finishes.
 */
package com.pelridor.selnerex.common.ui.area_select;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.area_select.listener.RecyclerAdapterListener;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;
import com.pelridor.selnerex.common.utils.KeyBoardUtils;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.login.bean.AreaBean;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectAdtivity extends BaseActivity implements RecyclerAdapterListener {
    @BindView(R2.id.view)
    View view;
    @BindView(R2.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R2.id.edit_clear)
    ClearEditText mClearEdit;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.stick_header)
    LinearLayout mSticKheader;
    @BindView(R2.id.header_text)
    TextView mHeaderText;
    /**
     * Holds the trimmed search text and is updated in onTextChanged before afterTextChanged reads
     * it; it is still empty when sent with the first list request.
     */
    private String query="";
    private AreaSelectAdapter mAdapter;
    /**
     * This is the full loaded list and stays null until onGetAreaCodeList runs.
     */
    private List<AreaBean.AllBean> listBean;
    /**
     * Holds the current filter matches; itemClick treats a non-empty list as meaning search
     * results are on screen.
     */
    private List<AreaBean.AllBean> newBeanList;
    private String keyWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        init();
        setData();
        setListener();
    }

    private void init() {
        ButterKnife.bind(this);
        // The result comes back through onGetAreaCodeList or onGetAreaCodeFail below, and both of
        // them close the progress dialog opened next.
        CoreManager.getCore(IAuthCore.class).getAreaCodeList(query);
        getDialogManager().showProgressDialog(this, R.string.loading);
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        mTitleBar.setTitleTypeBold(true);
        ImmersionBar.with(this).statusBarView(view).init();
        newBeanList = new ArrayList<>();
    }

    private void setData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    private void setListener() {

        mClearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                query = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(query)) {
                    KeyBoardUtils.closeKeybord(mClearEdit,AreaSelectAdtivity.this);
                    // If the text is cleared before the list has loaded, nothing is done because
                    // there is no adapter or data to restore yet.
                    if(listBean != null && listBean.size()>0){
                        newBeanList.clear();
                        mAdapter.setKeyWords("");
                        mAdapter.setData(listBean);
                        // Reattaching the adapter and notifying makes every row rebind with an
                        // empty keyword, so section headers, tags and descriptions return.
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setListener(AreaSelectAdtivity.this);
                        mAdapter.notifyDataSetChanged();
                    }
                }else if (mAdapter != null) {
                    mAdapter.setKeyWords(query);
                    setNewData();
                }
            }
        });
        mClearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(mClearEdit,AreaSelectAdtivity.this);
                    if (mAdapter == null) {
                        return true;
                    }
                    // setNewData filters by query, which the text watcher already holds as this
                    // same trimmed text.
                    mAdapter.setKeyWords(mClearEdit.getText().toString().trim());
                    setNewData();
                    return true;
                }
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible child's content description names the section now on screen.
                // Search results carry none, so the floating header is hidden over them.
                View view = mRecyclerView.getChildAt(0);
                if (view != null &&view.getContentDescription()!=null) {
                    mSticKheader.setVisibility(View.VISIBLE);
                    mHeaderText.setText(String.valueOf(view.getContentDescription()));
                } else if (view != null) {
                    mSticKheader.setVisibility(View.GONE);
                }
                // Probes the row just below the floating header's bottom edge, at its horizontal
                // centre, to find the row about to slide under it.
                View stickyInfoView = recyclerView.findChildViewUnder((float) (mSticKheader.getMeasuredWidth() / 2), (float) (mSticKheader.getMeasuredHeight() + 1));
                if (stickyInfoView != null && stickyInfoView.getTag() != null) {
                    // The tag is the Integer sticky kind set by the adapter; search rows have a
                    // null tag and were skipped by the check above.
                    int transInt = (int) stickyInfoView.getTag();
                    // For example, a header 40 px tall and a section-opening row whose top is at
                    // 30 give dealtY -10, so the floating header moves up 10 px as if pushed by
                    // the incoming header.
                    int dealtY = stickyInfoView.getTop() - mSticKheader.getMeasuredHeight();

                    if (transInt == AreaSelectAdapter.HAS_STICKY_VIEW) {
                        if (stickyInfoView.getTop() > 0) {
                            mSticKheader.setTranslationY(dealtY);
                        } else {
                            mSticKheader.setTranslationY(0);
                        }
                    }else {
                        mSticKheader.setTranslationY(0);
                    }

                }
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
    /**
     * Filtering is a case-insensitive substring match on the area name over the whole loaded list.
     * For example, query "an" keeps every name containing "an" or "AN", in their original order.
     * Reattaching the adapter rebinds the rows with the keyword already set, so they show no
     * headers.
     */
    private void setNewData(){
        newBeanList.clear();
        for (int i=0;i<listBean.size();i++){
            if(listBean.get(i).getAreaName().toLowerCase().contains(query.trim().toLowerCase())){
                newBeanList.add(listBean.get(i));
            }
        }
        mAdapter.setData(newBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(this);
    }
    @Override
    public void itemClick(int position) {
        AreaBean.AllBean bean;
        // The position indexes the filtered list while it holds matches, and otherwise the full
        // list, matching what the adapter was last given.
        if(newBeanList.size()>0){
            bean = newBeanList.get(position);
        }else {
            bean = listBean.get(position);
        }
        Intent intent = new Intent();
        intent.putExtra("area",bean);
        setResult(RESULT_OK,intent);
        finish();
    }
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onGetAreaCodeList(AreaBean result){
        getDialogManager().dismissDialog();
        newBeanList.clear();
        // Hot entries are added first, flagged true, and then all entries, flagged false. The
        // adapter's header logic expects this order, one contiguous hot block followed by the
        // rest.
        listBean  = new ArrayList<>();
        listBean.addAll(AreaBean.AllBean.of(result.getHot(), true));
        listBean.addAll(AreaBean.AllBean.of(result.getAll(), false));
        mAdapter =new AreaSelectAdapter(this,listBean);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(this);
    }
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onGetAreaCodeFail(String result){
        getDialogManager().dismissDialog();
        toast(result);
    }
    @OnClick(R2.id.text_back)
    public void setOnClick(View view){
        finish();
    }
}
