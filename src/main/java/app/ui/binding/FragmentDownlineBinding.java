/*
 * Binds the downline fragment layout, rooted in a ConstraintLayout, to a nested container, an
 * empty-state group, three downline images, an icon, a loader, an attribute list and five
 * translatable text views. Callers either inflate through inflate or pass an existing root to
 * bind, and inflate always ends in bind. bind resolves all thirteen child ids in a fixed order and
 * builds the binding only when each is found. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class FragmentDownlineBinding implements ViewBinding {
    /**
     * Taken from bind's argument. container below is a separate lookup by id, unlike a binding
     * that reuses the root as a field.
     */
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout container;

    @androidx.annotation.NonNull
    public final LinearLayout emptyStateLayout;

    @androidx.annotation.NonNull
    public final ShapeableImageView downlineEndImage;

    @androidx.annotation.NonNull
    public final ShapeableImageView downlineMidImage;

    @androidx.annotation.NonNull
    public final ShapeableImageView downlineStartImage;

    @androidx.annotation.NonNull
    public final ShapeableImageView iconImage;

    @androidx.annotation.NonNull
    public final ProgressBar loader;

    @androidx.annotation.NonNull
    public final RecyclerView attributesList;

    @androidx.annotation.NonNull
    public final TranslatableCompatTextView downlineCountText;

    @androidx.annotation.NonNull
    public final TranslatableCompatTextView downlineTitleText;

    @androidx.annotation.NonNull
    public final TranslatableCompatTextView noUsersText;

    @androidx.annotation.NonNull
    public final TranslatableCompatTextView seeAllText;

    @androidx.annotation.NonNull
    public final TranslatableCompatTextView teamText;


    private FragmentDownlineBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout container,
            @androidx.annotation.NonNull LinearLayout emptyStateLayout,
            @androidx.annotation.NonNull ShapeableImageView downlineEndImage,
            @androidx.annotation.NonNull ShapeableImageView downlineMidImage,
            @androidx.annotation.NonNull ShapeableImageView downlineStartImage,
            @androidx.annotation.NonNull ShapeableImageView iconImage,
            @androidx.annotation.NonNull ProgressBar loader,
            @androidx.annotation.NonNull RecyclerView attributesList,
            @androidx.annotation.NonNull TranslatableCompatTextView downlineCountText,
            @androidx.annotation.NonNull TranslatableCompatTextView downlineTitleText,
            @androidx.annotation.NonNull TranslatableCompatTextView noUsersText,
            @androidx.annotation.NonNull TranslatableCompatTextView seeAllText,
            @androidx.annotation.NonNull TranslatableCompatTextView teamText) {
        this.rootView = rootView;
        this.container = container;
        this.emptyStateLayout = emptyStateLayout;
        this.downlineEndImage = downlineEndImage;
        this.downlineMidImage = downlineMidImage;
        this.downlineStartImage = downlineStartImage;
        this.iconImage = iconImage;
        this.loader = loader;
        this.attributesList = attributesList;
        this.downlineCountText = downlineCountText;
        this.downlineTitleText = downlineTitleText;
        this.noUsersText = noUsersText;
        this.seeAllText = seeAllText;
        this.teamText = teamText;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If attachToParent is true, parent must not be null. With it false, parent may be null and
     * only guides inflation.
     */
    public static FragmentDownlineBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the fragment_downline root itself, which
        // bind then casts to ConstraintLayout.
        android.view.View root = inflater.inflate(R.layout.fragment_downline, parent, false);
        if (attachToParent) {
            // Attachment happens by hand and only on request, after inflation has already produced
            // the root.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentDownlineBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // This is the first lookup. If container is absent, nothing else is searched and the
            // message names container.
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The id emptyStateContainer feeds the field emptyStateLayout, so a layout edit must
            // keep this id even though the names differ.
            id = R.id.emptyStateContainer;
            LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyStateLayout == null) {
                break missingId;
            }

            // The three downline images are looked up End, Mid, Start. With Mid and Start both
            // absent, only ivDownlineMid is reported.
            id = R.id.ivDownlineEnd;
            ShapeableImageView downlineEndImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (downlineEndImage == null) {
                break missingId;
            }

            id = R.id.ivDownlineMid;
            ShapeableImageView downlineMidImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (downlineMidImage == null) {
                break missingId;
            }

            id = R.id.ivDownlineStart;
            ShapeableImageView downlineStartImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (downlineStartImage == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.loader;
            // A view with id loader of any class other than ProgressBar causes ClassCastException,
            // not the missing-view message.
            ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.rvAttributes;
            RecyclerView attributesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (attributesList == null) {
                break missingId;
            }

            id = R.id.tvDownlineCount;
            TranslatableCompatTextView downlineCountText = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (downlineCountText == null) {
                break missingId;
            }

            id = R.id.tvDownlineTitle;
            TranslatableCompatTextView downlineTitleText = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (downlineTitleText == null) {
                break missingId;
            }

            id = R.id.tvNoUsers;
            TranslatableCompatTextView noUsersText = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (noUsersText == null) {
                break missingId;
            }

            id = R.id.tvSeeAll;
            TranslatableCompatTextView seeAllText = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (seeAllText == null) {
                break missingId;
            }

            id = R.id.tvTeam;
            TranslatableCompatTextView teamText = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (teamText == null) {
                break missingId;
            }

            // Every local here has passed its null check, which matches the NonNull annotations on
            // the constructor parameters and fields.
            return new FragmentDownlineBinding((ConstraintLayout) rootView, container, emptyStateLayout,
                    downlineEndImage, downlineMidImage, downlineStartImage, iconImage, loader,
                    attributesList, downlineCountText, downlineTitleText, noUsersText, seeAllText,
                    teamText);
        }
        // Only reached after a break, because success returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
