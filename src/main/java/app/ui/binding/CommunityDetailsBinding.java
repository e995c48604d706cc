/*
 * Binds the views of the community details layout, either by inflating that layout or from a tree
 * that is already inflated. Both inflate overloads end in bind. bind looks up twelve children by
 * id in a fixed order and wraps them, with the RelativeLayout root, in a new instance. Two of the
 * children, header and toolbar_with_title, are handed on to CommunityItemBinding.bind and
 * ToolbarLayoutBinding.bind, so those nested bindings can throw for their own missing children. A
 * missing direct child stops the lookup with a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melaleuca.android.R;

public final class CommunityDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final NestedScrollView contentContainer;

    /**
     * A nested binding for the header, built from the view with id header rather than stored as a
     * plain view reference.
     */
    @NonNull
    public final CommunityItemBinding header;

    @NonNull
    public final LinearLayout lockedContentContainer;

    @NonNull
    public final CollapsingToolbarLayout mainCollapsing;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ConstraintLayout tabsContainer;

    /**
     * Also a nested binding, built from the view with id toolbar_with_title. Its own fields give
     * access to the views inside it.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarWithTitle;

    @NonNull
    public final View viewBottomTabsDivider;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final FrameLayout webViewFullScreen;

    private CommunityDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView contentContainer,
            @NonNull CommunityItemBinding header, @NonNull LinearLayout lockedContentContainer,
            @NonNull CollapsingToolbarLayout mainCollapsing,
            @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TabLayout tabs,
            @NonNull ConstraintLayout tabsContainer,
            @NonNull ToolbarLayoutBinding toolbarWithTitle,
            @NonNull View viewBottomTabsDivider, @NonNull ViewPager2 viewPager,
            @NonNull FrameLayout webViewFullScreen) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentContainer = contentContainer;
        this.header = header;
        this.lockedContentContainer = lockedContentContainer;
        this.mainCollapsing = mainCollapsing;
        this.shimmerViewContainer = shimmerViewContainer;
        this.tabs = tabs;
        this.tabsContainer = tabsContainer;
        this.toolbarWithTitle = toolbarWithTitle;
        this.viewBottomTabsDivider = viewBottomTabsDivider;
        this.viewPager = viewPager;
        this.webViewFullScreen = webViewFullScreen;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static CommunityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is then added with
     * parent.addView.
     */
    @NonNull
    public static CommunityDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent's type. The decision to attach is left to the check that follows.
        View root = inflater.inflate(R.layout.activity_community_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, because the constructor call casts it. A root of another
     * type passes every lookup and then fails with ClassCastException.
     */
    @NonNull
    public static CommunityDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.content_container;
            NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested bind runs as soon as the header view is found. A missing view inside the
            // header therefore throws before later ids such as locked_content_container are
            // checked.
            CommunityItemBinding headerBinding = CommunityItemBinding.bind(header);

            id = R.id.locked_content_container;
            LinearLayout lockedContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (lockedContentContainer == null) {
                break missingId;
            }

            id = R.id.main_collapsing;
            CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
            if (mainCollapsing == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tabs_container;
            ConstraintLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabsContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_with_title;
            View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWithTitle == null) {
                break missingId;
            }
            // The same applies to the toolbar: its bind runs before view_bottom_tabs_divider,
            // view_pager and web_view_full_screen are looked up.
            ToolbarLayoutBinding toolbarWithTitleBinding = ToolbarLayoutBinding.bind(toolbarWithTitle);

            id = R.id.view_bottom_tabs_divider;
            View viewBottomTabsDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomTabsDivider == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.web_view_full_screen;
            FrameLayout webViewFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (webViewFullScreen == null) {
                break missingId;
            }

            return new CommunityDetailsBinding((RelativeLayout) rootView, appBarLayout,
                    contentContainer, headerBinding, lockedContentContainer, mainCollapsing,
                    shimmerViewContainer, tabs, tabsContainer, toolbarWithTitleBinding,
                    viewBottomTabsDivider, viewPager, webViewFullScreen);
        }
        // id holds the last id assigned. With both tabs and view_pager missing, only tabs is
        // reported, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
