/*
 * Shows the room chat list: a RecyclerView filled by a TalkPresenter through the IRoomTalkView
 * callbacks, plus a tip button that appears when new messages arrive while the user has scrolled
 * away from the newest item. findView binds the two views and must run before setListener and
 * setView, which both use them; setListener creates the adapter and layout manager and installs a
 * touch listener, and setView adds spacing, a scroll listener and the tip's click handler. isTouch
 * is the shared state: the touch listener sets it, a few message kinds and the tip click clear it,
 * and showTalkMessage reads it to choose between auto-scrolling and showing the tip.
 */
package com.pelridor.selnerex.common.room.talk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.RoomTalkAdapter;
import com.pelridor.selnerex.common.room.talk.adapter.SpacesItemDecoration;
import com.pelridor.selnerex.common.room.talk.manager.WrapContentLLManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.BaseMedalDtoAttachment;
import com.pelridor.xchat_core.room.talk.message.CommonMessage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

/**
 * 房间聊天列表
 */
public class RoomTalkView extends MVPBaseFrameLayout<IRoomTalkView, TalkPresenter>
        implements IRoomTalkView {

    /**
     * Package-private rather than private so that RoomTalkView_ViewBinding, in the same package,
     * can assign it directly.
     */
    @BindView(R.id.room_talk_recycler)
    RecyclerView mRoomTalkRecycler;
    @BindView(R.id.room_talk_new_msg_btn)
    TextView mTvBottomTip;
    /**
     * Created in setListener and null before that, which is why showTalkMessage,
     * showTalkMessageAll and both the click and scroll handlers check it before use.
     */
    private RoomTalkAdapter<?, TalkMessage2> mRoomTalkAdapter;
    private int mLastVisibleItemPosition = 0;
    private WrapContentLLManager mLayoutManager;
    /**
     * When true the user is reading older messages, so an incoming message shows the tip instead
     * of moving the list.
     */
    private boolean isTouch = false;

    public RoomTalkView(@NonNull Context context) {
        super(context);
    }

    public RoomTalkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomTalkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true only for an Activity context that is finishing or destroyed; any other kind of
     * context, such as an application context, is reported as not destroyed.
     */
    private static boolean isActivityDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        } else {
            return false;
        }
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_talk_view;
    }

    @Override
    protected void setListener() {
        mRoomTalkAdapter = new RoomTalkAdapter<>();
        mRoomTalkRecycler.setAdapter(mRoomTalkAdapter);
        RecyclerView.ItemAnimator itemAnimator = mRoomTalkRecycler.getItemAnimator();
        if (itemAnimator != null) {
            // New rows animate in over 250 ms, while change animations are set to 0 so an updated
            // row is redrawn at once instead of cross-fading.
            itemAnimator.setAddDuration(250);
            itemAnimator.setChangeDuration(0);
        }
        mRoomTalkRecycler.scrollToPosition(mRoomTalkAdapter.getItemCount() - 1);
        // Vertical and not reversed, so index 0 sits at the top and getItemCount() - 1 is the
        // bottom row that the scroll-to-newest calls target; the instance is kept in a field for
        // getLastVisibleItem.
        mLayoutManager = new WrapContentLLManager(getContext(), RecyclerView.VERTICAL, false);
        mRoomTalkRecycler.setLayoutManager(mLayoutManager);

        mRoomTalkRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                LinearLayoutManager llm = (LinearLayoutManager) mRoomTalkRecycler.getLayoutManager();


                // -1 when no LinearLayoutManager is attached, which makes the gap test below count
                // + 1 and so true for any non-empty list.
                int lastVisibleItemPosition = llm == null ? -1 : llm.findLastVisibleItemPosition();
                int action = e.getAction();
                boolean canScrollVertically = mRoomTalkRecycler.canScrollVertically(1);
                // Recomputed on every event that reaches this listener: true only on MOVE or UP
                // when at least two rows lie past the last visible one and the list can still
                // scroll down. With 20 items and last visible 17 the gap is 3, so isTouch is true;
                // at 19 the gap is 1 and it is false; an ACTION_DOWN always sets it to false.
                isTouch = mRoomTalkAdapter.getItemCount() - lastVisibleItemPosition > 1 &&
                        (canScrollVertically &&
                                (action == MotionEvent.ACTION_MOVE ||
                                        action == MotionEvent.ACTION_UP));

                LogUtil.d(TAG, "mRoomTalkRecycler -> onInterceptTouchEvent -> " +
                                "lastVisPos:%s, count:%s, isTouch:%s, csv:%s, event:%s",
                        lastVisibleItemPosition, mRoomTalkAdapter.getItemCount(),
                        isTouch, canScrollVertically, e);

                // Returning false keeps the listener passive, so RecyclerView still scrolls
                // normally and this code only observes.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    @Override
    protected void setView() {
        setRecyclerView();
        setBottomTip();
    }

    private void setBottomTip() {
        // Hidden until a message arrives while isTouch is true; clicking it hides it,
        // smooth-scrolls to the last row and clears isTouch so later messages auto-scroll again.
        mTvBottomTip.setVisibility(View.GONE);
        mTvBottomTip.setOnClickListener(v -> {
            if (mRoomTalkAdapter != null) {
                mTvBottomTip.setVisibility(GONE);
                mRoomTalkRecycler.smoothScrollToPosition(mRoomTalkAdapter.getItemCount() - 1);
                isTouch = false;
            }
        });
    }

    @Deprecated
    private void openBroadcastDialog() {

    }

    private void setRecyclerView() {
        RecyclerView.ItemAnimator itemAnimator = mRoomTalkRecycler.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
        }

        SpacesItemDecoration decoration = new SpacesItemDecoration(0, 10);
        // addItemDecoration adds rather than replaces, so running setRecyclerView a second time
        // would stack a second decoration.
        mRoomTalkRecycler.addItemDecoration(decoration);
        mRoomTalkRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mRoomTalkAdapter == null) return;

                mLastVisibleItemPosition = getLastVisibleItem();
                // Hides the tip once the last row is on screen, for example 30 items with last
                // visible 29 gives 30 >= 30; this listener only ever hides the tip, and
                // showTalkMessage is the only place that shows it.
                if (mLastVisibleItemPosition + 1 >= mRoomTalkAdapter.getItemCount()) {
                    mTvBottomTip.setVisibility(GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Returns 0 when no layout manager is set yet; otherwise it also stores the result in
     * mLastVisibleItemPosition so the field matches the returned value.
     */
    private int getLastVisibleItem() {
        if (mLayoutManager == null) {
            return 0;
        }
        mLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        return mLastVisibleItemPosition;
    }

    @NonNull
    @Override
    protected TalkPresenter createPresenter() {
        return new TalkPresenter();
    }

    /**
     * Returns null until setListener has created the adapter.
     */
    public RoomTalkAdapter<?, TalkMessage2> getRoomTalkAdapter() {
        return mRoomTalkAdapter;
    }

    @Override
    public void updateTalkView() {

    }

    @Override
    @Deprecated
    public void roomShareJump(int configId) {

    }

    @Deprecated
    public void onShareClicked() {

    }

    public void setOnItemClickListener() {

    }

    @Override
    public void showTalkMessage(TalkMessage2 talkMessage) {
        if (mRoomTalkAdapter == null) {
            return;
        }
        // 检测聊天列表是否超过最大数量
        checkMaxMessageCount();
        mRoomTalkAdapter.add(talkMessage);

        // For a CommonMessage the touch state is overridden so the list follows the new row: a
        // medal attachment whose uid is the current user, or any non-medal message with no chat
        // room extension, clears isTouch. A medal from another uid or a message carrying an
        // extension leaves isTouch as the touch listener set it.
        if (talkMessage instanceof CommonMessage) {
            ChatRoomMessage chatRoomMessage = ((CommonMessage) talkMessage).getChatRoomMessage();
            if (chatRoomMessage != null) {
                if (chatRoomMessage.getAttachment() instanceof BaseMedalDtoAttachment) {
                    if (((BaseMedalDtoAttachment) chatRoomMessage.getAttachment()).getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                        isTouch = false;
                    }
                } else {
                    if (chatRoomMessage.getChatRoomMessageExtension() == null) {
                        isTouch = false;
                    }
                }
            }
            LogUtil.d(TAG, "showTalkMessage -> instCommon -> isTouch:%s", isTouch);

            if (chatRoomMessage != null) {
                LogUtil.d(TAG, "showTalkMessage -> instCommon -> att:%s, ext:%s",
                        chatRoomMessage.getAttachment(),
                        chatRoomMessage.getChatRoomMessageExtension()
                );
            } else {
                LogUtil.e(TAG, "showTalkMessage -> instCommon -> crMsg is null");
            }
        }

        // Either keeps the user's position and shows the tip, or smooth-scrolls to the last row,
        // getItemCount() - 1, and hides the tip.
        if (isTouch) {
            mTvBottomTip.setVisibility(VISIBLE);
        } else {
            mRoomTalkRecycler.smoothScrollToPosition(mRoomTalkAdapter.getItemCount() - 1);
            mTvBottomTip.setVisibility(GONE);
        }
    }

    @Override
    public void showTalkMessageAll(List<TalkMessage2> messageList) {
        // Bulk history load; it returns without effect on a null list or when called before the
        // views and adapter exist.
        if (mRoomTalkAdapter == null || messageList == null || mRoomTalkRecycler == null) {
            return;
        }

        LogUtil.d(TAG, "showTalkMessageAll messageList.size: %d", messageList.size());
        mRoomTalkAdapter.addAll(messageList);
        RecyclerView.LayoutManager layoutManager = mRoomTalkRecycler.getLayoutManager();
        // Jumps without animation to the last row; index > 0 skips the jump when the list holds
        // zero or one item.
        int index = mRoomTalkAdapter.getItemCount() - 1;
        if (index > 0 && layoutManager != null) layoutManager.scrollToPosition(index);
    }

    @Override
    public void showSendFailMessage(int error, String errorTip) {

    }

    public void showLimitTip() {

    }

    /**
     * Keeps the list bounded: a count of 100 or less is left alone, and anything above 100 calls
     * remove(0, 50) on the adapter, which works from index 0, the top of the list.
     */
    private void checkMaxMessageCount() {
        if (mRoomTalkAdapter.getItemCount() <= 100) {
            return;
        }
        mRoomTalkAdapter.remove(0, 50);
    }
}
