/*
 * Binds a task level layout under a ConstraintLayout root, exposing its progress indicator, images
 * and labels as typed final fields. bind resolves nine children by id one after another and throws
 * at the first missing one, so an instance exists only when all nine were found. The root is cast
 * only in the constructor call, after every lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class TaskLevelBinding implements ViewBinding {
    /**
     * Returned by getRoot; never looked up, only cast from the argument to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator progressLevel;

    @NonNull
    public final ImageView imageComplete;

    /**
     * ShapeableImageView is a Material subclass of ImageView; the layout must declare this id with
     * that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView imageLevel;

    @NonNull
    public final ImageView imageReward;

    @NonNull
    public final ImageView imageTimer;

    /**
     * bind checks only that a view with this id exists and casts it; it checks nothing about that
     * view's children.
     */
    @NonNull
    public final LinearLayout layoutState;

    @NonNull
    public final TranslatableCompatTextView textReward;

    @NonNull
    public final TranslatableCompatTextView textState;

    @NonNull
    public final TextView textTitle;

    private TaskLevelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CircularProgressIndicator progressLevel,
            @NonNull ImageView imageComplete,
            @NonNull ShapeableImageView imageLevel,
            @NonNull ImageView imageReward,
            @NonNull ImageView imageTimer,
            @NonNull LinearLayout layoutState,
            @NonNull TranslatableCompatTextView textReward,
            @NonNull TranslatableCompatTextView textState,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.progressLevel = progressLevel;
        this.imageComplete = imageComplete;
        this.imageLevel = imageLevel;
        this.imageReward = imageReward;
        this.imageTimer = imageTimer;
        this.layoutState = layoutState;
        this.textReward = textReward;
        this.textState = textState;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a fully populated binding or throws, so callers need no null checks on the fields.
     */
    @NonNull
    public static TaskLevelBinding bind(@NonNull View rootView) {
        // Lookups run in the order below and id tracks the current one; for example, with ivReward
        // absent, cpiLevel, ivComplete and ivLevel succeed, id becomes ivReward, its lookup
        // returns null, and the break jumps to the throw with that id.
        int id = R.id.cpiLevel;
        missingId: {
            CircularProgressIndicator progressLevel = ViewBindings.findChildViewById(rootView, id);
            if (progressLevel == null) {
                break missingId;
            }

            id = R.id.ivComplete;
            ImageView imageComplete = ViewBindings.findChildViewById(rootView, id);
            if (imageComplete == null) {
                break missingId;
            }

            id = R.id.ivLevel;
            ShapeableImageView imageLevel = ViewBindings.findChildViewById(rootView, id);
            if (imageLevel == null) {
                break missingId;
            }

            id = R.id.ivReward;
            ImageView imageReward = ViewBindings.findChildViewById(rootView, id);
            if (imageReward == null) {
                break missingId;
            }

            id = R.id.ivTimer;
            ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
            if (imageTimer == null) {
                break missingId;
            }

            id = R.id.llState;
            LinearLayout layoutState = ViewBindings.findChildViewById(rootView, id);
            if (layoutState == null) {
                break missingId;
            }

            id = R.id.tvReward;
            TranslatableCompatTextView textReward = ViewBindings.findChildViewById(rootView, id);
            if (textReward == null) {
                break missingId;
            }

            id = R.id.tvState;
            TranslatableCompatTextView textState = ViewBindings.findChildViewById(rootView, id);
            if (textState == null) {
                break missingId;
            }

            // tvTitle is also used by other bindings in this package; each bind searches only
            // under its own root, so the same id in different layouts does not clash.
            id = R.id.tvTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after all
            // nine children were found.
            return new TaskLevelBinding((ConstraintLayout) rootView, progressLevel, imageComplete,
                    imageLevel, imageReward, imageTimer, layoutState, textReward, textState, textTitle);
        }
        // A required child view is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
