/*
 * Shows a vertical RecyclerView list and opens SportResultActivity for the tapped row.
 * inflateBinding creates the binding, and onBindingCreated receives it and installs the layout
 * manager and the adapter. The adapter's click callback gets the clicked view and the row
 * position, which selects the entry passed to the next screen.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.sport.countdown.AppComponents;
import app.ui.sport.adapter.SportAdapter;
import app.sport.countdown.StringDecoder;
import app.ui.sport.binding.ItemSportBinding;
import app.ui.base.BaseBindingFragment;

public final class ItemListFragment extends BaseBindingFragment<ItemSportBinding> {
    @Override
    public ItemSportBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToParent false, the root is not added to parent here. The parent only
        // supplies layout parameters.
        ItemSportBinding inflate = ItemSportBinding.inflate(getLayoutInflater(), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, parent, false)");
        return inflate;
    }

    @Override
    public void onBindingCreated(ItemSportBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // LinearLayoutManager defaults to vertical orientation, so rows stack top to bottom.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView = binding.recyclerView;
        SportAdapter sportAdapter = new SportAdapter();
        // The bridge casts the second argument to Number before unboxing, so the adapter must pass
        // the position as a boxed number. It returns Unit to satisfy the Kotlin function type.
        sportAdapter.setOnItemClick(new Function2() { public final Object invoke(Object p1, Object p2) {
            onItemClick((View)p1, ((Number)p2).intValue());
            return Unit.INSTANCE;
        } public final void onItemClick(View v, int position) {
            Intrinsics.checkNotNullParameter(v, "v");
            // The position indexes directly into AppComponents' shared item list, so it must be
            // below that list's size. The chosen entry goes to the result activity under the extra
            // key "data".
            StringDecoder item = AppComponents.instance.getItems().get(position);
            Intent intent = new Intent(requireContext(), SportResultActivity.class);
            intent.putExtra("data", item);
            startActivity(intent);
        } 
    });
        recyclerView.setAdapter(sportAdapter);
    }
}
