/*
 * Gives a media selector dialog typed access to its two cards, header, cancel row, actions list
 * and two text views. inflate builds the layout detached, optionally adds it to the parent, then
 * runs bind. bind resolves seven children in declaration order and either returns a filled holder
 * or throws, naming the first id not found. Every field is final and set once in the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class MediaSelectorDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView card;

  public final CardView cancelCard;

  public final RelativeLayout header;

  public final RelativeLayout cancelLayout;

  public final RecyclerView actionsList;

  public final TranslatableCompatTextView cancelText;

  public final TranslatableCompatTextView title;

  private MediaSelectorDialogBinding(LinearLayout rootView, CardView card,
      CardView cancelCard, RelativeLayout header,
      RelativeLayout cancelLayout, RecyclerView actionsList,
      TranslatableCompatTextView cancelText, TranslatableCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.cancelCard = cancelCard;
    this.header = header;
    this.cancelLayout = cancelLayout;
    this.actionsList = actionsList;
    this.cancelText = cancelText;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MediaSelectorDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from the parent without
    // attaching; attaching happens only in the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_media_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaSelectorDialogBinding bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // Seven lookups follow, one per field, and each one sets id before searching. For example,
      // if rvActions is absent, the break leaves id at R.id.rvActions and the message names that
      // entry.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cvCancel;
      CardView cancelCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelCard == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rlCancel;
      RelativeLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rvActions;
      RecyclerView actionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TranslatableCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a wrong root class.
      return new MediaSelectorDialogBinding((LinearLayout) rootView, card, cancelCard, header,
          cancelLayout, actionsList, cancelText, title);
    }
    // getResourceName returns the id's package:type/entry form rather than its number, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
