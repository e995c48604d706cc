/*
 * Gives typed access to the fifteen required child views of a contact form card. These are an
 * action button and its container, several labels, attachment and subject-chip lists, a channel
 * icon, an attachment icon, an email input with its progress bar, a sent icon and a message input.
 * Only bind is provided, so the card must already be inflated or found by the caller. bind
 * resolves each id against the card's descendants in a fixed order and builds the object only when
 * all fifteen are present; otherwise it throws before any binding exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.CommonTextInputLayout;

public final class ContactUsBinding2 implements ViewBinding {
    /**
     * The card that bind received, returned by getRoot; kept private so callers reach it only
     * through that method, typed as CardView.
     */
    @NonNull
    private final CardView root;

    @NonNull
    public final TranslatableCompatTextView actionButton;

    @NonNull
    public final RelativeLayout actionButtonContainer;

    @NonNull
    public final TranslatableCompatTextView additionalText;

    @NonNull
    public final RecyclerView attachmentsList;

    @NonNull
    public final TranslatableCompatTextView attachmentsText;

    @NonNull
    public final SelectableRoundedImageView channelIcon;

    @NonNull
    public final AppCompatImageView contactUsAttachment;

    @NonNull
    public final ProgressBar emailProgressBar;

    @NonNull
    public final CommonTextInputLayout emailTextInput;

    @NonNull
    public final ImageView messageSentIcon;

    @NonNull
    public final TranslatableCompatTextView leadingText;

    @NonNull
    public final RecyclerView subjectChipsList;

    @NonNull
    public final TranslatableCompatTextView subjectText;

    @NonNull
    public final TranslatableCompatEditText yourMessageInput;

    @NonNull
    public final TranslatableCompatTextView yourMessageText;

    /**
     * Private, so instances exist only through bind, which has checked every argument for null
     * before calling it.
     */
    private ContactUsBinding2(@NonNull CardView rootView,
            @NonNull TranslatableCompatTextView actionButton,
            @NonNull RelativeLayout actionButtonContainer,
            @NonNull TranslatableCompatTextView additionalText,
            @NonNull RecyclerView attachmentsList,
            @NonNull TranslatableCompatTextView attachmentsText,
            @NonNull SelectableRoundedImageView channelIcon,
            @NonNull AppCompatImageView contactUsAttachment, @NonNull ProgressBar emailProgressBar,
            @NonNull CommonTextInputLayout emailTextInput, @NonNull ImageView messageSentIcon,
            @NonNull TranslatableCompatTextView leadingText,
            @NonNull RecyclerView subjectChipsList,
            @NonNull TranslatableCompatTextView subjectText,
            @NonNull TranslatableCompatEditText yourMessageInput,
            @NonNull TranslatableCompatTextView yourMessageText) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.actionButtonContainer = actionButtonContainer;
        this.additionalText = additionalText;
        this.attachmentsList = attachmentsList;
        this.attachmentsText = attachmentsText;
        this.channelIcon = channelIcon;
        this.contactUsAttachment = contactUsAttachment;
        this.emailProgressBar = emailProgressBar;
        this.emailTextInput = emailTextInput;
        this.messageSentIcon = messageSentIcon;
        this.leadingText = leadingText;
        this.subjectChipsList = subjectChipsList;
        this.subjectText = subjectText;
        this.yourMessageInput = yourMessageInput;
        this.yourMessageText = yourMessageText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ContactUsBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a lookup fails and breaks out of the
        // block the id is still available for the error message.
        int id;
        // The labeled block lets any failed lookup jump straight to the error lines after it with
        // break, skipping the constructor call. Reaching the return means all fifteen lookups
        // succeeded.
        missingId:
        {
            id = R.id.action_button;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no descendant has this id.
            TranslatableCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.action_button_container;
            RelativeLayout actionButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionButtonContainer == null) {
                break missingId;
            }

            id = R.id.additional_text;
            TranslatableCompatTextView additionalText = ViewBindings.findChildViewById(rootView, id);
            if (additionalText == null) {
                break missingId;
            }

            id = R.id.attachments_list;
            RecyclerView attachmentsList = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsList == null) {
                break missingId;
            }

            id = R.id.attachments_text;
            TranslatableCompatTextView attachmentsText = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsText == null) {
                break missingId;
            }

            id = R.id.channel_icon;
            SelectableRoundedImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
            if (channelIcon == null) {
                break missingId;
            }

            id = R.id.contact_us_attachment;
            AppCompatImageView contactUsAttachment = ViewBindings.findChildViewById(rootView, id);
            if (contactUsAttachment == null) {
                break missingId;
            }

            id = R.id.email_progress_bar;
            ProgressBar emailProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (emailProgressBar == null) {
                break missingId;
            }

            id = R.id.email_text_input;
            // The result is assigned to a CommonTextInputLayout variable, so a view with this id
            // but another class fails with ClassCastException at the assignment instead of
            // producing null.
            CommonTextInputLayout emailTextInput = ViewBindings.findChildViewById(rootView, id);
            if (emailTextInput == null) {
                break missingId;
            }

            id = R.id.icon_message_sent;
            ImageView messageSentIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageSentIcon == null) {
                break missingId;
            }

            id = R.id.leading_text;
            TranslatableCompatTextView leadingText = ViewBindings.findChildViewById(rootView, id);
            if (leadingText == null) {
                break missingId;
            }

            id = R.id.subject_chips_list;
            RecyclerView subjectChipsList = ViewBindings.findChildViewById(rootView, id);
            if (subjectChipsList == null) {
                break missingId;
            }

            id = R.id.subject_text;
            TranslatableCompatTextView subjectText = ViewBindings.findChildViewById(rootView, id);
            if (subjectText == null) {
                break missingId;
            }

            id = R.id.your_message_input;
            TranslatableCompatEditText yourMessageInput = ViewBindings.findChildViewById(rootView, id);
            if (yourMessageInput == null) {
                break missingId;
            }

            id = R.id.your_message_text;
            TranslatableCompatTextView yourMessageText = ViewBindings.findChildViewById(rootView, id);
            if (yourMessageText == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. Adding a required view means
            // adding a field, a constructor parameter, a lookup step and an argument here, all
            // kept in the same order.
            return new ContactUsBinding2((CardView) rootView, actionButton, actionButtonContainer,
                    additionalText, attachmentsList, attachmentsText, channelIcon,
                    contactUsAttachment, emailProgressBar, emailTextInput, messageSentIcon,
                    leadingText, subjectChipsList, subjectText, yourMessageInput, yourMessageText);
        }
        // Reached only through a break. getResourceName converts the failing id into its full
        // resource name. For example, a card without your_message_text yields a message ending in
        // your_message_text, and only after all fourteen earlier lookups have passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
