package app.image;

/**
 * Told when a notification of the install flow has been posted ({@link #onStop}) and when the
 * task holding it is given up ({@link #release}).
 */
public interface LifecycleListener {

    void onStop();

    void release();
}
