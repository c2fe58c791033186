package app.cache.store2

import app.base.api.PendingRequest
import app.network.request.Callback

/**
 * Hands the request and listener straight to this repository's context call.
 */
suspend fun TaskRepository.execTaskStepOne(request: PendingRequest, listener: Callback) {
    context(request, listener)
}
