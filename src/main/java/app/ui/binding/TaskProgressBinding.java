/*
 * Binds a task progress widget whose root is a RelativeLayout, holding typed references to a
 * description area with a WebView, a progress bar, labels and total-count views. bind looks up ten
 * children by id, takes the root as taskProgressContainer by a cast partway through, and throws at
 * the first missing child. The same root object is passed as both rootView and
 * taskProgressContainer, so those two fields always refer to one view.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class TaskProgressBinding implements ViewBinding {
    /**
     * Identical to taskProgressContainer; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout descriptionContainer;

    /**
     * Held like any other child; bind only locates this WebView and loads nothing into it.
     */
    @NonNull
    public final WebView descriptionWebView;

    /**
     * Not a child: this is the root view itself, reached through a cast in bind.
     */
    @NonNull
    public final RelativeLayout taskProgressContainer;

    @NonNull
    public final ProgressBar taskProgressBar;

    @NonNull
    public final RelativeLayout taskProgressLabels;

    @NonNull
    public final LinearLayout taskProgressViewHolder;

    @NonNull
    public final TextView taskProgressWidgetTitle;

    @NonNull
    public final TranslatableCompatTextView totalProgressLabel;

    @NonNull
    public final TextView totalTaskProgressCount;

    @NonNull
    public final LinearLayout totalTaskProgressHolder;

    /**
     * Found by id like the other children, so it is a descendant distinct from the root even
     * though it has the same RelativeLayout type.
     */
    @NonNull
    public final RelativeLayout wrapper;

    private TaskProgressBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout descriptionContainer,
            @NonNull WebView descriptionWebView,
            @NonNull RelativeLayout taskProgressContainer,
            @NonNull ProgressBar taskProgressBar,
            @NonNull RelativeLayout taskProgressLabels,
            @NonNull LinearLayout taskProgressViewHolder,
            @NonNull TextView taskProgressWidgetTitle,
            @NonNull TranslatableCompatTextView totalProgressLabel,
            @NonNull TextView totalTaskProgressCount,
            @NonNull LinearLayout totalTaskProgressHolder,
            @NonNull RelativeLayout wrapper) {
        this.rootView = rootView;
        this.descriptionContainer = descriptionContainer;
        this.descriptionWebView = descriptionWebView;
        this.taskProgressContainer = taskProgressContainer;
        this.taskProgressBar = taskProgressBar;
        this.taskProgressLabels = taskProgressLabels;
        this.taskProgressViewHolder = taskProgressViewHolder;
        this.taskProgressWidgetTitle = taskProgressWidgetTitle;
        this.totalProgressLabel = totalProgressLabel;
        this.totalTaskProgressCount = totalTaskProgressCount;
        this.totalTaskProgressHolder = totalTaskProgressHolder;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException for the first missing id, or ClassCastException if the root is
     * not a RelativeLayout or a found view has another class.
     */
    @NonNull
    public static TaskProgressBinding bind(@NonNull View rootView) {
        // The two description lookups come before the root cast, so with description_container
        // missing the exception names that id even when the root has the wrong type.
        int id = R.id.description_container;
        missingId: {
            FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContainer == null) {
                break missingId;
            }

            id = R.id.description_web_view;
            WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionWebView == null) {
                break missingId;
            }

            // Cast rather than looked up because findChildViewById searches below the root and
            // cannot return the root itself. A non-RelativeLayout root throws here, after the
            // description views were found and before the progress bar is sought.
            RelativeLayout taskProgressContainer = (RelativeLayout) rootView;

            // From here on id again tracks each lookup; the cast above leaves it at
            // description_web_view, and this line replaces that value before it could be reported.
            id = R.id.task_progress_bar;
            ProgressBar taskProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (taskProgressBar == null) {
                break missingId;
            }

            id = R.id.task_progress_labels;
            RelativeLayout taskProgressLabels = ViewBindings.findChildViewById(rootView, id);
            if (taskProgressLabels == null) {
                break missingId;
            }

            id = R.id.task_progress_view_holder;
            LinearLayout taskProgressViewHolder = ViewBindings.findChildViewById(rootView, id);
            if (taskProgressViewHolder == null) {
                break missingId;
            }

            id = R.id.task_progress_widget_title;
            TextView taskProgressWidgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (taskProgressWidgetTitle == null) {
                break missingId;
            }

            id = R.id.total_progress_label;
            TranslatableCompatTextView totalProgressLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalProgressLabel == null) {
                break missingId;
            }

            id = R.id.total_task_progress_count;
            TextView totalTaskProgressCount = ViewBindings.findChildViewById(rootView, id);
            if (totalTaskProgressCount == null) {
                break missingId;
            }

            id = R.id.total_task_progress_holder;
            LinearLayout totalTaskProgressHolder = ViewBindings.findChildViewById(rootView, id);
            if (totalTaskProgressHolder == null) {
                break missingId;
            }

            // Last lookup; if wrapper is missing, id holds wrapper and every earlier child was
            // already found.
            id = R.id.wrapper;
            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            // taskProgressContainer appears twice: once as the root and once as the public field.
            return new TaskProgressBinding(taskProgressContainer, descriptionContainer,
                    descriptionWebView, taskProgressContainer, taskProgressBar, taskProgressLabels,
                    taskProgressViewHolder, taskProgressWidgetTitle, totalProgressLabel,
                    totalTaskProgressCount, totalTaskProgressHolder, wrapper);
        }
        // A required child view is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
