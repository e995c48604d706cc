/*
 * Binds a card holding two translatable text views, from a CardView root that is already inflated.
 * bind finds the two text views by id and reuses the root itself as cardView. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class MoreTextCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TranslatableCompatTextView andMoreText;

    @NonNull
    public final TranslatableCompatTextView seeAllText;

    /**
     * The same object that getRoot() returns; bind fills it by casting rootView, not by an id
     * lookup.
     */
    @NonNull
    public final CardView cardView;

    private MoreTextCardBinding(@NonNull CardView rootView,
            @NonNull TranslatableCompatTextView andMoreText,
            @NonNull TranslatableCompatTextView seeAllText, @NonNull CardView cardView) {
        this.rootView = rootView;
        this.andMoreText = andMoreText;
        this.seeAllText = seeAllText;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * rootView must be a CardView, or the cast throws ClassCastException after both text views are
     * found.
     */
    @NonNull
    public static MoreTextCardBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.and_more_text;
            TranslatableCompatTextView andMoreText = ViewBindings.findChildViewById(rootView, id);
            if (andMoreText == null) {
                break missingId;
            }

            id = R.id.see_all_text;
            TranslatableCompatTextView seeAllText = ViewBindings.findChildViewById(rootView, id);
            if (seeAllText == null) {
                break missingId;
            }

            CardView cardView = (CardView) rootView;

            return new MoreTextCardBinding((CardView) rootView, andMoreText, seeAllText, cardView);
        }
        // Reached only when and_more_text or see_all_text is missing. id shows which one, and
        // and_more_text is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
