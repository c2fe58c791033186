/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: only the members the app calls. */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
