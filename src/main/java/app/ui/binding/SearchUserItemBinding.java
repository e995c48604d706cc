/*
 * Binds one search result row from include_item_search_user: a round avatar image and a name text
 * inside a RelativeLayout root, which is also exposed as container. inflate creates the row and
 * hands it to bind, and bind can also be called on an existing view. bind finds the two children
 * and either returns the binding or throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SearchUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userName;

  private SearchUserItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull CircleImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.container = container;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the inflater returns the row's own root even when
    // parent is given. parent then only supplies the layout params.
    View root = inflater.inflate(R.layout.include_item_search_user, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced directly.
    // The row is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserItemBinding bind(@NonNull View rootView) {
    // The root view doubles as the container view.
    RelativeLayout container = (RelativeLayout) rootView;

    // The RelativeLayout cast just above has already run, so a root of another type fails with
    // ClassCastException before these lookups. id then records each child id in turn for the error
    // message.
    int id;
    missingId: {
      id = R.id.user_avatar;
      // The assignment to CircleImageView fails with ClassCastException if the view carrying
      // user_avatar has another type.
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // rootView and container are the same RelativeLayout, so either field can be used to reach
      // the row's root.
      return new SearchUserItemBinding((RelativeLayout) rootView, container, userAvatar, userName);
    }
    // id holds the id of whichever child lookup failed, and it is turned into a readable resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
