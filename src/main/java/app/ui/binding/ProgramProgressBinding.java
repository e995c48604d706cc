/*
 * Binds the program-progress screen layout to twenty-two required children: an app bar, a toolbar,
 * filter controls with their shimmer placeholders, a task RecyclerView, an empty-state group and
 * several text views. Unlike the smaller bindings alongside it, it also offers inflate. inflate
 * creates the view from R.layout.fragment_program_progress, optionally adds it to a parent, and
 * then goes through bind, so both entry points share the same lookup and failure path. bind either
 * returns a fully populated instance or throws, naming the first id it could not find. getRoot
 * returns the ConstraintLayout root that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ProgramProgressBinding implements ViewBinding {
  /**
   * The inflated or supplied root view, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShapeableImageView chip1;

  @NonNull
  public final ShapeableImageView chip2;

  @NonNull
  public final ConstraintLayout clEmptyState;

  @NonNull
  public final ImageView ivDateArrow;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivStatusArrow;

  @NonNull
  public final LinearLayout llFilters;

  /**
   * loader, sflDate and sflStatus are all ShimmerFrameLayouts, and bind requires each one
   * separately. The layout must keep all three ids.
   */
  @NonNull
  public final ShimmerFrameLayout loader;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlStatuses;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final ShimmerFrameLayout sflDate;

  @NonNull
  public final ShimmerFrameLayout sflStatus;

  /**
   * The androidx.appcompat Toolbar. A framework android.widget.Toolbar under this id would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TranslatableCompatTextView tvClear;

  @NonNull
  public final TranslatableCompatTextView tvDate;

  @NonNull
  public final TranslatableCompatTextView tvEmpty;

  /**
   * The only title-like text typed as plain TextView. The other labels are
   * TranslatableCompatTextView, and each declared type must match the layout's view class.
   */
  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final TranslatableCompatTextView tvStatus;

  @NonNull
  public final TranslatableCompatTextView tvSubtitle;

  @NonNull
  public final TranslatableCompatTextView tvTitle;

  /**
   * Private, with twenty-three parameters in a fixed order that bind must follow. Many neighbours
   * share a type, such as chip1 and chip2 or the three shimmer layouts, so a swap would compile
   * silently.
   */
  private ProgramProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ShapeableImageView chip1,
      @NonNull ShapeableImageView chip2, @NonNull ConstraintLayout clEmptyState,
      @NonNull ImageView ivDateArrow, @NonNull ImageView ivEmpty, @NonNull ImageView ivStatusArrow,
      @NonNull LinearLayout llFilters, @NonNull ShimmerFrameLayout loader,
      @NonNull RelativeLayout rlDate, @NonNull RelativeLayout rlStatuses,
      @NonNull RecyclerView rvTasks, @NonNull ShimmerFrameLayout sflDate,
      @NonNull ShimmerFrameLayout sflStatus, @NonNull Toolbar toolbar,
      @NonNull TranslatableCompatTextView tvClear, @NonNull TranslatableCompatTextView tvDate,
      @NonNull TranslatableCompatTextView tvEmpty, @NonNull TextView tvProgramTitle,
      @NonNull TranslatableCompatTextView tvStatus, @NonNull TranslatableCompatTextView tvSubtitle,
      @NonNull TranslatableCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.clEmptyState = clEmptyState;
    this.ivDateArrow = ivDateArrow;
    this.ivEmpty = ivEmpty;
    this.ivStatusArrow = ivStatusArrow;
    this.llFilters = llFilters;
    this.loader = loader;
    this.rlDate = rlDate;
    this.rlStatuses = rlStatuses;
    this.rvTasks = rvTasks;
    this.sflDate = sflDate;
    this.sflStatus = sflStatus;
    this.toolbar = toolbar;
    this.tvClear = tvClear;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.tvProgramTitle = tvProgramTitle;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one call. attachToParent only controls whether the root is added to
   * parent afterwards; inflation itself never attaches.
   */
  @NonNull
  public static ProgramProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from parent's type, without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_program_progress, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    // If bind later throws, the root has already been added to parent at that point.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as an externally supplied view, so a
    // layout missing any id fails here too.
    return bind(root);
  }

  @NonNull
  public static ProgramProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks here, leaving id as the id just tried and skipping the constructor
    // call.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chip1;
      ShapeableImageView chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      ShapeableImageView chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.clEmptyState;
      ConstraintLayout clEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyState == null) {
        break missingId;
      }

      id = R.id.ivDateArrow;
      ImageView ivDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDateArrow == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivStatusArrow;
      ImageView ivStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusArrow == null) {
        break missingId;
      }

      id = R.id.llFilters;
      LinearLayout llFilters = ViewBindings.findChildViewById(rootView, id);
      if (llFilters == null) {
        break missingId;
      }

      id = R.id.loader;
      ShimmerFrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rlDate;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rlStatuses;
      RelativeLayout rlStatuses = ViewBindings.findChildViewById(rootView, id);
      if (rlStatuses == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.sflDate;
      ShimmerFrameLayout sflDate = ViewBindings.findChildViewById(rootView, id);
      if (sflDate == null) {
        break missingId;
      }

      id = R.id.sflStatus;
      ShimmerFrameLayout sflStatus = ViewBindings.findChildViewById(rootView, id);
      if (sflStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TranslatableCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TranslatableCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TranslatableCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // If the layout declared this id as a TranslatableCompatTextView, the assignment would still
      // succeed, because the declared type only has to be TextView or a supertype.
      id = R.id.tvProgramTitle;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TranslatableCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      // The cast happens only after all lookups succeed. For example, a FrameLayout root with
      // every child present passes every lookup and then throws ClassCastException here.
      return new ProgramProgressBinding((ConstraintLayout) rootView, appBar, chip1, chip2,
          clEmptyState, ivDateArrow, ivEmpty, ivStatusArrow, llFilters, loader, rlDate, rlStatuses,
          rvTasks, sflDate, sflStatus, toolbar, tvClear, tvDate, tvEmpty, tvProgramTitle, tvStatus,
          tvSubtitle, tvTitle);
    }
    // For example, a layout without tvClear produces a message ending in ":id/tvClear". An id with
    // no resource entry makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
