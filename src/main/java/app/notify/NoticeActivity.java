package app.notify;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;

import app.android.util.PackageUtils;
import app.cache.store.CacheEntry;
import app.dialog.InstallProgressDialog;
import app.image.Predicate;
import app.intent.ViewIntentAction;
import app.pkginfo.AppRecord;
import app.pkginfo.PackageRecordLoader;
import app.rate.RateAction;
import app.update.UpdateInstaller;

/**
 * The page an install notification opens: the install progress dialog for the tracked package
 * named in its intent. Its button installs the apk, or opens the market page or the link, as the
 * record is fetched.
 */
public class NoticeActivity extends Activity {

    public static final String EXTRA_PACKAGE = "package";

    /** How the record on show is fetched: "apk", "gp", "webview" or "dp". */
    public static String source;

    public static String getSource() {
        return source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pair<AppRecord, CacheEntry> loaded = PackageRecordLoader.load(this, getIntent().getStringExtra(EXTRA_PACKAGE));
        if (loaded == null) {
            finish();
            return;
        }
        final AppRecord record = loaded.first;
        final Predicate action;
        if (record.isFromGp()) {
            source = "gp";
            action = new RateAction(record, record.downloadUrl);
        } else if (record.isStripped() || record.isDeepLink()) {
            source = record.isDeepLink() ? "dp" : "webview";
            action = new ViewIntentAction(record.encodedName, record, record.downloadUrl);
        } else {
            source = "apk";
            action = context -> new UpdateInstaller(record, false, record.downloadUrl).start((Context) context);
        }
        InstallProgressDialog dialog = new InstallProgressDialog(this)
                .setTitleText(record.title)
                .setMessage(record.description)
                .setButton(record.actionLabel, true, (d, which) -> action.call(getApplicationContext()));
        Drawable icon = PackageUtils.loadIcon(this, record.packageName);
        if (icon != null) {
            dialog.setIcon(icon);
        }
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
