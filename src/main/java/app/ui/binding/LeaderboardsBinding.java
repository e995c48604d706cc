/*
 * Binds the leaderboards screen: an app bar with toolbar, title and search icon, two
 * RecyclerViews, an empty-state group with image, title and subtitle, and a loader child. inflate
 * creates the tree from layout_fragment_menu_leaderboards and passes its root to bind. bind
 * resolves each child by ID, wraps the loader child in a ShimmerListBinding and casts the root to
 * ConstraintLayout. An absent ID stops binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class LeaderboardsBinding implements ViewBinding {
    /**
     * This is the root passed to bind, cast to ConstraintLayout; getRoot returns it and every
     * public view field is found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final ConstraintLayout emptyStateContainer;

    @NonNull
    public final TranslatableCompatTextView emptySubtitle;

    @NonNull
    public final TranslatableCompatTextView emptyTitle;

    @NonNull
    public final RecyclerView leaderboardsList;

    /**
     * Holds a binding for the loader child, not the view itself; it is built by
     * ShimmerListBinding.bind from the child found under R.id.loader.
     */
    @NonNull
    public final ShimmerListBinding loaderBinding;

    @NonNull
    public final TranslatableCompatTextView navigationTitle;

    @NonNull
    public final RecyclerView rvLeaderboards;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final Toolbar toolbar;

    private LeaderboardsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ImageView emptyImage,
            @NonNull ConstraintLayout emptyStateContainer,
            @NonNull TranslatableCompatTextView emptySubtitle,
            @NonNull TranslatableCompatTextView emptyTitle,
            @NonNull RecyclerView leaderboardsList,
            @NonNull ShimmerListBinding loaderBinding,
            @NonNull TranslatableCompatTextView navigationTitle,
            @NonNull RecyclerView rvLeaderboards,
            @NonNull ImageView searchIcon,
            @NonNull Toolbar toolbar
    ) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.emptyImage = emptyImage;
        this.emptyStateContainer = emptyStateContainer;
        this.emptySubtitle = emptySubtitle;
        this.emptyTitle = emptyTitle;
        this.leaderboardsList = leaderboardsList;
        this.loaderBinding = loaderBinding;
        this.navigationTitle = navigationTitle;
        this.rvLeaderboards = rvLeaderboards;
        this.searchIcon = searchIcon;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LeaderboardsBinding bind(@NonNull View rootView) {
        // Children are resolved in declaration order and only the first absent ID is reported. For
        // example, if both empty_img and toolbar are absent, the message names empty_img.
        int id;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
        if (appBarLayout == null) {
            id = R.id.app_bar_layout;
            throw missingId(rootView, id);
        }
        ImageView emptyImage = ViewBindings.findChildViewById(rootView, R.id.empty_img);
        if (emptyImage == null) {
            id = R.id.empty_img;
            throw missingId(rootView, id);
        }
        ConstraintLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, R.id.empty_state_container);
        if (emptyStateContainer == null) {
            id = R.id.empty_state_container;
            throw missingId(rootView, id);
        }
        TranslatableCompatTextView emptySubtitle = ViewBindings.findChildViewById(rootView, R.id.empty_subtitle);
        if (emptySubtitle == null) {
            id = R.id.empty_subtitle;
            throw missingId(rootView, id);
        }
        TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, R.id.empty_title);
        if (emptyTitle == null) {
            id = R.id.empty_title;
            throw missingId(rootView, id);
        }
        RecyclerView leaderboardsList = ViewBindings.findChildViewById(rootView, R.id.leaderboards_list);
        if (leaderboardsList == null) {
            id = R.id.leaderboards_list;
            throw missingId(rootView, id);
        }
        // The loader is found as a plain View and checked for presence before it is handed to
        // ShimmerListBinding.bind. A missing loader is therefore reported with the loader ID, and
        // the nested bind is never called with null.
        View loader = ViewBindings.findChildViewById(rootView, R.id.loader);
        if (loader == null) {
            id = R.id.loader;
            throw missingId(rootView, id);
        }
        ShimmerListBinding loaderBinding = ShimmerListBinding.bind(loader);
        // Lookups resume only after the nested bind returns. An exception raised inside it stops
        // binding before navigation_title and the later IDs are checked.
        TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, R.id.navigation_title);
        if (navigationTitle == null) {
            id = R.id.navigation_title;
            throw missingId(rootView, id);
        }
        RecyclerView rvLeaderboards = ViewBindings.findChildViewById(rootView, R.id.rv_leaderboards);
        if (rvLeaderboards == null) {
            id = R.id.rv_leaderboards;
            throw missingId(rootView, id);
        }
        ImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.search_icon);
        if (searchIcon == null) {
            id = R.id.search_icon;
            throw missingId(rootView, id);
        }
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            id = R.id.toolbar;
            throw missingId(rootView, id);
        }
        // The root cast happens after every lookup. A root of another type fails with
        // ClassCastException only once all children are known to exist.
        return new LeaderboardsBinding((ConstraintLayout) rootView, appBarLayout, emptyImage,
                emptyStateContainer, emptySubtitle, emptyTitle, leaderboardsList, loaderBinding,
                navigationTitle, rvLeaderboards, searchIcon, toolbar);
    }

    /**
     * Inflates with attachToRoot false so that parent, if given, only supplies LayoutParams;
     * attaching is a separate addView. parent must be non-null when attachToParent is true, since
     * addView is called on it directly.
     */
    @NonNull
    public static LeaderboardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_fragment_menu_leaderboards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so on a missing child the root is already added to parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Returns the exception for the caller to throw. The message ends with the full resource name,
     * for example the package's :id/toolbar entry. getResourceName throws
     * Resources.NotFoundException for an unknown ID.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
