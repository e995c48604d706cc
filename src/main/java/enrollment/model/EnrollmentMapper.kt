/*
 * Converts an enrollment API model into a display model with a resolved status, formatted date
 * strings and an action flag.
 */
package enrollment.model

import com.evrinex.core.enrollment.model.EnrollmentModel
import db.toContactUiModel
import app.extensions.formatDate
import app.extensions.parseDate

/**
 * Each timestamp is parsed with one fixed ISO-style pattern and reformatted with dateFormat, and a
 * null timestamp stays null. A missing or unknown status becomes STARTED, and hasActions is false
 * unless hasRelatedToDos is exactly true.
 */
fun EnrollmentModel.toUiModel(dateFormat: String): EnrollmentUIModel =
    EnrollmentUIModel(
        status = EnrollmentStatus.fromApiValue(value = status) ?: EnrollmentStatus.STARTED,
        contact = contact?.toContactUiModel(),
        invitedOn = invitedAt
            ?.parseDate(pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
            ?.formatDate(pattern = dateFormat),
        enrolledOn = enrolledAt
            ?.parseDate(pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
            ?.formatDate(pattern = dateFormat),
        shoppedOn = shoppedAt
            ?.parseDate(pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
            ?.formatDate(pattern = dateFormat),
        expireAt = expireAt
            ?.parseDate(pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
            ?.formatDate(pattern = dateFormat),
        hasActions = hasRelatedToDos == true
    )
