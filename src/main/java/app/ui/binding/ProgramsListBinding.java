/*
 * Binds layout_programs_list, whose root is a RelativeLayout, to an included page binding plus an
 * AppBarLayout, a CollapsingToolbarLayout, a TranslatableCompatTextView and a Toolbar found by id.
 * bind finds five ids beneath the root, wraps the view under layout_page_programs with
 * ProgramsListBinding2.bind, and throws a NullPointerException naming the first missing id.
 * inflate is the detached shortcut for inflateAndAttach, which inflates the layout and optionally
 * adds the root to a parent before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ProgramsListBinding implements ViewBinding {
    public final @NonNull AppBarLayout appBar;

    public final @NonNull CollapsingToolbarLayout collapsingToolbar;

    /**
     * A nested binding over the view under R.id.layout_page_programs, so its field name does not
     * match that id.
     */
    public final @NonNull ProgramsListBinding2 includedBinding;

    public final @NonNull TranslatableCompatTextView navigationTitle;

    private final @NonNull RelativeLayout rootView;

    public final @NonNull Toolbar toolbar;

    /**
     * includedBinding comes before appBar here, unlike the field declaration order. This matches
     * the order in which bind finds them.
     */
    private ProgramsListBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgramsListBinding2 includedBinding, @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull TranslatableCompatTextView navigationTitle, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.navigationTitle = navigationTitle;
        this.toolbar = toolbar;
    }

    /**
     * Several ids differ from the field names: main_appbar for appBar, main_collapsing for
     * collapsingToolbar and navigation_title for navigationTitle. The exception message therefore
     * names the layout id, not the field.
     */
    public static ProgramsListBinding bind(@NonNull View view) {
        int id;
        missingId: {
            View pageProgramsView = ViewBindings.findChildViewById(view, R.id.layout_page_programs);
            if (pageProgramsView == null) {
                id = R.id.layout_page_programs;
            } else {
                // Bound immediately, before main_appbar is checked. A failure inside
                // ProgramsListBinding2.bind therefore comes before any missing app bar id is
                // reported.
                ProgramsListBinding2 includedBinding = ProgramsListBinding2.bind(pageProgramsView);
                AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.main_appbar);
                if (appBar == null) {
                    id = R.id.main_appbar;
                } else {
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.main_collapsing);
                    if (collapsingToolbar == null) {
                        id = R.id.main_collapsing;
                    } else {
                        TranslatableCompatTextView navigationTitle = (TranslatableCompatTextView) ViewBindings.findChildViewById(view, R.id.navigation_title);
                        if (navigationTitle == null) {
                            id = R.id.navigation_title;
                        } else {
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar == null) {
                                id = R.id.toolbar;
                            } else {
                                return new ProgramsListBinding((RelativeLayout) view, includedBinding, appBar, collapsingToolbar, navigationTitle, toolbar);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static ProgramsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProgramsListBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // parent must be non-null when attach is true, since addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_programs_list, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
