/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api;

/** The network, price and slot of the ad being shown. */
public class GMAdEcpmInfo {
    private final String adnName;
    private final String ritId;

    public GMAdEcpmInfo(String adnName, String ritId) {
        this.adnName = adnName;
        this.ritId = ritId;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getPreEcpm() {
        return "0";
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public Integer getReqBiddingType() {
        return 0;
    }
}
