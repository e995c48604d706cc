/*
 * Wraps the badge details layout so callers reach its one pager through a typed field. inflate
 * builds the tree and passes it to bind, which checks that the pager exists before the private
 * constructor stores both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melaleuca.android.R;

public final class BadgeDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ViewPager2 badgeCardsPager;

  private BadgeDetailsBinding(LinearLayout rootView,
      ViewPager2 badgeCardsPager) {
    this.rootView = rootView;
    this.badgeCardsPager = badgeCardsPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BadgeDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false takes layout params from the parent but
    // leaves attaching to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_badge_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BadgeDetailsBinding bind(View rootView) {
    int id = R.id.badge_cards_pager;
    ViewPager2 badgeCardsPager = ViewBindings.findChildViewById(rootView, id);
    if (badgeCardsPager == null) {
      // Reached only when the pager is absent; getResourceName gives the id's package:type/entry
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BadgeDetailsBinding((LinearLayout) rootView, badgeCardsPager);
  }
}
