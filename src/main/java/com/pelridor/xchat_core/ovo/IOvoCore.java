/*
 * Declares the calls a one-to-one call core offers: calling, starting, responding, greeting, and
 * fetching banners, user lists, call details and intimacy. RESPOND_OPT_ACCEPT, RESPOND_OPT_REJECT
 * and RESPOND_OPT_CANCEL are the opt values for respondWith, and INTERVAL_MS is 10000 ms, that is
 * 10 seconds.
 */
package com.pelridor.xchat_core.ovo;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.ICore;

/**
 * Every request method returns void. IntimacyCache, for example, calls getAllIntimacy and receives
 * the list later through its onGetIntimacyList event handler.
 */
public interface IOvoCore extends ICore {
    /**
     * 接受
     */
    int RESPOND_OPT_ACCEPT = 1;
    /**
     * 拒绝
     */
    int RESPOND_OPT_REJECT = 2;
    /**
     * 取消
     */
    int RESPOND_OPT_CANCEL = 3;
    /**
     * 查询间隔（毫秒）
     */
    int INTERVAL_MS = 10000;

    /**
     * 发起通话
     */
    void callWith(String otherUid, int where);

    /**
     * 关闭通话（不使用）
     */
    @Deprecated
    void close(String videoOtoStreamId);

    /**
     * initiateId may be null. The other arguments carry no such annotation.
     */
    void startWith(String otherUid, String rtcRoomId, String videoOtoStreamId, @Nullable String initiateId);

    /**
     * 响应通话
     */
    void respondWith(String initiateId, String otherUid, int opt);

    /**
     * 打招呼
     */
    void sayHi(String otherUid);

    /**
     * 获取banner列表
     */
    void getBanner();

    /**
     * 获取最近列表
     */
    void getRecentList(int pageNum, int pageSize, int areaId, int gender);

    /**
     * 获取推荐列表
     */
    void getRecommendList(int pageNum, int pageSize, int areaId, int gender);

    /**
     * 获取人气列表
     */
    void getPopList(int pageNum, int pageSize, int areaId, int gender);

    /**
     * 获取当前通话信息
     */
    void getInitiate(String initiateId);

    /**
     * 获取亲密度，指定Uid
     */
    void getIntimacyWith(String otherUid);

    /**
     * 获取亲密度所有
     */
    void getAllIntimacy();

    int generateCallWithWhere();
}
