/*
 * Binds a LinearLayout screen made of an app bar, a FragmentContainerView for child fragments and
 * an included toolbar layout. inflate builds the tree from R.layout.layout_fragment_progres and
 * calls bind. bind finds the two plain children, wraps the toolbar include in its own
 * ToolbarLayoutBinding, and returns the assembled binding or throws on the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;

public final class ProgressFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * The container view that hosts child fragments; this binding only holds the reference and
     * places no fragment in it.
     */
    @NonNull
    public final FragmentContainerView fragmentContainerWidgets;

    @NonNull
    public final ToolbarLayoutBinding toolbarWithTitle;

    private ProgressFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FragmentContainerView fragmentContainerWidgets,
            @NonNull ToolbarLayoutBinding toolbarWithTitle) {
        this.root = rootView;
        this.appBarLayout = appBarLayout;
        this.fragmentContainerWidgets = fragmentContainerWidgets;
        this.toolbarWithTitle = toolbarWithTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout's root is always what gets bound. Attaching,
        // when requested, is done with addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_fragment_progres, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.fragmentContainerWidgets;
            FragmentContainerView fragmentContainerWidgets = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerWidgets == null) {
                break missingId;
            }

            id = R.id.toolbar_with_title;
            // The include is checked as a plain View before it is wrapped, so a missing
            // toolbar_with_title is reported by this method under that id.
            View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWithTitle == null) {
                break missingId;
            }
            // The nested binding, not the raw view, is what the toolbarWithTitle field holds.
            ToolbarLayoutBinding binding_toolbarWithTitle = ToolbarLayoutBinding.bind(toolbarWithTitle);

            return new ProgressFragmentBinding((LinearLayout) rootView, appBarLayout,
                    fragmentContainerWidgets, binding_toolbarWithTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
