/*
 * Caches a MAC address as raw bytes in the shared "privacy_shield" store: the first non-null real
 * result is saved after the call, and later calls get the saved bytes without running the method.
 */
package app.privacy

import com.tencent.mmkv.MMKV
import hookkit.core.core.core.MethodHook

class MacHook : MethodHook() {
    @JvmField val cacheKey = "mac"
    @JvmField val cache = MMKV.mmkvWithID("privacy_shield", MMKV.MULTI_PROCESS_MODE)
    override fun beforeHookedMethod(param: MethodHook.Param?) {
        val data = cache.decodeBytes(cacheKey)
        if (data != null && param != null) {
            param.setResult(data)
            param.getExtra().putBoolean("flag", true)
        }
    }

    override fun afterHookedMethod(param: MethodHook.Param?) {
        // A null param is ignored by both hooks.
        if (param == null || param.getExtra().getBoolean("flag"))
            return
        if (param.getResult() != null)
            cache.encode(cacheKey, param.getResult() as ByteArray)
    }
}
