/*
 * Drives a voice post detail screen: loadData fetches one page of the post's detail and player
 * list through VoiceGroupDetailModel and hands it to IVoiceGroupDetailView, while the other
 * methods send delete, like, comment and report requests and show the results in the view or as
 * toasts. Paging state lives only in currPage. The loadData response callback sets it and
 * loadMoreData reads it, so loadMoreData asks for the page after the last one that answered, while
 * refreshData always asks for page 1. Callbacks that touch the view first check getMvpView(), so
 * replies arriving after the view detaches leave it alone.
 */
package com.pelridor.selnerex.common.presenter.find;

import com.pelridor.selnerex.common.ui.find.model.RecommendModel;
import com.pelridor.selnerex.common.ui.find.model.VoiceGroupDetailModel;
import com.pelridor.selnerex.common.ui.find.view.IVoiceGroupDetailView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.find.bean.VoiceGroupDetailInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;

public class VoiceGroupDetailPresenter extends AbstractMvpPresenter<IVoiceGroupDetailView> {

    private VoiceGroupDetailModel voiceGroupDetailModel;
    private RecommendModel recommendModel;
    /**
     * Holds the last page that got a response and starts at 1, so a loadMoreData before any load
     * requests page 2.
     */
    private int currPage = 1;

    public VoiceGroupDetailPresenter() {
        voiceGroupDetailModel = new VoiceGroupDetailModel();
        recommendModel = new RecommendModel();
    }

    public void loadData(final int page, String notesId) {
        voiceGroupDetailModel.getVoiceGroupDetailData(page, notesId, new OkHttpManager.MyCallBack<ServiceResult<VoiceGroupDetailInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().setupFailView(page == 1);
                }
            }

            @Override
            public void onResponse(ServiceResult<VoiceGroupDetailInfo> response) {
                // Set before the null and success checks, so a null or unsuccessful reply still
                // moves currPage to this page, while a request that goes straight to onError
                // leaves it unchanged.
                currPage = page;
                if (response == null || getMvpView() == null) {
                    return;
                }
                if (response.isSuccess()) {
                    // The header gets the whole detail object together with the page number, while
                    // the list gets only getPlayerList(); page == 1 tells the view whether this is
                    // the first page.
                    getMvpView().insertHead(page, response.getData());
                    getMvpView().setupSuccessView(response.getData().getPlayerList(), page == 1);
                } else {
                    // Routes a server-side failure through the same path as a network error, so
                    // the view shows its fail state; the new Exception carries no message.
                    onError(new Exception());
                }
            }
        });
    }

    public void loadMoreData(String notesId) {
        // Two calls made before the first reply arrives both read the same currPage, so both
        // request the same page.
        loadData(currPage + 1, notesId);
    }

    public void refreshData(String notesId) {
        loadData(1, notesId);
    }

    /**
     * 删除语音说说
     */
    public void deleteVoiceGroupItem(String dynamicId) {
        voiceGroupDetailModel.deleteVoiceGroupItem(dynamicId, new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                if (e != null) {
                    ToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onResponse(GoldTransferResult response) {
                // Only a code of 200 counts as success; any other code, or a detached view, gives
                // no feedback at all.
                if (response != null && response.getInt("code") == 200 && getMvpView() != null) {
                    getMvpView().deleteVoiceGroupSuccess();
                }
            }
        });
    }

    /**
     * 评论点赞
     */
    public void commentLike(final int playerId) {
        voiceGroupDetailModel.commentLike(String.valueOf(playerId), new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                if (e != null) {
                    ToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onResponse(GoldTransferResult response) {
                if (response != null && response.getInt("code") == 200 && getMvpView() != null) {
                    getMvpView().refreshAdapterLikeStatus(playerId);
                }
            }
        });
    }

    /**
     * 语音说说点赞、取消点赞
     */
    public void voiceGroupLike(final int commentId) {
        // Unlike the other actions this goes through RecommendModel, and on success it refreshes
        // the head list rather than the comment list.
        recommendModel.voiceGroupLike(String.valueOf(commentId), new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                if (e != null) {
                    ToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onResponse(GoldTransferResult response) {
                if (response != null && response.getInt("code") == 200 && getMvpView() != null) {
                    getMvpView().refreshHeadAdapterLikeStatus(commentId);
                }
            }
        });
    }

    /**
     * 评论
     */
    public void sendComment(String dynamicId, String content, String replyId) {
        voiceGroupDetailModel.publishComment(dynamicId, content, replyId, new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().publishCommentFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(GoldTransferResult response) {
                if (response == null || getMvpView() == null) {
                    return;
                }
                // Only codes 200 and 2501 reach the view. For 2501 the server's message is shown
                // only when the reply carries one, and any other code is ignored.
                if (response.getInt("code") == 200) {
                    getMvpView().publishCommentSucceed();
                } else if (response.getInt("code") == 2501) {
                    if (response.has("message")) {
                        getMvpView().publishCommentFailure(response.getString("message"));
                    }
                }
            }
        });
    }


    /**
     * 举报
     *
     * @param reportType 举报类型
     * @param content    举报内容
     */
    public void reportItems(String notesId, String reportType, String content) {
        voiceGroupDetailModel.reportVoiceGroupItems(notesId, reportType, content, new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                if (e != null) {
                    ToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onResponse(GoldTransferResult response) {
                // Needs no view, so the success toast appears even after the view detaches; a
                // non-200 code shows no toast.
                if (response != null && response.getInt("code") == 200) {
                    ToastUtil.show("举报成功!");
                }
            }
        });
    }
}
