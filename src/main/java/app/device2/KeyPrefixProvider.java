/*
 * Supplies the current process name, which PrefsHelper uses as the prefix of its main preferences
 * file name.
 */
package app.device2;

import app.android.util.ProcessName;

public class KeyPrefixProvider {

    public static String getPrefix() {
        return ProcessName.getProcessName();
    }
}
