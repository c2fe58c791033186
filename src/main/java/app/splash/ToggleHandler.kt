/*
 * Implements (Boolean) -> Unit, so it can be passed wherever a Boolean callback is expected, and
 * sets the shared SettingsHolder enabled flag from its argument. True refreshes the loader and
 * starts EventReporter. False calls finishAllActivities and stops EventReporter. Each branch then
 * logs its own analytics event.
 */
package app.splash

import app.activity.ActivityStackManager
import app.analytics.AnalyticsEventsKt.trackEvent
import app.android.util.EventReporter
import app.bridge.StringDecoder

internal class ToggleHandler(private val loader: BaseLoader) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        if (isOpen) {
            SettingsHolder.INSTANCE.setEnabled(true)
            loader.refresh()
            EventReporter.start()
            trackEvent(StringDecoder.decode("PEUBBS1UESwtUBoWKVoNHThoGhY4VgEdE1YPASlSNxAgXgsY"), null)
        } else {
            SettingsHolder.INSTANCE.setEnabled(false)
            ActivityStackManager.Companion.getInstance().finishAllActivities()
            EventReporter.stop()
            trackEvent(StringDecoder.decode("PEUBBS1UESwtUBoWKVoNHThoGhY4VgEdE0UNGSlUHCwvWwEQJw=="), null)
        }
    }
}
