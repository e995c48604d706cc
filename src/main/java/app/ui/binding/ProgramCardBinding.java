/*
 * Binds the views of a program card under a LinearLayout root: header containers, an image, an
 * expand arrow, and active and completed count text views. bind searches for nine children by id
 * in a fixed order and wraps the root and the found views in a new instance through the private
 * constructor. A missing child stops the search at that point and raises a NullPointerException
 * naming its id. There is no inflate method, so the root must come from a layout that is already
 * inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ProgramCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TranslatableCompatTextView activeCount;

    @NonNull
    public final RelativeLayout arrowContainer;

    @NonNull
    public final SelectableRoundedImageView arrowExpand;

    @NonNull
    public final RelativeLayout clickableProgramContainer;

    @NonNull
    public final TranslatableCompatTextView completedCount;

    @NonNull
    public final RelativeLayout headerContent;

    @NonNull
    public final RelativeLayout programHeaderContainer;

    @NonNull
    public final SelectableRoundedImageView programImage;

    /**
     * Typed as plain View, so any view class under program_title is accepted. Callers must cast it
     * to use methods of a specific widget.
     */
    @NonNull
    public final View programTitle;

    /**
     * Only stores the references and does no checks; bind is the path that guarantees every field
     * is non-null.
     */
    private ProgramCardBinding(@NonNull LinearLayout rootView,
            @NonNull TranslatableCompatTextView activeCount,
            @NonNull RelativeLayout arrowContainer, @NonNull SelectableRoundedImageView arrowExpand,
            @NonNull RelativeLayout clickableProgramContainer,
            @NonNull TranslatableCompatTextView completedCount,
            @NonNull RelativeLayout headerContent,
            @NonNull RelativeLayout programHeaderContainer,
            @NonNull SelectableRoundedImageView programImage, @NonNull View programTitle) {
        this.rootView = rootView;
        this.activeCount = activeCount;
        this.arrowContainer = arrowContainer;
        this.arrowExpand = arrowExpand;
        this.clickableProgramContainer = clickableProgramContainer;
        this.completedCount = completedCount;
        this.headerContent = headerContent;
        this.programHeaderContainer = programHeaderContainer;
        this.programImage = programImage;
        this.programTitle = programTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout, or the cast in the final return throws ClassCastException
     * after all nine lookups succeed.
     */
    @NonNull
    public static ProgramCardBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.active_count;
            TranslatableCompatTextView activeCount = ViewBindings.findChildViewById(rootView, id);
            if (activeCount == null) {
                break missingId;
            }

            id = R.id.arrow_container;
            RelativeLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
            if (arrowContainer == null) {
                break missingId;
            }

            id = R.id.arrow_expand;
            SelectableRoundedImageView arrowExpand = ViewBindings.findChildViewById(rootView, id);
            if (arrowExpand == null) {
                break missingId;
            }

            id = R.id.clickable_program_container;
            RelativeLayout clickableProgramContainer = ViewBindings.findChildViewById(rootView, id);
            if (clickableProgramContainer == null) {
                break missingId;
            }

            id = R.id.completed_count;
            TranslatableCompatTextView completedCount = ViewBindings.findChildViewById(rootView, id);
            if (completedCount == null) {
                break missingId;
            }

            id = R.id.header_content;
            RelativeLayout headerContent = ViewBindings.findChildViewById(rootView, id);
            if (headerContent == null) {
                break missingId;
            }

            id = R.id.program_header_container;
            RelativeLayout programHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (programHeaderContainer == null) {
                break missingId;
            }

            id = R.id.program_image;
            SelectableRoundedImageView programImage = ViewBindings.findChildViewById(rootView, id);
            if (programImage == null) {
                break missingId;
            }

            id = R.id.program_title;
            // Because the local variable is a View, the generic result of findChildViewById passes
            // its implicit cast whatever the child's class. For the typed fields above, a child of
            // the wrong class would instead throw ClassCastException at the assignment.
            View programTitle = ViewBindings.findChildViewById(rootView, id);
            if (programTitle == null) {
                break missingId;
            }

            return new ProgramCardBinding((LinearLayout) rootView, activeCount, arrowContainer,
                    arrowExpand, clickableProgramContainer, completedCount, headerContent,
                    programHeaderContainer, programImage, programTitle);
        }
        // For example, if clickable_program_container is missing, the search stops there.
        // completed_count and the later ids are never checked, and the message names
        // clickable_program_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
