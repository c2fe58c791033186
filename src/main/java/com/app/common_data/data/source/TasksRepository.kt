package com.app.common_data.data.source

import android.content.Context
import app.base.api.PendingRequest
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
    private val components: Context,
    private val localSource: Store,
    private val remoteSource: Store
) : Store {

    private var cancelled = false

    companion object {

        @Volatile // To make sure only one instance is created
        private var instance: TasksRepository? = null

        fun getInstance(context: Context, localDataStore: Store, remoteDataStore: Store): TasksRepository {
            // Double-checked locking pattern
            return instance ?: synchronized(this) {
                instance ?: TasksRepository(context, localDataStore, remoteDataStore).also { instance = it }
            }
        }
    }

    override suspend fun saveTask(reference: String?, id: String?, data: Any?) {
        localSource.saveTask(reference, id, data)
        remoteSource.saveTask(reference, id, data)
    }

    override suspend fun cancelTask() {
        localSource.cancelTask()
        remoteSource.cancelTask()
    }

    private suspend fun <T> requestLocal(pending: PendingRequest<T>, callback: Callback2<T>) {
        val key = pending.request.getParams().getKey()
        localSource.request(pending, RemoteResultCallback(key, this, callback))
    }

    private suspend fun <T> requestRemote(pending: PendingRequest<T>, callback: Callback2<T>) {
        remoteSource.request(pending, object : Callback2<T> {

            override fun onResult(result: T?) {
                scope.launch(Dispatchers.Main) { handleResult(result, callback, this@TasksRepository, pending) }
            }

            override fun onError(result: T?, code: Int, message: String?) {
                scope.launch(Dispatchers.Main) { handleError(callback, result, code, message) }
            }
        })
    }

    override fun <T> request(pending: PendingRequest<T>, callback: Callback2<T>) {

        if (PendingRequest.isInvalid(pending)) {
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

    private val name = Strings.decode("")

    private val job: CompletableJob = SupervisorJob()

    private val scope = CoroutineScope(job + CoroutineName(name) + CoroutineExceptionHandler { context, throwable ->
        handleException(context, throwable)
    })

    private fun handleException(context: CoroutineContext, throwable: Throwable) {
        scope.launch {
            cancelTask()
        }
    }
}
