package com.pelridor.selnerex.common.ui.find.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.find.bean.VoiceGroupDetailInfo;

import java.util.List;

/**
 * A post with its comments as VoiceGroupDetailPresenter sees it.
 */
public interface IVoiceGroupDetailView extends IMvpBaseView {

    /** The post itself (header), with the page it came with. */
    void insertHead(int userActionType, VoiceGroupDetailInfo info);

    void setupSuccessView(List<VoiceGroupDetailInfo.PlayerListBean> commentList, boolean isRefresh);

    void setupFailView(boolean isRefresh);

    void deleteVoiceGroupSuccess();

    /** The like of the comment with this id changed. */
    void refreshAdapterLikeStatus(int commentId);

    /** The like of the post changed. */
    void refreshHeadAdapterLikeStatus(int position);

    void publishCommentSucceed();

    void publishCommentFailure(String info);
}
