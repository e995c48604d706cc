/*
 * Binds a tag filter layout rooted at a ConstraintLayout to typed references for its header
 * buttons, a check box row, a search field with its clear icon, an empty-state container and a tag
 * list. bind looks up twelve child IDs in a fixed order and throws NullPointerException with the
 * resource name of the first one missing. The container field is not looked up; it is the root
 * itself, cast partway through bind. All fields are final and non-null once bind returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class TagFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TranslatableCompatTextView buttonCancel;

  @NonNull
  public final TranslatableCompatTextView buttonDone;

  /**
   * A RelativeLayout, not a CheckBox; its icon is held in the separate checkBoxIcon field.
   */
  @NonNull
  public final RelativeLayout checkBox;

  @NonNull
  public final ImageView checkBoxIcon;

  @NonNull
  public final ImageView clearSearchIcon;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TranslatableCompatTextView menuTitle;

  @NonNull
  public final RelativeLayout noTagsContainer;

  /**
   * Not a child view: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Looked up under the ID search.
   */
  @NonNull
  public final TranslatableCompatEditText searchInput;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final RecyclerView tagsList;

  private TagFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TranslatableCompatTextView buttonCancel,
      @NonNull TranslatableCompatTextView buttonDone, @NonNull RelativeLayout checkBox,
      @NonNull ImageView checkBoxIcon, @NonNull ImageView clearSearchIcon,
      @NonNull TextView filterName, @NonNull RelativeLayout header,
      @NonNull TranslatableCompatTextView menuTitle, @NonNull RelativeLayout noTagsContainer,
      @NonNull ConstraintLayout container, @NonNull TranslatableCompatEditText searchInput,
      @NonNull RelativeLayout searchContainer, @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.checkBox = checkBox;
    this.checkBoxIcon = checkBoxIcon;
    this.clearSearchIcon = clearSearchIcon;
    this.filterName = filterName;
    this.header = header;
    this.menuTitle = menuTitle;
    this.noTagsContainer = noTagsContainer;
    this.container = container;
    this.searchInput = searchInput;
    this.searchContainer = searchContainer;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagFilterBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run inside this block; the first null breaks out with id still set to that
    // lookup's ID.
    missingId: {
      id = R.id.button_cancel;
      // Fields typed as TranslatableCompatTextView or TranslatableCompatEditText take the generic
      // lookup result directly, so a view of another type at these IDs throws ClassCastException
      // rather than being reported as missing.
      TranslatableCompatTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_done;
      TranslatableCompatTextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.check_box;
      RelativeLayout checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box_icon;
      ImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.clear_search_icon;
      ImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchIcon == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TranslatableCompatTextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.no_tags_container;
      RelativeLayout noTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noTagsContainer == null) {
        break missingId;
      }

      // Taking the root as container needs no lookup or null check. The cast sits between the
      // no_tags_container and search lookups, so a root of the wrong type throws
      // ClassCastException only if the first nine children were all found, and before the last
      // three are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.search;
      TranslatableCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // container and the first argument are the same ConstraintLayout, cast twice from rootView.
      return new TagFilterBinding((ConstraintLayout) rootView, buttonCancel, buttonDone, checkBox,
          checkBoxIcon, clearSearchIcon, filterName, header, menuTitle, noTagsContainer, container,
          searchInput, searchContainer, tagsList);
    }
    // Example: with header and tags_list both missing, the header lookup breaks first, so only
    // header is named; tags_list is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
