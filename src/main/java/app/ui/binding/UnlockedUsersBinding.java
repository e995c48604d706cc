/*
 * Binds a LinearLayout block holding a participants RecyclerView, a shimmer container and an
 * unlocked-users label. bind looks up rv_participants, shimmer_view_container and
 * tv_users_unlocked in that order and hands them, with the root, to the private constructor. The
 * first id not found ends binding with NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnlockedUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView participantsList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TranslatableCompatTextView unlockedUsersText;

  private UnlockedUsersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView participantsList, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull TranslatableCompatTextView unlockedUsersText) {
    this.rootView = rootView;
    this.participantsList = participantsList;
    this.shimmerContainer = shimmerContainer;
    this.unlockedUsersText = unlockedUsersText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockedUsersBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.rv_participants;
      // Field names differ from the ids (participantsList for rv_participants), so layout edits
      // must keep the ids as written here.
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.tv_users_unlocked;
      TranslatableCompatTextView unlockedUsersText = ViewBindings.findChildViewById(rootView, id);
      if (unlockedUsersText == null) {
        break missingId;
      }

      // With all three children found, the only remaining failure is ClassCastException when the
      // root isn't a LinearLayout.
      return new UnlockedUsersBinding((LinearLayout) rootView, participantsList, shimmerContainer,
          unlockedUsersText);
    }
    // Runs only after a break, so id is the failing lookup; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
