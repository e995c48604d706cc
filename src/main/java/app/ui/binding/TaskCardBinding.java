/*
 * Holds typed references to the named views of a task card whose root is a CardView: cover image,
 * title, summary, program title, points, time, tags, stars, and the locked, archived and featured
 * sections. Unlike the inflating bindings, it offers only bind, so callers inflate the layout
 * themselves and pass its root. bind runs 39 child lookups in alphabetical id order and stops at
 * the first absent one. The private constructor then stores the results and the root in final
 * fields that never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class TaskCardBinding implements ViewBinding {
  /**
   * Holds the same CardView that the public taskCard field exposes; getRoot returns it typed as
   * CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView activePointIcon;

  @NonNull
  public final RelativeLayout animationContainer;

  @NonNull
  public final ImageView archivedImage;

  @NonNull
  public final RelativeLayout archivedRoot;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RelativeLayout bottomContentContainer;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView dotImage;

  @NonNull
  public final ImageView featuredImage;

  @NonNull
  public final RelativeLayout featuredRoot;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final RelativeLayout infoButtonRoot;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final RelativeLayout lockedRoot;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ImageView moreTag;

  @NonNull
  public final RelativeLayout multipleStars;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final ImageView recurringArrowsImage;

  @NonNull
  public final ImageView singlePointIcon;

  @NonNull
  public final RelativeLayout singleStar;

  @NonNull
  public final RelativeLayout starsContainer;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final LinearLayout tagsRoot;

  /**
   * Not a child of the card but the root itself, assigned by cast in bind, so it and getRoot()
   * always return the same object.
   */
  @NonNull
  public final CardView taskCard;

  @NonNull
  public final ImageView taskCardCover;

  @NonNull
  public final RelativeLayout taskPointsContainer;

  @NonNull
  public final RelativeLayout taskPointsLayout;

  @NonNull
  public final TextView taskPointsText;

  /**
   * Filled from the task_program_title id, not from an id matching the field name. Searching the
   * layout for the field's name will not find it.
   */
  @NonNull
  public final TextView braraNiaTitle;

  @NonNull
  public final TextView taskSummary;

  @NonNull
  public final TextView taskTitle;

  /**
   * Typed as TranslatableCompatTextView, like timeText. A plain TextView at that id would pass the
   * null check but throw ClassCastException at the assignment in bind, because the generic lookup
   * result is cast to the declared type.
   */
  @NonNull
  public final TranslatableCompatTextView taskTransitionButton;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final RelativeLayout timeRoot;

  @NonNull
  public final TranslatableCompatTextView timeText;

  @NonNull
  public final RelativeLayout transitionContainer;

  /**
   * Private, so instances come only from bind after every lookup succeeded; each field therefore
   * holds a found view and none is null. Its 41 parameters are positional: rootView first, then
   * the 40 public fields in declaration order.
   */
  private TaskCardBinding(@NonNull CardView rootView, @NonNull ImageView activePointIcon,
      @NonNull RelativeLayout animationContainer, @NonNull ImageView archivedImage,
      @NonNull RelativeLayout archivedRoot, @NonNull RelativeLayout bottomContainer,
      @NonNull RelativeLayout bottomContentContainer, @NonNull ImageView buttonImage,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView dotImage,
      @NonNull ImageView featuredImage, @NonNull RelativeLayout featuredRoot,
      @NonNull ImageView infoButton, @NonNull RelativeLayout infoButtonRoot,
      @NonNull ImageView lockImage, @NonNull RelativeLayout lockedRoot,
      @NonNull RelativeLayout mainContainer, @NonNull ImageView moreTag,
      @NonNull RelativeLayout multipleStars, @NonNull ImageView pointIcon,
      @NonNull ImageView recurringArrowsImage, @NonNull ImageView singlePointIcon,
      @NonNull RelativeLayout singleStar, @NonNull RelativeLayout starsContainer,
      @NonNull TextView tag1, @NonNull TextView tag2, @NonNull TextView tag3,
      @NonNull LinearLayout tagsRoot, @NonNull CardView taskCard, @NonNull ImageView taskCardCover,
      @NonNull RelativeLayout taskPointsContainer, @NonNull RelativeLayout taskPointsLayout,
      @NonNull TextView taskPointsText, @NonNull TextView braraNiaTitle,
      @NonNull TextView taskSummary, @NonNull TextView taskTitle,
      @NonNull TranslatableCompatTextView taskTransitionButton, @NonNull ImageView timeIcon,
      @NonNull RelativeLayout timeRoot, @NonNull TranslatableCompatTextView timeText,
      @NonNull RelativeLayout transitionContainer) {
    this.rootView = rootView;
    this.activePointIcon = activePointIcon;
    this.animationContainer = animationContainer;
    this.archivedImage = archivedImage;
    this.archivedRoot = archivedRoot;
    this.bottomContainer = bottomContainer;
    this.bottomContentContainer = bottomContentContainer;
    this.buttonImage = buttonImage;
    this.contentContainer = contentContainer;
    this.dotImage = dotImage;
    this.featuredImage = featuredImage;
    this.featuredRoot = featuredRoot;
    this.infoButton = infoButton;
    this.infoButtonRoot = infoButtonRoot;
    this.lockImage = lockImage;
    this.lockedRoot = lockedRoot;
    this.mainContainer = mainContainer;
    this.moreTag = moreTag;
    this.multipleStars = multipleStars;
    this.pointIcon = pointIcon;
    this.recurringArrowsImage = recurringArrowsImage;
    this.singlePointIcon = singlePointIcon;
    this.singleStar = singleStar;
    this.starsContainer = starsContainer;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tagsRoot = tagsRoot;
    this.taskCard = taskCard;
    this.taskCardCover = taskCardCover;
    this.taskPointsContainer = taskPointsContainer;
    this.taskPointsLayout = taskPointsLayout;
    this.taskPointsText = taskPointsText;
    this.braraNiaTitle = braraNiaTitle;
    this.taskSummary = taskSummary;
    this.taskTitle = taskTitle;
    this.taskTransitionButton = taskTransitionButton;
    this.timeIcon = timeIcon;
    this.timeRoot = timeRoot;
    this.timeText = timeText;
    this.transitionContainer = transitionContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated card root; it inflates nothing and attaches nothing, so the view
   * tree must already contain every id below. The cost is one descendant search per lookup, 39 in
   * all, on each call. Holding the returned binding avoids repeating the searches for the same
   * view.
   */
  @NonNull
  public static TaskCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks here with id set to the id just tried. For example, if every view
    // up to dot_image is present but featured_image is not, the exception names featured_image,
    // and the later lookups never run.
    missingId: {
      // The lookups follow alphabetical order of their id names, and the constructor call repeats
      // that order by field. New views keep the pattern most easily if they are inserted at their
      // alphabetical place in the lookups, the fields, the constructor and the final call alike.
      id = R.id.active_point_icon;
      ImageView activePointIcon = ViewBindings.findChildViewById(rootView, id);
      if (activePointIcon == null) {
        break missingId;
      }

      id = R.id.animation_container;
      RelativeLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.archived_image;
      ImageView archivedImage = ViewBindings.findChildViewById(rootView, id);
      if (archivedImage == null) {
        break missingId;
      }

      id = R.id.archived_root;
      RelativeLayout archivedRoot = ViewBindings.findChildViewById(rootView, id);
      if (archivedRoot == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_content_container;
      RelativeLayout bottomContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentContainer == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dot_image;
      ImageView dotImage = ViewBindings.findChildViewById(rootView, id);
      if (dotImage == null) {
        break missingId;
      }

      id = R.id.featured_image;
      ImageView featuredImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredImage == null) {
        break missingId;
      }

      id = R.id.featured_root;
      RelativeLayout featuredRoot = ViewBindings.findChildViewById(rootView, id);
      if (featuredRoot == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.info_button_root;
      RelativeLayout infoButtonRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonRoot == null) {
        break missingId;
      }

      id = R.id.lock_image;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.locked_root;
      RelativeLayout lockedRoot = ViewBindings.findChildViewById(rootView, id);
      if (lockedRoot == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.more_tag;
      ImageView moreTag = ViewBindings.findChildViewById(rootView, id);
      if (moreTag == null) {
        break missingId;
      }

      id = R.id.multiple_stars;
      RelativeLayout multipleStars = ViewBindings.findChildViewById(rootView, id);
      if (multipleStars == null) {
        break missingId;
      }

      id = R.id.point_icon;
      ImageView pointIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.recurring_arrows_image;
      ImageView recurringArrowsImage = ViewBindings.findChildViewById(rootView, id);
      if (recurringArrowsImage == null) {
        break missingId;
      }

      id = R.id.single_point_icon;
      ImageView singlePointIcon = ViewBindings.findChildViewById(rootView, id);
      if (singlePointIcon == null) {
        break missingId;
      }

      id = R.id.single_star;
      RelativeLayout singleStar = ViewBindings.findChildViewById(rootView, id);
      if (singleStar == null) {
        break missingId;
      }

      id = R.id.stars_container;
      RelativeLayout starsContainer = ViewBindings.findChildViewById(rootView, id);
      if (starsContainer == null) {
        break missingId;
      }

      // The three tag TextViews are looked up separately; each is required, so a card layout with
      // fewer than three tag views cannot be bound.
      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      TextView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      TextView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tags_root;
      LinearLayout tagsRoot = ViewBindings.findChildViewById(rootView, id);
      if (tagsRoot == null) {
        break missingId;
      }

      // findChildViewById does not match the view it is given, so the card itself is taken from
      // the root by cast. This is also why there is no id assignment or null check before it.
      CardView taskCard = (CardView) rootView;

      id = R.id.task_card_cover;
      ImageView taskCardCover = ViewBindings.findChildViewById(rootView, id);
      if (taskCardCover == null) {
        break missingId;
      }

      id = R.id.task_points_container;
      RelativeLayout taskPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskPointsContainer == null) {
        break missingId;
      }

      id = R.id.task_points_layout;
      RelativeLayout taskPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskPointsLayout == null) {
        break missingId;
      }

      id = R.id.task_points_text;
      TextView taskPointsText = ViewBindings.findChildViewById(rootView, id);
      if (taskPointsText == null) {
        break missingId;
      }

      // The id name differs from the field it fills; a rename of either side must keep this
      // pairing, or the lookup will return null and abort the bind.
      id = R.id.task_program_title;
      TextView braraNiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (braraNiaTitle == null) {
        break missingId;
      }

      id = R.id.task_summary;
      TextView taskSummary = ViewBindings.findChildViewById(rootView, id);
      if (taskSummary == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // The assignment casts the generic result to TranslatableCompatTextView. If the layout
      // declares another class at this id, a ClassCastException escapes instead of the
      // missing-view NullPointerException.
      id = R.id.task_transition_button;
      TranslatableCompatTextView taskTransitionButton = ViewBindings.findChildViewById(rootView, id);
      if (taskTransitionButton == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_root;
      RelativeLayout timeRoot = ViewBindings.findChildViewById(rootView, id);
      if (timeRoot == null) {
        break missingId;
      }

      id = R.id.time_text;
      TranslatableCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.transition_container;
      RelativeLayout transitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (transitionContainer == null) {
        break missingId;
      }

      // CardView is cast a second time for rootView; it is the same object as taskCard. Arguments
      // must stay in constructor order: several neighbours share a type, such as the many
      // ImageView and RelativeLayout parameters, so a swap would compile but bind the wrong view.
      return new TaskCardBinding((CardView) rootView, activePointIcon, animationContainer,
          archivedImage, archivedRoot, bottomContainer, bottomContentContainer, buttonImage,
          contentContainer, dotImage, featuredImage, featuredRoot, infoButton, infoButtonRoot,
          lockImage, lockedRoot, mainContainer, moreTag, multipleStars, pointIcon,
          recurringArrowsImage, singlePointIcon, singleStar, starsContainer, tag1, tag2, tag3,
          tagsRoot, taskCard, taskCardCover, taskPointsContainer, taskPointsLayout, taskPointsText,
          braraNiaTitle, taskSummary, taskTitle, taskTransitionButton, timeIcon, timeRoot,
          timeText, transitionContainer);
    }
    // Reached only via a break, so id is always the lookup that failed; getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
