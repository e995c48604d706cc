/*
 * Binds a LinearLayout root to its two text views, the message and the title, found by ID. bind
 * checks empty_message_text before empty_title_text and builds the binding only when both exist. A
 * layout lacking either one therefore fails at bind time, with a NullPointerException carrying
 * that ID's resource name, not later on first use of the field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class EmptyStateBinding implements ViewBinding {
    /**
     * getRoot returns this typed as LinearLayout, so the view passed to bind must be a
     * LinearLayout or the cast in bind fails.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TranslatableCompatTextView emptyMessageText;

    @NonNull
    public final TranslatableCompatTextView emptyTitleText;

    private EmptyStateBinding(@NonNull LinearLayout rootView,
                              @NonNull TranslatableCompatTextView emptyMessageText,
                              @NonNull TranslatableCompatTextView emptyTitleText) {
        this.rootView = rootView;
        this.emptyMessageText = emptyMessageText;
        this.emptyTitleText = emptyTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.empty_message_text;
            TranslatableCompatTextView emptyMessageText = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessageText != null) {
                id = R.id.empty_title_text;
                TranslatableCompatTextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
                if (emptyTitleText != null) {
                    // Reached only when both lookups succeeded, so every instance has two non-null
                    // text fields.
                    return new EmptyStateBinding((LinearLayout) rootView, emptyMessageText, emptyTitleText);
                }
            }
            // Every path that misses a child ends here, because the path that found all of them
            // has already returned.
            break missingId;
        }
        // For example, if the root holds the message view but no title view, id equals
        // R.id.empty_title_text here and the message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
