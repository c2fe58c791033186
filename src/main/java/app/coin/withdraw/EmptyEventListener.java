/*
 * Implements OnResult with a body that ignores every result code and bundle.
 */
package app.coin.withdraw;

import android.os.Bundle;

import app.cache.login.OnResult;

public final class EmptyEventListener implements OnResult {
    @Override
    public void onResult(int code, Bundle data) {
    }
}
