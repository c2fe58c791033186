/*
 * Answers gating questions by asking PercentageGate whether the context falls within a bucket;
 * most checks pass 1 and hasMainPermission passes 10. hasDefaultPermission returns true outright
 * once AppUtils reports initialization and consults the gate only before that.
 */
package app.device2;

import android.content.Context;

import app.info.AppUtils;

import app.android.util.PercentageGate;

public class PermissionChecks {

    public static boolean hasSecondaryPermission(Context context) {
        return PercentageGate.isInBucket(context,1);
    }

    public static boolean hasTertiaryPermission(Context context) {
        return PercentageGate.isInBucket(context, 1);
    }

    public static boolean hasGatedPermission(Context context) {
        return PercentageGate.isInBucket(context, 1);
    }

    public static boolean hasGatedPermissionAlt(Context context) {
        return PercentageGate.isInBucket(context, 1);
    }

    public static boolean hasDefaultPermission() {
        // Short-circuits here, so the gate is reached only while AppUtils is not yet initialized.
        if(AppUtils.isInitialized()) return true;
        return PercentageGate.isInBucket(AppUtils.getContext(), 1);
    }

    public static boolean hasBucketPermission(Context context) {
        return PercentageGate.isInBucket(context, 1);
    }

    public static boolean hasMainPermission() {
        return PercentageGate.isInBucket(AppUtils.getContext(),10);
    }
}
