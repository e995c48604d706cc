/*
 * Binds the five required children of a category header layout whose root is a ConstraintLayout.
 * bind looks up category_header, counter, header_title, results_parent and see_all_label in that
 * order, and throws naming the first one that is absent. Otherwise it passes them with the cast
 * root to the private constructor, and getRoot later hands back that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class CategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout categoryHeader;

  @NonNull
  public final TextView counter;

  /**
   * headerTitle and seeAllLabel share the TranslatableCompatTextView type, so they are the two
   * constructor arguments that can be swapped without a compile error.
   */
  @NonNull
  public final TranslatableCompatTextView headerTitle;

  @NonNull
  public final LinearLayout resultsParent;

  @NonNull
  public final TranslatableCompatTextView seeAllLabel;

  private CategoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout categoryHeader, @NonNull TextView counter,
      @NonNull TranslatableCompatTextView headerTitle, @NonNull LinearLayout resultsParent,
      @NonNull TranslatableCompatTextView seeAllLabel) {
    this.rootView = rootView;
    this.categoryHeader = categoryHeader;
    this.counter = counter;
    this.headerTitle = headerTitle;
    this.resultsParent = resultsParent;
    this.seeAllLabel = seeAllLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The labeled block is left by break on the first null lookup. The id variable then still names
   * that lookup, and the code after the block turns it into a resource name for the exception
   * message.
   */
  @NonNull
  public static CategoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_header;
      RelativeLayout categoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeader == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.header_title;
      TranslatableCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.results_parent;
      LinearLayout resultsParent = ViewBindings.findChildViewById(rootView, id);
      if (resultsParent == null) {
        break missingId;
      }

      id = R.id.see_all_label;
      TranslatableCompatTextView seeAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (seeAllLabel == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type, even when all five children exist.
      return new CategoryHeaderBinding((ConstraintLayout) rootView, categoryHeader, counter,
          headerTitle, resultsParent, seeAllLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
