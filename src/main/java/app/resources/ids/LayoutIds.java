package app.resources.ids;

/**
 * Resource id constant.
 */
public final class LayoutIds {
    public static final int layout = 2130903040;
}
