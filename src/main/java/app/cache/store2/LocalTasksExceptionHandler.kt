/*
 * Acts as a coroutine exception handler that is stored in a coroutine context under a key the
 * caller supplies, and passes uncaught coroutine exceptions on to the tasks repository.
 */
package app.cache.store2

import com.app.common_data.data.source.TasksRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context lookups find this element by the given key, and adding it to a context replaces any
 * element already stored under that key.
 */
class LocalTasksExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val taskRepository: TasksRepository
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Uncaught coroutine exceptions go to the repository's handleException along with their context.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        taskRepository.handleException(context, exception)
    }
}
