/*
 * Holds the views of a participants screen whose root is a LinearLayout: an app bar with a
 * collapsing toolbar and titles, a search bar with a clear button, the participants list, a
 * shimmer placeholder and an empty-content block. inflate builds the tree from the participants
 * layout and passes it to bind. bind looks up all thirteen children in field order and returns a
 * fully filled holder or throws naming the first missing id. The one-argument inflate is the
 * detached case of the three-argument one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ParticipantsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RelativeLayout clearButtonRoot;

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
  public final RecyclerView participantsList;

  @NonNull
  public final TranslatableCompatEditText searchBar;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final RelativeLayout subToolbar;

  @NonNull
  public final Toolbar toolbar;

  private ParticipantsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearButton, @NonNull RelativeLayout clearButtonRoot,
      @NonNull ImageView emptyContentImage, @NonNull RelativeLayout emptyContentRoot,
      @NonNull TranslatableCompatTextView emptyContentTitle, @NonNull AppBarLayout mainAppbar,
      @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull TranslatableCompatTextView navigationTitle, @NonNull RecyclerView participantsList,
      @NonNull TranslatableCompatEditText searchBar,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull RelativeLayout subToolbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.clearButtonRoot = clearButtonRoot;
    this.emptyContentImage = emptyContentImage;
    this.emptyContentRoot = emptyContentRoot;
    this.emptyContentTitle = emptyContentTitle;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.navigationTitle = navigationTitle;
    this.participantsList = participantsList;
    this.searchBar = searchBar;
    this.shimmerViewContainer = shimmerViewContainer;
    this.subToolbar = subToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached anywhere; the caller decides where getRoot goes.
   */
  @NonNull
  public static ParticipantsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent is non-null whenever attachToParent is true; otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ParticipantsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is always false here, so inflate returns the layout root itself, which bind
    // needs. Attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_activity_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run alphabetically by id name, which decides which id is reported when several are
   * missing. With both toolbar and clear_button absent, the message names clear_button because it
   * is checked first.
   */
  @NonNull
  public static ParticipantsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.clear_button_root;
      RelativeLayout clearButtonRoot = ViewBindings.findChildViewById(rootView, id);
      if (clearButtonRoot == null) {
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

      id = R.id.participants_list;
      // participantsList is typed as RecyclerView. A view under participants_list of another type
      // fails the implicit cast with ClassCastException rather than yielding null.
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      // search_bar comes from the com.evrinex.core R class, unlike every other id here; a layout
      // id of the same name in the app resources resolves to that class, so the qualified
      // reference must stay.
      id = com.evrinex.core.R.id.search_bar;
      TranslatableCompatEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      // shimmerViewContainer is a required child here, unlike ShimmerBinding5, where the shimmer
      // layout is the root.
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
      // toolbar is checked last, so it is reported only when every other child is present.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all thirteen lookups succeed, so missing-view
      // errors take precedence over a wrong root type.
      return new ParticipantsActivityBinding((LinearLayout) rootView, clearButton, clearButtonRoot,
          emptyContentImage, emptyContentRoot, emptyContentTitle, mainAppbar, mainCollapsing,
          navigationTitle, participantsList, searchBar, shimmerViewContainer, subToolbar, toolbar);
    }
    // id holds the last id assigned before the break. For a missing sub_toolbar, every id up to
    // shimmer_view_container was found, and the message names sub_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
