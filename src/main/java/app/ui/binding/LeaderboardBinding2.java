/*
 * Binds a RelativeLayout-rooted leaderboard section: a description area with a WebView, a
 * RecyclerView list, a navigation label, a title and an inner wrapper layout. bind casts the root
 * first, then looks up six children by id in order. It throws a NullPointerException naming the
 * first one that is missing; otherwise every public field is non-null. The description ids have
 * the same names as those in ChannelDetailBinding, but each binding searches only under its own
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class LeaderboardBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final RecyclerView leaderboardList;

  @NonNull
  public final TranslatableCompatTextView leaderboardNavigation;

  @NonNull
  public final TextView leaderboardTitle;

  @NonNull
  public final RelativeLayout wrapper;

  private LeaderboardBinding2(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout descriptionContainer,
      @NonNull WebView descriptionWebView, @NonNull RecyclerView leaderboardList,
      @NonNull TranslatableCompatTextView leaderboardNavigation,
      @NonNull TextView leaderboardTitle, @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionContainer = descriptionContainer;
    this.descriptionWebView = descriptionWebView;
    this.leaderboardList = leaderboardList;
    this.leaderboardNavigation = leaderboardNavigation;
    this.leaderboardTitle = leaderboardTitle;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardBinding2 bind(@NonNull View rootView) {
    // Cast up front: a root of another type fails with ClassCastException before any id is
    // checked.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.description_container;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_web_view;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.leaderboard_list;
      RecyclerView leaderboardList = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardList == null) {
        break missingId;
      }

      id = R.id.leaderboard_navigation;
      TranslatableCompatTextView leaderboardNavigation = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardNavigation == null) {
        break missingId;
      }

      id = R.id.leaderboard_title;
      TextView leaderboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTitle == null) {
        break missingId;
      }

      id = R.id.wrapper;
      // findChildViewById looks among the root's descendants, not at the root, so this must be a
      // distinct child carrying the wrapper id.
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      return new LeaderboardBinding2((RelativeLayout) rootView, container, descriptionContainer,
          descriptionWebView, leaderboardList, leaderboardNavigation, leaderboardTitle, wrapper);
    }
    // Reached only via a break; getResourceName turns the failed numeric id into its resource
    // name, so the message reads, for example, ...:id/leaderboard_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
