/*
 * Holds typed references to the views of the dialog_unlocked_badge layout so callers can reach
 * them without repeated lookups. inflate builds the view tree from that layout resource and hands
 * its root to bind. bind finds each required child by id, wraps the included participants view in
 * its own binding, and passes everything to the private constructor. Every field is filled once
 * there and never reassigned, so a binding stays tied to the one tree it was made from. If any
 * required id is absent, bind throws instead of returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private; inflate also ends by calling
 * bind.
 */
public final class DialogUnlockedBadgeBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed through getRoot; bind casts the view it
   * receives to FrameLayout, so the layout's root has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView additionalContent;

  @NonNull
  public final LottieAnimationView animationViewConfetti;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * Declared as plain View, like headerBackground below, so only View methods are reachable here
   * without a further cast.
   */
  @NonNull
  public final View dividerAdditionalContentTop;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final CircleImageView ivBadgeIcon;

  @NonNull
  public final ImageView ivDownloadIcon;

  @NonNull
  public final ImageView ivPdfIcon;

  @NonNull
  public final CircleImageView ivProfileAvatar;

  @NonNull
  public final ImageView ivRays;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final MotionLayout motionContainer;

  /**
   * Unlike the other fields this is not a View but the binding of the included layout, built by
   * UnlockedUsersBinding.bind from the view with id participants_container; its inner views are
   * reached through this object.
   */
  @NonNull
  public final UnlockedUsersBinding participantsContainer;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TranslatableCompatTextView tvBadgeUnlockedMsg;

  @NonNull
  public final TranslatableCompatTextView tvCongrats;

  @NonNull
  public final TextView tvPdfName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final WebView webViewDescription;

  /**
   * Parameters are positional and several neighbours share a type, such as the three TextView and
   * two TranslatableCompatTextView arguments, so swapping two in bind's call would still compile
   * but attach views to the wrong fields. No checks happen here; the non-null guarantee comes from
   * bind.
   */
  private DialogUnlockedBadgeBinding(@NonNull final FrameLayout rootView,
      @NonNull final MaterialCardView additionalContent,
      @NonNull final LottieAnimationView animationViewConfetti, @NonNull final Barrier barrier,
      @NonNull final MaterialButton btnClose,
      @NonNull final View dividerAdditionalContentTop, @NonNull final View headerBackground,
      @NonNull final CircleImageView ivBadgeIcon, @NonNull final ImageView ivDownloadIcon,
      @NonNull final ImageView ivPdfIcon, @NonNull final CircleImageView ivProfileAvatar,
      @NonNull final ImageView ivRays, @NonNull final ConstraintLayout llContent,
      @NonNull final MotionLayout motionContainer,
      @NonNull final UnlockedUsersBinding participantsContainer,
      @NonNull final CircularProgressIndicator progress, @NonNull final RecyclerView rvTags,
      @NonNull final NestedScrollView scrollContainer, @NonNull final TextView tvBadgeTitle,
      @NonNull final TranslatableCompatTextView tvBadgeUnlockedMsg,
      @NonNull final TranslatableCompatTextView tvCongrats, @NonNull final TextView tvPdfName,
      @NonNull final TextView tvSubtitle, @NonNull final WebView webViewDescription) {
    this.rootView = rootView;
    this.additionalContent = additionalContent;
    this.animationViewConfetti = animationViewConfetti;
    this.barrier = barrier;
    this.btnClose = btnClose;
    this.dividerAdditionalContentTop = dividerAdditionalContentTop;
    this.headerBackground = headerBackground;
    this.ivBadgeIcon = ivBadgeIcon;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivPdfIcon = ivPdfIcon;
    this.ivProfileAvatar = ivProfileAvatar;
    this.ivRays = ivRays;
    this.llContent = llContent;
    this.motionContainer = motionContainer;
    this.participantsContainer = participantsContainer;
    this.progress = progress;
    this.rvTags = rvTags;
    this.scrollContainer = scrollContainer;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvBadgeUnlockedMsg = tvBadgeUnlockedMsg;
    this.tvCongrats = tvCongrats;
    this.tvPdfName = tvPdfName;
    this.tvSubtitle = tvSubtitle;
    this.webViewDescription = webViewDescription;
  }

  /**
   * Returns the same FrameLayout given to the constructor, the view that the ViewBinding interface
   * treats as the root of this tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent afterwards, because passing true
   * to the inflater would make it return parent rather than the layout's own root, and bind would
   * then search the wrong view. With a parent and attachToParent false, parent only supplies
   * layout params for the root. With attachToParent true, parent has to be non-null, since addView
   * is called on it directly.
   */
  @NonNull
  public static DialogUnlockedBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlocked_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id in a fixed order inside the labeled block missingId; the
   * first lookup that yields null breaks out of the block and skips the constructor call. Each
   * assignment from findChildViewById casts to the declared type, so a view of the wrong class
   * under a correct id throws ClassCastException rather than breaking out. Example: if
   * additional_content, animation_view_confetti and barrier are found but btn_close is not, id is
   * left at R.id.btn_close and the exception names that id.
   */
  @NonNull
  public static DialogUnlockedBadgeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.additional_content;
      MaterialCardView additionalContent = ViewBindings.findChildViewById(rootView, id);
      if (additionalContent == null) {
        break missingId;
      }

      id = R.id.animation_view_confetti;
      LottieAnimationView animationViewConfetti = ViewBindings.findChildViewById(rootView, id);
      if (animationViewConfetti == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider_additional_content_top;
      View dividerAdditionalContentTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerAdditionalContentTop == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.iv_badge_icon;
      CircleImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = R.id.iv_download_icon;
      ImageView ivDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_pdf_icon;
      ImageView ivPdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfIcon == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      CircleImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rays;
      ImageView ivRays = ViewBindings.findChildViewById(rootView, id);
      if (ivRays == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.motion_container;
      MotionLayout motionContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionContainer == null) {
        break missingId;
      }

      // The include is found as a plain View and then passed to UnlockedUsersBinding.bind; this
      // lookup only checks that the included root exists, and its inner views are resolved by that
      // binding.
      id = R.id.participants_container;
      View participantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsContainer == null) {
        break missingId;
      }
      UnlockedUsersBinding binding_participantsContainer = UnlockedUsersBinding.bind(participantsContainer);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_badge_title;
      TextView tvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_badge_unlocked_msg;
      TranslatableCompatTextView tvBadgeUnlockedMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeUnlockedMsg == null) {
        break missingId;
      }

      id = R.id.tv_congrats;
      TranslatableCompatTextView tvCongrats = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrats == null) {
        break missingId;
      }

      id = R.id.tv_pdf_name;
      TextView tvPdfName = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.web_view_description;
      WebView webViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (webViewDescription == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; the cast to FrameLayout throws
      // ClassCastException if the root is some other class.
      return new DialogUnlockedBadgeBinding((FrameLayout) rootView, additionalContent,
          animationViewConfetti, barrier, btnClose, dividerAdditionalContentTop, headerBackground,
          ivBadgeIcon, ivDownloadIcon, ivPdfIcon, ivProfileAvatar, ivRays, llContent,
          motionContainer, binding_participantsContainer, progress, rvTags, scrollContainer,
          tvBadgeTitle, tvBadgeUnlockedMsg, tvCongrats, tvPdfName, tvSubtitle, webViewDescription);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // form so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
