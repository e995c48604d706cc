/*
 * Binds the to-do item details screen, a ConstraintLayout whose layout,
 * fragment_to_do_item_details, must contain 34 required views. These include the app bar and
 * toolbar, action rows for complete, decline and reminder, the item's text fields, a progress bar,
 * and a separate group of views for an item that was not found. inflate inflates that layout, adds
 * it to the parent only on request, and passes the result to bind. bind searches for each id in
 * alphabetical order and throws at the first one it cannot find. Both the details views and the
 * not-found views must exist together, since each lookup is required. The binding only holds
 * references and never changes the views' visibility or content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenOutlinedButton;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenToastableLayout;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.IxteNiaPreviewLayout;

public final class ToDoItemDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it, and callers hand it to
   * the host as the screen's content.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under app_bar_layout. It is the only id here written in snake case, and every other
   * lookup uses a camelCase id.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TorveFenOutlinedButton backToListButton;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * Found under infoSwipe. The layout must use the TorveFenToastableLayout class for this id.
   */
  @NonNull
  public final TorveFenToastableLayout infoSwipeLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView completeImage;

  @NonNull
  public final ShapeableImageView declineImage;

  @NonNull
  public final AppCompatImageView editImage;

  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final ShapeableImageView reminderImage;

  @NonNull
  public final ImageView todoNotFoundImage;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout completeLayout;

  @NonNull
  public final LinearLayout declineLayout;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final LinearLayout todoNotFoundLayout;

  /**
   * Found under id previewScript, not under a name matching the field. A search for the field name
   * will not find the id.
   */
  @NonNull
  public final IxteNiaPreviewLayout galraLin;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found under svInfoContainer as a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView infoContainer;

  /**
   * Found under svTodoInfo, but typed as a ConstraintLayout. The view carrying that id must be a
   * ConstraintLayout, whatever its prefix suggests.
   */
  @NonNull
  public final ConstraintLayout todoInfoContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView declineText;

  @NonNull
  public final TextView expireAtText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Found under tvTitle, while toolbarTitleText comes from tvTitleToolbar. The two are distinct
   * views and must not be confused when editing the layout.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toolbarTitleText;

  @NonNull
  public final TextView todoNotFoundText;

  @NonNull
  public final TextView todoNotFoundMessageText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView userFullNameText;

  /**
   * Sixteen parameters are TextView and several more share image or layout types. Swapping two of
   * the same type in bind's final call compiles silently and wires the wrong views, so keep this
   * order aligned with that call.
   */
  private ToDoItemDetailsBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull TorveFenOutlinedButton backToListButton, @NonNull MaterialButton sendButton,
      @NonNull TorveFenToastableLayout infoSwipeLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull ShapeableImageView completeImage, @NonNull ShapeableImageView declineImage,
      @NonNull AppCompatImageView editImage, @NonNull AppCompatImageView infoImage,
      @NonNull ShapeableImageView reminderImage, @NonNull ImageView todoNotFoundImage,
      @NonNull LinearLayout actionsLayout, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout completeLayout, @NonNull LinearLayout declineLayout,
      @NonNull LinearLayout reminderLayout, @NonNull LinearLayout todoNotFoundLayout,
      @NonNull IxteNiaPreviewLayout galraLin, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView infoContainer, @NonNull ConstraintLayout todoInfoContainer,
      @NonNull Toolbar toolbar, @NonNull TextView completeText, @NonNull TextView declineText,
      @NonNull TextView expireAtText, @NonNull TextView messageText,
      @NonNull TextView reminderText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView toolbarTitleText, @NonNull TextView todoNotFoundText,
      @NonNull TextView todoNotFoundMessageText, @NonNull TextView typeText,
      @NonNull TextView userFullNameText) {
    this.root = root;
    this.appBar = appBar;
    this.backToListButton = backToListButton;
    this.sendButton = sendButton;
    this.infoSwipeLayout = infoSwipeLayout;
    this.avatarImage = avatarImage;
    this.completeImage = completeImage;
    this.declineImage = declineImage;
    this.editImage = editImage;
    this.infoImage = infoImage;
    this.reminderImage = reminderImage;
    this.todoNotFoundImage = todoNotFoundImage;
    this.actionsLayout = actionsLayout;
    this.bottomContainer = bottomContainer;
    this.completeLayout = completeLayout;
    this.declineLayout = declineLayout;
    this.reminderLayout = reminderLayout;
    this.todoNotFoundLayout = todoNotFoundLayout;
    this.galraLin = galraLin;
    this.progressBar = progressBar;
    this.infoContainer = infoContainer;
    this.todoInfoContainer = todoInfoContainer;
    this.toolbar = toolbar;
    this.completeText = completeText;
    this.declineText = declineText;
    this.expireAtText = expireAtText;
    this.messageText = messageText;
    this.reminderText = reminderText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbarTitleText = toolbarTitleText;
    this.todoNotFoundText = todoNotFoundText;
    this.todoNotFoundMessageText = todoNotFoundMessageText;
    this.typeText = typeText;
    this.userFullNameText = userFullNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The caller must pass a non-null parent, because it is used both for layout params and, when
   * attachToParent is true, for addView.
   */
  @NonNull
  public static ToDoItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than parent.
    // Passing parent still lets the root receive layout params generated for it.
    View root = inflater.inflate(R.layout.fragment_to_do_item_details, parent, false);
    // The view is added here only on request, so when attachToParent is false the caller must
    // attach getRoot itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, including one the framework built from this layout. Each
   * of the 34 ids is searched under rootView, and a view of the wrong class throws
   * ClassCastException at its assignment rather than the missing-view message.
   */
  @NonNull
  public static ToDoItemDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order and stop at the first gap. If both ivEdit and tvType
    // are missing, only ivEdit is named in the exception.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBackToList;
      TorveFenOutlinedButton backToListButton = ViewBindings.findChildViewById(rootView, id);
      if (backToListButton == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.infoSwipe;
      TorveFenToastableLayout infoSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoSwipeLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ShapeableImageView completeImage = ViewBindings.findChildViewById(rootView, id);
      if (completeImage == null) {
        break missingId;
      }

      id = R.id.ivDecline;
      ShapeableImageView declineImage = ViewBindings.findChildViewById(rootView, id);
      if (declineImage == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.ivReminder;
      ShapeableImageView reminderImage = ViewBindings.findChildViewById(rootView, id);
      if (reminderImage == null) {
        break missingId;
      }

      id = R.id.ivTodoNotFound;
      ImageView todoNotFoundImage = ViewBindings.findChildViewById(rootView, id);
      if (todoNotFoundImage == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.llBottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.llComplete;
      LinearLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.llDecline;
      LinearLayout declineLayout = ViewBindings.findChildViewById(rootView, id);
      if (declineLayout == null) {
        break missingId;
      }

      id = R.id.llReminder;
      LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.llTodoNotFound;
      LinearLayout todoNotFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoNotFoundLayout == null) {
        break missingId;
      }

      // The IxteNiaPreviewLayout type is required for previewScript, so replacing it with another
      // class in the layout breaks binding here.
      id = R.id.previewScript;
      IxteNiaPreviewLayout galraLin = ViewBindings.findChildViewById(rootView, id);
      if (galraLin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.svInfoContainer;
      NestedScrollView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // svTodoInfo must resolve to a ConstraintLayout, because the result is assigned to a
      // variable of that type.
      id = R.id.svTodoInfo;
      ConstraintLayout todoInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (todoInfoContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.tvDecline;
      TextView declineText = ViewBindings.findChildViewById(rootView, id);
      if (declineText == null) {
        break missingId;
      }

      id = R.id.tvExpireAt;
      TextView expireAtText = ViewBindings.findChildViewById(rootView, id);
      if (expireAtText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitleToolbar;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.tvTodoNotFound;
      TextView todoNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (todoNotFoundText == null) {
        break missingId;
      }

      id = R.id.tvTodoNotFoundMessage;
      TextView todoNotFoundMessageText = ViewBindings.findChildViewById(rootView, id);
      if (todoNotFoundMessageText == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.tvUserFullName;
      TextView userFullNameText = ViewBindings.findChildViewById(rootView, id);
      if (userFullNameText == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned views. The root cast runs last, so a root that
      // is not a ConstraintLayout is noticed only after every child exists.
      return new ToDoItemDetailsBinding((ConstraintLayout) rootView, appBar, backToListButton,
          sendButton, infoSwipeLayout, avatarImage, completeImage, declineImage, editImage,
          infoImage, reminderImage, todoNotFoundImage, actionsLayout, bottomContainer,
          completeLayout, declineLayout, reminderLayout, todoNotFoundLayout, galraLin,
          progressBar, infoContainer, todoInfoContainer, toolbar, completeText, declineText,
          expireAtText, messageText, reminderText, subtitleText, titleText, toolbarTitleText,
          todoNotFoundText, todoNotFoundMessageText, typeText, userFullNameText);
    }
    // getResourceName turns the failing id, such as R.id.tvTodoNotFoundMessage, into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
