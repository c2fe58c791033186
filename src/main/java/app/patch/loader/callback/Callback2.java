package app.patch.loader.callback;

import java.io.File;

/** Told when a patch check is done and when a patch file has been downloaded. */
public interface Callback2<T> {

    void onComplete();

    void onDownloaded(File file);
}
