/*
 * Fetches moments from followed users through IMomentCore and refreshes the list when an
 * IMomentClient result event carries this fragment's query tag 22. On success it updates shared
 * moment state first, and on failure it refreshes with null.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.moment.GlobalMomentChangedManage;
import com.pelridor.xchat_core.home.moment.UserMoment;
import com.pelridor.xchat_core.moment.IMomentClient;
import com.pelridor.xchat_core.moment.IMomentCore;

import java.util.Objects;

public class FollowMomentFragment extends BaseSuperMomentFragment {
    private static final int TYPE_ENTER_ROOM_FROM_22 = 22;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_follow_moment;
    }

    @Override
    public Object getQueryTag() {
        return TYPE_ENTER_ROOM_FROM_22;
    }

    /**
     * 获取第一页关注动态
     */
    @Override
    public void queryFirstData(long uid, Object extDataMap) {
         // Requests for the first and the next page make the same call, passing the caller's
         // extDataMap through unchanged.
         CoreManager.getCore(IMomentCore.class)
                .getFollowMoments(uid, extDataMap);
    }

    /**
     * 获取更多关注动态
     */
    @Override
    public void queryNextData(long uid, Object extDataMap) {
         CoreManager.getCore(IMomentCore.class)
                .getFollowMoments(uid, extDataMap);
    }

    /**
     * 获取关注动态成功
     *
     * @param momentInfos 关注动态列表
     * @param extData     扩展字段
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onFollowMomentsSuc(UserMoment momentInfos, Object extData) {
        // Events with another tag, such as 23 from the video feed, are skipped, and so are null
        // results.
        if (momentInfos == null || !Objects.equals(extData, getQueryTag()))
            return;
        GlobalMomentChangedManage.get().updateAll(momentInfos.getList());
        refreshData(momentInfos);
    }

    /**
     * 获取关注动态失败
     *
     * @param error   e
     * @param extData 扩展字段
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onFollowMomentsFail(String error, Object extData) {
        // Only failures tagged 22 reach refreshData(null).
        if (!Objects.equals(extData, getQueryTag()))
            return;

        refreshData(null);
    }

    /**
     * The empty bodies here and below leave praise results unhandled in this feed.
     */
    @Override
    public void onPraiseSuccess(long momentId) {

    }

    public void onCancelPraiseSuc(long momentId, @Nullable Object extData) {

    }

    @Override
    public void onPraiseFail(int code, @Nullable String msg) {

    }
}
