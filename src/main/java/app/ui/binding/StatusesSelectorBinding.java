/*
 * Binds a statuses selector layout with cancel and done labels, a header, a menu root and title,
 * and a statuses list. inflate builds the layout detached, attaches it only when asked, then calls
 * bind. bind resolves six children by id and also exposes the root itself as container.
 * Construction succeeds only when every lookup finds its view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class StatusesSelectorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TranslatableCompatTextView buttonCancel;

  public final TranslatableCompatTextView buttonDone;

  public final RelativeLayout header;

  public final RelativeLayout menuRoot;

  public final TranslatableCompatTextView menuTitle;

  /**
   * Always the same object as rootView, since bind fills it from the root rather than by an id
   * lookup.
   */
  public final ConstraintLayout container;

  public final RecyclerView statusesList;

  private StatusesSelectorBinding(ConstraintLayout rootView,
      TranslatableCompatTextView buttonCancel,
      TranslatableCompatTextView buttonDone, RelativeLayout header,
      RelativeLayout menuRoot, TranslatableCompatTextView menuTitle,
      ConstraintLayout container, RecyclerView statusesList) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.header = header;
    this.menuRoot = menuRoot;
    this.menuTitle = menuTitle;
    this.container = container;
    this.statusesList = statusesList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StatusesSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for layout params but not attached; the addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statuses_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatusesSelectorBinding bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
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

      // There is no lookup here, so id still holds R.id.menu_title. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before statuses_list is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.statuses_list;
      RecyclerView statusesList = ViewBindings.findChildViewById(rootView, id);
      if (statusesList == null) {
        break missingId;
      }

      return new StatusesSelectorBinding((ConstraintLayout) rootView, buttonCancel, buttonDone,
          header, menuRoot, menuTitle, container, statusesList);
    }
    // Names the id of the first missing child; if header and statuses_list are both absent, only
    // header is reported because its lookup runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
