/*
 * Binds a KPI row: a ConstraintLayout root with an icon, a count text and a title text, found by
 * the ivKpiIcon, tvKpiCount and tvKpiTitle ids. bind checks the ids in that order, throws on the
 * first missing one, and stores the views through a private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

/**
 * Привязка view элемента KPI: иконка, счётчик и заголовок.
 */
public final class KpiItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView title;

    private KpiItemBinding(@NonNull ConstraintLayout root,
                           @NonNull ImageView icon,
                           @NonNull TextView count,
                           @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.count = count;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static KpiItemBinding bind(@NonNull View view) {
        // Searches only the descendants of view. The root itself comes from the cast at the end.
        ImageView icon = ViewBindings.findChildViewById(view, R.id.ivKpiIcon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivKpiIcon));
        }
        TextView count = ViewBindings.findChildViewById(view, R.id.tvKpiCount);
        if (count == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvKpiCount));
        }
        TextView title = ViewBindings.findChildViewById(view, R.id.tvKpiTitle);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvKpiTitle));
        }
        // count and title are both TextView, so swapping them here would compile yet show each
        // value in the other's place.
        return new KpiItemBinding((ConstraintLayout) view, icon, count, title);
    }
}
