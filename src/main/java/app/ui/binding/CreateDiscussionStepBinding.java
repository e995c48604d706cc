/*
 * Turns the layout_activity_create_discussion_step_2 layout into typed references to two editors
 * (content and title), a navigation title, a next button and a toolbar. Either inflate creates the
 * layout from its resource and passes the new root to bind, or a caller binds a root it already
 * has. bind looks up the five children in a fixed order and throws naming the first one absent.
 * The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class CreateDiscussionStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TranslatableCompatEditText content;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final RelativeLayout nextButton;

  @NonNull
  public final TranslatableCompatEditText title;

  @NonNull
  public final Toolbar toolbar;

  private CreateDiscussionStepBinding(@NonNull LinearLayout rootView,
      @NonNull TranslatableCompatEditText content,
      @NonNull TranslatableCompatTextView navigationTitle, @NonNull RelativeLayout nextButton,
      @NonNull TranslatableCompatEditText title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.navigationTitle = navigationTitle;
    this.nextButton = nextButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateDiscussionStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent, so no parent-derived layout params are built and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateDiscussionStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.layout_activity_create_discussion_step_2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateDiscussionStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content and title take their ids from a second R class, while the other three ids come
      // from the app's own R. A lookup only succeeds if the layout uses the id from the matching
      // class.
      id = com.evrinex.core.R.id.content;
      TranslatableCompatEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.next_button;
      RelativeLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = com.evrinex.core.R.id.title;
      TranslatableCompatEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs after all five lookups, so a root of the wrong type throws
      // ClassCastException rather than the missing-id message.
      return new CreateDiscussionStepBinding((LinearLayout) rootView, content, navigationTitle,
              nextButton, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
