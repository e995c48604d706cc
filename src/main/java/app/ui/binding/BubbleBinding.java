/*
 * Holds typed references to the views of a speech-bubble layout, collected once by bind from a
 * view tree that already exists. bind looks up each required child by id in a fixed order and
 * casts the root to ConstraintLayout. It then passes everything to the private constructor. The
 * first child that is not found ends the lookup and raises a NullPointerException that names that
 * id. The instance keeps no other state, so callers read the public fields once bind returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melaleuca.android.R;

public final class BubbleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBubble;

    @NonNull
    public final MaterialCardView cvBubble;

    @NonNull
    public final AppCompatImageView ivNotch;

    /**
     * This is not a child lookup: bind fills it with the root itself, so container and getRoot()
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvScript;

    private BubbleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBubble, @NonNull MaterialCardView cvBubble,
            @NonNull AppCompatImageView ivNotch, @NonNull ConstraintLayout container,
            @NonNull TextView title, @NonNull TextView tvScript) {
        this.rootView = rootView;
        this.clBubble = clBubble;
        this.cvBubble = cvBubble;
        this.ivNotch = ivNotch;
        this.container = container;
        this.title = title;
        this.tvScript = tvScript;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout. The cast for container runs before title and tvScript
     * are looked up, so a wrong root type throws ClassCastException even if those two are missing.
     */
    @NonNull
    public static BubbleBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.clBubble;
            ConstraintLayout clBubble = ViewBindings.findChildViewById(rootView, id);
            if (clBubble == null) {
                break missingId;
            }

            id = R.id.cvBubble;
            MaterialCardView cvBubble = ViewBindings.findChildViewById(rootView, id);
            if (cvBubble == null) {
                break missingId;
            }

            id = R.id.ivNotch;
            AppCompatImageView ivNotch = ViewBindings.findChildViewById(rootView, id);
            if (ivNotch == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;

            // title's id comes from a different resource class than the other ids, so this view is
            // found only if the layout uses that class's id.
            id = com.evrinex.core.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvScript;
            TextView tvScript = ViewBindings.findChildViewById(rootView, id);
            if (tvScript == null) {
                break missingId;
            }

            return new BubbleBinding((ConstraintLayout) rootView, clBubble, cvBubble, ivNotch,
                    container, title, tvScript);
        }
        // id still holds the last id tried, which is the missing one. For example, if ivNotch is
        // absent, the message ends with the resource name for id/ivNotch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
