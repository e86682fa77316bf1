/*
 * Turns one library Request into an OkHttp call and routes its outcome to the callbacks the
 * Request carries. The constructor pairs the Request with a Body that shares its BodyType. The
 * media-type and flag setters return that Body so callers can keep chaining. A verb method such as
 * get, post or download ends the chain by calling req. req fixes the URL, tags the call with the
 * Request, builds the body for methods other than GET and HEAD, notifies the pre-request listener,
 * then runs the call synchronously or asynchronously. Both paths end in doOnResponse or
 * doOnFailure, which feed either the download writer or the Callback, CallbackString and request
 * listener.
 */
package com.ellevik.ybnetworkutil.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybnetworkutil.call.CallDownloadListener;
import com.ellevik.ybnetworkutil.call.CallReqListener;
import com.ellevik.ybnetworkutil.call.Callback;
import com.ellevik.ybnetworkutil.call.CallbackString;
import com.ellevik.ybnetworkutil.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求构建器
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "ResultIgnored"})
public class ClientBuilder {
    private final OkHttpClient mClient;
    // Caller-supplied OkHttp builder; req sets its URL, tag and method on it, and for GET or HEAD
    // it also adds a Content-Type header.
    private final okhttp3.Request.Builder mReqBuild;
    private final Request mRequest;
    // Taken from the Request when it has one, otherwise newly created; req writes it back to the
    // Request, so running the same Request again reuses the built body.
    private final BodyType mBodyType;
    private final Body mBody;
    @Nullable
    private final CallReqListener mCallReqListener;   //请求预监听
    private boolean mEnableAutoFillHttp = true;         //是否自动补充"http"
    private boolean mEnableAutoReplaceHttps = false;    //是否自动将"http"替换成"https"

    //下载
    private File mTmpDownloadFile;
    // Default chunk size for copying a download to disk; download(file, size) overwrites it before
    // the request starts.
    private int  mDownloadBuffSize = 4096;  //下载流缓存区大小


    private ClientBuilder(
            @NonNull OkHttpClient client,
            @NonNull okhttp3.Request.Builder request,
            @NonNull Request req,
            @Nullable CallReqListener listener
    ){
        // The BodyType is settled first because the Body is constructed around it.
        if(req.getBodyType() != null) mBodyType = req.getBodyType();
        else mBodyType = BodyType.create();
        mBody = new Body(this, req, mBodyType);

        mClient = client;
        mReqBuild = request;
        mRequest = req;
        mCallReqListener = listener;
    }

    public static ClientBuilder newBuilder(
            @NonNull OkHttpClient client,
            @NonNull okhttp3.Request.Builder request,
            @NonNull Request req,
            @Nullable CallReqListener result
    ){
        return new ClientBuilder(client, request, req, result);
    }

    // Returns the Body rather than this builder so chaining continues on the body setters; the
    // flag is only read later, when req calls checkReqUrl.
    public Body setEnableAutoFillHttp(boolean enable){
        mEnableAutoFillHttp = enable;
        return mBody;
    }
    public Body setAutoReplaceHttps(boolean enable){
        mEnableAutoReplaceHttps = enable;
        return mBody;
    }

    private String checkReqUrl(@NonNull String url){
        String u = url;
        //是否自动补充"http"
        if(mEnableAutoFillHttp && !u.toLowerCase().trim().startsWith("http"))
            u = "http://" + u;
        //是否自动替换"https"
        if(mEnableAutoReplaceHttps && !u.startsWith("https"))
            u = u.replaceFirst("http", "https");
        return u;
    }

    public Body mediaTypeForm(){
        return mBody.mediaTypeForm();
    }

    public Body mediaTypeJson(){
        return mBody.mediaTypeJson();
    }

    public Body mediaTypeXml(){
        return mBody.mediaTypeXml();
    }

    public Body mediaTypeJs(){
        return mBody.mediaTypeJs();
    }

    public Body mediaTypeTextPlain(){
        return mBody.mediaTypeTextPlain();
    }

    public Body mediaTypeTextXml(){
        return mBody.mediaTypeTextXml();
    }

    public Body mediaTypeTextHtml(){
        return mBody.mediaTypeTextHtml();
    }

    // Used only for GET and HEAD; addHeader appends, so it adds a Content-Type line beside any
    // that the builder already holds.
    private okhttp3.Request.Builder createMediaType(@NonNull okhttp3.Request.Builder req){
        return req.addHeader("Content-Type", mBody.toMediaType());
    }

    private void onRequest(Request request){
        if(mCallReqListener == null) return;
        mCallReqListener.onRequest(request);
    }

    // Reports the file the download was aimed at, then forgets it so a later doOnDownload finds no
    // target; with no listener it returns early and the file is kept.
    private void onDownloadFailure(CallDownloadListener listener, Call call, Exception e){
        if(listener == null) return;
        listener.onDownloadFailure(call, mTmpDownloadFile, e);
        //删除临时下载地址
        mTmpDownloadFile = null;
    }

    // A null responseBody means the call itself failed, and errorException is passed on. Otherwise
    // the body stream is copied into mTmpDownloadFile in mDownloadBuffSize chunks, progress is
    // reported after each chunk, and onDownloadComplete fires once the stream ends.
    private void doOnDownload(ResponseBody responseBody, Call call, Exception errorException){
        if(mRequest == null) return;
        CallDownloadListener listener = mRequest.getCallDownloadListener();
        File saveFile = mTmpDownloadFile;
        //未设置保存位置
        if(saveFile == null){
            // Closed here because no other code will read this body once the download is
            // abandoned.
            if(responseBody != null) responseBody.close();
            onDownloadFailure(
                    listener, call,
                    new NullPointerException("Empty save file location")
            );
            return;
        }
        if(responseBody == null){//下载失败（IO 失败）
            // The target file is dropped even when no listener is set.
            if(listener != null) listener.onDownloadFailure(call, saveFile, errorException);
            mTmpDownloadFile = null;
            return;
        }

        InputStream  is = null;
        FileOutputStream fos = null;
        byte[]           bytes = new byte[mDownloadBuffSize];

        // A missing file is created along with its parent folders, and only a successful
        // createNewFile yields the input stream; a path with no separator, a false createNewFile
        // or an IOException all leave is null.
        if(!saveFile.exists()){
            String saveFileAbsolutePath = mTmpDownloadFile.getAbsolutePath();
            final int lastIndex = saveFileAbsolutePath.lastIndexOf(File.separator);
            if(lastIndex > -1){
                File   parent = new File(saveFileAbsolutePath.substring(0, lastIndex));
                try{
                    //若不存在父文件夹，则创建父文件夹
                    if(!parent.exists()) parent.mkdirs();
                    //创建成功才获取流
                    if (mTmpDownloadFile.createNewFile()) is = responseBody.byteStream();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }else{
            is = responseBody.byteStream();
        }

        // Both failure cases of the creation step end here: the body is closed and the listener
        // gets a NullPointerException instead of the IO cause.
        if(is == null){//下载失败（正常运行失败）
            responseBody.close();
            onDownloadFailure(
                    listener, call,
                    new NullPointerException("Input stream creation failed")
            );
            return;
        }

        try{
            final long fileSize = responseBody.contentLength();
            fos = new FileOutputStream(mTmpDownloadFile);

            //已下载字节
            long totalDownloadByteSize = 0;
            // Progress is the written share of contentLength as a whole percent: 2048 of 8192
            // bytes gives (2048 / 8192) * 100 = 25.
            for(int len;(len = is.read(bytes)) != -1;){
                //写下载数据
                fos.write(bytes, 0, len);
                //已下载数据
                totalDownloadByteSize += len;
                //下载进度
                int progress = (int)((totalDownloadByteSize * 1f / fileSize) * 100);
                //下载中
                if(listener != null){
                    listener.onDownloadProgress(
                            call,
                            progress,
                            totalDownloadByteSize,
                            fileSize
                    );
                }
            }
            //文件流刷新
            fos.flush();
            //下载完成
            if(listener != null) listener.onDownloadComplete(call, new File(mTmpDownloadFile.getAbsolutePath()));
        } catch (Exception e){
            //下载失败（网络请求未成功）
            onDownloadFailure(listener, call, e);
        } finally {
            // Runs on both success and failure, closing the input before the file; an IOException
            // from either close is only printed.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            }catch (IOException er){
                er.printStackTrace();
            }
        }
    }

    // A request with a download listener has its failure routed through doOnDownload with a null
    // body. Any other request gets Callback.onFailure, then the listener's onResult with a null
    // result and its onFailure, and finally CallbackString with null and false.
    private void doOnFailure(@NonNull HttpUrl url, @NonNull Call call, @NonNull IOException e){
        //判断当前是否为下载，是则使用下载监听器
        if(mRequest != null && mRequest.getCallDownloadListener() != null){
            doOnDownload(null, call, e);
            return;
        }
        //请求失败
        Callback cb = mRequest != null ? mRequest.getCallback() : null;
        if(cb != null) cb.onFailure(call, e);
        if(mCallReqListener != null){
            mCallReqListener.onResult(url.toString(), null);
            mCallReqListener.onFailure(call, e);
        }
        //回调结果
        CallbackString callbackString = mRequest != null ? mRequest.getCallbackString() : null;
        if(callbackString != null) callbackString.onRequestString(null, false);
    }

    private void doOnResponse(HttpUrl url, @NonNull Call call, @NonNull Response ret) throws IOException{
        // body.bytes() reads the body once before any listener runs, and each listener gets its
        // own Response built from ret with a fresh body holding those bytes.
        final ResponseBody body = copyResponse(ret).body();
        //判断当前是否为下载，是则使用下载监听器
        if(mRequest != null && mRequest.getCallDownloadListener() != null){
            // For downloads, a non-2xx status becomes an IOException carrying the code, and the
            // unread body is closed first.
            if(!ret.isSuccessful()){
                if(body != null) body.close();
                doOnDownload(null, call, new IOException("Unexpected code " + ret.code()));
                return;
            }
            doOnDownload(body, call, null);
            return;
        }
        //回调结果
        byte[] bytes = body == null ? null : body.bytes();
        // result stays null when there is no body; string() decodes with the charset of the body's
        // content type, UTF-8 by default.
        String result = bytes == null ? null : copyResponse(ret, bytes).body().string();
        // Listener order is fixed: the request listener's onResponse, then Callback, then onResult
        // with the decoded text, then CallbackString with success true.
        if(mCallReqListener != null) mCallReqListener.onResponse(call, copyResponse(ret, bytes));
        //回调响应数据
        Callback cb = mRequest != null ? mRequest.getCallback() : null;
        if(cb != null) cb.onResponse(call, copyResponse(ret, bytes));
        if(mCallReqListener != null) mCallReqListener.onResult(url.toString(), result);
        CallbackString callbackString = mRequest != null ? mRequest.getCallbackString() : null;
        if(callbackString != null) callbackString.onRequestString(result, true);
    }
    // newBuilder().build() gives a new Response that keeps ret's body object, so reading it still
    // consumes ret's body.
    private Response copyResponse(Response ret){
        return ret.newBuilder().build();
    }
    // Falls back to a plain copy when either the body or the bytes are null; otherwise wraps the
    // bytes in a fresh body with the original content type, so each copy can be read on its own.
    private Response copyResponse(Response ret, byte[] bytes){
        ResponseBody body = ret.body();
        if(body == null || bytes == null) return copyResponse(ret);
        return ret.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
    }

    // Returns null because results arrive later on OkHttp's callback thread through doOnFailure or
    // doOnResponse.
    private Response enqueue(okhttp3.Request.Builder req){
        mClient.newCall(req.build()).enqueue(new com.ellevik.ybnetworkutil.call.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                doOnFailure(call.request().url(), call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response ret) throws IOException {
                doOnResponse(call.request().url(), call, ret);
            }
        });
        return null;
    }

    @Nullable
    private Response execute(okhttp3.Request.Builder req){
        Response res = null;
        Call call = mClient.newCall(req.build());
        try {
            res = call.execute();
            ResponseBody body = res.body();
            HttpUrl url = res.request().url();
            if(body == null) doOnFailure(url, call, new IOException("Body is null."));
            else doOnResponse(url, call, res);
            return res;
        } catch (IOException e) {
            e.printStackTrace();
            if(res == null) doOnFailure(call.request().url(), call, e);
        }
        return null;
    }

    // GET and HEAD use the full URL from toFullUrl plus a Content-Type header, while other methods
    // use toUrl and send the body from mBodyType.
    private Response req(String method, boolean isSync){
        final boolean isHeadOrGet = "HEAD".equals(method) || "GET".equals(method);
        //完整的链接
        String url = checkReqUrl(isHeadOrGet ? mRequest.toFullUrl() : mRequest.toUrl());
        //添加网络链接
        okhttp3.Request.Builder request = isHeadOrGet ? createMediaType(mReqBuild).url(url) : mReqBuild.url(url);
        // The call carries its request, so the listeners can tell which request a result belongs to.
        request.tag(Request.class, mRequest);
        //构成提交体
        RequestBody   body = null;
        if(!isHeadOrGet){
            // If no body has been built yet, Body builds it first, so mBodyType.build() yields a
            // RequestBody on the next line.
            if(mBodyType.build() == null) mBody.requestBody();
            body = mBodyType.build();
            mRequest.setBodyType(mBodyType);
        }
        //判断请求方法
        mRequest.setMethod(method);
        // The pre-request listener sees the Request after its method and body type are set but
        // before the call is sent.
        onRequest(mRequest);
        switch (method){
            // DOWNLOAD leaves the builder's method as it was, which is GET unless the caller set
            // another. Its response reaches doOnDownload only if the Request has a download
            // listener. Unknown method strings fall through to GET.
            case "DOWNLOAD": break;
            case "POST"  : request.post(body); break;
            case "PUT"   : request.put(body); break;
            case "HEAD"  : request.head(); break;
            case "PATCH" : request.patch(body); break;
            case "DELETE": request.delete(body); break;
            case "GET"   :
            default      : request.get(); break;
        }

        return isSync ? execute(request) : enqueue(request);
    }

    /**
     * 自动
     */
    public void auto(){
        // Reuses the method stored on the Request, which req overwrites on every call.
        req(mRequest.getMethod(), false);
    }

    /**
     * 同步自动
     * @return 同步结果 Response（包含网络请求信息的结果，若请求失败将返回 null）
     */
    public Response autoSync(){
        return req(mRequest.getMethod(), true);
    }

    /**
     * 下载（异步）
     * @param file         下载位置
     * @param buffByteSize 下载流缓存区大小
     * @return 始终返回 null，下载结果通过下载监听回调
     */
    public Response download(@NonNull File file, int buffByteSize){
        // Stored on the builder before req so that doOnDownload can read them when the response
        // arrives; the asynchronous path always returns null.
        mTmpDownloadFile = file;
        mDownloadBuffSize = buffByteSize;
        return req("DOWNLOAD", false);
    }
    public Response download(@NonNull File file){
        return download(file, mDownloadBuffSize);
    }
    public Response download(@NonNull String file, int buffByteSize){
        return download(new File(file), buffByteSize);
    }
    public Response download(@NonNull String file){
        return download(file, mDownloadBuffSize);
    }

    /**
     * GET异步请求
     */
    public void get(){
        req("GET", false);
    }

    /**
     * 同步GET
     * @return 同步结果 Response（包含网络请求信息的结果，若 GET 请求失败将返回 null）
     */
    @Nullable
    public Response getSync(){
        return req("GET", true);
    }

    /**
     * HEAD异步请求
     */
    public void head(){
        req("HEAD", false);
    }

    /**
     * 同步HEAD
     * @return 同步结果 Response（包含网络请求信息的结果，若 HEAD 请求失败将返回 null）
     */
    @Nullable
    public Response headSync(){
        return req("HEAD", true);
    }

    /**
     * POST异步请求
     */
    public void post(){
        req("POST", false);
    }
    /**
     * 同步POST
     * @return 同步结果 Response（包含网络请求信息的结果，若 POST 请求失败将返回 null）
     */
    @Nullable
    public Response postSync(){
        return req("POST", true);
    }

    /**
     * PUT异步请求
     */
    public void put(){
        req("PUT", false);
    }
    /**
     * 同步PUT
     * @return 同步结果 Response（包含网络请求信息的结果，若 PUT 请求失败将返回 null）
     */
    @Nullable
    public Response putSync(){
        return req("PUT", true);
    }

    /**
     * PATCH异步请求
     */
    public void patch(){
        req("PATCH", false);
    }
    /**
     * 同步PATCH
     * @return 同步结果 Response（包含网络请求信息的结果，若 PATCH 请求失败将返回 null）
     */
    @Nullable
    public Response patchSync(){
        return req("PATCH", true);
    }

    /**
     * DELETE异步请求
     */
    public void delete(){
        req("DELETE", false);
    }
    /**
     * 同步DELETE
     * @return 同步结果 Response（包含网络请求信息的结果，若 DELETE 请求失败将返回 null）
     */
    @Nullable
    public Response deleteSync(){
        return req("DELETE", true);
    }
}
