/*
 * Binds a profile card view (avatar, name, rank, community, three attribute text views and two
 * linear containers) under a ConstraintLayout root that is also exposed as content. bind resolves
 * nine children by id in a fixed order and takes content from the root itself. It returns the
 * holder or throws for the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCardBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout attributeValuesContainer;
    @androidx.annotation.NonNull
    public final CircleImageView avatar;
    @androidx.annotation.NonNull
    public final TextView community;
    /**
     * Not a child lookup: bind sets it from the root cast, so it is the same view getRoot returns.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout content;
    @androidx.annotation.NonNull
    public final TextView firstAttribute;
    @androidx.annotation.NonNull
    public final TextView name;
    @androidx.annotation.NonNull
    public final TextView secondAttribute;
    @androidx.annotation.NonNull
    public final LinearLayout textContainer;
    @androidx.annotation.NonNull
    public final TextView thirdAttribute;
    /**
     * Same object as content, kept private for getRoot.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final TextView userRank;

    /**
     * Parameter order differs from the field order: name comes before content here. bind's call
     * matches this signature, and since most neighbours are TextViews a swapped argument would
     * still compile and attach the wrong view.
     */
    private ProfileCardBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull LinearLayout attributeValuesContainer, @androidx.annotation.NonNull CircleImageView avatar, @androidx.annotation.NonNull TextView community, @androidx.annotation.NonNull TextView firstAttribute, @androidx.annotation.NonNull TextView name, @androidx.annotation.NonNull ConstraintLayout content, @androidx.annotation.NonNull TextView secondAttribute, @androidx.annotation.NonNull LinearLayout textContainer, @androidx.annotation.NonNull TextView thirdAttribute, @androidx.annotation.NonNull TextView userRank) {
        this.rootView = rootView;
        this.attributeValuesContainer = attributeValuesContainer;
        this.avatar = avatar;
        this.community = community;
        this.firstAttribute = firstAttribute;
        this.name = name;
        this.content = content;
        this.secondAttribute = secondAttribute;
        this.textContainer = textContainer;
        this.thirdAttribute = thirdAttribute;
        this.userRank = userRank;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ProfileCardBinding bind(@androidx.annotation.NonNull View rootView) {
        // Remembers the id being looked up so the code after the block can name the missing one.
        int id;
        missingId: {
            id = R.id.attribute_values_container;
            LinearLayout attributeValuesContainer = ViewBindings.findChildViewById(rootView, id);
            if (attributeValuesContainer == null) {
                break missingId;
            }

            // The declared CircleImageView type drives the generic lookup's return, so a view with
            // this id of a different class throws ClassCastException instead of the missing-view
            // error.
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.community;
            TextView community = ViewBindings.findChildViewById(rootView, id);
            if (community == null) {
                break missingId;
            }

            id = R.id.first_attribute;
            TextView firstAttribute = ViewBindings.findChildViewById(rootView, id);
            if (firstAttribute == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Sits between lookups with no id change; a root that is not a ConstraintLayout throws
            // ClassCastException here, after five children were found and before the rest are
            // checked.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.second_attribute;
            TextView secondAttribute = ViewBindings.findChildViewById(rootView, id);
            if (secondAttribute == null) {
                break missingId;
            }

            id = R.id.text_container;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.third_attribute;
            TextView thirdAttribute = ViewBindings.findChildViewById(rootView, id);
            if (thirdAttribute == null) {
                break missingId;
            }

            id = R.id.user_rank;
            TextView userRank = ViewBindings.findChildViewById(rootView, id);
            if (userRank == null) {
                break missingId;
            }

            // The second cast yields the same object as content, so rootView and content always
            // match for a bound holder.
            return new ProfileCardBinding((ConstraintLayout) rootView, attributeValuesContainer, avatar,
                    community, firstAttribute, name, content, secondAttribute, textContainer,
                    thirdAttribute, userRank);
        }
        // Example: all views are found except user_rank, the last one tried, so id is
        // R.id.user_rank and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
