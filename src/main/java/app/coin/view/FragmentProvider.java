/*
 * Wraps one Fragment as a zero-argument function that returns that same instance on every call,
 * for APIs that expect a fragment supplier.
 */
package app.coin.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
   public FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }

   public final Fragment fragment;

}
