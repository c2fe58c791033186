package app.fluent.builder.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.fluent.builder.TypedRequestBuilder;

/** Puts the transition the image loader names on a request. */
public final class Transition {

    public enum Type { CROSS_FADE }

    public static TypedRequestBuilder<Drawable> with(TypedRequestBuilder<Drawable> request, Type type, View view) {
        return (TypedRequestBuilder<Drawable>) request.transition(DrawableTransitionOptions.withCrossFade());
    }
}
