/*
 * Gives typed access to the two text views, a title and a message, of an empty to-do state layout
 * rooted in a LinearLayout. bind finds both among the root's descendants and throws with the
 * resource name of the first one missing; no inflate method exists here, so the caller supplies an
 * inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melaleuca.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding layout
 */
public final class EmptyTodoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView noTodoMessage;

    @NonNull
    public final TextView noTodoTitle;

    private EmptyTodoBinding(@NonNull LinearLayout rootView, @NonNull TextView noTodoMessage,
                            @NonNull TextView noTodoTitle) {
        this.rootView = rootView;
        this.noTodoMessage = noTodoMessage;
        this.noTodoTitle = noTodoTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if tvNoTodoTitle is absent, the message lookup succeeds, the second returns null,
     * and the error names R.id.tvNoTodoTitle.
     */
    @NonNull
    public static EmptyTodoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tvNoTodoMessage;
            TextView noTodoMessage = ViewBindings.findChildViewById(rootView, id);
            if (noTodoMessage == null) {
                break missingId;
            }

            id = R.id.tvNoTodoTitle;
            TextView noTodoTitle = ViewBindings.findChildViewById(rootView, id);
            if (noTodoTitle == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException if the root is of another type,
            // after both children were found.
            return new EmptyTodoBinding((LinearLayout) rootView, noTodoMessage, noTodoTitle);
        }
        // id holds the lookup that broke out of the block, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
