package app.fluent.builder;

import android.content.Context;

import androidx.annotation.NonNull;

import app.media.loader.BaseLoader;

public final class FluentEntry {

    @NonNull
    public static ImageManager with(@NonNull Context context) {
        return (ImageManager) BaseLoader.with(context);
    }

}
