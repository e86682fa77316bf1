/*
 * Shows the comments of one moment in a full-screen bottom dialog, loads further pages through the
 * list's load-more callback, and lets the user post a comment, reply to a comment's author, or
 * toggle the like. Callers attach a MomentListInfo and call show(), which registers the dialog
 * with CoreManager so its @CoreEvent methods receive results, and fetches the first page when the
 * list is still empty. Fetch results are matched by the request tag 27 passed to
 * getMomentComments. Send and like requests go out through InputListenerWrapper, which first
 * forwards each input event to the caller's Listener. Reply state (mToReplyUid and the input hint)
 * is cleared on dismiss, on each loaded page, and when the count header is tapped.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ScreenUtil;
import com.selnerex.base_core.util.ToastUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.home.view.MomentCommentInputView;
import com.pelridor.selnerex.common.ui.home.view.MomentCommentList;
import com.pelridor.selnerex.common.utils.KeyBoardUtils;
import com.pelridor.xchat_core.home.moment.MomentComment;
import com.pelridor.xchat_core.home.moment.MomentCommentInfo;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.moment.IMomentClient;
import com.pelridor.xchat_core.moment.IMomentCore;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoMomentCommentDialog extends AppCompatDialog implements View.OnClickListener {

    private static final String TAG = "MomentCommentDialog";
    /**
     * Passed as the request argument to getMomentComments so the fetch callbacks can drop results
     * whose arg differs.
     */
    private static final int TYPE_ENTER_ROOM_FROM_27 = 27;

    private TextView mCommentCountView;
    private View mCloseView;
    private MomentCommentList mRecyclerView;

    private View mEmptyContainer;
    private ImageView mEmptyImageView;
    private TextView mEmptyTextView;

    private MomentCommentInputView mInputView;
    private View mSpaceView;
    private Listener mListener;
    private InputListenerWrapper mInputListenerWrapper;

    /**
     * Uid of the comment author being replied to; it is sent with the next comment, and null means
     * a plain comment.
     */
    @Nullable
    private String mToReplyUid = null;

    @Nullable
    private MomentListInfo mMomentListInfo = null;


    public VideoMomentCommentDialog(@NonNull Context context) {
        super(context);
    }

    private void hideEmpty() {
        this.mRecyclerView.setVisibility(View.VISIBLE);
        this.mEmptyContainer.setVisibility(View.GONE);
    }

    /**
     * show() passes 0 for the first page; the list's load-more callback passes the id to continue
     * from. Results arrive in onMomentCommentsSuc or onMomentCommentsFail, and nothing is
     * requested while no moment is attached.
     */
    private void queryCommentData(long lastCommentId) {
        if (mMomentListInfo == null) {
            return;
        }

        long momentId = mMomentListInfo.getMomentInfo().getId();
        CoreManager.getCore(IMomentCore.class).getMomentComments(momentId, lastCommentId, TYPE_ENTER_ROOM_FROM_27);
    }

    /**
     * Negative counts are clamped to 0 before formatting, so the header never shows a value below
     * zero; the format receives a long.
     */
    private void setCommentCount(long cnt) {
        if (cnt < 0) cnt = 0;

        String str = String.format(getContext().getResources().getString(R.string.comments_fmt), cnt);
        if (mCommentCountView != null) mCommentCountView.setText(str);
    }

    private void setIsLike(boolean isLike) {
        if (mInputView != null) mInputView.setLike(isLike);
    }

    private void showEmpty() {
        this.mRecyclerView.setVisibility(View.GONE);
        this.mEmptyContainer.setVisibility(View.VISIBLE);
        this.mEmptyTextView.setText(R.string.no_comment_data_tip);
        this.mEmptyImageView.setImageResource(R.drawable.icon_no_comment_data);
    }

    /**
     * The field is stored even when data is null, so send and like then only log in debug builds
     * until a moment is attached again.
     */
    public void attachTo(MomentListInfo data) {
        this.mMomentListInfo = data;
        if (data == null) return;

        setIsLike(data.isLike());
        setCommentCount(data.getMomentInfo().getCommentNum());
    }

    /**
     * Unregisters first so core events stop reaching a closed dialog. Listener calls run in the
     * order beforeDismiss, the real dismiss, onDismiss, and the reply state is reset last.
     */
    @Override
    public void dismiss() {
        CoreManager.unregister(this);
        if (mInputView != null) {
            KeyBoardUtils.closeKeybord(mInputView.getEditText(), getContext());
        }
        if (mListener != null) {
            mListener.beforeDismiss(this);
        }

        super.dismiss();

        if (mListener != null) {
            mListener.onDismiss(this);
        }

        resetReplyInfo();
    }

    /**
     * The close button and the space view dismiss; tapping the count header cancels a pending
     * reply and hides the keyboard.
     */
    @Override
    public void onClick(View v) {
        if (mCloseView == v || mSpaceView == v) {
            dismiss();
        }

        if (mCommentCountView == v) {
            resetReplyInfo();
            if (mInputView != null) {
                KeyBoardUtils.closeKeybord(mInputView.getEditText(), getContext());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_video_moment_comment);

        // The window is sized to the screen with no dim and a transparent background;
        // ADJUST_RESIZE resizes the window when the soft keyboard opens, and the keyboard starts
        // hidden.
        Window window = getWindow();
        if (window != null) {
            int wh = ScreenUtil.getScreenHeight(getContext());
            int ww = ScreenUtil.getScreenWidth(getContext());
            window.setDimAmount(0);
            window.setWindowAnimations(R.style.dialogAnimOfBottomTranslate);
            window.setLayout(ww, wh);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        mCommentCountView = findViewById(R.id.tv_comment_count);
        mCloseView = findViewById(R.id.iv_close);
        mRecyclerView = findViewById(R.id.recyclerView);
        mSpaceView = findViewById(R.id.space);
        mEmptyContainer = findViewById(R.id.layout_no_data);
        mEmptyImageView = findViewById(R.id.no_data_icon);
        mEmptyTextView = findViewById(R.id.no_data_text);
        mInputView = findViewById(R.id.input_layout);

        // setListener is run again here because a listener set before onCreate had no wrapper yet;
        // now the wrapper exists and is attached to the input view.
        if (mInputView != null) {
            this.mInputListenerWrapper = new InputListenerWrapper();
            setListener(this.mListener);
            setIsLike(false);
        }

        if (mCommentCountView != null) {
            setCommentCount(0);
            mCommentCountView.setOnClickListener(this);
        }
        mCloseView.setOnClickListener(this);
        mSpaceView.setOnClickListener(this);

        // Every click target on a comment row starts a reply to that comment.
        mRecyclerView.setListener(new MomentCommentList.Listener<MomentCommentInfo>() {
            @Override
            public void onItemClick(View v, MomentCommentInfo clickData, int position) {
                replyComment(clickData);
            }

            @Override
            public void onUserAvatarClick(MomentCommentInfo userInfo) {
                replyComment(userInfo);
            }

            @Override
            public void onUserNameClick(MomentCommentInfo userInfo) {
                replyComment(userInfo);
            }

            @Override
            public void onContentClick(MomentCommentInfo commentInfo) {
                replyComment(commentInfo);
            }
        });
        mRecyclerView.setLoadMoreDataListener(lastCommentId -> queryCommentData(lastCommentId));

        // Starts in the empty state; hideEmpty runs once a loaded page or a sent comment puts data
        // in the list.
        showEmpty();
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onMomentCommentsFail(String msg, long momentId, long lastCommentId, Object arg) {
        // The empty state is shown only when the list holds nothing, so a failed later page keeps
        // loaded comments visible.
        if (!Objects.equals(arg, TYPE_ENTER_ROOM_FROM_27)) return;

        if (!TextUtils.isEmpty(msg)) ToastUtils.showToast(msg);
        if (!mRecyclerView.isNotEmpty()) showEmpty();
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onMomentCommentsSuc(long momentId, MomentComment result, long lastCommentId, Object arg) {
        if (!Objects.equals(arg, TYPE_ENTER_ROOM_FROM_27)) return;
        if (result == null) return;
        if (mRecyclerView == null) return;

        // A null list is treated as empty so appendData still receives the hasMore flag and can
        // stop further loading.
        List<MomentCommentInfo> commentList = result.getList();
        if (commentList == null) {
            commentList = new ArrayList<>();
        }

        mRecyclerView.appendData(commentList, result.isHasMore());
        if (mRecyclerView.isNotEmpty()) hideEmpty();
        // Each loaded page clears any pending reply target and restores the default hint.
        resetReplyInfo();
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onSendCommentFail(int error, String msg, Object arg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(error + ":" + msg);
        }
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onSendCommentSuc(MomentCommentInfo commentInfo, Object arg) {
        if (commentInfo == null) return;

        List<MomentCommentInfo> data = new ArrayList<>();
        data.add(commentInfo);
        int cnt = mRecyclerView.appendData(data);
        mInputView.setText("");

        setCommentCount(cnt);
        hideEmpty();
    }

    public void replyComment(@Nullable MomentCommentInfo userInfo) {
        StringBuilder hint = new StringBuilder();

        if (userInfo != null) {
            mToReplyUid = ObjUtils.parseString(userInfo.getUid());
            hint = new StringBuilder("@").append(userInfo.getNick()).append(" ");
        }

        if (mInputView != null) {
            mInputView.setHint(hint);
            mInputView.getEditText().requestFocus();
            showKeyboard();
        }
    }

    /**
     * Clears the reply target so the next send is a plain comment, and puts back the default hint.
     */
    public void resetReplyInfo() {
        mToReplyUid = null;
        if (mInputView != null) mInputView.setHint(mInputView.getContext().getString(R.string.say_sth_2));
    }

    /**
     * May be called before onCreate; the listener is then only stored, and onCreate hooks it to
     * the input view through the wrapper.
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
        if (mInputListenerWrapper != null) {
            this.mInputListenerWrapper.listener = listener;
            mInputView.setListener(this.mInputListenerWrapper);
        }
    }

    @Override
    public void show() {
        // A showing dialog is first dismissed, so the listener sees a full dismiss and show cycle
        // and register is not called twice without an unregister.
        if (isShowing()) dismiss();
        CoreManager.register(this);
        if (mListener != null) {
            mListener.beforeShow(this);
        }
        super.show();

        // Only an empty list triggers a fetch, so reopening keeps the comments already loaded;
        // attachTo then reapplies the like state and count from the attached moment.
        if (!mRecyclerView.isNotEmpty()) {
            queryCommentData(0);
        }
        attachTo(mMomentListInfo);
    }

    public void showKeyboard() {
        if (mInputView != null) {
            KeyBoardUtils.openKeybord(mInputView.getEditText(), getContext());
        }
    }

    /**
     * Extends the input listener so a single object gets both the dialog lifecycle calls and the
     * like and send clicks.
     */
    public interface Listener extends MomentCommentInputView.Listener {
        void beforeShow(VideoMomentCommentDialog dialog);
        void beforeDismiss(VideoMomentCommentDialog dialog);
        void onDismiss(VideoMomentCommentDialog dialog);
    }

    /**
     * Forwards each event to the caller's listener first, then sends the request itself; the
     * caller cannot stop the request.
     */
    private class InputListenerWrapper implements MomentCommentInputView.Listener {
        private MomentCommentInputView.Listener listener;

        @Override
        public void onLikeClick(MomentCommentInputView inputView) {
            if (listener != null) {
                listener.onLikeClick(inputView);
            }

            if (mMomentListInfo != null) {
                // The local state flips before any server result: a liked moment with 10 likes
                // sends an unlike, sets the flag to false and drops the count to 9.
                boolean isLiked = mMomentListInfo.isLike();

                CoreManager.getCore(IMomentCore.class).postLikeMoment(mMomentListInfo.getMomentInfo().getId(), !isLiked, 0, null);
                mMomentListInfo.setLike(!isLiked);
                mMomentListInfo.getMomentInfo().addLikeCount(isLiked ? -1 : 1);
            } else {
                if (LogUtil.isDebug()) LogUtil.e(TAG, "onLikeClick: Dialog not attach to MomentListInfo");
            }
        }

        @Override
        public void onSendClick(MomentCommentInputView inputView, Editable e) {
            if (listener != null) {
                listener.onSendClick(inputView, e);
            }

            if (mMomentListInfo != null) {
                // The attached moment's comment count is raised by one as soon as the request is
                // sent, before onSendCommentSuc; the header text is not changed here.
                CoreManager.getCore(IMomentCore.class)
                    .postMomentComment(String.valueOf(mMomentListInfo.getMomentInfo().getId()),
                                        e.toString(), mToReplyUid, null);
                mMomentListInfo.getMomentInfo().addCommentNum(1);
            } else {
                if (LogUtil.isDebug()) LogUtil.e(TAG, "onSendClick: Dialog not attach to MomentListInfo");
            }
        }
    }
}
