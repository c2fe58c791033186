/*
 * Supplier whose invoke returns the fragment given at construction, with no lookup or copy.
 */
package app.mine.wallet;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    /**
     * Set once in the constructor and not changed afterwards.
     */
    public final Fragment $this_viewModels;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override // runtime.jvm.functions.AdCloseCallback
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
