/*
 * Binds the screen for picking a file from a download list. Its ConstraintLayout holds a search
 * view, horizontally scrolling filter chips, a next button, the file RecyclerView, empty-state
 * icon and texts, a barrier and two included loading placeholders. inflate creates the tree from
 * R.layout.fragment_pick_dl_file and passes it to bind. bind resolves the ordinary children to
 * views and the two included layouts to nested bindings. The result exposes them as public final
 * fields, and bind throws if any required id is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenContainedButton;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSearchView;

public final class PickDlFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TorveFenContainedButton nextButton;

    @NonNull
    public final ChipGroup filterChips;

    @NonNull
    public final TorveFenSearchView searchView;

    @NonNull
    public final AppCompatImageView noContentIcon;

    @NonNull
    public final LinearLayout folderEmptyLayout;

    /**
     * A nested binding for the included loading layout, not a view; that layout's own root and
     * children are reached through it.
     */
    @NonNull
    public final ShimmerBinding4 downloadLoading;

    @NonNull
    public final ShimmerBinding5 downloadFiltersLoading;

    @NonNull
    public final RecyclerView downloadFilesList;

    @NonNull
    public final HorizontalScrollView filtersScroll;

    @NonNull
    public final TextView noContentText;

    @NonNull
    public final TextView noItemsMessage;

    private PickDlFileBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull TorveFenContainedButton nextButton, @NonNull ChipGroup filterChips,
            @NonNull TorveFenSearchView searchView, @NonNull AppCompatImageView noContentIcon,
            @NonNull LinearLayout folderEmptyLayout, @NonNull ShimmerBinding4 downloadLoading,
            @NonNull ShimmerBinding5 downloadFiltersLoading,
            @NonNull RecyclerView downloadFilesList, @NonNull HorizontalScrollView filtersScroll,
            @NonNull TextView noContentText, @NonNull TextView noItemsMessage) {
        this.root = rootView;
        this.barrier = barrier;
        this.nextButton = nextButton;
        this.filterChips = filterChips;
        this.searchView = searchView;
        this.noContentIcon = noContentIcon;
        this.folderEmptyLayout = folderEmptyLayout;
        this.downloadLoading = downloadLoading;
        this.downloadFiltersLoading = downloadFiltersLoading;
        this.downloadFilesList = downloadFilesList;
        this.filtersScroll = filtersScroll;
        this.noContentText = noContentText;
        this.noItemsMessage = noItemsMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PickDlFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the result is always the layout's own root. A given
        // parent only supplies layout params, unless attachToParent adds the view, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_pick_dl_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickDlFileBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.barrier;
            // Each step stores the id before the lookup, so a break leaves id pointing at the
            // missing view. The Barrier is a ConstraintLayout helper but is still required like
            // any other child.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btnNext;
            TorveFenContainedButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.chFilters;
            ChipGroup filterChips = ViewBindings.findChildViewById(rootView, id);
            if (filterChips == null) {
                break missingId;
            }

            id = R.id.cvSearch;
            TorveFenSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.ivNoContent;
            AppCompatImageView noContentIcon = ViewBindings.findChildViewById(rootView, id);
            if (noContentIcon == null) {
                break missingId;
            }

            id = R.id.llFolderEmpty;
            LinearLayout folderEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (folderEmptyLayout == null) {
                break missingId;
            }

            id = R.id.loadingDL;
            // The included loading layout is first found as a plain View and checked for null
            // before it is wrapped, so an absent include is reported here under loadingDL.
            View downloadLoading = ViewBindings.findChildViewById(rootView, id);
            if (downloadLoading == null) {
                break missingId;
            }
            // Passing the include's root into ShimmerBinding4.bind gives the nested binding stored
            // in downloadLoading, in place of the raw view.
            ShimmerBinding4 binding_downloadLoading = ShimmerBinding4.bind(downloadLoading);

            id = R.id.loadingDLFilters;
            View downloadFiltersLoading = ViewBindings.findChildViewById(rootView, id);
            if (downloadFiltersLoading == null) {
                break missingId;
            }
            // Same pattern for the filters placeholder under loadingDLFilters, wrapped by
            // ShimmerBinding5 instead.
            ShimmerBinding5 binding_downloadFiltersLoading = ShimmerBinding5.bind(downloadFiltersLoading);

            id = R.id.rvDLFiles;
            RecyclerView downloadFilesList = ViewBindings.findChildViewById(rootView, id);
            if (downloadFilesList == null) {
                break missingId;
            }

            id = R.id.svFilters;
            HorizontalScrollView filtersScroll = ViewBindings.findChildViewById(rootView, id);
            if (filtersScroll == null) {
                break missingId;
            }

            id = R.id.tvNoContent;
            TextView noContentText = ViewBindings.findChildViewById(rootView, id);
            if (noContentText == null) {
                break missingId;
            }

            id = R.id.tvNoItemsMessage;
            TextView noItemsMessage = ViewBindings.findChildViewById(rootView, id);
            if (noItemsMessage == null) {
                break missingId;
            }

            // Both nested bindings are passed in place of their views. The root cast requires the
            // layout's top view to be a ConstraintLayout.
            return new PickDlFileBinding((ConstraintLayout) rootView, barrier, nextButton,
                    filterChips, searchView, noContentIcon, folderEmptyLayout,
                    binding_downloadLoading, binding_downloadFiltersLoading, downloadFilesList,
                    filtersScroll, noContentText, noItemsMessage);
        }
        // Runs only after a break. For example, when tvNoContent is missing the message names it,
        // and tvNoItemsMessage is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
