/*
 * Binds a small layout with an icon and a title inside a ConstraintLayout root. There is no
 * inflate, so bind takes an already inflated view and throws with the missing child's resource
 * name if either child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.core.R;

public final class IconTitleBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView icon;
    public final TextView title;

    private IconTitleBinding(ConstraintLayout rootView,
            ImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Both ids come from the R class imported at the top, which differs from the one most sibling
     * bindings import, so these ids must exist in that package's resources.
     */
    public static IconTitleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new IconTitleBinding((ConstraintLayout) rootView, icon, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
