/*
 * Binds a header layout rooted at a LinearLayout to its avatar image, an inner RelativeLayout, a
 * title and a user name text view. bind looks up the four IDs in order and throws
 * NullPointerException naming the first missing one; otherwise it casts the root and builds the
 * binding, whose fields never change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * A child found under header_root and distinct from rootView despite the name; getRoot returns
   * the outer LinearLayout.
   */
  @NonNull
  public final RelativeLayout headerRoot;

  @NonNull
  public final TranslatableCompatTextView headerTitle;

  @NonNull
  public final TextView userName;

  private UserHeaderBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull RelativeLayout headerRoot, @NonNull TranslatableCompatTextView headerTitle,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.headerRoot = headerRoot;
    this.headerTitle = headerTitle;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Break target for the four null checks; the block exits normally only through the return at
    // its end.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.header_root;
      RelativeLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.header_title;
      TranslatableCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after the lookups, so a wrong root type surfaces only
      // once all four children exist.
      return new UserHeaderBinding((LinearLayout) rootView, avatar, headerRoot, headerTitle,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
