/*
 * Loads the paged hot-room list for a find/live tab through RoomModel and gives each page to the
 * IFindLiveView as a fresh list copy. refreshData posts a page-1 load to the main thread, and
 * loadMoreData asks for currPage + 1. currPage moves only when data arrives, so after a failure
 * the same page number is asked for again. Page 1 merges hot and listed rooms and may insert one
 * banner row, while later pages carry only listed rooms. onResumePresenter starts the first load
 * once, and only while the user is logged in.
 */
package com.pelridor.selnerex.common.presenter.find;

import android.os.Handler;
import android.os.Looper;

import com.pelridor.selnerex.common.model.room.RoomModel;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.HomeInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 找热门数据的数据获取问题.
 *
 */
public class LiveRoomPresenter extends AbstractMvpPresenter<IFindLiveView> {

    /**
     * Page of the last successful response; loadMoreData asks for the one after it.
     */
    private int currPage = 1;
    private RoomModel dataSource;
    /**
     * Reused buffer that holds only the latest page's rows, because it is cleared on every
     * successful response.
     */
    private List<HomeRoom> hotRoomList;
    /**
     * Index where the banner row is inserted on page 1, or -1 when page 1 had no banners. Later
     * pages pass on whatever page 1 left here.
     */
    private int bannerPosition = 4;

    /**
     * Bound to the main looper, so refreshData's load always starts on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Cleared by onResumePresenter so that the automatic first load runs only once.
     */
    private boolean isFirst = true;

    public LiveRoomPresenter() {
        dataSource = new RoomModel();
        hotRoomList = new ArrayList<>();
    }

    private void getData(final int page) {
        LogUtil.d("HotTagFragment", "getData()");
        dataSource.getFindLiveTabData(page, new HttpRequestCallBack<HomeInfo>() {

            @Override
            public void onSuccess(String message, HomeInfo response) {
                if (getMvpView() == null) {
                    return;
                }
                // A null body goes down the same failure path, reported with code 0.
                if (response == null) {
                    onFailure(0, "error");
                    return;
                }
                currPage = page;
                // The view receives only this page's rows, not an accumulated list.
                hotRoomList.clear();
                if (page == 1) {
                    List<HomeRoom> hotRooms = response.hotRooms;
                    if (hotRooms != null && hotRooms.size() > 0) {
                        hotRoomList.addAll(response.hotRooms);
                    }
                    List<HomeRoom> listRoom = response.listRoom;
                    if (listRoom != null && listRoom.size() > 0) {
                        hotRoomList.addAll(response.listRoom);
                    }
                    // Type 2 marks ordinary room rows; type 3 below marks the single banner row.
                    for (HomeRoom hotRoom : hotRoomList) {
                        hotRoom.setItemType(2);
                    }
                    List<BannerInfo> banners = response.banners;
                    if (banners != null && banners.size() > 0) {
                        bannerPosition = 4;
                        // banner 作为一个列表项插入
                        HomeRoom homeRoom = new HomeRoom(-1);
                        homeRoom.setItemType(3);
                        homeRoom.setBannerInfos(response.banners);
                        // The banner goes at index 4 only when there are at least five rooms. For
                        // example, 7 rooms put it fifth, giving 8 rows, while 3 rooms get it
                        // appended at index 3.
                        if (hotRoomList.size() - 1 >= bannerPosition) {
                            hotRoomList.add(bannerPosition, homeRoom);
                        } else {
                            hotRoomList.add(hotRoomList.size(), homeRoom);
                        }
                    } else {
                        bannerPosition = -1;
                    }
                    LogUtil.d("HotTagFragment", "getData() onSuccess PAGE_START");
                    // A copy is passed so that later clears of the buffer cannot change what the
                    // view holds.
                    getMvpView().setupListView(true, new ArrayList<>(hotRoomList), bannerPosition);
                } else {
                    List<HomeRoom> listRoom = response.listRoom;
                    if (listRoom != null && listRoom.size() > 0) {
                        hotRoomList.addAll(response.listRoom);
                    }
                    for (HomeRoom homeRoom : hotRoomList) {
                        homeRoom.setItemType(2);
                    }
                    LogUtil.d("HotTagFragment", "getData() onSuccess setupListView");
                    getMvpView().setupListView(false, new ArrayList<>(hotRoomList), bannerPosition);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() == null) {
                    return;
                }
                LogUtil.d("HotTagFragment", "getData() onFailure: code=" + code + " msg=" + msg + " page=" + page);
                // The first argument tells the view whether the failed load was the first page.
                getMvpView().setupFailView(page == 1, msg);
            }
        });
    }

    public boolean isFirstLoad() {
        return isFirst;
    }

    public void setIsFirstLoad(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void loadMoreData() {
        getData(currPage + 1);
    }

    /**
     * Posting defers the page-1 load to a later main-thread turn instead of running it inside the
     * caller.
     */
    public void refreshData() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getData(1);
            }
        });
    }

    @Override
    public void onResumePresenter() {
        super.onResumePresenter();
        LogUtil.d("HotTagFragment", "onResumePresenter()");
        // If the user is not logged in, isFirst stays true and the next resume tries again. The
        // flag is cleared before the request, so later resumes do not start another automatic
        // load.
        if (isFirstLoad() && CoreManager.getCore(IAuthCore.class).isLogin()) {
            LogUtil.d("HotTagFragment", "onResumePresenter() isFirstLoad");
            setIsFirstLoad(false);
            getMvpView().setViewLoading();
            refreshData();
        }
    }
}
