/*
 * Feed page for followed posts, built on RecommendFragment but loading feed type "4". When a
 * praise event reports a uid, the matching user is dropped from the recommended-user row in the
 * list. A refresh posts an event that hides the follow-tab red point and, once new data arrives,
 * scrolls the list back to the top.
 */
package com.pelridor.selnerex.common.ui.voicegroup.fragment;

import com.pelridor.selnerex.common.presenter.find.RecommendPresenter;
import com.pelridor.selnerex.common.ui.find.view.IRecommendView;
import com.pelridor.selnerex.common.ui.voicegroup.VoiceGroupDetailActivity;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.find.bean.RecommendModuleInfo;
import com.pelridor.xchat_core.find.bean.VoiceGroupInfo;
import com.pelridor.xchat_core.im.notification.RedMarkEvent;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.selnerex.base_core.coremanager.CoreEvent;

import app.event.helper.EventHelper;

import java.util.List;

@CreatePresenter(RecommendPresenter.class)
public class LikeFragment extends RecommendFragment implements IRecommendView {


    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onRecommendModulePraise(long uid) {
        if (recommendAdapter != null) {
            List<VoiceGroupInfo> datas = recommendAdapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                VoiceGroupInfo voiceGroupInfo = datas.get(i);
                // 2: 推荐关注用户条目
                if (voiceGroupInfo != null && voiceGroupInfo.getItemType() == 2) {
                    List<RecommendModuleInfo> recommendModuleInfos = voiceGroupInfo.getRecommendModuleInfoList();
                    if (recommendModuleInfos != null && recommendModuleInfos.size() > 0) {
                        for (int j = 0; j < recommendModuleInfos.size(); j++) {
                            if (recommendModuleInfos.get(j).getUid() == uid) {
                                recommendModuleInfos.remove(j);
                                if (recommendModuleInfos.size() <= 0) {
                                    datas.remove(i);
                                }
                                recommendAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    } else {
                        datas.remove(i);
                        recommendAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onRecommendModulePraiseFail(String error) {
        // Shows the error text from the praise client as a toast.
        toast(error);
    }


    @Override
    protected void setLoadMoreData() {
        getMvpPresenter().loadMoreData("4", "");
    }

    @Override
    protected void setRefreshData() {
        //小红点
        EventHelper.post(new RedMarkEvent.ShowVoiceGroupFollow(false));
        getMvpPresenter().refreshData("4", "");
    }

    @Override
    public void setupSuccessView(List<VoiceGroupInfo> voiceGroups, boolean isRefresh) {
        super.setupSuccessView(voiceGroups, isRefresh);
        // An empty result leaves the scroll position unchanged.
        if (voiceGroups.size() > 0) {
            if (isRefresh) {
                // Delayed by 300 ms so the scroll runs after the adapter has taken in the
                // refreshed data.
                EventHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                }, 300);
            }
        }
    }

      @Override
    protected void startVoiceGroupDetailPage(VoiceGroupInfo item, int position) {
        VoiceGroupDetailActivity.start(getContext(), item, position);
    }
}
