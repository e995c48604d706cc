/*
 * Binds a notification row whose root is a swipe layout, giving typed access to the message
 * content views and to the delete and mark-as-read action buttons with their icons and labels.
 * bind looks up fourteen children by id in a fixed order and breaks out at the first null. It then
 * takes the swipe container from the root itself and builds the binding. Every field is final and
 * set once in the private constructor, so callers get either a complete binding or an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NotificationItemBinding4 implements ViewBinding {
    /**
     * The root view; bind fills both this field and swipeContainer with the same object.
     */
    @NonNull
    private final SwipeLayout rootView;

    /**
     * Each child field below is found by id anywhere under the root, not only among direct
     * children, since the lookup searches each child's subtree.
     */
    @NonNull
    public final RelativeLayout deleteButton;

    @NonNull
    public final ImageView deleteButtonIcon;

    /**
     * If the view with this id is a plain TextView rather than a TranslatableCompatTextView, the
     * assignment in bind throws ClassCastException, because the lookup's generic result is cast at
     * the call site.
     */
    @NonNull
    public final TranslatableCompatTextView deleteButtonText;

    @NonNull
    public final RelativeLayout markAsReadButton;

    @NonNull
    public final ImageView markAsReadButtonIcon;

    @NonNull
    public final TranslatableCompatTextView markAsReadButtonText;

    @NonNull
    public final CircleImageView messageAvatar;

    @NonNull
    public final RelativeLayout messageContainer;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final TextView messageLabel;

    @NonNull
    public final ImageView messageReadMarkIcon;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView messageTimeStamp;

    @NonNull
    public final RelativeLayout notificationContainer;

    /**
     * Same instance as rootView, not a separate child.
     */
    @NonNull
    public final SwipeLayout swipeContainer;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private NotificationItemBinding4(
            @NonNull SwipeLayout rootView,
            @NonNull RelativeLayout deleteButton,
            @NonNull ImageView deleteButtonIcon,
            @NonNull TranslatableCompatTextView deleteButtonText,
            @NonNull RelativeLayout markAsReadButton,
            @NonNull ImageView markAsReadButtonIcon,
            @NonNull TranslatableCompatTextView markAsReadButtonText,
            @NonNull CircleImageView messageAvatar,
            @NonNull RelativeLayout messageContainer,
            @NonNull ImageView messageIcon,
            @NonNull TextView messageLabel,
            @NonNull ImageView messageReadMarkIcon,
            @NonNull TextView messageText,
            @NonNull TextView messageTimeStamp,
            @NonNull RelativeLayout notificationContainer,
            @NonNull SwipeLayout swipeContainer) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.deleteButtonIcon = deleteButtonIcon;
        this.deleteButtonText = deleteButtonText;
        this.markAsReadButton = markAsReadButton;
        this.markAsReadButtonIcon = markAsReadButtonIcon;
        this.markAsReadButtonText = markAsReadButtonText;
        this.messageAvatar = messageAvatar;
        this.messageContainer = messageContainer;
        this.messageIcon = messageIcon;
        this.messageLabel = messageLabel;
        this.messageReadMarkIcon = messageReadMarkIcon;
        this.messageText = messageText;
        this.messageTimeStamp = messageTimeStamp;
        this.notificationContainer = notificationContainer;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first missing id in the order below, or
     * ClassCastException if a found view or the root has an unexpected type. It never returns a
     * partly bound result.
     */
    @NonNull
    public static NotificationItemBinding4 bind(@NonNull View rootView) {
        // The label block lets every failed lookup jump to the single throw with id already set to
        // the view just sought; for example, if delete_button and its icon exist but
        // delete_button_text does not, id is delete_button_text when the break happens.
        int id = R.id.delete_button;
        missingId: {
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

            id = R.id.message_avatar;
            CircleImageView messageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (messageAvatar == null) {
                break missingId;
            }

            // If two views share an id, the lookup returns the first match in child order, so a
            // duplicate silently binds the earlier one.
            id = R.id.message_container;
            RelativeLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.message_icon;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }

            id = R.id.message_label;
            TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
            if (messageLabel == null) {
                break missingId;
            }

            id = R.id.message_read_mark_icon;
            ImageView messageReadMarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageReadMarkIcon == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.message_time_stamp;
            TextView messageTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (messageTimeStamp == null) {
                break missingId;
            }

            // Last lookup; reaching the next line means all fourteen children were found.
            id = R.id.notification_container;
            RelativeLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationContainer == null) {
                break missingId;
            }

            // The root is taken by cast rather than by lookup because findChildViewById searches
            // below the root and never matches the root itself.
            SwipeLayout swipeContainer = (SwipeLayout) rootView;

            // rootView is cast again here; both casts yield the same object, so rootView and
            // swipeContainer are always identical.
            return new NotificationItemBinding4((SwipeLayout) rootView, deleteButton, deleteButtonIcon,
                    deleteButtonText, markAsReadButton, markAsReadButtonIcon, markAsReadButtonText,
                    messageAvatar, messageContainer, messageIcon, messageLabel, messageReadMarkIcon,
                    messageText, messageTimeStamp, notificationContainer, swipeContainer);
        }
        // A required child view is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
