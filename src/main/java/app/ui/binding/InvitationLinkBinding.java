/*
 * Gives typed access to the views of a layout whose root is a LinearLayout: an action button, a
 * card, copy and delete frames with their icons, an enrollment header and four text views. Only
 * bind is offered, so the caller inflates the layout and passes the root in. bind searches beneath
 * the root for each required child in a fixed order. The first child not found ends the search and
 * its id is reported in a NullPointerException, so later missing children go unreported until that
 * one is present. On success every field refers to a view in that tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melaleuca.android.R;

/**
 * Instances come only from bind, the sole caller of the private constructor, and every field is
 * final and set once there.
 */
public final class InvitationLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCardView invitationLinkCard;

  @NonNull
  public final FrameLayout copyLinkLayout;

  @NonNull
  public final FrameLayout deleteLinkLayout;

  @NonNull
  public final ImageView copyLinkIcon;

  @NonNull
  public final ImageView deleteLinkIcon;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final LinearLayout enrollmentHeaderLayout;

  @NonNull
  public final TextView enrollmentText;

  @NonNull
  public final TextView invitationLinkText;

  @NonNull
  public final AppCompatTextView linkReminderText;

  @NonNull
  public final TextView validUntilText;

  private InvitationLinkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialCardView invitationLinkCard,
      @NonNull FrameLayout copyLinkLayout, @NonNull FrameLayout deleteLinkLayout,
      @NonNull ImageView copyLinkIcon, @NonNull ImageView deleteLinkIcon,
      @NonNull LinearLayout linkContainer, @NonNull LinearLayout enrollmentHeaderLayout,
      @NonNull TextView enrollmentText, @NonNull TextView invitationLinkText,
      @NonNull AppCompatTextView linkReminderText, @NonNull TextView validUntilText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.invitationLinkCard = invitationLinkCard;
    this.copyLinkLayout = copyLinkLayout;
    this.deleteLinkLayout = deleteLinkLayout;
    this.copyLinkIcon = copyLinkIcon;
    this.deleteLinkIcon = deleteLinkIcon;
    this.linkContainer = linkContainer;
    this.enrollmentHeaderLayout = enrollmentHeaderLayout;
    this.enrollmentText = enrollmentText;
    this.invitationLinkText = invitationLinkText;
    this.linkReminderText = linkReminderText;
    this.validUntilText = validUntilText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationLinkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnAction;
      // findChildViewById infers its return type from the variable, so a child that has this id
      // but is of another class fails here with ClassCastException rather than returning null.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cvInvitationLink;
      MaterialCardView invitationLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (invitationLinkCard == null) {
        break missingId;
      }

      id = R.id.flCopyLink;
      FrameLayout copyLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkLayout == null) {
        break missingId;
      }

      id = R.id.flDeleteLink;
      FrameLayout deleteLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLinkLayout == null) {
        break missingId;
      }

      id = R.id.ivCopyLink;
      ImageView copyLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkIcon == null) {
        break missingId;
      }

      id = R.id.ivDeleteLink;
      ImageView deleteLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteLinkIcon == null) {
        break missingId;
      }

      // linkContainer is the root cast to LinearLayout, the same object getRoot() returns. The
      // child lookups search only beneath the root, so the root is taken directly rather than
      // looked up by id.
      LinearLayout linkContainer = (LinearLayout) rootView;

      id = R.id.llEnrollmentHeader;
      LinearLayout enrollmentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tvEnrollment;
      TextView enrollmentText = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentText == null) {
        break missingId;
      }

      id = R.id.tvInvitationLink;
      TextView invitationLinkText = ViewBindings.findChildViewById(rootView, id);
      if (invitationLinkText == null) {
        break missingId;
      }

      id = R.id.tvLinkReminder;
      // linkReminderText is typed AppCompatTextView, so the child with this id must be that class
      // or a subclass, unlike the fields typed as plain TextView.
      AppCompatTextView linkReminderText = ViewBindings.findChildViewById(rootView, id);
      if (linkReminderText == null) {
        break missingId;
      }

      id = R.id.tvValidUntil;
      TextView validUntilText = ViewBindings.findChildViewById(rootView, id);
      if (validUntilText == null) {
        break missingId;
      }

      return new InvitationLinkBinding((LinearLayout) rootView, actionButton, invitationLinkCard,
          copyLinkLayout, deleteLinkLayout, copyLinkIcon, deleteLinkIcon, linkContainer,
          enrollmentHeaderLayout, enrollmentText, invitationLinkText, linkReminderText,
          validUntilText);
    }
    // id holds the value last assigned before the break, which is the lookup that returned null,
    // and getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
