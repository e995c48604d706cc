/*
 * Wraps an already-inflated community row whose root is a SwipeLayout. It gives typed access to
 * the row content (avatar, name, status and time texts, icons, membership area) and to two swipe
 * actions, delete and mark-as-read, each made of a container, an icon and a text. There is no
 * inflate method: callers inflate the layout themselves and pass its root to bind. bind resolves
 * fifteen child ids and fails on the first missing one. The constructor then fills twenty fields,
 * four of which are aliases: swipeLayout repeats the root, and the three community-prefixed fields
 * repeat avatar, readMarkIcon and timeStamp.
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
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;

/**
 * Привязка view элемента сообщества со свайп-кнопками удаления и отметки о прочтении.
 */
public final class CommunityItemBinding2 implements ViewBinding {
    /**
     * Root of the row. bind obtains it by casting the view passed in, since no id lookup targets
     * the root.
     */
    @NonNull
    private final SwipeLayout root;
    @NonNull
    public final SelectableRoundedImageView avatar;
    @NonNull
    public final RelativeLayout membershipContainer;
    @NonNull
    public final TextView membershipRequestStatus;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView readMarkIcon;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final TextView timeStamp;
    @NonNull
    public final ImageView typeIcon;
    /**
     * The delete action is a container, an icon and a translatable text, each found by its own id.
     * The layout must keep all three ids or bind throws.
     */
    @NonNull
    public final RelativeLayout deleteButton;
    @NonNull
    public final ImageView deleteButtonIcon;
    @NonNull
    public final TranslatableCompatTextView deleteButtonText;
    /**
     * The mark-as-read action mirrors the delete action, with three ids that must all be present.
     */
    @NonNull
    public final RelativeLayout markAsReadButton;
    @NonNull
    public final ImageView markAsReadButtonIcon;
    @NonNull
    public final TranslatableCompatTextView markAsReadButtonText;
    @NonNull
    public final RelativeLayout notificationContainer;
    /** Тот же корневой SwipeLayout, что и root. */
    @NonNull
    public final SwipeLayout swipeLayout;
    /** The names the notification rows use for the views above (same ids, same objects). */
    @NonNull
    public final SelectableRoundedImageView communityAvatar;
    @NonNull
    public final ImageView communityReadMarkIcon;
    @NonNull
    public final TextView communityTimeStamp;

    /**
     * Takes seventeen arguments; the last is the root again, used for swipeLayout. The three
     * community-prefixed aliases have no parameters of their own.
     */
    private CommunityItemBinding2(@NonNull SwipeLayout root,
                                  @NonNull SelectableRoundedImageView avatar,
                                  @NonNull RelativeLayout membershipContainer,
                                  @NonNull TextView membershipRequestStatus,
                                  @NonNull TextView name,
                                  @NonNull ImageView readMarkIcon,
                                  @NonNull TextView statusLabel,
                                  @NonNull TextView timeStamp,
                                  @NonNull ImageView typeIcon,
                                  @NonNull RelativeLayout deleteButton,
                                  @NonNull ImageView deleteButtonIcon,
                                  @NonNull TranslatableCompatTextView deleteButtonText,
                                  @NonNull RelativeLayout markAsReadButton,
                                  @NonNull ImageView markAsReadButtonIcon,
                                  @NonNull TranslatableCompatTextView markAsReadButtonText,
                                  @NonNull RelativeLayout notificationContainer,
                                  @NonNull SwipeLayout swipeLayout) {
        this.root = root;
        this.avatar = avatar;
        this.membershipContainer = membershipContainer;
        this.membershipRequestStatus = membershipRequestStatus;
        this.name = name;
        this.readMarkIcon = readMarkIcon;
        this.statusLabel = statusLabel;
        this.timeStamp = timeStamp;
        this.typeIcon = typeIcon;
        this.deleteButton = deleteButton;
        this.deleteButtonIcon = deleteButtonIcon;
        this.deleteButtonText = deleteButtonText;
        this.markAsReadButton = markAsReadButton;
        this.markAsReadButtonIcon = markAsReadButtonIcon;
        this.markAsReadButtonText = markAsReadButtonText;
        this.notificationContainer = notificationContainer;
        // swipeLayout is stored from its own parameter, but bind passes the same cast view as for
        // root, so both fields refer to one object.
        this.swipeLayout = swipeLayout;
        // These alias assignments read the parameters, not the fields, so their place in the
        // constructor does not matter. Changing a view through either name changes the same
        // object.
        this.communityAvatar = avatar;
        this.communityReadMarkIcon = readMarkIcon;
        this.communityTimeStamp = timeStamp;
    }

    @NonNull
    @Override
    public SwipeLayout getRoot() {
        return root;
    }

    /**
     * Expects the root of an inflated community row. The view must be a SwipeLayout with all
     * fifteen ids beneath it; otherwise a NullPointerException names the first missing id, or the
     * final cast fails.
     */
    @NonNull
    public static CommunityItemBinding2 bind(@NonNull View view) {
        // Lookups run in field order. When several ids are absent, the error reports only the
        // earliest in this sequence, for example community_avatar before delete_button.
        SelectableRoundedImageView avatar = ViewBindings.findChildViewById(view, R.id.community_avatar);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.community_avatar));
        }
        RelativeLayout membershipContainer = ViewBindings.findChildViewById(view, R.id.community_membership_container);
        if (membershipContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.community_membership_container));
        }
        TextView membershipRequestStatus = ViewBindings.findChildViewById(view, R.id.community_membership_request_status);
        if (membershipRequestStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.community_membership_request_status));
        }
        TextView name = ViewBindings.findChildViewById(view, R.id.community_name);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.community_name));
        }
        ImageView readMarkIcon = ViewBindings.findChildViewById(view, R.id.community_read_mark_icon);
        if (readMarkIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.community_read_mark_icon));
        }
        TextView statusLabel = ViewBindings.findChildViewById(view, R.id.community_status_label);
        if (statusLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.community_status_label));
        }
        TextView timeStamp = ViewBindings.findChildViewById(view, R.id.community_time_stamp);
        if (timeStamp == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.community_time_stamp));
        }
        ImageView typeIcon = ViewBindings.findChildViewById(view, R.id.community_type_icon);
        if (typeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.community_type_icon));
        }
        // From here the ids drop the community_ prefix; they cover the two swipe actions and
        // notificationContainer.
        RelativeLayout deleteButton = ViewBindings.findChildViewById(view, R.id.delete_button);
        if (deleteButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.delete_button));
        }
        ImageView deleteButtonIcon = ViewBindings.findChildViewById(view, R.id.delete_button_icon);
        if (deleteButtonIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.delete_button_icon));
        }
        // The result is cast to TranslatableCompatTextView on assignment, so a plain TextView at
        // this id throws ClassCastException instead of returning null.
        TranslatableCompatTextView deleteButtonText = ViewBindings.findChildViewById(view, R.id.delete_button_text);
        if (deleteButtonText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.delete_button_text));
        }
        RelativeLayout markAsReadButton = ViewBindings.findChildViewById(view, R.id.mark_as_read_button);
        if (markAsReadButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.mark_as_read_button));
        }
        ImageView markAsReadButtonIcon = ViewBindings.findChildViewById(view, R.id.mark_as_read_button_icon);
        if (markAsReadButtonIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.mark_as_read_button_icon));
        }
        TranslatableCompatTextView markAsReadButtonText = ViewBindings.findChildViewById(view, R.id.mark_as_read_button_text);
        if (markAsReadButtonText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.mark_as_read_button_text));
        }
        RelativeLayout notificationContainer = ViewBindings.findChildViewById(view, R.id.notification_container);
        if (notificationContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.notification_container));
        }
        // The same view is cast twice, once for root and once for swipeLayout, so both casts need
        // a SwipeLayout root. Argument order must match the constructor, because many neighbours
        // share a type.
        return new CommunityItemBinding2((SwipeLayout) view, avatar, membershipContainer, membershipRequestStatus, name, readMarkIcon, statusLabel, timeStamp, typeIcon, deleteButton, deleteButtonIcon, deleteButtonText, markAsReadButton, markAsReadButtonIcon, markAsReadButtonText, notificationContainer, (SwipeLayout) view);
    }
}
