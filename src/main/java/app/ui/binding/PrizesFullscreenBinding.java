/*
 * Binds and inflates a full-screen prizes view rooted in a ConstraintLayout, holding an app bar,
 * two text views, a search icon, a Toolbar and a nested prize list. Most children are single views
 * found by id; prize_slider is an included layout, so its root view is found first and then handed
 * to PrizeListBinding.bind, whose result becomes the prizeSlider field. inflate inflates
 * unattached, optionally adds to the parent, then calls bind, which throws with the resource name
 * of the first missing child.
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

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding layout
 */
public final class PrizesFullscreenBinding implements ViewBinding {
    /**
     * Root exposed through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TranslatableCompatTextView levelCommentText;

    @NonNull
    public final TranslatableCompatTextView navigationTitle;

    /**
     * Typed as a nested binding rather than a view, so the slider's own children are reached
     * through this object.
     */
    @NonNull
    public final PrizeListBinding prizeSlider;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final Toolbar toolbar;

    private PrizesFullscreenBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppBarLayout appBarLayout,
                                   @NonNull TranslatableCompatTextView levelCommentText,
                                   @NonNull TranslatableCompatTextView navigationTitle,
                                   @NonNull PrizeListBinding prizeSlider,
                                   @NonNull ImageView searchIcon, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.levelCommentText = levelCommentText;
        this.navigationTitle = navigationTitle;
        this.prizeSlider = prizeSlider;
        this.searchIcon = searchIcon;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is this layout's ConstraintLayout root and contains every listed id,
     * including the included prize_slider root.
     */
    @NonNull
    public static PrizesFullscreenBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.level_comment_text;
            TranslatableCompatTextView levelCommentText = ViewBindings.findChildViewById(rootView, id);
            if (levelCommentText == null) {
                break missingId;
            }

            id = R.id.navigation_title;
            TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
            if (navigationTitle == null) {
                break missingId;
            }

            id = R.id.prize_slider;
            // Found as a plain View because it is only the root of the included layout; its type
            // is decided by PrizeListBinding.bind below.
            View v_prize_slider = ViewBindings.findChildViewById(rootView, id);
            if (v_prize_slider == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a view. Any
            // exception it throws is not caught here and passes straight to the caller, skipping
            // the error path below.
            PrizeListBinding prizeSlider = PrizeListBinding.bind(v_prize_slider);

            // id is reassigned here, so after the nested bind the error path again names the view
            // being looked up.
            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached once all six parts are bound; the ConstraintLayout cast throws
            // ClassCastException for any other root type.
            return new PrizesFullscreenBinding((ConstraintLayout) rootView, appBarLayout,
                    levelCommentText, navigationTitle, prizeSlider, searchIcon, toolbar);
        }
        // id names the lookup that returned null; failures inside the nested bind never reach this
        // line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrizesFullscreenBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root, which bind needs,
        // while parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_fragment_prizes_fullscreen, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
