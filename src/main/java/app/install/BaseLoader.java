package app.install;

import android.content.Context;

/**
 * Loads a record's image ahead of its prompt, through the plugin's image loader.
 */
public class BaseLoader {

    public static void load(Context context, String url) {
        InstallReceiver.getInstance().getPlugin().getImageLoader().load(context, url);
    }
}
