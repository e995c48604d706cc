/*
 * Turns a page of notification items into the list that is shown: buildList first sets the label
 * of each known item type from translations, then walks the items in order and inserts a date
 * Header wherever the day changes, then appends a Loader when the result is long enough. Header
 * labels come from formatDateLabel, which gives a today or yesterday translation or a locale date
 * without the year. The first item is compared with lastAddedCategoryNotification instead of
 * always getting a header, so a page that continues that item's day gets no new header. Labels are
 * set on the caller's own item objects.
 */
package notifications2

import app.datetime.DateFormatter
import app.util.isoToDateOnly
import app.util.parseIsoToEpochSeconds
import app.util.reparseDayFirst
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.data.translate.manager.TranslationsManager
import java.util.Calendar
import java.util.Date

/**
 * All translated text, and the locale used for dates, come from translationManager, so its current
 * language decides every label this builder writes.
 */
class NotificationListBuilder(private val translationManager: TranslationsManager) {

    /**
     * Appends a Header to list when the two items fall on different days. It adds only the header,
     * never currentNotification itself; insertHeaders adds that right after. A header is not added
     * when createHeader returns null, which happens when currentNotification has no createdAt.
     */
    private fun addHeaderIfDateChanged(currentNotification: NCenterItem,
                                       previousNotification: NCenterItem?,
                                       list: MutableList<NCenterItem>) {
        // If either item is already a Header, the date check is skipped, so a header never gets a
        // second header next to it; this also covers a lastAddedCategoryNotification that is
        // itself a Header.
        if (currentNotification is NCenterItem.Header || previousNotification is NCenterItem.Header) {
            return
        }

        // Only the day part of the two ISO timestamps is compared, so two items created at
        // different times on the same day share one header. When previousNotification is null, its
        // createdAt is passed as null.
        val currentDate = isoToDateOnly(currentNotification.createdAt)
        val previousDate = isoToDateOnly(previousNotification?.createdAt)

        // Example: for items created on days A, A, B, the second item matches the first and adds
        // nothing, while the third differs and gets a header for day B.
        if (currentDate != previousDate) {
            val header = createHeader(currentNotification)

            header?.let { list.add(it) }
        }
    }

    /**
     * Builds a new list in which each input item is preceded, where needed, by a date header; the
     * input order is kept and the items themselves are not copied.
     */
    private fun insertHeaders(notifications: List<NCenterItem>, lastAddedCategoryNotification: NCenterItem?): List<NCenterItem> {
        val list = mutableListOf<NCenterItem>()

        for ((index, notification) in notifications.withIndex()) {
            // The first item has no earlier item in this batch. If lastAddedCategoryNotification
            // is given, the first item is compared with it like any other pair. If it is null, the
            // first item always gets a header, provided its createdAt is set.
            if (index == 0) {
                if (lastAddedCategoryNotification != null) {
                    addHeaderIfDateChanged(notification, lastAddedCategoryNotification, list)
                } else {
                    val header = createHeader(notification)

                    header?.let { list.add(it) }
                }
            } else {
                // The previous item is taken from the input list, not from the output list, so
                // inserted headers never take part in the comparison.
                val previousNotification = notifications.elementAt(index - 1)

                addHeaderIfDateChanged(notification, previousNotification, list)
            }
            // Each notification is added after any header made for it, so a header always sits
            // directly above the first item of its day.
            list.add(notification)
        }

        return list
    }

    /**
     * Returns a copy of the list, with a Loader item added at the end when the list is long
     * enough.
     */
    private fun appendLoader(notifications: List<NCenterItem>): List<NCenterItem> {
        val list = notifications.toMutableList()
        // The size counts the headers inserted earlier, not only notifications. Example: three
        // notifications over two days give two headers, so the list holds five items and a Loader
        // is added. Four items on a single day give five items as well.
        val excessPage = list.size >= 5

        if (excessPage) {
            list.add(NCenterItem.Loader())
        }

        return list
    }

    /**
     * Turns a timestamp into a header label: the today translation, the yesterday translation, or
     * a locale date without the year. It returns null when the reparsed date is null.
     */
    private fun formatDateLabel(epochSeconds: Long): String? {
        val locale = translationManager.getParsedLocale()
        // Yesterday is found by moving the current calendar instant back one day.
        val yesterdayDate = Calendar.getInstance()

        yesterdayDate.add(Calendar.DATE, -1)

        val today = Date(System.currentTimeMillis()).reparseDayFirst()
        val yesterday = yesterdayDate.time.reparseDayFirst()
        // The input is in seconds, and Date takes milliseconds; for example, 86400 seconds becomes
        // 86,400,000 ms. Today, yesterday and the item date all pass through reparseDayFirst, so
        // all three are compared in the same form.
        val date = Date(epochSeconds * 1000).reparseDayFirst()

        if (date == null) {
            return null
        }

        // The formatter is built with the translation locale and withYear = false, so dates it
        // formats show no year.
        val dateFormatter = DateFormatter.formatDate(pickedLocale = locale, withYear = false)

        // Any date that is not before today, including a date later than today, gets the today
        // label. Only earlier dates go on to the yesterday check.
        return when {
            date.before(today) -> {
                // This condition is false only when the date equals yesterday exactly, so only
                // that case gets the yesterday label. Any other earlier date is formatted with
                // dateFormatter.
                when (date.before(yesterday) || date.after(yesterday)) {
                    true -> dateFormatter.format(date).toString()

                    false -> translationManager.getTranslationValueByKey(R.string.label_yesterday)
                }
            }

            else -> translationManager.getTranslationValueByKey(R.string.label_today)
        }
    }

    /**
     * Sets the label of each recognized notification subtype to its translation. The items are
     * changed in place and the same list is returned.
     */
    private fun applyLabels(notifications: List<NCenterItem>): List<NCenterItem> {
        // Headers, Loaders and any subtype not listed fall to the else branch and keep their
        // current label. A new notification type must be added here to get a label.
        notifications.forEach { item ->
            when (item) {
                is NCenterItem.BadgeNotification -> item.label = translationManager.getTranslationValueByKey(R.string.ext_badge_new)
                is NCenterItem.LevelNotification -> item.label = translationManager.getTranslationValueByKey(R.string.ext_level_achieved)
                is NCenterItem.TaskAvailableNotification -> item.label = translationManager.getTranslationValueByKey(R.string.label_new_task)
                is NCenterItem.TaskCompletedNotification -> item.label = translationManager.getTranslationValueByKey(R.string.label_task_completed)
                is NCenterItem.TaskReportApprovedNotification -> item.label = translationManager.getTranslationValueByKey(R.string.label_task_part_completed)
                is NCenterItem.TaskReportRejectedNotification -> item.label = translationManager.getTranslationValueByKey(R.string.label_submission_withheld)
                is NCenterItem.TaskInReviewNotification -> item.label = translationManager.getTranslationValueByKey(R.string.label_submission_in_review)
                is NCenterItem.CommentReplyNotification -> item.label = translationManager.getTranslationValueByKey(R.string.label_new_reply_to_your_comment)
                is NCenterItem.NewPostNotification -> item.label = translationManager.getTranslationValueByKey(R.string.ext_post_title_new_discussion)
                is NCenterItem.NewPostCommentNotification -> item.label = translationManager.getTranslationValueByKey(R.string.label_new_reply_to_your_post)
                is NCenterItem.MessageNotification -> item.label = translationManager.getTranslationValueByKey(R.string.ext_message_new)
                is NCenterItem.ActivityDigestNotification -> item.label = translationManager.getTranslationValueByKey(R.string.notification_type_ext_digest_user)
                is NCenterItem.ManagementDigestNotification -> item.label = translationManager.getTranslationValueByKey(R.string.notification_type_ext_digest_manager)
                is NCenterItem.FlaggedContentNotification -> item.label = translationManager.getTranslationValueByKey(R.string.label_flagged_content)
                is NCenterItem.CommunityRejectedNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.label_community_membership_request_declined)

                is NCenterItem.CommunityAcceptedNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.label_community_membership)

                is NCenterItem.CustomNotification -> item.label = translationManager.getTranslationValueByKey(R.string.label_system)
                is NCenterItem.YanProductivityNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_productivity)

                is NCenterItem.YanFollowUpNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_follow_up)

                is NCenterItem.YanEURecognitionNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_eu_notification_recognition)

                is NCenterItem.YanEUInformativeNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_eu_notification_informative)

                is NCenterItem.YanEUTransactionalNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_eu_notification_transactional)

                is NCenterItem.YanEULoyaltyNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_eu_notification_loyalty)

                is NCenterItem.YanEUManagementNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_eu_notification_management)

                is NCenterItem.YanCORecognitionNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_colombia_recognition)

                is NCenterItem.YanCOInformativeNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_colombia_informative)

                is NCenterItem.YanCOTransactionalNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_colombia_transactional)

                is NCenterItem.YanCOLoyaltyNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_colombia_loyalty)

                is NCenterItem.YanCOManagementNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_colombia_management)

                is NCenterItem.YanITRecognitionNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_italy_recognition)

                is NCenterItem.YanITInformativeNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_italy_informative)

                is NCenterItem.YanITTransactionalNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_italy_transactional)

                is NCenterItem.YanITLoyaltyNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_italy_loyalty)

                is NCenterItem.YanITManagementNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_italy_management)

                is NCenterItem.YanPEInformativeNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_peru_informative)

                is NCenterItem.YanPETransactionalNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_peru_transactional)

                is NCenterItem.YanPELoyaltyNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_peru_loyalty)

                is NCenterItem.YanPEManagementNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_peru_management)

                is NCenterItem.YanBOInformativeNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_bolivia_informative)

                is NCenterItem.YanBOLoyaltyNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_bolivia_loyalty)

                is NCenterItem.YanBOManagementNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_bolivia_management)

                is NCenterItem.YanMXInformativeNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_mexico_informative)

                is NCenterItem.YanMXLoyaltyNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_mexico_loyalty)

                is NCenterItem.YanMXManagementNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_mexico_management)

                is NCenterItem.YanGTInformativeNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_guatemala_informative)

                is NCenterItem.YanGTLoyaltyNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_guatemala_loyalty)

                is NCenterItem.YanGTManagementNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_guatemala_management)

                is NCenterItem.YanECInformativeNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_ecuador_informative)

                is NCenterItem.YanECLoyaltyNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_ecuador_loyalty)

                is NCenterItem.YanECManagementNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_ecuador_management)

                is NCenterItem.RRNewRecruitNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_rr_new_recruit)

                is NCenterItem.RRNewLevelNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_rr_new_level)

                is NCenterItem.RROnboardingNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_rr_onboarding)

                is NCenterItem.RRMentoringNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_rr_mentoring)

                is NCenterItem.RRGoalSettingsNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_rr_goal_setting)

                is NCenterItem.RRSalesGoalNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_rr_sales_goal)

                is NCenterItem.RRBoosterKitNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_rr_booster_kit)

                is NCenterItem.RRRemainActiveNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_rr_remain_active)

                is NCenterItem.RRStepIntoSuccess -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_rr_step_into_success)

                is NCenterItem.YanHybrisCustomNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_yan_hybris_custom)

                is NCenterItem.AmsoilCustomNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_amsl_custom)

                is NCenterItem.BusinessRuleNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_core_notification_business_rule)

                is NCenterItem.TodoNewNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_core_todo_new)

                is NCenterItem.TodoReminderNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_core_todo_reminder)

                is NCenterItem.RewardNotification -> item.label =
                    translationManager.getTranslationValueByKey(R.string.notification_type_core_reward_assigned)

                else -> {
                    // do nothing
                }
            }
        }

        // The returned list is the same object that was passed in, not a copy.
        return notifications
    }

    /**
     * Makes a header with the item's createdAt and a label from formatDateLabel. It returns null
     * when createdAt is null. The label itself can be null when formatDateLabel returns null.
     */
    private fun createHeader(notification: NCenterItem): NCenterItem.Header? {
        return notification.createdAt?.let { date ->
            NCenterItem.Header(
                label = formatDateLabel(epochSeconds = date.parseIsoToEpochSeconds()),
                createdAt = notification.createdAt
            )
        }
    }

    /**
     * The steps run in a fixed order: labels are applied first, so the headers made afterwards are
     * not labelled by applyLabels; the Loader is appended last, after the size check that includes
     * those headers. Pass the last item already shown as lastAddedCategoryNotification to avoid
     * repeating a header, or pass null to always head the first item.
     */
    fun buildList(notifications: List<NCenterItem>,
                  lastAddedCategoryNotification: NCenterItem?): List<NCenterItem> {
        return appendLoader(insertHeaders(applyLabels(notifications), lastAddedCategoryNotification))
    }
}
