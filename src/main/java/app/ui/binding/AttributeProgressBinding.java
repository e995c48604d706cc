/*
 * Gives typed access to the root ConstraintLayout and seven child views of an attribute progress
 * layout: an icon in its container, the name, a circular indicator, a progress bar, an achieved
 * icon and a value text. The static bind finds each child by id under a root that is already
 * inflated and hands them to the private constructor. There is no inflate method, so the caller
 * inflates the layout and then calls bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AttributeProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircularProgressIndicator circleProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView achievedIcon;

  @NonNull
  public final TextView value;

  private AttributeProgressBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView icon,
      @NonNull RelativeLayout iconContainer, @NonNull TextView name,
      @NonNull CircularProgressIndicator circleProgress, @NonNull ProgressBar progressBar,
      @NonNull ImageView achievedIcon, @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.name = name;
    this.circleProgress = circleProgress;
    this.progressBar = progressBar;
    this.achievedIcon = achievedIcon;
    this.value = value;
  }

  /**
   * Returns the root that bind received, typed as the layout's ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the ids up in a fixed order, from attr_icon to progress_value, and the first one that
   * finds nothing ends the search, so only that id is reported even when later ones are also
   * missing.
   */
  @NonNull
  public static AttributeProgressBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A break leaves this block past the return and lands on the throw, so the constructor only
    // ever receives non-null views.
    missingId: {
      id = R.id.attr_icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.attr_icon_container;
      RelativeLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.attr_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      CircularProgressIndicator circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.custom_attribute_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.month_achieved_icon;
      ImageView achievedIcon = ViewBindings.findChildViewById(rootView, id);
      if (achievedIcon == null) {
        break missingId;
      }

      id = R.id.progress_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root fails here with
      // ClassCastException, and only after all seven lookups have succeeded.
      return new AttributeProgressBinding((ConstraintLayout) rootView, icon, iconContainer, name,
          circleProgress, progressBar, achievedIcon, value);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so a missing
    // attr_name gives a message ending in id/attr_name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
