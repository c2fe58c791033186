package app.core.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.pkginfo.AppRecord;

/**
 * Opens the record's app page in the market when the app itself can't be opened.
 */
public class FallbackLauncher {

    public boolean open(Context context, AppRecord record, int target) {
        return AppLauncher.start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(record.getMarketUrl())));
    }
}
