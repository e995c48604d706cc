/*
 * Exposes the children of a CardView-rooted card. They are a content container, title, comment and
 * next-goal texts, a ProgressBar with a progress text and a total count, a RecyclerView, a widget
 * title and an included empty-state layout. bind resolves each child by id in field order and
 * throws on the first one that is missing. The empty-state view is wrapped in its own
 * EmptyStateBinding before the lookups continue. There is no inflate method, so the card must
 * already be inflated before bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class LevelProgressBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final TranslatableCompatTextView levelCommentText;

    /**
     * levelProgressBar, progressText and totalLevelProgressCount are independent views that this
     * binding does not link, so updating one leaves the others unchanged.
     */
    @NonNull
    public final ProgressBar levelProgressBar;

    @NonNull
    public final TranslatableCompatTextView levelTitleText;

    @NonNull
    public final TranslatableCompatTextView nextGoalText;

    @NonNull
    public final RecyclerView prizeList;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView totalLevelProgressCount;

    /**
     * A nested binding, not a view; its root is the child with id widget_empty_state, so the field
     * name differs from the id.
     */
    @NonNull
    public final EmptyStateBinding emptyState;

    @NonNull
    public final TranslatableCompatTextView widgetTitleText;

    private LevelProgressBinding(
            @NonNull CardView rootView,
            @NonNull ConstraintLayout contentContainer,
            @NonNull TranslatableCompatTextView levelCommentText,
            @NonNull ProgressBar levelProgressBar,
            @NonNull TranslatableCompatTextView levelTitleText,
            @NonNull TranslatableCompatTextView nextGoalText,
            @NonNull RecyclerView prizeList,
            @NonNull TextView progressText,
            @NonNull TextView totalLevelProgressCount,
            @NonNull EmptyStateBinding emptyState,
            @NonNull TranslatableCompatTextView widgetTitleText
    ) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.levelCommentText = levelCommentText;
        this.levelProgressBar = levelProgressBar;
        this.levelTitleText = levelTitleText;
        this.nextGoalText = nextGoalText;
        this.prizeList = prizeList;
        this.progressText = progressText;
        this.totalLevelProgressCount = totalLevelProgressCount;
        this.emptyState = emptyState;
        this.widgetTitleText = widgetTitleText;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelProgressBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup breaks out of this labeled block when its view is null, leaving id at the
        // failing id. The code after the block reports that id, so only the first absent view in
        // this order is named.
        missingId:
        {
            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.level_comment_text;
            TranslatableCompatTextView levelCommentText = ViewBindings.findChildViewById(rootView, id);
            if (levelCommentText == null) {
                break missingId;
            }

            id = R.id.level_progress_bar;
            ProgressBar levelProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (levelProgressBar == null) {
                break missingId;
            }

            id = R.id.level_title_text;
            TranslatableCompatTextView levelTitleText = ViewBindings.findChildViewById(rootView, id);
            if (levelTitleText == null) {
                break missingId;
            }

            id = R.id.next_goal_text;
            TranslatableCompatTextView nextGoalText = ViewBindings.findChildViewById(rootView, id);
            if (nextGoalText == null) {
                break missingId;
            }

            id = R.id.prize_list;
            RecyclerView prizeList = ViewBindings.findChildViewById(rootView, id);
            if (prizeList == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.total_level_progress_count;
            TextView totalLevelProgressCount = ViewBindings.findChildViewById(rootView, id);
            if (totalLevelProgressCount == null) {
                break missingId;
            }

            id = R.id.widget_empty_state;
            // Fetched as a plain View, null-checked, then handed to EmptyStateBinding.bind, which
            // resolves that included layout's own children. An exception from it propagates before
            // widget_title_text is checked.
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

            id = R.id.widget_title_text;
            TranslatableCompatTextView widgetTitleText = ViewBindings.findChildViewById(rootView, id);
            if (widgetTitleText == null) {
                break missingId;
            }

            // All ten lookups have succeeded by this point. The cast requires the root to be a
            // CardView and throws ClassCastException otherwise.
            return new LevelProgressBinding((CardView) rootView, contentContainer,
                    levelCommentText, levelProgressBar, levelTitleText, nextGoalText, prizeList,
                    progressText, totalLevelProgressCount, binding_emptyState, widgetTitleText);
        }
        // getResourceName renders the numeric id as package:type/entry for the message. An id
        // these resources do not know makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
