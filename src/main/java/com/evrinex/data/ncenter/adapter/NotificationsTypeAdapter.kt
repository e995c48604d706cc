/*
 * Builds the Gson type adapter factory that turns notification-center JSON into concrete
 * NCenterItemEntity subclasses, and defines the labels that select them. The factory reads the
 * field named "type" on each object and picks the subclass registered under that exact value, so
 * each constant is the wire text, not a display name. Every one of the 72 constants is registered
 * once and no two share a value, so each label resolves to one subclass. A new notification kind
 * needs a subclass, a constant and a matching registerSubtype call.
 */
package com.evrinex.data.ncenter.adapter

import com.google.gson.TypeAdapterFactory
import com.evrinex.data.ncenter.entity.NCenterItemEntity
import com.evrinex.data.util.RuntimeTypeAdapterFactory

/**
 * Returns a fresh factory on each call; it must be registered on a GsonBuilder before create(), as
 * the navigation parser does with its own factory. It takes part only when Gson is asked for
 * NCenterItemEntity, for example as a list element type, not for a concrete subclass.
 */
fun createNotificationsTypeAdapter(): TypeAdapterFactory {
    return RuntimeTypeAdapterFactory
        .of(NCenterItemEntity::class.java, "type")
        .registerSubtype(NCenterItemEntity.BadgeNotificationEntity::class.java, BADGE_UNLOCKED)
        .registerSubtype(NCenterItemEntity.LevelNotificationEntity::class.java, LEVEL_ACHIEVED)
        .registerSubtype(NCenterItemEntity.TaskAvailableNotificationEntity::class.java, NEW_TASK_AVAILABLE)
        .registerSubtype(NCenterItemEntity.TaskCompletedNotificationEntity::class.java, TASK_SUCCESSFUL)
        .registerSubtype(NCenterItemEntity.TaskReportApprovedNotificationEntity::class.java, TASK_REPORT_APPROVED)
        .registerSubtype(NCenterItemEntity.TaskReportRejectedNotificationEntity::class.java, TASK_REPORT_WITHHELD)
        .registerSubtype(NCenterItemEntity.TaskInAdminReviewNotificationEntity::class.java, TASK_REPORT_IN_REVIEW_FOR_ADMIN)
        .registerSubtype(NCenterItemEntity.TaskInUserReviewNotificationEntity::class.java, TASK_REPORT_IN_REVIEW_FOR_USER)
        .registerSubtype(NCenterItemEntity.CommentReplyNotificationEntity::class.java, NEW_COMMENT_REPLY)
        .registerSubtype(NCenterItemEntity.NewPostNotificationEntity::class.java, NEW_DISCUSSION)
        .registerSubtype(NCenterItemEntity.NewPostCommentNotificationEntity::class.java, NEW_POST_COMMENT)
        .registerSubtype(NCenterItemEntity.MessageNotificationEntity::class.java, NEW_MESSAGE)
        .registerSubtype(NCenterItemEntity.ActivityDigestNotificationEntity::class.java, ACTIVITY_DIGEST)
        .registerSubtype(NCenterItemEntity.ManagementDigestNotificationEntity::class.java, MANAGER_DIGEST)
        .registerSubtype(NCenterItemEntity.FlaggedContentNotificationEntity::class.java, FLAGGED_CONTENT)
        .registerSubtype(NCenterItemEntity.CommunityRejectedNotificationEntity::class.java, COMMUNITY_MEMBERSHIP_DECLINED)
        .registerSubtype(NCenterItemEntity.CommunityAcceptedNotificationEntity::class.java, COMMUNITY_MEMBERSHIP_ACCEPTED)
        .registerSubtype(NCenterItemEntity.CustomNotificationEntity::class.java, CUSTOM_NOTIFICATION)
        .registerSubtype(NCenterItemEntity.BRNotificationEntity::class.java, BR_NOTIFICATION)
        .registerSubtype(NCenterItemEntity.YanProductivityNotificationEntity::class.java, YANBAL_PRODUCTIVITY)
        .registerSubtype(NCenterItemEntity.YanFollowUpNotificationEntity::class.java, YANBAL_FOLLOW_UP)
        .registerSubtype(NCenterItemEntity.YanEURecognitionNotificationEntity::class.java, YAN_EU_RECOGNITION)
        .registerSubtype(NCenterItemEntity.YanEULoyaltyNotificationEntity::class.java, YAN_EU_LOYALTY)
        .registerSubtype(NCenterItemEntity.YanEUInformativeNotificationEntity::class.java, YAN_EU_INFORMATIVE)
        .registerSubtype(NCenterItemEntity.YanEUManagementNotificationEntity::class.java, YAN_EU_MANAGEMENT)
        .registerSubtype(NCenterItemEntity.YanEUTransactionalNotificationEntity::class.java, YAN_EU_TRANSACTIONAL)
        .registerSubtype(NCenterItemEntity.YanPELoyaltyNotificationEntity::class.java, YAN_PERU_LOYALTY)
        .registerSubtype(NCenterItemEntity.YanPEInformativeNotificationEntity::class.java, YAN_PERU_INFORMATIVE)
        .registerSubtype(NCenterItemEntity.YanPEManagementNotificationEntity::class.java, YAN_PERU_MANAGEMENT)
        .registerSubtype(NCenterItemEntity.YanPETransactionalNotificationEntity::class.java, YAN_PERU_TRANSACTIONAL)
        .registerSubtype(NCenterItemEntity.YanCORecognitionNotificationEntity::class.java, YAN_COLOMBIA_RECOGNITION)
        .registerSubtype(NCenterItemEntity.YanCOLoyaltyNotificationEntity::class.java, YAN_COLOMBIA_LOYALTY)
        .registerSubtype(NCenterItemEntity.YanCOInformativeNotificationEntity::class.java, YAN_COLOMBIA_INFORMATIVE)
        .registerSubtype(NCenterItemEntity.YanCOManagementNotificationEntity::class.java, YAN_COLOMBIA_MANAGEMENT)
        .registerSubtype(NCenterItemEntity.YanCOTransactionalNotificationEntity::class.java, YAN_COLOMBIA_TRANSACTIONAL)
        .registerSubtype(NCenterItemEntity.YanBOLoyaltyNotificationEntity::class.java, YAN_BOLIVIA_LOYALTY)
        .registerSubtype(NCenterItemEntity.YanBOInformativeNotificationEntity::class.java, YAN_BOLIVIA_INFORMATIVE)
        .registerSubtype(NCenterItemEntity.YanBOManagementNotificationEntity::class.java, YAN_BOLIVIA_MANAGEMENT)
        .registerSubtype(NCenterItemEntity.YanMXLoyaltyNotificationEntity::class.java, YAN_MEXICO_LOYALTY)
        .registerSubtype(NCenterItemEntity.YanMXInformativeNotificationEntity::class.java, YAN_MEXICO_INFORMATIVE)
        .registerSubtype(NCenterItemEntity.YanMXManagementNotificationEntity::class.java, YAN_MEXICO_MANAGEMENT)
        .registerSubtype(NCenterItemEntity.YanGTLoyaltyNotificationEntity::class.java, YAN_GUATEMALA_LOYALTY)
        .registerSubtype(NCenterItemEntity.YanGTInformativeNotificationEntity::class.java, YAN_GUATEMALA_INFORMATIVE)
        .registerSubtype(NCenterItemEntity.YanGTManagementNotificationEntity::class.java, YAN_GUATEMALA_MANAGEMENT)
        .registerSubtype(NCenterItemEntity.YanECLoyaltyNotificationEntity::class.java, YAN_ECUADOR_LOYALTY)
        .registerSubtype(NCenterItemEntity.YanECInformativeNotificationEntity::class.java, YAN_ECUADOR_INFORMATIVE)
        .registerSubtype(NCenterItemEntity.YanECManagementNotificationEntity::class.java, YAN_ECUADOR_MANAGEMENT)
        .registerSubtype(NCenterItemEntity.YanITRecognitionNotificationEntity::class.java, YAN_IT_RECOGNITION)
        .registerSubtype(NCenterItemEntity.YanITLoyaltyNotificationEntity::class.java, YAN_IT_LOYALTY)
        .registerSubtype(NCenterItemEntity.YanITInformativeNotificationEntity::class.java, YAN_IT_INFORMATIVE)
        .registerSubtype(NCenterItemEntity.YanITManagementNotificationEntity::class.java, YAN_IT_MANAGEMENT)
        .registerSubtype(NCenterItemEntity.YanITTransactionalNotificationEntity::class.java, YAN_IT_TRANSACTIONAL)
        .registerSubtype(NCenterItemEntity.RRNewRecruitNotificationEntity::class.java, RR_NEW_RECRUIT)
        .registerSubtype(NCenterItemEntity.RRNewLevelNotificationEntity::class.java, RR_NEW_LEVEL)
        .registerSubtype(NCenterItemEntity.RROnboardingNotificationEntity::class.java, RR_ONBOARDING)
        .registerSubtype(NCenterItemEntity.RRMentoringNotificationEntity::class.java, RR_MENTORING)
        .registerSubtype(NCenterItemEntity.RRGoalSettingsNotificationEntity::class.java, RR_GOAL_SETTING)
        .registerSubtype(NCenterItemEntity.RRSalesGoalNotificationEntity::class.java, RR_SALES_GOAL)
        .registerSubtype(NCenterItemEntity.RRBoosterKitNotificationEntity::class.java, RR_BOOSTER_KIT)
        .registerSubtype(NCenterItemEntity.RRRemainActiveNotificationEntity::class.java, RR_REMAIN_ACTIVE)
        .registerSubtype(NCenterItemEntity.RRStepIntoSuccessNotificationEntity::class.java, RR_STEP_INTO_SUCCESS)
        .registerSubtype(NCenterItemEntity.YanHybrisCustomNotificationEntity::class.java, YANBAL_HYBRIS_CUSTOM)
        .registerSubtype(NCenterItemEntity.AmsoilCustomNotificationEntity::class.java, AMSOIL_CUSTOM)
        .registerSubtype(NCenterItemEntity.YLBusinessUpdatesNotificationEntity::class.java, YL_BUSINESS_UPDATES)
        .registerSubtype(NCenterItemEntity.YLEventUpdatesNotificationEntity::class.java, YL_EVENT_UPDATES)
        .registerSubtype(NCenterItemEntity.YLNewAndPressUpdatesNotificationEntity::class.java, YL_NEWS_AND_PRESS_UPDATES)
        .registerSubtype(NCenterItemEntity.YLProductUpdatesNotificationEntity::class.java, YL_PRODUCT_UPDATES)
        .registerSubtype(NCenterItemEntity.YLPromotionUpdatesNotificationEntity::class.java, YL_PROMOTION_UPDATES)
        .registerSubtype(NCenterItemEntity.YLTechnicalAndDigitalUpdatesNotificationEntity::class.java, YL_TECHNICAL_AND_DIGITAL_UPDATES)
        .registerSubtype(NCenterItemEntity.TodoNewNotificationEntity::class.java, NOTIFICATION_TYPE_NEW_TODO)
        .registerSubtype(NCenterItemEntity.TodoReminderNotificationEntity::class.java, TYPE_REMINDER_TODO)
        .registerSubtype(NCenterItemEntity.RewardAssignedNotificationEntity::class.java, REWARD_ASSIGNED)
}

/**
 * Labels under the ext. prefix cover badges, levels, tasks and their reports, comments, posts,
 * messages, digests and flags; each is compared as a whole string against the type field.
 */
const val BADGE_UNLOCKED = "ext.badge.new"
const val LEVEL_ACHIEVED = "ext.level.achieved"
const val NEW_TASK_AVAILABLE = "ext.task.available"
const val TASK_SUCCESSFUL = "ext.task.completed"
const val TASK_REPORT_APPROVED = "ext.task.unit_result.approved"
/**
 * The constant name says withheld while the wire value ends in rejected; the string, not the name,
 * must match the JSON.
 */
const val TASK_REPORT_WITHHELD = "ext.task.unit_result.rejected"
/**
 * This value extends the admin-review label below by one segment; they are separate keys, so a
 * payload with the longer value never resolves to the admin-review subclass.
 */
const val TASK_REPORT_IN_REVIEW_FOR_USER = "ext.task.unit_result.in_review.for_user"
const val TASK_REPORT_IN_REVIEW_FOR_ADMIN = "ext.task.unit_result.in_review"
const val NEW_COMMENT_REPLY = "ext.comment.reply"
/**
 * Named as a discussion, but sent as ext.post.new and bound to NewPostNotificationEntity.
 */
const val NEW_DISCUSSION = "ext.post.new"
const val NEW_POST_COMMENT = "ext.post_comment.new"
const val NEW_MESSAGE = "ext.message.new"
/**
 * The two digest labels differ only in their last segment, mapping to the activity and management
 * digest subclasses.
 */
const val ACTIVITY_DIGEST = "ext.digest.activity"
const val MANAGER_DIGEST = "ext.digest.management"
const val FLAGGED_CONTENT = "ext.flag.new"
/**
 * The two membership labels differ only in the final segment; swapping them swaps which subclass a
 * payload becomes.
 */
const val COMMUNITY_MEMBERSHIP_DECLINED = "core.community.membership_request.rejected"
const val COMMUNITY_MEMBERSHIP_ACCEPTED = "core.community.membership_request.accepted"
const val CUSTOM_NOTIFICATION = "core.notification.custom"
/**
 * Shares the core.notification. prefix with the custom label above and differs only in its last
 * segment; it is bound to BRNotificationEntity.
 */
const val BR_NOTIFICATION = "core.notification.business_rule"
/**
 * These two use the bare yan. prefix, unlike the regional groups below, which put the region into
 * the first segment.
 */
const val YANBAL_PRODUCTIVITY = "yan.productivity"
const val YANBAL_FOLLOW_UP = "yan.follow_up"
/**
 * Only this regional group repeats a .notification. segment after the prefix; the others have two
 * segments, so copying one group's pattern onto another gives a label the factory does not know.
 */
const val YAN_EU_RECOGNITION = "yan_eu.notification.recognition"
const val YAN_EU_LOYALTY = "yan_eu.notification.loyalty"
const val YAN_EU_INFORMATIVE = "yan_eu.notification.informative"
const val YAN_EU_MANAGEMENT = "yan_eu.notification.management"
const val YAN_EU_TRANSACTIONAL = "yan_eu.notification.transactional"
/**
 * Regional groups do not share one set of categories: this one has four, with no recognition
 * label.
 */
const val YAN_PERU_LOYALTY = "yan_peru.loyalty"
const val YAN_PERU_INFORMATIVE = "yan_peru.informative"
const val YAN_PERU_MANAGEMENT = "yan_peru.management"
const val YAN_PERU_TRANSACTIONAL = "yan_peru.transactional"
/**
 * This group has all five categories, as do the yan_eu and yan_italy groups.
 */
const val YAN_COLOMBIA_RECOGNITION = "yan_colombia.recognition"
const val YAN_COLOMBIA_LOYALTY = "yan_colombia.loyalty"
const val YAN_COLOMBIA_INFORMATIVE = "yan_colombia.informative"
const val YAN_COLOMBIA_MANAGEMENT = "yan_colombia.management"
const val YAN_COLOMBIA_TRANSACTIONAL = "yan_colombia.transactional"
/**
 * Bolivia, Mexico, Guatemala and Ecuador each register three labels: loyalty, informative and
 * management.
 */
const val YAN_BOLIVIA_LOYALTY = "yan_bolivia.loyalty"
const val YAN_BOLIVIA_INFORMATIVE = "yan_bolivia.informative"
const val YAN_BOLIVIA_MANAGEMENT = "yan_bolivia.management"
const val YAN_MEXICO_LOYALTY = "yan_mexico.loyalty"
const val YAN_MEXICO_INFORMATIVE = "yan_mexico.informative"
const val YAN_MEXICO_MANAGEMENT = "yan_mexico.management"
const val YAN_GUATEMALA_LOYALTY = "yan_guatemala.loyalty"
const val YAN_GUATEMALA_INFORMATIVE = "yan_guatemala.informative"
const val YAN_GUATEMALA_MANAGEMENT = "yan_guatemala.management"
const val YAN_ECUADOR_LOYALTY = "yan_ecuador.loyalty"
const val YAN_ECUADOR_INFORMATIVE = "yan_ecuador.informative"
const val YAN_ECUADOR_MANAGEMENT = "yan_ecuador.management"
/**
 * The constants say IT while the wire prefix spells the region out as yan_italy.
 */
const val YAN_IT_RECOGNITION = "yan_italy.recognition"
const val YAN_IT_LOYALTY = "yan_italy.loyalty"
const val YAN_IT_INFORMATIVE = "yan_italy.informative"
const val YAN_IT_MANAGEMENT = "yan_italy.management"
const val YAN_IT_TRANSACTIONAL = "yan_italy.transactional"
/**
 * Nine labels under the rr. prefix, each bound to its own subclass; goal_setting goes to
 * RRGoalSettingsNotificationEntity, whose name adds an s.
 */
const val RR_NEW_RECRUIT = "rr.new_recruit"
const val RR_NEW_LEVEL = "rr.new_level"
const val RR_ONBOARDING = "rr.onboarding"
const val RR_MENTORING = "rr.mentoring"
const val RR_GOAL_SETTING = "rr.goal_setting"
const val RR_SALES_GOAL = "rr.sales_goal"
const val RR_BOOSTER_KIT = "rr.booster_kit"
const val RR_REMAIN_ACTIVE = "rr.remain_active"
const val RR_STEP_INTO_SUCCESS = "rr.step_into_success"
/**
 * Shares the yan. prefix with the two labels above but has three segments, so it is a distinct
 * key.
 */
const val YANBAL_HYBRIS_CUSTOM = "yan.hybris.custom"
/**
 * Uses its own amsl. prefix, separate from core.notification.custom, though both are bound to
 * custom notification subclasses.
 */
const val AMSOIL_CUSTOM = "amsl.custom"
/**
 * Six labels under the yl. prefix; the wire text says news_and_press while its subclass is named
 * NewAndPress.
 */
const val YL_BUSINESS_UPDATES = "yl.business_updates"
const val YL_EVENT_UPDATES = "yl.event_updates"
const val YL_NEWS_AND_PRESS_UPDATES = "yl.news_and_press_updates"
const val YL_PRODUCT_UPDATES = "yl.product_updates"
const val YL_PROMOTION_UPDATES = "yl.promotion_updates"
const val YL_TECHNICAL_AND_DIGITAL_UPDATES = "yl.technical_and_digital_updates"
const val NOTIFICATION_TYPE_NEW_TODO = "core.todo.new"
const val TYPE_REMINDER_TODO = "core.todo.reminder"
/**
 * Bound to RewardAssignedNotificationEntity, the last subtype in the registration chain above.
 */
const val REWARD_ASSIGNED = "core.reward.assigned"
