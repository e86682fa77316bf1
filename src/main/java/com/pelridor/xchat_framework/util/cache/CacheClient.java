/*
 * Reads and writes serialized values in a DiskCache keyed by string, doing the disk work on a
 * background TaskExecutor and delivering read results through a handler. putWithExpire wraps the
 * object in a CachePacket whose CacheHeader holds the expiry and creation time, serializes it on
 * the caller's thread, then stores it in the background. get adds a CacheRequest to the queue for
 * its key in pendingQueues and schedules a read. That read drains every request waiting for the
 * key, so concurrent gets for one key can be served by a single disk read. Each result is posted
 * as a Message, and the handler runs the request's callbacks.
 */
package com.pelridor.xchat_framework.util.cache;

import android.annotation.SuppressLint;
import android.os.Message;

import androidx.annotation.NonNull;

import com.selnerex.base_core.util.StringUtils2;
import com.pelridor.xchat_framework.util.util.task.TaskExecutor;
import com.pelridor.xchat_framework.util.util.serialize.CacheSerializer;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.handler.Callback;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *  缓存客户端，负责读取、写入缓存
 */
@SuppressLint("HandlerLeak")
public class CacheClient {

    private final DiskCache cache;
    private final TaskExecutor executor = new TaskExecutor("CacheClient");
    /**
     * Maps each key to the requests still waiting for its value. A queue stays in the map after it
     * is drained, and later gets for the same key reuse it.
     */
    private final Map<String, BlockingQueue<CacheRequest>> pendingQueues = new ConcurrentHashMap<>();
    private final long defaultExpire;

    public class CacheHeader implements Serializable {

        private long expired;

        private String key;

        private long createTime;

        public CacheHeader(String key, long expired, long createTime) {
            this.key = key;
            this.expired = expired;
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getExpired() {
            return expired;
        }

        public String getKey() {
            return key;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExpired(long expired) {
            this.expired = expired;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    public class CachePacket implements Serializable {

        private CacheHeader header;

        private Object content;

        public CachePacket(CacheHeader header, Object obj) {
            this.header = header;
            this.content = obj;
        }

        public Object getContent() {
            return content;
        }

        public CacheHeader getHeader() {
            return header;
        }

        public void setContents(Object content) {
            this.content = content;
        }

        public void setHeader(CacheHeader header) {
            this.header = header;
        }
    }

    /**
     * Carries one caller's callbacks, plus the value and error that the read task attaches before
     * posting the request to the handler.
     */
    public class CacheRequest {

        private Object value;

        private ValueCallback successCallback;

        private CacheException error;

        private ErrorCallback errorCallback;


        public Object getValue() {
            return value;
        }

        public CacheException getError() {
            return error;
        }

        public ErrorCallback getErrorCallback() {
            return errorCallback;
        }

        public ValueCallback getSuccessCallback() {
            return successCallback;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public void setError(CacheException error) {
            this.error = error;
        }

        public void setErrorCallback(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
        }

        public void setSuccessCallback(ValueCallback valueCallback) {
            this.successCallback = valueCallback;
        }
    }

    protected CacheClient(String prefix) {
        // 3600000 ms is one hour.
        this(prefix, 3600000L);
    }

    protected CacheClient(String prefix, long defaultExpired) {
        this.defaultExpire = defaultExpired;
        this.cache = new DiskCache(prefix);
    }

    public void get(String key, ValueCallback callback) {
        get(key, callback, null);
    }

    /**
     * An empty key returns at once, and neither callback ever runs. Otherwise the request is
     * queued before the read is scheduled.
     */
    public void get(String key, ValueCallback callback, ErrorCallback errorCallback) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        BlockingQueue<CacheRequest> queue;
        // The lock makes the lookup and the insertion of a new queue one step. Two callers racing
        // on a fresh key therefore share one queue instead of one replacing the other's.
        synchronized (pendingQueues) {
            queue = pendingQueues.get(key);
            if (queue == null) {
                queue = new LinkedBlockingQueue<>();
                pendingQueues.put(key, queue);
            }
        }
        CacheRequest request = new CacheRequest();
        request.setSuccessCallback(callback);
        request.setErrorCallback(errorCallback);
        queue.add(request);
        pendingQueues.put(key, queue);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BlockingQueue<CacheRequest> lQueue = pendingQueues.get(key);
                // An earlier task for this key may already have drained this request along with
                // its own. For example, two gets for key a queue r1 and r2; the first task serves
                // both, and the second task finds an empty queue and returns here.
                if (lQueue.isEmpty()) {
                    return;
                }
                // After any failure value stays the empty string, and after a success error stays
                // null. Both are set on every drained request.
                Object value = "";
                CacheException error = null;
                try {
                    String cacheInfo = cache.get(key);
                    CachePacket packet = CacheSerializer.deserialize(cacheInfo, CachePacket.class);
                    value = packet.getContent();
                } catch (NoSuchKeyException e) {
                    error = e;
                    LogUtil.e(this, e);
                } catch (Exception e) {
                    error = new CacheException(key, "Wrap otherwise exceptions", e);
                    LogUtil.e(this, error);
                }
                // Deliver the result to every request queued for this key on the handler thread
                while (true) {
                    CacheRequest req = lQueue.poll();
                    if (req == null) {
                        break;
                    }
                    req.setValue(value);
                    req.setError(error);
                    Message msg = Message.obtain();
                    msg.obj = req;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    private final Handler handler = HandlerManage.create(new Callback() {
        @Override
        public void dispatchMessage(@NonNull Message message) {

        }
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // The success callback runs even after a failed read, receiving the empty string. The
            // error callback runs even after a successful read, receiving null, so callers tell
            // the cases apart by the error. An exception in one callback is logged and does not
            // stop the other.
            CacheRequest req = (CacheRequest) message.obj;
            if(req.getSuccessCallback() != null){
                try {
                    req.getSuccessCallback().onValue(req.getValue());
                }catch (Exception e){
                    LogUtil.e(this, e);
                }
            }
            if(req.getErrorCallback() != null){
                try {
                    req.getErrorCallback().onError(req.getError());
                }catch (Exception e){
                    LogUtil.e(this, e);
                }
            }
            return false;
        }
    });

    public void put(String key, Object obj) {
        putWithExpire(key, obj, defaultExpire);
    }

    public void putWithExpire(final String key, Object obj, final long expire) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        // The creation time is taken when put is called, not when the background write runs.
        CacheHeader header = new CacheHeader(key, expire, System.currentTimeMillis());
        // Serialization happens here, before the hand-off, so obj becomes a string on the caller's
        // thread. Changes made to obj after this call are not stored.
        final String cacheString = CacheSerializer.serialize(new CachePacket(header, obj));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                cache.put(key, cacheString, expire);
            }
        });
    }
}
