package app.step.base

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Background work that outlives a screen: a named scope on the IO dispatcher. */
object ActStack {
    @JvmStatic
    fun createScope(name: String): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName(name))
}
