/*
 * Shows one user's moment list, or a single moment in detail mode, inside the refreshable list
 * that BaseSuperMomentFragment provides. The host calls setQueryUid and the setEnable methods
 * before the views are found, and onFindViews then sets refresh and load-more from those fields.
 * queryFirstData and queryNextData send a request through IMomentCore, tagged with the query tag.
 * The result comes back through the @CoreEvent handlers, which drop any event whose tag differs
 * from this fragment's. Results are pushed to GlobalMomentChangedManage before they are shown, and
 * detail results also go to the optional data and state listeners.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Consumer;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.moment.GlobalMomentChangedManage;
import com.pelridor.selnerex.common.ui.moment.activity.VideoListActivity;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.home.moment.UserMoment;
import com.pelridor.xchat_core.http.ErrorCode;
import com.pelridor.xchat_core.moment.IMomentClient;
import com.pelridor.xchat_core.moment.IMomentCore;

import java.util.Objects;

/**
 * Feature:用户Fragment ui
 */
public class UserMomentFragment extends BaseSuperMomentFragment {

    private OnMomentStateListener onMomentStateListener;
    private Consumer<MomentListInfo> mOnDataListener;
    /**
     * Both stay zero until setQueryUid runs, and they decide what queryFirstData and queryNextData
     * request.
     */
    private long mQueryUid = 0, mQueryMomentId = 0;
    /**
     * getQueryTag boxes this into an Integer, so tags match by value: two instances given the same
     * tag will each accept the other's results.
     */
    private int mQueryTag = 0;
    private boolean mEnableLoadMore = true, mEnableRefresh = true;
    /**
     * Chooses between the single-moment detail request and the user list request, and picks the
     * mode value passed in onVideoClick.
     */
    private boolean isMomentDetail;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_moment;
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        setMomentDetailMode(isMomentDetail);
        // Detail mode turns off refresh and load-more whatever the flags say. These fields are
        // read only here, so setQueryUid and the setEnable methods must be called before
        // onFindViews to have any effect.
        refreshLayout.setEnableRefresh(!isMomentDetail && mEnableRefresh);
        refreshLayout.setEnableLoadMore(!isMomentDetail && mEnableLoadMore);
        if(isMomentDetail) {
            setSelectedInViewPager(true);//单帖详情允许跳转
            mView.findViewById(R.id.empty_container)
                    .setVisibility(View.GONE);
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.mEnableLoadMore = enableLoadMore;
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onMomentDetailsFail(int errno, String error, Object queryTag) {
        // Core events reach every registered client, so a result that belongs to another request
        // is ignored here.
        if(!Objects.equals(queryTag, getQueryTag())) return;
        // With a message the user sees a toast and the list is left as it is; with an empty
        // message refreshData gets null instead.
        if(!TextUtils.isEmpty(error)) {
            ToastUtil.showShortDefault(error);
        }else {
            refreshData(null);
        }
        //动态已删除
        if (errno == ErrorCode.MOMENT_DELETED && onMomentStateListener != null) {
            onMomentStateListener.onMomentDeleted(mQueryMomentId);
        }
        // Called with null on every matched failure, so a listener can tell a failure apart from a
        // successful info.
        if(mOnDataListener != null)
            mOnDataListener.accept(null);
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onMomentDetailsSuc(MomentListInfo info, Object queryTag) {
        // A null info is dropped before the listeners run, so mOnDataListener hears nothing in
        // that case.
        if(info == null || !Objects.equals(queryTag, getQueryTag())) return;
        GlobalMomentChangedManage.get().updateAll(info);
        // The single moment is wrapped in a UserMoment so that both modes use the same refreshData
        // path.
        refreshData(new UserMoment(info));
        if(mOnDataListener != null) {
            mOnDataListener.accept(info);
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
        if(data == null || !Objects.equals(queryTag, getQueryTag())) return;
        GlobalMomentChangedManage.get().updateAll(data.getList());
        refreshData(data);
        // Once the server reports no more pages, load-more stays off for this layout, and nothing
        // in this class turns it back on.
        if(!data.isHasMore() && refreshLayout != null)
            refreshLayout.setEnableLoadMore(false);
    }

    /**
     * queryFirstData and queryNextData send the same request, and only the lastScore from the
     * caller separates the first page from later ones. In detail mode both fetch the same moment
     * again.
     */
    @Override
    public void queryFirstData(long lastScore, Object queryTag) {
        if(isMomentDetail) {
            CoreManager
                    .getCore(IMomentCore.class)
                    .getMomentDetails(
                            mQueryMomentId,
                            queryTag
                    );
        }else {
            CoreManager
                    .getCore(IMomentCore.class)
                    .getUserMoments(
                            mQueryUid,
                            lastScore,
                            0,
                            queryTag
                    );
        }
    }

    @Override
    public void queryNextData(long lastScore, Object queryTag) {
        if(isMomentDetail) {
            CoreManager
                    .getCore(IMomentCore.class)
                    .getMomentDetails(
                            mQueryMomentId,
                            queryTag
                    );
        }else {
            CoreManager
                    .getCore(IMomentCore.class)
                    .getUserMoments(
                            mQueryUid,
                            lastScore,
                            0,
                            queryTag
                    );
        }
    }

    @Override
    public void onVideoClick(int position, MomentListInfo item) {
        // Detail mode passes 1 and list mode passes 3, the same values as
        // VideoListMomentFragment.ListMode.SINGLE and ListMode.VIDEO_LIST_PERSONAL.
        if(isMomentDetail) {
            VideoListActivity.start(
                    mContext,
                    1/*单帖*/,
                    mQueryUid,
                    item
            );
        }else {
            VideoListActivity.start(
                    mContext,
                    3/*个人视频列表*/,
                    mQueryUid,
                    item
            );
        }
    }

    /**
     * Shorthand for list mode, with isMomentDetail forced to false.
     */
    public void setQueryUid(long queryUid, long momentId, int queryTag) {
        setQueryUid(queryUid, momentId, false, queryTag);
    }

    public void setQueryUid(
            long queryUid,
            long momentId,
            boolean isMomentDetail,
            int queryTag) {
        mQueryUid = queryUid;
        mQueryMomentId = momentId;
        this.isMomentDetail = isMomentDetail;
        mQueryTag = queryTag;
    }

    /**
     * The base class uses this value to tag requests, and each incoming event is compared against
     * it.
     */
    @Override
    public Object getQueryTag() {
        return mQueryTag;
    }

    public void setOnMomentStateListener(OnMomentStateListener onMomentStateListener) {
        this.onMomentStateListener = onMomentStateListener;
    }

    public void setOnDataListener(Consumer<MomentListInfo> onDataListener) {
        mOnDataListener = onDataListener;
    }

    /** 动态状态监听 */
    public interface OnMomentStateListener{
        void onMomentDeleted(long momentId);
    }


}
