/*
 * Gives typed access to a bottom-sheet menu layout: a cancel card, an item name label, a
 * RecyclerView of menu actions and a cancel title. inflate creates the view tree without attaching
 * it, adds it to parent only on request, and passes the root to bind. bind looks up each child in
 * a fixed order and either builds the binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class BottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final TranslatableCompatTextView itemNameText;

  @NonNull
  public final RecyclerView menuActionList;

  @NonNull
  public final TranslatableCompatTextView titleCancelText;

  private BottomSheetMenuBinding(@NonNull LinearLayout rootView, @NonNull CardView cardCancel,
      @NonNull TranslatableCompatTextView itemNameText, @NonNull RecyclerView menuActionList,
      @NonNull TranslatableCompatTextView titleCancelText) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.itemNameText = itemNameText;
    this.menuActionList = menuActionList;
    this.titleCancelText = titleCancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps attachment under the caller's flag
    // while parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run card_cancel, item_name_text, menu_action_list, title_cancel_text. If the first
    // two succeed and menu_action_list is absent, the break leaves id set to menu_action_list's
    // id, and title_cancel_text is never looked up.
    missingId: {
      id = R.id.card_cancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.item_name_text;
      TranslatableCompatTextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.menu_action_list;
      RecyclerView menuActionList = ViewBindings.findChildViewById(rootView, id);
      if (menuActionList == null) {
        break missingId;
      }

      id = R.id.title_cancel_text;
      TranslatableCompatTextView titleCancelText = ViewBindings.findChildViewById(rootView, id);
      if (titleCancelText == null) {
        break missingId;
      }

      // The LinearLayout cast means a layout whose root has another type fails with
      // ClassCastException even when every child was found.
      return new BottomSheetMenuBinding((LinearLayout) rootView, cardCancel, itemNameText,
          menuActionList, titleCancelText);
    }
    // Reached only by a break, so id is the failing one; getResourceName turns that integer into
    // its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
