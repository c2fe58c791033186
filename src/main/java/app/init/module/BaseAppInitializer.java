/*
 * Base for startup modules: init records the application on the instance, publishes it and its
 * application context to static fields through the holder, then calls the subclass hook onInit.
 * getApplication and getContext read the instance field and throw if init has not run, so they are
 * usable from onInit onward. The static fields are overwritten by each init call, so they hold the
 * last application passed in.
 */
package app.init.module;

import android.app.Application;
import android.content.Context;

import app.bridge.Strings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAppInitializer {

    /**
     * The one holder instance, whose setters write this class's static fields; the marker
     * constructor just delegates to the no-arg one.
     */
    public static final AppHolder holder = new AppHolder(null);

    // Publishes the application and its context through the static fields below.
    public static final class AppHolder {
        public AppHolder() {}

        public final void setApplication(Application application) {
            Intrinsics.checkNotNullParameter(application, Strings.decode(""));
            BaseAppInitializer.sharedApplication = application;
        }

        public final void setContext(Context context) {
            Intrinsics.checkNotNullParameter(context, Strings.decode(""));
            BaseAppInitializer.context = context;
        }

        public AppHolder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Written by every init call and null until the first one runs.
     */
    public static Application sharedApplication;

    public static Context context;

    public Application application;

    /**
     * Throws an uninitialized-property exception rather than returning null when init has not set
     * the field.
     */
    public final Application getApplication() {
        Application application = this.application;
        if (application != null) {
            return application;
        }
        Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
        throw null;
    }

    public final Context getContext() {
        Application application = this.application;
        if (application != null) {
            // Returns the application context, not the application itself.
            Context applicationContext = application.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, Strings.decode(""));
            return applicationContext;
        }
        Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
        throw null;
    }

    /**
     * Subclass hook, run last in init after the instance and static fields are set.
     */
    public abstract void onInit();

    public final void init(Application application, String key) {
        Intrinsics.checkNotNullParameter(application, Strings.decode(""));
        Intrinsics.checkNotNullParameter(key, Strings.decode(""));
        // Set first so getApplication and getContext already work inside onInit.
        this.application = application;
        AppHolder appHolder = holder;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, Strings.decode(""));
        appHolder.setContext(applicationContext);
        Application current = this.application;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        holder.setApplication(current);
        onInit();
    }
}
