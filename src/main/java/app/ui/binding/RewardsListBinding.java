/*
 * Binds a rewards list section, rooted at a ConstraintLayout, to its divider, recycler view,
 * see-all text and title. bind resolves the four children by id in that order and either builds
 * the instance or throws naming the first absent id. The class has no inflate, so callers bind a
 * root created elsewhere.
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

public final class RewardsListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class with the divider id is accepted.
   */
  public final View divider;

  public final RecyclerView rvRewards;

  public final TranslatableCompatTextView tvSeeAll;

  public final TextView tvTitle;

  private RewardsListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView rvRewards, @NonNull TranslatableCompatTextView tvSeeAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvRewards = rvRewards;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With both rvRewards and tvTitle absent, the second lookup breaks first, so the message names
    // rvRewards only.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TranslatableCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, matching getRoot; a root of any other
      // type throws ClassCastException after the lookups.
      return new RewardsListBinding((ConstraintLayout) rootView, divider, rvRewards, tvSeeAll,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
