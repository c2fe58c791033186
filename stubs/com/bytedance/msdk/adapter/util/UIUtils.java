/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.adapter.util;

import android.content.Context;

public class UIUtils extends com.bytedance.msdk.api.UIUtils {
}
