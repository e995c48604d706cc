/*
 * Gives typed access to a FAQ row with a title, an arrow icon and a counter text. inflate builds
 * item_faq under an optional parent and then calls bind. bind looks up three children by id and
 * exposes the root itself a second time as container. A missing child stops the binding with a
 * NullPointerException that carries the child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TranslatableCompatTextView childrenCounter;

  /**
   * This refers to the same object as rootView, so changes made through container act on the whole
   * row.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView faqTitle;

  @NonNull
  public final ImageView iconArrow;

  private ItemFaqBinding(@NonNull RelativeLayout rootView,
      @NonNull TranslatableCompatTextView childrenCounter, @NonNull RelativeLayout container,
      @NonNull TextView faqTitle, @NonNull ImageView iconArrow) {
    this.rootView = rootView;
    this.childrenCounter = childrenCounter;
    this.container = container;
    this.faqTitle = faqTitle;
    this.iconArrow = iconArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is decided separately below.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Only three ids are looked up. container needs no lookup, so it can never be the view
    // reported as missing.
    missingId: {
      id = R.id.children_counter;
      TranslatableCompatTextView childrenCounter = ViewBindings.findChildViewById(rootView, id);
      if (childrenCounter == null) {
        break missingId;
      }

      // The root is taken directly with no search, and id is left unchanged. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.faq_title;
      TextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as container.
      return new ItemFaqBinding((RelativeLayout) rootView, childrenCounter, container, faqTitle,
          iconArrow);
    }
    // For example, if faq_title is absent, children_counter is found first, id becomes
    // R.id.faq_title, and that name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
