/*
 * Binds one to-do card: a MaterialCardView root wrapping an inner ConstraintLayout, two
 * ShapeableImageViews, six text views and a Flow helper. inflate creates the card from
 * item_todo_new, optionally under a parent, and passes its root to bind. bind resolves ten
 * children by ID, fails on the first absent one, and casts the root to MaterialCardView. getRoot
 * then returns that card type, so callers need no cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class TodoItemBinding implements ViewBinding {
    /**
     * This is the root view passed to bind, cast to MaterialCardView. It is the card itself, not
     * the inner layout held in cardLayout.
     */
    @NonNull
    private final MaterialCardView rootCard;

    /**
     * Found as the child clCard, not the root. findChildViewById searches only beneath the card,
     * so this is a view inside it.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    /**
     * Flow is a ConstraintLayout virtual helper: it arranges the views it references inside its
     * ConstraintLayout and draws nothing itself.
     */
    @NonNull
    public final Flow timesFlow;

    @NonNull
    public final ShapeableImageView targetContactImage;

    @NonNull
    public final ShapeableImageView todoTypeImage;

    @NonNull
    public final TextView actionThemeText;

    @NonNull
    public final TextView createdAtText;

    /**
     * Typed as AppCompatTextView, like remindAtText, while the other text fields are plain
     * TextView; any AppCompat-specific calls are available only on these two.
     */
    @NonNull
    public final AppCompatTextView expireAtText;

    @NonNull
    public final AppCompatTextView remindAtText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView typeText;

    private TodoItemBinding(
            @NonNull MaterialCardView rootCard,
            @NonNull ConstraintLayout cardLayout,
            @NonNull Flow timesFlow,
            @NonNull ShapeableImageView targetContactImage,
            @NonNull ShapeableImageView todoTypeImage,
            @NonNull TextView actionThemeText,
            @NonNull TextView createdAtText,
            @NonNull AppCompatTextView expireAtText,
            @NonNull AppCompatTextView remindAtText,
            @NonNull TextView titleText,
            @NonNull TextView typeText
    ) {
        this.rootCard = rootCard;
        this.cardLayout = cardLayout;
        this.timesFlow = timesFlow;
        this.targetContactImage = targetContactImage;
        this.todoTypeImage = todoTypeImage;
        this.actionThemeText = actionThemeText;
        this.createdAtText = createdAtText;
        this.expireAtText = expireAtText;
        this.remindAtText = remindAtText;
        this.titleText = titleText;
        this.typeText = typeText;
    }

    /**
     * Narrows ViewBinding's return type to MaterialCardView, so card properties such as stroke or
     * elevation can be set without a cast.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static TodoItemBinding bind(@NonNull View rootView) {
        // Lookups run in declaration order, so when several IDs are absent only the first is
        // named. For example, with both flowTimes and tvType absent, the message names flowTimes.
        int id;
        ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, R.id.clCard);
        if (cardLayout == null) {
            id = R.id.clCard;
            throw missingId(rootView, id);
        }
        Flow timesFlow = ViewBindings.findChildViewById(rootView, R.id.flowTimes);
        if (timesFlow == null) {
            id = R.id.flowTimes;
            throw missingId(rootView, id);
        }
        ShapeableImageView targetContactImage = ViewBindings.findChildViewById(rootView, R.id.ivTargetContact);
        if (targetContactImage == null) {
            id = R.id.ivTargetContact;
            throw missingId(rootView, id);
        }
        ShapeableImageView todoTypeImage = ViewBindings.findChildViewById(rootView, R.id.ivTodoType);
        if (todoTypeImage == null) {
            id = R.id.ivTodoType;
            throw missingId(rootView, id);
        }
        TextView actionThemeText = ViewBindings.findChildViewById(rootView, R.id.tvActionTheme);
        if (actionThemeText == null) {
            id = R.id.tvActionTheme;
            throw missingId(rootView, id);
        }
        TextView createdAtText = ViewBindings.findChildViewById(rootView, R.id.tvCreatedAt);
        if (createdAtText == null) {
            id = R.id.tvCreatedAt;
            throw missingId(rootView, id);
        }
        AppCompatTextView expireAtText = ViewBindings.findChildViewById(rootView, R.id.tvExpireAt);
        if (expireAtText == null) {
            id = R.id.tvExpireAt;
            throw missingId(rootView, id);
        }
        AppCompatTextView remindAtText = ViewBindings.findChildViewById(rootView, R.id.tvRemindAt);
        if (remindAtText == null) {
            id = R.id.tvRemindAt;
            throw missingId(rootView, id);
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (titleText == null) {
            id = R.id.tvTitle;
            throw missingId(rootView, id);
        }
        TextView typeText = ViewBindings.findChildViewById(rootView, R.id.tvType);
        if (typeText == null) {
            id = R.id.tvType;
            throw missingId(rootView, id);
        }
        // The cast runs after every lookup succeeds. A root that is not a MaterialCardView fails
        // here with ClassCastException.
        return new TodoItemBinding((MaterialCardView) rootView, cardLayout, timesFlow,
                targetContactImage, todoTypeImage, actionThemeText, createdAtText, expireAtText,
                remindAtText, titleText, typeText);
    }

    /**
     * Inflates with attachToRoot false so that parent, when given, only supplies LayoutParams for
     * the card; attaching is a separate addView. parent must be non-null when attachToParent is
     * true, because addView is called on it directly.
     */
    @NonNull
    public static TodoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_todo_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the exception for bind to throw. The message ends with the resource's full
     * package:id/entry name, for example one ending in :id/tvTitle. getResourceName throws
     * Resources.NotFoundException for an unknown ID.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
