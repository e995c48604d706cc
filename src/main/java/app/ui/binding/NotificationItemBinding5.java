/*
 * Binds a swipeable notification row whose root is a SwipeLayout, with task image, status, read
 * mark, time stamp and title views, points views, and delete and mark-as-read groups each made of
 * a container, an icon and a text view. bind looks up sixteen child views by id in a fixed order
 * and takes the root itself as swipeLayout. It returns a holder only when every lookup succeeds;
 * otherwise it throws naming the first absent id. The fields are final and tied to the one bound
 * tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;

/**
 * Eighteen references are kept, counting rootView and swipeLayout separately though both point to
 * one view.
 */
public final class NotificationItemBinding5 implements ViewBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout deleteButton;
    @androidx.annotation.NonNull
    public final ImageView deleteButtonIcon;
    @androidx.annotation.NonNull
    public final TranslatableCompatTextView deleteButtonText;
    @androidx.annotation.NonNull
    public final RelativeLayout markAsReadButton;
    @androidx.annotation.NonNull
    public final ImageView markAsReadButtonIcon;
    @androidx.annotation.NonNull
    public final TranslatableCompatTextView markAsReadButtonText;
    @androidx.annotation.NonNull
    public final RelativeLayout notificationContainer;
    @androidx.annotation.NonNull
    public final TextView pointsCount;
    @androidx.annotation.NonNull
    public final ImageView pointsIcon;
    /**
     * Same object as swipeLayout; this private copy backs getRoot, which is typed as SwipeLayout.
     */
    @androidx.annotation.NonNull
    private final SwipeLayout rootView;
    /**
     * Not looked up by id: bind takes it from the root cast, so it refers to the same view getRoot
     * returns.
     */
    @androidx.annotation.NonNull
    public final SwipeLayout swipeLayout;
    @androidx.annotation.NonNull
    public final RelativeLayout taskContainer;
    @androidx.annotation.NonNull
    public final SelectableRoundedImageView taskImage;
    @androidx.annotation.NonNull
    public final ImageView taskReadMarkIcon;
    @androidx.annotation.NonNull
    public final ImageView taskStatusIcon;
    @androidx.annotation.NonNull
    public final TextView taskStatusLabel;
    @androidx.annotation.NonNull
    public final TextView taskTimeStamp;
    @androidx.annotation.NonNull
    public final TextView taskTitle;

    /**
     * Private and only called from bind; the argument list there must keep this parameter order,
     * since many neighbouring parameters share a type and a swap would still compile.
     */
    private NotificationItemBinding5(@androidx.annotation.NonNull SwipeLayout rootView, @androidx.annotation.NonNull RelativeLayout deleteButton, @androidx.annotation.NonNull ImageView deleteButtonIcon, @androidx.annotation.NonNull TranslatableCompatTextView deleteButtonText, @androidx.annotation.NonNull RelativeLayout markAsReadButton, @androidx.annotation.NonNull ImageView markAsReadButtonIcon, @androidx.annotation.NonNull TranslatableCompatTextView markAsReadButtonText, @androidx.annotation.NonNull RelativeLayout notificationContainer, @androidx.annotation.NonNull TextView pointsCount, @androidx.annotation.NonNull ImageView pointsIcon, @androidx.annotation.NonNull SwipeLayout swipeLayout, @androidx.annotation.NonNull RelativeLayout taskContainer, @androidx.annotation.NonNull SelectableRoundedImageView taskImage, @androidx.annotation.NonNull ImageView taskReadMarkIcon, @androidx.annotation.NonNull ImageView taskStatusIcon, @androidx.annotation.NonNull TextView taskStatusLabel, @androidx.annotation.NonNull TextView taskTimeStamp, @androidx.annotation.NonNull TextView taskTitle) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.deleteButtonIcon = deleteButtonIcon;
        this.deleteButtonText = deleteButtonText;
        this.markAsReadButton = markAsReadButton;
        this.markAsReadButtonIcon = markAsReadButtonIcon;
        this.markAsReadButtonText = markAsReadButtonText;
        this.notificationContainer = notificationContainer;
        this.pointsCount = pointsCount;
        this.pointsIcon = pointsIcon;
        this.swipeLayout = swipeLayout;
        this.taskContainer = taskContainer;
        this.taskImage = taskImage;
        this.taskReadMarkIcon = taskReadMarkIcon;
        this.taskStatusIcon = taskStatusIcon;
        this.taskStatusLabel = taskStatusLabel;
        this.taskTimeStamp = taskTimeStamp;
        this.taskTitle = taskTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public SwipeLayout getRoot() {
        // Returns the SwipeLayout root bind was given; for a holder from bind this is the same
        // object as swipeLayout.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NotificationItemBinding5 bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id of the lookup in progress; each break leaves it naming the absent view for
        // the message built after the block.
        int id;
        missingId: {
            // Each lookup returns null rather than throwing when a view is absent, and the order
            // here decides which missing id gets reported when several are absent.
            id = R.id.delete_button;
            RelativeLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.delete_button_icon;
            ImageView deleteButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteButtonIcon == null) {
                break missingId;
            }

            id = R.id.delete_button_text;
            TranslatableCompatTextView deleteButtonText = ViewBindings.findChildViewById(rootView, id);
            if (deleteButtonText == null) {
                break missingId;
            }

            id = R.id.mark_as_read_button;
            RelativeLayout markAsReadButton = ViewBindings.findChildViewById(rootView, id);
            if (markAsReadButton == null) {
                break missingId;
            }

            id = R.id.mark_as_read_button_icon;
            ImageView markAsReadButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (markAsReadButtonIcon == null) {
                break missingId;
            }

            id = R.id.mark_as_read_button_text;
            TranslatableCompatTextView markAsReadButtonText = ViewBindings.findChildViewById(rootView, id);
            if (markAsReadButtonText == null) {
                break missingId;
            }

            id = R.id.notification_container;
            RelativeLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationContainer == null) {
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

            // A plain cast with no id assignment: if the root is not a SwipeLayout this throws
            // ClassCastException after the first nine lookups have passed, before the task views
            // are checked.
            SwipeLayout swipeLayout = (SwipeLayout) rootView;

            id = R.id.task_container;
            RelativeLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
            if (taskContainer == null) {
                break missingId;
            }

            id = R.id.task_image;
            // The lookup is generic, so the declared type sets the returned type; a view with this
            // id of another class fails with ClassCastException rather than the missing-view
            // error.
            SelectableRoundedImageView taskImage = ViewBindings.findChildViewById(rootView, id);
            if (taskImage == null) {
                break missingId;
            }

            id = R.id.task_read_mark_icon;
            ImageView taskReadMarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (taskReadMarkIcon == null) {
                break missingId;
            }

            id = R.id.task_status_icon;
            ImageView taskStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (taskStatusIcon == null) {
                break missingId;
            }

            id = R.id.task_status_label;
            TextView taskStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (taskStatusLabel == null) {
                break missingId;
            }

            id = R.id.task_time_stamp;
            TextView taskTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (taskTimeStamp == null) {
                break missingId;
            }

            id = R.id.task_title;
            TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
            if (taskTitle == null) {
                break missingId;
            }

            // The second cast of the same root gives rootView; it cannot fail here since the same
            // cast already succeeded above.
            return new NotificationItemBinding5((SwipeLayout) rootView, deleteButton, deleteButtonIcon,
                    deleteButtonText, markAsReadButton, markAsReadButtonIcon, markAsReadButtonText,
                    notificationContainer, pointsCount, pointsIcon, swipeLayout, taskContainer,
                    taskImage, taskReadMarkIcon, taskStatusIcon, taskStatusLabel, taskTimeStamp,
                    taskTitle);
        }
        // Example: the delete, mark-as-read and points views are found but task_image is absent,
        // so id is R.id.task_image and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
