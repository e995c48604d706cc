/*
 * Holds typed references to the six views of a card layout whose root is a CardView. The static
 * bind method builds it once, and callers then read the views through public final fields. bind
 * searches below the given root for each required id in a fixed order, stops at the first one that
 * is absent and throws, so a returned binding never holds a null reference. getRoot hands back the
 * same root, already typed as CardView.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ChannelDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TranslatableCompatTextView actionButton;

  @NonNull
  public final SelectableRoundedImageView channelIcon;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final TranslatableCompatTextView leadingText;

  @NonNull
  public final TextView phoneNumberText;

  private ChannelDetailBinding(@NonNull CardView rootView,
      @NonNull TranslatableCompatTextView actionButton,
      @NonNull SelectableRoundedImageView channelIcon,
      @NonNull FrameLayout descriptionContainer, @NonNull WebView descriptionWebView,
      @NonNull TranslatableCompatTextView leadingText, @NonNull TextView phoneNumberText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.channelIcon = channelIcon;
    this.descriptionContainer = descriptionContainer;
    this.descriptionWebView = descriptionWebView;
    this.leadingText = leadingText;
    this.phoneNumberText = phoneNumberText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the error can name it.
    int id;
    missingId: {
      id = R.id.action_button;
      // The generic result of findChildViewById is cast to the variable's type on assignment, so a
      // view of another class under this id fails with ClassCastException rather than being
      // treated as missing.
      TranslatableCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.channel_icon;
      SelectableRoundedImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.description_container;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_web_view;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.leading_text;
      TranslatableCompatTextView leadingText = ViewBindings.findChildViewById(rootView, id);
      if (leadingText == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups; a root that is not a CardView passes
      // every id check and then fails with ClassCastException.
      return new ChannelDetailBinding((CardView) rootView, actionButton, channelIcon,
          descriptionContainer, descriptionWebView, leadingText, phoneNumberText);
    }
    // Reached only through a break. Example: if action_button is found but channel_icon is not, id
    // still equals R.id.channel_icon and the message ends with its resource name in
    // package:id/channel_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
