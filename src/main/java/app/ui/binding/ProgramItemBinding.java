/*
 * Binds a RelativeLayout root to eleven required descendants: two count texts, arrow and header
 * containers, a clickable container, a dot and a rounded program image, a title and a task
 * RecyclerView. bind looks them up one at a time in alphabetical ID order. Each step runs only if
 * the previous lookup succeeded, and id is updated first so that a failure can be reported by
 * name. When all eleven are found, it casts the root and passes everything to the private
 * constructor, whose parameter order matches the lookup order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ProgramItemBinding implements ViewBinding {

    /**
     * Exposed through getRoot and typed RelativeLayout, so bind's cast limits which layouts this
     * class can wrap.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Both count fields are translatable text views, looked up as active_count first and
     * completed_count fifth.
     */
    @NonNull
    public final TranslatableCompatTextView activeCount;

    /**
     * arrowContainer and arrowExpand are separate lookups; the code does not require the image to
     * sit inside the container, only that both exist under the root.
     */
    @NonNull
    public final RelativeLayout arrowContainer;

    @NonNull
    public final ImageView arrowExpand;

    /**
     * Stored as a plain RelativeLayout. No listener is attached here; any click handling is wired
     * up by callers.
     */
    @NonNull
    public final RelativeLayout clickableProgramContainer;

    @NonNull
    public final TranslatableCompatTextView completedCount;

    @NonNull
    public final ImageView dotImage;

    @NonNull
    public final RelativeLayout headerContent;

    @NonNull
    public final RelativeLayout programHeaderContainer;

    /**
     * Declared with its rounded image type, so a plain ImageView under program_image would make
     * the assignment throw ClassCastException.
     */
    @NonNull
    public final SelectableRoundedImageView programImage;

    @NonNull
    public final TextView programTitle;

    /**
     * Only the reference is held; setting an adapter or layout manager is left to callers.
     */
    @NonNull
    public final RecyclerView tasksRecyclerView;

    /**
     * Each parameter is stored unchanged in the field of the same name, so the instance holds the
     * exact views found by bind.
     */
    private ProgramItemBinding(@NonNull RelativeLayout rootView,
                               @NonNull TranslatableCompatTextView activeCount,
                               @NonNull RelativeLayout arrowContainer,
                               @NonNull ImageView arrowExpand,
                               @NonNull RelativeLayout clickableProgramContainer,
                               @NonNull TranslatableCompatTextView completedCount,
                               @NonNull ImageView dotImage,
                               @NonNull RelativeLayout headerContent,
                               @NonNull RelativeLayout programHeaderContainer,
                               @NonNull SelectableRoundedImageView programImage,
                               @NonNull TextView programTitle,
                               @NonNull RecyclerView tasksRecyclerView) {
        this.rootView = rootView;
        this.activeCount = activeCount;
        this.arrowContainer = arrowContainer;
        this.arrowExpand = arrowExpand;
        this.clickableProgramContainer = clickableProgramContainer;
        this.completedCount = completedCount;
        this.dotImage = dotImage;
        this.headerContent = headerContent;
        this.programHeaderContainer = programHeaderContainer;
        this.programImage = programImage;
        this.programTitle = programTitle;
        this.tasksRecyclerView = tasksRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgramItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first, so a root with none of the eleven children reports active_count.
            id = R.id.active_count;
            TranslatableCompatTextView activeCount = ViewBindings.findChildViewById(rootView, id);
            if (activeCount != null) {
                id = R.id.arrow_container;
                RelativeLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
                if (arrowContainer != null) {
                    id = R.id.arrow_expand;
                    ImageView arrowExpand = ViewBindings.findChildViewById(rootView, id);
                    if (arrowExpand != null) {
                        id = R.id.clickable_program_container;
                        // Worked case: with active_count, arrow_container and arrow_expand present
                        // but clickable_program_container absent, id stays
                        // R.id.clickable_program_container at the break, and the seven remaining
                        // IDs are never looked up.
                        RelativeLayout clickableProgramContainer = ViewBindings.findChildViewById(rootView, id);
                        if (clickableProgramContainer != null) {
                            id = R.id.completed_count;
                            TranslatableCompatTextView completedCount = ViewBindings.findChildViewById(rootView, id);
                            if (completedCount != null) {
                                id = R.id.dot_image;
                                ImageView dotImage = ViewBindings.findChildViewById(rootView, id);
                                if (dotImage != null) {
                                    id = R.id.header_content;
                                    RelativeLayout headerContent = ViewBindings.findChildViewById(rootView, id);
                                    if (headerContent != null) {
                                        // program_header_container and header_content are both
                                        // RelativeLayouts and are searched independently from the
                                        // root, so their nesting in the layout does not affect
                                        // whether they are found.
                                        id = R.id.program_header_container;
                                        RelativeLayout programHeaderContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (programHeaderContainer != null) {
                                            id = R.id.program_image;
                                            SelectableRoundedImageView programImage = ViewBindings.findChildViewById(rootView, id);
                                            if (programImage != null) {
                                                id = R.id.program_title;
                                                TextView programTitle = ViewBindings.findChildViewById(rootView, id);
                                                if (programTitle != null) {
                                                    id = R.id.tasks_recycler_view;
                                                    // The final lookup. Only after it succeeds is the
                                                    // root cast, so a wrong root type is the last error
                                                    // bind can raise.
                                                    RecyclerView tasksRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                    if (tasksRecyclerView != null) {
                                                        return new ProgramItemBinding((RelativeLayout) rootView, activeCount,
                                                            arrowContainer, arrowExpand, clickableProgramContainer,
                                                            completedCount, dotImage, headerContent, programHeaderContainer,
                                                            programImage, programTitle, tasksRecyclerView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every unmatched branch ends here, because no if has an else; the success path has
            // already returned.
            break missingId;
        }
        // getResourceName resolves the numeric ID through the root's resources, producing the name
        // used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
