/*
 * Binds a ConstraintLayout root to two translatable text views and an icon. bind looks up
 * prize_comment_text, then prize_icon, then prize_title_text. It returns a new instance only if
 * all three exist; otherwise it reports the first absent one by resource name in a
 * NullPointerException. getRoot and the three public final fields are the whole interface after
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class PrizeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Searched first, so if this view and later ones are all missing, the error names
     * prize_comment_text.
     */
    @NonNull
    public final TranslatableCompatTextView prizeCommentText;

    /**
     * A plain ImageView type, so any ImageView subclass carrying this ID satisfies the lookup.
     */
    @NonNull
    public final ImageView prizeIcon;

    @NonNull
    public final TranslatableCompatTextView prizeTitleText;

    private PrizeBinding(@NonNull ConstraintLayout rootView,
                         @NonNull TranslatableCompatTextView prizeCommentText,
                         @NonNull ImageView prizeIcon,
                         @NonNull TranslatableCompatTextView prizeTitleText) {
        this.rootView = rootView;
        this.prizeCommentText = prizeCommentText;
        this.prizeIcon = prizeIcon;
        this.prizeTitleText = prizeTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrizeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.prize_comment_text;
            TranslatableCompatTextView prizeCommentText = ViewBindings.findChildViewById(rootView, id);
            if (prizeCommentText != null) {
                id = R.id.prize_icon;
                ImageView prizeIcon = ViewBindings.findChildViewById(rootView, id);
                if (prizeIcon != null) {
                    id = R.id.prize_title_text;
                    // The title is searched last, even though it is declared after the icon,
                    // because the lookups follow alphabetical ID order, not layout position.
                    TranslatableCompatTextView prizeTitleText = ViewBindings.findChildViewById(rootView, id);
                    if (prizeTitleText != null) {
                        // The constructor receives the children in the same order as the lookups,
                        // with the root cast to ConstraintLayout first.
                        return new PrizeBinding((ConstraintLayout) rootView, prizeCommentText, prizeIcon,
                            prizeTitleText);
                    }
                }
            }
            break missingId;
        }
        // If all three lookups failed, only the first failure is reported, because control breaks
        // out as soon as one lookup returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
