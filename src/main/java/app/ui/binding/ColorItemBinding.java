/*
 * Binds the three children of a ConstraintLayout row (a color icon, a title text and a value text)
 * to typed fields. Only bind is offered, so the caller inflates the row view itself and passes it
 * in. bind either returns a complete binding or throws NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class ColorItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView colorIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    private ColorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colorIcon,
            @NonNull TextView title, @NonNull TextView value) {
        this.root = rootView;
        this.colorIcon = colorIcon;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ColorItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in the order ivColor, tvTitle, tvValue, and each assigns id first so the
            // error path can name whichever one broke out.
            id = R.id.ivColor;
            ImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
            if (colorIcon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // rootView itself is not searched for by id; it is cast to ConstraintLayout and stored
            // as the root.
            return new ColorItemBinding((ConstraintLayout) rootView, colorIcon, title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
