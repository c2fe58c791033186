/*
 * Gets Glide's request manager for a context as an ImageManager; the cast throws
 * ClassCastException if Glide supplies another manager type.
 */
package app.fluent.builder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class FluentEntry {

    @NonNull
    public static ImageManager with(@NonNull Context context) {
        return (ImageManager) Glide.with(context);
    }

}
