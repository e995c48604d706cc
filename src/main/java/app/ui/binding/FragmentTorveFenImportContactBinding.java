/*
 * Holds typed references to the views of a contact import layout rooted in a LinearLayout. These
 * are a TorveFenSearchView, a RecyclerView, a no-result text, a ProgressBar, a title, a divider,
 * and cancel and import TextViews. inflate builds the tree from fragment_opp_man_import_contact
 * and binds it. bind checks eight IDs in order and throws a NullPointerException naming the first
 * absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSearchView;

public final class FragmentTorveFenImportContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind sets neither an adapter nor a layout manager on this RecyclerView. Those come from the
   * layout or from the code that uses the binding.
   */
  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final TorveFenSearchView searchView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView importButton;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  private FragmentTorveFenImportContactBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView contactsList,
      @NonNull TorveFenSearchView searchView, @NonNull TextView cancelButton,
      @NonNull TextView importButton, @NonNull TextView noResultText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.contactsList = contactsList;
    this.searchView = searchView;
    this.cancelButton = cancelButton;
    this.importButton = importButton;
    this.noResultText = noResultText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the view with addView only when attachToParent is
   * true. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static FragmentTorveFenImportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_opp_man_import_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTorveFenImportContactBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the missing view. For example,
    // with tvImport absent, tvNoResult, tvTitle and vDivider are never searched and the message
    // names tvImport.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      // tvCancel, tvTitle and vDivider are also used by DialogSetupReminderTodoBinding. Each
      // lookup searches only within this rootView, so the two layouts do not clash.
      id = R.id.tvCancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all eight views are found. A different root type
      // gives ClassCastException.
      return new FragmentTorveFenImportContactBinding((LinearLayout) rootView, progressBar,
          contactsList, searchView, cancelButton, importButton, noResultText, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
