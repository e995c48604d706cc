/*
 * Binds the views of a filter selection panel: cancel and done labels, a search field with its
 * clear icon, a header, a menu root, a title and the RecyclerView of filters. inflate creates the
 * tree and passes its root to bind, which looks up eight children by id and reuses the root itself
 * as contentLayout. The first missing child stops binding with an exception naming its id, and no
 * partial binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Only the three-argument inflate is offered, so callers always choose a parent and an attach
 * mode.
 */
public final class ItemFiltersSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TranslatableCompatTextView buttonCancel;

  @NonNull
  public final TranslatableCompatTextView buttonDone;

  @NonNull
  public final ImageView clearSearchIcon;

  @NonNull
  public final RecyclerView filtersList;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout menuRoot;

  @NonNull
  public final TranslatableCompatTextView menuTitle;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TranslatableCompatEditText search;

  private ItemFiltersSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TranslatableCompatTextView buttonCancel,
      @NonNull TranslatableCompatTextView buttonDone, @NonNull ImageView clearSearchIcon,
      @NonNull RecyclerView filtersList, @NonNull RelativeLayout header,
      @NonNull RelativeLayout menuRoot, @NonNull TranslatableCompatTextView menuTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull TranslatableCompatEditText search) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.clearSearchIcon = clearSearchIcon;
    this.filtersList = filtersList;
    this.header = header;
    this.menuRoot = menuRoot;
    this.menuTitle = menuTitle;
    this.contentLayout = contentLayout;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the new root rather than parent, while parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_filters_selector, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltersSelectorBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.button_cancel;
      TranslatableCompatTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_done;
      TranslatableCompatTextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.clear_search_icon;
      ImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchIcon == null) {
        break missingId;
      }

      id = R.id.filters_list;
      RecyclerView filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.menu_root;
      RelativeLayout menuRoot = ViewBindings.findChildViewById(rootView, id);
      if (menuRoot == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TranslatableCompatTextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // The root is itself the content layout, so it is taken by cast rather than by lookup, since
      // findChildViewById searches only beneath rootView; a root that is not a ConstraintLayout
      // throws here, before search is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.search;
      TranslatableCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so rootView and contentLayout refer to
      // the same view.
      return new ItemFiltersSelectorBinding((ConstraintLayout) rootView, buttonCancel, buttonDone,
          clearSearchIcon, filtersList, header, menuRoot, menuTitle, contentLayout, search);
    }
    // Reached only through a break; the resource name of the failed id is put in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
