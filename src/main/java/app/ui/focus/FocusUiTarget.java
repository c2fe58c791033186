/*
 * Receives a CacheKey for its UI and a boolean focus flag.
 */
package app.ui.focus;

import app.core.options.CacheKey;

public interface FocusUiTarget {

    void setUi(CacheKey ui);
    void setFocus(boolean focus);
}
