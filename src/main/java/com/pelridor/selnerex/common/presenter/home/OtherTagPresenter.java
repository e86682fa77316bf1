/*
 * Loads pages of HomeRoom items for one tag through RoomModel and sends them to IOtherTagView. For
 * the tag equal to Constants.HOME_LIVE_TAG_ID it also fetches a banner after page 1 and places it
 * within that page's list. Every load is posted to a main-looper Handler, which onDestroyPresenter
 * empties. setTagId must be called before the first load, since getData reads tagId. The first
 * onResumePresenter with a logged-in user starts that load, and later resumes do not.
 */
package com.pelridor.selnerex.common.presenter.home;

import android.os.Handler;
import android.os.Looper;

import com.pelridor.selnerex.common.model.room.RoomModel;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.HomeRoom;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 其他逻辑处理 </p>
 */
public class OtherTagPresenter extends AbstractMvpPresenter<IOtherTagView> {

    private static final String TAG = "OtherTagPresenter";
    private int currPage = 1;
    private int tagId;
    private boolean isFirst = true;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private RoomModel dataSource;
    /**
     * Keeps the page-1 list so the banner reply, which arrives later, can compute its position
     * within it.
     */
    private List<HomeRoom> mHomeRoomDatas;

    public OtherTagPresenter() {
        super();
        dataSource = new RoomModel();
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    private void getBannerData() {
        dataSource.getLiveBanner(new HttpRequestCallBack<HomeRoom>() {
            @Override
            public void onSuccess(String message, HomeRoom response) {
                if (response == null || getMvpView() == null
                        || response.getBannerInfos() == null
                        || response.getBannerInfos().size() == 0) {
                    return;
                }
                response.setType(-1);
                response.setItemType(1);
                int bannerLocationIndex = insertBanner(mHomeRoomDatas, response.getPos());
                getMvpView().setupListView(false, mHomeRoomDatas, response, bannerLocationIndex);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d(TAG, "getBannerData onFailure code = %d", code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 加载数据
     *
     * @param page 页码
     */
    private void getData(final int page) {
        dataSource.getOtherTabData(tagId, page, new HttpRequestCallBack<List<HomeRoom>>() {
            @Override
            public void onSuccess(String message, List<HomeRoom> response) {
                if (getMvpView() == null) {
                    return;
                }
                // currPage only advances while a view is attached, because the detached case has
                // already returned.
                currPage = page;
                if (response == null) {
                    response = new ArrayList<>();
                }
                getMvpView().setupListView(page == 1, response, null, -1);
                if (tagId == Constants.HOME_LIVE_TAG_ID) {//只在该标签的第一页加载轮播数据
                    if (page == 1) {
                        mHomeRoomDatas = response;
                        // Queued on the main looper, so the banner request starts in a later
                        // message, after the list has been handed to the view.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getBannerData();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().setupFailView(page == 1);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 设置banner布局位置
     */
    public int insertBanner(List<HomeRoom> homeRoom, int pos) {
        int totalSize = homeRoom.size();
        // Items are counted in rows of two, giving ceil(size / 2) rows, so 5 items make 3 rows.
        int totalScreenPage = (int) Math.ceil(totalSize * 1.0f / 2);

        if (pos < 1) {
            pos = 1;
        }

        // After the clamp pos - 1 is never negative, so only the row count decides the branch.
        // With 5 items, pos 2 gives index 2 and pos 0 or 1 gives 0. pos 7 falls past row 3 and
        // gives 5 - 1 = 4, the end of the last full row. An empty list always gives 0.
        if (--pos >= 0 && pos < totalScreenPage) {
            return pos * 2;
        } else {
            return totalSize - (totalSize % 2);
        }
    }

    public void loadMoreData() {
        LogUtil.d(TAG, "loadMoreData page = %d", currPage + 1);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // currPage is read when the runnable runs, not when loadMoreData is called.
                getData(currPage + 1);
            }
        });
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        // Drops every queued load or banner runnable so none starts after destruction; requests
        // already in flight still call back and rely on the view null checks.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResumePresenter() {
        super.onResumePresenter();
        if (isFirst && CoreManager.getCore(IAuthCore.class).isLogin()) {
            isFirst = false;
            getMvpView().setRefreshing(true);
            refreshData();
        }
    }

    public void refreshData() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getData(1);
            }
        });
    }
}
