package com.talradex.network;

import androidx.annotation.NonNull;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import strings.ObfuscatedStrings;

import protection.StringHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An {@link Interceptor} that adds the user agent header value to each request
 */
@Instrumented
public final class UserAgentInterceptor implements Interceptor {

    /**
     * Header name, decoded when the class is loaded
     */
    private static String USER_AGENT_HEADER_NAME;

    /**
     * The value of the <i>User-Agent</i> header
     */
    private final String userAgentHeaderValue;

    static {
        try {
            USER_AGENT_HEADER_NAME = "";
            // Looks up the decoding method by its decoded name and calls it for the header name
            Class<StringHelper> helperClass = StringHelper.class;
            String methodName = ObfuscatedStrings.unscramble("", '\u00a5',
                    '\u00be', '\u0001');
            Class[] parameterTypes = new Class[4];
            parameterTypes[0] = String.class;
            Class<Character> charType = char.class;
            parameterTypes[1] = charType;
            parameterTypes[2] = charType;
            parameterTypes[3] = charType;
            Method method = helperClass.getMethod(methodName, parameterTypes);
            Object[] arguments = {};
            Object headerName;
            try {
                headerName = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            USER_AGENT_HEADER_NAME = (String) headerName;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A default constructor.
     * @param userAgentHeaderValue The <i>User-Agent</i> header value
     */
    UserAgentInterceptor(String userAgentHeaderValue) {
        this.userAgentHeaderValue = userAgentHeaderValue;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        try {
            Request.Builder originalBuilder = chain.request().newBuilder();
            Character sharedArgument = '\u0001';
            // Looks up the decoding method by its decoded name and calls it for the header name
            Class<StringHelper> helperClass = StringHelper.class;
            String methodName = ObfuscatedStrings.decode("", '\u00c7', '\u0001');
            Class[] parameterTypes = new Class[3];
            parameterTypes[0] = String.class;
            parameterTypes[2] = parameterTypes[1] = char.class;
            Method method = helperClass.getMethod(methodName, parameterTypes);
            Object[] arguments = {"", 'G', sharedArgument};
            Object firstName;
            try {
                firstName = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Request.Builder updatedBuilder = originalBuilder.removeHeader((String) firstName);
            Class<StringHelper> secondHelperClass = StringHelper.class;
            String secondMethodName = ObfuscatedStrings.decode("", '\u00d1', '\0');
            Class[] secondParameterTypes = new Class[3];
            secondParameterTypes[0] = String.class;
            secondParameterTypes[2] = secondParameterTypes[1] = char.class;
            Method secondMethod = secondHelperClass.getMethod(secondMethodName, secondParameterTypes);
            Object[] secondArguments = {"", 'T', sharedArgument};
            Object secondName;
            try {
                secondName = secondMethod.invoke(null, secondArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Request.Builder requestBuilder = updatedBuilder.addHeader((String) secondName, userAgentHeaderValue);
            Request r;
            if (requestBuilder instanceof Request.Builder)
                r = OkHttp3Instrumentation.build(requestBuilder);
            else
                r = requestBuilder.build();
            return chain.proceed(r);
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
