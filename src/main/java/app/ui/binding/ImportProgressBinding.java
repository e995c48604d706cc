/*
 * Binds an import progress screen: a ConstraintLayout root holding a ProgressBar and a text label.
 * bind checks progressBar, then tvImport, and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class ImportProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView importText;

  @NonNull
  public final ProgressBar progressBar;

  private ImportProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView importText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.importText = importText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the reverse of the constructor's parameter order (importText, then
      // progressBar). This only affects the failure message: with both ids absent, the message
      // names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView importText = ViewBindings.findChildViewById(rootView, id);
      if (importText == null) {
        break missingId;
      }

      // The cast comes after both lookups succeed, so a root of another type throws
      // ClassCastException only at this point.
      return new ImportProgressBinding((ConstraintLayout) rootView, importText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
