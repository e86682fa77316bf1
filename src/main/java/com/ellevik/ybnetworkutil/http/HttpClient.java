package com.ellevik.ybnetworkutil.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * 网络请求客户端构造器
 * 在 Build 创建时默认将自动创建
 * {@link OkHttpClient}
 */
@SuppressWarnings({
        "UnusedReturnValue",
})
public class HttpClient {
    @NonNull
    private final OkHttpClient.Builder mBuilder;
    private HttpReboot mHttpReboot;

    /**
     * 创建构造器实例
     * @param builder {@link OkHttpClient.Builder}内容
     */
    private HttpClient(@NonNull OkHttpClient.Builder builder){
        mBuilder = builder;
    }

    // The defaults (connect 45 s, call 30 s, read 60 s, write 60 s) apply only when build is null;
    // a caller's own builder is used as given.
    public static HttpClient create(@Nullable OkHttpClient.Builder build){
        final boolean hasBuilder = build != null;
        HttpClient httpClient = new HttpClient(!hasBuilder ? createOkBuilder() : build);
        if(hasBuilder) return httpClient;

        //默认创建
        httpClient.connectTimeout(45);
        httpClient.callTimeout(30);
        httpClient.readTimeout(60);
        httpClient.writeTimeout(60);

        return httpClient;
    }
    /**
     * 快速创建实例
     * @return Client 构造器
     */
    public static HttpClient create(){
        // This passes null, so create(builder) makes a fresh builder and applies the default
        // timeouts.
        return create(null);
    }
    /**
     * @return 返回 okhttp 构造器
     */
    public static OkHttpClient.Builder createOkBuilder(){
        return new OkHttpClient().newBuilder();
    }

    /**
     * 设置网络请求超时时长
     * @param duration 时长
     * @param unit 时间单位
     * @return 当前构造器
     */
    public HttpClient callTimeout(long duration, TimeUnit unit){
        mBuilder.callTimeout(duration, unit);
        return this;
    }
    // The single-argument timeout setters take seconds.
    public HttpClient callTimeout(long duration){
        return callTimeout(duration, TimeUnit.SECONDS);
    }

    /**
     * 设置网络连接超时时长
     * @param duration 时长
     * @param unit 时间单位
     * @return 当前构造器
     */
    public HttpClient connectTimeout(long duration, TimeUnit unit){
        mBuilder.connectTimeout(duration, unit);
        return this;
    }
    public HttpClient connectTimeout(long duration){
        return connectTimeout(duration, TimeUnit.SECONDS);
    }

    /**
     * 设置网络 cookie 管理器
     * @param cookieJar cookie 管理器
     * @return 当前构造器
     */
    public HttpClient cookieJar(CookieJar cookieJar){
        mBuilder.cookieJar(cookieJar);
        return this;
    }

    /**
     * 设置读取网络数据的超时时长
     * @param duration 时长
     * @param unit 时间单位
     * @return 当前构造器
     */
    public HttpClient readTimeout(long duration, TimeUnit unit){
        mBuilder.readTimeout(duration, unit);
        return this;
    }
    public HttpClient readTimeout(long duration){
        return readTimeout(duration, TimeUnit.SECONDS);
    }

    /**
     * 设置网络请求重启器
     * @param httpReboot 网络请求重启器
     * @return 当前构造器
     */
    public HttpClient setHttpReboot(HttpReboot httpReboot){
        mHttpReboot = httpReboot;
        return this;
    }

    /**
     * 设置网络写数据的超时时长
     * @param duration 时长
     * @param unit 时间单位
     * @return 当前构造器
     */
    public HttpClient writeTimeout(long duration, TimeUnit unit){
        mBuilder.writeTimeout(duration, unit);
        return this;
    }
    public HttpClient writeTimeout(long duration){
        return writeTimeout(duration, TimeUnit.SECONDS);
    }

    /**
     * 创建网络请求客户端
     * @return {@link Req}
     */
    public Req build(){
        // mHttpReboot stays null unless setHttpReboot was called, and it is passed to Req.create
        // as is. Each call builds a new client from the same builder.
        return Req.create(mBuilder.build(), mHttpReboot);
    }
}
