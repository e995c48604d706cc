/*
 * Holds typed references to a ConstraintLayout root and its three children: a RecyclerView, a
 * translatable text view and a plain TextView. bind looks up each child by id and fails fast on
 * the first one absent. Only then does it cast the root and build the immutable holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class AttributesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attributesList;

  @NonNull
  public final TranslatableCompatTextView seeAll;

  @NonNull
  public final TextView title;

  private AttributesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attributesList, @NonNull TranslatableCompatTextView seeAll,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.attributesList = attributesList;
    this.seeAll = seeAll;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout. The cast runs only after all three lookups succeed, so a
   * missing child is reported before a wrong root type could raise ClassCastException.
   */
  @NonNull
  public static AttributesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.rvAttributes;
      RecyclerView attributesList = ViewBindings.findChildViewById(rootView, id);
      if (attributesList == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TranslatableCompatTextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AttributesBinding((ConstraintLayout) rootView, attributesList, seeAll, title);
    }
    // getResourceName turns the int id into its full type/entry name. If rvAttributes is present
    // but tvSeeAll and tvTitle are both absent, the message names only tvSeeAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
