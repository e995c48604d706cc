/*
 * Binds the level-details fragment layout to typed fields: a LinearLayout root holding an app bar,
 * toolbar, level image, circular progress indicator, due-date views, a rewards RecyclerView, a
 * conditions view and a WebView for the description. inflate creates the tree, adds it to the
 * parent only on request and passes the root to bind. bind resolves twenty required children one
 * by one and stops at the first absent ID, throwing a NullPointerException that carries that ID's
 * resource name. When all are found, every reference goes through the private constructor into
 * final public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.conditions.view.ConditionsView;

/**
 * All view fields are final and set once in bind, so a binding keeps pointing at the views found
 * at that moment; views later swapped into the hierarchy are not picked up.
 */
public final class FragmentLevelDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConditionsView conditionsView;

  @NonNull
  public final CircularProgressIndicator cpiLevel;

  /**
   * Typed as plain View, so callers get only View methods such as setVisibility on it unless they
   * cast.
   */
  @NonNull
  public final View dueDateContainer;

  @NonNull
  public final FrameLayout flDescription;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ShapeableImageView ivLevel;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TranslatableCompatTextView tvDaysLeft;

  @NonNull
  public final TranslatableCompatTextView tvDueDate;

  @NonNull
  public final TextView tvLvlTitle;

  @NonNull
  public final TranslatableCompatTextView tvProgress;

  @NonNull
  public final TranslatableCompatTextView tvRewards;

  @NonNull
  public final TranslatableCompatTextView tvSubtitle;

  @NonNull
  public final TranslatableCompatTextView tvTitle;

  @NonNull
  public final WebView wvDescription;

  private FragmentLevelDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrier,
      @NonNull ConditionsView conditionsView, @NonNull CircularProgressIndicator cpiLevel,
      @NonNull View dueDateContainer, @NonNull FrameLayout flDescription,
      @NonNull ImageView ivComplete, @NonNull ShapeableImageView ivLevel,
      @NonNull ImageView ivTimer, @NonNull RecyclerView rvRewards, @NonNull Toolbar toolbar,
      @NonNull TextView tvDate, @NonNull TranslatableCompatTextView tvDaysLeft,
      @NonNull TranslatableCompatTextView tvDueDate, @NonNull TextView tvLvlTitle,
      @NonNull TranslatableCompatTextView tvProgress, @NonNull TranslatableCompatTextView tvRewards,
      @NonNull TranslatableCompatTextView tvSubtitle, @NonNull TranslatableCompatTextView tvTitle,
      @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.conditionsView = conditionsView;
    this.cpiLevel = cpiLevel;
    this.dueDateContainer = dueDateContainer;
    this.flDescription = flDescription;
    this.ivComplete = ivComplete;
    this.ivLevel = ivLevel;
    this.ivTimer = ivTimer;
    this.rvRewards = rvRewards;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvDaysLeft = tvDaysLeft;
    this.tvDueDate = tvDueDate;
    this.tvLvlTitle = tvLvlTitle;
    this.tvProgress = tvProgress;
    this.tvRewards = tvRewards;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater build layout params for the root, while passing false
    // defers attaching to the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_level_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so when several views are missing the reported one is the
    // earliest here; for example a layout lacking both cpiLevel and tvTitle reports cpiLevel,
    // because the block is left before tvTitle is tried.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.conditionsView;
      ConditionsView conditionsView = ViewBindings.findChildViewById(rootView, id);
      if (conditionsView == null) {
        break missingId;
      }

      id = R.id.cpiLevel;
      CircularProgressIndicator cpiLevel = ViewBindings.findChildViewById(rootView, id);
      if (cpiLevel == null) {
        break missingId;
      }

      id = R.id.dueDateContainer;
      // Found as a plain View, so any view type carrying this ID passes the null check.
      View dueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueDateContainer == null) {
        break missingId;
      }

      id = R.id.flDescription;
      FrameLayout flDescription = ViewBindings.findChildViewById(rootView, id);
      if (flDescription == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ShapeableImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      // Several text fields use TranslatableCompatTextView while tvDate and tvLvlTitle use
      // TextView; the declared type here must match the layout's view class, or the assignment
      // from findChildViewById fails with a ClassCastException.
      TranslatableCompatTextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TranslatableCompatTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvLvlTitle;
      TextView tvLvlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLvlTitle == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TranslatableCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRewards;
      TranslatableCompatTextView tvRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvRewards == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TranslatableCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type getRoot returns.
      return new FragmentLevelDetailsBinding((LinearLayout) rootView, appBarLayout, barrier,
          conditionsView, cpiLevel, dueDateContainer, flDescription, ivComplete, ivLevel, ivTimer,
          rvRewards, toolbar, tvDate, tvDaysLeft, tvDueDate, tvLvlTitle, tvProgress, tvRewards,
          tvSubtitle, tvTitle, wvDescription);
    }
    // getResourceName returns the full package:type/name form of the ID, so the message identifies
    // exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
