/*
 * Binds the flag-other layout, rooted at a LinearLayout, to a message editor plus two nested
 * bindings for sub-layouts found by id. Each sub-layout is first found as a plain View and then
 * handed to that layout's own bind, so its inner views are checked there rather than here. Callers
 * may inflate, which creates the layout and binds its root, or bind a root they already hold.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;

public final class FlagOtherBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TranslatableCompatEditText messageEditor;

  /**
   * Nested binding over the view with id rounded_button_blue, built by ProgressButtonBinding.bind.
   */
  public final ProgressButtonBinding roundedButton;

  public final ToolbarLayoutBinding toolbar;

  private FlagOtherBinding(@NonNull LinearLayout rootView,
      @NonNull TranslatableCompatEditText messageEditor,
      @NonNull ProgressButtonBinding roundedButton, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.messageEditor = messageEditor;
    this.roundedButton = roundedButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlagOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_flag_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flag_reason_message_editor;
      TranslatableCompatEditText messageEditor = ViewBindings.findChildViewById(rootView, id);
      if (messageEditor == null) {
        break missingId;
      }

      id = R.id.rounded_button_blue;
      // Found as a plain View because only its presence is checked here; its inner views are
      // resolved by ProgressButtonBinding.bind in the next step.
      View roundedButton = ViewBindings.findChildViewById(rootView, id);
      if (roundedButton == null) {
        break missingId;
      }
      // An exception from the nested bind is not caught here and leaves this method directly,
      // without the missing-id message below.
      ProgressButtonBinding binding_roundedButton = ProgressButtonBinding.bind(roundedButton);

      id = R.id.toolbar_with_title;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar follows the same pattern: the nested binding's root is the view with id
      // toolbar_with_title.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new FlagOtherBinding((LinearLayout) rootView, messageEditor, binding_roundedButton,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
