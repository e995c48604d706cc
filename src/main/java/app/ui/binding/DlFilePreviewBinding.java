/*
 * Wraps the view tree of R.layout.fragment_dl_file_preview and holds typed references to its
 * ConstraintLayout root and ten required child views, so callers need not repeat findViewById.
 * inflate builds the tree and hands it to bind. bind looks up every child by id in a fixed order,
 * stops at the first one that is absent and throws naming it. Otherwise it passes all ten views to
 * the private constructor. Every reference is final and set once, so a binding stays tied to the
 * tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.melaleuca.android.R;

public final class DlFilePreviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout, so a root
   * of any other type fails with ClassCastException, but only after all ten children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView previewUnavailableIcon;

  @NonNull
  public final LinearLayout previewUnavailableContainer;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView previewUnavailableText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * The parameter order differs from the field order, with webViewContainer second here. The call
   * in bind follows this parameter order, so reordering the parameters means updating that call
   * too.
   */
  private DlFilePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webViewContainer,
      @NonNull ImageView downloadIcon, @NonNull ImageView previewUnavailableIcon,
      @NonNull LinearLayout previewUnavailableContainer, @NonNull PDFView pdfView,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView cancelText, @NonNull TextView previewUnavailableText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.previewUnavailableIcon = previewUnavailableIcon;
    this.previewUnavailableContainer = previewUnavailableContainer;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.cancelText = cancelText;
    this.previewUnavailableText = previewUnavailableText;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachment forced off and adds the root afterwards. Passing parent still lets
   * the inflater give the root layout params suited to that parent. When attachToParent is true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static DlFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dl_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlFilePreviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below with id still holding the id that failed. For example, if both ivDlFile and
    // toolbar are absent, ivDlFile is checked first and is the one reported.
    missingId: {
      id = R.id.flWebViewFull;
      // findChildViewById searches only below rootView, never rootView itself. Each cast assumes
      // the view under that id has the listed type, so a view of another type gives
      // ClassCastException rather than the missing-view message.
      FrameLayout webViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.ivDlFile;
      ImageView downloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.ivPreviewUnavailable;
      ImageView previewUnavailableIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewUnavailableIcon == null) {
        break missingId;
      }

      id = R.id.llPreviewUnavailable;
      LinearLayout previewUnavailableContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewUnavailableContainer == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvPreviewUnavailable;
      TextView previewUnavailableText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewUnavailableText == null) {
        break missingId;
      }

      id = R.id.wvDLItem;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The arguments follow the constructor's order,
      // not the field order.
      return new DlFilePreviewBinding((ConstraintLayout) rootView, webViewContainer, downloadIcon,
          previewUnavailableIcon, previewUnavailableContainer, pdfView, progressBar, toolbar,
          cancelText, previewUnavailableText, webView);
    }
    // This String local shares the label's name without clashing, because Java keeps labels and
    // variables in separate namespaces. getResourceName gives the full package:type/entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown whenever the hierarchy passed in lacks any of the required ids. No partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
