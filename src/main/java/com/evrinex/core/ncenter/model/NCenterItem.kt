/*
 * Models each row the notification center list can show as one sealed hierarchy: a date Header, a
 * Loader, and one data class per notification type. Each data class pairs the same eight row
 * fields with a typed data payload. The base class also carries two mutable fields, label and
 * isEnabled, declared outside every constructor, so data-class equals, hashCode, toString and copy
 * ignore them. clone is the one method here that rebuilds a row and carries both across.
 */
package com.evrinex.core.ncenter.model

/**
 * One row of the notification center: a notification of one of the known types, a date header or
 * the loader at the end of a page. [label] is set by the list builder; [isEnabled] turns false
 * while a read or delete request for the row is running.
 */
sealed class NCenterItem {
    /**
     * Header and Loader fix this at 0, and every data class defaults to 0 when no id is passed. An
     * id of 0 alone therefore does not show whether a row is a real notification.
     */
    abstract val notificationId: Long
    /**
     * Each data class overrides this with a narrower NCenterItemData subtype, which Kotlin allows
     * for a val. Code holding the subclass reads the typed payload without a cast, while code
     * holding NCenterItem sees only the base type.
     */
    abstract val data: NCenterItemData
    /**
     * This and the five fields after it default to null in every data class. Header fixes all of
     * them at null except createdAt, which it takes from its constructor.
     */
    abstract val userHydraId: String?
    abstract val readAt: String?
    abstract val createdAt: String?
    abstract val image: String?
    abstract val targetLink: String?
    abstract val notificationLink: String?
    var label: String? = null
    /**
     * Being declared in the class body rather than in a constructor, this and label are left out
     * of each data class's equals, hashCode, toString and copy. Two rows differing only in
     * isEnabled compare equal, and a plain copy resets the pair to null and true. Both are var, so
     * they can be changed on an existing row.
     */
    var isEnabled: Boolean = true

    /**
     * A copy of this row with the read time and enabled state replaced; the label is kept.
     */
    fun clone(readAt: String? = this.readAt, isEnabled: Boolean = this.isEnabled): NCenterItem = when (this) {
        is Header -> Header(label, createdAt)
        is Loader -> Loader()
        is ActivityDigestNotification -> copy(readAt = readAt)
        is AmsoilCustomNotification -> copy(readAt = readAt)
        is BadgeNotification -> copy(readAt = readAt)
        is BusinessRuleNotification -> copy(readAt = readAt)
        is CommentReplyNotification -> copy(readAt = readAt)
        is CommunityAcceptedNotification -> copy(readAt = readAt)
        is CommunityRejectedNotification -> copy(readAt = readAt)
        is CustomNotification -> copy(readAt = readAt)
        is FlaggedContentNotification -> copy(readAt = readAt)
        is LevelNotification -> copy(readAt = readAt)
        is ManagementDigestNotification -> copy(readAt = readAt)
        is MessageNotification -> copy(readAt = readAt)
        is NewPostCommentNotification -> copy(readAt = readAt)
        is NewPostNotification -> copy(readAt = readAt)
        is RRBoosterKitNotification -> copy(readAt = readAt)
        is RRGoalSettingsNotification -> copy(readAt = readAt)
        is RRMentoringNotification -> copy(readAt = readAt)
        is RRNewLevelNotification -> copy(readAt = readAt)
        is RRNewRecruitNotification -> copy(readAt = readAt)
        is RROnboardingNotification -> copy(readAt = readAt)
        is RRRemainActiveNotification -> copy(readAt = readAt)
        is RRSalesGoalNotification -> copy(readAt = readAt)
        is RRStepIntoSuccess -> copy(readAt = readAt)
        is RewardNotification -> copy(readAt = readAt)
        is TaskAvailableNotification -> copy(readAt = readAt)
        is TaskCompletedNotification -> copy(readAt = readAt)
        is TaskInReviewNotification -> copy(readAt = readAt)
        is TaskReportApprovedNotification -> copy(readAt = readAt)
        is TaskReportRejectedNotification -> copy(readAt = readAt)
        is TodoNewNotification -> copy(readAt = readAt)
        is TodoReminderNotification -> copy(readAt = readAt)
        is YLBusinessUpdatesNotification -> copy(readAt = readAt)
        is YLEventUpdatesNotification -> copy(readAt = readAt)
        is YLNewAndPressUpdatesNotification -> copy(readAt = readAt)
        is YLProductUpdatesNotification -> copy(readAt = readAt)
        is YLPromotionUpdatesNotification -> copy(readAt = readAt)
        is YLTechnicalAndDigitalUpdatesNotification -> copy(readAt = readAt)
        is YanBOInformativeNotification -> copy(readAt = readAt)
        is YanBOLoyaltyNotification -> copy(readAt = readAt)
        is YanBOManagementNotification -> copy(readAt = readAt)
        is YanCOInformativeNotification -> copy(readAt = readAt)
        is YanCOLoyaltyNotification -> copy(readAt = readAt)
        is YanCOManagementNotification -> copy(readAt = readAt)
        is YanCORecognitionNotification -> copy(readAt = readAt)
        is YanCOTransactionalNotification -> copy(readAt = readAt)
        is YanECInformativeNotification -> copy(readAt = readAt)
        is YanECLoyaltyNotification -> copy(readAt = readAt)
        is YanECManagementNotification -> copy(readAt = readAt)
        is YanEUInformativeNotification -> copy(readAt = readAt)
        is YanEULoyaltyNotification -> copy(readAt = readAt)
        is YanEUManagementNotification -> copy(readAt = readAt)
        is YanEURecognitionNotification -> copy(readAt = readAt)
        is YanEUTransactionalNotification -> copy(readAt = readAt)
        is YanFollowUpNotification -> copy(readAt = readAt)
        is YanGTInformativeNotification -> copy(readAt = readAt)
        is YanGTLoyaltyNotification -> copy(readAt = readAt)
        is YanGTManagementNotification -> copy(readAt = readAt)
        is YanHybrisCustomNotification -> copy(readAt = readAt)
        is YanITInformativeNotification -> copy(readAt = readAt)
        is YanITLoyaltyNotification -> copy(readAt = readAt)
        is YanITManagementNotification -> copy(readAt = readAt)
        is YanITRecognitionNotification -> copy(readAt = readAt)
        is YanITTransactionalNotification -> copy(readAt = readAt)
        is YanMXInformativeNotification -> copy(readAt = readAt)
        is YanMXLoyaltyNotification -> copy(readAt = readAt)
        is YanMXManagementNotification -> copy(readAt = readAt)
        is YanPEInformativeNotification -> copy(readAt = readAt)
        is YanPELoyaltyNotification -> copy(readAt = readAt)
        is YanPEManagementNotification -> copy(readAt = readAt)
        is YanPETransactionalNotification -> copy(readAt = readAt)
        is YanProductivityNotification -> copy(readAt = readAt)
    }.also {
        // copy and the Header and Loader constructors produce an object whose base fields start at
        // null and true, so both are written again here. Inside this lambda, label still means
        // this row's label, but isEnabled means the parameter, which shadows the property.
        // Example: a row labelled with a day string and enabled, cloned with isEnabled = false,
        // leaves copy with label null and true, then leaves here with the day label and false. The
        // when above is an expression over a sealed class, so a new subclass without a branch
        // there will not compile.
        it.label = label
        // Because the parameter defaults to this.isEnabled, a clone that passes only readAt keeps
        // the row's current enabled state.
        it.isEnabled = isEnabled
    }

    /** A date header placed above the first notification of a day. */
    class Header(label: String?, override val createdAt: String?) : NCenterItem() {
        /**
         * A header stands for no notification, so its id and payload are fixed placeholders: 0 and
         * UnknownNotificationData, the same pair Loader uses.
         */
        override val notificationId: Long = 0L
        override val data: NCenterItemData = NCenterItemData.UnknownNotificationData
        override val userHydraId: String? = null
        /**
         * readAt is fixed at null, so clone's readAt argument has no effect on a header. Only its
         * label and createdAt carry over into the new Header.
         */
        override val readAt: String? = null
        override val image: String? = null
        override val targetLink: String? = null
        override val notificationLink: String? = null

        /**
         * label in the constructor is a plain parameter, not a property, so it is stored into the
         * base class field here. The base initializer has already set that field to null by the
         * time this block runs.
         */
        init {
            this.label = label
        }
    }

    /** The loader row shown while the next page loads. */
    class Loader : NCenterItem() {
        /**
         * A Loader carries no values at all; unlike Header, even createdAt is fixed at null. As a
         * plain class it compares by identity, so two Loader instances are never equal, and clone
         * simply builds a new one.
         */
        override val notificationId: Long = 0L
        override val data: NCenterItemData = NCenterItemData.UnknownNotificationData
        override val userHydraId: String? = null
        override val readAt: String? = null
        override val createdAt: String? = null
        override val image: String? = null
        override val targetLink: String? = null
        override val notificationLink: String? = null
    }

    /**
     * Only data lacks a default, so ActivityDigestNotification(data = d) is the smallest valid
     * call, giving id 0 and every other field null.
     */
    data class ActivityDigestNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.ActivityDigestNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Its payload type is CustomNotificationItemData, shared with many rows below. Checking data
     * alone cannot single this class out; the subclass itself must be matched.
     */
    data class AmsoilCustomNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Generated equals compares all eight constructor properties, including data, but neither
     * label nor isEnabled from the base class.
     */
    data class BadgeNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.BadgeNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Built from the same values as a CustomNotification, it still compares unequal, because
     * data-class equals first requires the other object to be of the same class.
     */
    data class BusinessRuleNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Destructuring follows the constructor order: component1 is notificationId, component2 the
     * CommentReplyNotificationItemData, and so on down to component8, notificationLink.
     */
    data class CommentReplyNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CommentReplyNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Accepted and rejected community rows each have their own payload type, so they differ both
     * in class and in the type of data.
     */
    data class CommunityAcceptedNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CommunityAcceptedNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * toString lists the class name and the eight constructor properties; label and isEnabled
     * never appear in it.
     */
    data class CommunityRejectedNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CommunityRejectedNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Its CustomNotificationItemData is the payload type that most other rows in this hierarchy
     * also use.
     */
    data class CustomNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * copy(readAt = x), as clone uses it, keeps the other seven properties, so the new row holds
     * the same payload and link references.
     */
    data class FlaggedContentNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.FlaggedContentNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Carries LevelNotificationItemData, unlike RRNewLevelNotification further down, which uses
     * the shared custom payload.
     */
    data class LevelNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.LevelNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * hashCode is derived from the same eight properties as equals, so a row's hash is unchanged
     * when only its label or isEnabled changes.
     */
    data class ManagementDigestNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.ManagementDigestNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Through NCenterItem the data reads as the base NCenterItemData. An is-check or smart cast to
     * this class is needed to reach MessageNotificationItemData.
     */
    data class MessageNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.MessageNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Its payload type is named PostCommentNotificationItemData, without the New prefix the class
     * name has.
     */
    data class NewPostCommentNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.PostCommentNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * NewPostNotificationItemData is the payload here, distinct from the comment row above, so a
     * new post and a comment on one differ by data type as well as by class.
     */
    data class NewPostNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.NewPostNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * First of the RR rows. Each of them uses CustomNotificationItemData, so they differ only in
     * class.
     */
    data class RRBoosterKitNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Marking it read through clone yields a new RRGoalSettingsNotification rather than some other
     * row type, because its branch calls this class's own copy.
     */
    data class RRGoalSettingsNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * A row of another RR class with the same field values is still a separate element in a set,
     * since equals also checks the class.
     */
    data class RRMentoringNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Despite the name, the payload is the shared custom type, not the LevelNotificationItemData
     * that LevelNotification carries.
     */
    data class RRNewLevelNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * notificationId defaults to 0, the same value Header and Loader use, so rows built without an
     * id share it with them.
     */
    data class RRNewRecruitNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Because the properties are val and copy is shallow, a changed row is a new object; only
     * label and isEnabled can be set on an existing one.
     */
    data class RROnboardingNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * All eight properties come from the constructor; the base class adds no constructor
     * parameters, so NCenterItem() takes none.
     */
    data class RRRemainActiveNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * As with each sibling, targetLink and notificationLink are separate nullable strings that
     * default to null.
     */
    data class RRSalesGoalNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Unlike its siblings, this class name does not end in Notification, and clone's when names it
     * as RRStepIntoSuccess.
     */
    data class RRStepIntoSuccess(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Its payload type is RewardNotificationData, named without the Item part that most other
     * payload types carry.
     */
    data class RewardNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.RewardNotificationData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Carries TaskAvailableItemData, one of five task payload types, one for each task row below.
     */
    data class TaskAvailableNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.TaskAvailableItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Its payload, TaskCompletedItemData, is used by no other row here, so a type check on data
     * alone identifies this row.
     */
    data class TaskCompletedNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.TaskCompletedItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * TaskInReviewNotificationItemData is the only task payload whose name includes Notification;
     * the other four end in ItemData alone.
     */
    data class TaskInReviewNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.TaskInReviewNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Approved and rejected task reports each have their own payload, so a when on data can
     * separate them without looking at the class.
     */
    data class TaskReportApprovedNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.TaskReportApprovedItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * component2 of this class returns TaskReportRejectedItemData directly, since the constructor
     * property carries the narrowed type.
     */
    data class TaskReportRejectedNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.TaskReportRejectedItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    data class TodoNewNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.TodoNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * A reminder and a new-to-do row built from the same values are unequal, since equals checks
     * the class before the fields.
     */
    data class TodoReminderNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.TodoNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * First of the YL rows. Each carries CustomNotificationItemData, and they are told apart only
     * by class.
     */
    data class YLBusinessUpdatesNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * createdAt defaults to null here, as in every data class; only Header takes it from its
     * constructor.
     */
    data class YLEventUpdatesNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * A row created with only its payload has readAt null, which clone can later replace through
     * copy(readAt = ...).
     */
    data class YLNewAndPressUpdatesNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Equals ignores isEnabled, so disabling a row in place does not make it unequal to an earlier
     * copy of it.
     */
    data class YLProductUpdatesNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * image defaults to null; the field holds a string, not a loaded image.
     */
    data class YLPromotionUpdatesNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Last of the YL rows. Like them it has a branch in clone's when, where it is copied with only
     * readAt changed.
     */
    data class YLTechnicalAndDigitalUpdatesNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * First of the Yan rows. Each one carries CustomNotificationItemData and differs from the
     * others only in its class.
     */
    data class YanBOInformativeNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Built from the same values as YanBOInformativeNotification, it is still unequal, because
     * data-class equals requires the same class.
     */
    data class YanBOLoyaltyNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Its toString starts with YanBOManagementNotification, the only part of its printed form that
     * differs from a sibling with equal fields.
     */
    data class YanBOManagementNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Like every row here, its fields are immutable vals, so a later state means replacing the row
     * with a clone.
     */
    data class YanCOInformativeNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Destructuring yields the eight properties in constructor order, so val (id, data) = row
     * gives notificationId and the custom payload.
     */
    data class YanCOLoyaltyNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Only data must be passed. The seven other parameters have defaults, so callers can use named
     * arguments for just the fields they have.
     */
    data class YanCOManagementNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * The payload type alone does not mark this as the Recognition variant; only the class does.
     */
    data class YanCORecognitionNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * copy keeps notificationId, so a clone of this row still refers to the same notification.
     */
    data class YanCOTransactionalNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Its hashCode is computed from the eight constructor properties, so two rows that are equal
     * by equals always share a hash.
     */
    data class YanECInformativeNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * It is declared as its own class even though its fields match its siblings', so a type check
     * on this class matches nothing else.
     */
    data class YanECLoyaltyNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * A new row of this class has isEnabled true until something sets it or clones the row with
     * another value.
     */
    data class YanECManagementNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * label starts as null on every new instance of this class, since only Header assigns it at
     * construction.
     */
    data class YanEUInformativeNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * The seven nullable properties let a row be built with partial data; nothing here checks
     * which of them are present.
     */
    data class YanEULoyaltyNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * As a data class it gets component1 through component8, copy, equals, hashCode and toString,
     * all over the constructor properties only.
     */
    data class YanEUManagementNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Clone's branch for this class keeps the payload reference and every link, changing only
     * readAt.
     */
    data class YanEURecognitionNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Two instances differing only in readAt are unequal, so marking a row read yields a row that
     * compares as changed.
     */
    data class YanEUTransactionalNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * It carries the shared custom payload like every other Yan row; nothing in its fields marks
     * it as a follow-up, only the class does.
     */
    data class YanFollowUpNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * notificationLink and targetLink default to null, so a row without either is still valid.
     */
    data class YanGTInformativeNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * The class is final, since Kotlin data classes cannot be open, so it has no subclasses of its
     * own.
     */
    data class YanGTLoyaltyNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * The data property is non-null, so a row cannot be built without a payload even though every
     * other property may be left out.
     */
    data class YanGTManagementNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Despite Custom in its name, it is a class apart from CustomNotification; both carry the same
     * payload type but never compare equal.
     */
    data class YanHybrisCustomNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * userHydraId defaults to null here, and nothing in this class requires it.
     */
    data class YanITInformativeNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * A clone of this row is a new instance, so code that holds the old one keeps seeing the old
     * readAt.
     */
    data class YanITLoyaltyNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Equality covers the payload, so rows with the same id but different payloads compare
     * unequal.
     */
    data class YanITManagementNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Its eight properties and their defaults match every sibling's; only the class name sets it
     * apart.
     */
    data class YanITRecognitionNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Through the base type its data reads as NCenterItemData; narrowing to this class exposes
     * CustomNotificationItemData.
     */
    data class YanITTransactionalNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * As a direct subclass of a sealed class, it is among the cases a when over NCenterItem must
     * cover to be exhaustive.
     */
    data class YanMXInformativeNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * copy on this class returns YanMXLoyaltyNotification, so clone's branch keeps the row's exact
     * type.
     */
    data class YanMXLoyaltyNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * readAt is a nullable string, and null is what the constructor gives when no value is passed.
     */
    data class YanMXManagementNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Calling copy() with no arguments gives an equal row but resets label and isEnabled, which is
     * why clone sets them afterwards.
     */
    data class YanPEInformativeNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Rows of this class built with default ids all share notificationId 0 and differ only in the
     * remaining fields.
     */
    data class YanPELoyaltyNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * It has the same eight properties as each sibling, in the same order, so destructuring code
     * works alike on any of them.
     */
    data class YanPEManagementNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Changing createdAt needs a new instance built another way, as clone replaces only readAt and
     * the field is a val.
     */
    data class YanPETransactionalNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()

    /**
     * Last subclass declared here. Like the others it appears in clone's when, which copies it
     * with only readAt replaced.
     */
    data class YanProductivityNotification(
        override val notificationId: Long = 0L,
        override val data: NCenterItemData.CustomNotificationItemData,
        override val userHydraId: String? = null,
        override val readAt: String? = null,
        override val createdAt: String? = null,
        override val image: String? = null,
        override val targetLink: String? = null,
        override val notificationLink: String? = null,
    ) : NCenterItem()
}
