/*
 * Holds typed references to the dialog layout's views. inflate builds the view tree and passes its
 * root to bind, which resolves four required children by id. It then either returns a holder with
 * them in final fields or throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.ProgressButton;

public final class DeleteTodoDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final MaterialButton btnDeleted;
    @androidx.annotation.NonNull
    public final MaterialButton btnNo;
    @androidx.annotation.NonNull
    public final ProgressButton btnYes;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final TextView tvTitle;

    /**
     * Private so instances come only from bind, which never passes null.
     */
    private DeleteTodoDialogBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull MaterialButton btnDeleted, @androidx.annotation.NonNull MaterialButton btnNo, @androidx.annotation.NonNull ProgressButton btnYes, @androidx.annotation.NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDeleted = btnDeleted;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DeleteTodoDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id being tried, so after a break it still names the absent view for the error
        // message.
        int id;
        missingId: {
            id = R.id.btnDeleted;
            MaterialButton btnDeleted = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleted == null) {
                break missingId;
            }

            id = R.id.btnNo;
            MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btnYes;
            ProgressButton btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new DeleteTodoDialogBinding((ConstraintLayout) rootView, btnDeleted, btnNo, btnYes,
                    tvTitle);
        }
        // Example: btnDeleted is found and btnNo is absent, so id is still R.id.btnNo and the
        // message ends with its resource name in package:id/btnNo form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static DeleteTodoDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; a
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_delete_todo_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
