package enrollment.model

import com.evrinex.core.enrollment.model.EnrollmentModel
import db.toContactUiModel
import app.extensions.formatDate
import app.extensions.parseDate

fun EnrollmentModel.toUiModel(dateFormat: String): EnrollmentUIModel =
    EnrollmentUIModel(
        status = EnrollmentStatus.fromApiValue(value = status) ?: EnrollmentStatus.STARTED,
        contact = contact?.toContactUiModel(),
        invitedOn = invitedAt
            ?.parseDate(inputFormat = "yyyy-MM-dd'T'HH:mm:ssZ")
            ?.formatDate(outputFormat = dateFormat),
        enrolledOn = enrolledAt
            ?.parseDate(inputFormat = "yyyy-MM-dd'T'HH:mm:ssZ")
            ?.formatDate(outputFormat = dateFormat),
        shoppedOn = shoppedAt
            ?.parseDate(inputFormat = "yyyy-MM-dd'T'HH:mm:ssZ")
            ?.formatDate(outputFormat = dateFormat),
        expireAt = expireAt
            ?.parseDate(inputFormat = "yyyy-MM-dd'T'HH:mm:ssZ")
            ?.formatDate(outputFormat = dateFormat),
        hasActions = hasRelatedToDos == true
    )
