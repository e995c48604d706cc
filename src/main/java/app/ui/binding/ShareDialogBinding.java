/*
 * Binds the views of the dialog_share_dl_item layout, whose root is a LinearLayout. Inside are a
 * MaterialButton and two ProgressButtons, two ConstraintLayouts, three icons, five LinearLayouts,
 * a contacts RecyclerView with a ShimmerFrameLayout and a TorveFenSearchView, and ten text views.
 * inflate creates the tree from the layout and passes its root to bind, and bind can also wrap a
 * tree inflated elsewhere. bind checks twenty-six children one at a time and either returns a
 * binding holding them all or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSearchView;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.ProgressButton;

/**
 * Instances are made only through bind. The fields are public and final so callers read the views
 * directly, and the binding keeps no state beyond these references.
 */
public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton copyInternalButton;

  /**
   * copyInternalButton is a MaterialButton while copyPublicButton and shareViaButton are
   * ProgressButton, so each id must resolve to a view of its declared class or a subclass.
   */
  @NonNull
  public final ProgressButton copyPublicButton;

  @NonNull
  public final ProgressButton shareViaButton;

  @NonNull
  public final ConstraintLayout internalLinkLayout;

  @NonNull
  public final ConstraintLayout publicLinkLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView publicLinkIcon;

  @NonNull
  public final ImageView sendToContactIcon;

  @NonNull
  public final LinearLayout contactLoaderLayout;

  @NonNull
  public final LinearLayout contactsLayout;

  @NonNull
  public final LinearLayout copyPublicLinkLayout;

  @NonNull
  public final LinearLayout sendToContactLayout;

  @NonNull
  public final LinearLayout shareViaLayout;

  /**
   * This class sets no adapter, visibility or listener on any view, so each field starts in
   * whatever state the layout gives it.
   */
  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final ShimmerFrameLayout contactsShimmer;

  @NonNull
  public final TorveFenSearchView contactSearchView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contactEmptyText;

  @NonNull
  public final TextView contactTitleText;

  @NonNull
  public final TextView copyLinkDescriptionText;

  @NonNull
  public final TextView copyPublicLinkText;

  @NonNull
  public final TextView internalLinkText;

  @NonNull
  public final TextView internalLinkDescriptionText;

  @NonNull
  public final TextView publicLinkText;

  @NonNull
  public final TextView shareViaText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind, which keeps the
   * long positional call in bind aligned with the assignments here. Swapping two arguments of the
   * same type would still compile and bind the wrong views.
   */
  private ShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton copyInternalButton, @NonNull ProgressButton copyPublicButton,
      @NonNull ProgressButton shareViaButton, @NonNull ConstraintLayout internalLinkLayout,
      @NonNull ConstraintLayout publicLinkLayout, @NonNull ImageView appIcon,
      @NonNull ImageView publicLinkIcon, @NonNull ImageView sendToContactIcon,
      @NonNull LinearLayout contactLoaderLayout, @NonNull LinearLayout contactsLayout,
      @NonNull LinearLayout copyPublicLinkLayout, @NonNull LinearLayout sendToContactLayout,
      @NonNull LinearLayout shareViaLayout, @NonNull RecyclerView contactsRecyclerView,
      @NonNull ShimmerFrameLayout contactsShimmer, @NonNull TorveFenSearchView contactSearchView,
      @NonNull TextView cancelText, @NonNull TextView contactEmptyText,
      @NonNull TextView contactTitleText, @NonNull TextView copyLinkDescriptionText,
      @NonNull TextView copyPublicLinkText, @NonNull TextView internalLinkText,
      @NonNull TextView internalLinkDescriptionText, @NonNull TextView publicLinkText,
      @NonNull TextView shareViaText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.copyInternalButton = copyInternalButton;
    this.copyPublicButton = copyPublicButton;
    this.shareViaButton = shareViaButton;
    this.internalLinkLayout = internalLinkLayout;
    this.publicLinkLayout = publicLinkLayout;
    this.appIcon = appIcon;
    this.publicLinkIcon = publicLinkIcon;
    this.sendToContactIcon = sendToContactIcon;
    this.contactLoaderLayout = contactLoaderLayout;
    this.contactsLayout = contactsLayout;
    this.copyPublicLinkLayout = copyPublicLinkLayout;
    this.sendToContactLayout = sendToContactLayout;
    this.shareViaLayout = shareViaLayout;
    this.contactsRecyclerView = contactsRecyclerView;
    this.contactsShimmer = contactsShimmer;
    this.contactSearchView = contactSearchView;
    this.cancelText = cancelText;
    this.contactEmptyText = contactEmptyText;
    this.contactTitleText = contactTitleText;
    this.copyLinkDescriptionText = copyLinkDescriptionText;
    this.copyPublicLinkText = copyPublicLinkText;
    this.internalLinkText = internalLinkText;
    this.internalLinkDescriptionText = internalLinkDescriptionText;
    this.publicLinkText = publicLinkText;
    this.shareViaText = shareViaText;
    this.titleText = titleText;
  }

  /**
   * Returns the LinearLayout passed to bind, typed narrowly so callers need no cast. When the
   * binding comes from inflate, this is the inflated layout root, never the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, and inflating with attachToRoot false and no parent yields a root
    // without parent-derived layout parameters. Passing attachToParent true with a null parent
    // reaches parent.addView and throws NullPointerException, so attaching requires a parent.
    View root = inflater.inflate(R.layout.dialog_share_dl_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so the cast to LinearLayout applies to the
    // layout's own top view.
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids beneath a LinearLayout root; it neither inflates nor
   * attaches anything.
   */
  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup searches beneath the root. A child of the wrong class throws
      // ClassCastException at its assignment instead of breaking out, so only absent ids reach the
      // error message.
      id = R.id.btnCopyInternal;
      MaterialButton copyInternalButton = ViewBindings.findChildViewById(rootView, id);
      if (copyInternalButton == null) {
        break missingId;
      }

      id = R.id.btnCopyPublic;
      ProgressButton copyPublicButton = ViewBindings.findChildViewById(rootView, id);
      if (copyPublicButton == null) {
        break missingId;
      }

      id = R.id.btnShareVia;
      ProgressButton shareViaButton = ViewBindings.findChildViewById(rootView, id);
      if (shareViaButton == null) {
        break missingId;
      }

      id = R.id.clInternalLink;
      ConstraintLayout internalLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (internalLinkLayout == null) {
        break missingId;
      }

      id = R.id.clPublicLink;
      ConstraintLayout publicLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicLinkLayout == null) {
        break missingId;
      }

      id = R.id.ivApp;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ivPublicLink;
      ImageView publicLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (publicLinkIcon == null) {
        break missingId;
      }

      id = R.id.ivSendToContact;
      ImageView sendToContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendToContactIcon == null) {
        break missingId;
      }

      id = R.id.llContactLoader;
      LinearLayout contactLoaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLoaderLayout == null) {
        break missingId;
      }

      id = R.id.llContacts;
      LinearLayout contactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsLayout == null) {
        break missingId;
      }

      id = R.id.llCopyPublicLink;
      LinearLayout copyPublicLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyPublicLinkLayout == null) {
        break missingId;
      }

      id = R.id.llSendToContact;
      LinearLayout sendToContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendToContactLayout == null) {
        break missingId;
      }

      id = R.id.llShareVia;
      LinearLayout shareViaLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareViaLayout == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerContacts;
      ShimmerFrameLayout contactsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (contactsShimmer == null) {
        break missingId;
      }

      // contactSearchView must resolve to TorveFenSearchView or a subclass, and a different view
      // class with this id fails the implicit cast rather than the null check.
      id = R.id.svContactSearch;
      TorveFenSearchView contactSearchView = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvContactEmpty;
      TextView contactEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (contactEmptyText == null) {
        break missingId;
      }

      id = R.id.tvContactTitle;
      TextView contactTitleText = ViewBindings.findChildViewById(rootView, id);
      if (contactTitleText == null) {
        break missingId;
      }

      id = R.id.tvCopyLinkDescription;
      TextView copyLinkDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvCopyPublicLink;
      TextView copyPublicLinkText = ViewBindings.findChildViewById(rootView, id);
      if (copyPublicLinkText == null) {
        break missingId;
      }

      id = R.id.tvInternalLink;
      TextView internalLinkText = ViewBindings.findChildViewById(rootView, id);
      if (internalLinkText == null) {
        break missingId;
      }

      id = R.id.tvInternalLinkDescription;
      TextView internalLinkDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (internalLinkDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvPublicLink;
      TextView publicLinkText = ViewBindings.findChildViewById(rootView, id);
      if (publicLinkText == null) {
        break missingId;
      }

      id = R.id.tvShareVia;
      TextView shareViaText = ViewBindings.findChildViewById(rootView, id);
      if (shareViaText == null) {
        break missingId;
      }

      // tvTitle is the last lookup, so a missing title is reported only once every other child is
      // present.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-six children have been found, so a root of the
      // wrong type surfaces as ClassCastException only for otherwise complete trees.
      return new ShareDialogBinding((LinearLayout) rootView, copyInternalButton, copyPublicButton,
          shareViaButton, internalLinkLayout, publicLinkLayout, appIcon, publicLinkIcon,
          sendToContactIcon, contactLoaderLayout, contactsLayout, copyPublicLinkLayout,
          sendToContactLayout, shareViaLayout, contactsRecyclerView, contactsShimmer,
          contactSearchView, cancelText, contactEmptyText, contactTitleText,
          copyLinkDescriptionText, copyPublicLinkText, internalLinkText,
          internalLinkDescriptionText, publicLinkText, shareViaText, titleText);
    }
    // For example, if llContacts is absent, id was last set to R.id.llContacts after the nine
    // lookups before it succeeded. The message then names that resource, and the sixteen lookups
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
