/*
 * Gives typed access to a ConstraintLayout root and four views inside it, so callers read fields
 * instead of searching the view tree themselves. An instance comes only from the static bind,
 * which looks up each child by resource id in a fixed order and passes all of them to the private
 * constructor; getRoot returns the view that was handed to bind. If any lookup finds nothing, bind
 * throws a NullPointerException that names the missing resource, so no binding is ever built with
 * a null child field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class ConditionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final ShapeableImageView circleImage;

  @NonNull
  public final RecyclerView conditionsList;

  @NonNull
  public final TextView indexText;

  private ConditionsItemBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView backgroundImage, @NonNull ShapeableImageView circleImage,
      @NonNull RecyclerView conditionsList, @NonNull TextView indexText) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.circleImage = circleImage;
    this.conditionsList = conditionsList;
    this.indexText = indexText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConditionsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. At that
    // point id holds the resource id of the lookup that just failed, so the message always names
    // the first missing view in lookup order.
    missingId: {
      id = R.id.ivBackground;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      ShapeableImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.rvConditions;
      RecyclerView conditionsList = ViewBindings.findChildViewById(rootView, id);
      if (conditionsList == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      // The root is cast only after all four children were found, so a missing child is reported
      // before a root of the wrong type, which would fail here with ClassCastException.
      return new ConditionsItemBinding((ConstraintLayout) rootView, backgroundImage, circleImage,
          conditionsList, indexText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
