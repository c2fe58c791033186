package app.cache3;

import android.content.Context;
import android.content.Intent;

/** Tells the app's receivers that the signed-in account changed. */
public final class ChangeNotifier {
    private ChangeNotifier() {
    }

    public static void notifyChanged(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
