/*
 * Loads pages of HomeRoom entries for a list view, either refreshing from page 1 or appending the
 * next page, and inserts a banner after each refresh. Requests are posted to a main-looper
 * Handler. A successful page 1 stores its list in mHomeRoomDatas and then fetches the banner,
 * whose position insertBanner computes against that stored list. currPage advances only when a
 * page succeeds. onResumePresenter starts the first refresh once the user is logged in, and
 * onDestroyPresenter clears all pending Handler posts.
 */
package com.pelridor.selnerex.common.presenter.find;

import android.os.Handler;
import android.os.Looper;

import com.pelridor.selnerex.common.model.room.RoomModel;
import com.pelridor.selnerex.common.presenter.home.IOtherTagView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.HomeRoom;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FindAccompanyPresenter extends AbstractMvpPresenter<IOtherTagView> {

    private static final String TAG = "OtherTagPresenter";

    private RoomModel dataSource;

    private List<HomeRoom> mHomeRoomDatas;
    /**
     * The last page that loaded successfully; loadMoreData requests currPage + 1.
     */
    private int currPage = 1;
    private Handler mHandler;
    /**
     * Stays true until the first resume with a logged-in user starts a refresh.
     */
    private boolean isFirst = true;

    public FindAccompanyPresenter() {
        this.mHandler = new Handler(Looper.getMainLooper());
        this.dataSource = new RoomModel();
    }



    public void refreshData() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getData(1);
                }
            });
    }

    public void loadMoreData() {
            LogUtil.d(TAG, "loadMoreData page = %d", currPage + 1);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getData(currPage + 1);
                }
            });
    }


    private void getData(final int page) {
        dataSource.getFindAccompanyTabData(page, new HttpRequestCallBack<List<HomeRoom>>() {
            @Override
            public void onSuccess(String message, List<HomeRoom> response) {
                // currPage is set before the view check, so a page that arrives after the view is
                // gone still counts. A null list is replaced with an empty one so the view always
                // gets a list.
                currPage = page;
                if (getMvpView() == null) {
                    return;
                }
                if (response == null) {
                    response = new ArrayList<>();
                }
                getMvpView().setupListView(page == 1, response, null, -1);
                if (page == 1) {//刷新返回数据之后异步调取轮播接口
                    // The refreshed list becomes the base that the banner position is computed
                    // against.
                    mHomeRoomDatas = response;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getBannerData();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().setupFailView(page == 1);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取轮播图数据
     */
    private void getBannerData() {
        dataSource.getLiveBanner(new HttpRequestCallBack<HomeRoom>() {
            @Override
            public void onSuccess(String message, HomeRoom response) {
                // A missing or empty banner list leaves the room list unchanged.
                if (response == null || response.getBannerInfos() == null || response.getBannerInfos().size() == 0)
                    return;
                // Sets type -1 and item type 1 on the entry, then passes it to the view with the
                // stored list and the computed insert index.
                response.setType(-1);
                response.setItemType(1);
                int insertBanner = insertBanner(mHomeRoomDatas, response.getPos());
                if (getMvpView() != null) {
                    getMvpView().setupListView(false, mHomeRoomDatas, response, insertBanner);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A banner failure is reported to the view as a refresh failure.
                if (getMvpView() != null) {
                    getMvpView().setupFailView(true);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();//清空所有messages以及runnable
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResumePresenter() {
        super.onResumePresenter();
        if (isFirst && CoreManager.getCore(IAuthCore.class).isLogin()) {//首次进入且用户已登录时刷新数据
            isFirst = false;
            getMvpView().setRefreshing(true);
            refreshData();
        }
    }

    /**
     * 根据新版UI 轮播图要插入到指定的位置
     */
    public int insertBanner(List<HomeRoom> mDatas, int pos) {
        // row is the number of two-item rows, rounded up, so 5 items give 3 rows. pos is 1-based;
        // values below 1 become 1 before conversion to a 0-based row. A row in range returns
        // row*2; otherwise the banner goes at size rounded down to even. Example: size 5 and pos 2
        // return 2, while pos 4 gives row 3, out of range, and returns 4.
        int size = mDatas.size(), row = size % 2 > 0 ? size / 2 + 1 : size / 2;
        if (pos < 1) {//后台返回显示位置，从1开始
            pos = 1;
        }
        pos = pos - 1;
        return pos >= 0 && pos < row ? pos * 2 : size - (size % 2);
    }
}
