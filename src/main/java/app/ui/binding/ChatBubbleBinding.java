/*
 * Binds a chat bubble layout with a ConstraintLayout root, holding a card and an inner layout, a
 * menu icon, a notch image, a title and a script text. bind looks up six child IDs in order and
 * stops at the first one that is absent. The exception message names that ID through the shared id
 * variable. The content layout field is not looked up; it is the root view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melaleuca.android.R;

public final class ChatBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final MaterialCardView bubbleCard;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final AppCompatImageView notchIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView scriptText;

  private ChatBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bubble,
      @NonNull MaterialCardView bubbleCard, @NonNull ImageView menuIcon,
      @NonNull AppCompatImageView notchIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView scriptText) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.bubbleCard = bubbleCard;
    this.menuIcon = menuIcon;
    this.notchIcon = notchIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.scriptText = scriptText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBubbleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Each lookup writes id before searching, so when a break leaves this block, id still holds
    // the ID that failed; for example, if ivNotch is absent, the title and script lookups never
    // run and the message names ivNotch.
    missingId: {
      id = R.id.clBubble;
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.cvBubble;
      MaterialCardView bubbleCard = ViewBindings.findChildViewById(rootView, id);
      if (bubbleCard == null) {
        break missingId;
      }

      id = R.id.icon_menu_more;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.ivNotch;
      AppCompatImageView notchIcon = ViewBindings.findChildViewById(rootView, id);
      if (notchIcon == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a root of the wrong type can still report a missing
      // ID first; if all four are found, a wrong root type throws ClassCastException here.
      // rootView and contentLayout end up as the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The title ID comes from a different R class than the other IDs, so the child must carry
      // that module's ID for the lookup to match.
      id = com.evrinex.core.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvScript;
      TextView scriptText = ViewBindings.findChildViewById(rootView, id);
      if (scriptText == null) {
        break missingId;
      }

      return new ChatBubbleBinding((ConstraintLayout) rootView, bubble, bubbleCard, menuIcon,
          notchIcon, contentLayout, titleText, scriptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
