package app.cache.store2

import app.network.request.Callback2

// Forwards an error from the local task lookup to the callback
class LocalTasksOnErrorContinuation<T>(
    private val callback: Callback2<T>,
    private val result: T?,
    private val code: Int,
    private val message: String?
) {
    operator fun invoke() {
        // All three values pass through unchanged, so result may be null.
        callback.onError(result, code, message)
    }
}
