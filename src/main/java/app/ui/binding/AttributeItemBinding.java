/*
 * Gives typed, non-null references to the views of an attribute row layout. The static bind method
 * takes an already inflated root and looks up each required child by ID in a fixed order. It stops
 * at the first ID it cannot find and throws with that ID's resource name. Otherwise it passes all
 * ten found views to the private constructor, so an instance exists only when every child was
 * found. There is no inflate method, so callers inflate the layout themselves and hand its root to
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binding for an attribute row displaying attribute metadata, progress, and description. */
public final class AttributeItemBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to ConstraintLayout; only getRoot exposes it, not a public field.
   */
  @NonNull private final ConstraintLayout rootView;

  /** Icon of the attribute. */
  @NonNull public final CircleImageView attrIcon;

  /**
   * Layout around the icon, looked up separately from attrIcon, so both IDs must be present.
   */
  @NonNull public final RelativeLayout attrIconContainer;

  /** Display name of the attribute. */
  @NonNull public final TextView attrName;

  /** Wrapper containing the attribute content. */
  @NonNull public final ConstraintLayout attributeData;

  /** Progress indicator of the attribute. */
  @NonNull public final ProgressBar progressBar;

  /** Container wrapping the description WebView. */
  @NonNull public final FrameLayout descriptionContainer;

  /** WebView that renders the attribute description contents. */
  @NonNull public final WebView descriptionWebView;

  /**
   * Typed as plain View, so any view class carrying the divider ID satisfies the lookup.
   */
  @NonNull public final View divider;

  /** TextView showing the progress value for the attribute. */
  @NonNull public final TextView progressValue;

  /**
   * Separate from attrName, with its own ID; both must exist for bind to succeed.
   */
  @NonNull public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private AttributeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView attrIcon,
      @NonNull RelativeLayout attrIconContainer,
      @NonNull TextView attrName,
      @NonNull ConstraintLayout attributeData,
      @NonNull ProgressBar progressBar,
      @NonNull FrameLayout descriptionContainer,
      @NonNull WebView descriptionWebView,
      @NonNull View divider,
      @NonNull TextView progressValue,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.attrIcon = attrIcon;
    this.attrIconContainer = attrIconContainer;
    this.attrName = attrName;
    this.attributeData = attributeData;
    this.progressBar = progressBar;
    this.descriptionContainer = descriptionContainer;
    this.descriptionWebView = descriptionWebView;
    this.divider = divider;
    this.progressValue = progressValue;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributeItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it still names the lookup that failed,
    // which the message below relies on.
    int id;
    // Any break skips the return and falls through to the throw, so lookup order decides which ID
    // is reported. If both attr_name and divider are missing, attr_name is reported because it is
    // checked first.
    missingId: {
      id = R.id.attr_icon;
      CircleImageView attrIcon = ViewBindings.findChildViewById(rootView, id);
      if (attrIcon == null) {
        break missingId;
      }

      id = R.id.attr_icon_container;
      RelativeLayout attrIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (attrIconContainer == null) {
        break missingId;
      }

      id = R.id.attr_name;
      TextView attrName = ViewBindings.findChildViewById(rootView, id);
      if (attrName == null) {
        break missingId;
      }

      id = R.id.attribute_data;
      ConstraintLayout attributeData = ViewBindings.findChildViewById(rootView, id);
      if (attributeData == null) {
        break missingId;
      }

      // The field name differs from the ID custom_attribute_progress_bar; search the layout by
      // that ID.
      id = R.id.custom_attribute_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress_value;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every child was found.
      return new AttributeItemBinding((ConstraintLayout) rootView, attrIcon, attrIconContainer,
          attrName, attributeData, progressBar, descriptionContainer, descriptionWebView, divider,
          progressValue, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, giving a readable
    // message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This point is reached only after a lookup returned null, so id is always a real resource ID
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
