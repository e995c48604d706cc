/*
 * Maps users and contacts to ContactUIModel and formats partial birthdays for display.
 * formatBirthday fills a Calendar from the optional year, month and day. It then chooses a format
 * that shows the year only when the year is known and is not the current one.
 */
package db

import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.model.ContactBirthday
import com.evrinex.core.user.model.User
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.core.common.view.ui.datepicker.DatePicker
import app.datetime.DateFormatter
import app.extensions.formatDateWith
import app.extensions.parseDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun ContactBirthday.formatBirthday(pickedLocale: Locale): String {
    // Without a day nothing is shown, so an empty string is returned even when month and year are
    // set.
    if (day == null) return ""
    val currentCalendar = Calendar.getInstance()
    val calendarYear = year ?: DatePicker.currentYear()
    currentCalendar.set(Calendar.YEAR, calendarYear)
    // Calendar months are zero-based, so a stored month 3 becomes 2; a missing month keeps the
    // current month from getInstance.
    month?.let { currentCalendar.set(Calendar.MONTH, it - 1) }
    day?.let { currentCalendar.set(Calendar.DAY_OF_MONTH, it) }
    // A missing year or the current year asks for the short format, while for example 1990 asks
    // for the full date.
    val needFullDate = year != null && year != DatePicker.currentYear()
    val format: SimpleDateFormat = DateFormatter.formatDate(pickedLocale, needFullDate)
    return currentCalendar.time.formatDateWith(format)
}

/**
 * A user has no contact id, so id is empty and the user's own id goes into relatedUserId.
 */
fun User.toUserContactUi() = ContactUIModel(
    id = "",
    firstName = this.firstName,
    lastName = this.lastName,
    avatar = this.avatar,
    relatedUserId = this.id
)

/**
 * isSelected becomes editable, and communication methods whose type matches no channel are dropped
 * by mapNotNull.
 */
fun Contact.toContactUiModel(isSelected: Boolean = true) = ContactUIModel(
    id = id,
    firstName = firstName,
    lastName = lastName,
    avatar = avatar,
    avatarId = avatarId,
    contactType = contactType?.toUiModel(),
    description = description,
    address = address,
    labels = labels,
    communicationMethods = communicationMethods?.mapNotNull { it.toUiModel() },
    languageTag = preferredLanguage,
    birthDate = birthDate,
    birthday = birthday?.parseDate("yyyy-MM-dd", false),
    inviteLink = inviteLink,
    relatedUserId = relatedUserId,
    linkValidUntil = inviteLink?.expireAt?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ"),
    editable = isSelected,
    relatedTodo = relatedTodoModel?.toTodoUIModel(),
)
