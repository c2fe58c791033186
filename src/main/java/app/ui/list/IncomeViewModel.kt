/*
 * Publishes the values of TaskStore.taskCache through incomes as a list when loadData runs,
 * discarding the map's keys.
 */
package app.ui.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.task.db.TaskProgress
import app.task.db.TaskStore
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class IncomeViewModel : BaseViewModel() {
    val incomes = MutableLiveData<List<TaskProgress>>()

    fun loadData() {
        viewModelScope.launch {
            // An absent cache yields an empty list
            val progressList = TaskStore.taskCache?.let {
                // List order follows the cache's own entry iteration order.
                it.entries.map { entry -> entry.value }
            } ?: emptyList()

            // Assigned on the main thread via viewModelScope, replacing any earlier list.
            incomes.value = progressList
        }
    }
}
