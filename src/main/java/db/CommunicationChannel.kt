/*
 * Lists the ways a message can be sent, each with the type string used in data, a label and an
 * icon resource. Only the third-party apps also carry an Android package name. fromType maps a
 * stored type string back to its constant.
 */
package db

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melaleuca.android.R

enum class CommunicationChannel(
    val type: String,
    @field:StringRes @param:StringRes val labelRes: Int,
    @field:DrawableRes @param:DrawableRes val iconRes: Int? = null,
    val packageName: String? = null,
) {
    EMAIL("email", R.string.label_method_email, R.drawable.ic_method_email_40dp),
    PHONE("phone", R.string.label_sms, R.drawable.ic_method_sms_40dp),
    CALL("call", R.string.label_call, R.drawable.ic_method_call_40dp),
    /**
     * Only INSTAGRAM, WHATS_APP, LINKEDIN and FACEBOOK set packageName; every other channel leaves
     * it null.
     */
    INSTAGRAM("instagram", R.string.label_instagram, R.drawable.ic_method_instagram_40dp, "com.instagram.android"),
    WHATS_APP("whats_app", R.string.label_whats_app, R.drawable.ic_method_whatsapp_40dp, "com.whatsapp"),
    LINKEDIN("linkedin", R.string.label_linkedin, R.drawable.ic_method_linkedin_40dp, "com.linkedin.android"),
    /**
     * FACEBOOK is labelled as Messenger and points at the Messenger package rather than the main
     * Facebook app.
     */
    FACEBOOK("facebook", R.string.label_messenger, R.drawable.ic_method_messenger_40dp, "com.facebook.orca"),
    FROM_DIGITAL_LIBRARY("from_digital_library", R.string.label_send_content, R.drawable.ic_method_dl_40dp),
    COPY(type = "copy", R.string.label_copy_message, R.drawable.ic_copy_32dp),
    DEFAULT_SHARING(type = "default_sharing", R.string.label_share_via, R.drawable.ic_share_32dp),
    INTERNAL_CHAT(type = "internal_chat", R.string.button_send_message, R.drawable.ic_outline_email_32),
    ;
    companion object {
        /**
         * Case-insensitive match; a null or unknown type returns null, which
         * CommunicationMethod.toUiModel uses to drop the method.
         */
        fun fromType(type: String?): CommunicationChannel? = entries.find {
            it.type.equals(type, ignoreCase = true)
        }
    }
}
