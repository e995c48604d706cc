/*
 * Binds a filter row whose RelativeLayout root contains a RelativeLayout used as a check box, the
 * check box icon, and the filter name text. bind resolves those three IDs in order and throws an
 * exception naming the first one missing. containerLayout is not looked up; it is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class FilterCheckBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout checkBox;

  @NonNull
  public final ImageView checkBoxIcon;

  @NonNull
  public final TextView filterNameText;

  @NonNull
  public final RelativeLayout containerLayout;

  private FilterCheckBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout checkBox, @NonNull ImageView checkBoxIcon,
      @NonNull TextView filterNameText, @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxIcon = checkBoxIcon;
    this.filterNameText = filterNameText;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCheckBoxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // id is set just before each lookup, so on a break it identifies the missing view: if only
    // filter_name is absent, check_box and check_box_icon have already been found and the message
    // names filter_name.
    missingId: {
      id = R.id.check_box;
      RelativeLayout checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box_icon;
      ImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterNameText = ViewBindings.findChildViewById(rootView, id);
      if (filterNameText == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a root of another type with all children
      // present throws ClassCastException here; when it succeeds, rootView and containerLayout
      // refer to the same view.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new FilterCheckBoxBinding((RelativeLayout) rootView, checkBox, checkBoxIcon,
          filterNameText, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
