/*
 * Inflates the fragment_opp_man_contacts_list_popup layout and binds eight of its descendant views
 * to typed fields under a LinearLayout root; among them are a search view and a contacts
 * RecyclerView. inflate always finishes in bind, which searches the ids in a fixed order and
 * throws on the first one missing. The holder only stores these final references; showing, hiding
 * or filling the views is left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTorveFenContactsListPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final TorveFenSearchView searchView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  private FragmentTorveFenContactsListPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView contactsList, @NonNull TorveFenSearchView searchView,
      @NonNull TextView cancelText, @NonNull TextView noResultText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.contactsList = contactsList;
    this.searchView = searchView;
    this.cancelText = cancelText;
    this.noResultText = noResultText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTorveFenContactsListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while inflate
    // still returns the LinearLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_opp_man_contacts_list_popup, parent, false);
    // Attaching is done by adding the inflated root to parent, which places it after any children
    // the parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTorveFenContactsListPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that the error path after the block can name it. If
    // ivBack, progressBar and rvContacts exist but searchView does not, id still holds searchView,
    // tvCancel and the ids after it are not searched, and the exception names searchView.
    missingId: {
      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      // The contacts list field holds the plain RecyclerView; no adapter or layout manager is set
      // on it here.
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.searchView;
      TorveFenSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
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

      // The cast to LinearLayout happens only after all eight children were found, so a wrongly
      // typed root is reported as a ClassCastException rather than as a missing id.
      return new FragmentTorveFenContactsListPopupBinding((LinearLayout) rootView, backButton,
          progressBar, contactsList, searchView, cancelText, noResultText, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
