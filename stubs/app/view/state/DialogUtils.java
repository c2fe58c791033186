package app.view.state;

/**
 * Stand-in for the guide-overlay library (no registry serves it): the listener of a guide's showing
 * ({@link DialogListener#onAction}) and dismissal.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public interface DialogListener {
        void onDismiss();

        void onAction();
    }
}
