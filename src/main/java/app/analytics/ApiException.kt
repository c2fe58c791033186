/*
 * Builds named coroutine scopes whose failures stay contained: a SupervisorJob keeps one failed
 * child from cancelling its siblings, and the attached handler receives uncaught errors.
 */
package app.analytics

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object ApiException {

    /**
     * Each call creates a fresh job, so separate scopes never share cancellation; the handler is
     * keyed as CoroutineExceptionHandler so the context lookup finds it.
     */
    fun newScope(name: String, ignoreError: Boolean = true) =
        CoroutineScope(
            SupervisorJob() + CoroutineName(name) + object :
                AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    // Stack traces are printed only when the flag is set; otherwise the error is swallowed
                    if (ignoreError) {
                        exception.printStackTrace()
                    }
                }
            }
        )
}
