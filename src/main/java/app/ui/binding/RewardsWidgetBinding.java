/*
 * Wraps an already inflated rewards widget whose root is a LinearLayout and exposes its three
 * children as final fields. bind looks them up in the order list, link, title. It builds the
 * binding only if all three exist and otherwise throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.melaleuca.android.R;

/**
 * Binding for the rewards widget: its title, the see-all link and the rewards list.
 */
public final class RewardsWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final TranslatableCompatTextView seeAllText;

  @NonNull
  public final TextView titleText;

  private RewardsWidgetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rewardsList,
      @NonNull TranslatableCompatTextView seeAllText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rewardsList = rewardsList;
    this.seeAllText = seeAllText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsWidgetBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. A break leaves it on the failing view for the
    // message below.
    int id;
    missingId: {
      // If rewards_list and title_text are both missing, only rewards_list is reported, because it
      // is checked first.
      id = R.id.rewards_list;
      RecyclerView rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.see_all_text;
      TranslatableCompatTextView seeAllText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. It is reached only once all three children are
      // found.
      return new RewardsWidgetBinding((LinearLayout) rootView, rewardsList, seeAllText, titleText);
    }
    // Reached only through a break. The message ends with the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
