/*
 * Binds the grouped task page: a NestedScrollView holding a featured tasks area, a programs header
 * and filter, a task list, shimmer placeholders and an empty list panel. inflate creates the tree
 * and passes its root to bind. bind resolves seventeen children in alphabetical id order and
 * stores them in public final fields. A missing child stops the lookups at once and is reported by
 * its resource name. The featured shimmer header is wrapped in a nested ProgramCardBinding instead
 * of being kept as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class GroupedTaskBinding implements ViewBinding {

    /**
     * Root of the page; bind casts the passed view to NestedScrollView after all child lookups
     * succeed.
     */
    private final NestedScrollView rootView;

    public final ImageView checkMark;
    public final ImageView emptyListImage;
    public final RelativeLayout emptyListRoot;
    public final TranslatableCompatTextView emptyListSubtitle;
    public final TranslatableCompatTextView emptyListTitle;
    public final ShimmerFrameLayout featuredShimmerBackground;
    public final RelativeLayout featuredTasksContainer;
    public final RecyclerView featuredTasksRecycler;
    /**
     * Holds the nested binding built from the header view, so the header's own children are
     * reached through it instead of through this class.
     */
    public final ProgramCardBinding featuredTasksShimmerHeader;
    public final RelativeLayout groupedParentLayout;
    public final RelativeLayout programsFilterRoot;
    public final TranslatableCompatTextView programsFilterTitle;
    public final TranslatableCompatTextView seeAllText;
    public final ShimmerFrameLayout shimmerBackground;
    public final RecyclerView tasksList;
    public final RelativeLayout yourProgramsHeader;
    public final TranslatableCompatTextView yourProgramsText;

    /**
     * Private: instances come only from bind, which passes every argument non-null once its checks
     * pass.
     */
    private GroupedTaskBinding(NestedScrollView rootView, ImageView checkMark,
            ImageView emptyListImage, RelativeLayout emptyListRoot,
            TranslatableCompatTextView emptyListSubtitle, TranslatableCompatTextView emptyListTitle,
            ShimmerFrameLayout featuredShimmerBackground,
            RelativeLayout featuredTasksContainer, RecyclerView featuredTasksRecycler,
            ProgramCardBinding featuredTasksShimmerHeader, RelativeLayout groupedParentLayout,
            RelativeLayout programsFilterRoot, TranslatableCompatTextView programsFilterTitle,
            TranslatableCompatTextView seeAllText, ShimmerFrameLayout shimmerBackground,
            RecyclerView tasksList, RelativeLayout yourProgramsHeader,
            TranslatableCompatTextView yourProgramsText) {
        this.rootView = rootView;
        this.checkMark = checkMark;
        this.emptyListImage = emptyListImage;
        this.emptyListRoot = emptyListRoot;
        this.emptyListSubtitle = emptyListSubtitle;
        this.emptyListTitle = emptyListTitle;
        this.featuredShimmerBackground = featuredShimmerBackground;
        this.featuredTasksContainer = featuredTasksContainer;
        this.featuredTasksRecycler = featuredTasksRecycler;
        this.featuredTasksShimmerHeader = featuredTasksShimmerHeader;
        this.groupedParentLayout = groupedParentLayout;
        this.programsFilterRoot = programsFilterRoot;
        this.programsFilterTitle = programsFilterTitle;
        this.seeAllText = seeAllText;
        this.shimmerBackground = shimmerBackground;
        this.tasksList = tasksList;
        this.yourProgramsHeader = yourProgramsHeader;
        this.yourProgramsText = yourProgramsText;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach set to false so the returned view is the page root, then adds it to
     * parent only when asked. attachToParent true with a null parent throws at addView.
     */
    public static GroupedTaskBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_page_task_grouped, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id before searching, so when a search returns null the error path below
     * still knows which id failed. The order of the checks decides which name is reported when
     * several views are missing. With both empty_list_title and tasks_list absent, for example,
     * the break fires at empty_list_title.
     */
    public static GroupedTaskBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.check_mark;
            // findChildViewById returns an unchecked generic type, so a view of another class at
            // this id throws ClassCastException here instead of reaching the error path.
            ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
            if (checkMark == null) {
                break missingId;
            }

            id = R.id.empty_list_image;
            ImageView emptyListImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyListImage == null) {
                break missingId;
            }

            id = R.id.empty_list_root;
            RelativeLayout emptyListRoot = ViewBindings.findChildViewById(rootView, id);
            if (emptyListRoot == null) {
                break missingId;
            }

            id = R.id.empty_list_subtitle;
            TranslatableCompatTextView emptyListSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyListSubtitle == null) {
                break missingId;
            }

            id = R.id.empty_list_title;
            TranslatableCompatTextView emptyListTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyListTitle == null) {
                break missingId;
            }

            id = R.id.featured_shimmer_background;
            ShimmerFrameLayout featuredShimmerBackground = ViewBindings.findChildViewById(rootView, id);
            if (featuredShimmerBackground == null) {
                break missingId;
            }

            id = R.id.featured_tasks_container;
            RelativeLayout featuredTasksContainer = ViewBindings.findChildViewById(rootView, id);
            if (featuredTasksContainer == null) {
                break missingId;
            }

            id = R.id.featured_tasks_recycler;
            RecyclerView featuredTasksRecycler = ViewBindings.findChildViewById(rootView, id);
            if (featuredTasksRecycler == null) {
                break missingId;
            }

            id = R.id.featured_tasks_shimmer_header;
            View featuredTasksShimmerHeader = ViewBindings.findChildViewById(rootView, id);
            if (featuredTasksShimmerHeader == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before the remaining
            // lookups. Its bind therefore runs even if a later lookup fails and the whole result
            // is discarded.
            ProgramCardBinding binding_featuredTasksShimmerHeader = ProgramCardBinding.bind(featuredTasksShimmerHeader);

            id = R.id.grouped_parent_layout;
            RelativeLayout groupedParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupedParentLayout == null) {
                break missingId;
            }

            id = R.id.programs_filter_root;
            RelativeLayout programsFilterRoot = ViewBindings.findChildViewById(rootView, id);
            if (programsFilterRoot == null) {
                break missingId;
            }

            id = R.id.programs_filter_title;
            TranslatableCompatTextView programsFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (programsFilterTitle == null) {
                break missingId;
            }

            id = R.id.see_all_text;
            TranslatableCompatTextView seeAllText = ViewBindings.findChildViewById(rootView, id);
            if (seeAllText == null) {
                break missingId;
            }

            id = R.id.shimmer_background;
            ShimmerFrameLayout shimmerBackground = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBackground == null) {
                break missingId;
            }

            id = R.id.tasks_list;
            RecyclerView tasksList = ViewBindings.findChildViewById(rootView, id);
            if (tasksList == null) {
                break missingId;
            }

            id = R.id.your_programs_header;
            RelativeLayout yourProgramsHeader = ViewBindings.findChildViewById(rootView, id);
            if (yourProgramsHeader == null) {
                break missingId;
            }

            id = R.id.your_programs_text;
            TranslatableCompatTextView yourProgramsText = ViewBindings.findChildViewById(rootView, id);
            // The last lookup inverts the test: success returns directly, and a null falls out of
            // the block to the error path.
            if (yourProgramsText != null) {
                // The root cast comes last, after all children are found. A root of another
                // ViewGroup type therefore passes every lookup and only then throws
                // ClassCastException.
                return new GroupedTaskBinding((NestedScrollView) rootView, checkMark,
                        emptyListImage, emptyListRoot, emptyListSubtitle, emptyListTitle,
                        featuredShimmerBackground, featuredTasksContainer, featuredTasksRecycler,
                        binding_featuredTasksShimmerHeader, groupedParentLayout,
                        programsFilterRoot, programsFilterTitle, seeAllText, shimmerBackground,
                        tasksList, yourProgramsHeader, yourProgramsText);
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // Callers that want to handle a missing view must catch NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
