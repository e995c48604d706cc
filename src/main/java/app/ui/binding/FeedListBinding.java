/*
 * Binds a feed list section with a ConstraintLayout root: a title, a see-all text, a RecyclerView
 * of feeds and an empty-state block. The empty state is an included layout, so bind finds its root
 * view by id, hands it to MessageItemBinding2.bind, and stores that nested holder instead of the
 * raw view. Lookups run emptyView, rvFeeds, tvSeeAll, tvTitle, and the thrown NullPointerException
 * names the first absent id.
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

public final class FeedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageItemBinding2 emptyView;

  @NonNull
  public final RecyclerView feeds;

  @NonNull
  public final TranslatableCompatTextView seeAllButton;

  @NonNull
  public final TextView title;

  private FeedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageItemBinding2 emptyView, @NonNull RecyclerView feeds,
      @NonNull TranslatableCompatTextView seeAllButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.feeds = feeds;
    this.seeAllButton = seeAllButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      // Typed as a plain View because only its presence is checked here; the nested holder
      // resolves its inner structure.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. Any failure it raises therefore
      // surfaces ahead of a missing rvFeeds, tvSeeAll or tvTitle.
      MessageItemBinding2 binding_emptyView = MessageItemBinding2.bind(emptyView);

      id = R.id.rvFeeds;
      RecyclerView feeds = ViewBindings.findChildViewById(rootView, id);
      if (feeds == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TranslatableCompatTextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FeedListBinding((ConstraintLayout) rootView, binding_emptyView, feeds, seeAllButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
