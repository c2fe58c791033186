/*
 * Builds an install prompt dialog for an app record and attaches event reporting to it.
 * createDialog picks a provider through resolveDialog, attaches four listeners through
 * bindCallbacks, and only then shows the dialog, so every callback is in place before it appears.
 * Local records get a ConfirmDialog. Other records ask the plugin held by InstallReceiver and fall
 * back to ImageDialog. Each listener reports an event through PushLauncher carrying the dialog's
 * start time, the scene, a source type and a uri derived from the record.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.io.File;

import app.android.util.DeviceStateUtils;

import app.cache.EventBundles;
import app.cache.PushLauncher;

import app.cache.store.PrefsHelper;
import app.cache.store.ReportStore;

import app.core.base.PluginBase;

import app.image.DialogProvider;
import app.image.Predicate;

import app.install.InstallReceiver;

import app.pkginfo.AppRecord;

public class InstallDialogFactory {

    public static Dialog createDialog(
            final Activity activity,
            final AppRecord record,
            final String scene,
            final Predicate<Context> showAck,
            final Predicate<Context> cancelAck) {
        // Passing dismiss as true selects the plugin's Context-based factory for non-local records
        // and gives the built-in dialogs false as their first argument.
        DialogProvider cd = resolveDialog(activity, record, true);
        bindCallbacks(cd, activity, scene, showAck, cancelAck, record);
        return cd.show(activity, record);
    }

    public static DialogProvider resolveDialog(
            final Activity activity,
            final AppRecord record,
            final boolean dismiss) {
        DialogProvider cd = null;
        // The first constructor argument is the inverse of dismiss: dismiss true yields new
        // ConfirmDialog(false, true).
        if (record.isLocal()) {
            cd = new ConfirmDialog(!dismiss, true);
        } else {
            // dismiss chooses between the plugin's Context-based and Activity-based factory
            // methods.
            PluginBase dp = InstallReceiver.getInstance().getPlugin();
            cd = dismiss ? dp.createDialog((Context) activity, record)
                    : dp.createActivityDialog(activity, record);
            // Falls back to the built-in dialog when the plugin provides none
            if (cd == null) {
                cd = new ImageDialog(!dismiss, true);
            }
        }
        return cd;
    }

    public static void bindCallbacks(
            final DialogProvider cd,
            final Context context,
            final String scene,
            final Predicate<Context> showCallback,
            final Predicate<Context> cancelCallback,
            final AppRecord record) {
        // Read once so that all four events report the same start time.
        final long start = cd.getStartTime();
        String stype = "unknown";
        // The report file is looked up for every record, although the gp, webview and dp branches
        // do not use it.
        File rf = ReportStore.getInstance(context).getFile(record.packageName);
        String uri;
        // The first matching check wins, so a record that is both from GP and a deep link is
        // tagged "gp". stype stays "unknown" only when no branch matches.
        if (record.isFromGp()) {
            stype = "gp";
            uri = record.encodedName;
        } else if (record.isStripped()) {
            stype = "webview";
            uri = record.encodedName;
        } else if (record.isDeepLink()) {
            stype = "dp";
            uri = record.encodedName;
        } else if (record.isSystemApp() || record.isPinned()) {
            // The device's signed-in state picks "install" or "non_install". The uri prefers the
            // report file's absolute path and uses encodedName when no file exists.
            stype = DeviceStateUtils.isSignedIn(context) ? "install" : "non_install";
            uri = rf == null ? record.encodedName : rf.getAbsolutePath();
        } else {
            uri = rf == null ? record.encodedName : rf.getAbsolutePath();
        }

        // Copied into final locals so the anonymous listeners can capture them.
        final String extra = uri;
        final String intent = stype;
        Predicate<Context> showListener = new Predicate<Context>() {
            @Override
            public boolean call(Context context) {
                // The package is marked as prompted before the caller's callback runs, so the mark
                // is stored even when that callback returns false.
                PrefsHelper.markPrompted(context, record.packageName);
                // The boolean is turned into 1 or 0 for the event payload and turned back into the
                // return value.
                int res = showCallback.call(context) ? 1 : 0;
                PushLauncher.launch(67305333,
                        EventBundles.create(start, scene, intent,
                        "dialog", "install", res, extra,
                        record.versionCode, record.packageName, record.getState(context)), true);
                return res != 0;
            }
        };
        // Runs cancelCallback and reports the same "cancel" action as the cancel listener below.
        Predicate<Context> neutralListener = new Predicate<Context>() {
            @Override
            public boolean call(Context context) {
                int res = cancelCallback.call(context) ? 1 : 0;
                PushLauncher.launch(67305333,
                        EventBundles.create(start, scene, intent,
                        "dialog", "cancel", res, extra,
                        record.versionCode, record.packageName, record.getState(context)), true);
                return res != 0;
            }
        };
        Predicate<Context> cancelListener = new Predicate<Context>() {
            @Override
            public boolean call(Context context) {
                int res = cancelCallback.call(context) ? 1 : 0;
                PushLauncher.launch(67305333,
                        EventBundles.create(start, scene, intent,
                        "dialog", "cancel", res, extra,
                        record.versionCode, record.packageName, record.getState(context)), true);
                return res != 0;
            }
        };
        // Uses the shorter EventBundles.build with no action, result or record fields, and always
        // returns true.
        Predicate<Context> dismissListener = new Predicate<Context>() {
            @Override
            public boolean call(Context context) {
                PushLauncher.launch(67305333,
                        EventBundles.build(start, scene, "dialog"), true);
                return true;
            }
        };
        // Only registers the listeners; the caller shows the dialog afterwards, as createDialog
        // does.
        cd.addShowListener(showListener);
        cd.addCancelListener(cancelListener);
        cd.addNeutralListener(neutralListener);
        cd.addDismissListener(dismissListener);
    }

}
