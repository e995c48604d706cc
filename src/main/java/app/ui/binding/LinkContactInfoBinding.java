/*
 * Binds the layout for linking contact info, rooted in a LinearLayout. It holds two progress
 * buttons for keeping data or overriding the contact, a card for the target contact with an avatar
 * and name and type texts, and a text for the selected contact. inflate builds the view tree from
 * the layout resource and passes its root to bind, which looks up the seven child IDs in order.
 * When every child is found, the binding exposes them as non-null fields; the first missing ID
 * aborts with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.ProgressButton;

public final class LinkContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton keepDataButton;

  @NonNull
  public final ProgressButton overrideContactButton;

  @NonNull
  public final MaterialCardView targetContactCard;

  @NonNull
  public final ShapeableImageView contactAvatar;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final TextView contactTypeText;

  @NonNull
  public final AppCompatTextView selectedContactText;

  private LinkContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton keepDataButton, @NonNull ProgressButton overrideContactButton,
      @NonNull MaterialCardView targetContactCard, @NonNull ShapeableImageView contactAvatar,
      @NonNull TextView contactNameText, @NonNull TextView contactTypeText,
      @NonNull AppCompatTextView selectedContactText) {
    this.rootView = rootView;
    this.keepDataButton = keepDataButton;
    this.overrideContactButton = overrideContactButton;
    this.targetContactCard = targetContactCard;
    this.contactAvatar = contactAvatar;
    this.contactNameText = contactNameText;
    this.contactTypeText = contactTypeText;
    this.selectedContactText = selectedContactText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, but the call
    // returns the inflated root itself, which is what bind needs; passing true would return parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_link_contact_info, parent, false);
    // Attachment is done here by hand after inflation, so the same root is both added to parent
    // and bound; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkContactInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // A single labeled block gathers all seven null checks into one throw path; id always holds
    // the ID searched last, for example R.id.tvContactName when that lookup comes back null.
    missingId: {
      id = R.id.btnKeepData;
      ProgressButton keepDataButton = ViewBindings.findChildViewById(rootView, id);
      if (keepDataButton == null) {
        break missingId;
      }

      id = R.id.btnOverrideContact;
      ProgressButton overrideContactButton = ViewBindings.findChildViewById(rootView, id);
      if (overrideContactButton == null) {
        break missingId;
      }

      id = R.id.cvTargetContact;
      MaterialCardView targetContactCard = ViewBindings.findChildViewById(rootView, id);
      if (targetContactCard == null) {
        break missingId;
      }

      id = R.id.ivContactAvatar;
      ShapeableImageView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.tvContactType;
      TextView contactTypeText = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeText == null) {
        break missingId;
      }

      id = R.id.tvSelectedContact;
      AppCompatTextView selectedContactText = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactText == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds; a root of any type other than
      // LinearLayout throws ClassCastException here.
      return new LinkContactInfoBinding((LinearLayout) rootView, keepDataButton,
          overrideContactButton, targetContactCard, contactAvatar, contactNameText,
          contactTypeText, selectedContactText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
