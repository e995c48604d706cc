/*
 * Binds a share sheet laid out in a LinearLayout: a message card, contact avatar and name, a copy
 * icon, a progress bar, a list of share methods, and title, cancel and divider views. inflate
 * builds the sheet from its layout and can add it to a parent, then hands it to bind. bind looks
 * up all twelve children in a fixed order and returns a binding only when every one is present;
 * otherwise it throws a NullPointerException naming the first missing ID. The constructor only
 * stores what bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class ShareSheetBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; unlike some sibling bindings, no public field
   * duplicates it.
   */
  private final LinearLayout rootView;

  public final MaterialCardView messageCard;

  public final ShapeableImageView avatar;

  public final ShapeableImageView copyIcon;

  public final LinearLayout contactInfo;

  public final ProgressBar progressBar;

  public final RecyclerView shareMethods;

  public final TextView cancel;

  public final TextView contactName;

  public final TextView contentMessage;

  public final TextView contentTitle;

  public final TextView title;

  public final View vDivider;

  /**
   * Private and reached only from bind, which never passes null here.
   */
  private ShareSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView messageCard, @NonNull ShapeableImageView avatar,
      @NonNull ShapeableImageView copyIcon, @NonNull LinearLayout contactInfo,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView shareMethods, @NonNull TextView cancel,
      @NonNull TextView contactName, @NonNull TextView contentMessage,
      @NonNull TextView contentTitle, @NonNull TextView title, @NonNull View vDivider) {
    this.rootView = rootView;
    this.messageCard = messageCard;
    this.avatar = avatar;
    this.copyIcon = copyIcon;
    this.contactInfo = contactInfo;
    this.progressBar = progressBar;
    this.shareMethods = shareMethods;
    this.cancel = cancel;
    this.contactName = contactName;
    this.contentMessage = contentMessage;
    this.contentTitle = contentTitle;
    this.title = title;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must not be null; with false, the caller adds the returned
   * root itself.
   */
  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the sheet root itself, which is what bind expects;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_opp_man_sharesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names differ from the layout IDs, so cvMessage becomes messageCard and ivCopy becomes
   * copyIcon; a renamed ID in the layout surfaces here as a missing view, not a compile error.
   */
  @NonNull
  public static ShareSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names whichever
      // comes first here.
      id = R.id.cvMessage;
      MaterialCardView messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ShapeableImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.llContactInfo;
      LinearLayout contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvShareMethods;
      // Looked up and type-checked only; no adapter or layout manager is set on the list here.
      RecyclerView shareMethods = ViewBindings.findChildViewById(rootView, id);
      if (shareMethods == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.tvContentMessage;
      TextView contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; reaching past this check means every required child exists.
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, which happens only
      // after all lookups have passed.
      return new ShareSheetBinding((LinearLayout) rootView, messageCard, avatar, copyIcon,
          contactInfo, progressBar, shareMethods, cancel, contactName, contentMessage,
          contentTitle, title, vDivider);
    }
    // getResourceName turns the failing numeric ID into its readable package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate always get a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
