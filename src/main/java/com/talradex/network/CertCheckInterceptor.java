package com.talradex.network;

import androidx.annotation.NonNull;

import com.talradex.IxleVia;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import strings.ObfuscatedStrings;

import protection.RuntimeChecks;
import protection.StringHelper;

import okhttp3.Handshake;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An {@link Interceptor} that passes certificate data of each response to an
 * {@link IxleVia.Callback}, unless {@link RuntimeChecks#isSecure()} returns {@code true}.
 */
class CertCheckInterceptor implements Interceptor {

    /**
     * An instance of {@link IxleVia.Callback}
     */
    private IxleVia.Callback appCallback;

    /**
     * Creates an instance of {@link CertCheckInterceptor}
     * @param callback An instance of {@link IxleVia.Callback}
     */
    CertCheckInterceptor(@NonNull IxleVia.Callback callback) {
        this.appCallback = callback;
    }

    /**
     * Proceeds with the request and hands the response's certificate data to the callback.
     * @param chain Chain of {@link Interceptor} instances
     * @return A {@link Response} instance
     * @throws IOException Thrown if the request is rejected or the call fails
     */
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        try {
            Request request = chain.request();

            if (!RuntimeChecks.isSecure() && !request.isHttps()) {
                // Looks up the decoding method by its decoded name and calls it for the message
                Class<StringHelper> helperClass = StringHelper.class;
                String methodName = ObfuscatedStrings.unscramble("", '@', 'W', '\u0003');
                Class[] parameterTypes = new Class[4];
                parameterTypes[0] = String.class;
                Class<Character> charType = char.class;
                parameterTypes[1] = charType;
                parameterTypes[2] = charType;
                parameterTypes[3] = charType;
                Method method = helperClass.getMethod(methodName, parameterTypes);
                Object[] arguments = {"", 'n', '\u00b1', '\0'};
                Object message;
                try {
                    message = method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                throw new IOException((String) message);
            } else {
                Response response = chain.proceed(request);
                if (!RuntimeChecks.isSecure() && appCallback != null) {
                    Handshake handshake = response.handshake();
                    // A redirect followed to plain http ends without a handshake; refused like a
                    // plain http request.
                    if (handshake == null) {
                        response.close();
                        throw new IOException("No TLS handshake for " + response.request().url());
                    }
                    appCallback.checkCertificates(handshake.peerCertificates(),
                            request.url().host());
                }
                return response;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
