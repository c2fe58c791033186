/*
 * Routes task requests to a local or remote Store and sends save and cancel calls to both, while
 * acting as a Store itself. Each request is first checked by Validator. An invalid request fails
 * at once with code -2. Otherwise a coroutine on the shared scope chooses the path from
 * getDataSource. Remote results and errors resume on the main dispatcher through continuation
 * objects, and createStore keeps one shared instance.
 */
package com.app.common_data.data.source

import android.content.Context
import app.base.api.PendingRequest
import app.cache.store2.LocalTasksExceptionHandler
import app.cache.store2.LocalTasksOnErrorContinuation
import app.cache.store2.LocalTasksOnResultContinuation
import app.cache.store2.RemoteResultCallback
import app.cache.store2.Store
import app.cache.store2.Validator
import app.cache.store2.execTask
import app.network.request.Callback2
import app.bridge.Strings
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class TasksRepository(
    val components: Context,
    val localSource: Store,
    val remoteSource: Store
) : Store {

    private var cancelled = false

    companion object {

        @Volatile // To make sure only one instance is created
        private var instance: TasksRepository? = null

        /**
         * Returns the cached instance; the synchronized block checks it again, so threads racing
         * on the first call build only one. Later calls ignore their arguments and return that
         * first instance.
         */
        fun createStore(context: Context, remoteDataStore: Store, localDataStore: Store): TasksRepository {
            // Double-checked locking pattern
            return instance ?: synchronized(this) {
                instance ?: TasksRepository(context, localDataStore, remoteDataStore).also { instance = it }
            }
        }
    }

    /**
     * The local store is written first; if that call throws, the remote save is never reached.
     */
    override suspend fun saveTask(reference: String?, id: String?, data: Any?) {
        localSource.saveTask(reference, id, data)
        remoteSource.saveTask(reference, id, data)
    }

    override suspend fun cancelTask() {
        localSource.cancelTask()
        remoteSource.cancelTask()
    }

    suspend fun <T> requestLocal(pending: PendingRequest<T>, callback: Callback2<T>) {
        // The key taken from the request parameters is handed to RemoteResultCallback together
        // with this repository and the caller's callback.
        val key = pending.request.getParams().getResult()
        localSource.request(pending, RemoteResultCallback(key, this, callback))
    }

    suspend fun <T> requestRemote(pending: PendingRequest<T>, callback: Callback2<T>) {
        remoteSource.request(pending, object : Callback2<T> {

            override fun onResult(result: T?) {
                // The continuation runs on Dispatchers.Main as a child of scope, so it does not
                // run once job is cancelled.
                scope.launch(Dispatchers.Main) { LocalTasksOnResultContinuation(result, callback, this@TasksRepository, pending)() }
            }

            override fun onError(result: T?, code: Int, message: String?) {
                scope.launch(Dispatchers.Main) { LocalTasksOnErrorContinuation(callback, result, code, message)() }
            }
        })
    }

    /**
     * Validation runs on the caller's thread, so an invalid request reports before this returns;
     * valid requests return at once and are served inside scope.
     */
    override fun <T> request(pending: PendingRequest<T>, callback: Callback2<T>) {

        if (Validator.Companion().isInvalid(pending)) {
            callback.onError(null, -2, Strings.decode(""))
            return
        }

        scope.launch {
            when (getDataSource(pending)) {
                READ -> {
                    requestLocal(pending, callback)
                }
                WRITE_REMOTE -> {
                    requestRemote(pending, callback)
                }
                WRITE_LOCAL -> {
                    execTask(pending, this@TasksRepository, callback)
                }
            }
        }
    }

    // The request classes implement PendingRequest raw: Kotlin callers hand them in with a typed callback.
    @Suppress("UNCHECKED_CAST")
    @JvmName("requestRaw")
    fun <T> request(pending: PendingRequest<*>, callback: Callback2<T>) = request(pending as PendingRequest<T>, callback)

    private val name = Strings.decode("")

    private val job: CompletableJob = SupervisorJob()

    /**
     * SupervisorJob stops one failed child from cancelling the others; uncaught failures go to
     * LocalTasksExceptionHandler along with this repository.
     */
    val scope = CoroutineScope(job + CoroutineName(name) + LocalTasksExceptionHandler(CoroutineExceptionHandler, this))

    /**
     * Ignores both arguments and cancels both stores from a new coroutine in scope.
     */
    fun handleException(context: CoroutineContext, throwable: Throwable) {
        scope.launch {
            cancelTask()
        }
    }
}
