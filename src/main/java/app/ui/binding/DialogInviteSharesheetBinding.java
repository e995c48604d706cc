/*
 * Wraps an inflated share-sheet dialog layout, whose root is a LinearLayout, and exposes its
 * twelve required child views as final fields. Callers either go through inflate, which inflates
 * the layout and optionally attaches it, or call bind on an existing root. Both paths end in bind,
 * which looks up each child by id in a fixed order and constructs the binding only when every
 * lookup succeeds. A missing view stops the lookups at the first gap and throws with that id's
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

/**
 * A view binding for the dialog_invite_sharesheet layout.
 * This class holds references to all views within that layout.
 */
public final class DialogInviteSharesheetBinding implements ViewBinding {
    /**
     * bind obtains this by casting the view it was given, so bind throws ClassCastException if
     * that view is not a LinearLayout.
     */
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final MaterialCardView messageCard;

    @androidx.annotation.NonNull
    public final ShapeableImageView avatarImage;

    @androidx.annotation.NonNull
    public final ShapeableImageView copyImage;

    @androidx.annotation.NonNull
    public final LinearLayout contactInfoLayout;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final RecyclerView shareMethodsList;

    @androidx.annotation.NonNull
    public final TextView closeText;

    @androidx.annotation.NonNull
    public final TextView contactNameText;

    @androidx.annotation.NonNull
    public final TextView contentMessageText;

    @androidx.annotation.NonNull
    public final TextView contentTitleText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final View dividerView;


    /**
     * Private so that instances only come from bind, which has already checked every argument
     * against null.
     */
    private DialogInviteSharesheetBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull MaterialCardView messageCard,
            @androidx.annotation.NonNull ShapeableImageView avatarImage,
            @androidx.annotation.NonNull ShapeableImageView copyImage,
            @androidx.annotation.NonNull LinearLayout contactInfoLayout,
            @androidx.annotation.NonNull ProgressBar progressBar,
            @androidx.annotation.NonNull RecyclerView shareMethodsList,
            @androidx.annotation.NonNull TextView closeText,
            @androidx.annotation.NonNull TextView contactNameText,
            @androidx.annotation.NonNull TextView contentMessageText,
            @androidx.annotation.NonNull TextView contentTitleText,
            @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull View dividerView) {
        this.rootView = rootView;
        this.messageCard = messageCard;
        this.avatarImage = avatarImage;
        this.copyImage = copyImage;
        this.contactInfoLayout = contactInfoLayout;
        this.progressBar = progressBar;
        this.shareMethodsList = shareMethodsList;
        this.closeText = closeText;
        this.contactNameText = contactNameText;
        this.contentMessageText = contentMessageText;
        this.contentTitleText = contentTitleText;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static DialogInviteSharesheetBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, which is the view bind needs; parent still supplies layout parameters for that
        // root.
        android.view.View root = inflater.inflate(R.layout.dialog_invite_sharesheet, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps root pointing at the inflated view, which is what
            // bind receives.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id in id before searching. When a search returns null and breaks out
     * of the labeled block, id still names the missing view. The code after the block runs only on
     * that path, since success returns from inside it.
     */
    @androidx.annotation.NonNull
    public static DialogInviteSharesheetBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, and only the first missing view is reported: if both
            // ivCopy and tvClose are absent, the exception names ivCopy and tvClose is never
            // searched.
            id = R.id.cvMessage;
            MaterialCardView messageCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (messageCard == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.ivCopy;
            ShapeableImageView copyImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (copyImage == null) {
                break missingId;
            }

            id = R.id.llContactInfo;
            LinearLayout contactInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contactInfoLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvShareMethods;
            RecyclerView shareMethodsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (shareMethodsList == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextView closeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.tvContactName;
            TextView contactNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactNameText == null) {
                break missingId;
            }

            id = R.id.tvContentMessage;
            TextView contentMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentMessageText == null) {
                break missingId;
            }

            id = R.id.tvContentTitle;
            TextView contentTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTitleText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vDivider;
            // Kept as a plain View with no cast, so any view class with this id is accepted and no
            // ClassCastException can occur here.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root cast happens only after all twelve children were found, so a missing child
            // is reported before a wrong root type would be.
            return new DialogInviteSharesheetBinding((LinearLayout) rootView, messageCard, avatarImage,
                    copyImage, contactInfoLayout, progressBar, shareMethodsList, closeText,
                    contactNameText, contentMessageText, contentTitleText, titleText, dividerView);
        }
        // getResourceName returns the full package:type/entry form, so the message ends with the
        // package name followed by id/ and the missing entry, such as id/ivCopy.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with unset
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
