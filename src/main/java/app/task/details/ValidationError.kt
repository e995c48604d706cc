/*
 * Classifies validation failures: each field error carries a string resource for its message,
 * while GenericError carries none.
 */
package app.task.details

import com.melaleuca.android.R

sealed class ValidationError {
    sealed class FieldError(val messageRes: Int) : ValidationError() {
        object RequiredFieldError :
            FieldError(messageRes = R.string.error_field_is_required)

        object InvalidDataError :
            FieldError(messageRes = R.string.msg_make_sure_data_is_valid)

        object InvalidEmailError :
            FieldError(messageRes = R.string.error_invalid_email)
    }

    object GenericError : ValidationError()
}
