/*
 * Holds typed references to the views of an about-section layout whose root is a LinearLayout.
 * bind looks up each required child by resource ID in a fixed order. It builds the binding only
 * when every lookup succeeds; otherwise it throws an exception naming the first ID it could not
 * find. getRoot returns the same view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutContainer;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView editAboutText;

  /**
   * Only bind calls this, so every field comes from a view tree in which all required IDs were
   * already found.
   */
  private AboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutContainer,
      @NonNull TextView aboutText, @NonNull TextView descriptionText,
      @NonNull TextView editAboutText) {
    this.rootView = rootView;
    this.aboutContainer = aboutContainer;
    this.aboutText = aboutText;
    this.descriptionText = descriptionText;
    this.editAboutText = editAboutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The container is the root itself, cast before any lookup, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view error;
      // aboutContainer and getRoot return the same object.
      LinearLayout aboutContainer = (LinearLayout) rootView;

      id = R.id.tvAbout;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvEditAbout;
      TextView editAboutText = ViewBindings.findChildViewById(rootView, id);
      if (editAboutText == null) {
        break missingId;
      }

      return new AboutBinding((LinearLayout) rootView, aboutContainer, aboutText, descriptionText,
          editAboutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
