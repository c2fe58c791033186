package cn.shuzilm.core;

/**
 * Stand-in for the device-id SDK's (cn.shuzilm) query callback, which no registry serves: it is handed
 * the query id once {@link Main} has computed it.
 */
public interface Listener {
    void handler(String id);
}
