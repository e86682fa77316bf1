/*
 * Describes one HTTP request: subclasses supply url() and api(), and this base class adds
 * parameters kept in a Param, a method, callbacks, a body type and a retry counter. toUrl and
 * toFullUrl join the URL parts and the query string. HttpQueue assigns the ID while it is -1 and
 * compares the atomic attempt counter with maxReCount to decide whether the request stays queued.
 */
package com.ellevik.ybnetworkutil.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybnetworkutil.call.CallDownloadListener;
import com.ellevik.ybnetworkutil.call.Callback;
import com.ellevik.ybnetworkutil.call.CallbackString;
import com.ellevik.ybnetworkutil.http.BodyType;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Request implements IRequest{
    /**
     * -1 means no ID yet; HttpQueue.addDoQueue replaces it on first submission.
     */
    private long id;                            //该请求的队列ID
    @NonNull private final Param param;                  //参数容器
    private String method;                      //请求方式
    private Callback callback;                  //Callback回调接口
    private CallbackString callbackString;      //CallbackString回调接口
    private CallDownloadListener callDownloadListener;
    /**
     * The constructor leaves this unset, so it is null until setBodyType.
     */
    private BodyType bodyType;
    private int maxReCount;                     //失败后重试请求次数
    /**
     * Atomic, so increments from several threads are not lost; HttpQueue increments it on each
     * submission.
     */
    private final AtomicInteger currentReCount;             //当前已失败重试次数

    protected Request(){
        id = -1;
        param = new Param();
        method = Method.GET;
        // With this default, HttpQueue admits four submissions and rejects the fifth.
        maxReCount = 5;
        currentReCount = new AtomicInteger(0);
    }

    @NonNull @Override public String toString(){
        // Builds both URLs on each call, so it calls the subclass's url() and api().
        return "Request{" +
                "url=" + toUrl() +
                "fullUrl=" + toFullUrl() +
                ", id=" + id +
                ", param=" + param +
                ", method=" + method +
                ", callback=" + callback +
                ", callbackString=" + callbackString +
                ", callDownloadListener=" + callDownloadListener +
                ", maxReCount=" + maxReCount +
                ", currentReCount=" + currentReCount.get() +
                '}';
    }

    @NonNull
    public Request addParam(@NonNull String key, @Nullable Object value){
        param.addParam(key, value);
        return this;
    }
    /**
     * A String value goes through Param.addParam(String, Object), the same path as the overload
     * above.
     */
    public Request addParam(@NonNull String key, @Nullable String value){
        param.addParam(key, value);
        return this;
    }
    /**
     * If the given Param subclass holds no entries, its declared fields are read through toMap instead.
     */
    @NonNull
    public <P extends Param> Request addParamAll(P params){
        TreeMap<String, Object> paramsMap = null;
        if(params != null){
            paramsMap = params.getMap();
            if(paramsMap.size() == 0 && params.getClass() != Param.class) paramsMap = params.toMap();
        }
        // Merging overwrites existing keys; a null or empty source leaves the parameters
        // unchanged.
        if(paramsMap != null && paramsMap.size() > 0) param.addParamAllForObject(paramsMap);
        return this;
    }
    @NonNull
    public String setParam(@Nullable String param){
        // Replaces all key/value parameters with the raw string and returns the previous raw
        // string, or an empty one.
        Object oldValue = this.param.setParam(param);
        return oldValue == null ? "" : oldValue.toString();
    }

    public Request clearParam(){
        // Clears through the live map, so any raw string goes too.
        param.getMap().clear();
        return this;
    }
    @NonNull
    public String toParams(){
        return param.toParamString();
    }
    @NonNull
    public String toParamsOfJson(){
        return param.toParamJson();
    }
    @NonNull
    public String toParamBodyString(){
        return param.toParamBodyString();
    }
    @NonNull
    public String toFullUrl(){
        final String url = toUrl(), params = toParams();
        // Example: url "base", api "list" and params {a=1} give "base/list?a=1"; with no params
        // the '?' is left out.
        return !TextUtils.isEmpty(params) ? url + "?" + params : url;
    }
    @NonNull
    public String toUrl(){
        final String urlConst = url();
        // An empty url falls back to "/", so api "list" then gives "/list"; url "base" with api
        // "list" gives "base/list", and an empty api adds no slash.
        String url = TextUtils.isEmpty(urlConst) ? "/" : urlConst;
        final String apiConst = api();
        String api = TextUtils.isEmpty(apiConst) ? "" : apiConst;
        //判断url是否以"/"结尾，如果没有并且API不是为空则自动添加后缀
        return (!url.endsWith("/") && !"".equals(api) ? url + "/" : url) + api;
    }

    /**
     * 当前请求类型，默认为"GET"
     * {@link Method}
     */
    public String getMethod() {
        return method;
    }

    public Request setMethod(@Nullable String method) {
        this.method = method;
        return this;
    }
    public @NonNull Param getParam() {
        return param;
    }

    /**
     * 请求的引用ID，将由http队列分配
     */
    public long getId() {
        return id;
    }
    public Request setId(long id){
        this.id = id;
        return this;
    }

    /**
     * 获取该请求的回调
     */
    @Nullable
    public Callback getCallback() {
        return callback;
    }
    @Nullable
    public CallbackString getCallbackString() {
        return callbackString;
    }
    public Request setCallback(@Nullable Callback callback) {
        this.callback = callback;
        return this;
    }
    public Request setCallbackString(@Nullable CallbackString callbackString) {
        this.callbackString = callbackString;
        return this;
    }

    @Nullable
    public CallDownloadListener getCallDownloadListener() {
        return callDownloadListener;
    }
    public Request setCallDownloadListener(@Nullable CallDownloadListener callDownloadListener) {
        this.callDownloadListener = callDownloadListener;
        return this;
    }

    /**
     * 允许失败重试的最大次数，默认为5
     */
    public int getMaxReCount() {
        return maxReCount;
    }
    public Request setMaxReCount(int maxReCount) {
        // A value of 1 or less makes the first HttpQueue.addDoQueue call return null.
        this.maxReCount = maxReCount;
        return this;
    }

    /**
     * 当前请求的已执行次数，最大次数由 {@link Request#getMaxReCount} 指定
     */
    public int getCurrentReCount() {
        return currentReCount.get();
    }
    /**
     * 当前请求的已执行次数+1
     */
    public int incrementCurrentReCount() {
        // Returns the new count, which HttpQueue compares with maxReCount, admitting the request
        // only while it is lower.
        return currentReCount.incrementAndGet();
    }
    /**
     * 当前请求的已执行次数-1
     */
    public int decrementCurrentReCount() {
        // Lowering the count gives the request one more submission before HttpQueue rejects it.
        return currentReCount.decrementAndGet();
    }
    public Request setCurrentReCount(int currentReCount) {
        // Setting 0 lets HttpQueue admit the request again up to maxReCount − 1 times.
        this.currentReCount.set(currentReCount);
        return this;
    }

    public BodyType getBodyType() {
        return bodyType;
    }
    public void setBodyType(BodyType bodyType) {
        this.bodyType = bodyType;
    }
}
