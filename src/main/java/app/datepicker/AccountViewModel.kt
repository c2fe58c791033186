package app.datepicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.task.db.TaskStore
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class AccountViewModel: BaseViewModel() {

    val stepData = MutableLiveData<DateTriple>()

    /**
     * Runs both TaskStore queries in sequence within viewModelScope, so the work is cancelled when
     * the ViewModel is cleared.
     */
    fun loadData(year: Int, month: Int) {
        viewModelScope.launch {
            val income = TaskStore.queryProgress(year, month, 1)
            val expen  = TaskStore.queryProgress(year, month,0)

            // Setting value directly works because viewModelScope uses the main dispatcher; the
            // third field is income minus expen, so 500 and 200 give 300.
            stepData.value = DateTriple(income, expen, income - expen)
        }
    }

}
