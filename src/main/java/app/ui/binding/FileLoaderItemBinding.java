/*
 * Wraps the ShimmerFrameLayout inflated from item_dl_file_loader. It binds no child views, so the
 * binding holds only its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;

public final class FileLoaderItemBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  private FileLoaderItemBinding(@NonNull ShimmerFrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FileLoaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent. Passing parent still gives the root layout params suited to it, and the root is
    // added by hand only when asked.
    View root = inflater.inflate(R.layout.item_dl_file_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileLoaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FileLoaderItemBinding((ShimmerFrameLayout) rootView);
  }
}
