/*
 * Binds an inflated user rank row whose root is a ConstraintLayout, exposing its navigation arrow,
 * three attribute texts in a container, rank and user-count labels, and two groups of
 * CircleImageView avatars named double and triple, each with a RelativeLayout. bind finds fifteen
 * children by id in a fixed order and throws a NullPointerException that names the first id with
 * no match. The root is also exposed a second time as rankRoot, and the private constructor only
 * stores what bind collected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserRankBinding implements ViewBinding {
  /**
   * Same object as rankRoot; this copy backs getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowNavigate;

  @NonNull
  public final LinearLayout attributeValuesContainer;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final CircleImageView double1;

  @NonNull
  public final CircleImageView double2;

  @NonNull
  public final RelativeLayout doubleAvatar;

  @NonNull
  public final TextView firstAttribute;

  /**
   * Not a child lookup: bind assigns the root view itself here, so rankRoot and getRoot() are the
   * same view and changes made through either affect both.
   */
  @NonNull
  public final ConstraintLayout rankRoot;

  @NonNull
  public final TextView secondAttribute;

  @NonNull
  public final TextView thirdAttribute;

  @NonNull
  public final CircleImageView triple1;

  @NonNull
  public final CircleImageView triple2;

  @NonNull
  public final CircleImageView triple3;

  @NonNull
  public final RelativeLayout tripleAvatar;

  @NonNull
  public final TextView userRank;

  @NonNull
  public final TranslatableCompatTextView usersCount;

  private UserRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowNavigate, @NonNull LinearLayout attributeValuesContainer,
      @NonNull ConstraintLayout avatarContainer, @NonNull CircleImageView double1,
      @NonNull CircleImageView double2, @NonNull RelativeLayout doubleAvatar,
      @NonNull TextView firstAttribute, @NonNull ConstraintLayout rankRoot,
      @NonNull TextView secondAttribute, @NonNull TextView thirdAttribute,
      @NonNull CircleImageView triple1, @NonNull CircleImageView triple2,
      @NonNull CircleImageView triple3, @NonNull RelativeLayout tripleAvatar,
      @NonNull TextView userRank, @NonNull TranslatableCompatTextView usersCount) {
    this.rootView = rootView;
    this.arrowNavigate = arrowNavigate;
    this.attributeValuesContainer = attributeValuesContainer;
    this.avatarContainer = avatarContainer;
    this.double1 = double1;
    this.double2 = double2;
    this.doubleAvatar = doubleAvatar;
    this.firstAttribute = firstAttribute;
    this.rankRoot = rankRoot;
    this.secondAttribute = secondAttribute;
    this.thirdAttribute = thirdAttribute;
    this.triple1 = triple1;
    this.triple2 = triple2;
    this.triple3 = triple3;
    this.tripleAvatar = tripleAvatar;
    this.userRank = userRank;
    this.usersCount = usersCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout root itself: both rankRoot and the final constructor argument are
   * casts of it, and the lookups search only below it.
   */
  @NonNull
  public static UserRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    missingId: {
      id = R.id.arrow_navigate;
      AppCompatImageView arrowNavigate = ViewBindings.findChildViewById(rootView, id);
      if (arrowNavigate == null) {
        break missingId;
      }

      id = R.id.attribute_values_container;
      LinearLayout attributeValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributeValuesContainer == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // All five avatar images are separate required ids, so each must exist in the layout for
      // binding to succeed, whether or not it is visible.
      id = R.id.double1;
      CircleImageView double1 = ViewBindings.findChildViewById(rootView, id);
      if (double1 == null) {
        break missingId;
      }

      id = R.id.double2;
      CircleImageView double2 = ViewBindings.findChildViewById(rootView, id);
      if (double2 == null) {
        break missingId;
      }

      id = R.id.double_avatar;
      RelativeLayout doubleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (doubleAvatar == null) {
        break missingId;
      }

      id = R.id.first_attribute;
      TextView firstAttribute = ViewBindings.findChildViewById(rootView, id);
      if (firstAttribute == null) {
        break missingId;
      }

      // This cast runs after the first seven lookups. With a root of another type, a missing id
      // among those seven is still reported as missing, but the remaining ids are never checked
      // because the ClassCastException is thrown here.
      ConstraintLayout rankRoot = (ConstraintLayout) rootView;

      id = R.id.second_attribute;
      TextView secondAttribute = ViewBindings.findChildViewById(rootView, id);
      if (secondAttribute == null) {
        break missingId;
      }

      id = R.id.third_attribute;
      TextView thirdAttribute = ViewBindings.findChildViewById(rootView, id);
      if (thirdAttribute == null) {
        break missingId;
      }

      id = R.id.triple1;
      CircleImageView triple1 = ViewBindings.findChildViewById(rootView, id);
      if (triple1 == null) {
        break missingId;
      }

      id = R.id.triple2;
      CircleImageView triple2 = ViewBindings.findChildViewById(rootView, id);
      if (triple2 == null) {
        break missingId;
      }

      id = R.id.triple3;
      CircleImageView triple3 = ViewBindings.findChildViewById(rootView, id);
      if (triple3 == null) {
        break missingId;
      }

      id = R.id.triple_avatar;
      RelativeLayout tripleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tripleAvatar == null) {
        break missingId;
      }

      id = R.id.user_rank;
      TextView userRank = ViewBindings.findChildViewById(rootView, id);
      if (userRank == null) {
        break missingId;
      }

      id = R.id.users_count;
      TranslatableCompatTextView usersCount = ViewBindings.findChildViewById(rootView, id);
      if (usersCount == null) {
        break missingId;
      }

      // Casting rootView again yields the object already held in rankRoot, so both constructor
      // slots receive the same view.
      return new UserRankBinding((ConstraintLayout) rootView, arrowNavigate,
          attributeValuesContainer, avatarContainer, double1, double2, doubleAvatar, firstAttribute,
          rankRoot, secondAttribute, thirdAttribute, triple1, triple2, triple3, tripleAvatar,
          userRank, usersCount);
    }
    // With arrow_navigate present but attribute_values_container absent, id still holds
    // attribute_values_container's value here, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
