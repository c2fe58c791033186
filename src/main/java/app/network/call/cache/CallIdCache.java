/*
 * Maps OkHttp Call objects to string ids in a synchronized WeakHashMap, so an entry goes away once
 * its Call is no longer strongly referenced.
 */
package app.network.call.cache;

import androidx.annotation.AnyThread;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;

/**
 * 被请求类型缓存
 */
public class CallIdCache {

    public static Map<Call, String> callIdMap = Collections.synchronizedMap(new WeakHashMap<Call, String>());

    @AnyThread
    public static String getCallId(Call call) {
        // Returns null for calls never stored or already collected.
        return callIdMap.get(call);
    }

}
