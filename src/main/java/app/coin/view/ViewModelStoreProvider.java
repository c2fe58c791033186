/*
 * Yields a ViewModelStore by calling the supplied function for its owner on each invocation and
 * asking that owner for its store, so the result follows whatever owner the function returns at
 * that moment.
 */
package app.coin.view;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.bridge.Strings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public ViewModelStoreProvider(Function0 provider) {
      super(0);
      this.provider = provider;
   }

   @Override
   public final ViewModelStore invoke() {
      // An object that is not a ViewModelStoreOwner throws ClassCastException here.
      ViewModelStoreOwner owner = (ViewModelStoreOwner) this.provider.invoke();
      ViewModelStore viewModelStore = owner.getViewModelStore();
      // A null store throws here instead of being returned.
      Intrinsics.checkNotNullExpressionValue(viewModelStore, Strings.decode("I0AGFj5nGhwoQgsWPh9BXTpeDQQBWAwWIGQcHD5S"));
      return viewModelStore;
   }

   public final Function0 provider;

}
