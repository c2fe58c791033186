/*
 * Singleton whose getState returns DialogState.DEFAULT every time, without reading any store.
 */
package app.ui.res;

import app.reward.task.state.DialogState;

public final class PrefsHolder {

    public static final PrefsHolder INSTANCE = new PrefsHolder();

    public final DialogState getState() {
        return DialogState.DEFAULT;
    }
}
