/*
 * Builds the fragment for each home tab index and serves as the single Function1 instance handed
 * to the fragment switcher; invoke unboxes the index and delegates to create.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.elrivel.app.walk.home.HomeFragment;
import app.coin.view.ViewCacheFragment;
import app.analytics.Channels;

public final class HomeFragmentFactory extends Lambda implements Function1 {
    public static final HomeFragmentFactory INSTANCE = new HomeFragmentFactory();

    public HomeFragmentFactory() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // A non-Number argument throws ClassCastException and null throws NullPointerException.
        return create(((Number) value).intValue());
    }

    public final Fragment create(int index) {
        Fragment fragment;
        switch(index) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = Channels.getMakeMoneyChannel().getFragment();
                break;
            case 2:
                fragment = Channels.getPhraseChannel().getFragment();
                break;
            case 3:
                fragment = Channels.getMineChannel().createFragment();
                break;
            // Any index outside 0 to 3 gets a ViewCacheFragment; indices 1 to 3 come from
            // channels.
            default:
                fragment = new ViewCacheFragment();
        }

        return fragment;
    }
}
