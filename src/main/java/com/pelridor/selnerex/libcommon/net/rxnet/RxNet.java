/*
 * Holds one process-wide Retrofit built from the options gathered in Builder. These are OkHttp
 * timeouts of 15 seconds, an optional hostname verifier, an interceptor that stamps HttpParams
 * onto each request, and optional basic logging. create works only after build has run and returns
 * services bound to the Retrofit the latest build produced; services created earlier keep the one
 * they were made with. init keeps the application context when there is one, so the stored context
 * does not hold an activity.
 */
package com.pelridor.selnerex.libcommon.net.rxnet;

import android.content.Context;

import com.pelridor.selnerex.libcommon.net.rxnet.model.HttpParams;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services for the app's server: RxNet.init(context)...build() once at start, then
 * RxNet.create(Service.class). Service methods return RxJava types and read JSON with Gson.
 */
public final class RxNet {

    private static final int TIMEOUT_SECONDS = 15;

    private static Context sContext;
    private static Retrofit sRetrofit;

    private RxNet() {
    }

    public static Builder init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new Builder();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * A service of the given interface, bound to the base url set at init.
     */
    public static <T> T create(Class<T> service) {
        if (sRetrofit == null) {
            throw new IllegalStateException("RxNet.init(...).build() has not run");
        }
        return sRetrofit.create(service);
    }

    public static final class Builder {
        private boolean debug;
        private String baseUrl;
        private HttpParams httpParams;
        private HostnameVerifier hostnameVerifier;

        private Builder() {
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setHttpParams(HttpParams httpParams) {
            this.httpParams = httpParams;
            return this;
        }

        /**
         * Trusts the certificates the system trusts (the client's default).
         */
        public Builder certificates() {
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        /**
         * Each call replaces the static Retrofit that create uses.
         */
        public void build() {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (hostnameVerifier != null) {
                client.hostnameVerifier(hostnameVerifier);
            }
            final HttpParams params = httpParams;
            if (params != null) {
                // Runs for every call at send time and reads the HttpParams maps then, so entries
                // put into them after build still reach later requests.
                client.addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl.Builder url = request.url().newBuilder();
                    for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                        // setQueryParameter replaces a parameter of the same name already in the
                        // url, so the shared value wins over one a service method passed; header
                        // does the same for headers.
                        url.setQueryParameter(e.getKey(), e.getValue());
                    }
                    Request.Builder rb = request.newBuilder().url(url.build());
                    for (Map.Entry<String, String> e : params.getHeaders().entrySet()) {
                        rb.header(e.getKey(), e.getValue());
                    }
                    return chain.proceed(rb.build());
                });
            }
            // Added after the params interceptor, so the logged request already carries the shared
            // headers and parameters; BASIC logs only request and response lines, with no headers
            // or bodies.
            if (debug) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                client.addInterceptor(logging);
            }
            // Retrofit requires a base url that ends in '/', so one is appended when missing;
            // setBaseUrl must have been called first, since a null base url fails here.
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }
}
