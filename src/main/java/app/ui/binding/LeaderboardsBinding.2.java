package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Holds the views of the leaderboards layout. Every field is set once in the constructor, and
 * instances come only from bind, which checks each view before building one.
 */
public final class LeaderboardsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView emptyImg;
    @androidx.annotation.NonNull
    public final ConstraintLayout emptyStateContainer;
    @androidx.annotation.NonNull
    public final TranslatableCompatTextView emptySubtitle;
    @androidx.annotation.NonNull
    public final TranslatableCompatTextView emptyTitle;
    @androidx.annotation.NonNull
    public final ShimmerListBinding loader;
    @androidx.annotation.NonNull
    public final RecyclerView rvLeaderboards;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    private LeaderboardsBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView emptyImg, @androidx.annotation.NonNull ConstraintLayout emptyStateContainer, @androidx.annotation.NonNull TranslatableCompatTextView emptySubtitle, @androidx.annotation.NonNull TranslatableCompatTextView emptyTitle, @androidx.annotation.NonNull ShimmerListBinding loader, @androidx.annotation.NonNull RecyclerView rvLeaderboards) {
        this.rootView = rootView;
        this.emptyImg = emptyImg;
        this.emptyStateContainer = emptyStateContainer;
        this.emptySubtitle = emptySubtitle;
        this.emptyTitle = emptyTitle;
        this.loader = loader;
        this.rvLeaderboards = rvLeaderboards;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LeaderboardsBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before checking the result, so breaking out of the
        // labeled block leaves id naming the first view that was missing.
        missingId: {
            id = R.ResourceIds.empty_img;
            ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
            if (emptyImg == null) {
                break missingId;
            }

            id = R.ResourceIds.empty_state_container;
            ConstraintLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateContainer == null) {
                break missingId;
            }

            id = R.ResourceIds.empty_subtitle;
            TranslatableCompatTextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (emptySubtitle == null) {
                break missingId;
            }

            id = R.ResourceIds.empty_title;
            TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.loader;
            View loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            // The loader is an included layout, so it is bound as its own ShimmerListBinding. A
            // child missing inside it fails in that bind, not here.
            ShimmerListBinding binding_loader = ShimmerListBinding.bind(loader);

            id = R.ResourceIds.rv_leaderboards;
            RecyclerView rvLeaderboards = ViewBindings.findChildViewById(rootView, id);
            if (rvLeaderboards == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check, so binding a view of another
            // type throws ClassCastException instead of the missing-view error.
            return new LeaderboardsBinding((ConstraintLayout) rootView, emptyImg, emptyStateContainer,
                    emptySubtitle, emptyTitle, binding_loader, rvLeaderboards);
        }
        // Reached only through a break, so id holds the ID of the missing view and getResourceName
        // turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
