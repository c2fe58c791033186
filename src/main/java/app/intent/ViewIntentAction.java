/*
 * Opens a stored link for a caller that passes an Android Context through the generic predicate
 * call. The InstallReceiver singleton is asked first to open the fallback app record. Only if it
 * returns false is a VIEW intent for the URI started. If starting that activity throws,
 * RateAction.open is tried with the fallback record and URL, and its result is returned.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.rate.RateAction;

import app.install.InstallReceiver;
import app.image.Predicate;
import app.pkginfo.AppRecord;

public class ViewIntentAction implements Predicate {
    public final String uri;
    public final AppRecord fallback;
    public final String fallbackUrl;

    public ViewIntentAction(String uri, AppRecord fallback, String fallbackUrl) {
        this.uri = uri;
        this.fallback = fallback;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public boolean call(Object context) {
        return open((Context) context);
    }

    public final boolean launchIntent(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(uri));
        // The new-task flag is required when an activity is started from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception ignored) {
            // Any failure to start the activity, such as no activity handling the URI, ends up
            // here, and the fallback's result becomes the return value.
            return RateAction.open(context, fallback, fallbackUrl);
        }
    }

    /**
     * The installed app gets first try; the plain VIEW intent is used only if it declines.
     */
    public boolean open(Context context) {
        InstallReceiver install = InstallReceiver.getInstance();
        if (install.open(context, fallback)) {
            return true;
        }
        return launchIntent(context);
    }
}
