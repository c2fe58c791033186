package app.cache.store2

import app.base.api.PendingRequest
import app.base.util.StringDecoder
import app.network.request.Callback2
import com.app.common_data.data.source.TasksRepository

class LocalTasksOnResultContinuation<T>(
    private val result: T?,
    private val callback: Callback2<T>,
    private val taskRepository: TasksRepository,
    private val pendingRequest: PendingRequest<T>
) {
    suspend operator fun invoke() {
        var isResultValid = false
        if (result != null) {
            callback.onResult(result)
            isResultValid = true
        }
        if (!isResultValid) {
            // A null result is reported as error -3 when the device is offline; otherwise the
            // pending request goes to the local store.
            val isOffline = Validator.Companion().isOffline(taskRepository.components)
            if (isOffline) {
                callback.onError(null, -3, StringDecoder.decode("q4r5lPerjc/O0tDL"));
            } else {
                taskRepository.requestLocal(pendingRequest, callback)
            }
        }
    }
}
