/*
 * Holds typed references to the files widget's list, see-all label, description and title. Only
 * bind is offered, so the caller inflates or includes the layout elsewhere and passes its root in.
 * bind looks up each child in a fixed order, stops at the first one that is absent, and builds the
 * holder once all four are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class FilesWidgetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView filesList;

  public final TranslatableCompatTextView seeAll;

  public final TextView widgetDescription;

  public final TextView widgetTitle;

  private FilesWidgetBinding(ConstraintLayout rootView,
      RecyclerView filesList, TranslatableCompatTextView seeAll,
      TextView widgetDescription, TextView widgetTitle) {
    this.rootView = rootView;
    this.filesList = filesList;
    this.seeAll = seeAll;
    this.widgetDescription = widgetDescription;
    this.widgetTitle = widgetTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FilesWidgetBinding bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so if both the list and the see-all label are absent, only the
      // list's id is named and the later ids are never checked.
      id = R.id.rv_files;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TranslatableCompatTextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.tv_widget_description;
      TextView widgetDescription = ViewBindings.findChildViewById(rootView, id);
      if (widgetDescription == null) {
        break missingId;
      }

      id = R.id.tv_widget_title;
      TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after every child was found.
      return new FilesWidgetBinding((ConstraintLayout) rootView, filesList, seeAll,
          widgetDescription, widgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
