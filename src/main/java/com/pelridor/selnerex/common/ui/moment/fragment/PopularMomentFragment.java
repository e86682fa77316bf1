/*
 * Shows the recommended moments list. Both the first page and later pages come from IMomentCore's
 * recommend query, tagged with TYPE_ENTER_ROOM_FROM_21. Results and failures come back as
 * CoreEvent callbacks, and any callback whose tag does not match is ignored. A newly posted moment
 * is inserted at the top. The fragment also records when it was last visible and reloads itself
 * when it becomes visible again after more than two minutes.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.moment.GlobalMomentChangedManage;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.pelridor.xchat_core.home.moment.UserMoment;
import com.pelridor.xchat_core.moment.IMomentClient;
import com.pelridor.xchat_core.moment.IMomentCore;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Objects;

public class PopularMomentFragment extends BaseSuperMomentFragment {
    /**
     * -1 means the list has not been seen visible yet, so the first visibility never triggers a
     * reload.
     */
    private long lastVisibleMs = -1;
    /**
     * Two minutes, or 120000 ms.
     */
    private static final long INTERVAL_MS = 2 * 60 * 1000;
    private static final int TYPE_ENTER_ROOM_FROM_21 = 21;
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_popular_moment;
    }


    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onPostMomentSuc(MomentListInfo momentListInfo) {
        // Index 0 puts the new post at the top of the list.
        addData(0,momentListInfo);
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onRecommendMomentsSuc(UserMoment momentList,Object queryTag) {
        // The tag check drops results that belong to other queries. Objects.equals compares the
        // boxed Integer by value and handles a null tag.
        if(momentList!=null && Objects.equals(queryTag,getQueryTag())){
            // The shared moment state is updated before the list shows the new page.
            GlobalMomentChangedManage.get().updateAll(momentList.getList());
            refreshData(momentList);
        }
    }
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onRecommendMomentsFail(String error,Object queryTag) {
        if(Objects.equals(queryTag,getQueryTag())){
            // A null result sends the failure through the same refreshData path as a success.
            refreshData(null);
        }
    }

    @Override
    public void queryFirstData(long lastMomentId,Object queryTag) {
        // The first page and the next page use the same call, and lastMomentId tells them apart.
        CoreManager.getCore(IMomentCore.class).getRecommendMomentsByRecommend(lastMomentId,queryTag);
    }

    @Override
    public void queryNextData(long lastMomentId,Object queryTag) {
        CoreManager.getCore(IMomentCore.class).getRecommendMomentsByRecommend(lastMomentId,queryTag);
    }

    @Override
    public Object getQueryTag() {
        return TYPE_ENTER_ROOM_FROM_21;
    }
    private void userVisibility(String desc,boolean onHiddenChangedHidden){
        // Visible only if the fragment is resumed, shown, selected in the pager, not being hidden
        // and has the visibility hint set. The parent must also exist, be shown and be resumed.
        boolean isVisible = isResumed() && isVisible() && isSelectedInVP && !onHiddenChangedHidden && getUserVisibleHint();
        boolean parVisible =!(getParentFragment() == null || getParentFragment().isHidden() || !getParentFragment().isResumed());
        if(LogUtil.isDebug()){
            LogUtil.d(getLogTag(),"logVisibility@"+desc+":"+isVisible+":"+isResumed()+":"+isVisible()+":"+onHiddenChangedHidden+":"+getUserVisibleHint()+":"+isSelectedInVP);
            if(getParentFragment()!=null) {
                LogUtil.d(getLogTag(), "logVisibility@getParentFragment@" + desc + ":" + parVisible + ":" + getParentFragment().isResumed() + ":" + getParentFragment().isVisible() + ":" + getParentFragment().isHidden() + ":" + getParentFragment().getUserVisibleHint() + ":" + isSelectedInVP);
            }
        }
        if(isVisible&&parVisible){
            // For example, a last visible time of 1000 and a current time of 125000 give a gap of
            // 124000, which is over 120000, so the list reloads.
            if(lastVisibleMs>0 && System.currentTimeMillis()-lastVisibleMs>INTERVAL_MS){
                if(LogUtil.isDebug()){
                    LogUtil.d(getLogTag(),"触发自动刷新"+lastVisibleMs+","+System.currentTimeMillis());
                }
                onRefreshAdapterData();
            }
            // Updated on each visible check, so the gap measures the time since the list was last
            // seen.
            lastVisibleMs = System.currentTimeMillis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userVisibility("onResume",false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        userVisibility("onHiddenChanged",hidden);
    }

    @Override
    public void setSelectedInViewPager(boolean selected) {
        super.setSelectedInViewPager(selected);
        userVisibility("setSelectedInViewPager",false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible is checked.
        if(isVisibleToUser){
            userVisibility("setUserVisibleHint",false);
        }
    }
}
