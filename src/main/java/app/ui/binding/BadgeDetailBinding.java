/*
 * Holds typed references to the badge detail screen's views so callers need no lookups of their
 * own. The static bind method walks the child ids in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Otherwise it builds an UnlockedUsersBinding
 * over the participants view and passes every reference to the private constructor, which only
 * stores them. getRoot then hands back the very view bind was given, cast to ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the badge detail screen in a ScrollView root, including a nested
 * UnlockedUsersBinding; every child listed is required.
 */
public final class BadgeDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose covariant return type is what exposes it
   * as a ScrollView rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView additionalContent;

  @NonNull
  public final View additionalContentDivider;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final CircleImageView ivBadgeIcon;

  @NonNull
  public final CircleImageView ivBadgeLockBackground;

  @NonNull
  public final ImageView ivBadgeLockIcon;

  @NonNull
  public final ImageView ivDownloadIcon;

  @NonNull
  public final ImageView ivPdfIcon;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final FrameLayout flParentContainer;

  @NonNull
  public final RecyclerView tagsRv;

  @NonNull
  public final Space spaceHeaderBottom;

  @NonNull
  public final WebView webViewDescription;

  /**
   * Unlike the other fields this is a nested binding, not a view. bind builds it from the view
   * with id participants_container, so its own fields reach inside that sub-layout.
   */
  @NonNull
  public final UnlockedUsersBinding participantsContainer;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TranslatableCompatTextView tvBadgeUnlockedMsg;

  @NonNull
  public final TextView tvPdfName;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Arguments are positional, and several share a type: two CircleImageViews, three ImageViews,
   * three TextViews and two plain Views. Swapping two of the same type still compiles and silently
   * binds the wrong view. The parameter order follows the lookup order in bind, not the field
   * order.
   */
  private BadgeDetailBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView additionalContent, @NonNull MaterialButton btnClose,
      @NonNull View additionalContentDivider, @NonNull FrameLayout flParentContainer,
      @NonNull View headerBackground, @NonNull CircleImageView ivBadgeIcon,
      @NonNull CircleImageView ivBadgeLockBackground, @NonNull ImageView ivBadgeLockIcon,
      @NonNull ImageView ivDownloadIcon, @NonNull ImageView ivPdfIcon,
      @NonNull UnlockedUsersBinding participantsContainer, @NonNull RecyclerView tagsRv,
      @NonNull Space spaceHeaderBottom, @NonNull TextView tvBadgeTitle,
      @NonNull TranslatableCompatTextView tvBadgeUnlockedMsg, @NonNull TextView tvPdfName,
      @NonNull TextView tvSubtitle, @NonNull WebView webViewDescription) {
    this.rootView = rootView;
    this.additionalContent = additionalContent;
    this.additionalContentDivider = additionalContentDivider;
    this.btnClose = btnClose;
    this.ivBadgeIcon = ivBadgeIcon;
    this.ivBadgeLockBackground = ivBadgeLockBackground;
    this.ivBadgeLockIcon = ivBadgeLockIcon;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivPdfIcon = ivPdfIcon;
    this.headerBackground = headerBackground;
    this.flParentContainer = flParentContainer;
    this.tagsRv = tagsRv;
    this.spaceHeaderBottom = spaceHeaderBottom;
    this.webViewDescription = webViewDescription;
    this.participantsContainer = participantsContainer;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvBadgeUnlockedMsg = tvBadgeUnlockedMsg;
    this.tvPdfName = tvPdfName;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Returns the same view bind received, so no view is created or copied here.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Each step writes its id into id before searching, so when a search returns null the break
   * leaves id holding exactly the id that failed. For example, if btn_close is absent,
   * additional_content was found first, id is R.id.btn_close and the message names that entry.
   * Lookups stop at the first failure, so only one missing id is reported even when several are
   * absent.
   */
  @NonNull
  public static BadgeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additional_content;
      MaterialCardView additionalContent = ViewBindings.findChildViewById(rootView, id);
      if (additionalContent == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The field is additionalContentDivider but the layout id is divider_additional_content_top.
      // The lookups follow the ids' alphabetical order, which is why this step comes third.
      id = R.id.divider_additional_content_top;
      View additionalContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (additionalContentDivider == null) {
        break missingId;
      }

      id = R.id.fl_parent_container;
      FrameLayout flParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flParentContainer == null) {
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

      id = R.id.iv_badge_lock_background;
      CircleImageView ivBadgeLockBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeLockBackground == null) {
        break missingId;
      }

      id = R.id.iv_badge_lock_icon;
      ImageView ivBadgeLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeLockIcon == null) {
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

      id = R.id.participants_container;
      // Looked up as a plain View because only the nested binding built from it is stored, not
      // this view itself.
      View participantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsContainer == null) {
        break missingId;
      }
      // A view missing inside the participants container is thrown from
      // UnlockedUsersBinding.bind itself, before rv_tags and the later ids are checked.
      // That exception names the inner id, not one from this layout.
      UnlockedUsersBinding participantsContainerBinding =
          UnlockedUsersBinding.bind(participantsContainer);

      // The field is tagsRv but the id is rv_tags; a RecyclerView of another id would not be found
      // here.
      id = R.id.rv_tags;
      RecyclerView tagsRv = ViewBindings.findChildViewById(rootView, id);
      if (tagsRv == null) {
        break missingId;
      }

      id = R.id.space_header_bottom;
      Space spaceHeaderBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeaderBottom == null) {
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

      // The cast requires the root to be a ScrollView. Any other root type throws
      // ClassCastException here, after every child was found, rather than the missing-view
      // exception.
      return new BadgeDetailBinding((ScrollView) rootView, additionalContent, btnClose,
          additionalContentDivider, flParentContainer, headerBackground, ivBadgeIcon,
          ivBadgeLockBackground, ivBadgeLockIcon, ivDownloadIcon, ivPdfIcon,
          participantsContainerBinding, tagsRv, spaceHeaderBottom, tvBadgeTitle,
          tvBadgeUnlockedMsg, tvPdfName, tvSubtitle, webViewDescription);
    }
    // getResourceName gives the full package:type/entry form of the failing id, which makes the
    // message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in NullPointerException rather than a null return, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
