package app.cache.store2

import android.content.Context
import app.base.api.PendingRequest
import app.network.request.Callback2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The repository a view model holds: the remote store (network requests) and the local
 * store (cached answers) of one application context. clear() drops the work still pending.
 */
class TaskRepository(val context: Context, val remoteSource: Store, val localSource: Store) {

    /** Runs the request on the remote store; the answer reaches the callback on the main thread. */
    @Suppress("UNCHECKED_CAST")
    fun <T> request(pending: PendingRequest<*>, callback: Callback2<T>) =
        remoteSource.request(pending as PendingRequest<T>, callback)

    suspend fun clear() {
        // Store is a Java interface: its suspend members take the continuation themselves.
        suspendCoroutineUninterceptedOrReturn<Any?> { remoteSource.cancelTask(it) }
        suspendCoroutineUninterceptedOrReturn<Any?> { localSource.cancelTask(it) }
    }

    companion object {
        @Volatile
        private var instance: TaskRepository? = null

        fun createStore(context: Context, remoteSource: Store, localSource: Store): TaskRepository =
            instance ?: synchronized(this) {
                instance ?: TaskRepository(context, remoteSource, localSource).also { instance = it }
            }
    }
}
