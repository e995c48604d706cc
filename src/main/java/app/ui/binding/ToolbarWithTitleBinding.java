/*
 * Holds direct references to the views of a toolbar layout whose root view is itself a Toolbar, so
 * callers reach the search button, title and menu container without repeated lookups. bind is the
 * only way to build one, since the constructor is private. It looks each child up by ID under the
 * root, then either returns the filled holder or throws, naming the first view it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.melaleuca.android.R;

/**
 * Binding for an included toolbar whose root is the Toolbar itself, with a title, a search
 * button and a menu container.
 */
public final class ToolbarWithTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TranslatableCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarMenuContainer;

  private ToolbarWithTitleBinding(@NonNull Toolbar rootView, @NonNull ImageView searchButton,
      @NonNull TranslatableCompatTextView title, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarMenuContainer) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarMenuContainer = toolbarMenuContainer;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so when a break leaves this block, id
    // still names the missing view. Example: the search button is found but the title is not, so
    // the message names title.
    missingId: {
      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.title;
      TranslatableCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // toolbar and the value getRoot returns are the same object. A layout whose root is another
      // view type fails here with ClassCastException, not with the missing-view message.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_menu_container;
      RelativeLayout toolbarMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenuContainer == null) {
        break missingId;
      }

      return new ToolbarWithTitleBinding((Toolbar) rootView, searchButton, title, toolbar,
          toolbarMenuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
