package app.cache.store2

import app.base.api.PendingRequest
import app.network.request.Callback2
import com.app.common_data.data.source.TasksRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Picks the thread and step for the task from the network and cache state.
 */
suspend fun <T> execTask(pending: PendingRequest<T>, repo: TasksRepository, callback: Callback2<T>) {
    val response = pending.request.params.result
    if (!Validator.Companion().isOffline(repo.components)) {
        // 有网络: 在主线程请求服务器
        withContext(Dispatchers.Main) { repo.execTaskStepOne(pending, callback) }
    }
    else if (response != null) {
        // 有缓存的响应: 在IO线程处理
        withContext(Dispatchers.IO) { repo.execTaskStepTwo(pending, callback) }
    }
    else {
        // 没有缓存的响应: 在主线程处理
        withContext(Dispatchers.Main) { execTaskStepThree(callback) }
    }
}
