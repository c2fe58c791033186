package org;

import javax.net.ssl.SSLSession;

import com.android.org.conscrypt.SSLClientSessionCache;

import net.dralafen.SslSessionCache;

/** The TLS client session cache that keeps sessions in {@link SslSessionCache} (memory and files). */
public class A24 implements SSLClientSessionCache {
    @Override
    public byte[] getSessionData(String host, int port) {
        return SslSessionCache.getSession(host, port);
    }

    @Override
    public void putSessionData(SSLSession session, byte[] sessionData) {
        SslSessionCache.saveSessionAsync(session, sessionData);
    }
}
