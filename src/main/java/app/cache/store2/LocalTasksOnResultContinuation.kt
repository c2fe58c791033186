package app.cache.store2

import app.base.api.PendingRequest
import app.base.util.StringDecoder
import app.network.request.Callback2

class LocalTasksOnResultContinuation(
    private val result: Any?,
    private val callback: Callback2,
    private val taskRepository: TaskRepository,
    private val pendingRequest: PendingRequest
) {
    suspend operator fun invoke() {
        var isResultValid = false
        if (result != null) {
            callback.onResult(result)
            isResultValid = true
        }
        if (!isResultValid) {
            // A null result is reported as error -3 when the repository context is already
            // tracked; otherwise the pending request is passed to getScope.
            val wasRequestPending = RequestTracker.containsKey(TaskRepository.getContext(taskRepository))
            if (wasRequestPending) {
                callback.onError(null, -3, StringDecoder.decode("q4r5lPerjc/O0tDL"));
            } else {
                TaskRepository.getScope(taskRepository, pendingRequest, callback)
            }
        }
    }
}
