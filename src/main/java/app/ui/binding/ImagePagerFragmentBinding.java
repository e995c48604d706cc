/*
 * Exposes the image pager screen: a back arrow, a CustomShapePagerIndicator and a LoopingViewPager
 * under a ConstraintLayout root. inflate creates the layout and hands the root to bind, which
 * resolves the three children in order and throws on the first one missing. Nothing here connects
 * the indicator to the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.loop.CustomShapePagerIndicator;
import com.evrinex.evrinex.core.common.customs.views.loop.LoopingViewPager;

public final class ImagePagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowBack;

  @NonNull
  public final CustomShapePagerIndicator indicator;

  @NonNull
  public final LoopingViewPager viewPager;

  private ImagePagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowBack, @NonNull CustomShapePagerIndicator indicator,
      @NonNull LoopingViewPager viewPager) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers must pass parent and attachToParent explicitly;
   * true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ImagePagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build the root's layout params from
    // parent without attaching it, so the returned view is the layout root that bind searches.
    View root = inflater.inflate(R.layout.layout_fragment_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePagerFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.arrow_back;
      AppCompatImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.indicator;
      CustomShapePagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      LoopingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast follows all three lookups; a root of another type fails with ClassCastException
      // rather than the missing-view message.
      return new ImagePagerFragmentBinding((ConstraintLayout) rootView, arrowBack, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
