/*
 * Collects headers and request listeners for one OkHttp client, then turns a URL, a query string
 * or a map plus an optional callback into a Request and hands it to ClientBuilder. Every req
 * overload funnels into req(Request), which gives that request a fresh OkHttp builder, passes the
 * pending headers to it and, by default, clears them so later requests start empty. One forwarding
 * listener, given to ClientBuilder, fans each event out to the listener list shared by all
 * requests of this Req.
 */
package com.ellevik.ybnetworkutil.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybnetworkutil.call.CallDownloadListener;
import com.ellevik.ybnetworkutil.call.CallReqListener;
import com.ellevik.ybnetworkutil.call.Callback;
import com.ellevik.ybnetworkutil.call.CallbackString;
import com.ellevik.ybnetworkutil.request.Param;
import com.ellevik.ybnetworkutil.request.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Call;

/**
 * 网络请求构造工具类
 */
public class Req{
    private final OkHttpClient mClient;                       //网络请求类
    private final Header mHeader;                    //请求头
    /**
     * Each req() creates its own builder and writes the current headers into it, so requests
     * built before execution keep their own headers.
     */
    private final okhttp3.Request.Builder mReqBuild;                //请求构造器
    /**
     * Duplicates are kept, so a listener added twice is called twice per event.
     */
    private final List<CallReqListener> mCallReqList     //请求数据接口（可多类请求接口）
            = new ArrayList<>();

    /**
     * When true, headers set before a req() call apply to that request only.
     */
    private boolean isEnableEveryRequestClearHeader     //是否启用每次请求后清除请求头
            = true;
    private Req(@NonNull OkHttpClient client, @Nullable HttpReboot reboot){//私有构造器，不允许外部直接创建
        mClient = client;
        mHeader = Header.create();
        mReqBuild = new okhttp3.Request.Builder();
        // Field initialisers, including the forwarding listener and list, have already run here,
        // so the reboot hook receives a fully set up Req.
        if (reboot != null) reboot.initReq(this);
    }
    public static Req create(@NonNull OkHttpClient client){
        return new Req(client, null);
    }
    public static Req create(@NonNull OkHttpClient client, @Nullable HttpReboot reboot){
        return new Req(client, reboot);
    }

    /**
     * 是否启用每次请求后清除请求头，默认启用
     * @param enable 是否启用
     */
    public void enableEveryRequestClearHeader(boolean enable) {
        isEnableEveryRequestClearHeader = enable;
    }

    //构建请求数据的回调，分发给全部请求数据接口
    private final CallReqListener mCallReqDataListener = new CallReqListener() {
        @Override
        public void onResult(String url, String text) {
            // Null entries are skipped, and listeners run in the order they were added.
            for(CallReqListener call : mCallReqList)
                if(call != null) call.onResult(url, text);
        }
        @Override
        public void onRequest(@NonNull Request req) {
            for(CallReqListener call : mCallReqList)
                if(call != null) call.onRequest(req);
        }
        @Override
        public void onResponse(@NonNull Call call,
                               @NonNull Response response) throws IOException
        {
            // An IOException thrown by one listener ends the loop, so later listeners miss that
            // response and the exception reaches the caller.
            for(CallReqListener rd : mCallReqList)
                if(rd != null) rd.onResponse(call, response);
        }
        @Override
        public void onFailure(@NonNull Call call,
                              @NonNull IOException e)
        {
            for(CallReqListener rd : mCallReqList)
                if(rd != null) rd.onFailure(call, e);
        }
    };

    /**
     * 添加请求数据接口
     * @param callReqListener 接口对象
     * @return 本类对象
     */
    public Req addReqDataListener(CallReqListener callReqListener){
        mCallReqList.add(callReqListener);
        return this;
    }

    /**
     * 移除请求数据接口
     * @param callReqListener 接口对象
     * @return 本类对象
     */
    public Req removeReqDataListener(CallReqListener callReqListener){
        // List.remove drops only the first matching entry.
        mCallReqList.remove(callReqListener);
        return this;
    }

    /**
     * 移除全部请求数据接口
     * @return 本类对象
     */
    public Req clearReqDataListener(){
        mCallReqList.clear();
        return this;
    }

    /**
     * 设置请求头
     * @param name  请求头参数名
     * @param value 请求头参数值
     * @return 本类对象
     */
    public Req putHeader(String name, String value){
        mHeader.set(name, value);
        return this;
    }

    /**
     * 添加一个请求头
     * @param name  请求头参数名
     * @param value 请求头参数值
     * @return 本类对象
     */
    public Req addHeader(String name, String value){
        mHeader.add(name, value);
        return this;
    }

    /**
     * 设置请求头
     * @param name  请求头参数名
     * @param value 请求头参数值
     * @return 本类对象
     */
    public Req putHeader(String name, Date value){
        mHeader.set(name, value);
        return this;
    }

    /**
     * 添加一个请求头
     * @param name  请求头参数名
     * @param value 请求头参数值
     * @return 本类对象
     */
    public Req addHeader(String name, Date value){
        mHeader.add(name, value);
        return this;
    }
    /**
     * 添加一个请求头
     * @param value 请求头
     * @return This
     */
    public Req addHeader(String value){
        mHeader.add(value);
        return this;
    }

    /**
     * 根据已有的请求头列表快速添加
     * @param header 原生请求头
     * @return 本类对象
     */
    public Req headers(Header header){
        mHeader.addAll(header);
        return this;
    }

    /** 调用超时时间 */
    public int callTimeoutMillis(){
        // The timeouts are read from the client given at creation; nothing in this class changes
        // them.
        return mClient.callTimeoutMillis();
    }
    /** 请求写超时超时时间 */
    public int writeTimeoutMillis(){
        return mClient.writeTimeoutMillis();
    }
    /** 请求读取超时时间 */
    public int readTimeoutMillis(){
        return mClient.readTimeoutMillis();
    }
    /** 连接超时时间 */
    public int connectTimeoutMillis(){
        return mClient.connectTimeoutMillis();
    }

    /**
     * 发起请求
     * @param url url地址
     * @param data data数据
     * @return ClientBuilder
     */
    public ClientBuilder req(String url, String data){
        return req(url, data, (CallbackHolder) null);
    }
    public ClientBuilder req(String url, String data, @Nullable CallbackString callback) {
        // Whichever callback type is passed, the holder carries only that one, so the other two
        // request callbacks are set to null.
        return req(url, data, new CallbackHolder(callback));
    }
    public ClientBuilder req(String url, String data, @Nullable Callback callback) {
        return req(url, data, new CallbackHolder(callback));
    }
    private ClientBuilder req(@Nullable String url, @Nullable String data,
                              @Nullable CallbackHolder holder) {
        // An anonymous Request whose api() is null and whose url() returns the given address
        // unchanged, possibly null.
        Request request = new Request(){
            @Override
            public String api() {
                return null;
            }

            @Override
            public String url() {
                return url;
            }
        };
        request.setParam(data);
        // With no holder, no callback setters are called; a holder built from a null callback sets
        // all three to null.
        if (holder != null) {
            request.setCallback(holder.getCallback());
            request.setCallbackString(holder.getCallbackString());
            request.setCallDownloadListener(holder.getDownloadListener());
        }
        return req(request);
    }

    /**
     * 发起请求
     * @param url url地址
     * @param data data数据
     * @return ClientBuilder
     */
    public ClientBuilder req(String url, Map<String, Object> data){
        return req(url, data, (CallbackHolder) null);
    }
    public ClientBuilder req(String url, Map<String, Object> data, @Nullable CallbackString callback) {
        return req(url, data, new CallbackHolder(callback));
    }
    public ClientBuilder req(String url, Map<String, Object> data, @Nullable Callback callback) {
        return req(url, data, new CallbackHolder(callback));
    }
    public ClientBuilder req(String url,
                             Map<String, Object> data,
                             @Nullable CallbackHolder holder)
    {
        // The map is turned into a parameter string by Param, then follows the same path as string
        // data.
        return req(url, new Param(data).toParamString(), holder);
    }

    /**
     * 发起请求
     * @param url url地址
     * @return ClientBuilder
     */
    public ClientBuilder req(String url){
        return req(url, (CallbackHolder) null);
    }
    public ClientBuilder req(String url, @Nullable CallbackString callback) {
        return req(url, new CallbackHolder(callback));
    }
    public ClientBuilder req(String url, @Nullable Callback callback) {
        return req(url, new CallbackHolder(callback));
    }
    public ClientBuilder req(String url, @Nullable CallDownloadListener downloadListener) {
        return req(url, new CallbackHolder(downloadListener));
    }
    private ClientBuilder req(String url, @Nullable CallbackHolder holder) {
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            //只按第一个“?”拆分出地址与参数
            String[] urlData = url.split("\\?", 2);
            return req(urlData[0], urlData[1], holder);
        }
        return req(url, (String) null, holder);
    }

    /** 发起请求 */
    public ClientBuilder req(@NonNull Request request){
        final okhttp3.Request.Builder reqBuild = new okhttp3.Request.Builder();
        final ClientBuilder build =
                ClientBuilder.newBuilder(mClient, reqBuild, request, mCallReqDataListener);

        // The headers collected so far are handed to this request's own builder.
        reqBuild.headers(mHeader.callHeader());

        // Clearing comes after the headers are handed to this request's builder; with clearing on,
        // the next req() starts with no pending headers unless
        // enableEveryRequestClearHeader(false) was called.
        if (isEnableEveryRequestClearHeader) mHeader.clear();
        return build;
    }
}
