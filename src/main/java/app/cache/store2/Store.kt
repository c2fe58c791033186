package app.cache.store2

import app.base.api.PendingRequest
import app.network.request.Callback2

interface Store {
    suspend fun saveTask(name: String?, key: String?, value: Any?)

    fun <T> request(request: PendingRequest<T>, callback: Callback2<T>)

    suspend fun cancelTask()
}
