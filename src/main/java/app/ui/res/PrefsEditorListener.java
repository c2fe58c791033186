/*
 * An app initializer whose onInit override does nothing.
 */
package app.ui.res;

import app.init.module.BaseAppInitializer;

public final class PrefsEditorListener extends BaseAppInitializer {
    @Override
    public void onInit() {
    }
}
