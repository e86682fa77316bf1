/*
 * Runs three network checks — connectivity and telephony state, a ping of the IM server host, and
 * public-IP lookups — and appends each result to a text view as it arrives. A progress dialog that
 * cannot be cancelled covers the run until the merged stream completes or fails. onDestroy
 * disposes the subscription so that no result is delivered to a destroyed screen. The nested
 * Diagnosis class holds the checks and a shared HTTP client.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvenix.core.util.Base64Decoder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.libcommon.swipeactivity.SwipeBackActivity;
import com.pelridor.xchat_core.UriProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NetworkDiagnosisActivity extends SwipeBackActivity {
    private static final String TAG = "NetworkDiagnosis";

    private TextView mTextView;
    private ProgressDialog mProgressDialog;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_diagnosis);
        mTextView = findViewById(R.id.text);
        mProgressDialog = new ProgressDialog(this);
        // The user cannot dismiss the dialog; only onComplete or onError closes it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Diagnosis may take one minute or more...");
        diagnosis();
    }

    @Override
    protected void onDestroy() {
        // mDisposable is assigned in onSubscribe. It is still null if diagnosis never reached
        // subscription.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void diagnosis() {
        mProgressDialog.show();
        String host = null;
        final Diagnosis diagnosis = new Diagnosis();
        try {
            host = new URL(UriProvider.IM_SERVER_URL).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        final String hostName = host;
        Observable ping = Observable.create(emitter -> {
            emitter.onNext(diagnosis.ping(hostName));
            emitter.onComplete();
        });
        Observable networkInfo = Observable.create(emitter -> {
            emitter.onNext(diagnosis.getNetworkInfo(NetworkDiagnosisActivity.this));
            emitter.onComplete();
        });
        Observable ip = Observable.create(emitter -> {
            emitter.onNext(diagnosis.getIp());
            emitter.onComplete();
        });
        // merge subscribes to the sources in the order given. Each create emits synchronously, so
        // the checks run one after another on a single io thread: network info, then ping, then
        // IP. The slow ping therefore delays the IP lookup.
        Observable.merge(networkInfo, ping, ip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposer) {
                        // Kept so that onDestroy can stop the stream.
                        mDisposable = disposer;
                    }

                    @Override
                    public void onNext(Object result) {
                        // Each result is shown through its toString, followed by a blank line that
                        // separates it from the next.
                        mTextView.append(result.toString());
                        mTextView.append("\n\n");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error ends the merged stream, so checks that have not yet run produce
                        // no output. String.valueOf shows a null message as the text "null".
                        mTextView.append(String.valueOf(t.getMessage()));
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mProgressDialog.dismiss();
                    }
                });
    }

    private static class Diagnosis {
        private static final OkHttpClient sClient;
        /**
         * Encoded addresses of services that return the caller's public IP. Each is decoded only
         * when getIp runs.
         */
        static String[] IP_URLS = new String[]{
                "aHR0cHM6Ly9hcGkuaXBpZnkub3JnLz9mb3JtYXQ9dGV4dAo=",
                "aHR0cDovL3doYXRpc215aXAuYWthbWFpLmNvbQo="
        };

        private StringBuilder getIp() {
            StringBuilder builder = new StringBuilder();
            for (String url : IP_URLS) {
                String urlStr = null;
                try {
                    // If decoding throws, urlStr stays null and the empty check below skips that
                    // entry.
                    urlStr = new String(Base64Decoder.decode(url.getBytes("UTF-8")));
                } catch (Throwable ignored) {
                }
                if (TextUtils.isEmpty(urlStr)) {
                    continue;
                }
                Request request = new Request.Builder().url(urlStr).get().build();
                try {
                    // Each response body is appended followed by ", ". An IOException skips only
                    // that service, and the remaining URLs are still tried.
                    String content = sClient.newCall(request).execute().body().string();
                    builder.append(content).append(", ");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return builder;
        }

        private NetworkInfo getNetworkInfo(@NonNull Context context) {
            // These defaults (not connected, not Wi-Fi, type 0) are returned for any lookup that
            // throws or finds no service.
            boolean isConnected = false;
            boolean isWifi = false;
            int networkType = 0;
            try {
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                android.net.NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    isConnected = networkInfo.isConnected();
                    // The Wi-Fi flag reflects only the active network's type, so on mobile data it
                    // is false.
                    isWifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            } catch (Throwable ignored) {
            }
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // API 24 and later read the data network type, while older versions use
                    // getNetworkType. 0 is TelephonyManager's unknown type.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        networkType = telephonyManager.getDataNetworkType();
                    } else {
                        networkType = telephonyManager.getNetworkType();
                    }
                }
            } catch (Throwable ignored) {
            }
            return new NetworkInfo(isConnected, isWifi, networkType);
        }

        private StringBuilder ping(@NonNull String urlStr) {
            StringBuilder builder = new StringBuilder();
            // Sends 10 packets one second apart, so this step takes about ten seconds or more. For
            // host "example.com" the command is "ping  -i 1 -c 10 example.com".
            String ping = String.format(Locale.ENGLISH, "ping  -i 1 -c 10 %s", urlStr);
            String line;
            Process p = null;
            BufferedReader successReader = null;
            BufferedReader errorReader;
            try {
                p = Runtime.getRuntime().exec(ping);
                successReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                errorReader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
                // Standard output is read to its end before standard error. Both streams go into
                // the same builder, with one line per output line.
                while ((line = successReader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
                while ((line = errorReader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
                successReader.close();
                errorReader.close();
                // Waits for the process only after both streams are drained, so ping cannot block
                // on a full pipe.
                p.waitFor();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // The finally block also runs on the exception paths, and it destroys the process
                // whatever happened above.
                try {
                    if (successReader != null) {
                        successReader.close();
                    }
                    if (p != null) {
                        p.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return builder;
        }

        /**
         * An immutable snapshot of the three values. Only its toString is used, to display them.
         */
        private static class NetworkInfo {
            private final boolean isConnected;
            private final boolean isWifi;
            private final int networkType;

            NetworkInfo(boolean connected, boolean wifi, int type) {
                this.isConnected = connected;
                this.isWifi = wifi;
                this.networkType = type;
            }

            @Override
            public String toString() {
                return "NetworkInfo{" +
                        "isConnected=" + isConnected +
                        ", isWifi=" + isWifi +
                        ", networkType=" + networkType +
                        '}';
            }
        }

        static {
            // Built once when the class loads and shared by all calls to getIp. With 5-second
            // connect, write and read timeouts, an unresponsive service delays the IP check for a
            // few seconds rather than indefinitely.
            sClient = new OkHttpClient.Builder()
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .build();
        }
    }
}
