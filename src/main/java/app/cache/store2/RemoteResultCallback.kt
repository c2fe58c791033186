/*
 * Success is judged from the response fixed at construction, not from the result passed in; errors
 * are forwarded unchanged and never trigger a save.
 */
package app.cache.store2

import app.network.request.Callback2
import app.network.request.Request2.Response2
import com.app.common_data.data.source.TasksRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 响应成功时在IO线程启动仓库处理, 然后把结果转交给callback
 */
class RemoteResultCallback<T>(val response: Response2?, val repo: TasksRepository, val callback: Callback2<T>) : Callback2<T> {
    override fun onResult(result: T?) {
        if (response?.isSuccess() == true) {
            // launch returns at once, so the wrapped callback hears the result before the save has
            // run or finished.
            repo.scope.launch(Dispatchers.IO) { remoteResultSuspend(repo, response) }
        }
        callback.onResult(result)
    }
    override fun onError(result: T?, errorCode: Int, errorMessage: String?) {
        callback.onError(result, errorCode, errorMessage)
    }
}
