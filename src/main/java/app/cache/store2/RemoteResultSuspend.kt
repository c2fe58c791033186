package app.cache.store2

import app.network.request.Response2

/**
 * 把远程响应的字段交给仓库, 空值换成空字符串
 */
suspend fun remoteResultSuspend(repo: TaskRepository, response: Response2) {
    val errorMessage: String = response.errorMessage ?: ""
    val message: String = response.message ?: ""
    val data: Any = response.data ?: ""
    repo.saveRemote(errorMessage, message, data)
}
