/*
 * Passes errorMessage, message and data to saveTask in that order, suspending until it returns.
 */
package app.cache.store2

import app.network.request.Request2.Response2
import com.app.common_data.data.source.TasksRepository

/**
 * 把远程响应的字段交给仓库, 空值换成空字符串
 */
suspend fun remoteResultSuspend(repo: TasksRepository, response: Response2) {
    val errorMessage: String = response.errorMessage ?: ""
    val message: String = response.message ?: ""
    // A missing data value becomes a String, though present data keeps its own type.
    val data: Any = response.data ?: ""
    repo.saveTask(errorMessage, message, data)
}
