/*
 * Binds the submission details screen: an app bar, a toolbar, a shimmer loader, a details list,
 * and title and subtitle text views. inflate creates the tree detached from the parent, adds it
 * only when attachToParent is true, and passes it to bind. bind resolves six children in order and
 * breaks to the error path at the first null. It builds the holder only when all six are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class SubmissionDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final ShimmerFrameLayout loader;

  public final RecyclerView detailsList;

  public final Toolbar toolbar;

  public final TranslatableCompatTextView subtitle;

  public final TranslatableCompatTextView title;

  private SubmissionDetailsBinding(ConstraintLayout rootView,
      AppBarLayout appBar, ShimmerFrameLayout loader,
      RecyclerView detailsList, Toolbar toolbar,
      TranslatableCompatTextView subtitle, TranslatableCompatTextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loader = loader;
    this.detailsList = detailsList;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SubmissionDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params;
    // attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_submission_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubmissionDetailsBinding bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // Each lookup overwrites id first. If the toolbar is absent, the break leaves id at
      // R.id.toolbar and the message names it, even though rvDetails was found.
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.loader;
      ShimmerFrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TranslatableCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast after all six lookups, so a missing child is reported before a root of
      // the wrong class throws ClassCastException.
      return new SubmissionDetailsBinding((ConstraintLayout) rootView, appBar, loader, detailsList,
          toolbar, subtitle, title);
    }
    // getResourceName gives the id's package:type/entry name, so the message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
