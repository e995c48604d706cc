/*
 * Binds the fragment_order_details layout, rooted in a LinearLayout, to fourteen required child
 * views of fixed types. inflate builds the view tree and, if asked, adds it to a parent before
 * delegating to bind. bind resolves each child id in turn and throws on the first one absent. The
 * resulting fields are fixed for the life of the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.customs.views.WavyLineView;

public final class OrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView rvOrderItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEarned;

  @NonNull
  public final TranslatableCompatTextView tvEarnedTitle;

  @NonNull
  public final TranslatableCompatTextView tvItemsCount;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TranslatableCompatTextView tvOrderTotalTitle;

  @NonNull
  public final TextView tvSpent;

  @NonNull
  public final TranslatableCompatTextView tvSpentTitle;

  @NonNull
  public final TranslatableCompatTextView tvSubtitle;

  @NonNull
  public final TranslatableCompatTextView tvTitle;

  @NonNull
  public final WavyLineView wavyLine;

  private OrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull RecyclerView rvOrderItems, @NonNull Toolbar toolbar, @NonNull TextView tvEarned,
      @NonNull TranslatableCompatTextView tvEarnedTitle,
      @NonNull TranslatableCompatTextView tvItemsCount, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderTotal, @NonNull TranslatableCompatTextView tvOrderTotalTitle,
      @NonNull TextView tvSpent, @NonNull TranslatableCompatTextView tvSpentTitle,
      @NonNull TranslatableCompatTextView tvSubtitle, @NonNull TranslatableCompatTextView tvTitle,
      @NonNull WavyLineView wavyLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rvOrderItems = rvOrderItems;
    this.toolbar = toolbar;
    this.tvEarned = tvEarned;
    this.tvEarnedTitle = tvEarnedTitle;
    this.tvItemsCount = tvItemsCount;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTotal = tvOrderTotal;
    this.tvOrderTotalTitle = tvOrderTotalTitle;
    this.tvSpent = tvSpent;
    this.tvSpentTitle = tvSpentTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.wavyLine = wavyLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. Passing parent lets the
   * inflater build layout params for it, and the view is then added by hand, so root is the
   * inflated layout and not the parent.
   */
  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    // parent is @Nullable, but when attachToParent is true it must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a child is missing, the view has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * The lookup order follows field order, and id is reassigned before each lookup so the error
   * path can name whichever child was absent first. For example, a layout without tvSpent and
   * wavyLine fails naming tvSpent after nine successful lookups.
   */
  @NonNull
  public static OrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rvOrderItems;
      RecyclerView rvOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEarned;
      TextView tvEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvEarned == null) {
        break missingId;
      }

      id = R.id.tvEarnedTitle;
      TranslatableCompatTextView tvEarnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedTitle == null) {
        break missingId;
      }

      id = R.id.tvItemsCount;
      TranslatableCompatTextView tvItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsCount == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderTotal;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalTitle;
      TranslatableCompatTextView tvOrderTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvSpent;
      TextView tvSpent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpent == null) {
        break missingId;
      }

      id = R.id.tvSpentTitle;
      TranslatableCompatTextView tvSpentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpentTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TranslatableCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // WavyLineView is checked last; a view with this id but of another class fails with
      // ClassCastException at this assignment rather than with the missing-id message.
      id = R.id.wavyLine;
      WavyLineView wavyLine = ViewBindings.findChildViewById(rootView, id);
      if (wavyLine == null) {
        break missingId;
      }

      // The LinearLayout cast is applied last, so getRoot can return the narrower type. A
      // different root class throws only once every child has been found.
      return new OrderDetailsBinding((LinearLayout) rootView, appBarLayout, rvOrderItems, toolbar,
          tvEarned, tvEarnedTitle, tvItemsCount, tvOrderStatus, tvOrderTotal, tvOrderTotalTitle,
          tvSpent, tvSpentTitle, tvSubtitle, tvTitle, wavyLine);
    }
    // Reached only through break, with id holding the failed lookup; the name takes the form
    // "<package>:id/tvSpent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
