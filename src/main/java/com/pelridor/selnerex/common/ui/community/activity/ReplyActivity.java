/*
 * Shows one comment as a header and its replies in a list, loaded as a CommentListBean from
 * CommunityCore using the comment and post ids from the intent. Each action is a CommunityCore
 * call whose outcome comes back through a @CoreEvent method: liking the comment or a reply,
 * posting a reply, or deleting. After likes and new replies, loadReplies refetches page 1 and
 * replaces both the list and the header. Deleting is offered only for the user's own comment, and
 * the screen closes once it succeeds.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;
import com.pelridor.selnerex.common.ui.community.adapter.CommentAdapter;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.widget.MsgEditText;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.community.CommunityCore;
import com.pelridor.xchat_core.community.CommunityCoreClient;
import com.pelridor.xchat_core.community.bean.CommentListBean;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One comment with its replies (extras "commentId", "mentionId" = the post id, "fromPage"): like
 * the comment, reply to it, delete it when it is the user's own.
 */
public class ReplyActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;

    CircleImageView mUserAvatar;
    TextView mTextName;
    TextView mTextContent;
    TextView mTextTime;
    ImageView mImageLike;
    TextView mTextLikeNumber;
    RecyclerView mRecyclerReply;
    MsgEditText msgEditText;

    private Unbinder mUnbinder;
    private final CommentAdapter mAdapter = new CommentAdapter();
    private String mCommentId;
    private String mMomentId;
    private CommentListBean.Comment mComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_reply);
        mUnbinder = ButterKnife.bind(this);
        mCommentId = getIntent().getStringExtra("commentId");
        // The post id travels under the key "mentionId". It and mCommentId stay null when the
        // extras are missing, and later calls pass them on unchanged.
        mMomentId = getIntent().getStringExtra("mentionId");
        mRecyclerReply.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerReply.setAdapter(mAdapter);
        // CommentAdapter registers only its like icon as a child view, so a child click here is a
        // like on that reply row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentListBean.Comment reply = mAdapter.getItem(position);
            if (reply != null) {
                CoreManager.getCore(CommunityCore.class).commentLike(reply.getId(), currentUid(), "reply");
            }
        });
        loadReplies();
    }

    private static String currentUid() {
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    private void loadReplies() {
        // Always asks for page 1 of PAGE_SIZE (20) items; nothing on this screen requests later
        // pages.
        CoreManager.getCore(CommunityCore.class).getReplyDataFromMsg(mCommentId, mMomentId, 1, PAGE_SIZE, currentUid());
    }

    private void showComment() {
        // mComment stays null until a reply list arrives that carries the comment, so the header
        // is left untouched before that.
        if (mComment == null) return;
        ImageLoadUtils.loadAvatar(this, mComment.getAvatar(), mUserAvatar, true);
        mTextName.setText(mComment.getNick());
        mTextContent.setText(mComment.getContent());
        mTextTime.setText(CommentAdapter.formatTime(mComment.getCreateTime()));
        mTextLikeNumber.setText(String.valueOf(mComment.getLikeNum()));
        mImageLike.setImageResource(mComment.isLike() ? R.drawable.ic_moment_note_like_btn : R.drawable.ic_moment_note_def_like_btn);
    }

    void setClickView(View view) {
        int id = view.getId();
        if (id == R.id.line_back) {
            finish();
        } else if (id == R.id.user_avatar) {
            // Opening the author's profile waits until the comment has loaded.
            if (mComment != null) UIHelper.showUserInfoAct(this, mComment.getUid(), true);
        } else if (id == R.id.text_content) {
            msgEditText.requestFocus();
        } else if (id == R.id.line_like) {
            // Likes the comment itself with an empty type, where the row handler uses "reply" for
            // replies; onCommentLike then reloads.
            CoreManager.getCore(CommunityCore.class).commentLike(mCommentId, currentUid(), "");
        } else if (id == R.id.line_more) {
            // Only the author may delete: the comment's uid must equal the current uid. Nothing
            // happens before the comment has loaded.
            if (mComment == null || mComment.getUid() != CoreManager.getCore(IAuthCore.class).getCurrentUid()) return;
            getDialogManager().showOkCancelDialog(getString(R.string.community_delete_comment_tip), true,
                    new DialogManager.AbsOkDialogListener() {
                        @Override
                        public void onOk() {
                            CoreManager.getCore(CommunityCore.class).deleteComment(mCommentId, currentUid());
                        }
                    });
        } else if (id == R.id.image_send) {
            String content = msgEditText.getText() == null ? "" : msgEditText.getText().toString().trim();
            // Blank replies, after trimming, are not sent.
            if (TextUtils.isEmpty(content)) return;
            // The reply targets mCommentId within post mMomentId; onPostReply then clears the
            // input and reloads.
            CoreManager.getCore(CommunityCore.class)
                    .postComment(msgEditText.getAtUsers(), content, mMomentId, mCommentId, 2, currentUid());
        }
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetReplytList(CommentListBean bean) {
        // A response without the comment keeps the header as it was; the reply list is replaced
        // either way.
        if (bean.getComment() != null) {
            mComment = bean.getComment();
            showComment();
        }
        mAdapter.setNewData(bean.getList());
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetReplyFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onPostReply() {
        msgEditText.setText("");
        loadReplies();
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onPostReplyFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onCommentLike() {
        loadReplies();
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onReplyLike() {
        loadReplies();
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onDeleteComment() {
        // The comment no longer exists, so the screen closes.
        finish();
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onDeleteCommentFail(String error) {
        toast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
