package app.cache.store2

import app.base.api.PendingRequest
import app.network.request.Callback2
import com.app.common_data.data.source.TasksRepository

/**
 * Hands the request and listener straight to this repository's remote request.
 */
suspend fun <T> TasksRepository.execTaskStepOne(request: PendingRequest<T>, listener: Callback2<T>) {
    requestRemote(request, listener)
}
