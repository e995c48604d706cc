/*
 * Exposes the views of a NestedScrollView-rooted layout as typed final fields: three translatable
 * text views and a FragmentContainerView. inflate builds the layout from
 * R.layout.layout_fragment_contact_us, optionally adds it to a parent, and passes the new root to
 * bind. bind resolves each child by id in turn and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ContactUsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TranslatableCompatTextView anyQuestionsText;

    @NonNull
    public final TranslatableCompatTextView contactUsChannelsText;

    @NonNull
    public final TranslatableCompatTextView contactUsTitle;

    @NonNull
    public final FragmentContainerView fragmentContainerWidgets;

    private ContactUsBinding(
            @NonNull NestedScrollView rootView,
            @NonNull TranslatableCompatTextView anyQuestionsText,
            @NonNull TranslatableCompatTextView contactUsChannelsText,
            @NonNull TranslatableCompatTextView contactUsTitle,
            @NonNull FragmentContainerView fragmentContainerWidgets
    ) {
        this.rootView = rootView;
        this.anyQuestionsText = anyQuestionsText;
        this.contactUsChannelsText = contactUsChannelsText;
        this.contactUsTitle = contactUsTitle;
        this.fragmentContainerWidgets = fragmentContainerWidgets;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactUsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
        // params. Attaching happens separately below, so the value handed to bind is always the
        // inflated view, never the parent.
        View root = inflater.inflate(R.layout.layout_fragment_contact_us, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactUsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and a break leaves this block with id set to the lookup that
        // failed. The code after the block turns that id into a readable resource name for the
        // exception.
        missingId:
        {
            id = R.id.any_questions_text;
            TranslatableCompatTextView anyQuestionsText = ViewBindings.findChildViewById(rootView, id);
            if (anyQuestionsText == null) {
                break missingId;
            }

            id = R.id.contact_us_channels_text;
            TranslatableCompatTextView contactUsChannelsText = ViewBindings.findChildViewById(rootView, id);
            if (contactUsChannelsText == null) {
                break missingId;
            }

            id = R.id.contact_us_title;
            TranslatableCompatTextView contactUsTitle = ViewBindings.findChildViewById(rootView, id);
            if (contactUsTitle == null) {
                break missingId;
            }

            // This id is camelCase, unlike the snake_case ids above, so search the layout for
            // fragmentContainerWidgets exactly.
            id = R.id.fragmentContainerWidgets;
            FragmentContainerView fragmentContainerWidgets = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerWidgets == null) {
                break missingId;
            }

            // Reached only when all four children exist; the cast assumes the layout root is a
            // NestedScrollView.
            return new ContactUsBinding((NestedScrollView) rootView, anyQuestionsText,
                    contactUsChannelsText, contactUsTitle, fragmentContainerWidgets);
        }
        // getResourceName turns the numeric id into package:type/entry form for the message. If
        // these resources do not know the id, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
