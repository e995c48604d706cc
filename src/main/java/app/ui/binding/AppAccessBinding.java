/*
 * Wraps the activity_app_access layout so callers reach its ConstraintLayout root and its single
 * FragmentContainerView through final fields. Both inflate overloads build the tree and pass it to
 * bind, which looks up the child by id and either returns the binding or throws with that child's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class AppAccessBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FragmentContainerView appAccessNavigation;

    private AppAccessBinding(ConstraintLayout rootView,
            FragmentContainerView appAccessNavigation) {
        this.rootView = rootView;
        this.appAccessNavigation = appAccessNavigation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    public static AppAccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppAccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout root, which bind needs. Attaching is done
        // by hand afterwards, so a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_app_access, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppAccessBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.app_access_navigation;
            FragmentContainerView appAccessNavigation = ViewBindings.findChildViewById(rootView, id);
            if (appAccessNavigation == null) {
                break missingId;
            }

            return new AppAccessBinding((ConstraintLayout) rootView, appAccessNavigation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
