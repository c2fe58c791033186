package app.ui.roundcorner;

// A callback interface for setting the stroke color of a widget
public interface StrokeColorSetter {
    /**
     * Callback method for setting the stroke color matching the widget's current state
     *
     * @param color stroke color for the current state
     */
    void setStrokeColor(int color);
}
