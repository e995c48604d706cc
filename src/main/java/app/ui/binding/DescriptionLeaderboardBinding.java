/*
 * Binds a root ConstraintLayout to its web view, list and title children. There is no inflate
 * method here, so callers pass an already inflated view to bind. bind finds the three children by
 * id and builds the binding only if all are present; otherwise it throws NullPointerException
 * naming the first missing id in lookup order.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class DescriptionLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final RecyclerView leaderboardList;

  @NonNull
  public final TextView titleText;

  private DescriptionLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView descriptionWebView, @NonNull RecyclerView leaderboardList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionWebView = descriptionWebView;
    this.leaderboardList = leaderboardList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionLeaderboardBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one not found leaves the block with its id.
    int id;
    missingId: {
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

      // This id comes from a separate core R class rather than the app's R, so the layout's title
      // view must carry the id defined in that class's resources.
      id = com.evrinex.core.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout throws ClassCastException
      // even when all three children were found.
      return new DescriptionLeaderboardBinding((ConstraintLayout) rootView, descriptionWebView,
          leaderboardList, titleText);
    }
    // getResourceName resolves whichever of the three ids was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
