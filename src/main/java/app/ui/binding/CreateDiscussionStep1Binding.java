/*
 * Binds the first step of the create-discussion screen. Its LinearLayout root holds a toolbar with
 * titles, select-all and deselect-all controls, a check box, a checkbox image, a communities
 * RecyclerView and a next button. Callers use the one- or three-argument inflate, or call bind on
 * an existing tree; both inflate forms end in bind. bind resolves twelve ids in turn, all from the
 * app's R except title, and throws on the first missing one. It then passes the views to a private
 * constructor that only stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Привязка view для layout layout_activity_create_discussion_step_1.
 */
public final class CreateDiscussionStep1Binding implements ViewBinding {
    /**
     * Root of the screen. It is obtained by casting the view handed to bind, not by an id lookup.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final RelativeLayout checkBox;
    @NonNull
    public final ImageView checkBoxIcon;
    @NonNull
    public final RecyclerView communitiesList;
    @NonNull
    public final TranslatableCompatTextView deselectAll;
    @NonNull
    public final RelativeLayout deselectAllRoot;
    /**
     * Found under iv_checkbox as a CircleImageView. It is separate from checkBox and checkBoxIcon,
     * which are a RelativeLayout and an ImageView under check_box and check_box_icon.
     */
    @NonNull
    public final CircleImageView checkboxImage;
    @NonNull
    public final TranslatableCompatTextView navigationTitle;
    @NonNull
    public final RelativeLayout nextButton;
    @NonNull
    public final TranslatableCompatTextView selectAll;
    /**
     * Select-all and deselect-all each have a text id and a separate _root id. All four ids must
     * exist in the layout for bind to succeed.
     */
    @NonNull
    public final RelativeLayout selectAllRoot;
    @NonNull
    public final TranslatableCompatTextView title;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views bind has already checked. It performs no lookups or validation of its own.
     */
    private CreateDiscussionStep1Binding(@NonNull LinearLayout root,
                                         @NonNull RelativeLayout checkBox,
                                         @NonNull ImageView checkBoxIcon,
                                         @NonNull RecyclerView communitiesList,
                                         @NonNull TranslatableCompatTextView deselectAll,
                                         @NonNull RelativeLayout deselectAllRoot,
                                         @NonNull CircleImageView checkboxImage,
                                         @NonNull TranslatableCompatTextView navigationTitle,
                                         @NonNull RelativeLayout nextButton,
                                         @NonNull TranslatableCompatTextView selectAll,
                                         @NonNull RelativeLayout selectAllRoot,
                                         @NonNull TranslatableCompatTextView title,
                                         @NonNull Toolbar toolbar) {
        this.root = root;
        this.checkBox = checkBox;
        this.checkBoxIcon = checkBoxIcon;
        this.communitiesList = communitiesList;
        this.deselectAll = deselectAll;
        this.deselectAllRoot = deselectAllRoot;
        this.checkboxImage = checkboxImage;
        this.navigationTitle = navigationTitle;
        this.nextButton = nextButton;
        this.selectAll = selectAll;
        this.selectAllRoot = selectAllRoot;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CreateDiscussionStep1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot build layout parameters for the root, so the
        // root's XML layout_ attributes are dropped. Use the three-argument form when a parent is
        // known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateDiscussionStep1Binding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, not the parent. bind
        // then casts that root to LinearLayout.
        View view = inflater.inflate(R.layout.layout_activity_create_discussion_step_1, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CreateDiscussionStep1Binding bind(@NonNull View view) {
        // Checks run in field order and stop at the first miss. With several ids absent, only
        // check_box would be reported, since it is first.
        RelativeLayout checkBox = ViewBindings.findChildViewById(view, R.id.check_box);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.check_box));
        }
        ImageView checkBoxIcon = ViewBindings.findChildViewById(view, R.id.check_box_icon);
        if (checkBoxIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.check_box_icon));
        }
        RecyclerView communitiesList = ViewBindings.findChildViewById(view, R.id.communities_list);
        if (communitiesList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.communities_list));
        }
        TranslatableCompatTextView deselectAll = ViewBindings.findChildViewById(view, R.id.deselect_all);
        if (deselectAll == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.deselect_all));
        }
        RelativeLayout deselectAllRoot = ViewBindings.findChildViewById(view, R.id.deselect_all_root);
        if (deselectAllRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.deselect_all_root));
        }
        // The field name differs from its id, iv_checkbox. A search for the field name will not
        // find the layout id.
        CircleImageView checkboxImage = ViewBindings.findChildViewById(view, R.id.iv_checkbox);
        if (checkboxImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_checkbox));
        }
        TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(view, R.id.navigation_title);
        if (navigationTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.navigation_title));
        }
        RelativeLayout nextButton = ViewBindings.findChildViewById(view, R.id.next_button);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.next_button));
        }
        TranslatableCompatTextView selectAll = ViewBindings.findChildViewById(view, R.id.select_all);
        if (selectAll == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.select_all));
        }
        RelativeLayout selectAllRoot = ViewBindings.findChildViewById(view, R.id.select_all_root);
        if (selectAllRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.select_all_root));
        }
        // This ID comes from com.evrinex.core.R rather than the app's R; changing the layout's
        // title ID to an app-local one would make this lookup fail.
        TranslatableCompatTextView title = ViewBindings.findChildViewById(view, com.evrinex.core.R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(com.evrinex.core.R.id.title));
        }
        // The cast targets the androidx Toolbar. That class does not extend
        // android.widget.Toolbar, so a platform Toolbar at this id throws ClassCastException.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }
        // Argument order must match the constructor's parameters. Several neighbours share a type
        // (RelativeLayout, TranslatableCompatTextView), so a swap would still compile but bind
        // views to the wrong fields.
        return new CreateDiscussionStep1Binding((LinearLayout) view, checkBox, checkBoxIcon, communitiesList, deselectAll, deselectAllRoot, checkboxImage, navigationTitle, nextButton, selectAll, selectAllRoot, title, toolbar);
    }
}
