/*
 * A base fragment that ties a ViewBinding to the fragment's view lifetime. onCreateView inflates
 * the binding through the subclass's inflateBinding and returns its root. onViewCreated then hands
 * the live binding to onBindingCreated, and onDestroyView drops it. Outside that window binding is
 * null.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {

    @Nullable
    public T binding;

    @NonNull
    public abstract T inflateBinding(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup container);

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so a recreated view gets a fresh binding. Subclasses that
        // override this method must call super so the field gets set.
        binding = inflateBinding(inflater, container);
        View mainView = binding.getRoot();
        return mainView;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Cleared before super so that the fragment holds no views after its view is destroyed.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check skips the callback when a subclass has replaced onCreateView without
        // setting binding.
        if (binding != null) {
            onBindingCreated(binding, savedInstanceState);
        }
    }

    public abstract void onBindingCreated(@NonNull T binding, @Nullable Bundle savedInstanceState);

}
