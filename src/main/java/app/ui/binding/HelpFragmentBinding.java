/*
 * Binds the help screen layout, exposing its app bar, toolbar, navigation title, search icon,
 * shimmer container, question list and a logo image as typed fields. inflate creates the view tree
 * detached, attaches it only if asked, and delegates to bind. bind resolves the children one at a
 * time, and any absent id aborts the whole bind with a NullPointerException naming that id. The
 * root LinearLayout is returned by getRoot and is also published as questionsContainer, so both
 * references point at one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class HelpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TranslatableCompatTextView allTasksLabel;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  /**
   * Always the same object as rootView: bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout questionsContainer;

  @NonNull
  public final RecyclerView questionsList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarMenuContainer;

  /**
   * Filled from a lookup whose resource id name differs from this field's name. Searching the
   * layout under the field's name will not find the view.
   */
  @NonNull
  public final ImageView brandLogo;

  private HelpFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TranslatableCompatTextView allTasksLabel, @NonNull AppBarLayout mainAppbar,
      @NonNull TranslatableCompatTextView navigationTitle,
      @NonNull LinearLayout questionsContainer, @NonNull RecyclerView questionsList,
      @NonNull ImageView searchIcon, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarMenuContainer,
      @NonNull ImageView brandLogo) {
    this.rootView = rootView;
    this.allTasksLabel = allTasksLabel;
    this.mainAppbar = mainAppbar;
    this.navigationTitle = navigationTitle;
    this.questionsContainer = questionsContainer;
    this.questionsList = questionsList;
    this.searchIcon = searchIcon;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
    this.toolbarMenuContainer = toolbarMenuContainer;
    this.brandLogo = brandLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent alone decides whether parent.addView runs;
    // the parent argument still lets the inflater create layout parameters for the root.
    View root = inflater.inflate(R.layout.layout_fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The block is left by break as soon as a lookup returns null, carrying that id to the throw
    // below. A binding exists only after every lookup in the block succeeds.
    missingId: {
      id = R.id.all_tasks_label;
      TranslatableCompatTextView allTasksLabel = ViewBindings.findChildViewById(rootView, id);
      if (allTasksLabel == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      // No lookup or null check here. findChildViewById searches only below the view passed to it,
      // so the root is taken by cast. A root of another type fails with ClassCastException rather
      // than the missing-view message.
      LinearLayout questionsContainer = (LinearLayout) rootView;

      id = R.id.questions_list;
      RecyclerView questionsList = ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_menu_container;
      RelativeLayout toolbarMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenuContainer == null) {
        break missingId;
      }

      id = R.id.yanbal_logo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      // The arguments are positional and several share a type, such as the two ImageViews and the
      // two TranslatableCompatTextViews. Swapping them would still compile but would bind the
      // wrong views.
      return new HelpFragmentBinding((LinearLayout) rootView, allTasksLabel, mainAppbar,
          navigationTitle, questionsContainer, questionsList, searchIcon, shimmerViewContainer,
          toolbar, toolbarMenuContainer, brandLogo);
    }
    // id here is always the last id tried; getResourceName expands it to its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
