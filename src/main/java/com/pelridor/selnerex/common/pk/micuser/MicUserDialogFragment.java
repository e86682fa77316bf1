/*
 * Shows the members who are currently seated in room chairs as a full-width dialog anchored to the
 * bottom of the screen, and reports which member the user taps. The base fragment drives setup:
 * findView binds the recycler, then setView creates the adapter and loads the first list from the
 * presenter. setListener attaches the tap handler to that adapter, so it needs setView to have run
 * first. After that, the presenter pushes new lists through refreshView whenever the chairs
 * change. A caller registers its callback with setOnMicItemClick; a tap passes the chosen member
 * to it and closes the dialog.
 */
package com.pelridor.selnerex.common.pk.micuser;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnerex.ui.mvp.BaseMvpFragment2;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.newim.IMChatRoomMember;
import com.pelridor.xchat_framework.util.util.DensityUtil;

import java.util.List;

public class MicUserDialogFragment extends BaseMvpFragment2<IMicUserView, MicUserPresenter> implements IMicUserView {

    /**
     * Attaches an empty argument bundle, so the fragment takes no parameters.
     */
    public static MicUserDialogFragment newInstance() {
        Bundle args = new Bundle();

        MicUserDialogFragment fragment = new MicUserDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R2.id.room_pk_mic_recycler)
    RecyclerView mPkMicRecycler;

    private PkMicUserAdapter mMicUserAdapter;
    /**
     * Tap callback. While it is null, taps do nothing at all, and the dialog is not dismissed
     * either.
     */
    private MicUserDialogFragment.OnMicUserItemClick mOnMicUserItemClick;

    @Override
    protected MicUserPresenter createPresenter() {
        return new MicUserPresenter();
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        // Fills the @BindView fields from the inflated content view; setView uses mPkMicRecycler,
        // so this must come first.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_pk_mic_user_dialog_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styles the window each time the dialog starts: pinned to the bottom, full width, 470dp
        // tall, with a transparent background so only the content layout draws.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = DensityUtil.dp2px(BaseApp.gContext, 470);
            window.setAttributes(params);
            int color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    @Override
    public void refreshView(List<IMChatRoomMember> mList) {
        // A list pushed before setView has created the adapter is dropped, not queued.
        if (mMicUserAdapter != null) {
            mMicUserAdapter.setNewData(mList);
        }
    }

    @Override
    public void setListener() {
        mMicUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnMicUserItemClick != null) {
                    List<IMChatRoomMember> data = mMicUserAdapter.getData();
                    // An empty list returns before dismissing, so the dialog stays open.
                    if (ListUtils.isListEmpty(data)) {
                        return;
                    }
                    // A position beyond the current data skips the callback, but the dialog still
                    // closes.
                    if (data.size() > position) {
                        mOnMicUserItemClick.onItemClick(data.get(position));
                    }
                    // Unlike dismiss, this does not throw if the fragment's state has already been
                    // saved.
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    public void setOnMicItemClick(MicUserDialogFragment.OnMicUserItemClick onMicItemClick) {
        mOnMicUserItemClick = onMicItemClick;
    }

    @Override
    public void setView() {
        // Fills the list at once from the presenter's current chair snapshot; later changes arrive
        // through refreshView.
        mPkMicRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mMicUserAdapter = new PkMicUserAdapter();
        mPkMicRecycler.setAdapter(mMicUserAdapter);
        refreshView(mPresenter.getRoomMembers());
    }

    public interface OnMicUserItemClick {
        void onItemClick(IMChatRoomMember item);
    }
}
