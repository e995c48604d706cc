/*
 * Binds one search result row for a document: an icon, a name and a play icon inside a
 * ConstraintLayout root. inflate creates the row from its layout, attaches it only on request, and
 * then delegates to bind, which looks up each child and throws on the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class SearchDocItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView docIcon;

  public final TextView docName;

  public final ImageView playIcon;

  /**
   * The root itself cast to ConstraintLayout, so this field and getRoot return the same view.
   */
  public final ConstraintLayout container;

  private SearchDocItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView docIcon,
      @NonNull TextView docName, @NonNull ImageView playIcon,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.docIcon = docIcon;
    this.docName = docName;
    this.playIcon = playIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers passing true for attachToParent must supply a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static SearchDocItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent for layout
    // parameters without attaching, and the return value is the new row, not the parent.
    View root = inflater.inflate(R.layout.include_item_search_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDocItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doc_icon;
      ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.doc_name;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.icon_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // Cast only after all three lookups succeed, so a missing child is reported before a root of
      // the wrong type fails.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SearchDocItemBinding((ConstraintLayout) rootView, docIcon, docName, playIcon,
          container);
    }
    // The id variable still holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
