/*
 * Holds typed references to a LinearLayout root and its two required children for code that
 * already has the inflated view. bind is the only way to get an instance: it looks up both
 * children, and only when both exist does it call the private constructor. There is no inflate
 * method here, so inflation is up to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.melaleuca.android.R;

/**
 * Binding for the included list of users who unlocked a badge: its count text and list.
 */
public final class ParticipantsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TranslatableCompatTextView unlockedUsersText;

  private ParticipantsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvParticipants, @NonNull TranslatableCompatTextView unlockedUsersText) {
    this.rootView = rootView;
    this.rvParticipants = rvParticipants;
    this.unlockedUsersText = unlockedUsersText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantsContainerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it still holds the view that was not found.
    int id;
    missingId: {
      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      // The field is named unlockedUsersText but its id is tv_users_unlocked.
      id = R.id.tv_users_unlocked;
      TranslatableCompatTextView unlockedUsersText = ViewBindings.findChildViewById(rootView, id);
      if (unlockedUsersText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type throws ClassCastException here,
      // after both children were found.
      return new ParticipantsContainerBinding((LinearLayout) rootView, rvParticipants,
          unlockedUsersText);
    }
    // Reached only through a break. The resource name of the first missing id becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
