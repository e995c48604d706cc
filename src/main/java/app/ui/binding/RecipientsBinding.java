/*
 * Binds a recipients layout rooted in a RelativeLayout: an app bar with a collapsing layout, a
 * toolbar and a title, a sub-toolbar, a search field with a clear button, a participants
 * RecyclerView, a shimmer placeholder, an empty-state group and a floating next button. The
 * one-argument inflate delegates to the three-argument form with no parent, which inflates the
 * layout resource and passes the root to bind. bind resolves all thirteen views in a fixed order
 * and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Instances come only from bind, reached either through inflate or directly; every field is final
 * and non-null once the binding is built.
 */
public final class RecipientsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView emptyContentImage;

  @NonNull
  public final RelativeLayout emptyContentRoot;

  @NonNull
  public final TranslatableCompatTextView emptyContentTitle;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final FloatingActionButton nextButton;

  @NonNull
  public final RecyclerView participantsList;

  /**
   * The only editable view in this binding; its id is resolved from a separate resources class in
   * bind.
   */
  @NonNull
  public final TranslatableCompatEditText searchBar;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final RelativeLayout subToolbar;

  /**
   * This is the appcompat Toolbar, not the platform android.widget.Toolbar, so the layout must use
   * the appcompat class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private RecipientsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearButton,
      @NonNull ImageView emptyContentImage, @NonNull RelativeLayout emptyContentRoot,
      @NonNull TranslatableCompatTextView emptyContentTitle, @NonNull AppBarLayout mainAppbar,
      @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull TranslatableCompatTextView navigationTitle, @NonNull FloatingActionButton nextButton,
      @NonNull RecyclerView participantsList, @NonNull TranslatableCompatEditText searchBar,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull RelativeLayout subToolbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.emptyContentImage = emptyContentImage;
    this.emptyContentRoot = emptyContentRoot;
    this.emptyContentTitle = emptyContentTitle;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.navigationTitle = navigationTitle;
    this.nextButton = nextButton;
    this.participantsList = participantsList;
    this.searchBar = searchBar;
    this.shimmerViewContainer = shimmerViewContainer;
    this.subToolbar = subToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false skips the addView call, so this form cannot fail on a missing
   * parent; the root also gets no layout parameters from a parent.
   */
  @NonNull
  public static RecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only shapes the layout parameters, then adds
   * the root by hand when asked; attachToParent true with a null parent throws a
   * NullPointerException from addView.
   */
  @NonNull
  public static RecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from clear_button to toolbar, and id always holds the latest one
   * tried. If, say, participants_list is absent while the eight ids before it are found, the
   * exception names participants_list.
   */
  @NonNull
  public static RecipientsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.empty_content_image;
      ImageView emptyContentImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentImage == null) {
        break missingId;
      }

      id = R.id.empty_content_root;
      RelativeLayout emptyContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentRoot == null) {
        break missingId;
      }

      id = R.id.empty_content_title;
      TranslatableCompatTextView emptyContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTitle == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.next_button;
      FloatingActionButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.participants_list;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from a separate resources class, so the layout
      // must give the search field that library id.
      id = com.evrinex.core.R.id.search_bar;
      TranslatableCompatEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.sub_toolbar;
      RelativeLayout subToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast is done only at the end, so a root of another type throws
      // ClassCastException after all thirteen lookups have succeeded.
      return new RecipientsBinding((RelativeLayout) rootView, clearButton, emptyContentImage,
          emptyContentRoot, emptyContentTitle, mainAppbar, mainCollapsing, navigationTitle,
          nextButton, participantsList, searchBar, shimmerViewContainer, subToolbar, toolbar);
    }
    // Reached only by a break from the block above; the message is built from the resource name of
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
