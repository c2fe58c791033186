package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.common_data.data.source.TasksRepository
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    lateinit var repository: TasksRepository

    public override fun onCleared() {
        viewModelScope.launch { repository.cancelTask() }
    }

    fun assignRepository(repository: TasksRepository) {
        this.repository = repository
    }

}
