/*
 * Binds a layout whose root is a ConstraintLayout to typed references for ten of its descendant
 * views. The static bind method looks up each required ID in a fixed order and stops at the first
 * one that is not found, throwing with that ID's resource name. When every ID is found, it passes
 * all ten views, plus the root cast to ConstraintLayout, to the private constructor. The resulting
 * object never changes, and getRoot returns the same root it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AttributeDetailBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView attrIcon;

  @NonNull
  public final RelativeLayout attrIconContainer;

  @NonNull
  public final ConstraintLayout attributeData;

  @NonNull
  public final RecyclerView attributesList;

  @NonNull
  public final ProgressBar customAttributeProgressBar;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to build an instance, and every argument it receives has
   * already passed a null check.
   */
  private AttributeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView attrIcon, @NonNull RelativeLayout attrIconContainer,
      @NonNull ConstraintLayout attributeData, @NonNull RecyclerView attributesList,
      @NonNull ProgressBar customAttributeProgressBar,
      @NonNull FrameLayout descriptionContainer, @NonNull WebView descriptionWebView,
      @NonNull View divider, @NonNull TextView progressValue, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.attrIcon = attrIcon;
    this.attrIconContainer = attrIconContainer;
    this.attributeData = attributeData;
    this.attributesList = attributesList;
    this.customAttributeProgressBar = customAttributeProgressBar;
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
  public static AttributeDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was missing, and
    // that is the ID the error message reports.
    int id;
    missingId: {
      id = R.id.attr_icon;
      // The generic lookup result is assigned straight to the declared subtype, so a view of
      // another type at this ID fails with ClassCastException here instead of being reported as
      // missing.
      CircleImageView attrIcon = ViewBindings.findChildViewById(rootView, id);
      if (attrIcon == null) {
        break missingId;
      }

      id = R.id.attr_icon_container;
      RelativeLayout attrIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (attrIconContainer == null) {
        break missingId;
      }

      id = R.id.attribute_data;
      ConstraintLayout attributeData = ViewBindings.findChildViewById(rootView, id);
      if (attributeData == null) {
        break missingId;
      }

      id = R.id.attributes_list;
      RecyclerView attributesList = ViewBindings.findChildViewById(rootView, id);
      if (attributesList == null) {
        break missingId;
      }

      id = R.id.custom_attribute_progress_bar;
      ProgressBar customAttributeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customAttributeProgressBar == null) {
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

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, and that
      // happens only after all ten child lookups have succeeded.
      return new AttributeDetailBinding((ConstraintLayout) rootView, attrIcon, attrIconContainer,
          attributeData, attributesList, customAttributeProgressBar, descriptionContainer,
          descriptionWebView, divider, progressValue, titleText);
    }
    // Reached only through a break. Example: if both attr_icon and divider are absent, the first
    // check breaks with id still set to attr_icon, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
