/*
 * Binds a grouped-levels screen whose root is a ConstraintLayout, exposing its app bar, toolbar,
 * info icon, levels RecyclerView and title and subtitle texts. inflate creates the tree from the
 * layout and hands it to bind. bind checks the six children in declaration order and constructs
 * the binding only when all exist; otherwise it throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class LevelsGroupedFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView infoIcon;

  public final RecyclerView levelsList;

  public final Toolbar toolbar;

  public final TranslatableCompatTextView subtitleText;

  public final TranslatableCompatTextView titleText;

  /**
   * Only reached from bind, so every field holds a view confirmed present.
   */
  private LevelsGroupedFragmentBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      ImageView infoIcon, RecyclerView levelsList, Toolbar toolbar,
      TranslatableCompatTextView subtitleText, TranslatableCompatTextView titleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.infoIcon = infoIcon;
    this.levelsList = levelsList;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelsGroupedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so addView below is the single place the view joins parent, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_levels_grouped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelsGroupedFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // Each step overwrites id before its lookup, and a null result breaks out with that id intact.
    // For example, a missing rvLevels leaves id set to R.id.rvLevels.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.rvLevels;
      RecyclerView levelsList = ViewBindings.findChildViewById(rootView, id);
      if (levelsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TranslatableCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all lookups, so a wrong root type surfaces as
      // ClassCastException only once every child was found.
      return new LevelsGroupedFragmentBinding((ConstraintLayout) rootView, appBarLayout, infoIcon,
          levelsList, toolbar, subtitleText, titleText);
    }
    // Turns the numeric id into its resource name, so the error names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
