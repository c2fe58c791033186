/*
 * Turns a supplier of a ViewModelStoreOwner into a supplier of that owner's ViewModelStore,
 * calling the wrapped supplier again on every invoke. The cast requires the supplier to return a
 * ViewModelStoreOwner, otherwise a ClassCastException is thrown, and a null store fails the Kotlin
 * null check.
 */
package app.ui.list;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.bridge.StringDecoder;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final Function0 provider;

   public ViewModelStoreProvider(Function0 provider) {
      super(0);
      this.provider = provider;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.provider.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, StringDecoder.decode("I0AGFj5nGhwoQgsWPh9BXTpeDQQBWAwWIGQcHD5S"));
      return viewModelStore;
   }
}
