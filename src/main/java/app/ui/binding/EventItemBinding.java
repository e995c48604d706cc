/*
 * Binds one event row: a ConstraintLayout root whose eight named children are an actions group, an
 * avatar, a cover, more and play icons, and three text lines. bind resolves them in declaration
 * order and returns the holder only when all exist. Otherwise it reports the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actionsLayout is a ConstraintLayout nested inside the root, found as R.id.flActions, and is a
   * different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView eventCover;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView eventMessage;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventTime;

  /**
   * Three ImageView and three TextView parameters sit side by side, so a reordered call would
   * still compile; the single call in bind passes them in declaration order.
   */
  private EventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionsLayout, @NonNull ShapeableImageView avatar,
      @NonNull ImageView eventCover, @NonNull ImageView moreButton, @NonNull ImageView playButton,
      @NonNull TextView eventMessage, @NonNull TextView eventName, @NonNull TextView eventTime) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.avatar = avatar;
    this.eventCover = eventCover;
    this.moreButton = moreButton;
    this.playButton = playButton;
    this.eventMessage = eventMessage;
    this.eventName = eventName;
    this.eventTime = eventTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Example: a row that lacks R.id.ivPlay passes the first four lookups, breaks with id set to
    // R.id.ivPlay, and the message names that entry; the three text views are never searched.
    missingId: {
      id = R.id.flActions;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivEventCover;
      ImageView eventCover = ViewBindings.findChildViewById(rootView, id);
      if (eventCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.tvEventMessage;
      TextView eventMessage = ViewBindings.findChildViewById(rootView, id);
      if (eventMessage == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.tvEventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after all
      // eight lookups succeed.
      return new EventItemBinding((ConstraintLayout) rootView, actionsLayout, avatar, eventCover,
          moreButton, playButton, eventMessage, eventName, eventTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
