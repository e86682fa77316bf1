/*
 * Fills the page from the CommunityBean in the intent and keeps that bean as local state. Taps go
 * through setClicker. Liking, deleting and hiding send requests to CommunityCore, and their
 * results arrive at the CoreEvent methods. A like result changes the bean and redraws the like row
 * through showLike, while a successful delete closes the page. Comments and the author's profile
 * open other screens.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.community.adapter.CommentAdapter;
import com.pelridor.selnerex.common.ui.community.adapter.RecyclerGridAdapter;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.widget.ExpandableTextView;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.community.CommunityCore;
import com.pelridor.xchat_core.community.CommunityCoreClient;
import com.pelridor.xchat_core.community.bean.CommunityBean;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One post (extra "communityBean"): author, text, pictures and counts. Like toggles the like,
 * comments opens the comment page, more offers delete (own post) or hiding it.
 */
public class CommunityDetailActivity extends BaseActivity {
    View view1;
    TitleBar mTitleBar;
    CircleImageView mCirclAvator;
    TextView mTextName;
    TextView mTextTime;
    ExpandableTextView mTextContent;
    RelativeLayout mRelaPhoto;
    RecyclerView mRecyclerGrid;
    ImageView mImagePhoto;
    TextView mTextGiftNum;
    TextView mTextCommentNum;
    ImageView mImageLike;
    TextView mTextLikeNumber;

    private Unbinder mUnbinder;
    /**
     * The post being shown. Every handler reads it, and onGiveLike changes its like flag and
     * count.
     */
    private CommunityBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        mUnbinder = ButterKnife.bind(this);
        mBean = (CommunityBean) getIntent().getSerializableExtra("communityBean");
        // Without a post there is nothing to show, so the page closes before any view is filled.
        if (mBean == null) {
            finish();
            return;
        }
        ImageLoadUtils.loadAvatar(this, mBean.getAvatar(), mCirclAvator, true);
        mTextName.setText(mBean.getNick());
        mTextTime.setText(CommentAdapter.formatTime(mBean.getCreateTime()));
        mTextContent.setText(mBean.getContent());
        mTextGiftNum.setText(String.valueOf(mBean.getGiftNum()));
        mTextCommentNum.setText(String.valueOf(mBean.getCommentNum()));
        showPictures(mBean.getImgList());
        showLike();
    }

    /** One picture shows large; several show in a grid that opens the preview. */
    private void showPictures(List<String> pictures) {
        // A null or empty picture list hides the whole picture area.
        if (pictures == null || pictures.isEmpty()) {
            mRelaPhoto.setVisibility(View.GONE);
            return;
        }
        // Exactly one picture uses the large image and hides the grid; two or more pictures do the
        // reverse.
        boolean single = pictures.size() == 1;
        mImagePhoto.setVisibility(single ? View.VISIBLE : View.GONE);
        mRecyclerGrid.setVisibility(single ? View.GONE : View.VISIBLE);
        if (single) {
            ImageLoadUtils.loadImage(this, pictures.get(0), mImagePhoto);
            // The preview gets the full list and starts at index 0.
            mImagePhoto.setOnClickListener(v -> PhotoPreActivity.start(this, pictures, 0));
            return;
        }
        RecyclerGridAdapter adapter = new RecyclerGridAdapter();
        for (String url : pictures) adapter.addItemData(new RecyclerGridAdapter.ItemData(url));
        // A tap in the grid opens the preview at the tapped index; e.g. the fifth picture opens it
        // at 4.
        adapter.setOnItemClickListener((a, v, data, position) -> PhotoPreActivity.start(this, pictures, position));
        // The grid has three columns, so five pictures lay out as a row of three and a row of two.
        mRecyclerGrid.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerGrid.setAdapter(adapter);
    }

    private void showLike() {
        // Both the icon and the count come from the bean, so calling this after any change to the
        // bean keeps the row in step.
        mImageLike.setImageResource(mBean.isLike() ? R.drawable.ic_moment_note_like_btn : R.drawable.ic_moment_note_def_like_btn);
        mTextLikeNumber.setText(String.valueOf(mBean.getLikeNum()));
    }

    private static String currentUid() {
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    void setClicker(View view) {
        int id = view.getId();
        if (id == R.id.text_back) {
            finish();
        } else if (id == R.id.circle_avator) {
            UIHelper.showUserInfoAct(this, mBean.getUid(), true);
        } else if (id == R.id.line_comments) {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("mentionid", mBean.getId());
            startActivity(intent);
        } else if (id == R.id.line_like) {
            // Only the request is sent here; the like row changes when onGiveLike reports the new
            // state.
            CoreManager.getCore(CommunityCore.class).giveLike(mBean.getId(), currentUid());
        } else if (id == R.id.line_more) {
            // The post counts as the user's own when its uid equals the logged-in uid. That choice
            // sets both the tip text and the action taken on OK.
            boolean own = mBean.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid();
            getDialogManager().showOkCancelDialog(getString(own ? R.string.delete_tip : R.string.community_hide_post_tip), true,
                    new DialogManager.AbsOkDialogListener() {
                        @Override
                        public void onOk() {
                            if (own) {
                                // The page stays open until onDeleteCommunitySuc, so a failed
                                // delete leaves it open with a toast.
                                CoreManager.getCore(CommunityCore.class).deleteCommunit(mBean.getId());
                            } else {
                                CoreManager.getCore(CommunityCore.class).blockThisPost(mBean.getId());
                                // Hiding closes the page at once, without waiting for a result.
                                finish();
                            }
                        }
                    });
        }
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGiveLike(boolean like) {
        // Moves the count one step in the direction of the reported state and never below 0. For
        // example, 0 likes with like false stays 0, and 4 likes with like true becomes 5.
        mBean.setLikeNum(Math.max(0, mBean.getLikeNum() + (like ? 1 : -1)));
        mBean.setLike(like);
        showLike();
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGiveLikeFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onDeleteCommunitySuc() {
        finish();
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onDeleteCommunityFail(String error) {
        toast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
