/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: only the members the app calls. */
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "0";
    }
}
