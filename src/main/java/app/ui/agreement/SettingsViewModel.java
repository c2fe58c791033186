/*
 * Settings view model; the sign-out row calls its empty signOut.
 */
package app.ui.agreement;

import app.viewmodel.BaseViewModel;

public final class SettingsViewModel extends BaseViewModel {
    public final void signOut() {
    }
}
