/*
 * Declares the home service as an ICore. getMainTabInfos and generateEnterRoomType return values
 * directly; every other method returns void and only starts work whose result reaches listeners.
 * Paged lists take pageNum or pageNumber together with pageSize.
 */
package com.pelridor.xchat_core.home;

import android.widget.TextView;

import com.selnerex.base_core.coremanager.ICore;

import java.util.List;

/**
 * 首页服务：首页/发现页房间列表、榜单、banner、标签，以及进房校验
 */
public interface IHomeCore extends ICore {

    void getHomeBanner();

    void getHomeActBanner();

    void getHotData(int tabType);

    void getHomePartyData(int tabType);

    void getLightChatData(int tabType);

    /**
     * 进房前校验房间(密码、状态)，结果通过 onCheckEnterSuc / onCheckEnterFail 通知
     */
    void checkEnterRoom(String roomUid, String pwd, int type);

    void getGameRoom(int pageNum, int pageSize);

    void getHotRoom(int pageNum, int pageSize);

    void getNewRoom(int pageNum, int pageSize);

    void getRecommendData(int pageNum, int pageSize);

    void getAttentionRooms(int pageNum, int pageSize);

    void getRecentlyRooms(int pageNum, int pageSize);

    void getJoinedRooms(int pageNum, int pageSize);

    void getMineRooms(int pageNum, int pageSize, int type);

    void getRankingData();

    void getAllCountry();

    void getCountryRoom(String countryId, int pageNum, int pageSize);

    void getPopularRoom(int pageNum, int pageSize);

    /**
     * The TextView parameter lets the implementation write the result into that view directly.
     */
    void getRankMe(int type, int dateType, TextView textView);

    void getRoomRankList(int pageSize, int rankType, int dateType);

    void getHomeRank();

    void getSysPicConfig();

    void getAllTag();

    void getSelectTagRoom(String id, int pageNumber, int pageSize);

    void getMainDataByTab(int tagId, int pageNumber, int pageSize);

    void getSortDataByTab(int tagId, int pageNumber, int pageSize);

    void setMainTabInfos(List<TabInfo> mTabInfoList);

    List<TabInfo> getMainTabInfos();

    /**
     * 生成一个新的进房来源类型，用于区分进房请求来自哪个页面
     */
    int generateEnterRoomType();

    /**
     * imglist is a single String, so several images have to be joined into one value before the
     * call.
     */
    void commitFeedback(long uid, String feedbackDesc, String contact, String imglist);
}
