package app.device2;

import android.content.Context;

import app.info.AppUtils;
import app.android.util.PercentBucket;
import app.android.util.PercentageGate;

public class PermissionChecks {

    public static boolean hasSecondaryPermission(Context context) {
        return PercentBucket.isInBucket(context,1);
    }

    public static boolean hasTertiaryPermission(Context context) {
        return PercentBucket.isInBucket(context, 1);
    }

    public static boolean hasGatedPermission(Context context) {
        return PercentageGate.isAllowed(context, 1);
    }

    public static boolean hasGatedPermissionAlt(Context context) {
        return PercentageGate.isAllowed(context, 1);
    }

    public static boolean hasDefaultPermission() {
        if(AppUtils.isReady()) return true;
        return PercentageGate.isAllowed(AppUtils.getContext(), 1);
    }

    public static boolean hasBucketPermission(Context context) {
        return PercentBucket.isInBucket(context, 1);
    }

    public static boolean hasMainPermission() {
        return PercentageGate.isAllowed(AppUtils.getContext(),10);
    }
}
