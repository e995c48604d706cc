/*
 * Binds a progress card: a ConstraintLayout root holding a data container, background and reward
 * images, complete and timer icons, a linear progress indicator, and texts for days left, progress
 * and title. bind looks up the nine children in the order the fields are declared and returns a
 * binding only once all are found. Otherwise it throws naming the first missing id. The fields are
 * final and public, so callers update the views directly but cannot swap them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ProgressCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the clData id. It is a ConstraintLayout nested below the root and separate from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout cardData;

    @NonNull
    public final ShapeableImageView background;

    @NonNull
    public final ImageView completeIcon;

    @NonNull
    public final ShapeableImageView rewardImage;

    @NonNull
    public final ImageView timerIcon;

    /**
     * A Material LinearProgressIndicator, so the bar's value is set through that widget's own API
     * rather than as text.
     */
    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * Typed as the translatable text view, unlike progress and title below, which are plain
     * TextViews.
     */
    @NonNull
    public final TranslatableCompatTextView daysLeft;

    @NonNull
    public final TextView progress;

    @NonNull
    public final TextView title;

    /**
     * Private constructor. The argument order must match the call at the end of bind, because
     * background and rewardImage share a type, as do completeIcon and timerIcon. A swapped pair
     * would still compile and would bind the wrong view.
     */
    private ProgressCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardData, @NonNull ShapeableImageView background,
            @NonNull ImageView completeIcon, @NonNull ShapeableImageView rewardImage,
            @NonNull ImageView timerIcon, @NonNull LinearProgressIndicator progressIndicator,
            @NonNull TranslatableCompatTextView daysLeft, @NonNull TextView progress,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cardData = cardData;
        this.background = background;
        this.completeIcon = completeIcon;
        this.rewardImage = rewardImage;
        this.timerIcon = timerIcon;
        this.progressIndicator = progressIndicator;
        this.daysLeft = daysLeft;
        this.progress = progress;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressCardBinding bind(@NonNull View rootView) {
        // Any required child view that is not found breaks out with its id for the error below.
        int id;
        missingId: {
            // For example, if lpiProgress is missing, the five earlier lookups succeed, id is set
            // to lpiProgress, and the block is left before tvDaysLeft, tvProgress or tvTitle is
            // tried.
            id = R.id.clData;
            ConstraintLayout cardData = ViewBindings.findChildViewById(rootView, id);
            if (cardData == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.ivComplete;
            ImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
            if (completeIcon == null) {
                break missingId;
            }

            id = R.id.ivReward;
            ShapeableImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
            if (rewardImage == null) {
                break missingId;
            }

            id = R.id.ivTimer;
            ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
            if (timerIcon == null) {
                break missingId;
            }

            id = R.id.lpiProgress;
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.tvDaysLeft;
            TranslatableCompatTextView daysLeft = ViewBindings.findChildViewById(rootView, id);
            if (daysLeft == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other type throws ClassCastException
            // after all nine children were found.
            return new ProgressCardBinding((ConstraintLayout) rootView, cardData, background, completeIcon, rewardImage, timerIcon, progressIndicator, daysLeft, progress, title);
        }
        // The message carries the full resource name of the id that failed, taken from the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
