package app.privacy

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import com.tencent.mmkv.MMKV

import app.info.AppUtils
import hookkit.core.core.core.MethodHook

class KeyedIdHook(key: String) : MethodHook() {
    @JvmField val cacheKey = key
    @JvmField val cache = MMKV.mmkvWithID("privacy_shield", MMKV.MULTI_PROCESS_MODE)
    override fun beforeHookedMethod(param: MethodHook.Param) {
        // The first argument is taken as a slot index only when more than one argument is passed
        val index = if (param.args.size > 1) param.args[0] as Int else 0
        // Negative indexes share slot 0. With key "id", index 2 gives "id2" and index -1 gives
        // "id0".
        val key = cacheKey + (if (index < 0) 0 else index)
        var data = cache.decodeString(key)
        if (data == null) {
            // checkSelfPermission needs API 23. Below that, a cache miss always lets the real
            // method run.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
            val application = AppUtils.getApplication()
            // With READ_PHONE_STATE granted the real method runs; without it the result is null
            if (application != null && application.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                return
            // With no cached value and no permission, null is returned and the real method is
            // skipped.
            data = null
        }
        param.setResult(data)
        param.getExtra().putBoolean("flag", true)
    }

    override fun afterHookedMethod(param: MethodHook.Param) {
        if (param.getExtra().getBoolean("flag"))
            return

        val data = param.getResult() ?: return
        // The key must match the one built in beforeHookedMethod, or the stored value is never
        // found.
        val index = if (param.args.size > 1) param.args[0] as Int else 0
        val key = cacheKey + (if (index >= 0) index else 0)
        cache.encode(key, data as String)
    }
}
