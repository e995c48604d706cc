/*
 * Binds a row made of a TorveFenSwitch, a title, a description and an error text under a
 * LinearLayout root. bind resolves the four ids in order and throws on the first missing one. It
 * then hands the views and the cast root to a private constructor that only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSwitch;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Привязка view строки с переключателем, заголовком, описанием и текстом ошибки.
 */
public final class ToggleRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TorveFenSwitch toggle;
    @NonNull
    public final TextView description;
    /**
     * error is a TranslatableCompatTextView while title and description are plain TextView. The
     * field types fix which view classes the layout may use at each id.
     */
    @NonNull
    public final TranslatableCompatTextView error;
    @NonNull
    public final TextView title;

    private ToggleRowBinding(@NonNull LinearLayout root,
                             @NonNull TorveFenSwitch toggle,
                             @NonNull TextView description,
                             @NonNull TranslatableCompatTextView error,
                             @NonNull TextView title) {
        this.root = root;
        this.toggle = toggle;
        this.description = description;
        this.error = error;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToggleRowBinding bind(@NonNull View view) {
        // toggle is the first lookup, so a row missing several ids reports toggle before any text
        // id.
        TorveFenSwitch toggle = ViewBindings.findChildViewById(view, R.id.toggle);
        if (toggle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toggle));
        }
        TextView description = ViewBindings.findChildViewById(view, R.id.tvDescription);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvDescription));
        }
        TranslatableCompatTextView error = ViewBindings.findChildViewById(view, R.id.tvError);
        if (error == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvError));
        }
        // DashboardCardBinding also uses the id tvTitle. The lookup is limited to this view's
        // children, so the two layouts do not interfere.
        TextView title = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvTitle));
        }
        // description and title share a type, so swapping them here would compile but attach each
        // text to the wrong field.
        return new ToggleRowBinding((LinearLayout) view, toggle, description, error, title);
    }
}
