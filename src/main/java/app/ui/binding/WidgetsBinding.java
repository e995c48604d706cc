/*
 * Binds a widgets screen rooted in a LinearLayout, holding a scrollable empty-state container, a
 * RecyclerView of widgets, a shimmer placeholder and a translatable no-results text. inflate
 * creates the view tree from the layout resource and passes the inflated root to bind. bind
 * resolves the four child IDs in order. The fields are set only when every lookup succeeds;
 * otherwise the first absent ID is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class WidgetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView emptyStateContainer;

  @NonNull
  public final RecyclerView widgetsList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TranslatableCompatTextView noResultsText;

  private WidgetsBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView emptyStateContainer, @NonNull RecyclerView widgetsList,
      @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull TranslatableCompatTextView noResultsText) {
    this.rootView = rootView;
    this.emptyStateContainer = emptyStateContainer;
    this.widgetsList = widgetsList;
    this.shimmerContainer = shimmerContainer;
    this.noResultsText = noResultsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the inflated root and parent only
    // contributes layout parameters, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_widgets, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since the root is added to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out with id set to that lookup's ID; for example, tvNoResults is
    // reached only after the first three views were found, and if it is missing its name goes into
    // the message.
    missingId: {
      id = R.id.emptyStateContainer;
      NestedScrollView emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.rvWidgets;
      RecyclerView widgetsList = ViewBindings.findChildViewById(rootView, id);
      if (widgetsList == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.tvNoResults;
      TranslatableCompatTextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      return new WidgetsBinding((LinearLayout) rootView, emptyStateContainer, widgetsList,
          shimmerContainer, noResultsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
