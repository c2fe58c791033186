/*
 * Launches a manufacturer-specific system screen for the calling app. The launcher method is
 * picked by the exact Build.MANUFACTURER value, and the platform's app details screen is the
 * fallback when no name matches. Each vendor method builds an Intent from decoded action,
 * component and extra names, puts the app's package name in an extra, and starts it from the given
 * Activity. Most vendor methods catch a launch failure, print its trace and retry through
 * openAppDetailsIntent; openModelSettings shows a toast instead. The class keeps no state, so the
 * shared INSTANCE can be called from any Activity in any order.
 */
package app.settings.autostart;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import kotlin.text.StringsKt;

import app.info.AppUtils;

import app.toast.util.ToastHelper;
import app.bridge.Strings;

public final class AutoStartLauncher {
    public static final AutoStartLauncher INSTANCE = new AutoStartLauncher();

    /**
     * Build.MANUFACTURER is read once; a null value skips the switch and goes straight to
     * openAppDetails.
     */
    public final void openAutoStart(Activity activity) {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            // Dispatch on the manufacturer's hash, then confirm the exact name
            switch (manufacturer.hashCode()) {
                case -1675632421:
                    if (manufacturer.equals(Strings.decode(""))) {
                        openActionWithComponent(activity);
                        return;
                    }
                    // A hash match whose equals check fails breaks out of the switch rather than
                    // returning, so it also ends in openAppDetails.
                    break;
                case 2427:
                    if (manufacturer.equals(Strings.decode(""))) {
                        openComponentWithFlags(activity);
                        return;
                    }
                    break;
                case 2432928:
                    if (manufacturer.equals(Strings.decode(""))) {
                        openComponentWithPackageExtra(activity);
                        return;
                    }
                    break;
                case 2582855:
                    if (manufacturer.equals(Strings.decode(""))) {
                        openComponentWithExtra(activity);
                        return;
                    }
                    break;
                case 3620012:
                    if (manufacturer.equals(Strings.decode(""))) {
                        openModelSettings(activity);
                        return;
                    }
                    break;
                case 74224812:
                    if (manufacturer.equals(Strings.decode(""))) {
                        openActionWithCategory(activity);
                        return;
                    }
                    break;
                case 2141820391:
                    if (manufacturer.equals(Strings.decode(""))) {
                        openComponentWithApplicationInfo(activity);
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached when the manufacturer is null, its hash matches no case, or it shares a case's
        // hash without being equal to that case's name.
        openAppDetails(activity);
    }

    public final void openModelSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            // The second model check is only consulted when the first pair does not match
            if ((StringsKt.contains(Build.MODEL, Strings.decode(""), false) && !StringsKt.contains(Build.MODEL, Strings.decode(""), false)) || StringsKt.contains(Build.MODEL, Strings.decode(""), false)) {
                // This branch targets an explicit class and adds the package name plus a second
                // fixed extra, without setting an action.
                intent.setClassName(Strings.decode(""), Strings.decode(""));
                intent.putExtra(Strings.decode(""), activity.getPackageName());
                intent.putExtra(Strings.decode(""), Strings.decode(""));
            } else {
                // This branch targets a different class and also sets an action, with only the
                // package name as an extra.
                intent.setClassName(Strings.decode(""), Strings.decode(""));
                intent.setAction(Strings.decode(""));
                intent.putExtra(Strings.decode(""), activity.getPackageName());
            }
            // Any exception, such as the target activity being absent, shows a toast and attempts
            // no other screen.
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.show(AppUtils.getContext(), Strings.decode(""), 0);
        }
    }

    public final void openAppDetails(Activity activity) {
        Intent intent = new Intent();
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; addFlags keeps any flags already present.
        intent.addFlags(268435456);
        try {
            // The two conditions split the SDK range at 9, so exactly one branch runs on any
            // device. Newer versions use an action with a scheme-plus-package Uri; older ones pass
            // the package as an extra to an explicit class.
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction(Strings.decode(""));
                intent.setData(Uri.fromParts(Strings.decode(""), activity.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Strings.decode(""));
                intent.setClassName(Strings.decode(""), Strings.decode(""));
                intent.putExtra(Strings.decode(""), activity.getPackageName());
            }
            // As the last step of openAutoStart, a failure here is swallowed with no message and
            // no further fallback.
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Fallback shared by the vendor methods. It sets no flags, and a failure only prints the
     * trace, so the retry chain stops here.
     */
    public final void openAppDetailsIntent(Activity activity) {
        Intent intent = new Intent(Strings.decode(""));
        intent.setData(Uri.fromParts(Strings.decode(""), activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openComponentWithFlags(Activity activity) {
        try {
            Intent intent = new Intent(Strings.decode(""));
            // setFlags replaces every existing flag with the new-task flag, unlike the addFlags
            // call in openAppDetails.
            intent.setFlags(268435456);
            intent.putExtra(Strings.decode(""), activity.getPackageName());
            intent.setComponent(new ComponentName(Strings.decode(""), Strings.decode("")));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppDetailsIntent(activity);
        }
    }

    public final void openComponentWithApplicationInfo(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(268435456);
            // The package name comes from ApplicationInfo here rather than from getPackageName.
            intent.putExtra(Strings.decode(""), activity.getApplicationInfo().packageName);
            intent.setComponent(new ComponentName(Strings.decode(""), Strings.decode("")));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppDetailsIntent(activity);
        }
    }

    public final void openActionWithCategory(Activity activity) {
        try {
            Intent intent = new Intent(Strings.decode(""));
            // No component is set, so the system resolves any activity matching this action and
            // category.
            intent.addCategory(Strings.decode(""));
            intent.putExtra(Strings.decode(""), activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppDetailsIntent(activity);
        }
    }

    public final void openComponentWithPackageExtra(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(268435456);
            intent.putExtra(Strings.decode(""), activity.getPackageName());
            intent.setComponent(new ComponentName(Strings.decode(""), Strings.decode("")));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppDetailsIntent(activity);
        }
    }

    public final void openActionWithComponent(Activity activity) {
        try {
            // The action and explicit component are combined, and no launch flags are added.
            Intent intent = new Intent(Strings.decode(""));
            intent.putExtra(Strings.decode(""), activity.getPackageName());
            intent.setComponent(new ComponentName(Strings.decode(""), Strings.decode("")));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppDetailsIntent(activity);
        }
    }

    public final void openComponentWithExtra(Activity activity) {
        try {
            Intent intent = new Intent();
            // Same launch shape as openComponentWithPackageExtra, but with its own decoded extra
            // key and component names.
            intent.setFlags(268435456);
            intent.putExtra(Strings.decode(""), activity.getPackageName());
            intent.setComponent(new ComponentName(Strings.decode(""), Strings.decode("")));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppDetailsIntent(activity);
        }
    }
}
