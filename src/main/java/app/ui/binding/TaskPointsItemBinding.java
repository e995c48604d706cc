/*
 * Binds a row under a RelativeLayout root showing a task cover, task and program names, and a
 * points count with its icon. bind looks up seven children by id in a fixed order and uses the
 * root itself as container. It passes these eight references to the private constructor along with
 * the root. The first id it cannot find ends the lookup with a NullPointerException naming that
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;

public final class TaskPointsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so any view class declared under divider in the layout is accepted
     * without a class check.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout nameContainer;

    @NonNull
    public final TextView pointsCount;

    @NonNull
    public final ImageView pointsIcon;

    @NonNull
    public final TextView programName;

    /**
     * The same object that getRoot() returns; it is filled by casting rootView, not found by id.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final SelectableRoundedImageView taskCover;

    @NonNull
    public final TextView taskName;

    private TaskPointsItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull RelativeLayout nameContainer, @NonNull TextView pointsCount,
            @NonNull ImageView pointsIcon, @NonNull TextView programName,
            @NonNull RelativeLayout container, @NonNull SelectableRoundedImageView taskCover,
            @NonNull TextView taskName) {
        this.rootView = rootView;
        this.divider = divider;
        this.nameContainer = nameContainer;
        this.pointsCount = pointsCount;
        this.pointsIcon = pointsIcon;
        this.programName = programName;
        this.container = container;
        this.taskCover = taskCover;
        this.taskName = taskName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a RelativeLayout. The cast comes after program_name is found, so a wrong
     * root type throws ClassCastException before task_cover and task_name are looked up.
     */
    @NonNull
    public static TaskPointsItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.name_container;
            RelativeLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
            if (nameContainer == null) {
                break missingId;
            }

            id = R.id.points_count;
            TextView pointsCount = ViewBindings.findChildViewById(rootView, id);
            if (pointsCount == null) {
                break missingId;
            }

            id = R.id.points_icon;
            ImageView pointsIcon = ViewBindings.findChildViewById(rootView, id);
            if (pointsIcon == null) {
                break missingId;
            }

            id = R.id.program_name;
            TextView programName = ViewBindings.findChildViewById(rootView, id);
            if (programName == null) {
                break missingId;
            }

            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.task_cover;
            SelectableRoundedImageView taskCover = ViewBindings.findChildViewById(rootView, id);
            if (taskCover == null) {
                break missingId;
            }

            id = R.id.task_name;
            TextView taskName = ViewBindings.findChildViewById(rootView, id);
            if (taskName == null) {
                break missingId;
            }

            return new TaskPointsItemBinding((RelativeLayout) rootView, divider, nameContainer,
                    pointsCount, pointsIcon, programName, container, taskCover, taskName);
        }
        // For example, if points_icon is absent, id still holds that id. It is the name reported
        // even when program_name or later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
