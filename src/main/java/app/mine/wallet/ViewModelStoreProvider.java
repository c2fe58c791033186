package app.mine.wallet;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import runtime.jvm.functions.AdCloseCallback;
import runtime.jvm.internal.Checks;
import runtime.jvm.internal.LambdaBase;

import app.bridge.StringDecoder;

/**
 * Supplies the ViewModelStore of whatever owner $provider returns, looking the owner up again on
 * every call instead of caching it.
 */
public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements AdCloseCallback<ViewModelStore> {
    public final AdCloseCallback $provider;

    public ViewModelStoreProvider(AdCloseCallback adCloseCallback) {
        super(0);
        this.$provider = adCloseCallback;
    }

    @Override // runtime.jvm.functions.AdCloseCallback
    public final ViewModelStore invoke() {
        // The cast throws ClassCastException if $provider yields an object that is not a
        // ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$provider.invoke()).getViewModelStore();
        Checks.checkNotNullExpressionValue(viewModelStore, StringDecoder.decode("I0AGFj5nGhwoQgsWPh9BXTpeDQQBWAwWIGQcHD5S"));
        return viewModelStore;
    }
}
