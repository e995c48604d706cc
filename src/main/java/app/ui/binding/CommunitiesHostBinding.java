/*
 * Binds the communities host layout: a CoordinatorLayout root holding an app bar, a TabLayout, a
 * ViewPager2 and an included toolbar block. inflate creates the tree and hands its root to bind.
 * bind looks up each required child in a fixed order, stops at the first one absent and throws
 * with that view's resource name. The included toolbar is wrapped in its own
 * ToolbarWithTitleBinding, so callers reach its views through that nested object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melaleuca.android.R;

public final class CommunitiesHostBinding implements ViewBinding {

    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;
    public final TabLayout communityTabs;
    /**
     * The same object as the root: bind casts it from rootView rather than finding it by id.
     */
    public final CoordinatorLayout coordinator;
    public final ToolbarWithTitleBinding toolbarWithTitle;
    public final ViewPager2 viewPager;

    private CommunitiesHostBinding(CoordinatorLayout rootView,
            AppBarLayout appBarLayout, TabLayout communityTabs, CoordinatorLayout coordinator,
            ToolbarWithTitleBinding toolbarWithTitle, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.communityTabs = communityTabs;
        this.coordinator = coordinator;
        this.toolbarWithTitle = toolbarWithTitle;
        this.viewPager = viewPager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static CommunitiesHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_fragment_communities_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommunitiesHostBinding bind(View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the error path. Because id always
        // holds the last id tried, the message names the missing view. With both the tabs and the
        // pager absent, for example, the break fires at community_tabs first and that name is
        // reported.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.community_tabs;
            TabLayout communityTabs = ViewBindings.findChildViewById(rootView, id);
            if (communityTabs == null) {
                break missingId;
            }

            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.toolbar_with_title;
            View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWithTitle == null) {
                break missingId;
            }
            // The toolbar view is wrapped here, before the pager is checked, and the nested
            // binding is stored in place of the raw view.
            ToolbarWithTitleBinding binding_toolbarWithTitle = ToolbarWithTitleBinding.bind(toolbarWithTitle);

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                return new CommunitiesHostBinding((CoordinatorLayout) rootView, appBarLayout,
                        communityTabs, coordinator, binding_toolbarWithTitle, viewPager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
