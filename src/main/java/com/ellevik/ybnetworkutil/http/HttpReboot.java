/*
 * Keeps failed requests in a queue and resends them when HttpTrigger reports a trigger. initReq
 * registers a listener on the Req that queues a request when its call fails and removes it when a
 * response arrives. trigger replays every queued request on a single background thread through
 * reAsync. reAsync skips a request whose current count has reached its maximum and resets that
 * count to zero. init must run before setTriggers and before any listener callback, since those
 * use the trigger it sets up. get hands out one shared instance.
 */
package com.ellevik.ybnetworkutil.http;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ellevik.ybnetworkutil.call.CallReqAdapter;
import com.ellevik.ybnetworkutil.queue.HttpQueue;
import com.ellevik.ybnetworkutil.queue.Queue;
import com.ellevik.ybnetworkutil.request.Request;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

public class HttpReboot implements HttpTrigger.TriggerListener {
    private HttpTrigger mTrigger;

    private final ExecutorService mPool  = Executors.newFixedThreadPool(1);
    private final HttpQueue       mQueue = new HttpQueue();

    /** 请求回调适配器 */
    private CallReqAdapter mCallReqAdapter;

    private Req mReq;

    /**
     * Starts the trigger before queuing; when the queue returns a request, its current count is
     * lowered by one if it is above zero.
     */
    private void addDoQueue(@NonNull Request request){
        Log.d("MAIN_TAG", "addDoQueue -> " + request);
        mTrigger.start();
        Request ret = mQueue.addDoQueue(request);
        if(ret == null) return;
        if(ret.getCurrentReCount() > 0) ret.decrementCurrentReCount();
    }

    private void reAsync(@NonNull Request request){
        // At the limit the count is reset to zero, and nothing is sent in this round.
        if(request.getCurrentReCount() >= request.getMaxReCount()){
            request.setCurrentReCount(0);
            return;
        }
        Log.d("MAIN_TAG", "size:" + request.getCurrentReCount());
        ClientBuilder client = mReq.req(request);
        // Only these six methods are resent; any other method, DOWNLOAD included, is skipped.
        switch (request.getMethod()) {
            case "GET":
                client.get();
                break;
            case "POST":
                client.post();
                break;
            case "HEAD":
                client.head();
                break;
            case "DELETE":
                client.delete();
                break;
            case "PUT":
                client.put();
                break;
            case "PATCH": client.patch(); break;
            default: break;
        }
    }

    /**
     * 移除请求队列并计数减 -1
     * @param request 请求
     */
    private void removeDoQueue(@NonNull Request request){
        Request ret = mQueue.removeDoQueue(request);
        if(ret.getCurrentReCount() > 0) ret.decrementCurrentReCount();
        // Tells the trigger that a response came through once the request has left the queue.
        mTrigger.triggerExistResponse();
    }

    public static HttpReboot get(){
        return HttpRebootHolder.instance;
    }

    public HttpReboot setTriggers(String... triggerTypes){
        mTrigger.setTriggers(triggerTypes);
        return this;
    }

    public HttpReboot init(Application application){
        // Must run before setTriggers, which calls into the trigger created here.
        mTrigger = HttpTrigger.getInstance().setApplication(application);
        mTrigger.setTriggerListener(this);
        return this;
    }

    void initReq(@NonNull Req req){
        mReq = req;
        // Failures and responses are matched to the request their own call carries as its tag, so
        // requests in flight at the same time are each queued or removed for themselves.
        mCallReqAdapter = new CallReqAdapter() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                super.onFailure(call, e);
                addDoQueue(call.request().tag(Request.class));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                super.onResponse(call, response);
                removeDoQueue(call.request().tag(Request.class));
            }
        };
        mReq.addReqDataListener(mCallReqAdapter);
    }

    public void release(){
        if(mTrigger != null){
            mTrigger.release();
            mTrigger = null;
        }
        mQueue.release();
        // Unregisters the adapter so the Req stops feeding results into the cleared queue.
        if(mReq != null) mReq.removeReqDataListener(mCallReqAdapter);
    }

    @Override
    public void trigger() {
        mQueue.getQueue();
        // A single-thread pool means replays from successive triggers run one after another rather
        // than overlapping.
        mPool.execute(() -> {
            for(Request req : mQueue.values()){
                if(req == null) continue;
                reAsync(req);
            }
        });
    }

    public Queue getQueue(){
        return mQueue.getQueue();
    }

    private static class HttpRebootHolder {
        private static final HttpReboot instance = new HttpReboot();
    }

    private HttpReboot(){}
}
