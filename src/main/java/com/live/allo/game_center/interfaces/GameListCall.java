/*
 * Caches the game list returned by the Sud SDK's list request and tells registered listeners
 * whether that request succeeded. On success the JSON string is parsed with fastjson into
 * SudGameBean<GameListBean>, and the cache is refilled from its info list. Every stored callback
 * then gets true, while a failure sends false without touching the cache. Listeners are meant to
 * read the data through getGameList once they have been called back.
 */
package com.live.allo.game_center.interfaces;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.live.allo.game_center.bean.GameListBean;
import com.live.allo.game_center.bean.SudGameBean;
import com.ellevik.ybutils.utils.log.LogUtil;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.sud.mgp.core.ISudListenerGetMGList;

/**
 * 游戏列表接口回调
 */
public class GameListCall implements ISudListenerGetMGList {
    private final static String TAG = "GameSDK-GameListCall";

    private final List<GameListBean.GameItem> mGameList = new ArrayList<>();
    /**
     * Keyed by the callback's hashCode, so adding one consumer twice keeps a single entry, and
     * HashMap iteration order means callbacks need not run in the order they were added.
     */
    private final Map<Integer, Consumer<Boolean>> mDistributeCallList = new HashMap<>();

    /**
     * 分发数据回调
     */
    private void doDistributeCall(boolean isSuccess){
        // Runs over a copy of the keys, so a callback may add or remove callbacks (GameSDK's init
        // callback removes itself) without a ConcurrentModificationException.
        for(Integer key : new ArrayList<>(mDistributeCallList.keySet())){
            Consumer<Boolean> call = mDistributeCallList.get(key);
            if(call != null) call.accept(isSuccess);
        }
    }

    /**
     * 添加事件回调
     */
    public void addDistributeCall(Consumer<Boolean> call){
        if(call == null) return;

        mDistributeCallList.put(call.hashCode(), call);
    }

    /**
     * 移除事件回调
     */
    public void removeDistributeCall(Consumer<Boolean> call){
        if(call == null) return;

        // Removes whatever is stored under this hash, which is the same consumer when it was added
        // through addDistributeCall.
        mDistributeCallList.remove(call.hashCode());
    }

    /**
     * 获取游戏列表数据
     */
    public List<GameListBean.GameItem> getGameList(){
        // Returns the cached list itself, which later successful responses clear and refill in
        // place.
        return mGameList;
    }

    @Override
    public void onFailure(int retCode, String retMsg) {
        doDistributeCall(false);

        LogUtil.e(TAG, "getMGList -> error: i:%s, s:%s", retCode, retMsg);
    }

    @Override
    public void onSuccess(String gameListInfoString) {
        SudGameBean<GameListBean> gameBean = JSON.parseObject(gameListInfoString, new TypeReference<SudGameBean<GameListBean>>() {});
        GameListBean gameList = gameBean.getData();
        // If the data or its info list is missing, the old list stays, yet listeners are still
        // told true.
        if (gameList != null && gameList.getMgInfoList() != null) {
            // Clearing and refilling, rather than assigning a new list, keeps references from
            // getGameList current.
            mGameList.clear();
            mGameList.addAll(gameList.getMgInfoList());
            LogUtil.e(TAG,"getMGList -> " + gameList);
        }
        doDistributeCall(true);
    }
}
