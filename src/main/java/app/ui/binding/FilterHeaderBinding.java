/*
 * Binds a filter header with a LinearLayout root: a RadioGroup of type options, apply and see-all
 * texts, a title and a divider view. bind resolves the five ids in order and either builds the
 * holder or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class FilterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final TextView seeAllButton;

  @NonNull
  public final RadioGroup typeOptions;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  /**
   * The constructor takes typeOptions second, ahead of applyButton, even though the field is
   * declared after it. Callers must keep this argument order: applyButton, seeAllButton and title
   * are all TextView, so swapping them still compiles.
   */
  private FilterHeaderBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup typeOptions,
      @NonNull TextView applyButton, @NonNull TextView seeAllButton, @NonNull TextView title,
      @NonNull View divider) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.seeAllButton = seeAllButton;
    this.typeOptions = typeOptions;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows the constructor rather than the field declarations, and that order
      // decides which id is reported when several are absent.
      id = R.id.rgTypeOptions;
      RadioGroup typeOptions = ViewBindings.findChildViewById(rootView, id);
      if (typeOptions == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // vDivider is kept as a plain View, so a view of any type under that id satisfies the
      // lookup.
      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FilterHeaderBinding((LinearLayout) rootView, typeOptions, applyButton,
              seeAllButton, title, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
