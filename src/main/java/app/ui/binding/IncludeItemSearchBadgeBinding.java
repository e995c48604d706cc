/*
 * Binds a search badge item whose root is a RelativeLayout holding description and title texts, an
 * icon over a background circle inside an icon root, and a lock image. inflate creates the layout
 * from R.layout.include_item_search_badge and passes the root to bind. bind finds the six children
 * by id before it casts the root. The root is exposed both privately as rootView and publicly as
 * container.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class IncludeItemSearchBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final CircleImageView iconBackground;

  @NonNull
  public final RelativeLayout iconRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final RelativeLayout container;

  private IncludeItemSearchBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull CircleImageView icon,
      @NonNull CircleImageView iconBackground, @NonNull RelativeLayout iconRoot,
      @NonNull TextView title, @NonNull ImageView lock, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.iconRoot = iconRoot;
    this.title = title;
    this.lock = lock;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemSearchBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies LayoutParams; the flag
    // then decides whether addView runs before bind.
    View root = inflater.inflate(R.layout.include_item_search_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike CustomFieldDateBinding2, this method casts the root after all lookups, so missing ids
   * are reported before a wrong root type could fail.
   */
  @NonNull
  public static IncludeItemSearchBadgeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The block stops at the first null. For example, a layout that has every badge_ id but lacks
    // icon_lock yields a message naming icon_lock.
    missingId: {
      id = R.id.badge_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge_icon_background;
      CircleImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.badge_icon_root;
      RelativeLayout iconRoot = ViewBindings.findChildViewById(rootView, id);
      if (iconRoot == null) {
        break missingId;
      }

      id = R.id.badge_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon_lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so getRoot() and container
      // always return the same RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new IncludeItemSearchBadgeBinding((RelativeLayout) rootView, description, icon,
          iconBackground, iconRoot, title, lock, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
