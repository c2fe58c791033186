package app.cache.login;

import android.os.Bundle;

/**
 * Stand-in for the account SDK (a sign-in service, not rebuilt): one sign-in step of a given type.
 * {@link #run} hands the step its arguments, then runs it; a step takes them and does its work in
 * whichever of the hooks below it overrides.
 */
public abstract class BaseStep {
    public final ContextHolder context;
    public final ContextHolder contextHolder;
    public final int type;

    public BaseStep(ContextHolder contextHolder, int type) {
        this.context = contextHolder;
        this.contextHolder = contextHolder;
        this.type = type;
    }

    public final void run(Bundle arguments, LoginListener listener) {
        init(arguments, listener);
        onBundle(arguments, listener);
        restoreState(arguments, listener);
        bindListener(listener);
        execute(listener);
        start(listener);
    }

    public void init(Bundle arguments, LoginListener listener) {
    }

    public void onBundle(Bundle arguments, LoginListener listener) {
    }

    public void restoreState(Bundle arguments, LoginListener listener) {
    }

    public void bindListener(LoginListener listener) {
    }

    public void execute(LoginListener listener) {
    }

    public void start(LoginListener listener) {
    }
}
