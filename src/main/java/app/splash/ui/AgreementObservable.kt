package app.splash.ui

import java.util.Observable

/**
 * Tells the start-up sequence (ISplashChannel.addObserver) how far the splash got: 0 when the
 * privacy terms are agreed, 1 when the app may start up.
 */
object AgreementObservable : Observable() {
    override fun notifyObservers(arg: Any?) {
        setChanged()
        super.notifyObservers(arg)
    }
}
