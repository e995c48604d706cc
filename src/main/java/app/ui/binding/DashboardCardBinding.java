/*
 * Gives typed access to a dashboard card inside a ConstraintLayout: a CardView, title and see-all
 * texts, a RecyclerView of items, and an empty-state container with no-data and please texts. Only
 * bind is offered, so callers inflate the layout themselves. bind looks up seven ids, throws on
 * the first absent one, and casts the passed view to the root type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Привязка view карточки дашборда со списком элементов и пустым состоянием.
 */
public final class DashboardCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * Typed as CardView, so a MaterialCardView at this id also binds, since it extends CardView.
     * AddContactDialogBinding binds the same card id as MaterialCardView.
     */
    @NonNull
    public final CardView card;
    /**
     * The empty-state container and the item list are both always bound. This binding does not
     * decide which one is shown.
     */
    @NonNull
    public final LinearLayout emptyStateContainer;
    @NonNull
    public final RecyclerView dashboardItems;
    @NonNull
    public final TranslatableCompatTextView noData;
    @NonNull
    public final TranslatableCompatTextView please;
    @NonNull
    public final TranslatableCompatTextView seeAll;
    @NonNull
    public final TextView title;

    private DashboardCardBinding(@NonNull ConstraintLayout root,
                                 @NonNull CardView card,
                                 @NonNull LinearLayout emptyStateContainer,
                                 @NonNull RecyclerView dashboardItems,
                                 @NonNull TranslatableCompatTextView noData,
                                 @NonNull TranslatableCompatTextView please,
                                 @NonNull TranslatableCompatTextView seeAll,
                                 @NonNull TextView title) {
        this.root = root;
        this.card = card;
        this.emptyStateContainer = emptyStateContainer;
        this.dashboardItems = dashboardItems;
        this.noData = noData;
        this.please = please;
        this.seeAll = seeAll;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DashboardCardBinding bind(@NonNull View view) {
        // Lookups are confined to the children of view. That lets ids such as card and tvTitle
        // appear in other layouts of this package without clashing.
        CardView card = ViewBindings.findChildViewById(view, R.id.card);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card));
        }
        LinearLayout emptyStateContainer = ViewBindings.findChildViewById(view, R.id.emptyStateContainer);
        if (emptyStateContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.emptyStateContainer));
        }
        RecyclerView dashboardItems = ViewBindings.findChildViewById(view, R.id.rvDashboardItems);
        if (dashboardItems == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rvDashboardItems));
        }
        TranslatableCompatTextView noData = ViewBindings.findChildViewById(view, R.id.tvNoData);
        if (noData == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvNoData));
        }
        TranslatableCompatTextView please = ViewBindings.findChildViewById(view, R.id.tvPlease);
        if (please == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvPlease));
        }
        TranslatableCompatTextView seeAll = ViewBindings.findChildViewById(view, R.id.tvSeeAll);
        if (seeAll == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvSeeAll));
        }
        // tvTitle is typed as plain TextView, while the other texts here are
        // TranslatableCompatTextView. Each result is cast on assignment, so the layout's view
        // class must match or extend these types.
        TextView title = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvTitle));
        }
        // noData, please and seeAll share a type, so swapping their order here would compile but
        // attach each text to the wrong field.
        return new DashboardCardBinding((ConstraintLayout) view, card, emptyStateContainer, dashboardItems, noData, please, seeAll, title);
    }
}
