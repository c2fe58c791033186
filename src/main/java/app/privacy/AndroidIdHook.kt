/*
 * Caches the android_id setting in the multi-process "privacy_shield" MMKV store: after the first
 * non-null real result is saved, the before hook returns the saved string and the real lookup is
 * skipped.
 */
package app.privacy

import com.tencent.mmkv.MMKV
import hookkit.core.core.core.MethodHook

class AndroidIdHook : MethodHook() {
    @JvmField val cacheKey = "aid"
    @JvmField val cache = MMKV.mmkvWithID("privacy_shield", MMKV.MULTI_PROCESS_MODE)
    override fun beforeHookedMethod(param: MethodHook.Param) {
        // Only calls whose second argument is "android_id" are touched; every other setting name
        // passes through.
        if (param.args[1] == "android_id") {
            val data = cache.decodeString(cacheKey)
            if (data != null) {
                param.setResult(data)
                // "flag" marks a result served from the cache so it is not stored again
                param.getExtra().putBoolean("flag", true)
            }
        }
    }

    override fun afterHookedMethod(param: MethodHook.Param) {
        if (param.args[1] != "android_id" || param.getExtra().getBoolean("flag"))
            return
        if (param.getResult() != null)
            cache.encode(cacheKey, param.getResult() as String)
    }
}
