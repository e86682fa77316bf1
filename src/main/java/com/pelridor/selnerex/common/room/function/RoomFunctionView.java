/*
 * Shows a room's function bar: avatars of the top two contributors, a rank area that opens the
 * contribution list, a topic button and a music button. RoomFunctionPresenter supplies rank data
 * through updateRankView and calls updateMusicView, while clicks reach the handlers through the
 * ButterKnife bindings set up in findView. setView fills both avatar slots with the placeholder so
 * the bar is not blank before the rank request returns.
 */
package com.pelridor.selnerex.common.room.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.room.personal.profile.RoomProfileAction;
import com.pelridor.selnerex.common.room.widget.dialog.BigListDataDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;

import app.event.helper.EventHelper;

import java.util.List;

public class RoomFunctionView extends MVPBaseFrameLayout<IRoomFunctionView, RoomFunctionPresenter> implements IRoomFunctionView {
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
    /**
     * Created lazily on the first rank click and reused afterwards, so the progress dialog it
     * shows can later be dismissed through the same instance.
     */
    private DialogManager mDialogManager;

    public RoomFunctionView(@NonNull Context context) {
        super(context);
    }

    public RoomFunctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomFunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    protected RoomFunctionPresenter createPresenter() {
        return new RoomFunctionPresenter();
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankFirst);
        ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankSecond);
    }

    @Override
    protected void setListener() {
    }

    @OnClick(R2.id.room_iv_music)
    public void onMusicClicked() {
        // Posts an event instead of acting here, so whatever handles
        // RoomProfileAction.OnMusicClicked decides what the music button does.
        EventHelper.post(new RoomProfileAction.OnMusicClicked());
    }


    @OnClick(R2.id.room_function_rl_rank)
    public void onRankClicked() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(getContext());
        }
        final Context context = this.getContext();
        // The list dialog needs a fragment manager, so nothing opens when the view sits in a
        // context that is not a FragmentActivity.
        if (context instanceof FragmentActivity) {
            BigListDataDialog dataDialog = BigListDataDialog.newContributionListInstance(context);
            dataDialog.setSelectOptionAction(new BigListDataDialog.SelectOptionAction() {
                // Closes the progress dialog once the list reports its data; any exception thrown
                // by the dismissal is swallowed.
                @Override
                public void onDataResponse() {
                    try {
                        mDialogManager.dismissDialog();
                    } catch (Exception e) {

                    }
                }

                // Shows a progress dialog with a please-wait message when an option in the list is
                // clicked; onDataResponse above closes it again.
                @Override
                public void optionClick() {
                    mDialogManager.showProgressDialog(context, "请稍候");
                }
            });
            dataDialog.show(((FragmentActivity) context).getSupportFragmentManager());
        }
    }


    @OnClick(R2.id.room_iv_topic)
    public void onTopicClicked() {
        ARouter router = ARouter.getInstance();
        String tag = "PersonRoomDesDialogFragment";
        // The fragment comes from ARouter by path and is cast directly, so this relies on the
        // route resolving to a DialogFragment and on the context being a FragmentActivity.
        DialogFragment fragment = (DialogFragment) router.build("/common/PersonRoomDesDialogFragment").navigation(getContext());
        // If the fragment is not added it is shown; if it is added and its state has been saved it
        // is dismissed allowing state loss; an added fragment whose state is not saved is left as
        // it is.
        if (!fragment.isAdded()) {
            fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), tag);
        } else {
            if (fragment.isStateSaved()) {
                fragment.dismissAllowingStateLoss();
            }
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.room_function_view;
    }


    @Override
    public void updateMusicView() {
        // Always hides the music button, whichever caller triggered the refresh.
        mRoomIvMusic.setVisibility(View.GONE);
    }

    @Override
    public void updateRankView(List<RoomConsumeInfo> consumeInfoList) {
        // Example: a one-entry list with an avatar puts a circle-cropped image in the first slot
        // and the placeholder in the second; an empty avatar string or a missing entry falls back
        // to the placeholder, so avatars from an earlier call never linger.
        if (consumeInfoList.size() >= 1) {
            String avatar = consumeInfoList.get(0).getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoadUtils.loadCircleImage(getContext(), avatar, mRoomRankFirst, R.drawable.ic_no_avatar);
            } else {
                ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankFirst);
            }
        } else {
            ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankFirst);
        }
        // The second slot follows the same rule using the entry at index 1.
        if (consumeInfoList.size() >= 2) {
            String avatar1 = consumeInfoList.get(1).getAvatar();
            if (!TextUtils.isEmpty(avatar1)) {
                ImageLoadUtils.loadCircleImage(getContext(), avatar1, mRoomRankSecond, R.drawable.ic_no_avatar);
            } else {
                ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankSecond);
            }
        } else {
            ImageLoadUtils.loadImage(getContext(), R.drawable.ic_no_avatar, mRoomRankSecond);
        }
    }
}
