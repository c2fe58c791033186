package app.core.ui.base.view;

/**
 * Stand-in for the guide-overlay library (no registry serves it): where a component places one of its
 * views: its size and its offset from the target, with the gravities it is aligned by.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final class Parameters {
        public final int width;
        public final int height;
        public int offsetX;
        public int offsetY;
        public int horizontalGravity;
        public int verticalGravity;

        public Parameters(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
