package app.view.state;

import android.view.View;

/** The click actions a view configuration binds to its views by id (ViewConfig.getClickListeners). */
public final class ViewActions {
    private ViewActions() {
    }

    public interface Action {
        void onClick(View view);
    }
}
