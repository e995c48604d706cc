/*
 * Binds the fragment_opp_man_navigation layout, whose root is a NestedScrollView containing three
 * MaterialCardViews, a Flow helper, a plain stub view and four text views. inflate creates the
 * tree and passes its root to bind, and bind can also wrap a tree inflated elsewhere. bind
 * searches beneath the root for nine children in a fixed order. It returns a binding holding all
 * of them or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melaleuca.android.R;

public final class TorveFenNavigationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView contactsCard;

  @NonNull
  public final MaterialCardView enrollmentsCard;

  @NonNull
  public final MaterialCardView todoCard;

  /**
   * Flow extends View through ConstraintHelper, so it is found by id like the other children and
   * must be present for bind to succeed.
   */
  @NonNull
  public final Flow flowHelper;

  /**
   * stubView is typed as plain View, so any view class with this id satisfies the lookup and only
   * its absence makes bind fail.
   */
  @NonNull
  public final View stubView;

  @NonNull
  public final TextView contactTitleText;

  @NonNull
  public final TextView enrollmentTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView todoText;

  private TorveFenNavigationBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView contactsCard, @NonNull MaterialCardView enrollmentsCard,
      @NonNull MaterialCardView todoCard, @NonNull Flow flowHelper, @NonNull View stubView,
      @NonNull TextView contactTitleText, @NonNull TextView enrollmentTitleText,
      @NonNull TextView titleText, @NonNull TextView todoText) {
    this.rootView = rootView;
    this.contactsCard = contactsCard;
    this.enrollmentsCard = enrollmentsCard;
    this.todoCard = todoCard;
    this.flowHelper = flowHelper;
    this.stubView = stubView;
    this.contactTitleText = contactTitleText;
    this.enrollmentTitleText = enrollmentTitleText;
    this.titleText = titleText;
    this.todoText = todoText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TorveFenNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view out of the parent during inflation, and it is added only
    // when attachToParent is true. Because parent is nullable here, attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_opp_man_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorveFenNavigationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cvContacts;
      MaterialCardView contactsCard = ViewBindings.findChildViewById(rootView, id);
      if (contactsCard == null) {
        break missingId;
      }

      id = R.id.cvEnrollments;
      MaterialCardView enrollmentsCard = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentsCard == null) {
        break missingId;
      }

      id = R.id.cvTodo;
      MaterialCardView todoCard = ViewBindings.findChildViewById(rootView, id);
      if (todoCard == null) {
        break missingId;
      }

      id = R.id.flow_helper;
      Flow flowHelper = ViewBindings.findChildViewById(rootView, id);
      if (flowHelper == null) {
        break missingId;
      }

      id = R.id.stubView;
      View stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      id = R.id.tvContactTitle;
      TextView contactTitleText = ViewBindings.findChildViewById(rootView, id);
      if (contactTitleText == null) {
        break missingId;
      }

      id = R.id.tvEnrollmentTitle;
      TextView enrollmentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentTitleText == null) {
        break missingId;
      }

      // tvTitle is also looked up by the share dialog and status chip bindings. Each binding
      // resolves it only beneath its own root, so the same id yields a different view in each
      // binding.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTodo;
      TextView todoText = ViewBindings.findChildViewById(rootView, id);
      if (todoText == null) {
        break missingId;
      }

      // The root cast to NestedScrollView runs last, so a tree with all nine children under some
      // other root type passes every lookup and then throws ClassCastException.
      return new TorveFenNavigationBinding((NestedScrollView) rootView, contactsCard, enrollmentsCard,
          todoCard, flowHelper, stubView, contactTitleText, enrollmentTitleText, titleText,
          todoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
