/*
 * Binds an already inflated card view to typed references for its description, cover image and
 * program title text. bind checks the children in the order description, cover, title and stops at
 * the first one that is absent, so only that one id appears in the failure message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BraraNiaCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final SelectableRoundedImageView programCover;

  @NonNull
  public final TextView programTitle;

  private BraraNiaCardBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull SelectableRoundedImageView programCover, @NonNull TextView programTitle) {
    this.rootView = rootView;
    this.description = description;
    this.programCover = programCover;
    this.programTitle = programTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BraraNiaCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.program_cover;
      SelectableRoundedImageView programCover = ViewBindings.findChildViewById(rootView, id);
      if (programCover == null) {
        break missingId;
      }

      id = R.id.task_program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, so passing a view of another type fails with
      // ClassCastException, but only after all three children were found.
      return new BraraNiaCardBinding((CardView) rootView, description, programCover,
          programTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
