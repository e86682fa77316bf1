/*
 * Caches intimacy data as a single shared instance. It holds a full list of Intimacy entries and a
 * uid-to-level map. The constructor registers the instance with CoreManager so that its @CoreEvent
 * methods receive IOvoCoreClient results. load and loadIntimacyList only send a request through
 * IOvoCore and return at once. The data arrives later in onGetIntimacyList, which fills the list,
 * or in onGetIntimacyOther, which fills the map.
 */
package com.pelridor.xchat_core.ovo;

import android.text.TextUtils;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class IntimacyCache{
    private final static String TAG = "IntimacyCache";

    /**
     * The instance is created when Holder is first initialized, on the first getInstance call, and
     * class initialization runs only once.
     */
    private static class Holder{
        static IntimacyCache INSTANCE = new IntimacyCache();
    }
    public static IntimacyCache getInstance(){ return Holder.INSTANCE; }

    private final List<Intimacy> list = new ArrayList<>();
    private final HashMap<String, Integer> map = new HashMap<>();
    /**
     * Set when a full-list request is sent and cleared by either list result event, so repeated
     * loadIntimacyList calls send one request until an answer arrives.
     */
    private boolean isLoadingIntimacyList = false;

    private IntimacyCache(){
        // 注册以接收 IOvoCoreClient 事件
        CoreManager.addCoreClient(this);
    }

    /**
     * Replaces the contents rather than appending, so each successful full load overwrites the
     * previous one.
     */
    public void addAll(List<Intimacy> data){
        synchronized (list){
            list.clear();
            list.addAll(data);
        }
    }

    public void clear(){
        synchronized (list){
            list.clear();
        }
        synchronized (map){
            map.clear();
        }
    }

    public int get(String uid){
        return get(uid, -1, false);
    }

    /**
     * Returns a read-only view of the live list, not a copy, so a later addAll or clear changes
     * what the caller holds.
     */
    public List<Intimacy> getAll() {
        return Collections.unmodifiableList(list);
    }

    /**
     * Example: get("42", 0, true) with no entry returns 0 and requests the level for 42. Once
     * onGetIntimacyOther stores level 3, the same call returns 3. get(uid) uses -1 and never
     * loads.
     */
    public int get(String uid, int defaultValue, boolean isAutoLoad){
        if(TextUtils.isEmpty(uid)) return defaultValue;
        synchronized (map){
            Integer level = map.get(uid);
            if(level == null){
                level = defaultValue;
                if(isAutoLoad){ load(uid); }
            }
            return level;
        }
    }

    public void load(String uid){
        if(TextUtils.isEmpty(uid)) return;
        CoreManager.getCore(IOvoCore.class).getIntimacyWith(uid);
    }

    public void loadIntimacyList(){
        if(isLoadingIntimacyList) return;
        isLoadingIntimacyList = true;
        CoreManager.getCore(IOvoCore.class).getAllIntimacy();
    }

    /**
     * The emptiness check and the request both happen under the list lock.
     */
    public void loadIntimacyListIfEmpty(){
        synchronized (list){
            if(list.isEmpty()) loadIntimacyList();
        }
    }

    public void put(String uid, int level){
        if(TextUtils.isEmpty(uid)) return;
        synchronized (map){
            map.put(uid, level);
        }
    }

    @CoreEvent(coreClientClass = IOvoCoreClient.class)
    public void onGetIntimacyList(List<Intimacy> list){
        isLoadingIntimacyList = false;
        // The loading flag is cleared first, so a later load can run. A null or empty answer
        // leaves the earlier list in place.
        if(list == null || list.isEmpty()) return;
        addAll(list);
    }

    @CoreEvent(coreClientClass = IOvoCoreClient.class)
    public void onGetIntimacyListFail(int type, String msg){
        isLoadingIntimacyList = false;
        if(!LogUtil.isDebug()) return;
        LogUtil.e(TAG, String.format("onGetIntimacyListFail: %s, %s", type, msg));
    }

    @CoreEvent(coreClientClass = IOvoCoreClient.class)
    public void onGetIntimacyOther(String uid, Intimacy intimacy){
        // With no intimacy nothing is stored, so get keeps returning the default, and an
        // auto-loading get requests the level again.
        if(intimacy == null) return;
        put(uid, intimacy.getLevel());
    }

    @CoreEvent(coreClientClass = IOvoCoreClient.class)
    public void onGetIntimacyOtherFail(int type, String uid, String msg){
        if(!LogUtil.isDebug()) return;
        LogUtil.e(TAG, String.format("onGetIntimacyOtherFail: %s, %s, %s", type, uid, msg));
    }
}
