package app.cache.store2

import app.base.api.PendingRequest
import app.network.request.Callback2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Picks the thread and step for the task from the cache state, then clears the refreshing flag.
 */
suspend fun execTaskSuspend(pending: PendingRequest, repo: TaskRepository, callback: Callback2) {
    val response = pending.source().params.cachedResponse()
    if (!Validator.isCached(repo.localSource) && Validator.isSame(response, repo.cacheKey())) {
        // localSource 未缓存, 且响应与 cacheKey 相同: 在主线程处理
        withContext(Dispatchers.Main) { execTaskStepOne(repo, pending, callback) }
    }
    else if (response != null) {
        // 有缓存的响应: 在IO线程处理
        withContext(Dispatchers.IO) { execTaskStepTwo(repo, pending, callback) }
    }
    else {
        // 没有缓存的响应: 在主线程处理
        withContext(Dispatchers.Main) { execTaskStepThree(callback) }
    }
    repo.setRefreshing(false)
}
