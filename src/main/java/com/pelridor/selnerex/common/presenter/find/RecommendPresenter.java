/*
 * Drives a paged voice-group feed for an IRecommendView. refreshData loads page 1 and loadMoreData
 * loads page currPage + 1, with the short overloads passing topicId 0. After a successful page,
 * data type "3" also fetches a popularity-star block and type "4" a recommend-module block, which
 * the view inserts separately. The presenter also fetches the topic list and sends likes. Between
 * onCreatePresenter and onDestroyPresenter it is registered with EventHelper and forwards
 * VoiceGroupP2pChatEvent user ids to the view on the main thread.
 */
package com.pelridor.selnerex.common.presenter.find;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.model.makefriends.PopularStarModel;
import com.pelridor.selnerex.common.ui.find.event.VoiceGroupP2pChatEvent;
import com.pelridor.selnerex.common.ui.find.model.RecommendModel;
import com.pelridor.selnerex.common.ui.find.view.IRecommendView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;
import com.pelridor.xchat_core.find.bean.RecommendModuleInfo;
import com.pelridor.xchat_core.find.bean.VoiceGroupInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.helper.EventHelper;

public class RecommendPresenter extends AbstractMvpPresenter<IRecommendView> {

    private PopularStarModel popularStarModel;
    private RecommendModel recommendModel;
    /**
     * Page of the latest response, whether successful or not; see loadData.
     */
    private int currPage = 1;

    public RecommendPresenter() {
        popularStarModel = new PopularStarModel();
        recommendModel = new RecommendModel();
    }

    public void getVoiceGroupTopicList() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.getVoiceGroupTopicList(), params, new OkHttpManager.MyCallBack<ServiceResult<List<VoiceGroupTopic>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getTopicFailure("获取话题失败，" + e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<List<VoiceGroupTopic>> topicListServiceResult) {
                if (getMvpView() == null) {
                    return;
                }
                if (topicListServiceResult == null) {
                    getMvpView().getTopicFailure("获取话题失败，数据异常!");
                    return;
                }
                // The same success rule as the publish screen's topic list: success code plus
                // non-null data, otherwise the "数据异常!" error path.
                if (topicListServiceResult.getCode() == ServiceResult.SC_SUCCESS && topicListServiceResult.getData() != null) {
                    getMvpView().getTopicSuccess(topicListServiceResult.getData());
                } else {
                    onError(new Exception("数据异常!"));
                }
            }
        });
    }

    public void voiceGroupLike(final int id) {
        recommendModel.voiceGroupLike(String.valueOf(id), new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                // Errors are toasted even when no view is attached.
                if (e != null) {
                    ToastUtil.showToast(e.getMessage());
                }
            }

            @Override
            public void onResponse(GoldTransferResult transferResult) {
                // Only code 200 with an attached view updates the like state; any other reply is
                // dropped without a message.
                if (transferResult != null && transferResult.getInt("code") == 200 && getMvpView() != null) {
                    getMvpView().refreshAdapterLikeStatus(id);
                }
            }
        });
    }

    public void loadMoreData(String dataType, String extra) {
        loadMoreData(dataType, extra, 0);
    }

    public void loadMoreData(String dataType, String extra, long topicId) {
        loadData(currPage + 1, dataType, extra, topicId);
    }

    public void refreshData(String dataType, String extra) {
        refreshData(dataType, extra, 0);
    }

    public void refreshData(String dataType, String extra, long topicId) {
        loadData(1, dataType, extra, topicId);
    }

    public void loadData(final int page, final String dataType, String extra, long topicId) {
        recommendModel.loadData(page, dataType, extra, topicId, new OkHttpManager.MyCallBack<ServiceResult<List<VoiceGroupInfo>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().setupFailView(page == 1);
                }
            }

            @Override
            public void onResponse(ServiceResult<List<VoiceGroupInfo>> response) {
                // currPage is set to the requested page before the result is checked, so it
                // follows any reply, including an unsuccessful one. Only a transport error through
                // onError leaves it unchanged.
                currPage = page;
                if (response != null && response.isSuccess()) {
                    if (getMvpView() != null) {
                        getMvpView().setupSuccessView(response.getData(), page == 1);
                        // dataType must be non-null. The extra block is fetched after every
                        // successful page, not only page 1.
                        if (dataType.equals("3")) {
                            loadPopularityStarData();
                        } else if (dataType.equals("4")) {
                            loadRecommendModuleData();
                        }
                    } else {
                        // With no view attached this goes to onError, which also finds no view and
                        // does nothing.
                        onError(new Exception());
                    }
                } else {
                    onError(new Exception());
                }
            }
        });
    }

    /**
     * 读取人气之星模块的数据
     */
    private void loadPopularityStarData() {
        // Requested with arguments 1 and 8. Failures are ignored, so the feed simply stays without
        // this block.
        popularStarModel.getDressUpData(1, 8, new OkHttpManager.MyCallBack<ServiceResult<List<UserInfo>>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(ServiceResult<List<UserInfo>> response) {
                if (response != null && response.isSuccess() && response.getData() != null && getMvpView() != null) {
                    getMvpView().insertPopularityStarItemsData(response.getData());
                }
            }
        });
    }

    /**
     * 读取推荐模块的数据
     */
    private void loadRecommendModuleData() {
        // Failures are ignored here too, and the view is only told when data arrives.
        recommendModel.loadRecommendModule(new OkHttpManager.MyCallBack<ServiceResult<List<RecommendModuleInfo>>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(ServiceResult<List<RecommendModuleInfo>> response) {
                if (response != null && response.isSuccess() && response.getData() != null && getMvpView() != null) {
                    getMvpView().insertRecommendModuleItemsData(response.getData());
                }
            }
        });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        // Registering here and unregistering in onDestroyPresenter limits event delivery to the
        // presenter's lifetime.
        EventHelper.register(this);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        EventHelper.unregister(this);
    }

    /**
     * 聊天
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void p2pChat(VoiceGroupP2pChatEvent event) {
        // An event that arrives after the view has detached is dropped.
        if (getMvpView() != null) {
            getMvpView().p2pChat(event.getUserId());
        }
    }

}
