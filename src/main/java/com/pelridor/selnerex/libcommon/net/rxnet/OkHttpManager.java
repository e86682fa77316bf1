/*
 * Sends HTTP requests through one shared OkHttp client. The doGet/doPost overloads build a
 * Request, with the params in the query or in a form body plus optional headers, and pass it to
 * enqueue. enqueue checks the status, parses the body with the callback's own parse, then posts
 * onResponse or onError through mMainHandler. An HttpRequestCallBack is wrapped in
 * EnvelopeCallBack, which receives the raw text and unpacks the server's code/message/data
 * envelope. getContext returns null until init has been called.
 */
package com.pelridor.selnerex.libcommon.net.rxnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The app's plain HTTP client: GET with the params in the query, POST with them as a form. Calls
 * run on OkHttp's threads; every callback is delivered on the main thread.
 */
public class OkHttpManager {

    /**
     * Applied to connect, read and write alike; only doPostRequestWithCustomTimeout uses other
     * values.
     */
    private static final int DEFAULT_TIMEOUT_SECONDS = 15;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile OkHttpManager sInstance;

    private final OkHttpClient mClient;
    /**
     * Bound to the main Looper, so every onResponse and onError, and with them every envelope
     * callback, runs on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    private OkHttpManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpManager getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpManager.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Keeps the application context where there is one, so the singleton doesn't hold on to an
        // activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    // ---------------------------------------------------------------- GET

    public <T> void doGetRequest(String url, Map<String, ?> params, MyCallBack<T> callBack) {
        doGetRequest(url, null, params, callBack);
    }

    public <T> void doGetRequest(String url, Map<String, String> headers, Map<String, ?> params,
                                 MyCallBack<T> callBack) {
        enqueue(mClient, buildGet(url, headers, params), callBack);
    }

    public <T> void doGetRequest(String url, Map<String, ?> params, HttpRequestCallBack<T> callBack) {
        // The envelope wrapper takes the body as text and does its own JSON work instead of
        // MyCallBack's type-based parse.
        enqueue(mClient, buildGet(url, null, params), new EnvelopeCallBack<>(url, callBack));
    }

    // ---------------------------------------------------------------- POST

    public <T> void doPostRequest(String url, Map<String, ?> params, MyCallBack<T> callBack) {
        doPostRequest(url, null, params, callBack);
    }

    public <T> void doPostRequest(String url, Map<String, String> headers, Map<String, ?> params,
                                  MyCallBack<T> callBack) {
        enqueue(mClient, buildPost(url, headers, params), callBack);
    }

    public <T> void doPostRequest(String url, Map<String, ?> params, HttpRequestCallBack<T> callBack) {
        enqueue(mClient, buildPost(url, null, params), new EnvelopeCallBack<>(url, callBack));
    }

    /**
     * A POST that may take longer than usual (uploads). A url without a scheme is taken relative
     * to baseUrl.
     */
    public <T> void doPostRequestWithCustomTimeout(String url, Map<String, ?> params, String baseUrl,
                                                   int timeoutSeconds, MyCallBack<T> callBack) {
        String fullUrl = url;
        // HttpUrl.parse returns null for anything without an http or https scheme. Such a url is
        // joined to baseUrl as plain text with no separator added, so the base must end in a slash
        // when the path doesn't start with one.
        if (url != null && HttpUrl.parse(url) == null && baseUrl != null) {
            fullUrl = baseUrl + url;
        }
        // newBuilder shares mClient's connection pool and dispatcher; only the timeouts differ for
        // this one call.
        OkHttpClient client = mClient.newBuilder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        enqueue(client, buildPost(fullUrl, null, params), callBack);
    }

    // ---------------------------------------------------------------- internals

    private Request buildGet(String url, Map<String, String> headers, Map<String, ?> params) {
        // An unusable url throws IllegalArgumentException here, on the caller's thread, before
        // anything is queued; the callback is never told.
        HttpUrl httpUrl = parseUrl(url);
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // Entries with a null key or value are dropped. Other values go in through
                // String.valueOf, so 3 becomes "3" and true becomes "true".
                if (e.getKey() != null && e.getValue() != null) {
                    urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        addHeaders(builder, headers);
        return builder.build();
    }

    private Request buildPost(String url, Map<String, String> headers, Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        // Same filtering as buildGet; FormBody sends the pairs as
        // application/x-www-form-urlencoded.
        Request.Builder builder = new Request.Builder().url(parseUrl(url)).post(form.build());
        addHeaders(builder, headers);
        return builder.build();
    }

    private static HttpUrl parseUrl(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("not an http(s) url: " + url);
        }
        return httpUrl;
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) return;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                // header() replaces any value already set under the same name, so each name keeps
                // one value.
                builder.header(e.getKey(), e.getValue());
            }
        }
    }

    private <T> void enqueue(OkHttpClient client, Request request, final MyCallBack<T> callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network failures, timeouts and cancellations arrive here.
                postError(callBack, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                final T result;
                // try-with-resources closes the body on every path, including the early throw for
                // a non-2xx status.
                try (ResponseBody body = response.body()) {
                    // A 404 or 500 never reaches parse; it becomes an IOException and so reaches
                    // onError.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    String text = body == null ? null : body.string();
                    // Parsing runs here on OkHttp's thread. A null callBack throws here and ends
                    // in postError, which then drops it.
                    result = callBack.parse(text);
                } catch (Exception e) {
                    postError(callBack, e);
                    return;
                }
                // result is handed over only after parse succeeded, so onResponse and onError are
                // never both called for one request.
                mMainHandler.post(() -> {
                    if (callBack != null) callBack.onResponse(result);
                });
            }
        });
    }

    private void postError(final MyCallBack<?> callBack, final Exception e) {
        mMainHandler.post(() -> {
            if (callBack != null) callBack.onError(e);
        });
    }

    /**
     * The callback of a request. The reply body is parsed into T: a String gets the body as it
     * came, a JSONObject (or subclass) is built from it, any other type is read from the JSON with
     * Gson. T comes from the type argument of the subclass (new
     * MyCallBack&lt;ServiceResult&lt;UserInfo&gt;&gt;() {...}), from the parameter of the
     * subclass's own onResponse overload where that argument is Object, or from the class given
     * to the constructor.
     */
    public abstract static class MyCallBack<T> {

        public final Type mType;

        protected MyCallBack() {
            mType = typeArgument(getClass());
        }

        protected MyCallBack(Class<T> clazz) {
            mType = clazz;
        }

        public abstract void onError(Exception e);

        public abstract void onResponse(T response);

        @SuppressWarnings("unchecked")
        T parse(String body) throws IOException {
            // Text types take the body untouched, even when it is null or empty.
            if (mType == String.class || mType == CharSequence.class) {
                return (T) body;
            }
            // Every other type needs content; an empty body is reported like a parse failure.
            if (body == null || body.isEmpty()) {
                throw new IOException("empty reply");
            }
            try {
                // mType is null only when null was passed to the Class constructor; Object is read
                // then.
                Class<?> raw = mType == null ? Object.class : $Gson$Types.getRawType(mType);
                if (JSONObject.class.isAssignableFrom(raw)) {
                    // org.json's types are built from the text; Gson would leave them empty
                    return (T) raw.getConstructor(String.class).newInstance(body);
                }
                // Gson turns a body of the JSON literal null into null, which then reaches
                // onResponse as the result.
                return GsonUtils.getGson().fromJson(body, mType == null ? Object.class : mType);
            } catch (RuntimeException | ReflectiveOperationException e) {
                // Wrapping Gson's runtime errors and reflection errors in IOException lets enqueue
                // report them through onError like any other failed reply.
                throw new IOException("reply is not the expected JSON: " + e.getMessage(), e);
            }
        }

        private static Type typeArgument(Class<?> subclass) {
            // GsonUtils.typeArgument is asked for the argument the subclass gave to MyCallBack.
            Type type = GsonUtils.typeArgument(subclass, MyCallBack.class);
            if (type == null || type == Object.class) {
                // a callback on Object that hands the reply to a typed onResponse of its own reads it as that type
                for (Method m : subclass.getDeclaredMethods()) {
                    // For example, a MyCallBack<Object> that declares onResponse(UserInfo) has its
                    // replies read as UserInfo. getDeclaredMethods has no fixed order, so with
                    // several such overloads the pick is arbitrary.
                    if (m.getName().equals("onResponse") && m.getParameterCount() == 1 && m.getParameterTypes()[0] != Object.class) {
                        return $Gson$Types.canonicalize(m.getGenericParameterTypes()[0]);
                    }
                }
            }
            // With no usable argument the reply is read as Object, which Gson turns into maps,
            // lists, strings, doubles and booleans.
            return type == null ? Object.class : type;
        }
    }

    /**
     * Reads the server envelope {code, message, data} for an HttpRequestCallBack: code 200 hands
     * data (read as the callback's type) to onSuccess, any other code goes to onFailure; onFinish
     * follows either way.
     */
    private static final class EnvelopeCallBack<T> extends MyCallBack<String> {
        private final String mUrl;
        private final HttpRequestCallBack<T> mCallBack;

        EnvelopeCallBack(String url, HttpRequestCallBack<T> callBack) {
            // String.class makes parse hand over the raw body, so the envelope is read only here.
            super(String.class);
            mUrl = url;
            mCallBack = callBack;
        }

        @Override
        public void onError(Exception e) {
            // Transport errors and bad statuses report code -1 with the exception's message.
            mCallBack.onFailure(-1, e.getMessage());
            mCallBack.onFinish();
        }

        @Override
        public void onResponse(String response) {
            T t = null;
            boolean ok = false;
            try {
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                JsonElement code = json.get("code");
                // A missing or null code reads as 0; a code that isn't a number throws and lands
                // in the catch as -1.
                int c = code == null || code.isJsonNull() ? 0 : code.getAsInt();
                if (c == ServiceResult.SC_SUCCESS) {
                    JsonElement data = json.get("data");
                    // data is read with the wrapped callback's mType. A missing or null data
                    // member still counts as success and passes null.
                    t = data == null || data.isJsonNull() ? null
                            : GsonUtils.getGson().<T>fromJson(data, mCallBack.mType);
                    ok = true;
                } else {
                    JsonElement message = json.get("message");
                    mCallBack.onFailure(c, message == null || message.isJsonNull() ? null : message.getAsString());
                }
            } catch (Exception e) {
                // Malformed JSON, a top level that isn't an object, or data not matching the type
                // all become code -1.
                mCallBack.onFailure(-1, e.getMessage());
            }
            // onSuccess runs outside the try, so an exception from the receiver's own code is not
            // turned into onFailure.
            if (ok) {
                mCallBack.onSuccess(mUrl, t);
            }
            // onFinish follows onSuccess or onFailure on every path that returns normally.
            mCallBack.onFinish();
        }
    }
}
