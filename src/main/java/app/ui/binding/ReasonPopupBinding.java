/*
 * Binds the reason popup layout, giving typed access to two cards, two RelativeLayouts, a
 * RecyclerView and two text views under a RelativeLayout root. inflate expands
 * layout_fragment_reason_popup, attaches it to parent only on request, and passes the inflated
 * root to bind. bind resolves the seven ids in a fixed order and constructs the binding only when
 * all are present; otherwise it throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ReasonPopupBinding implements ViewBinding {
  /**
   * Private; set from the view given to bind after casting it to RelativeLayout, and returned by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView reasonsList;

  @NonNull
  public final RelativeLayout titleCancel;

  @NonNull
  public final TranslatableCompatTextView titleCancelText;

  @NonNull
  public final TranslatableCompatTextView titleText;

  /**
   * Private; only bind calls it, after confirming each of the seven views is non-null.
   */
  private ReasonPopupBinding(@NonNull final RelativeLayout rootView,
      @NonNull final CardView card, @NonNull final CardView cardCancel,
      @NonNull final RelativeLayout header, @NonNull final RecyclerView reasonsList,
      @NonNull final RelativeLayout titleCancel,
      @NonNull final TranslatableCompatTextView titleCancelText,
      @NonNull final TranslatableCompatTextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.cardCancel = cardCancel;
    this.header = header;
    this.reasonsList = reasonsList;
    this.titleCancel = titleCancel;
    this.titleCancelText = titleCancelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's root; attaching, if
    // asked, is done by the addView call that follows.
    View root = inflater.inflate(R.layout.layout_fragment_reason_popup, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonPopupBinding bind(@NonNull final View rootView) {
    int id;
    // Labelled block used as a single failure exit; id is reassigned before each lookup so it
    // always names the view whose lookup just failed.
    missingId: {
      id = R.id.card;
      final CardView card = ViewBindings.findChildViewById(rootView, id);
      if(card == null) {
        break missingId;
      }
      id = R.id.card_cancel;
      final CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if(cardCancel == null) {
        break missingId;
      }
      id = R.id.header;
      final RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if(header == null) {
        break missingId;
      }
      id = R.id.reasons_list;
      final RecyclerView reasonsList = ViewBindings.findChildViewById(rootView, id);
      if(reasonsList == null) {
        break missingId;
      }
      id = R.id.title_cancel;
      final RelativeLayout titleCancel = ViewBindings.findChildViewById(rootView, id);
      if(titleCancel == null) {
        break missingId;
      }
      id = R.id.title_cancel_text;
      final TranslatableCompatTextView titleCancelText = ViewBindings.findChildViewById(rootView, id);
      if(titleCancelText == null) {
        break missingId;
      }
      id = R.id.title_text;
      final TranslatableCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if(titleText == null) {
        break missingId;
      }
      // All seven views were found; the root must also be a RelativeLayout or this cast throws.
      return new ReasonPopupBinding((RelativeLayout) rootView, card, cardCancel, header, reasonsList,
          titleCancel, titleCancelText, titleText);
    }
    // Example: if reasons_list is missing, the card, card_cancel and header lookups have passed
    // and the message ends in ":id/reasons_list"; the remaining ids are not checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
