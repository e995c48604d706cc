/*
 * Binds a communities section with a ConstraintLayout root, holding a nested empty-state layout, a
 * RecyclerView list, a see-all text and a title. bind looks up the four child IDs in order. The
 * empty view is found as a plain View and then passed to MessageItemBinding.bind, so that field
 * holds a nested binding rather than a raw view. Any absent ID stops the process with a
 * NullPointerException naming it.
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

public final class CommunitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageItemBinding emptyView;

  @NonNull
  public final RecyclerView communitiesList;

  @NonNull
  public final TranslatableCompatTextView seeAllText;

  @NonNull
  public final TextView titleText;

  private CommunitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageItemBinding emptyView, @NonNull RecyclerView communitiesList,
      @NonNull TranslatableCompatTextView seeAllText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.communitiesList = communitiesList;
    this.seeAllText = seeAllText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunitiesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.emptyView;
      // Typed as View because only the root of the included layout is needed here; the nested bind
      // call resolves its own children.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // If the nested bind throws, that exception propagates before rvCommunities, tvSeeAll or
      // tvTitle are checked.
      MessageItemBinding emptyViewBinding = MessageItemBinding.bind(emptyView);

      id = R.id.rvCommunities;
      RecyclerView communitiesList = ViewBindings.findChildViewById(rootView, id);
      if (communitiesList == null) {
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

      return new CommunitiesBinding((ConstraintLayout) rootView, emptyViewBinding, communitiesList,
          seeAllText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
