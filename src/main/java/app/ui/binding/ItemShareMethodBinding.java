/*
 * Binds a share method cell: an icon and a label inside a LinearLayout. inflate builds the view
 * from item_share_method and then calls bind. bind finds both children and returns the binding, or
 * throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

/**
 * Binding for one way of sending a message (icon over its label) in the share sheets.
 */
public final class ItemShareMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView methodIcon;

  @NonNull
  public final TextView methodLabel;

  private ItemShareMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView methodIcon,
      @NonNull TextView methodLabel) {
    this.rootView = rootView;
    this.methodIcon = methodIcon;
    this.methodLabel = methodLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself, which bind needs.
    // Attaching, when asked, is done by addView instead, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.method_icon;
      ImageView methodIcon = ViewBindings.findChildViewById(rootView, id);
      if (methodIcon == null) {
        break missingId;
      }

      id = R.id.method_label;
      TextView methodLabel = ViewBindings.findChildViewById(rootView, id);
      if (methodLabel == null) {
        break missingId;
      }

      // Both lookups passed; the root must be a LinearLayout for this cast.
      return new ItemShareMethodBinding((LinearLayout) rootView, methodIcon, methodLabel);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
