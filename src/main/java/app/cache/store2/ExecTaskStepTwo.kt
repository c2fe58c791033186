package app.cache.store2

import app.base.api.PendingRequest
import app.network.request.Callback

/**
 * Hands the request and listener straight to this repository's run call.
 */
suspend fun TaskRepository.execTaskStepTwo(request: PendingRequest, listener: Callback) {
    run(request, listener)
}
