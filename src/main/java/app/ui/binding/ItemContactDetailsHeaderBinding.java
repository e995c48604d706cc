/*
 * Inflates the item_contact_details_header layout directly into a required parent and binds from
 * that parent, so the binding's root is the parent itself rather than a new view. bind finds an
 * avatar, a loading area, a parameters RecyclerView and a name text by id. It wraps the loading
 * area in its own ShimmerFrameBinding2 before building the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemContactDetailsHeaderBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view bind received, which after inflate is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShimmerFrameBinding2 loadingTypes;

  @NonNull
  public final RecyclerView paramsList;

  @NonNull
  public final TextView fullName;

  private ItemContactDetailsHeaderBinding(@NonNull View rootView,
      @NonNull ShapeableImageView avatar, @NonNull ShimmerFrameBinding2 loadingTypes,
      @NonNull RecyclerView paramsList, @NonNull TextView fullName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.loadingTypes = loadingTypes;
    this.paramsList = paramsList;
    this.fullName = fullName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with a NullPointerException whose message is
    // "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so calling this twice on the
    // same parent adds the children twice.
    inflater.inflate(R.layout.item_contact_details_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemContactDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.loadingTypes;
      View loadingTypes = ViewBindings.findChildViewById(rootView, id);
      if (loadingTypes == null) {
        break missingId;
      }
      // The view found as loadingTypes is passed to ShimmerFrameBinding2.bind, and only the
      // returned binding is kept; nothing here catches a failure inside that call.
      ShimmerFrameBinding2 binding_loadingTypes = ShimmerFrameBinding2.bind(loadingTypes);

      id = R.id.rvContactParams;
      RecyclerView paramsList = ViewBindings.findChildViewById(rootView, id);
      if (paramsList == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      return new ItemContactDetailsHeaderBinding(rootView, avatar, binding_loadingTypes, paramsList,
          fullName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
