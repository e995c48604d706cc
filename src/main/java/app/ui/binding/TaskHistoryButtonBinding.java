/*
 * Binds a RelativeLayout holding one TranslatableCompatButtonWhite, found under
 * view_task_history_button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatButtonWhite;

public final class TaskHistoryButtonBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final TranslatableCompatButtonWhite viewTaskHistoryButton;

    private TaskHistoryButtonBinding(RelativeLayout rootView,
            TranslatableCompatButtonWhite viewTaskHistoryButton) {
        this.rootView = rootView;
        this.viewTaskHistoryButton = viewTaskHistoryButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The caller passes an already inflated view, and the button is looked up among its children.
     * A missing button throws NullPointerException naming view_task_history_button through
     * getResourceName. A root that is not a RelativeLayout throws ClassCastException at the final
     * cast.
     */
    public static TaskHistoryButtonBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.view_task_history_button;
            TranslatableCompatButtonWhite viewTaskHistoryButton = ViewBindings.findChildViewById(rootView, id);
            if (viewTaskHistoryButton == null) {
                break missingId;
            }

            return new TaskHistoryButtonBinding((RelativeLayout) rootView, viewTaskHistoryButton);
        }
        // Reached only through the break, so id is always view_task_history_button here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
