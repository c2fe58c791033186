/*
 * Dialog listener that ignores dismissal; its action records an analytics event and then enables
 * the Prefs setting.
 */
package app.mine.wallet;

import app.analytics.AnalyticsEventsKt;
import app.bridge.StringDecoder;
import app.ui.res.Prefs;
import app.view.state.DialogUtils;

public final class DialogDismissListener implements DialogUtils.DialogListener {
    @Override // app.view.state.DialogUtils.DialogListener
    public void onDismiss() {
    }

    @Override // app.view.state.DialogUtils.DialogListener
    public void onAction() {
        // Bits 1 to 10 of 2046 are set, so the ten nulls take their defaults and only the event
        // name is supplied.
        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode("O1YEHylDNxQ5XgwWfmgfGjhfDAEtQDcAJFgf"), null, null, null, null, null, null, null, null, null, null, 2046, null);
        Prefs.INSTANCE.enable();
    }
}
