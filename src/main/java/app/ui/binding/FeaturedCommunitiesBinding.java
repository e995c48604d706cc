/*
 * Binds a LinearLayout-rooted section with a header, a RecyclerView list, a title, a see-all label
 * and a nested shimmer layout that gets its own binding. The static bind casts the root, then
 * looks up five children in order. It hands the shimmer child to
 * FeaturedCommunitiesShimmerBinding.bind and throws on the first missing id. The finished object
 * exposes everything as final fields, and container and getRoot both return the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class FeaturedCommunitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView communitiesList;

  /**
   * Holds a nested binding rather than a view; the shimmer views are reached through that binding.
   */
  @NonNull
  public final FeaturedCommunitiesShimmerBinding shimmerContainer;

  @NonNull
  public final TranslatableCompatTextView title;

  @NonNull
  public final TranslatableCompatTextView seeAll;

  private FeaturedCommunitiesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RelativeLayout header, @NonNull RecyclerView communitiesList,
      @NonNull FeaturedCommunitiesShimmerBinding shimmerContainer,
      @NonNull TranslatableCompatTextView title, @NonNull TranslatableCompatTextView seeAll) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.communitiesList = communitiesList;
    this.shimmerContainer = shimmerContainer;
    this.title = title;
    this.seeAll = seeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedCommunitiesBinding bind(@NonNull View rootView) {
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rl_featured_communities_header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv_featured_communities;
      RecyclerView communitiesList = ViewBindings.findChildViewById(rootView, id);
      if (communitiesList == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      // Typed as plain View because it is only passed on to the nested bind, which takes a View.
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // Runs before title and see-all are checked, and nothing here catches its exceptions, so
      // anything the nested bind throws propagates out of this method unchanged; a missing title
      // is reported only after the nested binding has been built.
      FeaturedCommunitiesShimmerBinding binding_shimmerContainer = FeaturedCommunitiesShimmerBinding.bind(shimmerContainer);

      id = R.id.tv_featured_communities_title;
      TranslatableCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TranslatableCompatTextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      return new FeaturedCommunitiesBinding((LinearLayout) rootView, container, header,
          communitiesList, binding_shimmerContainer, title, seeAll);
    }
    // id holds the last value assigned before the break. For example, it is R.id.tv_see_all if
    // every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
