/*
 * Shows one post's comments and lets the user add comments and like them. Requests go out through
 * CommunityCore, and their results come back asynchronously to the CoreEvent methods. After a
 * comment is posted or liked, the whole list is fetched again by loadComments rather than patched
 * locally. mMomentId, read in onCreate, is the post that every request names.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.community.adapter.CommentAdapter;
import com.pelridor.selnerex.common.ui.widget.MsgEditText;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.community.CommunityCore;
import com.pelridor.xchat_core.community.CommunityCoreClient;
import com.pelridor.xchat_core.community.bean.CommentListBean;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Comments of one post (extra "mentionid" = the post id): the list, and a box to add one. A tap
 * on a comment opens its replies.
 */
public class CommentActivity extends BaseActivity {
    /**
     * Passed to every list request. loadComments never changes its arguments, so each reload
     * repeats the same request.
     */
    private static final int PAGE_SIZE = 20;

    TitleBar mTitleBar;
    RecyclerView mRecyclerComment;
    MsgEditText msgEditText;

    private Unbinder mUnbinder;
    private final CommentAdapter mAdapter = new CommentAdapter();
    private String mMomentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_comment);
        mUnbinder = ButterKnife.bind(this);
        mMomentId = getIntent().getStringExtra("mentionid");
        mTitleBar.setTitleTextView(R.string.commention);
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerComment.setAdapter(mAdapter);
        // A tap on a row opens that comment's replies, passing the comment id and the post id
        // under the key mentionId.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommentListBean.Comment comment = mAdapter.getItem(position);
            if (comment == null) return;
            Intent intent = new Intent(this, ReplyActivity.class);
            intent.putExtra("commentId", comment.getId());
            intent.putExtra("mentionId", mMomentId);
            startActivity(intent);
        });
        // A tap on any child view of a row likes that comment; no child id is checked.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentListBean.Comment comment = mAdapter.getItem(position);
            if (comment != null) {
                CoreManager.getCore(CommunityCore.class).commentLike(comment.getId(), currentUid(), "");
            }
        });
        loadComments();
    }

    /**
     * The logged-in uid as a string, the form the community requests take.
     */
    private static String currentUid() {
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    private void loadComments() {
        CoreManager.getCore(CommunityCore.class).getCommentList("", mMomentId, 1, PAGE_SIZE, 1, currentUid());
    }

    void setClickView(View view) {
        int id = view.getId();
        if (id == R.id.text_back) {
            finish();
        } else if (id == R.id.image_send) {
            // Whitespace-only input trims to empty and posts nothing; e.g. three spaces become the
            // empty string.
            String content = msgEditText.getText() == null ? "" : msgEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) return;
            CoreManager.getCore(CommunityCore.class)
                    .postComment(msgEditText.getAtUsers(), content, mMomentId, "", 1, currentUid());
        }
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetCommentList(CommentListBean bean) {
        // Replaces the whole list with the fetched one.
        mAdapter.setNewData(bean.getList());
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetCommentFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onPostComment() {
        // The input box is cleared only once the server has accepted the comment, so a failed post
        // keeps the typed text.
        msgEditText.setText("");
        loadComments();
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onPostCommentFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onCommentLike() {
        // Reloads the list so it shows the new like state and count.
        loadComments();
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onCommentLikeFail(String error) {
        toast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
