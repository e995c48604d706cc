/*
 * Binds a level-achieved popup layout rooted in a FrameLayout, giving typed access to its card,
 * four images and two text views. inflate builds the view tree and passes it to bind. bind finds
 * each required child in turn and either builds the binding or throws, naming the first child it
 * could not find. The container field is not a looked-up child but the root itself, so container
 * and getRoot refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class LevelAchievedPopupBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialCardView cardLayout;

  public final ShapeableImageView closeOverlayImage;

  public final ImageView coverImage;

  public final ImageView raysImage;

  public final ShapeableImageView rewardImage;

  public final FrameLayout container;

  public final TranslatableCompatTextView levelReached;

  public final TextView levelTitle;

  /**
   * Private; only bind calls it, after every child lookup has succeeded.
   */
  private LevelAchievedPopupBinding(FrameLayout rootView, MaterialCardView cardLayout,
      ShapeableImageView closeOverlayImage, ImageView coverImage, ImageView raysImage,
      ShapeableImageView rewardImage, FrameLayout container,
      TranslatableCompatTextView levelReached, TextView levelTitle) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.closeOverlayImage = closeOverlayImage;
    this.coverImage = coverImage;
    this.raysImage = raysImage;
    this.rewardImage = rewardImage;
    this.container = container;
    this.levelReached = levelReached;
    this.levelTitle = levelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelAchievedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachment happens through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_popup_level_achieved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelAchievedPopupBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // Lookups follow the field order, so the reported id is the first missing one. For example,
    // ivCover is reported when both ivCover and ivRays are absent.
    missingId: {
      id = R.id.card_layout;
      MaterialCardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.ivCloseOverlay;
      ShapeableImageView closeOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (closeOverlayImage == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivRays;
      ImageView raysImage = ViewBindings.findChildViewById(rootView, id);
      if (raysImage == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ShapeableImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. This cast comes before the last two lookups, so
      // a root that is not a FrameLayout throws ClassCastException even if tvLevelReached is also
      // missing.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tvLevelReached;
      TranslatableCompatTextView levelReached = ViewBindings.findChildViewById(rootView, id);
      if (levelReached == null) {
        break missingId;
      }

      id = R.id.tvLevelTitle;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      return new LevelAchievedPopupBinding((FrameLayout) rootView, cardLayout, closeOverlayImage,
          coverImage, raysImage, rewardImage, container, levelReached, levelTitle);
    }
    // id still holds the value of the failed lookup, which getResourceName turns into a readable
    // package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
