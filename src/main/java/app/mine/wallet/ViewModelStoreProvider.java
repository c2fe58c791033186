/*
 * Supplies a ViewModelStore by calling the wrapped provider for its owner on each invoke and
 * returning that owner's store.
 */
package app.mine.wallet;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.bridge.StringDecoder;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 $provider;

    public ViewModelStoreProvider(Function0 adCloseCallback) {
        super(0);
        this.$provider = adCloseCallback;
    }

    @Override // runtime.jvm.functions.AdCloseCallback
    public final ViewModelStore invoke() {
        // The provider's result must be a ViewModelStoreOwner or the cast fails; it is asked again
        // on every call rather than cached.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$provider.invoke()).getViewModelStore();
        // A null store is rejected here instead of being returned.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, StringDecoder.decode("I0AGFj5nGhwoQgsWPh9BXTpeDQQBWAwWIGQcHD5S"));
        return viewModelStore;
    }
}
