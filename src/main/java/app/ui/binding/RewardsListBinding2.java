/*
 * Binds a rewards list section: a ConstraintLayout root with a divider, a RecyclerView of rewards,
 * a see-all text and a title. bind looks up divider, rvRewards, tvSeeAll and tvTitle in that order
 * and throws naming the first one absent. Otherwise the private constructor only stores them.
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

public final class RewardsListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rewardsList;

  /**
   * Unlike seeAllText in FilterSectionBinding, this one is a TranslatableCompatTextView, so the
   * tvSeeAll view in this layout must be of that class.
   */
  @NonNull
  public final TranslatableCompatTextView seeAllText;

  @NonNull
  public final TextView titleText;

  private RewardsListBinding2(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView rewardsList, @NonNull TranslatableCompatTextView seeAllText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.rewardsList = rewardsList;
    this.seeAllText = seeAllText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id first, so a break out of the labeled block leaves id naming the child that
   * was not found.
   */
  @NonNull
  public static RewardsListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TranslatableCompatTextView seeAllText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new RewardsListBinding2((ConstraintLayout) rootView, divider, rewardsList,
          seeAllText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
