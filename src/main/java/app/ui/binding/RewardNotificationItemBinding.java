/*
 * Binds a swipeable reward notification row whose root is a SwipeLayout. It exposes the delete and
 * mark-as-read action views, the notification and reward containers, a circular reward icon, and
 * the reward's read mark, status label, timestamp, title and type icon. bind looks up fourteen
 * children in a fixed order and throws naming the first one missing. Only after all are found does
 * it cast the root. The root is kept both as rootView for getRoot and as the public swipeLayout
 * field, so the two are one object.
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
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RewardNotificationItemBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final RelativeLayout deleteButton;

    @NonNull
    public final ImageView deleteButtonIcon;

    /**
     * Declared as a plain TextView, so any TextView subclass placed at delete_button_text in the
     * layout satisfies the lookup.
     */
    @NonNull
    public final TextView deleteButtonText;

    @NonNull
    public final RelativeLayout markAsReadButton;

    @NonNull
    public final ImageView markAsReadIcon;

    /**
     * Also a plain TextView, matching the delete text above; the reply notification binding uses
     * the translatable type for the same id.
     */
    @NonNull
    public final TextView markAsReadText;

    @NonNull
    public final RelativeLayout notificationContainer;

    @NonNull
    public final RelativeLayout rewardContainer;

    /**
     * Declared as CircleImageView. If the layout puts another image view type at reward_icon, the
     * assignment in bind fails with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final CircleImageView rewardIcon;

    @NonNull
    public final ImageView rewardReadMarkIcon;

    @NonNull
    public final TextView rewardStatusLabel;

    @NonNull
    public final TextView rewardTimeStamp;

    @NonNull
    public final TextView rewardTitle;

    @NonNull
    public final ImageView rewardTypeIcon;

    /**
     * The same object as rootView, exposed publicly because rootView is private.
     */
    @NonNull
    public final SwipeLayout swipeLayout;

    /**
     * Private constructor. Several parameters share a type, such as the three RelativeLayout
     * containers and the ImageView icons, so the call in bind must keep this exact order or views
     * end up in the wrong fields.
     */
    private RewardNotificationItemBinding(@NonNull SwipeLayout rootView,
            @NonNull RelativeLayout deleteButton, @NonNull ImageView deleteButtonIcon,
            @NonNull TextView deleteButtonText, @NonNull RelativeLayout markAsReadButton,
            @NonNull ImageView markAsReadIcon, @NonNull TextView markAsReadText,
            @NonNull RelativeLayout notificationContainer,
            @NonNull RelativeLayout rewardContainer, @NonNull CircleImageView rewardIcon,
            @NonNull ImageView rewardReadMarkIcon, @NonNull TextView rewardStatusLabel,
            @NonNull TextView rewardTimeStamp, @NonNull TextView rewardTitle,
            @NonNull ImageView rewardTypeIcon, @NonNull SwipeLayout swipeLayout) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.deleteButtonIcon = deleteButtonIcon;
        this.deleteButtonText = deleteButtonText;
        this.markAsReadButton = markAsReadButton;
        this.markAsReadIcon = markAsReadIcon;
        this.markAsReadText = markAsReadText;
        this.notificationContainer = notificationContainer;
        this.rewardContainer = rewardContainer;
        this.rewardIcon = rewardIcon;
        this.rewardReadMarkIcon = rewardReadMarkIcon;
        this.rewardStatusLabel = rewardStatusLabel;
        this.rewardTimeStamp = rewardTimeStamp;
        this.rewardTitle = rewardTitle;
        this.rewardTypeIcon = rewardTypeIcon;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardNotificationItemBinding bind(@NonNull View rootView) {
        // Any required child view that is not found breaks out with its id for the error below.
        int id;
        // The order runs through the action views, the two containers, and then the reward views.
        // For example, if reward_container is missing, the seven lookups before it succeed and
        // only reward_container is reported.
        missingId: {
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
            TextView deleteButtonText = ViewBindings.findChildViewById(rootView, id);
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
            TextView markAsReadText = ViewBindings.findChildViewById(rootView, id);
            if (markAsReadText == null) {
                break missingId;
            }

            id = R.id.notification_container;
            RelativeLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationContainer == null) {
                break missingId;
            }

            id = R.id.reward_container;
            RelativeLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
            if (rewardContainer == null) {
                break missingId;
            }

            id = R.id.reward_icon;
            CircleImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
            if (rewardIcon == null) {
                break missingId;
            }

            id = R.id.reward_read_mark_icon;
            ImageView rewardReadMarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (rewardReadMarkIcon == null) {
                break missingId;
            }

            id = R.id.reward_status_label;
            TextView rewardStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (rewardStatusLabel == null) {
                break missingId;
            }

            id = R.id.reward_time_stamp;
            TextView rewardTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (rewardTimeStamp == null) {
                break missingId;
            }

            id = R.id.reward_title;
            TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
            if (rewardTitle == null) {
                break missingId;
            }

            id = R.id.reward_type_icon;
            ImageView rewardTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (rewardTypeIcon == null) {
                break missingId;
            }

            // No lookup is needed because swipeLayout is the root itself. This cast throws
            // ClassCastException if the root is not a SwipeLayout, and only after all fourteen
            // children were found.
            SwipeLayout swipeLayout = (SwipeLayout) rootView;

            // The root is cast again for rootView, and the same reference is passed as
            // swipeLayout, so getRoot and the field always agree.
            return new RewardNotificationItemBinding((SwipeLayout) rootView, deleteButton, deleteButtonIcon, deleteButtonText, markAsReadButton, markAsReadIcon, markAsReadText, notificationContainer, rewardContainer, rewardIcon, rewardReadMarkIcon, rewardStatusLabel, rewardTimeStamp, rewardTitle, rewardTypeIcon, swipeLayout);
        }
        // id still holds whichever lookup broke out of the block, and getResourceName resolves it
        // through the root's resources into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
