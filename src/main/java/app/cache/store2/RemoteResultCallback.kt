package app.cache.store2

import app.network.request.Callback2
import app.network.request.Response2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 响应成功时在IO线程启动仓库处理, 然后把结果转交给callback
 */
class RemoteResultCallback(val response: Response2?, val repo: TaskRepository, val callback: Callback2) : Callback2 {
    override fun onResult(result: Any?) {
        if (response?.isSuccess() == true) {
            repo.remoteSource.launch(Dispatchers.IO) { remoteResultSuspend(repo, response) }
        }
        callback.onResult(result)
    }
    override fun onError(result: Any?, errorCode: Int, errorMessage: String?) {
        callback.onError(result, errorCode, errorMessage)
    }
}
