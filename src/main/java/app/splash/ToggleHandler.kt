package app.splash

import app.activity.ActivityStackManager
import app.analytics.reportEvent
import app.android.util.EventReporter
import app.bridge.StringDecoder

internal class ToggleHandler(private val loader: BaseLoader) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        if (isOpen) {
            SettingsHolder.INSTANCE.setEnabled(true)
            loader.refresh()
            EventReporter.start()
            reportEvent(StringDecoder.decode("PEUBBS1UESwtUBoWKVoNHThoGhY4VgEdE1YPASlSNxAgXgsY"))
        } else {
            SettingsHolder.INSTANCE.setEnabled(false)
            ActivityStackManager.stack().clear()
            EventReporter.stop()
            reportEvent(StringDecoder.decode("PEUBBS1UESwtUBoWKVoNHThoGhY4VgEdE0UNGSlUHCwvWwEQJw=="))
        }
    }
}
