/*
 * Holds typed references to seven views of the account deletion layout and its ConstraintLayout
 * root, so callers use fields instead of repeated id searches. inflate builds the tree from
 * R.layout.layout_account_deletion, optionally adds it to a parent, and hands the new root to
 * bind. bind checks each required id under that root in turn. It either builds the binding or
 * throws a NullPointerException naming the first id it could not find. Every field is set once in
 * the private constructor, so a binding always refers to the same view objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatButton;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class AccountDeletionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final TranslatableCompatButton btnDelete;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarContent;

  @NonNull
  public final TranslatableCompatTextView tvDescription;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private AccountDeletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView arrowBack,
      @NonNull TranslatableCompatButton btnDelete,
      @NonNull TranslatableCompatTextView navigationTitle, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarContent, @NonNull TranslatableCompatTextView tvDescription) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.arrowBack = arrowBack;
    this.btnDelete = btnDelete;
    this.navigationTitle = navigationTitle;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have nothing to resolve against, so the
    // caller must supply layout parameters if it adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root rather than
    // parent; a non-null parent still supplies layout parameters. Attaching happens by hand below,
    // and asking to attach with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_account_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDeletionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Breaking out of this block skips the return and falls through to the exception, so the
    // constructor runs only when all seven lookups succeed. If several views are absent, the one
    // reported is the first in this order, e.g. app_bar_layout before toolbar.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TranslatableCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      RelativeLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TranslatableCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; binding any other root fails here with a
      // ClassCastException rather than through the missing-id path.
      return new AccountDeletionBinding((ConstraintLayout) rootView, appBarLayout, arrowBack, btnDelete, navigationTitle, toolbar, toolbarContent, tvDescription);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing delete button
    // gives a message ending in id/btnDelete rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
