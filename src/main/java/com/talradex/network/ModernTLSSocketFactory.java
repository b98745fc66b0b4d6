package com.talradex.network;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import strings.ObfuscatedStrings;

import protection.StringHelper;

import okhttp3.TlsVersion;

/**
 * A {@link SSLSocketFactory} that only allows
 * {@link TlsVersion#TLS_1_1} and
 * {@link TlsVersion#TLS_1_2} TLS versions
 */
public final class ModernTLSSocketFactory extends SSLSocketFactory {

    /**
     * Instance of a {@link SSLSocketFactory}
     */
    private SSLSocketFactory sslSocketFactory;

    /**
     * Creates an instance of {@link ModernTLSSocketFactory} with
     * the given {@link TrustManager}
     * @param trustManager A {@link TrustManager} instance
     */
    ModernTLSSocketFactory(TrustManager trustManager) throws KeyManagementException, NoSuchAlgorithmException {
        try {
            // Looks up the decoding method by its decoded name and calls it for the protocol name
            Class<StringHelper> helperClass = StringHelper.class;
            String methodName = ObfuscatedStrings.decode("", '\u007f', '\u0003');
            Class[] parameterTypes = new Class[3];
            parameterTypes[0] = String.class;
            parameterTypes[2] = parameterTypes[1] = char.class;
            Method method = helperClass.getMethod(methodName, parameterTypes);
            Object[] arguments = {"", '"', '\u0005'};
            Object protocol;
            try {
                protocol = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            final SSLContext sslContext = SSLContext.getInstance((String) protocol);
            sslContext.init(null, new TrustManager[] {trustManager}, null);
            this.sslSocketFactory = sslContext.getSocketFactory();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Restricts the given socket, if it is an {@link SSLSocket},
     * to {@link TlsVersion#TLS_1_1} and {@link TlsVersion#TLS_1_2} TLS versions
     * @param socket A {@link Socket} instance
     * @return The same {@link Socket} instance
     */
    private Socket enableModernTLS(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]
                    { TlsVersion.TLS_1_2.javaName(), TlsVersion.TLS_1_1.javaName() });
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableModernTLS(this.sslSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
        return enableModernTLS(this.sslSocketFactory.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return enableModernTLS(this.sslSocketFactory.createSocket(address, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableModernTLS(this.sslSocketFactory.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableModernTLS(this.sslSocketFactory.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.sslSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.sslSocketFactory.getSupportedCipherSuites();
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
