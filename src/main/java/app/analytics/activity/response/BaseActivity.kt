/*
 * Generic response envelope pairing a status code and message with a typed payload.
 */
package app.analytics.activity.response

data class BaseActivity<T>(
    var code: Int,
    var message: String,
    var data: T,
    var logId: String? = null
)
