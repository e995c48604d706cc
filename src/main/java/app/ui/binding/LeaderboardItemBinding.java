/*
 * Binds a leaderboard item view tree with a ConstraintLayout root, keeping twenty child views as
 * public final fields. bind resolves each child id under the root in alphabetical order of field
 * name and stops at the first one absent. Only when all are found does it build the instance
 * through the private constructor. All references are fixed after construction, and getRoot
 * returns the same root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Instances are immutable holders; the constructor is private, so callers obtain one only through
 * bind.
 */
public final class LeaderboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * This field, descriptionContainer and showMoreContainer are all LinearLayout. The layout must
   * declare these ids on views of that class, or the lookup assignment throws.
   */
  @NonNull
  public final LinearLayout attributeValuesContainer;

  @NonNull
  public final ConstraintLayout columnNamesContainer;

  @NonNull
  public final ImageView communitiesArrowIcon;

  @NonNull
  public final TranslatableCompatTextView communitiesFilter;

  @NonNull
  public final RelativeLayout communitiesFilterRoot;

  @NonNull
  public final LinearLayout descriptionContainer;

  /**
   * Typed as plain View, so any widget with the divider1 id is accepted; divider2 works the same
   * way.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * This one is a TranslatableCompatTextView, unlike secondAttributeName and thirdAttributeName,
   * which are TextView. A layout view of the wrong class fails at the lookup assignment with
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final TranslatableCompatTextView firstAttributeName;

  @NonNull
  public final ImageView leaderboardCover;

  @NonNull
  public final TextView leaderboardDescription;

  @NonNull
  public final TranslatableCompatTextView nameLabel;

  @NonNull
  public final RelativeLayout participantsContainer;

  @NonNull
  public final TranslatableCompatTextView participantsLabel;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final TextView secondAttributeName;

  @NonNull
  public final TranslatableCompatTextView showMore;

  @NonNull
  public final LinearLayout showMoreContainer;

  @NonNull
  public final TextView thirdAttributeName;

  /**
   * Takes the views in the same order that bind resolves them. Adding a field means updating this
   * signature, the assignments and the call in bind together.
   */
  private LeaderboardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull LinearLayout attributeValuesContainer,
      @NonNull ConstraintLayout columnNamesContainer, @NonNull ImageView communitiesArrowIcon,
      @NonNull TranslatableCompatTextView communitiesFilter,
      @NonNull RelativeLayout communitiesFilterRoot, @NonNull LinearLayout descriptionContainer,
      @NonNull View divider1, @NonNull View divider2,
      @NonNull TranslatableCompatTextView firstAttributeName, @NonNull ImageView leaderboardCover,
      @NonNull TextView leaderboardDescription, @NonNull TranslatableCompatTextView nameLabel,
      @NonNull RelativeLayout participantsContainer,
      @NonNull TranslatableCompatTextView participantsLabel, @NonNull TextView positionLabel,
      @NonNull TextView secondAttributeName, @NonNull TranslatableCompatTextView showMore,
      @NonNull LinearLayout showMoreContainer, @NonNull TextView thirdAttributeName) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.attributeValuesContainer = attributeValuesContainer;
    this.columnNamesContainer = columnNamesContainer;
    this.communitiesArrowIcon = communitiesArrowIcon;
    this.communitiesFilter = communitiesFilter;
    this.communitiesFilterRoot = communitiesFilterRoot;
    this.descriptionContainer = descriptionContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.firstAttributeName = firstAttributeName;
    this.leaderboardCover = leaderboardCover;
    this.leaderboardDescription = leaderboardDescription;
    this.nameLabel = nameLabel;
    this.participantsContainer = participantsContainer;
    this.participantsLabel = participantsLabel;
    this.positionLabel = positionLabel;
    this.secondAttributeName = secondAttributeName;
    this.showMore = showMore;
    this.showMoreContainer = showMoreContainer;
    this.thirdAttributeName = thirdAttributeName;
  }

  /**
   * Returns the ConstraintLayout given to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before the lookup, so on a null result the break leaves id pointing at the
   * absent child. Take a root lacking both show_more and third_attribute_name: the first seventeen
   * lookups succeed and the error names show_more, since lookups stop at the first gap.
   */
  @NonNull
  public static LeaderboardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants for this id and returns null when none
      // matches, which sends control to the error path below.
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.attribute_values_container;
      LinearLayout attributeValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributeValuesContainer == null) {
        break missingId;
      }

      id = R.id.column_names_container;
      ConstraintLayout columnNamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (columnNamesContainer == null) {
        break missingId;
      }

      id = R.id.communities_arrow_icon;
      ImageView communitiesArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (communitiesArrowIcon == null) {
        break missingId;
      }

      id = R.id.communities_filter;
      TranslatableCompatTextView communitiesFilter = ViewBindings.findChildViewById(rootView, id);
      if (communitiesFilter == null) {
        break missingId;
      }

      id = R.id.communities_filter_root;
      RelativeLayout communitiesFilterRoot = ViewBindings.findChildViewById(rootView, id);
      if (communitiesFilterRoot == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      // Both divider ids are required like every other child; removing either from the layout
      // makes bind throw.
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

      id = R.id.first_attribute_name;
      TranslatableCompatTextView firstAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (firstAttributeName == null) {
        break missingId;
      }

      id = R.id.leaderboard_cover;
      ImageView leaderboardCover = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardCover == null) {
        break missingId;
      }

      id = R.id.leaderboard_description;
      TextView leaderboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardDescription == null) {
        break missingId;
      }

      id = R.id.name_label;
      TranslatableCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.participants_container;
      RelativeLayout participantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsContainer == null) {
        break missingId;
      }

      id = R.id.participants_label;
      TranslatableCompatTextView participantsLabel = ViewBindings.findChildViewById(rootView, id);
      if (participantsLabel == null) {
        break missingId;
      }

      id = R.id.position_label;
      TextView positionLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionLabel == null) {
        break missingId;
      }

      id = R.id.second_attribute_name;
      TextView secondAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (secondAttributeName == null) {
        break missingId;
      }

      id = R.id.show_more;
      TranslatableCompatTextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.show_more_container;
      LinearLayout showMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (showMoreContainer == null) {
        break missingId;
      }

      id = R.id.third_attribute_name;
      TextView thirdAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (thirdAttributeName == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all twenty lookups. A wrong root type is therefore
      // detected only once every child is found, and it surfaces as ClassCastException.
      return new LeaderboardItemBinding((ConstraintLayout) rootView, arrowImage,
          attributeValuesContainer, columnNamesContainer, communitiesArrowIcon, communitiesFilter,
          communitiesFilterRoot, descriptionContainer, divider1, divider2, firstAttributeName,
          leaderboardCover, leaderboardDescription, nameLabel, participantsContainer,
          participantsLabel, positionLabel, secondAttributeName, showMore, showMoreContainer,
          thirdAttributeName);
    }
    // getResourceName turns the id into its "package:type/entry" form, for example
    // "<package>:id/show_more", which is appended to the fixed prefix. The exception is a
    // NullPointerException even though no null is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
