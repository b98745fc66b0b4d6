package com.talradex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talradex.IxleVia;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import strings.ObfuscatedStrings;

import protection.RuntimeChecks;
import protection.StringHelper;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

/**
 * Provides network-related methods
 */
@Instrumented
public class NetworkProvider {

    /**
     * An instance of {@link Context}
     */
    @NonNull
    private final Context context;

    /**
     * An instance of {@link Call.Factory}
     */
    @NonNull
    private Call.Factory callFactory;

    /**
     * An instance of {@link OkHttpClient.Builder}
     */
    @VisibleForTesting
    private final OkHttpClient.Builder httpClientBuilder;

    /**
     * Creates an instance of {@link NetworkProvider}
     * @param context An instance of {@link Context}
     * @param callback An instance of {@link IxleVia.Callback}
     * @param timeout Timeout value in {@link TimeUnit}
     * @param timeUnit A {@link TimeUnit} value
     */
    public NetworkProvider(@NonNull Context context, @Nullable IxleVia.Callback callback, long timeout, TimeUnit timeUnit) {
        this.context = context;
        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(RuntimeChecks.userAgent()))
                .connectTimeout(timeout, timeUnit)
                .readTimeout(timeout, timeUnit)
                .writeTimeout(timeout, timeUnit);
        if (callback != null) {
            this.httpClientBuilder.addInterceptor(new CertCheckInterceptor(callback));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.httpClientBuilder.connectionSpecs(Collections.singletonList(
                    new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1).build()));
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager trustManagers[] = trustManagerFactory.getTrustManagers();
                if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                    this.httpClientBuilder.sslSocketFactory(new ModernTLSSocketFactory(trustManager), trustManager);
                }
            } catch (Exception exception) {
                // the client keeps its default socket factory
            }
        }
        this.callFactory = this.httpClientBuilder.build();
    }

    /**
     * Replaces the headers of the given {@link Request} with the given key/value pairs
     * @param request An instance of {@link Request}
     * @param headers A {@link Map} containing the headers to set
     * @return A modified {@link Request}
     */
    @NonNull
    private Request addHeaders(@NonNull Request request, @NonNull Map<String, String> headers) {
        Headers hs = Headers.of(headers);
        Request.Builder r = request.newBuilder().headers(hs);
        if (r instanceof Request.Builder)
            return OkHttp3Instrumentation.build(r);
        else
            return r.build();
    }

    /**
     * Requests the given URL and returns the response
     * @param url The url to request
     * @param httpHeaders Headers to be set while making the request
     * @param parameters Parameters added to the URL
     * @return A {@link Response} instance
     * @throws IOException If the URL is invalid, no network is connected or the call fails
     */
    @VisibleForTesting
    @Nullable
    Response downloadBlocking(@NonNull String url, @Nullable Map<String, String> httpHeaders, @NonNull Map<String, String> parameters) throws IOException {
        try {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null || !URLUtil.isNetworkUrl(url)) {
                // Looks up the decoding method by its decoded name and calls it for the message
                Class<StringHelper> helperClass = StringHelper.class;
                String methodName = ObfuscatedStrings.decode("", '$', '\u0001');
                Class[] parameterTypes = new Class[3];
                parameterTypes[0] = String.class;
                parameterTypes[2] = parameterTypes[1] = char.class;
                Method method = helperClass.getMethod(methodName, parameterTypes);
                Object[] arguments = {"", '\u00a3', '\u0001'};
                Object message;
                try {
                    message = method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                throw new IOException((String) message);
            }
            if (context == null || !isNetworkConnected(context)) {
                Class<StringHelper> helperClass = StringHelper.class;
                String methodName = ObfuscatedStrings.decode("", 'y', '\u0004');
                Class[] parameterTypes = new Class[4];
                parameterTypes[0] = String.class;
                Class<Character> charType = char.class;
                parameterTypes[1] = charType;
                parameterTypes[2] = charType;
                parameterTypes[3] = charType;
                Method method = helperClass.getMethod(methodName, parameterTypes);
                Object[] arguments = {"", '~', '\u0017', '\0'};
                Object message;
                try {
                    message = method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                throw new IOException((String) message);
            }
            HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                httpUrlBuilder = httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            Request.Builder requestBuilder = new Request.Builder()
                    .url(httpUrlBuilder.build())
                    .cacheControl(new CacheControl.Builder().noCache().build());
            Request r;
            if (requestBuilder instanceof Request.Builder)
                r = OkHttp3Instrumentation.build(requestBuilder);
            else
                r = requestBuilder.build();
            if (httpHeaders != null)
                r = addHeaders(r, httpHeaders);
            return executeRequest(r);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Executes a given {@link Request} and returns a {@link Response} instance
     * @param request A {@link Request} instance
     * @return An {@link Response} instance
     * @throws IOException Thrown if the execution fails
     */
    @Nullable
    @VisibleForTesting
    Response executeRequest(@NonNull Request request) throws IOException {
        Call c;
        if (callFactory instanceof OkHttpClient)
            c = OkHttp3Instrumentation.newCall((OkHttpClient) callFactory, request);
        else
            c = callFactory.newCall(request);
        return c.execute();
    }

    /**
     * Requests the given URL and returns the response
     * @param url The url to request
     * @param httpHeaders Headers to be set while making the request
     * @param parameters Parameters added to the URL
     * @return A {@link Response} instance
     * @throws IOException If the URL is invalid, no network is connected or the call fails
     */
    @NonNull
    public Response fetch(@NonNull String url, @Nullable Map<String, String> httpHeaders, @NonNull Map<String, String> parameters) throws IOException {
        return downloadBlocking(url, httpHeaders, parameters);
    }

    /**
     * Returns the {@link OkHttpClient.Builder} instance
     * @return An instance of {@link OkHttpClient.Builder}
     */
    @VisibleForTesting
    OkHttpClient.Builder getHttpClientBuilder() {
        return httpClientBuilder;
    }

    /**
     * Checks whether network is available or not
     * @param context An {@link Context} instance
     * @return {@code true} if network is available, {@code false} otherwise
     */
    @VisibleForTesting
    boolean isNetworkConnected(@NonNull Context context) {
        try {
            // Looks up the decoding method by its decoded name and calls it for the service name
            Class<StringHelper> helperClass = StringHelper.class;
            String methodName = ObfuscatedStrings.decode("", '\u00f6', '\0');
            Class[] parameterTypes = new Class[4];
            parameterTypes[0] = String.class;
            Class<Character> charType = char.class;
            parameterTypes[1] = charType;
            parameterTypes[2] = charType;
            parameterTypes[3] = charType;
            Method method = helperClass.getMethod(methodName, parameterTypes);
            Object[] arguments = {"", '\u0011', '\r', '\u0002'};
            Object serviceName;
            try {
                serviceName = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService((String) serviceName);
            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            return networkInfo != null && networkInfo.isConnected();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sets a {@link Call.Factory}
     * @param callFactory Instance of {@link Call.Factory}
     */
    @VisibleForTesting
    void setCallFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * An interface that receives success or failure callbacks
     */
    public interface Callback {

        /**
         * Called upon successful completion of the network call
         * @param response The {@link Response} instance containing the response
         */
        void onSuccess(Response response);

        /**
         * Called upon failure of the network call
         * @param message The error string
         */
        void onFailure(String message);
    }
}
