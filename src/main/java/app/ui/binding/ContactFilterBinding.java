/*
 * Binds the contact filter panel: a search field, a chip group with two chips, a horizontal scroll
 * view, a contact list and two included loading layouts. Each loading layout gets its own nested
 * binding. bind checks eight IDs in order and throws with the resource name of the first missing
 * one. A nested binding is built as soon as its include root is found, so its own checks run
 * before later IDs here are tried. There is no inflate method, so callers supply an inflated root
 * whose top view is a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenChip;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSearchView;

/**
 * Binds the contact filter panel components including loading placeholders, search field, and filter
 * chips.
 */
public final class ContactFilterBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to LinearLayout; returned by getRoot.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * ChipGroup found under the ID chFilters.
   */
  @NonNull public final ChipGroup filtersGroup;

  /** Chip for the contact label filter. */
  @NonNull public final TorveFenChip labelChip;

  /** Chip for the contact type filter. */
  @NonNull public final TorveFenChip typeChip;

  /**
   * Nested binding built in bind from the view with the ID loadingContacts.
   */
  @NonNull public final ContactsLoadingBinding contactsLoading;

  /**
   * Nested binding built in bind from the view with the ID loadingFilters.
   */
  @NonNull public final FiltersLoadingBinding filtersLoading;

  /** RecyclerView presenting the list of contacts. */
  @NonNull public final RecyclerView contactsList;

  /** Search field for contacts. */
  @NonNull public final TorveFenSearchView searchView;

  /**
   * Found under the ID tagsContainer; the field keeps the ID's name.
   */
  @NonNull public final HorizontalScrollView tagsContainer;

  /**
   * Private; only bind builds instances, after every lookup and both nested binds have succeeded.
   */
  private ContactFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup filtersGroup,
      @NonNull TorveFenChip labelChip,
      @NonNull TorveFenChip typeChip,
      @NonNull ContactsLoadingBinding contactsLoading,
      @NonNull FiltersLoadingBinding filtersLoading,
      @NonNull RecyclerView contactsList,
      @NonNull TorveFenSearchView searchView,
      @NonNull HorizontalScrollView tagsContainer) {
    this.rootView = rootView;
    this.filtersGroup = filtersGroup;
    this.labelChip = labelChip;
    this.typeChip = typeChip;
    this.contactsLoading = contactsLoading;
    this.filtersLoading = filtersLoading;
    this.contactsList = contactsList;
    this.searchView = searchView;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw, and id then still holds the
    // failing lookup's ID.
    missingId: {
      id = R.id.chFilters;
      ChipGroup filtersGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersGroup == null) {
        break missingId;
      }

      id = R.id.chipLabel;
      TorveFenChip labelChip = ViewBindings.findChildViewById(rootView, id);
      if (labelChip == null) {
        break missingId;
      }

      id = R.id.chipType;
      TorveFenChip typeChip = ViewBindings.findChildViewById(rootView, id);
      if (typeChip == null) {
        break missingId;
      }

      id = R.id.loadingContacts;
      // Looked up as a plain View because it is an include root; its typed children are resolved
      // by the nested binding.
      View loadingContacts = ViewBindings.findChildViewById(rootView, id);
      if (loadingContacts == null) {
        break missingId;
      }
      // Built immediately, so ContactsLoadingBinding's own checks run before loadingFilters,
      // rvContacts, searchView and tagsContainer are looked up.
      ContactsLoadingBinding binding_loadingContacts = ContactsLoadingBinding.bind(loadingContacts);

      id = R.id.loadingFilters;
      View loadingFilters = ViewBindings.findChildViewById(rootView, id);
      if (loadingFilters == null) {
        break missingId;
      }
      // Same pattern as above; a failure inside FiltersLoadingBinding.bind surfaces from that
      // class.
      FiltersLoadingBinding binding_loadingFilters = FiltersLoadingBinding.bind(loadingFilters);

      id = R.id.rvContacts;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.searchView;
      TorveFenSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      HorizontalScrollView tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ContactFilterBinding((LinearLayout) rootView, filtersGroup, labelChip, typeChip,
          binding_loadingContacts, binding_loadingFilters, contactsList, searchView, tagsContainer);
    }
    // Resolves the numeric ID to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
