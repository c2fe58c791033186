/*
 * Opens an app's market page for a record and also serves as a predicate that receives a Context.
 * run releases the current plugin listener, then open starts a view intent for the record's market
 * URL. If no activity can start, open falls back to UpdateInstaller with the fallback URL.
 */
package app.rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.android.util.PackageUtils;
import app.image.LifecycleListener;
import app.image.Predicate;
import app.install.InstallReceiver;
import app.pkginfo.AppRecord;
import app.update.UpdateInstaller;

public class RateAction implements Predicate {

    public final AppRecord record;
    public String fallbackUrl;

    public RateAction(AppRecord record, String fallbackUrl) {
        this.record = record;
        this.fallbackUrl = fallbackUrl;
    }

    /**
     * 直接打开市场页面
     *
     * @param context context
     * @param record  app record
     * @return 成功 or 失败
     */
    public static boolean open(Context context, AppRecord record, String fallbackUrl) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(record.getMarketUrl()));
        // NEW_TASK is needed when the context is not an Activity, which would otherwise make
        // startActivity throw.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // When the store app is absent, the intent stays implicit, so any app that handles the URL
        // may open it.
        if (PackageUtils.hasPackage(context, "com.android.vending")) {
            webIntent.setPackage("com.android.vending");
        }

        try {
            context.startActivity(webIntent);
            return true;
        } catch (Exception e) {
            // 无法打开市场页面时，交给 UpdateInstaller 处理
            return new UpdateInstaller(record, false, fallbackUrl).start(context);
        }
    }

    @Override
    public boolean call(Object o) {
        // The argument must be a Context; any other type throws ClassCastException.
        return run((Context) o);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public boolean run(Context context) {
        // The plugin's listener is told that its task is given up before the market page opens.
        LifecycleListener task = InstallReceiver.getInstance().getPlugin().getListener();
        if (task != null) {
            task.release();
        }

        return open(context, record, fallbackUrl);
    }
}
