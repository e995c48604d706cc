/*
 * Binds a leaderboard details screen: a title and description, a RecyclerView of ranks, a
 * show-more button, an empty-state group and a loading placeholder. bind resolves nine children in
 * order under a ConstraintLayout root. The loader is a nested layout; its own binding is built by
 * ShimmerListBinding.bind and stored in place of the raw view. A child missing at this level ends
 * the call with an exception naming its id, so a returned instance has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton;

public final class LeaderboardDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TranslatableMaterialButton btnShowMore;

    @NonNull
    public final ImageView emptyImage;

    /**
     * Found by the same search under rootView as the other views, so it may sit at any depth below
     * the root. It is a separate field from the empty-state image and texts, each of which needs
     * its own id.
     */
    @NonNull
    public final ConstraintLayout emptyStateContainer;

    @NonNull
    public final TranslatableCompatTextView emptySubtitle;

    @NonNull
    public final TranslatableCompatTextView emptyTitle;

    /**
     * Holds a binding for the nested loader layout rather than the view, so the loader's inner
     * views are reached through that object's own fields.
     */
    @NonNull
    public final ShimmerListBinding loader;

    @NonNull
    public final RecyclerView rvRanks;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private LeaderboardDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TranslatableMaterialButton btnShowMore, @NonNull ImageView emptyImage,
            @NonNull ConstraintLayout emptyStateContainer,
            @NonNull TranslatableCompatTextView emptySubtitle,
            @NonNull TranslatableCompatTextView emptyTitle, @NonNull ShimmerListBinding loader,
            @NonNull RecyclerView rvRanks, @NonNull TextView tvDescription,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnShowMore = btnShowMore;
        this.emptyImage = emptyImage;
        this.emptyStateContainer = emptyStateContainer;
        this.emptySubtitle = emptySubtitle;
        this.emptyTitle = emptyTitle;
        this.loader = loader;
        this.rvRanks = rvRanks;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeaderboardDetailsBinding bind(@NonNull View rootView) {
        // Any required child view that is not found breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.btn_show_more;
            TranslatableMaterialButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
            if (btnShowMore == null) {
                break missingId;
            }

            id = R.id.empty_img;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.empty_state_container;
            ConstraintLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateContainer == null) {
                break missingId;
            }

            id = R.id.empty_subtitle;
            TranslatableCompatTextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (emptySubtitle == null) {
                break missingId;
            }

            id = R.id.empty_title;
            TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            // Only the loader's presence is checked here; what its children must be is left to
            // ShimmerListBinding.bind on the next line.
            id = R.id.loader;
            View loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            // The nested layout is bound before rv_ranks is looked up, so whatever
            // ShimmerListBinding.bind does on failure happens before the later ids here are
            // checked.
            ShimmerListBinding binding_loader = ShimmerListBinding.bind(loader);

            id = R.id.rv_ranks;
            RecyclerView rvRanks = ViewBindings.findChildViewById(rootView, id);
            if (rvRanks == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, and the nested binding is passed rather than
            // the loader view found earlier.
            return new LeaderboardDetailsBinding((ConstraintLayout) rootView, btnShowMore, emptyImage, emptyStateContainer, emptySubtitle, emptyTitle, binding_loader, rvRanks, tvDescription, tvTitle);
        }
        // If rv_ranks is missing, for example, id still holds rv_ranks here, even though the
        // loader was found and bound before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
