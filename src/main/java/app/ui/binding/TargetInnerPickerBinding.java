/*
 * Gives typed access to R.layout.fragment_target_inner_picker: a LinearLayout root with a create
 * button, a contacts list, a search view, a no-result text, and an included skeleton layout held
 * as a ContactsLoadingBinding. inflate builds the tree and hands it to bind. bind looks up the
 * five ids in order, throws naming the first absent one, and otherwise constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSearchView;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.ProgressButton;

public final class TargetInnerPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton createNewButton;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final TorveFenSearchView searchView;

  /**
   * This field holds a nested binding built from the view under skeletonContacts. The skeleton's
   * own views are reached through it.
   */
  @NonNull
  public final ContactsLoadingBinding skeletonContacts;

  @NonNull
  public final TextView noResultText;

  private TargetInnerPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton createNewButton, @NonNull RecyclerView contactsList,
      @NonNull TorveFenSearchView searchView, @NonNull ContactsLoadingBinding skeletonContacts,
      @NonNull TextView noResultText) {
    this.rootView = rootView;
    this.createNewButton = createNewButton;
    this.contactsList = contactsList;
    this.searchView = searchView;
    this.skeletonContacts = skeletonContacts;
    this.noResultText = noResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and then adds the root by hand when asked, so parent still gives the root
   * its layout params. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static TargetInnerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_target_inner_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetInnerPickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup leaves id at that view's id and jumps to the throw. For example, if
    // btnCreateNew and tvNoResult are both absent, btnCreateNew is reported.
    missingId: {
      id = R.id.btnCreateNew;
      ProgressButton createNewButton = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (createNewButton == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView contactsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.searchView;
      TorveFenSearchView searchView = (TorveFenSearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.skeletonContacts;
      // The include is found as a plain View and null-checked first, so a missing include is
      // reported here as skeletonContacts before any nested binding is tried.
      View skeletonContacts = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContacts == null) {
        break missingId;
      }
      // The include is bound before tvNoResult is looked up. If this call throws, that exception
      // surfaces ahead of a missing no-result text.
      ContactsLoadingBinding binding_skeletonContacts = ContactsLoadingBinding.bind(skeletonContacts);

      id = R.id.tvNoResult;
      TextView noResultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast to LinearLayout comes last.
      return new TargetInnerPickerBinding((LinearLayout) rootView, createNewButton, contactsList,
          searchView, binding_skeletonContacts, noResultText);
    }
    // The message carries the full resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
