/*
 * Shows the room function bar: two contribution-rank avatars plus topic and music entries, filled
 * in by RoomFunctionPresenter through the IRoomFunctionView callbacks. ButterKnife binding in
 * findView fills the view fields that setView and the update callbacks use, so those fields are
 * null until binding has run. Clicks on the rank area and the music icon are posted as events for
 * other code to handle, while the topic icon opens a routed dialog directly.
 */
package com.pelridor.selnerex.common.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.room.RoomAction;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;

import app.event.helper.EventHelper;

import java.util.List;

/**
 * 房间功能栏：贡献榜、话题和音乐入口
 *
 */
public class RoomFunctionView extends MVPBaseFrameLayout<com.pelridor.selnerex.common.room.function.IRoomFunctionView, com.pelridor.selnerex.common.room.function.RoomFunctionPresenter> implements com.pelridor.selnerex.common.room.function.IRoomFunctionView {

    @BindView(R2.id.room_rank_first)
    ImageView mRoomRankFirst;
    @BindView(R2.id.room_rank_first_wear)
    ImageView mRoomRankFirstWear;
    @BindView(R2.id.room_rank_second)
    ImageView mRoomRankSecond;
    @BindView(R2.id.room_function_rl_rank)
    RelativeLayout mRoomFunctionLlRank;
    @BindView(R2.id.room_iv_topic)
    ImageView mRoomIvTopic;
    @BindView(R2.id.room_iv_music)
    ImageView mRoomIvMusic;

    public RoomFunctionView(@NonNull Context context) {
        super(context);
    }

    public RoomFunctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public RoomFunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected com.pelridor.selnerex.common.room.function.RoomFunctionPresenter createPresenter() {
        return new com.pelridor.selnerex.common.room.function.RoomFunctionPresenter();
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        // Both rank slots show the placeholder avatar until the presenter delivers ranking data.
        ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankFirst);
        ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankSecond);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.room_function_view;
    }

    @Override
    public void updateMusicView() {
        // Hides the music entry on every call, whichever chair event triggered it.
        mRoomIvMusic.setVisibility(View.GONE);
    }

    @Override
    public void updateRankView(List<RoomConsumeInfo> roomConsumeInfoList) {
        // Both slots are set on every call, so a shorter list clears stale avatars. For example, a
        // one-entry list gives the first slot that entry's circular avatar and resets the second
        // slot to the placeholder. The list must be non-null, which the presenter checks before
        // calling.
        if (roomConsumeInfoList.size() >= 1) {
            String avatar = roomConsumeInfoList.get(0).getAvatar();
            // An entry with an empty or null avatar URL falls back to the placeholder instead of
            // loading nothing.
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoadUtils.loadCircleImage(getContext(), avatar, mRoomRankFirst, R.drawable.ic_no_avatar);
            } else {
                ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankFirst);
            }
        } else {
            ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankFirst);
        }
        if (roomConsumeInfoList.size() >= 2) {
            String avatar = roomConsumeInfoList.get(1).getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoadUtils.loadCircleImage(getContext(), avatar, mRoomRankSecond, R.drawable.ic_no_avatar);
            } else {
                ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankSecond);
            }
        } else {
            ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankSecond);
        }
    }

    /**
     * rank
     */
    @OnClick(R2.id.room_function_rl_rank)
    public void onRankClicked() {
        // The rank dialog itself is opened by whichever subscriber handles this event.
        EventHelper.post(new RoomAction.OnShowRankDialog());
    }

    /**
     * topic
     */
    @OnClick(R2.id.room_iv_topic)
    public void onTopicClicked() {
        // ARouter resolves the dialog by its route path, and navigation returns the fragment
        // instance, which is cast to DialogFragment.
        DialogFragment roomDesDialog = (DialogFragment) ARouter.getInstance()
                .build("/common/PersonRoomDesDialogFragment").navigation(getActivity());
        // If the dialog is already added, it is dismissed only when its state is saved; otherwise
        // the click does nothing.
        if (roomDesDialog.isAdded()) {
            if (roomDesDialog.isStateSaved()) {
                roomDesDialog.dismissAllowingStateLoss();
            }
        } else {
            roomDesDialog.show(getActivity().getSupportFragmentManager(), "PersonRoomDesDialogFragment");
        }
    }

    /**
     * music
     */
    @OnClick(R2.id.room_iv_music)
    public void onMusicClicked() {
        // As with the rank click, the music action is left to event subscribers.
        EventHelper.post(new RoomAction.OnMusicClicked());
    }
}
