/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.banner;

/** A native ad a banner slot may be filled with. */
public class GMNativeAdInfo {
}
