/*
 * Shows a RecyclerView list of items taken from AppComponents. Each row displays an icon, a title
 * and a Chinese-language text built from the item's minutes and energy. A single optional click
 * callback is shared by all rows. It receives the tapped view and the row's current layout
 * position, and fires only for taps on the exercise view.
 */
package app.ui.sport.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.sport.countdown.AppComponents;
import app.ui.sport.main.R;
import app.sport.countdown.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SportAdapter extends RecyclerView.Adapter<SportAdapter.SportViewHolder> {

    /**
     * Fetched once, when the adapter is constructed. The row count and the bound data read this
     * same list object.
     */
    public final List<StringDecoder> items = AppComponents.instance.getItems();
    public Function2<? super View, ? super Integer, Unit> onItemClick;

    @NonNull
    @Override
    public SportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sports_item, parent, false);
        return new SportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SportViewHolder holder, int position) {
        // Passes the callback that is current at bind time, so a callback set later reaches only
        // rows bound after that.
        holder.bind(items.get(position), onItemClick);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClick(@Nullable Function2<? super View, ? super Integer, Unit> callback) {
        this.onItemClick = callback;
    }

    public static final class SportViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView description;
        public final TextView exercise;

        public SportViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.iv_sport_icon);
            title = view.findViewById(R.id.tv_sport_title);
            description = view.findViewById(R.id.tv_sport_description);
            exercise = view.findViewById(R.id.tv_exercise);
        }

        public void bind(@NonNull StringDecoder item,
                         @Nullable Function2<? super View, ? super Integer, Unit> clickListener
        ) {
            icon.setImageResource(item.getIcon());
            title.setText(item.getTitle());
            // Reads in English as "exercise N minutes, can consume M energy", with N from
            // getMinute and M from getEnergy.
            description.setText("运动" + item.getMinute() + "分钟，可消耗" + item.getEnergy() + "能量");
            // A new listener replaces the old one on each bind. A null callback makes the tap do
            // nothing.
            exercise.setOnClickListener(v -> {
                if (clickListener != null) {
                    // The position is read when the tap happens, so it reflects moves made after
                    // binding.
                    clickListener.invoke(v, getLayoutPosition());
                }
            });
        }
    }
}
