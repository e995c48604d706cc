/*
 * Holds references to ten views of a bottom action bar layout: three icons, three labels and four
 * linear layouts. inflate adds the layout's views directly into a parent the caller supplies, then
 * calls bind on that parent, so the parent itself becomes the root. bind looks up each view by id
 * in a fixed order and builds the instance only when every view is found. If any view is absent,
 * it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class BottomActionBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final AppCompatImageView sendIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final LinearLayout sendToContactLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout sharingOptionsLayout;

  @NonNull
  public final TextView downloadLabel;

  @NonNull
  public final TextView sendContactLabel;

  @NonNull
  public final TextView shareLabel;

  private BottomActionBarBinding(@NonNull View rootView, @NonNull AppCompatImageView downloadIcon,
      @NonNull AppCompatImageView sendIcon, @NonNull AppCompatImageView shareIcon,
      @NonNull LinearLayout downloadLayout, @NonNull LinearLayout sendToContactLayout,
      @NonNull LinearLayout shareLayout, @NonNull LinearLayout sharingOptionsLayout,
      @NonNull TextView downloadLabel, @NonNull TextView sendContactLabel,
      @NonNull TextView shareLabel) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.sendIcon = sendIcon;
    this.shareIcon = shareIcon;
    this.downloadLayout = downloadLayout;
    this.sendToContactLayout = sendToContactLayout;
    this.shareLayout = shareLayout;
    this.sharingOptionsLayout = sharingOptionsLayout;
    this.downloadLabel = downloadLabel;
    this.sendContactLabel = sendContactLabel;
    this.shareLabel = shareLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the inflated views are attached to it and it becomes the
    // root. A null parent fails at once with a NullPointerException that carries the text
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so the lookups in bind search
    // parent's subtree.
    inflater.inflate(R.layout.layout_dl_bottom_action_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomActionBarBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it still names the first
    // view that could not be found.
    int id;
    // Each lookup breaks out of this labeled block when it gets null. Reaching the return means
    // all ten views exist; a break skips to the error path below.
    missingId: {
      id = R.id.ivDownload;
      AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.llSendToContact;
      LinearLayout sendToContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendToContactLayout == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.llSharingOptions;
      LinearLayout sharingOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharingOptionsLayout == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      id = R.id.tvSendContact;
      TextView sendContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (sendContactLabel == null) {
        break missingId;
      }

      id = R.id.tvShareLabel;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      return new BottomActionBarBinding(rootView, downloadIcon, sendIcon, shareIcon, downloadLayout,
          sendToContactLayout, shareLayout, sharingOptionsLayout, downloadLabel, sendContactLabel,
          shareLabel);
    }
    // Turns the failed id into its resource name for the message. For example, a missing send icon
    // yields a message ending in the resource name of ivSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
