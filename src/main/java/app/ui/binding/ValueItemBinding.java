/*
 * Binds a layout under a ConstraintLayout root that shows an avatar image with a date and a value
 * text. bind finds the three children by id in order, throws naming the first one missing, and
 * builds the binding only when all three exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class ValueItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by the ivUserAvatar id; the field name differs from the id, so search by id when
     * editing the layout.
     */
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView value;

    private ValueItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatar,
            @NonNull TextView date,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.date = date;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ValueItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the throw names the view that failed.
        int id = R.id.ivUserAvatar;
        missingId: {
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after all
            // three lookups have succeeded.
            return new ValueItemBinding((ConstraintLayout) rootView, avatar, date, value);
        }
        // A required child view is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
