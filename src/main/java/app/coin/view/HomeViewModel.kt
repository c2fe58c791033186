/*
 * Loads home task information through the repository and publishes the outcome to two LiveData
 * fields. loadHomeInfo launches in viewModelScope, logs an analytics event and sends a
 * PromotionHomeRequest. The callback either passes the returned TaskInfoEntity to
 * TaskReward.handle and posts it to taskInfo, or posts a decoded text to message.
 */
package app.coin.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventsKt.trackEvent
import app.analytics.activity.response.BaseActivity as ApiResponse
import app.bridge.StringDecoder
import app.cache.store2.BaseResultCallback
import app.promotion.api3.PromotionHomeRequest
import app.reward.task.TaskReward
import app.viewmodel.BaseViewModel
import com.weldeza.bridge.coin.TaskInfoEntity
import kotlinx.coroutines.launch

internal class HomeViewModel : BaseViewModel() {

    init {
        StringDecoder.decode("")
    }

    val message = MutableLiveData<String>()

    val taskInfo = MutableLiveData<TaskInfoEntity>()

    fun loadHomeInfo() {
        viewModelScope.launch {
            trackEvent(StringDecoder.decode(""), null)
            repository.request(PromotionHomeRequest(), object : BaseResultCallback<TaskInfoEntity>() {
                override
                fun onResult(result: ApiResponse<TaskInfoEntity>?) {
                    // A null response and a response with null data both take the else branch, so
                    // taskInfo keeps its previous value when a request fails.
                    if (result?.data != null) {
                        result.data?.let { TaskReward.handle(it) }
                        taskInfo.value = result.data
                        trackEvent(StringDecoder.decode("IlIfLD5SHxI+UzcRLVQD"), null)
                    } else {
                        message.value = StringDecoder.decode("KlYBHylT")
                    }
                }
            })
        }
    }
}
