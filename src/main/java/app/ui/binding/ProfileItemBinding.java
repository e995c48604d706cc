/*
 * Binds a profile row under a ConstraintLayout root with these views: a CircleImageView avatar,
 * name and community TextViews, three attribute TextViews, and two LinearLayouts
 * (attribute_values_container and text_container). bind resolves the eight children in a fixed
 * order, inserting the root itself as container midway. It constructs the binding only when every
 * lookup succeeds; a missing id aborts the lookup and is reported by its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attributeValuesContainer;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView community;

  @NonNull
  public final TextView firstAttribute;

  @NonNull
  public final TextView name;

  /**
   * Alias of rootView; both refer to the ConstraintLayout passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView secondAttribute;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView thirdAttribute;

  /**
   * Ten parameters, five of them TextViews. The argument order in bind must track this order,
   * since swapping two TextViews would still compile.
   */
  private ProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attributeValuesContainer, @NonNull CircleImageView avatar,
      @NonNull TextView community, @NonNull TextView firstAttribute, @NonNull TextView name,
      @NonNull ConstraintLayout container, @NonNull TextView secondAttribute,
      @NonNull LinearLayout textContainer, @NonNull TextView thirdAttribute) {
    this.rootView = rootView;
    this.attributeValuesContainer = attributeValuesContainer;
    this.avatar = avatar;
    this.community = community;
    this.firstAttribute = firstAttribute;
    this.name = name;
    this.container = container;
    this.secondAttribute = secondAttribute;
    this.textContainer = textContainer;
    this.thirdAttribute = thirdAttribute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nesting is not checked. textContainer, attributeValuesContainer and the TextViews are each
   * found anywhere below the root, so moving a view between the two containers in the layout needs
   * no change here.
   */
  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.attribute_values_container;
      LinearLayout attributeValuesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (attributeValuesContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.community;
      TextView community = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (community == null) {
        break missingId;
      }

      id = R.id.first_attribute;
      TextView firstAttribute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstAttribute == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast sits between the name and second_attribute lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only after the first five children
      // were found, and before second_attribute is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.second_attribute;
      TextView secondAttribute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondAttribute == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Last lookup. If only third_attribute is missing, every earlier step succeeds and the
      // message names third_attribute.
      id = R.id.third_attribute;
      TextView thirdAttribute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdAttribute == null) {
        break missingId;
      }

      return new ProfileItemBinding((ConstraintLayout) rootView, attributeValuesContainer, avatar,
          community, firstAttribute, name, container, secondAttribute, textContainer,
          thirdAttribute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
