/*
 * Binds a swipeable reply notification row whose root is a SwipeLayout. It exposes the delete and
 * mark-as-read action views, the notification and reply containers, and the reply's icons, status
 * label, timestamp and title. bind looks up fifteen children in a fixed order and throws naming
 * the first missing id; the root is cast to SwipeLayout only after all are found. The same root
 * object is stored twice, as rootView for getRoot and as the public swipeLayout field, so both
 * refer to one view.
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

public final class ReplyNotificationItemBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    /**
     * The delete action is made up of this container plus its icon and text views, each found
     * under its own id, so all three must exist in the layout.
     */
    @NonNull
    public final RelativeLayout deleteButton;

    @NonNull
    public final ImageView deleteButtonIcon;

    /**
     * Typed as the translatable text view; the reward notification binding uses a plain TextView
     * for the same delete_button_text id.
     */
    @NonNull
    public final TranslatableCompatTextView deleteButtonText;

    @NonNull
    public final RelativeLayout markAsReadButton;

    @NonNull
    public final ImageView markAsReadIcon;

    @NonNull
    public final TranslatableCompatTextView markAsReadText;

    @NonNull
    public final RelativeLayout notificationContainer;

    @NonNull
    public final RelativeLayout replyContainer;

    @NonNull
    public final ImageView replyIcon;

    /**
     * replyIconRoot and replyIcon are separate lookups under rootView, so bind does not check
     * whether one is nested inside the other.
     */
    @NonNull
    public final RelativeLayout replyIconRoot;

    @NonNull
    public final ImageView replyReadMarkIcon;

    @NonNull
    public final TextView replyStatusLabel;

    @NonNull
    public final TextView replyTimeStamp;

    @NonNull
    public final TextView replyTitle;

    @NonNull
    public final ImageView replyTypeIcon;

    /**
     * The same object as rootView. It is public because rootView is private and getRoot is
     * otherwise the only way to reach it.
     */
    @NonNull
    public final SwipeLayout swipeLayout;

    /**
     * Private constructor. The parameter order must match the call in bind, and many parameters
     * share a type (RelativeLayout, ImageView, TextView), so a misordered argument would compile
     * and bind the wrong view.
     */
    private ReplyNotificationItemBinding(@NonNull SwipeLayout rootView,
            @NonNull RelativeLayout deleteButton, @NonNull ImageView deleteButtonIcon,
            @NonNull TranslatableCompatTextView deleteButtonText,
            @NonNull RelativeLayout markAsReadButton, @NonNull ImageView markAsReadIcon,
            @NonNull TranslatableCompatTextView markAsReadText,
            @NonNull RelativeLayout notificationContainer,
            @NonNull RelativeLayout replyContainer, @NonNull ImageView replyIcon,
            @NonNull RelativeLayout replyIconRoot, @NonNull ImageView replyReadMarkIcon,
            @NonNull TextView replyStatusLabel, @NonNull TextView replyTimeStamp,
            @NonNull TextView replyTitle, @NonNull ImageView replyTypeIcon,
            @NonNull SwipeLayout swipeLayout) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.deleteButtonIcon = deleteButtonIcon;
        this.deleteButtonText = deleteButtonText;
        this.markAsReadButton = markAsReadButton;
        this.markAsReadIcon = markAsReadIcon;
        this.markAsReadText = markAsReadText;
        this.notificationContainer = notificationContainer;
        this.replyContainer = replyContainer;
        this.replyIcon = replyIcon;
        this.replyIconRoot = replyIconRoot;
        this.replyReadMarkIcon = replyReadMarkIcon;
        this.replyStatusLabel = replyStatusLabel;
        this.replyTimeStamp = replyTimeStamp;
        this.replyTitle = replyTitle;
        this.replyTypeIcon = replyTypeIcon;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplyNotificationItemBinding bind(@NonNull View rootView) {
        // Any required child view that is not found breaks out with its id for the error below.
        int id;
        missingId: {
            // The ids from delete_button through mark_as_read_button_text are the same ones the
            // reward notification binding looks up, so both layouts must define them.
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
            ImageView markAsReadIcon = ViewBindings.findChildViewById(rootView, id);
            if (markAsReadIcon == null) {
                break missingId;
            }

            id = R.id.mark_as_read_button_text;
            TranslatableCompatTextView markAsReadText = ViewBindings.findChildViewById(rootView, id);
            if (markAsReadText == null) {
                break missingId;
            }

            id = R.id.notification_container;
            RelativeLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationContainer == null) {
                break missingId;
            }

            id = R.id.reply_container;
            RelativeLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
            if (replyContainer == null) {
                break missingId;
            }

            id = R.id.reply_icon;
            ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
            if (replyIcon == null) {
                break missingId;
            }

            id = R.id.reply_icon_root;
            RelativeLayout replyIconRoot = ViewBindings.findChildViewById(rootView, id);
            if (replyIconRoot == null) {
                break missingId;
            }

            id = R.id.reply_read_mark_icon;
            ImageView replyReadMarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (replyReadMarkIcon == null) {
                break missingId;
            }

            id = R.id.reply_status_label;
            TextView replyStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (replyStatusLabel == null) {
                break missingId;
            }

            id = R.id.reply_time_stamp;
            TextView replyTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (replyTimeStamp == null) {
                break missingId;
            }

            id = R.id.reply_title;
            TextView replyTitle = ViewBindings.findChildViewById(rootView, id);
            if (replyTitle == null) {
                break missingId;
            }

            id = R.id.reply_type_icon;
            ImageView replyTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (replyTypeIcon == null) {
                break missingId;
            }

            // There is no lookup for swipeLayout because it is the root itself. This cast throws
            // ClassCastException if the root is not a SwipeLayout, and that can only happen after
            // all fifteen children were found.
            SwipeLayout swipeLayout = (SwipeLayout) rootView;

            // The root is cast again for the rootView parameter, and the same reference is passed
            // as swipeLayout.
            return new ReplyNotificationItemBinding((SwipeLayout) rootView, deleteButton, deleteButtonIcon, deleteButtonText, markAsReadButton, markAsReadIcon, markAsReadText, notificationContainer, replyContainer, replyIcon, replyIconRoot, replyReadMarkIcon, replyStatusLabel, replyTimeStamp, replyTitle, replyTypeIcon, swipeLayout);
        }
        // For example, if reply_icon_root is missing, the nine lookups before it succeed, and the
        // message names reply_icon_root without checking the five ids after it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
