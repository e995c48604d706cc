/*
 * Inflates and binds a statements screen whose LinearLayout root holds an app bar, a file list, a
 * shimmer placeholder, a description and an included toolbar. The toolbar is exposed as a nested
 * ToolbarLayoutBinding rather than a raw view, built by calling that class's bind on the found
 * child. bind checks the five children in field order and returns only a fully filled holder;
 * otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class StatementsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Holds a nested binding, not a view; the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarWithTitle;

  @NonNull
  public final TranslatableCompatTextView tvDescription;

  private StatementsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView rvFiles,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ToolbarLayoutBinding toolbarWithTitle,
      @NonNull TranslatableCompatTextView tvDescription) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rvFiles = rvFiles;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarWithTitle = toolbarWithTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the root is attached through
   * parent.addView.
   */
  @NonNull
  public static StatementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_fragment_commissions_statements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_with_title;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWithTitle == null) {
        break missingId;
      }
      // The nested bind runs before tv_description is searched. If it throws, that exception
      // surfaces instead of a report about a missing tv_description.
      ToolbarLayoutBinding binding_toolbarWithTitle = ToolbarLayoutBinding.bind(toolbarWithTitle);

      id = R.id.tv_description;
      TranslatableCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new StatementsFragmentBinding((LinearLayout) rootView, appBarLayout, rvFiles,
          shimmerViewContainer, binding_toolbarWithTitle, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
