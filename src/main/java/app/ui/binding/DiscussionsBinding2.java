/*
 * Wraps the discussions fragment layout, whose two children are themselves included layouts. bind
 * finds each child view, passes it to that child's own bind to get a nested binding, and stores
 * both nested bindings with the root. inflate feeds a freshly inflated tree into the same path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.core.R;

public final class DiscussionsBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final DiscussionsBinding content;

  public final ToolbarLayoutBinding toolbarWithTitle;

  private DiscussionsBinding2(LinearLayout rootView,
      DiscussionsBinding content, ToolbarLayoutBinding toolbarWithTitle) {
    this.rootView = rootView;
    this.content = content;
    this.toolbarWithTitle = toolbarWithTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DiscussionsBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.melaleuca.android.R.layout.fragment_discussions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscussionsBinding2 bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // The content id is read from the imported core R class, while the layout and the toolbar id
      // below use the fully qualified android R class.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested binding is built before the toolbar is looked up, so any exception from the
      // nested bind surfaces before a missing toolbar could be reported.
      DiscussionsBinding binding_content = DiscussionsBinding.bind(content);

      id = com.melaleuca.android.R.id.toolbarWithTitle;
      View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWithTitle == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarWithTitle = ToolbarLayoutBinding.bind(toolbarWithTitle);

      return new DiscussionsBinding2((LinearLayout) rootView, binding_content,
          binding_toolbarWithTitle);
    }
    // Reached only through a break, naming whichever of the two ids was being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
