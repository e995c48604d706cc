/*
 * Binds the compose layout's two text inputs to typed fields so callers skip repeated id lookups.
 * inflate builds the view tree and hands its root to bind. bind looks up each required child by id
 * and either returns a filled binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;

/**
 * Holds the two text inputs of fragment_compose_brasavik; the root is cast to ScrollView, so the
 * layout's root must stay that type.
 */
public final class ComposeBrasavikBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TranslatableCompatEditText descriptionInput;

  @NonNull
  public final TranslatableCompatEditText titleInput;

  private ComposeBrasavikBinding(@NonNull ScrollView rootView,
      @NonNull TranslatableCompatEditText descriptionInput,
      @NonNull TranslatableCompatEditText titleInput) {
    this.rootView = rootView;
    this.descriptionInput = descriptionInput;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeBrasavikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the new layout's root rather
    // than the parent, and bind needs that root. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_compose_brasavik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeBrasavikBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the message below names the missing view.
    missingId: {
      id = R.id.brasavik_description;
      TranslatableCompatEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.brasavik_title;
      TranslatableCompatEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      return new ComposeBrasavikBinding((ScrollView) rootView, descriptionInput, titleInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
