/*
 * Renders the lover room's top bar: a grid of up to three member avatars, an online-count label
 * and a row of action icons. LoverTopPresenter calls back through ILoverTopView, and the view
 * reads the members to show from the presenter's getUserList. Clicks on the count, the avatars and
 * most icons do no work here; they post RoomAction events through EventHelper for other screens to
 * handle. The help icon is the exception and opens a description dialog directly.
 */
package com.pelridor.selnerex.common.top.lover;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomAction;
import com.pelridor.selnerex.common.room.widget.dialog.CpRingDescriptionDialog;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.newim.IMChatRoomMember;

import com.pelridor.selnerex.common.base.adapter.CommonAdapter;
import com.pelridor.selnerex.common.base.adapter.ViewHolder;
import app.event.helper.EventHelper;

public class LoverTopView extends MVPBaseFrameLayout<ILoverTopView, LoverTopPresenter> implements ILoverTopView {

    @BindView(R.id.room_lover_online_gridview)
    GridView mOnlineGridview;
    @BindView(R.id.room_lover_online_number)
    TextView mOnlineNumber;
    @BindView(R.id.room_lover_iv_music)
    ImageView mRoomLoverIvMusic;
    /**
     * Created once by setAdapter and then reused; updateAdapter only swaps its contents.
     */
    private CommonAdapter<IMChatRoomMember> mImageAdapter;

    public LoverTopView(@NonNull Context context) {
        super(context);
    }

    public LoverTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoverTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected LoverTopPresenter createPresenter() {
        return new LoverTopPresenter();
    }

    /**
     * Binds the annotated fields and click methods, so the grid and labels stay null until this
     * runs.
     */
    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setListener() {
        setAdapter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_lover_top_view;
    }

    @OnClick(R.id.room_lover_online_number)
    public void onOnlineNumClicked(View view) {
        EventHelper.post(new RoomAction.OnShowOnlineDialog());
    }


    /**
     * Creates the adapter only on the first call, so a second call does nothing. It needs
     * mOnlineGridview to be bound already.
     */
    private void setAdapter() {
        if (mImageAdapter == null) {
            mImageAdapter = new CommonAdapter<IMChatRoomMember>(R.layout
                    .common_lover_profile_onlime_item) {
                @Override
                public void onUpdate(ViewHolder holder, final IMChatRoomMember data, int position) {
                    ImageView imageView = (ImageView) holder.getView(R.id.room_lover_online_photo);
                    // Tapping any avatar opens the same online list as tapping the count label.
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventHelper.post(new RoomAction.OnShowOnlineDialog());
                        }
                    });
                    int defaultDword = R.drawable.default_cover;
                    // A member with a null or empty avatar URL gets the default cover resource.
                    // The same resource is also passed as the last argument when a real URL is
                    // loaded.
                    if (TextUtils.isEmpty(data.getAvatar())) {

                        ImageLoadUtils.loadCircleImage(LoverTopView.this.getContext(), defaultDword, imageView,
                                defaultDword);
                    } else {
                        ImageLoadUtils.loadCircleImage(LoverTopView.this.getContext(), data.getAvatar(), imageView,
                                defaultDword);
                    }
                }
            };
            mOnlineGridview.setAdapter(mImageAdapter);
        }
    }


    @Override
    public void updateAdapter() {
        // Creates the adapter here if setListener has not run yet, so a presenter callback never
        // meets a null adapter.
        if (mImageAdapter == null) {
            setAdapter();
        }
        mImageAdapter.replaceAll(mPresenter.getUserList());
    }

    /**
     * Always hides the music icon, whatever the seat state.
     */
    @Override
    public void updateMusicView() {
        mRoomLoverIvMusic.setVisibility(GONE);
    }

    /**
     * Refreshes the avatar grid on every count change. The label shows only from three up: 2 hides
     * it, and 3 shows "3人".
     */
    @Override
    public void updateOnlineUserNum(int onlineNumber) {
        updateAdapter();

        if (onlineNumber >= 3) {
            mOnlineNumber.setVisibility(View.VISIBLE);
            mOnlineNumber.setText(onlineNumber + "人");
        } else {
            mOnlineNumber.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.room_lover_iv_music)
    public void onMusicClicked() {
        EventHelper.post(new RoomAction.OnMusicClicked());
    }

    @OnClick(R.id.room_lover_iv_more)
    public void onMoreClicked(View view) {
        EventHelper.post(new RoomAction.OnShowCloseDialog());
    }

    @OnClick(R.id.room_lover_iv_help)
    public void onHelpClicked(View view) {
        // Skips when there is no activity or the activity is finishing or destroyed, since a
        // dialog fragment cannot be shown on it then.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // The dialog gets a fixed title and a page address from UriProvider. It is shown with its
        // class name as the fragment tag.
        final CpRingDescriptionDialog newIntance = CpRingDescriptionDialog.instance
                ("一周CP玩法", UriProvider.getWeekCpDesH5());
        newIntance.show(getActivity().getSupportFragmentManager(), "CpRingDescriptionDialog");
    }

    @OnClick(R.id.room_lover_iv_share)
    public void onShareClicked(View view) {
        EventHelper.post(new RoomAction.OnShowShareView());
    }

    @OnClick(R.id.room_lover_iv_contribute)
    public void onContributeClicked(View view) {
        EventHelper.post(new RoomAction.OnShowRankDialog());
    }

}
