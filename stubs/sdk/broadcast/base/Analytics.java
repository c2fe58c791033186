// Stand-in for the remote-settings SDK's file channel (not served): a settings file is read from
// the app's files folder, where the SDK would keep the copy it fetched; callbacks registered for
// updates are kept. No settings service, so no update comes.
package sdk.broadcast.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.info.AppUtils;

public final class Analytics {
    private static final List<Object[]> callbacks = new ArrayList<>();

    public static synchronized void register(Callback2 callback, String type) {
        callbacks.add(new Object[] {callback, type});
    }

    public static InputStream openStream(String name) {
        File file = new File(AppUtils.getContext().getFilesDir(), name);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }

    public interface Callback2 {
        void onEvent(String type);
    }
}
