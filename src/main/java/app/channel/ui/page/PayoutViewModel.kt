/*
 * Publishes the values of TaskStore.rewardCache as a list through payouts once loadData runs; the
 * map's keys are dropped.
 */
package app.channel.ui.page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.task.db.TaskProgress
import app.task.db.TaskStore
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class PayoutViewModel : BaseViewModel() {
    val payouts = MutableLiveData<List<TaskProgress>>()

    fun loadData() {
        viewModelScope.launch {
            // An absent cache yields an empty list
            val progressList = TaskStore.rewardCache?.let {
                it.entries.map { entry -> entry.value }
            } ?: emptyList()

            // Runs on viewModelScope's main thread, so value is set directly; each call replaces
            // the whole list.
            payouts.value = progressList
        }
    }
}
