/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

/** A fallback network a splash load may name; the stand-in has none. */
public abstract class GMNetworkRequestInfo {
}
