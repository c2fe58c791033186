package app.android.util

/**
 * Whether the event pipeline may report: turned on when the user keeps the full app at the retain
 * dialog (app/splash/ToggleHandler), off when the user leaves.
 */
object EventReporter {
    @JvmStatic
    var enabled = false
        private set

    @JvmStatic
    fun start() {
        enabled = true
    }

    @JvmStatic
    fun stop() {
        enabled = false
    }
}
