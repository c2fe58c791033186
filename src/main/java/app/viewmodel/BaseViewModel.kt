/*
 * Base ViewModel whose repository must be set through assignRepository before the ViewModel is
 * cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.app.common_data.data.source.TasksRepository
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    lateinit var repository: TasksRepository

    public override fun onCleared() {
        // The cancellation runs in the repository's own scope rather than this ViewModel's; an
        // unassigned repository throws here.
        repository.scope.launch { repository.cancelTask() }
    }

    fun assignRepository(repository: TasksRepository) {
        this.repository = repository
    }

}
