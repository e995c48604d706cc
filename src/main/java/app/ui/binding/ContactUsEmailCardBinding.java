/*
 * Exposes the eight views of the contact-us email card as typed fields on a LinearLayout root.
 * bind fetches them in layout order, from the title through the send button, and builds the
 * binding through the private constructor only when every one was found. The first missing id
 * stops the remaining lookups and is reported in a NullPointerException. A root that is not a
 * LinearLayout fails the cast before construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

/**
 * Binding for the contact-us email card: title, description, recipient choice, message, attachments,
 * error line and the attach and send buttons.
 */
public final class ContactUsEmailCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmailDescription;

  /**
   * rgRecipients is a RadioGroup; the chosen recipient lives in its checked button, not in this
   * binding.
   */
  @NonNull
  public final RadioGroup rgRecipients;

  /**
   * The layout's view at this id must be an EditText, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText etEmailMessage;

  @NonNull
  public final TextView tvEmailAttachments;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final Button btnEmailAttach;

  @NonNull
  public final Button btnEmailSend;

  private ContactUsEmailCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvEmailDescription, @NonNull RadioGroup rgRecipients,
      @NonNull EditText etEmailMessage, @NonNull TextView tvEmailAttachments,
      @NonNull TextView tvEmailError, @NonNull Button btnEmailAttach, @NonNull Button btnEmailSend) {
    this.rootView = rootView;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmailDescription = tvEmailDescription;
    this.rgRecipients = rgRecipients;
    this.etEmailMessage = etEmailMessage;
    this.tvEmailAttachments = tvEmailAttachments;
    this.tvEmailError = tvEmailError;
    this.btnEmailAttach = btnEmailAttach;
    this.btnEmailSend = btnEmailSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order. If both tv_email_error and btn_email_send are absent, the break
   * happens at the sixth lookup and the message names tv_email_error.
   */
  @NonNull
  public static ContactUsEmailCardBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id at the failed lookup, which the code after the block turns into a
    // readable name.
    missingId: {
      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_email_description;
      TextView tvEmailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailDescription == null) {
        break missingId;
      }

      id = R.id.rg_recipients;
      RadioGroup rgRecipients = ViewBindings.findChildViewById(rootView, id);
      if (rgRecipients == null) {
        break missingId;
      }

      id = R.id.et_email_message;
      EditText etEmailMessage = ViewBindings.findChildViewById(rootView, id);
      if (etEmailMessage == null) {
        break missingId;
      }

      id = R.id.tv_email_attachments;
      TextView tvEmailAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAttachments == null) {
        break missingId;
      }

      id = R.id.tv_email_error;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.btn_email_attach;
      Button btnEmailAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailAttach == null) {
        break missingId;
      }

      id = R.id.btn_email_send;
      Button btnEmailSend = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailSend == null) {
        break missingId;
      }

      // Reached only after all eight views were found, so no field of the binding is null.
      return new ContactUsEmailCardBinding((LinearLayout) rootView, tvEmailTitle, tvEmailDescription,
          rgRecipients, etEmailMessage, tvEmailAttachments, tvEmailError, btnEmailAttach, btnEmailSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
