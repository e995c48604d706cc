/*
 * Holds typed references to the eleven child views of an enrollment card whose root is a
 * MaterialCardView, so callers can fill in the avatar, contact name, dates, status and actions
 * button without repeated lookups. inflate builds the view tree from the item_enrollment layout,
 * optionally attaches it, and then hands the root to bind. bind can also be called on its own for
 * a view that is already inflated. bind resolves every child in a fixed order and either returns a
 * complete binding or throws, so a returned instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenOutlinedButton;

public final class EnrollmentItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so the declared return type is the card rather
     * than a plain View.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * This and the other public fields are final, so callers can change what the views show but
     * cannot replace the views themselves.
     */
    @NonNull
    public final TorveFenOutlinedButton seeActionsButton;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final AppCompatImageView dateIcon;

    @NonNull
    public final AppCompatImageView invitedOnIcon;

    @NonNull
    public final LinearLayout contactDataLayout;

    @NonNull
    public final TextView contactName;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView dateTitle;

    @NonNull
    public final TextView invitedDate;

    @NonNull
    public final TextView invitedOn;

    @NonNull
    public final TextView status;

    /**
     * Private, so instances only come from bind, which has already checked every argument for null
     * before this runs.
     */
    private EnrollmentItemBinding(@NonNull MaterialCardView rootView,
            @NonNull TorveFenOutlinedButton seeActionsButton, @NonNull ShapeableImageView avatar,
            @NonNull AppCompatImageView dateIcon, @NonNull AppCompatImageView invitedOnIcon,
            @NonNull LinearLayout contactDataLayout, @NonNull TextView contactName,
            @NonNull TextView date, @NonNull TextView dateTitle, @NonNull TextView invitedDate,
            @NonNull TextView invitedOn, @NonNull TextView status) {
        this.rootView = rootView;
        this.seeActionsButton = seeActionsButton;
        this.avatar = avatar;
        this.dateIcon = dateIcon;
        this.invitedOnIcon = invitedOnIcon;
        this.contactDataLayout = contactDataLayout;
        this.contactName = contactName;
        this.date = date;
        this.dateTitle = dateTitle;
        this.invitedDate = invitedDate;
        this.invitedOn = invitedOn;
        this.status = status;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attach set to false, and addView is called afterwards. This lets
     * parent supply layout parameters while the caller still decides whether to attach. When
     * attachToParent is true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static EnrollmentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_enrollment, parent, false);
        // The view is added before bind runs, so if a lookup fails in bind, the view is left
        // already attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView and
     * their descendants but not rootView itself. A rootView that is not a ViewGroup therefore
     * fails on the first lookup.
     */
    @NonNull
    public static EnrollmentItemBinding bind(@NonNull View rootView) {
        // Any required child view that is not found breaks out with its id for the error below.
        int id;
        // The normal exit from this labeled block is the return at its end; any break skips that
        // return and leaves id at the lookup that failed. For example, if ivDate is absent,
        // btnSeeActions and ivAvatar are found, id stays at ivDate, and only ivDate is reported
        // even if later views are also missing.
        missingId: {
            id = com.melaleuca.android.R.id.btnSeeActions;
            TorveFenOutlinedButton seeActionsButton = ViewBindings.findChildViewById(rootView, id);
            if (seeActionsButton == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.ivAvatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.ivDate;
            AppCompatImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
            if (dateIcon == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.ivInvitedOn;
            AppCompatImageView invitedOnIcon = ViewBindings.findChildViewById(rootView, id);
            if (invitedOnIcon == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.llContactData;
            LinearLayout contactDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactDataLayout == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.tvContactName;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.tvDate;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.tvDateTitle;
            TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
            if (dateTitle == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.tvInvitedDate;
            TextView invitedDate = ViewBindings.findChildViewById(rootView, id);
            if (invitedDate == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.tvInvitedOn;
            TextView invitedOn = ViewBindings.findChildViewById(rootView, id);
            if (invitedOn == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.tvStatus;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a MaterialCardView. Any other root type
            // throws ClassCastException here instead of the missing-view error, and only after all
            // eleven children were found.
            return new EnrollmentItemBinding((MaterialCardView) rootView, seeActionsButton, avatar,
                    dateIcon, invitedOnIcon, contactDataLayout, contactName, date, dateTitle,
                    invitedDate, invitedOn, status);
        }
        // getResourceName turns the numeric id into its full package, type and entry name, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, which is what lets every field be declared
        // @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
