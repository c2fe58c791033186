package app.cache.store2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The caller supplies the context key.
 */
class LocalTasksExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val taskRepository: TaskRepository
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Uncaught coroutine exceptions go to the repository's handleError along with their context.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        TaskRepository.handleError(taskRepository, context, exception)
    }
}
