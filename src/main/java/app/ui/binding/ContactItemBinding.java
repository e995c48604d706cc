/*
 * Binds a contact row: a LinearLayout root with an avatar image and two text views, one for the
 * name and one for the type. There is no inflate method, so callers pass an already inflated row
 * to bind. bind finds the three children in order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class ContactItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ShapeableImageView avatar;
    public final TextView contactName;
    public final TextView contactType;

    private ContactItemBinding(LinearLayout rootView,
            ShapeableImageView avatar, TextView contactName,
            TextView contactType) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contactName = contactName;
        this.contactType = contactType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A root that is not a LinearLayout throws ClassCastException at the final cast. A child of
     * the wrong class fails at its assignment, because findChildViewById returns an unchecked
     * generic type.
     */
    public static ContactItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tvContactName;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            id = R.id.tvContactType;
            TextView contactType = ViewBindings.findChildViewById(rootView, id);
            if (contactType != null) {
                return new ContactItemBinding((LinearLayout) rootView, avatar, contactName,
                        contactType);
            }
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
