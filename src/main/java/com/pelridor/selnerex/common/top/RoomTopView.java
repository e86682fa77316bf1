/*
 * Renders the room's top bar as an MVP frame layout. The presenter supplies room, owner and follow
 * data, and its IRoomTopView callbacks update the name, online count, lock icon, follow button,
 * owner headwear and speaking wave. Taps on the bar become EventHelper posts or presenter calls.
 * After setView, a posted task builds an overlay ImageView centred on the owner avatar, stores it
 * in mFaceImageViews under key -1 and broadcasts the avatar's screen point; onReceiveFace later
 * plays one-shot face animations in that overlay. mIsBlack, filled by updateBlackState, decides
 * whether a follow tap opens a dialog or calls the presenter.
 */
package com.pelridor.selnerex.common.top;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.selnerex.api.room.info.ChairPlayer;
import com.pelridor.selnerex.api.room.info.RoomInfo;
import com.pelridor.selnerex.common.CommonAction;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.room.RoomAction;
import com.pelridor.selnerex.common.room.face.anim.AnimFaceFactory;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.widget.WaveView;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.UIUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.List;
import java.util.Objects;

/**
 * <p>  顶部  </p>
 */
public class RoomTopView extends MVPBaseFrameLayout<IRoomTopView, RoomTopPresenter> implements IRoomTopView {
    private String TAG = "RoomTopView";

    @BindView(R2.id.room_top_iv_head)
    ImageView        mTopIvHead;
    @BindView(R2.id.room_top_tv_state)
    ImageView        mTopTvState;
    @BindView(R2.id.room_top_iv_owner)
    ImageView mTopIvOwner;
    @BindView(R2.id.room_top_fl_head)
    FrameLayout mTopFlOwnerLayout;
    @BindView(R2.id.room_top_tv_name)
    TextView   mTopTvName;
    @BindView(R2.id.room_top_tv_id_and_online)
    TextView   mTopTvIdAndOnline;
    @BindView(R2.id.room_top_iv_attention)
    ImageView  mTopIvAttention;
    @BindView(R2.id.room_top_iv_close)
    ImageView  mTopIvClose;
    @BindView(R2.id.room_top_iv_share)
    ImageView  mTopIvShare;
    @BindView(R2.id.room_top_iv_lock)
    ImageView  mTopIvLock;
    @BindView(R2.id.room_top_iv_cp_level)
    ImageView  mTopIvCpLevel;
    @BindView(R2.id.room_top_wv_speak)
    WaveView mTopWvSpeak;

    /**
     * Created in setView only if it is still null.
     */
    private DialogManager mDialogManager;


    /**
     * Whether the room owner is on the user's blacklist. It is written only by updateBlackState,
     * for the room owner's uid, and read by onAttentionClicked.
     */
    private boolean mIsBlack;
    /**
     * Size in pixels of each face overlay, 60dp converted in setView. It sets the overlay's
     * LayoutParams and is also halved to centre the overlay on the avatar.
     */
    private int mFaceWidth;
    private int mFaceHeight;

    //房主头像位置图片映射
    private SparseArray<ImageView> mFaceImageViews;


    public RoomTopView(@NonNull Context context) {
        super(context);
    }

    public RoomTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected RoomTopPresenter createPresenter() {
        return new RoomTopPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_top_view;
    }


    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(getContext());
        }
        mFaceWidth = UIUtil.dip2px(getContext(), 60);
        mFaceHeight = UIUtil.dip2px(getContext(), 60);
        // Keys are positions, with -1 for the owner avatar. A fresh map here forgets any overlays
        // tracked earlier.
        mFaceImageViews = new SparseArray<>();
        // Posting defers setMicCenterPoint until after the pending layout pass. Before layout, the
        // owner layout's width, height and window location are still zero, so the overlay margins
        // and the broadcast point would come out wrong.
        mTopIvOwner.post(new Runnable() {
            @Override
            public void run() {
                setMicCenterPoint();
            }
        });
        initWaveView();
    }

    @Override
    protected void setListener() {
    }

    /**
     * Uses the owner avatar's visible rect on screen. x is its centre and y is half its height
     * above its top edge; for example, top 100 and height 60 give y 70. The point goes out as a
     * RoomOwnerPointAction.
     */
    private void dispatchRoomOwnerCoordinate() {
        Rect rect = new Rect();
        mTopIvOwner.getGlobalVisibleRect(rect);
        EventHelper.post(new CommonAction.RoomOwnerPointAction(new Point(rect.centerX(), rect.top - rect.height() / 2)));
    }

    private void initWaveView() {
        // The ring grows from a 24dp to a 32dp radius, starts at 0.7 alpha and is drawn in white.
        // updateSpeakState starts and stops it.
        mTopWvSpeak.setInitialRadius(DensityUtil.dip2px(getContext(), 24.0F));
        mTopWvSpeak.setMaxRadius(DensityUtil.dip2px(getContext(), 32.0F));
        mTopWvSpeak.setInitialAlpha(0.7f);
        mTopWvSpeak.setSpeed(800);
        mTopWvSpeak.setColor(getResources().getColor(R.color.white));
    }

    /**
     * Returns true only for an Activity context that is finishing or destroyed; any other kind of
     * context gives false.
     */
    private static boolean isActivityDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initOwnerView(RoomInfo info) {
        // A null info leaves the whole bar unchanged.
        if (info != null) {
            // The owner avatar is shown only when its URL is non-empty, with ic_no_avatar passed
            // as the placeholder; otherwise the view is hidden.
            String avatar = info.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                mTopIvOwner.setVisibility(VISIBLE);
                ImageLoadUtils.loadCircleImage(getContext(), avatar, mTopIvOwner, R.drawable.ic_no_avatar);
            } else {
                mTopIvOwner.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(info.getAvatar())) {

            }
            String backPic = mPresenter.getBaseInfo().getBackPic();
            String backPicUrl = mPresenter.getBaseInfo().getBackPic();
            LogUtil.d(TAG, "backPic: %s, backPicUrl: %s, number: %d", backPic, backPicUrl, mPresenter.getBaseInfo().getOnlineNum());
            // The name comes from the presenter's room info, not from the info argument.
            mTopTvName.setText(mPresenter.getRoomInfo().getNick());

            updateOnlineUserNum(info.getOnlineNum(), mPresenter.getErrorNo());

            // The lock icon shows whenever the presenter's base info has a non-empty room
            // password.
            if (TextUtils.isEmpty(mPresenter.getBaseInfo().getRoomPwd())) {
                mTopIvLock.setVisibility(View.GONE);
            } else {
                mTopIvLock.setVisibility(View.VISIBLE);
            }

        }
    }

// ———————————————————————— 点击事件 ————————————————————————

    @OnClick({R2.id.room_top_iv_attention})
    public void onAttentionClicked() {
        // When the owner is blacklisted, the follow is refused with a dialog whose OK opens the
        // blacklist route and whose cancel only dismisses it; otherwise the presenter performs the
        // follow.
        if (mIsBlack) {
            DialogManager dialogManager = new DialogManager(getContext());
            dialogManager.showOkCancelDialog("你已拉黑对方若要关注请在“设置-黑名单”中解除\n立即前往？", true, new DialogManager.OkCancelDialogListener() {
                @Override
                public void onCancel() {
                    dialogManager.dismissDialog();
                }

                @Override
                public void onOk() {
                    ARouter.getInstance().build("/common/BlackListActivity").navigation();
                }
            });
        } else {
            mPresenter.doAttention();
        }
    }

    @OnClick({R2.id.room_top_fl_head})
    public void onOwnerHeadClicked() {
        // Owners and admins get the owner's user info card; everyone else gets the gift view for
        // the owner's uid.
        if (mPresenter.isRoomOwner() || mPresenter.isSelfAdmin()) {
            EventHelper.post(new RoomAction.OnShowUserInfo(mPresenter.getRoomUid()));
        } else {
            EventHelper.post(new RoomAction.OnShowGiftView(mPresenter.getRoomUid()));
        }
    }

    @OnClick({R2.id.room_top_tv_id_and_online})
    public void onOnlinePlayerClicked() {
        // Only posts an event; whoever listens for it shows the online list.
        EventHelper.post(new RoomAction.OnShowOnlineDialog());
    }

    @OnClick({R2.id.room_top_iv_close})
    public void onCloseClicked() {
        EventHelper.post(new RoomAction.OnShowCloseDialog());
    }

    @OnClick({R2.id.room_top_iv_share})
    public void onShareClicked() {
        EventHelper.post(new RoomAction.OnShowShareView());
    }


// ———————————————————————— 面孔 ————————————————————————

    /**
     * 接收表情下发消息
     * @param faceReceiveInfos  表情信息
     */
    @Override
    public void onReceiveFace(List<FaceReceiveInfo> faceReceiveInfos) {
        LogUtil.d(TAG, "function:sendFace RoomLoverChairView onReceiveFace faceReceiveInfos: %s", faceReceiveInfos);
        // A null or empty list does nothing.
        if(faceReceiveInfos != null && faceReceiveInfos.size() > 0) {
            for (FaceReceiveInfo e: faceReceiveInfos) {
                // Only entries whose position lookup returns -1 go on, because -1 is the key
                // setFacePos(-1) stores the owner overlay under.
                int followPos = mPresenter.findPlayerPositionByChair(e.getUid());
                //只处理房主位置的表情
                if(followPos != -1) {
                    continue;
                }
                ImageView imageView = mFaceImageViews.get(followPos);
                // The overlay exists only after setMicCenterPoint has run following layout, so
                // faces that arrive earlier are dropped.
                if(imageView == null) continue;
                LogUtil.d(TAG, "function:sendFace position = %d, imageView.getX() = %f, imageView.getY() = %f, imageView.getWidth() = %d, imageView.getHeight() = %d", followPos, imageView.getX(), imageView.getY(), imageView.getWidth(), imageView.getHeight());
                // The frame animation is sized to the overlay's measured width and height. A null
                // result means there is nothing to play, so the entry is skipped.
                AnimationDrawable drawable = AnimFaceFactory.get(e, getContext(), imageView.getWidth(), imageView.getHeight());
                if(drawable == null) continue;
                imageView.setImageDrawable(drawable);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // One-shot plays the frames once instead of looping. A later face replaces the
                // drawable in the same overlay.
                drawable.setOneShot(true);
                drawable.start();
            }
        }
    }


    /**
     * Must run after layout. It creates the owner overlay only once but re-broadcasts the owner
     * point on every call.
     */
    public void setMicCenterPoint() {
        //初始化房主头像位置
        setFacePos(-1);
        dispatchRoomOwnerCoordinate();
    }

    /**
     * 设置房主位置
     * <p>-1为房主位置，否则是麦位的位置</p>
     * @param position 房主/麦位坐标
     */
    private void setFacePos(int position) {
        //房主头像在窗口中的坐标
        int[] xy = new int[2];
        //放在麦位上的表情
        if(mFaceImageViews.get(position) == null) {
            //布局调整
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mFaceWidth, mFaceHeight);
            //房主头像布局位置（在窗口中的绝对坐标）
            mTopFlOwnerLayout.getLocationInWindow(xy);
            // Margins are relative to this bar, so the bar's own window position is subtracted
            // from the avatar layout's position. For example, a layout at window x 300, the bar at
            // x 0, layout width 120 and face width 60 give leftMargin 300 - 0 + 60 - 30 = 330,
            // which centres the overlay.
            int[] rootXy = new int[2];
            //bar整体布局中的位置
            this.getLocationInWindow(rootXy);
            //相对定位的左边距  房主头像.left - bar.left + 房主头像.width / 2 - 图片.width / 2
            layoutParams.leftMargin = xy[0] - rootXy[0] + mTopFlOwnerLayout.getWidth() / 2- mFaceWidth / 2;
            //相对定位的上边距  房主头像.top - bar.top + 房主头像.height / 2 - 图片.height / 2
            layoutParams.topMargin = xy[1] - rootXy[1] + mTopFlOwnerLayout.getHeight() / 2 - mFaceHeight / 2;
            LogUtil.d(TAG, "function:sendFace position = %d, params.leftMargin = %d, params.topMargin = %d", position, layoutParams.leftMargin, layoutParams.topMargin);
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            // The overlay is stored under its position, so a later call with the same position
            // finds it and creates nothing; each position gets at most one overlay.
            mFaceImageViews.put(position, imageView);
            // Added last, so it draws above the bar's other children.
            addView(imageView);
        }
    }


    @Override
    public void updateOnlineUserNum(int number, long roomId) {
        // A count of zero or less keeps the previous text. The format string receives the id
        // argument first and the count second.
        if (number > 0) {
            String numberStr = String.format(getResources().getString(R.string.room_profile_online), roomId, number);
            mTopTvIdAndOnline.setText(numberStr);
        }

    }


    /**
     * With no queue or no member on the owner's chair, the headwear image is hidden and the state
     * icon shown; otherwise the member's headwear URL is loaded.
     */
    @Override
    public void updateChairView(ChairPlayer playerInfo) {
        //房主下麦时改变图标状态
        if (playerInfo.getRoomQueue() == null || playerInfo.getRoomQueue().getMember() == null) {
            mTopIvHead.setVisibility(View.GONE);
            mTopTvState.setVisibility(View.VISIBLE);
        } else {
            mTopTvState.setVisibility(View.GONE);
            mTopIvHead.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(getContext(), playerInfo.getRoomQueue().getMember().getHeadwear_url(), mTopIvHead);
        }
    }


    @Override
    public void attentionSuccess(long uid, boolean isInvite) {
        LogUtil.d(TAG, "attentionSuccess uid: %d, isAttention: %b", uid, isInvite);
        // With isInvite true, the button is hidden only for the room owner's uid; with false, it
        // is shown again whatever the uid.
        if (isInvite) {
            if (mPresenter.getRoomUid() == uid) {
                mTopIvAttention.setVisibility(View.GONE);
            }
        } else {
            mTopIvAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void attentionCancel(long uid) {
        LogUtil.d(TAG, "attentionCancel uid: %d", uid);
        // Only a cancel for the room owner's uid brings the follow button back.
        if (mPresenter.getRoomUid() == uid) {
            mTopIvAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void attention() {
        // Behaves exactly like a tap on the follow button, including the blacklist dialog.
        onAttentionClicked();
    }

    @Override
    public void setOwnerAttention(boolean attention) {
        LogUtil.d(TAG, "setOwnerAttention state: %b", attention);
        if (attention) {
            mTopIvAttention.setVisibility(View.GONE);
        } else {
            mTopIvAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateBlackState(String uid, boolean isBlack) {
        // Objects.equals compares the string uid with the owner's uid as text, so updates for
        // other users and a null uid are ignored.
        if (Objects.equals(uid, String.valueOf(mPresenter.getRoomUid()))) {
            mIsBlack = isBlack;
        }
    }

    @Override
    public void updateSpeakState(boolean isOpen) {
        // This check tolerates the field being nulled by unbind.
        if(mTopWvSpeak != null) {
            if(isOpen) {
                mTopWvSpeak.start();
            } else {
                mTopWvSpeak.stop();
            }
        }

    }
}
