/*
 * Binds four views of the contact labels layout, which is inflated straight into a caller-supplied
 * container instead of producing a root of its own. inflate adds the layout's content to parent
 * and then binds parent itself, so getRoot returns that container. bind throws a
 * NullPointerException naming the first required id it cannot find under the given root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class AddContactLabelsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final TextView tvLabelsEdit;

  @NonNull
  public final TextView tvLabelsEmpty;

  @NonNull
  public final TextView tvLabelsTitle;

  private AddContactLabelsBinding(@NonNull View rootView, @NonNull RecyclerView rvLabels,
      @NonNull TextView tvLabelsEdit, @NonNull TextView tvLabelsEmpty,
      @NonNull TextView tvLabelsTitle) {
    this.rootView = rootView;
    this.rvLabels = rvLabels;
    this.tvLabelsEdit = tvLabelsEdit;
    this.tvLabelsEmpty = tvLabelsEmpty;
    this.tvLabelsTitle = tvLabelsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContactLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is mandatory, since the layout's content has nowhere else to go and parent also
    // becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the content to parent; its return value is not kept because
    // parent is already known.
    inflater.inflate(R.layout.layout_add_contact_labels, parent);
    return bind(parent);
  }

  @NonNull
  public static AddContactLabelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.rvLabels;
      RecyclerView rvLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvLabels == null) {
        break missingId;
      }

      id = R.id.tvLabelsEdit;
      TextView tvLabelsEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelsEdit == null) {
        break missingId;
      }

      id = R.id.tvLabelsEmpty;
      TextView tvLabelsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelsEmpty == null) {
        break missingId;
      }

      id = R.id.tvLabelsTitle;
      TextView tvLabelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelsTitle == null) {
        break missingId;
      }

      // rootView is stored as given, so any view type works as long as all four ids are found
      // beneath it.
      return new AddContactLabelsBinding(rootView, rvLabels, tvLabelsEdit, tvLabelsEmpty,
          tvLabelsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
