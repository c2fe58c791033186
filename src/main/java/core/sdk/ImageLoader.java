package core.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads images by url for the install prompts and notifications; app.cache.ImageLoader is the
 * implementation, caching to external storage.
 */
public abstract class ImageLoader {

    public interface Callback2 {
        void onSuccess(Bitmap bitmap);

        void onError(String error);
    }

    public abstract void load(Context context, String url);

    public abstract void load(Context context, String url, Callback2 callback);

    public abstract void load(Context context, String url, Callback2 callback, int width, int height);

    public abstract void load(Context context, String url, int width, int height);

    public abstract void loadTo(Context context, String url, ImageView view);

    public abstract void loadTo(Context context, String url, ImageView view, int width, int height);

    /** Deletes the cached files. */
    public abstract void clear(Context context);
}
