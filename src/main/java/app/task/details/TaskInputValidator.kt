/*
 * Maps a form input and its details item to a ValidationError. Required inputs that are null or ""
 * are caught first, then each report kind is checked by its own rule. GenericError is the fallback
 * whenever no field-level problem is found.
 */
package app.task.details

import android.util.Patterns
import com.evrinex.core.task.model.config.form.Report

object TaskInputValidator {
    /**
     * Quiz items go straight to the list check, which treats them as required by default.
     */
    fun validate(input: Any?, detailsItem: DetailsItem): ValidationError {
        return when (detailsItem) {
            DetailsItem.EmptyDetailsItem -> ValidationError.GenericError
            is DetailsItem.ReportDetailsItem -> reportError(input, detailsItem.report)
            is DetailsItem.QuizDetailsItem -> checkboxListError(input)
            is DetailsItem.ReportFileDetailsItem -> reportError(input, detailsItem.report)
        }
    }

    private fun reportError(input: Any?, report: Report): ValidationError {
        // This check applies to every report kind before type dispatch. A blank but non-empty
        // string such as " " passes here and is left to the per-type checks.
        if (report.isRequired && (input == null || input == "")) {
            return ValidationError.FieldError.RequiredFieldError
        }
        // Report kinds not listed below always yield GenericError.
        return when (report) {
            is Report.CheckboxReport -> booleanError(input, report.isRequired)
            is Report.CheckboxListReport -> checkboxListError(input, report.isRequired)
            is Report.LinkReport -> booleanError(input, report.isRequired)
            is Report.UrlReport -> urlError(input, report.isRequired)
            is Report.EmailReport -> emailError(input, report.isRequired)
            else -> ValidationError.GenericError
        }
    }

    /**
     * Only a literal true satisfies a required checkbox or link. False, null or any non-Boolean
     * input gives RequiredFieldError.
     */
    private fun booleanError(input: Any?, isRequired: Boolean) =
        if (isRequired && input != true) ValidationError.FieldError.RequiredFieldError else ValidationError.GenericError

    /**
     * A non-List input casts to null and counts as empty.
     */
    private fun checkboxListError(input: Any?, isRequired: Boolean = true) =
        if (isRequired && (input as? List<*>).isNullOrEmpty()) ValidationError.FieldError.RequiredFieldError else ValidationError.GenericError

    private fun urlError(input: Any?, isRequired: Boolean): ValidationError {
        // Non-String input becomes "", so it is a required error when required and passes
        // otherwise.
        val url = input as? String ?: ""
        // matches requires the whole string to fit the pattern, not just a substring.
        val matches = Patterns.WEB_URL.toRegex().matches(url)
        return when {
            url.isBlank() && isRequired -> ValidationError.FieldError.RequiredFieldError
            !url.isBlank() && !matches -> ValidationError.FieldError.InvalidDataError
            else -> ValidationError.GenericError
        }
    }

    private fun emailError(input: Any?, isRequired: Boolean): ValidationError {
        // Same flow as urlError, but a bad format yields InvalidEmailError instead of
        // InvalidDataError.
        val email = input as? String ?: ""
        val matches = Patterns.EMAIL_ADDRESS.toRegex().matches(email)
        return when {
            email.isBlank() && isRequired -> ValidationError.FieldError.RequiredFieldError
            !email.isBlank() && !matches -> ValidationError.FieldError.InvalidEmailError
            else -> ValidationError.GenericError
        }
    }
}
