package com.pelridor.selnerex.common.ui.find.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;
import com.pelridor.xchat_core.find.bean.RecommendModuleInfo;
import com.pelridor.xchat_core.find.bean.VoiceGroupInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

/**
 * A post list as RecommendPresenter sees it.
 */
public interface IRecommendView extends IMvpBaseView {

    void setupSuccessView(List<VoiceGroupInfo> voiceGroupInfos, boolean isRefresh);

    void setupFailView(boolean isRefresh);

    /** The like of the post with this id changed. */
    void refreshAdapterLikeStatus(int voiceGroupId);

    void insertPopularityStarItemsData(List<UserInfo> starUserInfo);

    void insertRecommendModuleItemsData(List<RecommendModuleInfo> recommendModuleInfos);

    void getTopicSuccess(List<VoiceGroupTopic> list);

    void getTopicFailure(String message);

    /** Open a private chat with the poster. */
    void p2pChat(long uid);
}
