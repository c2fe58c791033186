/*
 * Polls the splash channel and the sync status every cycleDuration milliseconds until the status
 * reads 0 or 1, the time budget runs out or the shared flag turns false. A settled status is
 * written back into the shared flag as true only for 1, marks the wait done in SplashFlags and
 * tracks an event with the time since launch. Near the end of the budget it may resume the
 * loader's check on the main thread.
 */
package app.splash

import app.analytics.AnalyticsEventsKt.trackEvent
import app.analytics.Channels
import app.bridge.Strings
import app.splash.state.SplashFlags
import app.sync.provider.SyncManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class WaitCloudCoroutine(
    private var remaining: Long,
    private val cloudEnabled: Ref.BooleanRef,
    private val loader: BaseLoader,
    private val cycleDuration: Long
) {

    suspend fun run() {
        // Poll until the status settles on 0 or 1, the time runs out or the flag is cleared
        while (remaining > 0L && cloudEnabled.element) {
            // Refreshed each pass, so a disabled channel ends the loop at the next check unless
            // this pass's status already settles.
            cloudEnabled.element = Channels.getSplashChannel().isEnabled()
            val syncStatus = SyncManager.getStatus()
            if (syncStatus == 0 || syncStatus == 1) {
                cloudEnabled.element = syncStatus == 1

                SplashFlags.setCloudWaitDone(true)

                val gcZone = Strings.decode(if (BaseLoader.isWarmStart(loader)) "" else "")
                val status = syncStatus.toString()
                val elapsed = System.currentTimeMillis() - BaseLoader.getLaunchTime(loader)
                trackEvent(
                    Strings.decode(""),
                    Strings.decode(""),
                    gcZone,
                    status,
                    null, null, elapsed, null, null, null, null
                )
                return
            }

            delay(cycleDuration)
            remaining -= cycleDuration

            // With remaining 8000 and cycleDuration 2000, this first applies at 4000 left;
            // checkCloudStatus runs only while the cloud is unchecked.
            if (remaining <= 5000L && !BaseLoader.isCloudChecked(loader) && loader.checkCloudStatus()) {
                withContext(Dispatchers.Main) {
                    if (BaseLoader.isWaitingForCloud(loader)) {
                        BaseLoader.resumeCheck(loader, BaseLoader.isPatchPending(loader) && BaseLoader.isCloudReady(loader))
                    }
                }
            }
        }
    }
}
