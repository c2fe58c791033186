package app.core.ui.base.view;

import android.view.LayoutInflater;
import android.view.View;

import java.util.Collections;
import java.util.Map;

import app.view.state.StateProvider;
import app.view.state.ViewConfig;

/**
 * Stand-in for the guide-overlay library (no registry serves it): a guide's component under the name
 * the slide-in pages use. It is the same component as {@link StateProvider} (the wallet's name), with
 * its members under other names; the view it creates gets the click listeners and the offsets that the
 * page names by view id.
 */
public abstract class BaseViewState extends StateProvider {
    public abstract int getPageIndex();

    public abstract int getRadius();

    public abstract int getSlideOffset();

    public abstract int getTitleRes();

    public abstract View createView(LayoutInflater inflater);

    public Map<Integer, ViewConfig.ClickListener> getEnterAnimators() {
        return Collections.emptyMap();
    }

    public Map<Integer, LayoutIds.Parameters> getExitAnimators() {
        return Collections.emptyMap();
    }

    @Override
    public int getItemType() {
        return getPageIndex();
    }

    @Override
    public int getItemHeight() {
        return getRadius();
    }

    @Override
    public int getOffset() {
        return getSlideOffset();
    }

    @Override
    public int getAnimatedViewId() {
        return getTitleRes();
    }

    @Override
    public View createItemView(LayoutInflater inflater) {
        View view = createView(inflater);
        for (Map.Entry<Integer, ViewConfig.ClickListener> entry : getEnterAnimators().entrySet()) {
            View child = view.findViewById(entry.getKey());
            if (child != null) {
                child.setOnClickListener(v -> entry.getValue().onClick());
            }
        }
        for (Map.Entry<Integer, LayoutIds.Parameters> entry : getExitAnimators().entrySet()) {
            View child = view.findViewById(entry.getKey());
            if (child != null) {
                child.setTranslationX(entry.getValue().offsetX);
                child.setTranslationY(entry.getValue().offsetY);
            }
        }
        return view;
    }
}
