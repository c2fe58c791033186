/*
 * OkHttp Dns that delegates to the system resolver and rewraps any failure as
 * UnknownHostException, keeping only the message.
 */
package app.client.http.request;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

import app.bridge.Strings;

/**
 * okhttp内置的DNS解析
 */
public class SystemDns implements Dns {
    static {
        Strings.decode("");
    }

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        // Catching Exception converts unchecked failures too, so callers see only
        // UnknownHostException.
        try {
            return Dns.SYSTEM.lookup(hostName);
        } catch (Exception e) {
            UnknownHostException unknownHostException = new UnknownHostException(e.getMessage());
            throw unknownHostException;
        }
    }
}
