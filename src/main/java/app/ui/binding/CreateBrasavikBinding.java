/*
 * Turns the inflated layout_create_brasavik view tree into a typed holder whose public final
 * fields point at its Toolbar, AppBarLayout, back ImageView, two TranslatableCompatTextView views
 * and FrameLayout container. Both inflate overloads inflate the layout and then call bind. bind is
 * the only caller of the private constructor. It looks up each child ID in a fixed order and, on
 * the first miss, stops and reports that ID instead of returning a partial object. The holder
 * keeps no other state and never looks the views up again after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Holds the views of layout_create_brasavik; bind() fills every field only after all six child views
 * are found, so no field is ever null.
 */
public final class CreateBrasavikBinding implements ViewBinding {
  /**
   * Cast from bind's argument only after every lookup succeeds, so getRoot returns the very view
   * that was passed to bind.
   */
  private final LinearLayout rootView;

  public final ImageView arrowBack;

  public final FrameLayout fragmentContainer;

  public final AppBarLayout mainAppBar;

  public final TranslatableCompatTextView menuActionButton;

  public final TranslatableCompatTextView navigationTitle;

  public final Toolbar toolbar;

  private CreateBrasavikBinding(LinearLayout rootView, ImageView arrowBack,
      FrameLayout fragmentContainer, AppBarLayout mainAppBar,
      TranslatableCompatTextView menuActionButton,
      TranslatableCompatTextView navigationTitle, Toolbar toolbar) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.fragmentContainer = fragmentContainer;
    this.mainAppBar = mainAppBar;
    this.menuActionButton = menuActionButton;
    this.navigationTitle = navigationTitle;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CreateBrasavikBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout width and height attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static CreateBrasavikBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root itself, which bind needs.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_create_brasavik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateBrasavikBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this labeled block leaves it holding
    // the ID that was not found.
    missingId: {
      id = R.id.arrow_back;
      // findChildViewById searches below rootView, never rootView itself. Assigning to a typed
      // local throws ClassCastException if the found view has another type.
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBar == null) {
        break missingId;
      }

      id = R.id.menu_action_button;
      TranslatableCompatTextView menuActionButton = ViewBindings.findChildViewById(rootView, id);
      if (menuActionButton == null) {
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

      // Throws ClassCastException, not the NullPointerException below, when the layout root is not
      // a LinearLayout.
      return new CreateBrasavikBinding((LinearLayout) rootView, arrowBack, fragmentContainer,
          mainAppBar, menuActionButton, navigationTitle, toolbar);
    }
    // getResourceName gives the package-qualified name, so a missing toolbar yields a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
