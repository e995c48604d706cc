/*
 * Gives typed access to the eighteen child views of a leaderboard section inside a
 * ConstraintLayout root, covering the header, the column labels, a RecyclerView of leaders,
 * dividers and an empty-state block. There is no inflate method here, so the caller inflates the
 * layout and passes its root to bind. bind resolves every child in a fixed order and either
 * returns a complete binding or throws with the first missing id. It sets no adapter, text or
 * visibility, so all of that is the caller's job.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Every field is final and assigned once in the constructor, so a binding always points at the
 * view tree it was built from.
 */
public final class LeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowOpenLeaderboard;

  @NonNull
  public final ConstraintLayout clicker;

  @NonNull
  public final ConstraintLayout columnNamesContainer;

  @NonNull
  public final TextView communityTitle;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * This field and divider2 are typed as plain View, so any kind of view carrying the id satisfies
   * the binding. The typed fields, by contrast, fail with ClassCastException if the found view has
   * another type.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final TranslatableCompatTextView emptySubtitle;

  @NonNull
  public final TranslatableCompatTextView emptyTitle;

  @NonNull
  public final ConstraintLayout leaderboardHeader;

  @NonNull
  public final TextView leaderboardTitle;

  /**
   * Only the RecyclerView reference is held here, and bind attaches neither an adapter nor a
   * layout manager to it.
   */
  @NonNull
  public final RecyclerView leaders;

  @NonNull
  public final TranslatableCompatTextView nameLabel;

  @NonNull
  public final TranslatableCompatTextView pointsLabel;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * The constructor is private, so instances come only from bind, which passes a checked, non-null
   * value for each argument.
   */
  private LeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowOpenLeaderboard, @NonNull ConstraintLayout clicker,
      @NonNull ConstraintLayout columnNamesContainer, @NonNull TextView communityTitle,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout contentContainer,
      @NonNull View divider1, @NonNull View divider2,
      @NonNull LinearLayout emptyStateContainer, @NonNull TranslatableCompatTextView emptySubtitle,
      @NonNull TranslatableCompatTextView emptyTitle, @NonNull ConstraintLayout leaderboardHeader,
      @NonNull TextView leaderboardTitle, @NonNull RecyclerView leaders,
      @NonNull TranslatableCompatTextView nameLabel,
      @NonNull TranslatableCompatTextView pointsLabel, @NonNull TextView positionLabel,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.arrowOpenLeaderboard = arrowOpenLeaderboard;
    this.clicker = clicker;
    this.columnNamesContainer = columnNamesContainer;
    this.communityTitle = communityTitle;
    this.content = content;
    this.contentContainer = contentContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.emptyStateContainer = emptyStateContainer;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.leaderboardHeader = leaderboardHeader;
    this.leaderboardTitle = leaderboardTitle;
    this.leaders = leaders;
    this.nameLabel = nameLabel;
    this.pointsLabel = pointsLabel;
    this.positionLabel = positionLabel;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass the root of an already inflated leaderboard layout, and that root must be
   * a ConstraintLayout.
   */
  @NonNull
  public static LeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of the id names, and that order decides which id is
    // reported when several are missing. For example, if both empty_title and leaders are absent,
    // the break happens at empty_title and leaders is never checked.
    missingId: {
      id = R.id.arrow_open_leaderboard;
      ImageView arrowOpenLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (arrowOpenLeaderboard == null) {
        break missingId;
      }

      id = R.id.clicker;
      ConstraintLayout clicker = ViewBindings.findChildViewById(rootView, id);
      if (clicker == null) {
        break missingId;
      }

      id = R.id.column_names_container;
      ConstraintLayout columnNamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (columnNamesContainer == null) {
        break missingId;
      }

      id = R.id.community_title;
      TextView communityTitle = ViewBindings.findChildViewById(rootView, id);
      if (communityTitle == null) {
        break missingId;
      }

      // This id is declared by the core module's resources.
      id = com.evrinex.core.R.id.content;
      // If this lookup returns null, the error message reports the core module's resource name for
      // this id, not a name from this module's R class.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.empty_state_container;
      LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.empty_subtitle;
      TranslatableCompatTextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.leaderboard_header;
      ConstraintLayout leaderboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardHeader == null) {
        break missingId;
      }

      id = R.id.leaderboard_title;
      TextView leaderboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTitle == null) {
        break missingId;
      }

      id = R.id.leaders;
      // If leaders is missing while every view checked before it exists, id is left at
      // R.id.leaders and that name ends up in the exception message.
      RecyclerView leaders = ViewBindings.findChildViewById(rootView, id);
      if (leaders == null) {
        break missingId;
      }

      id = R.id.name_label;
      TranslatableCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.points_label;
      TranslatableCompatTextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = R.id.position_label;
      TextView positionLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionLabel == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eighteen lookups succeed, so a wrongly
      // typed root is reported by ClassCastException here, not as a missing view.
      return new LeaderboardBinding((ConstraintLayout) rootView, arrowOpenLeaderboard, clicker,
          columnNamesContainer, communityTitle, content, contentContainer, divider1, divider2,
          emptyStateContainer, emptySubtitle, emptyTitle, leaderboardHeader, leaderboardTitle,
          leaders, nameLabel, pointsLabel, positionLabel, textContainer);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into its
    // package-qualified type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
