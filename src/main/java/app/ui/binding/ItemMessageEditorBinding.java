/*
 * Binds a message input row: a text field inside its input layout and a send icon inside its own
 * container. inflate builds the row and passes it to bind, which casts the root to RelativeLayout,
 * finds four children by id and builds the holder. The first child not found ends binding with an
 * exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melaleuca.android.R;

public final class ItemMessageEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView, made public so callers can reach the root without getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final RelativeLayout sendButtonRoot;

  @NonNull
  public final TextInputEditText textEditor;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ItemMessageEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView sendButton,
      @NonNull RelativeLayout sendButtonRoot, @NonNull TextInputEditText textEditor,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sendButton = sendButton;
    this.sendButtonRoot = sendButtonRoot;
    this.textEditor = textEditor;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the row's own root, not parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_message_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageEditorBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if every child exists; a cast is needed because findChildViewById
    // searches only children of rootView.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Checks run send_button, send_button_root, text_editor, then text_input_layout, and id
      // holds the current one so the error names the first miss.
      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_button_root;
      RelativeLayout sendButtonRoot = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonRoot == null) {
        break missingId;
      }

      id = R.id.text_editor;
      TextInputEditText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new ItemMessageEditorBinding((RelativeLayout) rootView, rootLayout, sendButton,
          sendButtonRoot, textEditor, textInputLayout);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
