/*
 * Binds a RelativeLayout root to eighteen required descendants: images, a progress bar, a web
 * view, several containers, a recycler and text views. bind runs one lookup per ID in a fixed
 * order, each nested inside the success branch of the one before it. The first null leaves the
 * labeled block with id still set to that ID, and the code after the block turns it into a
 * NullPointerException naming the resource. Only the innermost branch, reached when all eighteen
 * are found, casts the root and calls the private constructor. Every instance therefore has all
 * fields non-null, and the fields are final.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProgramDetailBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is the view passed to bind, after a cast to RelativeLayout that
     * happens only once every child lookup has succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Declared as ProgressBar, so the view under custom_attribute_leaders_bar must be a
     * ProgressBar or subclass, or the assignment throws ClassCastException, not the missing-view
     * error.
     */
    @NonNull
    public final ProgressBar customAttributeLeadersBar;

    @NonNull
    public final RelativeLayout dataContainer;

    @NonNull
    public final FrameLayout descriptionContainer;

    /**
     * A WebView held directly by the binding. Whatever content it shows is loaded by callers, not
     * here.
     */
    @NonNull
    public final WebView descriptionWebView;

    @NonNull
    public final TranslatableCompatTextView headerText;

    /**
     * Both this field and iconImage use the same circular image type but different IDs,
     * icon_background and icon_image, each looked up separately.
     */
    @NonNull
    public final CircleImageView iconBackground;

    @NonNull
    public final CircleImageView iconImage;

    @NonNull
    public final LinearLayout leadersProgressContainer;

    @NonNull
    public final TextView leadersProgressValueText;

    @NonNull
    public final RelativeLayout participantsContainer;

    @NonNull
    public final RelativeLayout participantsHeader;

    /**
     * Only the RecyclerView reference is held here; its adapter and layout manager are set
     * elsewhere, if at all.
     */
    @NonNull
    public final RecyclerView participantsRecycler;

    @NonNull
    public final RelativeLayout showMoreContainer;

    @NonNull
    public final ImageView showMoreImage;

    @NonNull
    public final TranslatableCompatTextView showMoreText;

    @NonNull
    public final TextView titleText;

    /**
     * Found by ID like the other children, so it is a descendant of rootView and a different
     * object from it.
     */
    @NonNull
    public final RelativeLayout wrapper;

    /**
     * Parameter order matches the lookup order in bind after the root. Adding a view means keeping
     * the field, this parameter list, the nested lookup and the final call in step.
     */
    private ProgramDetailBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageView arrowImage,
                                 @NonNull ProgressBar customAttributeLeadersBar,
                                 @NonNull RelativeLayout dataContainer,
                                 @NonNull FrameLayout descriptionContainer,
                                 @NonNull WebView descriptionWebView,
                                 @NonNull TranslatableCompatTextView headerText,
                                 @NonNull CircleImageView iconBackground,
                                 @NonNull CircleImageView iconImage,
                                 @NonNull LinearLayout leadersProgressContainer,
                                 @NonNull TextView leadersProgressValueText,
                                 @NonNull RelativeLayout participantsContainer,
                                 @NonNull RelativeLayout participantsHeader,
                                 @NonNull RecyclerView participantsRecycler,
                                 @NonNull RelativeLayout showMoreContainer,
                                 @NonNull ImageView showMoreImage,
                                 @NonNull TranslatableCompatTextView showMoreText,
                                 @NonNull TextView titleText, @NonNull RelativeLayout wrapper) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.customAttributeLeadersBar = customAttributeLeadersBar;
        this.dataContainer = dataContainer;
        this.descriptionContainer = descriptionContainer;
        this.descriptionWebView = descriptionWebView;
        this.headerText = headerText;
        this.iconBackground = iconBackground;
        this.iconImage = iconImage;
        this.leadersProgressContainer = leadersProgressContainer;
        this.leadersProgressValueText = leadersProgressValueText;
        this.participantsContainer = participantsContainer;
        this.participantsHeader = participantsHeader;
        this.participantsRecycler = participantsRecycler;
        this.showMoreContainer = showMoreContainer;
        this.showMoreImage = showMoreImage;
        this.showMoreText = showMoreText;
        this.titleText = titleText;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgramDetailBinding bind(@NonNull View rootView) {
        // Starts unassigned. Each step writes the next ID into it just before the lookup, so
        // whenever the block is left by break it holds the ID that failed.
        int id;
        missingId:
        {
            // arrow_image is checked first, so a layout missing every child reports arrow_image.
            id = R.id.arrow_image;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage != null) {
                id = R.id.custom_attribute_leaders_bar;
                ProgressBar customAttributeLeadersBar = ViewBindings.findChildViewById(rootView, id);
                if (customAttributeLeadersBar != null) {
                    id = R.id.data_container;
                    RelativeLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
                    if (dataContainer != null) {
                        // Worked case: if arrow_image, custom_attribute_leaders_bar and
                        // data_container are found but description_container is missing, id is
                        // R.id.description_container when control breaks out, and the fifteen
                        // later IDs are never searched.
                        id = R.id.description_container;
                        FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
                        if (descriptionContainer != null) {
                            id = R.id.description_web_view;
                            WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
                            if (descriptionWebView != null) {
                                id = R.id.header_text;
                                // Each lookup searches the whole tree under rootView, so nested
                                // containers such as data_container do not narrow where later
                                // views can be found.
                                TranslatableCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
                                if (headerText != null) {
                                    id = R.id.icon_background;
                                    CircleImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
                                    if (iconBackground != null) {
                                        id = R.id.icon_image;
                                        CircleImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                        if (iconImage != null) {
                                            id = R.id.leaders_progress_container;
                                            LinearLayout leadersProgressContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (leadersProgressContainer != null) {
                                                id = R.id.leaders_progress_value_text;
                                                TextView leadersProgressValueText = ViewBindings.findChildViewById(rootView, id);
                                                if (leadersProgressValueText != null) {
                                                    id = R.id.participants_container;
                                                    RelativeLayout participantsContainer = ViewBindings.findChildViewById(rootView, id);
                                                    if (participantsContainer != null) {
                                                        id = R.id.participants_header;
                                                        RelativeLayout participantsHeader = ViewBindings.findChildViewById(rootView, id);
                                                        if (participantsHeader != null) {
                                                            id = R.id.participants_recycler;
                                                            // A null here means no descendant carries
                                                            // participants_recycler, even if the participants
                                                            // containers above were found.
                                                            RecyclerView participantsRecycler = ViewBindings.findChildViewById(rootView, id);
                                                            if (participantsRecycler != null) {
                                                                id = R.id.show_more_container;
                                                                RelativeLayout showMoreContainer = ViewBindings.findChildViewById(rootView, id);
                                                                if (showMoreContainer != null) {
                                                                    id = R.id.show_more_image;
                                                                    ImageView showMoreImage = ViewBindings.findChildViewById(rootView, id);
                                                                    if (showMoreImage != null) {
                                                                        id = R.id.show_more_text;
                                                                        TranslatableCompatTextView showMoreText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (showMoreText != null) {
                                                                            id = R.id.title_text;
                                                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleText != null) {
                                                                                id = R.id.wrapper;
                                                                                // The last of eighteen lookups. Reaching this line
                                                                                // means the seventeen before it all returned
                                                                                // non-null.
                                                                                RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
                                                                                if (wrapper != null) {
                                                                                    // The root cast sits inside the deepest branch, so
                                                                                    // it is the last check made; a root that is not a
                                                                                    // RelativeLayout fails here with ClassCastException.
                                                                                    return new ProgramDetailBinding((RelativeLayout) rootView, arrowImage,
                                                                                        customAttributeLeadersBar, dataContainer, descriptionContainer,
                                                                                        descriptionWebView, headerText, iconBackground, iconImage,
                                                                                        leadersProgressContainer, leadersProgressValueText,
                                                                                        participantsContainer, participantsHeader, participantsRecycler,
                                                                                        showMoreContainer, showMoreImage, showMoreText, titleText, wrapper);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every null branch falls through to this one break, because each if has no else; the
            // all-found branch has already returned.
            break missingId;
        }
        // Turns the numeric ID into its resource name, so the message reads with the entry name,
        // not a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
