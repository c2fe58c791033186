package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.store2.TaskRepository
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    lateinit var repository: TaskRepository

    public override fun onCleared() {
        viewModelScope.launch { repository.clear() }
    }

    fun assignRepository(repository: TaskRepository) {
        this.repository = repository
    }

}
