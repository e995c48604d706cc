/*
 * Binds a small subject title view to a nested RelativeLayout and a title TextView. bind throws,
 * naming the first id not found, and getRoot returns the RelativeLayout passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class SubjectTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A different view from rootView. It is the descendant carrying the id "root", because
   * findChildViewById searches the root's children and never returns the root view itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView subjectTitle;

  private SubjectTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView subjectTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.subjectTitle = subjectTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout. Both ids must appear below it, or the method throws before
   * the cast is reached.
   */
  @NonNull
  public static SubjectTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.root;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.subject_title;
      TextView subjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed.
      return new SubjectTitleBinding((RelativeLayout) rootView, rootLayout, subjectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
