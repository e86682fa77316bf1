/*
 * Shows a black list of video moments in one of three modes, fixed by the fragment arguments:
 * recommended videos, one user's videos, or a single moment. newInstance writes the mode, uid,
 * item and moment id into a Bundle, and onCreate reads them back. initiate and queryFirstData then
 * either show the passed item at once or fetch it by id. Requests go through IMomentCore, tagged
 * with a per-instance object, and the @CoreEvent handlers drop any result with another tag before
 * they refresh the list and update GlobalMomentChangedManage.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.moment.GlobalMomentChangedManage;
import com.pelridor.selnerex.common.ui.moment.adapter.VideoMomentVH;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.home.moment.UserMoment;
import com.pelridor.xchat_core.http.ErrorCode;
import com.pelridor.xchat_core.moment.IMomentClient;
import com.pelridor.xchat_core.moment.IMomentCore;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * Feature:
 */
public class VideoListMomentFragment extends BaseVideoMomentFragment {

    /**
     * Shared type constant. Query tags are per instance, see {@link #getQueryTag()}.
     */
    protected static final int TYPE_ENTER_ROOM_FROM_26 = 26;

    /**
     * Each instance gets a new Object, so Objects.equals falls back to identity. Each fragment
     * therefore accepts only results for its own requests, even when several instances of this
     * class are alive.
     */
    private final Object instanceQueryTag = new Object();

    public static final String KEY_MODE = "mode";
    public static final String KEY_UID = "uid";
    public static final String KEY_ITEM = "item";
    public static final String KEY_MOMENT_ID = "mid";

    /**
     * This default stays in effect when the arguments carry no mode.
     */
    private int mode = ListMode.VIDEO_LIST;
    private long queryUid;
    private MomentListInfo singleItem;
    private long singleItemMomentId = 0;

    public static VideoListMomentFragment newInstance(@NonNull MomentListInfo info) {
        // Single mode with uid 0; the moment id is taken from info itself when it has moment info.
        return newInstance(ListMode.SINGLE, 0, info, 0);
    }

    public static VideoListMomentFragment newInstance(
            @ListMode int mode,
            long uid,
            @Nullable MomentListInfo info,
            long momentId) {
        VideoListMomentFragment fragment = new VideoListMomentFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, mode);
        args.putLong(KEY_UID, uid);
        args.putSerializable(KEY_ITEM, info);
        // The id from info wins over the argument: an info with moment id 7 and a momentId of 9
        // stores 7, while a null info with a momentId of 9 stores 9.
        if(info != null && info.getMomentInfo() != null) {
            args.putLong(KEY_MOMENT_ID, info.getMomentInfo().getId());
        }else {
            args.putLong(KEY_MOMENT_ID, momentId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initiate() {
        super.initiate();
        if(mode == ListMode.SINGLE) {
            // Single mode shows only one item, so both pull-to-refresh and load-more are turned
            // off.
            setEnableSmartRefresh(false, false);
            // In debug builds, an error is logged when single mode has neither an item nor a
            // positive id, because neither initiate nor queryFirstData would then load anything.
            if(singleItem == null && singleItemMomentId <= 0 && LogUtil.isDebug()) {
                LogUtil.e(getQueryTag(), "单贴模式下，请确保单帖信息不为空。");
            }
        }
        if(singleItem != null) {
            // Posted, so refreshData runs in a later main-thread pass rather than inside initiate.
            rvRoomList.post(() -> refreshData(new UserMoment(singleItem)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            // A missing mode leaves the field at VIDEO_LIST.
            mode = args.getInt(KEY_MODE, this.mode);
            queryUid = args.getLong(KEY_UID, 0);
            //获取单帖详情，单帖对象为空且ID大于0时按ID查询
            singleItem = (MomentListInfo) args.getSerializable(KEY_ITEM);
            singleItemMomentId = args.getLong(KEY_MOMENT_ID, 0);
        }
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        //视频列表背景应该为黑色
        rvRoomList.setBackgroundColor(Color.BLACK);
    }

    @Override
    public Object getQueryTag() {
        return instanceQueryTag;
    }

    @Override
    public void queryNextData(long lastScore, Object queryTag) {
        // queryNextData has no SINGLE branch, so single mode never requests more pages.
        if(mode == ListMode.VIDEO_LIST) {//视频列表
            CoreManager
                    .getCore(IMomentCore.class)
                    .getRecommendMomentsByVideos(
                            lastScore,
                            queryTag
                    );
        }else if(mode == ListMode.VIDEO_LIST_PERSONAL) {//个人视频列表
            CoreManager
                    .getCore(IMomentCore.class)
                    .getUserMoments(
                            queryUid,
                            lastScore,
                            1/*视频*/,
                            queryTag
                    );
        }
    }


    @Override
    public void queryFirstData(long lastScore, Object queryTag) {
        if(mode == ListMode.VIDEO_LIST) {//视频列表
            CoreManager
                    .getCore(IMomentCore.class)
                    .getRecommendMomentsByVideos(
                            lastScore,
                            queryTag
                    );
        }else if(mode == ListMode.VIDEO_LIST_PERSONAL) {//个人视频列表
            CoreManager
                    .getCore(IMomentCore.class)
                    .getUserMoments(
                            queryUid,
                            lastScore,
                            1/*视频*/,
                            queryTag
                    );
        }else if(mode == ListMode.SINGLE){//单贴
            // Single mode sends a request only when no item was passed and the id is positive;
            // when an item was passed, initiate has already shown it. Both detail handlers close
            // the progress dialog opened here.
            if(singleItem == null && singleItemMomentId > 0) {
                getDialogManager().showProgressDialog(
                        getContext(),
                        R.string.loading);
                CoreManager
                        .getCore(IMomentCore.class)
                        .getMomentDetails(singleItemMomentId, queryTag);
            }
        }
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onUserMomentFail(String error, Object queryTag) {
        if(!Objects.equals(queryTag, getQueryTag())) return;
        if(!TextUtils.isEmpty(error)) {
            ToastUtil.showShortDefault(error);
        }else {
            refreshData(null);
        }
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onUserMomentSuc(UserMoment data, Object queryTag) {
        // Unlike UserMomentFragment, this handler does not turn off load-more when the server
        // reports no more pages.
        if(data == null || !Objects.equals(queryTag, getQueryTag())) return;
        GlobalMomentChangedManage.get().updateAll(data.getList());
        refreshData(data);
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onMomentDetailsFail(int errno, String error, Object queryTag) {
        if(!Objects.equals(queryTag, getQueryTag())) return;
        // The dialog opened in queryFirstData is closed on every matched failure, whether or not a
        // message is shown.
        getDialogManager().dismissDialog();
        if(!TextUtils.isEmpty(error)) {
            ToastUtil.showShortDefault(error);
        }
        // For a deleted moment the hosting activity closes after 2000 ms. getActivity is checked
        // again inside the callback because the fragment may be detached by then.
        if(errno == ErrorCode.MOMENT_DELETED) {//已删除
            getHandler().postDelayed(() -> {
                if(getActivity() != null) {
                    getActivity().finish();
                }
            }, 2000);
        }
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onMomentDetailsSuc(MomentListInfo info, Object queryTag) {
        if(!Objects.equals(queryTag, getQueryTag())) return;
        // updateAll runs before the null check, so it gets info even when it is null; a null info
        // skips only the list refresh.
        GlobalMomentChangedManage.get().updateAll(info);
        getDialogManager().dismissDialog();
        if(info == null) return;
        refreshData(new UserMoment(info));
    }

    public void showCommentList() {
        // Copied to a local so the null check and the call use the same holder, even if the field
        // changes between them.
        VideoMomentVH lastViewHolder = mLastViewHolder;
        if(lastViewHolder != null)
            lastViewHolder.showCommentList(true);
    }

    /**
     * 视频列表模式
     * */
    @IntDef(value = {
            ListMode.SINGLE,
            ListMode.VIDEO_LIST,
            ListMode.VIDEO_LIST_PERSONAL,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ListMode {
        // Stored as an int in the Bundle under KEY_MODE, and @IntDef restricts the mode argument
        // of newInstance to these three values in lint checks.
        int SINGLE = 1;
        int VIDEO_LIST = 2;
        int VIDEO_LIST_PERSONAL = 3;
    }
}
