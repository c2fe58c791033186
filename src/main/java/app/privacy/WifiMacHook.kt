/*
 * Keeps the first non-null string result under "mac_wf" in the shared multi-process store and
 * returns it on later calls in place of running the method.
 */
package app.privacy

import com.tencent.mmkv.MMKV
import hookkit.core.core.core.MethodHook

class WifiMacHook : MethodHook() {
    @JvmField val cacheKey = "mac_wf"
    @JvmField val cache = MMKV.mmkvWithID("privacy_shield", MMKV.MULTI_PROCESS_MODE)
    override fun beforeHookedMethod(param: MethodHook.Param) {
        val data = cache.decodeString(cacheKey)
        if (data != null) {
            param.setResult(data)
            param.getExtra().putBoolean("flag", true)
        }
    }

    override fun afterHookedMethod(param: MethodHook.Param) {
        if (param.getExtra().getBoolean("flag"))
            return
        // A null result is not cached, so the next call runs the real method again.
        if (param.getResult() != null)
            cache.encode(cacheKey, param.getResult() as String)
    }
}
