/*
 * Builds a signed network request from subclass-supplied parts and passes its results through a
 * global interceptor before they reach the caller. On first use, createRequest gathers config,
 * body and result callback, adds common parameters, and signs the sorted parameter map into a
 * header. enqueue stores the caller's callback, builds the Call and hands it the lazily created
 * Request wired to innerCallback. A background task started at construction fills the private
 * headers map from device data, and getBundleKey later copies that map into a bundle for signing.
 */
package app.base.api

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import app.account.impl.SdkInstanceHolder
import app.android.BaseInfo
import app.android.util.Crypto
import app.android.util.RequestSigner
import app.android.util.TextDecoder
import app.boot.Bootstrap
import app.boot.analytics.Analytics
import app.bridge.StringDecoder
import app.device.DeviceInfo
import app.network.NetworkClient
import app.network.ResponseInterceptor
import app.network.call.Call
import app.network.request.Callback
import app.network.request.Request
import app.network.request.params.BaseRequest
import app.network.request.params.RequestBody
import app.network.request.params.RequestConfig
import app.network.request.params.RequestOptions
import app.network.request.params.ResultCallback
import app.ui.roundcorner.holder.AppContextHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap

/**
 * Subclasses must supply buildCall and createParams; createBody and createCallback are optional
 * and return null by default.
 */
abstract class BaseApi<T> : AppCacheManager<T> {

    /**
     * Computed once by getCachedAppKey and reused while non-empty; an empty result is recomputed
     * on the next call.
     */
    private var cachedAppKey: String? = null

    private lateinit var call: Call<T>

    private lateinit var requestParams: RequestOptions

    /**
     * Holds the same map object that config.getParams() returned, so addParams writes straight
     * into the config's parameters.
     */
    private lateinit var paramMap: ArrayMap<String, Any>

    private lateinit var callback: Callback<T>

    /**
     * A concurrent map because the init coroutine writes it while getBundleKey may read it on the
     * calling thread.
     */
    private val headers: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>()

    init {
        // Fills the extra values used for signing in the background
        GlobalScope.launch {
            // Any exception is swallowed, so a failure part way through leaves only the entries
            // already written.
            try {
                val snapshot = DeviceInfo.current()
                val primary = snapshot?.primary()
                val secondary = snapshot?.secondary()
                headers[StringDecoder.decode("")] =
                    primary?.firstValue()?.toString() ?: StringDecoder.decode("")
                headers[StringDecoder.decode("")] =
                    primary?.secondValue()?.toString() ?: StringDecoder.decode("")
                headers[StringDecoder.decode("")] =
                    secondary?.firstValue()?.toString() ?: StringDecoder.decode("")
                headers[StringDecoder.decode("")] =
                    secondary?.secondValue()?.toString() ?: StringDecoder.decode("")
                val entries = primary?.entries()

                val sb = StringBuilder()
                var count = 0

                // A separator goes between entries but not after the last; with three entries it
                // is appended after the first and second only.
                entries?.forEach {
                    count += 1
                    val name = it.name()
                    val value = it.value()

                    sb.append(name)
                    sb.append(StringDecoder.decode(""))
                    sb.append(value)

                    if (count < entries.size) {
                        sb.append(StringDecoder.decode(""))
                    }
                }

                // The joined header is stored only when at least one entry produced text.
                if (!TextUtils.isEmpty(sb.toString())) {
                    headers[StringDecoder.decode("")] = sb.toString()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * createRequest runs once, on the first loadRequest, so parameters, nonce and signature are
     * fixed then and later enqueues reuse the same Request.
     */
    private val lazyRequest: Lazy<Request<T>> = lazy {
        val options = createRequest()
        object : BaseRequest<T>(options) {}
    }

    /**
     * Read once at construction; cancel sets it to null, so results arriving afterwards skip
     * interception.
     */
    private var activeCall: ResponseInterceptor? = NetworkClient.getInstance().getInterceptor()

    // Passes results through the global interceptor before they reach the caller's callback
    private val innerCallback: Callback<T> = object : Callback<T> {
        override fun onResult(result: T) {
            val interceptor = activeCall
            // A true return means the interceptor consumed the result, and its lambda lets it
            // report a failure to the caller instead. Otherwise the result goes to an active
            // ResultCallback first, then to the caller.
            if (interceptor == null || !interceptor.interceptResult(loadRequest(), result) { data, code, msg ->
                    callback.onFailure(data as T, code, msg)
                }) {
                val resultCallback = loadRequest().params.getResultCallback()
                if (resultCallback != null && resultCallback.isActive()) {
                    resultCallback.deliver(result)
                }
                callback.onResult(result)
            }
        }

        override fun onFailure(data: T, code: Int, msg: String?) {
            val interceptor = activeCall
            // Errors reach the caller only when no interceptor exists or it declines them.
            if (interceptor == null || !interceptor.interceptError(loadRequest(), code, msg)) {
                callback.onFailure(data, code, msg)
            }
        }
    }

    override fun cancel() {
        if (this::call.isInitialized) call.cancel()
        activeCall = null
    }

    open fun createCallback(): ResultCallback? {
        return null
    }

    /**
     * The bundle key is added only when non-empty. The nonce differs on each call because it
     * includes the current time.
     */
    protected open fun addParams(params: ArrayMap<String, Any>) {
        val bundleKey = getBundleKey()
        if (!TextUtils.isEmpty(bundleKey)) {
            params[StringDecoder.decode("")] = bundleKey
        }
        params[StringDecoder.decode("")] = getNonce()
        params[StringDecoder.decode("")] = StringDecoder.decode("")
        params[StringDecoder.decode("")] = StringDecoder.decode("")
    }

    fun getParamsOrThrow(): ArrayMap<String, Any> {
        return paramMap
    }

    protected abstract fun buildCall(): Call<T>

    protected fun setParamMap(paramMap: ArrayMap<String, Any>) {
        this.paramMap = paramMap
    }

    override fun getRequest(): Request<T> {
        return loadRequest()
    }

    /**
     * The parameter shadows the private headers field, so the signature is written into the
     * config's header map. Keys are sorted so the signed text does not depend on insertion order,
     * and each pair is followed by a separator whose final copy is removed.
     */
    protected open fun setHeaders(headers: ArrayMap<String, String>) {
        val buffer = StringBuilder()
        val keyList = ArrayList(getParamsOrThrow().keys)
        keyList.sort()

        for (key in keyList) {
            buffer.append(key)
            buffer.append(StringDecoder.decode(""))
            buffer.append(getParamsOrThrow()[key])
            buffer.append(StringDecoder.decode(""))
        }

        val trimmed = buffer.removeSuffix(StringDecoder.decode(""))
        // Throws if no application context is held.
        val context: Context = AppContextHolder.context()!!
        val sign = SdkInstanceHolder.instance().sign(context, trimmed.toString())
        if (!sign.isNullOrEmpty()) {
            (headers as MutableMap<String, CharSequence>)[StringDecoder.decode("")] = sign
        }
    }

    /**
     * The callback is stored before the call is enqueued, and innerCallback is attached first, so
     * results always pass through it.
     */
    override fun enqueue(callback: Callback<T>) {
        this.callback = callback
        call = buildCall()
        loadRequest().setCallback(innerCallback)
        call.enqueue(loadRequest())
    }

    open fun createBody(): RequestBody? {
        return null
    }

    protected abstract fun createParams(): RequestConfig

    private fun getNonce(): String {
        // The cached app key, a separator and the current millis are encrypted, then encoded. If
        // URL encoding fails, an empty string is returned.
        val encoded: String = Crypto.encode(
            Crypto.encrypt(
                getCachedAppKey() + StringDecoder.decode("") + System.currentTimeMillis(),
                TextDecoder.decode()
            )
        )
        var result = ""
        try {
            result = URLEncoder.encode(encoded, StringDecoder.decode(""))
        } catch (e: Exception) {
        }
        return result
    }

    private fun getCachedAppKey(): String? {
        if (TextUtils.isEmpty(cachedAppKey)) {
            cachedAppKey = RequestSigner.instance()
                .sign(BaseInfo.getContext(), BaseInfo.getAppId(), BaseInfo.getAppKey(), "")
        }
        return cachedAppKey
    }

    private fun loadRequest(): Request<T> {
        return lazyRequest.value
    }

    /**
     * setParamMap must run before addParams and setHeaders, because both read paramMap. addParams
     * runs before setHeaders, so the common parameters are signed as well.
     */
    private fun createRequest(): RequestOptions {
        val options = RequestOptions()
        val config: RequestConfig = createParams()
        val body: RequestBody? = createBody()
        val resultCallback: ResultCallback? = createCallback()

        options.setConfig(config)
        setParamMap(config.getParams())
        config.setQuery(config.getQuery())
        if (config.needsCommonParams()) {
            addParams(getParamsOrThrow())
        }
        setHeaders(config.getHeaders())
        options.setBody(body)
        options.setResultCallback(resultCallback)
        requestParams = options
        return options
    }

    /**
     * Returns an empty string when no Bootstrap instance exists, which makes addParams skip this
     * parameter. Otherwise it signs the Bootstrap extras, or a new Bundle when there are none,
     * together with the device values collected in init.
     */
    private fun getBundleKey(): String {
        if (Bootstrap.instance() != null) {
            val bundle = Bootstrap.instance().getExtras() ?: Bundle()
            for (entry in headers.entries) {
                bundle.putString(entry.key, entry.value)
            }
            bundle.putString(StringDecoder.decode(""), "")
            return Analytics.sign(BaseInfo.getContext(), bundle)
        }
        return ""
    }
}
