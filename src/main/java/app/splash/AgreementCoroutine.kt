/*
 * Marks the privacy agreement as accepted on the loader, then, while the cloud is not ready, saves
 * a true flag to MMKV and notifies AgreementObservable with 1, and resumes a waiting cloud check.
 */
package app.splash

import app.bridge.Strings
import app.cache.mmkv.MmkvStore
import app.splash.ui.AgreementObservable

class AgreementCoroutine(val loader: BaseLoader) {

    fun run() {
        BaseLoader.setPrivacyAgreed(loader, true)
        if (!BaseLoader.isCloudReady(loader)) {
            MmkvStore.getMmkv()!!.encode(Strings.decode("J1IRLCVENxU+Ug0="), true)
            AgreementObservable.notifyObservers(1)
        }
        if (BaseLoader.isWaitingForCloud(loader)) {
            val patchPending = BaseLoader.isPatchPending(loader)
            // Cloud readiness is passed on only when a patch is pending; otherwise resumeCheck
            // always gets false.
            val cloudReady = if (patchPending) BaseLoader.isCloudReady(loader) else false
            BaseLoader.resumeCheck(loader, cloudReady)
        }
    }
}
