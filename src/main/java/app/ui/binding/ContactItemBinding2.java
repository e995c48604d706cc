/*
 * Holds typed references to a root ConstraintLayout and four child views found under it by
 * resource ID. The static bind method looks up each child in a fixed order and stops at the first
 * ID that yields nothing, then throws with that ID's resource name. Only when all four children
 * are present does it cast the root and pass everything to the private constructor. Callers then
 * read the public final fields or call getRoot, and those references cannot be reassigned
 * afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class ContactItemBinding2 implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is ConstraintLayout even though
     * bind receives a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final TextView tvContactName;

    @NonNull
    public final TextView tvContactType;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * lookup has returned non-null.
     */
    private ContactItemBinding2(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
                                @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvContactName,
                                @NonNull TextView tvContactType) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.ivAvatar = ivAvatar;
        this.tvContactName = tvContactName;
        this.tvContactType = tvContactType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemBinding2 bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one shared error path. id always holds
        // the last ID tried, which is the one that came back null.
        missingId:
        {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = R.id.ivAvatar;
                ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                if (ivAvatar != null) {
                    id = R.id.tvContactName;
                    TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
                    if (tvContactName != null) {
                        id = R.id.tvContactType;
                        TextView tvContactType = ViewBindings.findChildViewById(rootView, id);
                        if (tvContactType != null) {
                            // The cast runs only after all four children were found, so a root of
                            // another type passes every lookup and then fails with
                            // ClassCastException, not the missing-view message.
                            return new ContactItemBinding2((ConstraintLayout) rootView, guideline, ivAvatar,
                                tvContactName, tvContactType);
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if guideline and ivAvatar exist but tvContactName does not, id is
        // R.id.tvContactName here and its resource name ends the message; tvContactType was never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
