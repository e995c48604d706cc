/*
 * Binds the management fragment layout: a RelativeLayout root holding an app bar, the
 * pendingPointsOption view with its arrow and label, and an included toolbar. inflate builds the
 * tree and passes its root to bind. bind finds five ids in order, wraps the toolbar include in
 * ToolbarWithTitleBinding, and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ManagementFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout pendingPointsOption;

  @NonNull
  public final ImageView pendingPointsOptionArrow;

  @NonNull
  public final TranslatableCompatTextView pendingPointsOptionLabel;

  @NonNull
  public final ToolbarWithTitleBinding toolbarWithTitle;

  private ManagementFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout pendingPointsOption,
      @NonNull ImageView pendingPointsOptionArrow,
      @NonNull TranslatableCompatTextView pendingPointsOptionLabel,
      @NonNull ToolbarWithTitleBinding toolbarWithTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.pendingPointsOption = pendingPointsOption;
    this.pendingPointsOptionArrow = pendingPointsOptionArrow;
    this.pendingPointsOptionLabel = pendingPointsOptionLabel;
    this.toolbarWithTitle = toolbarWithTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; parent only supplies layout
    // params. Attaching follows by hand when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagementFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so breaking out leaves the missing view's id for the
    // message below; a missing pending_points_option_arrow, for instance, stops the search before
    // the label and toolbar are checked.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.pending_points_option;
      RelativeLayout pendingPointsOption = ViewBindings.findChildViewById(rootView, id);
      if (pendingPointsOption == null) {
        break missingId;
      }

      id = R.id.pending_points_option_arrow;
      ImageView pendingPointsOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (pendingPointsOptionArrow == null) {
        break missingId;
      }

      id = R.id.pending_points_option_label;
      TranslatableCompatTextView pendingPointsOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (pendingPointsOptionLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_with_title;
      // Looked up as a plain View and wrapped next, so the included toolbar's own children are
      // bound by ToolbarWithTitleBinding.
      View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWithTitle == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbarWithTitle = ToolbarWithTitleBinding.bind(toolbarWithTitle);

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new ManagementFragmentBinding((RelativeLayout) rootView, appBarLayout,
          pendingPointsOption, pendingPointsOptionArrow, pendingPointsOptionLabel,
          binding_toolbarWithTitle);
    }
    // Only reached through a break; the id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
