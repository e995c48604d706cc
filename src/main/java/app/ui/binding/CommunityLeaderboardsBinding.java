/*
 * Wraps the community leaderboards scroll view and exposes its two sub-layouts through their own
 * binding objects. inflate builds the tree from the layout resource, optionally attaches it, then
 * passes the root to bind, which looks up both children by id in a fixed order. If a child is
 * missing, bind throws a NullPointerException naming that id instead of returning a partly filled
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class CommunityLeaderboardsBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final LeaderboardDetailsBinding leaderboardDetails;

  public final LeaderboardsBinding leaderboards;

  private CommunityLeaderboardsBinding(NestedScrollView rootView,
      LeaderboardDetailsBinding leaderboardDetails, LeaderboardsBinding leaderboards) {
    this.rootView = rootView;
    this.leaderboardDetails = leaderboardDetails;
    this.leaderboards = leaderboards;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static CommunityLeaderboardsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. Attaching happens
    // once, through the addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community_leaderboards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommunityLeaderboardsBinding bind(View rootView) {
    // A missing view breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.layout_leaderboard_details;
      View layoutLeaderboardDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeaderboardDetails == null) {
        break missingId;
      }
      LeaderboardDetailsBinding binding_layoutLeaderboardDetails = LeaderboardDetailsBinding.bind(layoutLeaderboardDetails);

      id = R.id.layout_leaderboards;
      View layoutLeaderboards = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeaderboards == null) {
        break missingId;
      }
      LeaderboardsBinding binding_layoutLeaderboards = LeaderboardsBinding.bind(layoutLeaderboards);

      return new CommunityLeaderboardsBinding((NestedScrollView) rootView,
          binding_layoutLeaderboardDetails, binding_layoutLeaderboards);
    }
    // getResourceName gives the package:type/entry form, so a missing details layout yields a
    // message ending in id/layout_leaderboard_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
