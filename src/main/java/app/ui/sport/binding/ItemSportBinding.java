/*
 * A hand-written view binding for R.layout.layout_sport. inflate builds the view tree and may
 * attach it to the parent. bind then looks up the required image and list views and wraps them. If
 * either view is missing, bind throws with that view's resource name. Only the root and the
 * RecyclerView are kept.
 */
package app.ui.sport.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.sport.main.R;

public final class ItemSportBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * ivSport is required by bind but is not stored in a field.
     */
    public ItemSportBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView ivSport,
                            @NonNull RecyclerView rvSport) {
        this.rootView = rootView;
        this.recyclerView = rvSport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSportBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated without attaching, then added by hand. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportBinding bind(@NonNull View rootView) {
        // Holds the id of the last view looked up, so the exception names the one that was
        // missing.
        int id;

        id = R.id.iv_sport;
        ImageView ivSport = rootView.findViewById(id);
        if (ivSport != null) {
            id = R.id.rv_sport;
            RecyclerView rvSport = rootView.findViewById(id);
            if (rvSport != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new ItemSportBinding((ConstraintLayout) rootView, ivSport, rvSport);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
