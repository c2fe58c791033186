/*
 * Fails the listener at once with code -3 and a decoded message.
 */
package app.cache.store2

import app.base.util.StringDecoder
import app.network.request.Callback2

suspend fun <T> execTaskStepThree(listener: Callback2<T>) {
    listener.onError(null, -3, StringDecoder.decode("q4r5lPerjc/O0tDL"))
}
