/*
 * Wraps a TabProvider as a one-argument function that the pager calls with a page position to get
 * the fragment for that page.
 */
package app.resources.ids;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Creates the fragment for a page position through the tab provider.
public final class PageFactory extends Lambda implements Function1 {
    public final TabProvider provider;

    public PageFactory(TabProvider provider) {
        super(1);
        this.provider = provider;
    }

    /**
     * The argument arrives boxed, so it is cast to Number and unboxed before the provider is asked
     * for the fragment.
     */
    @Override
    public Object invoke(Object o) {
        int pos = ((Number) o).intValue();
        return createPage(pos);
    }

    public final Fragment createPage(int position) {
        return provider.createFragment(position);
    }
}
